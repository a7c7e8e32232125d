/*
 * Runs the membership purchase screen: a pager of OpenVipFragment pages with tabs, a button that
 * opens a payment picker, and handling of the server's order reply for two payment channels.
 * Swiping tints the header background, and selecting the second page switches the plan id in the
 * static type field to 4 and restyles the button, restoring the earlier id when the first page is
 * selected again. Choosing a payment method sends type and the method through the presenter. Reply
 * 44 runs the Alipay SDK on a worker thread and passes its outcome to mHandler on the main thread,
 * while reply 45 hands the order data to WxapiUtils.
 */
package com.fenrebex.curtain.activity;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.VipViewPagerAdapter;
import com.fenrebex.curtain.alipay.PayResult;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.AliPayBean;
import com.fenrebex.curtain.bean.MessageBean;
import com.fenrebex.curtain.bean.WxPayBean;
import com.fenrebex.curtain.dialog.CalculationPopWindow;
import com.fenrebex.curtain.fragment.OpenVipFragment;
import com.fenrebex.curtain.wxapi.WxapiUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OpenVipActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vip_tablayout)
    TabLayout vipTablayout;
    @BindView(R.id.vip_vp)
    ViewPager vipVp;
    @BindView(R.id.vip_btn)
    Button vipBtn;
    @BindView(R.id.open_vip_c)
    ConstraintLayout openVipC;
    /**
     * Assigned in getPresenter; showPayPop's listener sends the order requests through it.
     */
    private CommonPresenter commonPresenter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private OpenVipFragment openVipFragment;
    /**
     * Plan id sent as "id" in the pay request. It is static, so each visit starts it at 1, the
     * month plan the first page shows selected.
     */
    public static int type = 1;
    private int payType;
    /**
     * Plan id held while the second page overrides type with 4, so returning to the first page
     * restores it; it is 0 until the second page is first selected.
     */
    private int saveType;
    private int SDK_PAY_FLAG = 1;
    /**
     * Reused for every order request; each choice overwrites both keys, so nothing from an earlier
     * attempt survives.
     */
    private Map<String, Object> payMap = new HashMap<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_open_vip;

    }

    @Override
    protected CommonPresenter getPresenter() {
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected void initData() {
        initView();
        initClick();
    }

    private void initView() {
        tvTitle.setText(R.string.open_vip);
        // Resetting here, before any page is built, makes a fresh visit request plan 1 even when
        // an earlier visit left 4 in the static field.
        type = 1;
        for (int i = 0; i < vipList.length; i++) {
            openVipFragment = new OpenVipFragment();
            Bundle bundle = new Bundle();
            // Pages receive 1-based "vip_type" values in vipList order, matching the titles the
            // adapter shows.
            bundle.putInt("vip_type", i + 1);
            openVipFragment.setArguments(bundle);
            fragmentList.add(openVipFragment);
        }
        VipViewPagerAdapter adapter = new VipViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, vipList, fragmentList);
        vipVp.setAdapter(adapter);
        vipTablayout.setupWithViewPager(vipVp);
    }

    private void initClick() {

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vipVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Blends the header color while dragging: on the first page positionOffset runs
                // from 0 to 1 toward the second page, so at offset 0.5 the background is halfway
                // between the two colors and at 1 it reaches the second page's color.
                ArgbEvaluator evaluator = new ArgbEvaluator();
                int color = 0xfffd5554;
                if (position == 0) {
                    color = (int) evaluator.evaluate(positionOffset, 0xff6492cd, 0xfffd5554);
                } else if (position == 1) {
                    color = 0xfffd5554;
                } else {
                    // Positions past the second page keep the color the first page starts from.
                    color = 0xff6492cd;
                }
                openVipC.setBackgroundColor(color);
            }

            @Override
            public void onPageSelected(int position) {
                // Example: starting with type 1, selecting page 1 saves 1 and sets 4, and
                // selecting page 0 again puts 1 back. Other positions leave type and the button
                // unchanged.
                if (position == 0) {
                    type = saveType;
                    vipBtn.setBackgroundResource(R.drawable.vip_bg);
                    vipBtn.setText(R.string.open_vip);
                } else if (position == 1) {
                    saveType = type;
                    type = 4;
                    vipBtn.setBackgroundResource(R.drawable.company_vip_bg);
                    vipBtn.setText(R.string.open_company);//开通企业版
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        vipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company-information check keys on the button's visible text rather than the
                // page index, so it applies only when the text shown equals this literal.
                if ("开通企业版".equals(vipBtn.getText().toString())) {
                    // Without company data the user is sent to EditCompanyActivity and no payment
                    // popup opens.
                    if (getUserInfo().getCompanyEntity() == null) {
                        Toast.makeText(OpenVipActivity.this, getResources().getString(R.string.perfect_company_information), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(OpenVipActivity.this, EditCompanyActivity.class);
                        startActivity(intent);
                        return;
                    }
                }
                showPayPop();
            }
        });
    }


    /**
     * 显示付款弹窗
     */
    public void showPayPop() {
        CalculationPopWindow pop = new CalculationPopWindow(this, openMethod);
        // Dims the activity while the popup is shown; the dismiss listener restores full opacity,
        // including when getData closes the popup itself.
        backgroundAlpha(0.6f);
        pop.showAtLocation(vipBtn, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        pop.setOnPopClickListener(new CalculationPopWindow.OnPopClickListener() {
            @Override
            public void getData(int payMethod, String data) {
                payType = payMethod;
                // Sends the plan id current at the moment of the choice, which is 4 while the
                // second page is selected.
                payMap.put("id", type);
                payMap.put("paymentMethod", payMethod);
                // Method 0 requests code 44, whose reply getRequest reads as an AliPayBean; any
                // other method requests 45, read as a WxPayBean.
                if (payMethod == 0) {
                    commonPresenter.getOpenVip(44, payMap);
                } else {
                    commonPresenter.getOpenVip(45, payMap);
                }
                pop.dismiss();
            }
        });
    }

    @Override
    public void getRequest(int what, Object... result) {
        // result[0] is cast without a check, so each request code must come back with the bean
        // type its branch expects.
        if (what == 44) {
            AliPayBean aliPayBean = (AliPayBean) result[0];
            if (aliPayBean.getCode() == 200) {
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // and returns its outcome through mHandler instead of touching views.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OpenVipActivity.this);
                        // This local result shadows the method's varargs result; it holds the
                        // SDK's key-value outcome that PayResult parses.
                        Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                Toast.makeText(this, aliPayBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (what == 45) {
            WxPayBean wxPayBean = (WxPayBean) result[0];
            if (wxPayBean.getCode() == 200) {
                // Only a 200 code launches the payment; any other code shows the server's message.
                WxapiUtils.getWxPay(OpenVipActivity.this, wxPayBean.getData());
            } else {
                Toast.makeText(this, wxPayBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it uses
     * that thread's looper, the main one, and handleMessage may update the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the map posted by the payment thread; any message reaching this handler
            // is treated as a payment result.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Success is posted as MessageBean(1) on the default EventBus for any subscriber;
                // failure only shows a toast.
                EventBus.getDefault().post(new MessageBean(1));
                Toast.makeText(OpenVipActivity.this, R.string.pay_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(OpenVipActivity.this, R.string.pay_fail, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void showError(Throwable e) {

    }
}

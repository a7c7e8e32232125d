/*
 * Lets a signed-in user complete their profile and company details and save them to the server.
 * initData asks the presenter for customer-rule templates and wires the listeners, then initView
 * prefills the form from the stored user info. Both network replies come back through getRequest,
 * keyed by request code. The rule reply fills data, which the template link and popup read. The
 * save reply posts an event, opens MainActivity and closes this screen, and the loading dialog the
 * save opens is dismissed by getRequest or showError.
 */
package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.ClientRuleBean;
import com.fenrebex.curtain.bean.EmptyResultBean;
import com.fenrebex.curtain.bean.MessageBean;
import com.fenrebex.curtain.bean.PerfectInformationBean;
import com.fenrebex.curtain.bean.UserInfoBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.ClientRulePopWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PerfectInformationActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvJumpOver;

    @BindView(R.id.user_position_et)
    EditText userPositionEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.company_name_et)
    EditText companyNameEt;
    @BindView(R.id.company_address_et)
    EditText companyAddressEt;
    @BindView(R.id.company_phone_et)
    EditText companyPhoneEt;
    @BindView(R.id.company_task_et)
    EditText companyTaskEt;
    @BindView(R.id.company_introduce_et)
    EditText companyIntroduceEt;
    @BindView(R.id.rule_et)
    EditText ruleEt;

    @BindView(R.id.tv_user_position)
    TextView userPositionTv;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.tv_company_name)
    TextView companyNameTv;
    @BindView(R.id.tv_company_phone)
    TextView companyPhoneTv;
    @BindView(R.id.tv_company_address)
    TextView companyAddressTv;
    @BindView(R.id.tv_company_task)
    TextView companyTaskTv;
    @BindView(R.id.tv_introduction)
    TextView introductionTv;
    @BindView(R.id.tv_user_terms)
    TextView userTermsTv;
    @BindView(R.id.tv_customize_template)
    TextView customizeTemplateTv;
    @BindView(R.id.btn_save)
    Button btnSave;

    private CommonPresenter commonPresenter;
    /**
     * Rule templates from the last successful rule request; null until then, so every reader
     * checks it before use.
     */
    private List<ClientRuleBean.DataBean> data;

    @Override
    protected CommonPresenter getPresenter() {
        // Stores the presenter in the field as it is returned; initData and the click listeners
        // call through that field.
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected void initData() {
        // Rules are fetched before any click so the template link usually finds data ready; the
        // reply arrives later in getRequest.
        commonPresenter.getClientRule(Apiconfig.CLIENT_RULE);

        initClick();
        initView();
    }

    private void initView() {
        imgBack.setVisibility(View.GONE);

        tvTitle.setText(R.string.perfect_information);
        tvJumpOver.setVisibility(View.GONE);

        userPositionTv.setBackgroundColor(getColor(R.color.white));
        phoneTv.setBackgroundColor(getColor(R.color.white));
        companyNameTv.setBackgroundColor(getColor(R.color.white));
        companyPhoneTv.setBackgroundColor(getColor(R.color.white));
        companyAddressTv.setBackgroundColor(getColor(R.color.white));
        companyTaskTv.setBackgroundColor(getColor(R.color.white));
        introductionTv.setBackgroundColor(getColor(R.color.white));
        userTermsTv.setBackgroundColor(getColor(R.color.white));
        // Underlining marks the template label as a clickable link; its click listener is set in
        // initClick.
        customizeTemplateTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Each field is prefilled only when the stored value is non-empty, so a blank value leaves
        // the field untouched.
        UserInfoBean.DataBean userInfo = getUserInfo();

        if (!TextUtils.isEmpty(userInfo.getPosition())) {
            userPositionEt.setText(userInfo.getPosition());
        }

        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            phoneEt.setText(userInfo.getPhone());
        }

        // All company fields are skipped when the user has no company entity, leaving those inputs
        // empty.
        if (userInfo.getCompanyEntity() != null) {

            if (!TextUtils.isEmpty(userInfo.getCompanyEntity().getName())) {
                companyNameEt.setText(userInfo.getCompanyEntity().getName());
            }

            if (!TextUtils.isEmpty(userInfo.getCompanyEntity().getAddress())) {
                companyAddressEt.setText(userInfo.getCompanyEntity().getAddress());
            }

            if (!TextUtils.isEmpty(userInfo.getCompanyEntity().getPhone())) {
                companyPhoneEt.setText(userInfo.getCompanyEntity().getPhone());
            }

            if (!TextUtils.isEmpty(userInfo.getCompanyEntity().getMainBusiness())) {
                companyTaskEt.setText(userInfo.getCompanyEntity().getMainBusiness());
            }

            if (!TextUtils.isEmpty(userInfo.getCompanyEntity().getIntroduction())) {
                companyIntroduceEt.setText(userInfo.getCompanyEntity().getIntroduction());
            }
            if (!TextUtils.isEmpty(userInfo.getCompanyEntity().getNoticeToCustomer())) {
                ruleEt.setText(userInfo.getCompanyEntity().getNoticeToCustomer());
            }
        }
    }

    private void initClick() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone and company name are the only required fields; every other field is sent
                // as typed, even when empty.
                if (TextUtils.isEmpty(phoneEt.getText().toString())) {
                    Toast.makeText(PerfectInformationActivity.this, R.string.enter_phone, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(companyNameEt.getText().toString())) {
                    Toast.makeText(PerfectInformationActivity.this, R.string.enter_company_name, Toast.LENGTH_SHORT).show();
                    return;
                }

                getUserInfo();

                // The dialog stays until getRequest handles the save reply or showError runs.
                showLoadingDialog("保存中...");
                PerfectInformationBean informationBean = new PerfectInformationBean();
                informationBean.setPosition(userPositionEt.getText().toString());
                informationBean.setPhone(phoneEt.getText().toString());
                informationBean.setCompanyName(companyNameEt.getText().toString());
                informationBean.setCompanyPhone(companyPhoneEt.getText().toString());
                informationBean.setCompanyAddress(companyAddressEt.getText().toString());
                informationBean.setMainBusiness(companyTaskEt.getText().toString());
                informationBean.setIntroduction(companyIntroduceEt.getText().toString());
                informationBean.setNoticeToCustomer(ruleEt.getText().toString());
                commonPresenter.getPerfectInformation(Apiconfig.PERFECT_INFORMATION, informationBean);
            }
        });

        customizeTemplateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With rules loaded, the keyboard is closed and the picker opens. Otherwise the
                // rules are requested again and the user is told none exist yet, so a later click
                // can succeed.
                if (data != null && data.size() > 0) {
                    closeSoft();
                    rulePopShow();
                } else {
                    commonPresenter.getClientRule(Apiconfig.CLIENT_RULE);
                    Toast.makeText(PerfectInformationActivity.this, R.string.no_rule, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Lets a long rule text scroll inside its own field instead of the parent scrolling.
        ruleEt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (view.getId() == R.id.rule_et) {

                    if (canVerticalScroll(ruleEt)) {

                        // While the field can scroll, the parent is asked not to intercept the
                        // gesture, and the lock is released when the finger lifts.
                        view.getParent().requestDisallowInterceptTouchEvent(true);

                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }

                    }
                }
                // Returning false leaves normal handling to the EditText, so typing, cursor
                // placement and its own scrolling still work.
                return false;
            }
        });
    }

    @Override
    public void getRequest(int requestCode, Object... result) {
        // Each reply is routed by its request code, and result[0] is cast to the bean type that
        // request returns.
        if (requestCode == Apiconfig.CLIENT_RULE) {
            ClientRuleBean ruleBean = (ClientRuleBean) result[0];
            // Only code 200 replaces data; any other code shows the server message and keeps the
            // previous list.
            if (ruleBean.getCode() == 200) {
                data = ruleBean.getData();
            } else {
                Toast.makeText(this, ruleBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == Apiconfig.PERFECT_INFORMATION) {
            EmptyResultBean resultBean = (EmptyResultBean) result[0];
            dismissLoadingDialog();
            if (resultBean.getCode() == 200) {
                // Subscribers get MessageBean(1) before this screen finishes; MainActivity is then
                // started and this activity closed, so back does not return to the form.
                EventBus.getDefault().post(new MessageBean(1));
                Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(PerfectInformationActivity.this, MainActivity.class));
                finish();
            } else {
                Toast.makeText(this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        // Runs for a failure of either request; the loading dialog a save opened is dismissed and
        // the exception text is shown.
        dismissLoadingDialog();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    public void rulePopShow() {
        // Sets the background alpha to 0.6 while the popup is up; the dismiss listener restores
        // full alpha however the popup closes, including after a pick.
        ClientRulePopWindow rulePopWindow = new ClientRulePopWindow(this, data);
        backgroundAlpha(0.6f);
        rulePopWindow.showAtLocation(customizeTemplateTv, Gravity.BOTTOM, 0, 0);
        rulePopWindow.setOnPopClickListener(new ClientRulePopWindow.OnPopClickListener() {
            @Override
            public void getData(String ruleStr) {
                // A picked rule replaces whatever the rule field held.
                ruleEt.setText(ruleStr);
                rulePopWindow.dismiss();
            }
        });
        rulePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Compares the text height with the visible height to decide whether the field itself can
     * scroll. Example: text height 500, view height 200 and paddings of 10 and 10 give an extent
     * of 180 and a difference of 320. At scrollY 0 it returns true since 0 < 319, and at scrollY
     * 320 it returns true since scrollY > 0.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Text that exactly fills the visible area cannot scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Any positive offset counts as scrollable. At offset 0 the result is true only when the
        // text overflows by more than one pixel, so short text returns false: 100 against 180
        // gives a difference of -80.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_perfect_information;
    }
}

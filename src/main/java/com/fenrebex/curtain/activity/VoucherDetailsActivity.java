/*
 * Shows order voucher images passed in through the intent as a full-screen pager on a black bar,
 * opened at a given position, with a button that deletes the voucher on screen. voucher_list holds
 * the data and list holds one inflated page per voucher, and both keep the same length and order.
 * id and index track the page shown and are updated by the page listener. A successful delete
 * removes the entry from both lists, reloads the adapter and moves to a remaining page, or closes
 * the screen when none are left. Leaving through the back button, the back key or deleting the
 * last voucher sets result code 100.
 */
package com.fenrebex.curtain.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.VoucherVpAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.bean.VoucherBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherDetailsActivity extends CommonActivity<CommonPresenter> {
    
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.voucher_vp)
    ViewPager voucherVp;
    @BindView(R.id.title_v)
    View titleV;

    private VoucherVpAdapter voucherVpAdapter;
    private List<VoucherBean.DataBean> voucher_list;
    private List<View> list = new ArrayList<>();

    //当前显示的id
    private String id;
    //表示当前浏览的位置
    private int index;

    //获取presenter对象
    private CommonPresenter commonPresenter;


    @Override
    protected CommonPresenter getPresenter() {
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected void initData() {
        //获取传入的订单凭证数据
        voucher_list = (List<VoucherBean.DataBean>) getIntent().getSerializableExtra("voucher_list");

        //获取传入的当前浏览的位置
        index = getIntent().getIntExtra("position", 0);

        // Without this guard, initView would index voucher_list at an invalid position. The return
        // stops initView from running after finish().
        if (voucher_list == null || voucher_list.size() == 0 || index < 0 || index >= voucher_list.size()) {
            Toast.makeText(this, "订单凭证数据异常，请重新进入", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initView();
        initClick();
    }

    private void initView() {
        //设置删除按钮样式
        tvNext.setText(R.string.delete);
        tvNext.setTextColor(Color.parseColor("#ffffff"));
        imgBack.setColorFilter(Color.parseColor("#ffffff"));

        //设置标题栏、工具栏样式
        toolbar.setBackgroundColor(Color.parseColor("#000000"));
        titleV.setBackgroundColor(Color.parseColor("#000000"));

        // One page per voucher, in the same order, so a pager position is also an index into
        // voucher_list.
        for (int i = 0; i < voucher_list.size(); i++) {

            View view = LayoutInflater.from(this).inflate(R.layout.item_voucher_vp, null);

            ImageView voucherVpImg = view.findViewById(R.id.voucher_vp_img);

            // Each image URL is Apiconfig.IMAGE_URL with the voucher's path appended.
            Glide.with(this).load(Apiconfig.IMAGE_URL + voucher_list.get(i).getPath()).into(voucherVpImg);

            list.add(view);
        }

        // Set here from the starting index because the page listener is only attached later, in
        // initClick.
        id = voucher_list.get(index).getId();

        voucherVpAdapter = new VoucherVpAdapter();
        voucherVpAdapter.loadList(list);

        voucherVp.setAdapter(voucherVpAdapter);

        //设置当前跳转位置
        voucherVp.setCurrentItem(index);

    }

    private void initClick() {

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(100);
                finish();
            }
        });

        voucherVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps index and id on the page shown, so the delete button and its reply act on
                // that voucher.
                index = position;

                id = voucher_list.get(position).getId();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> map = new HashMap<>();
                // Deletes the voucher on screen. The page stays until the reply arrives in
                // getRequest.
                map.put("orderVoucherId", id);
                commonPresenter.getOrderVoucherDelete(Apiconfig.ORDER_VOUCHER_DELETE, map);
            }
        });
    }


    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void getRequest(int what, Object... obj) {

        if (what == Apiconfig.ORDER_VOUCHER_DELETE) {//删除订单凭证回调
            UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) obj[0];

            if (updateGenerateBean.getCode() == 200) {
                // The same index is removed from both lists so they stay aligned.
                list.remove(index);
                voucher_list.remove(index);
                if (list.size() == 0) {//订单凭证删除完毕，不再显示订单凭证，跳转到上一界面
                    setResult(100);
                    finish();
                } else if (list.size() - 1 < index) {
                    id = voucher_list.get(list.size() - 1).getId();
                    voucherVpAdapter.loadList(list);
                    voucherVp.setCurrentItem(list.size() - 1);

                } else {
                    id = voucher_list.get(index).getId();
                    voucherVpAdapter.loadList(list);
                    voucherVp.setCurrentItem(index);
                }
            } else {
                Toast.makeText(this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled. Returning true consumes it, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(100);
            finish();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_voucher_details;
    }
}

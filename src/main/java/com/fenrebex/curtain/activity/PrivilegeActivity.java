/*
 * Shows a privilege comparison screen whose VIP button and back arrow both just close it. initData
 * sets the title and wires the two listeners; the screen issues no requests, so getRequest and
 * showError do nothing.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;

public class PrivilegeActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.privilege_vip_btn)
    Button privilegeVipBtn;
    @BindView(R.id.privilege_c)
    ConstraintLayout privilegeC;

    private CommonPresenter commonPresenter;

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
        tvTitle.setText(R.string.privilege_contrast);
    }

    private void initClick() {
        privilegeVipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP button behaves exactly like the back arrow: both finish the activity and
                // return to the screen below.
                finish();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_privilege;
    }

    /**
     * No request is sent from this screen, so there is no reply to handle.
     */
    @Override
    public void getRequest(int requestCode, Object... result) {

    }

    @Override
    public void showError(Throwable e) {

    }
}

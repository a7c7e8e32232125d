/*
 * Menu screen with two entries. Company management opens EditCompanyActivity directly. Staff
 * management opens StaffManagementActivity only when the launching intent carries a nonzero
 * "userIdentity". No request is sent from here, so the getRequest and showError callbacks have
 * nothing to handle.
 */
package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;

public class MineCompanyActivity extends CommonActivity<CommonPresenter> {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.company_management_r)
    RelativeLayout companyManagementR;
    @BindView(R.id.staff_management_r)
    RelativeLayout staffManagementR;
    private CommonPresenter commonPresenter;

    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_company;
    }

    @Override
    protected void initData() {
        // Only the back view and the two rows receive listeners; nothing is loaded when the screen
        // starts.
        tvTitle.setText(R.string.shop);
        initClick();
    }

    @Override
    public void getRequest(int what, Object... json) {

    }

    @Override
    public void showError(Throwable e) {

    }

    private void initClick() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back just finishes, with no result set for the caller.
                finish();
            }
        });
        companyManagementR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineCompanyActivity.this, EditCompanyActivity.class);
                startActivity(intent);
            }
        });
        staffManagementR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the launching intent at each click; a missing extra counts as 0.
                int userIdentity = getIntent().getIntExtra("userIdentity", 0);
                // 0 blocks staff management and shows a toast instead; any other value, for
                // example 1 or 2, opens the staff screen.
                if (userIdentity == 0) {
                    Toast.makeText(MineCompanyActivity.this, R.string.please_open_company, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MineCompanyActivity.this, StaffManagementActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}

/*
 * Settings menu that opens group management, about, feedback, support, account deletion and
 * logout. initView reads the saved user once through getUserInfo. The group, feedback, deletion
 * and logout handlers refuse with a please-login toast when that user is null, while about and
 * support stay open to everyone. Logout and a successful server-side deletion both end in
 * clearLoginStateAndReturnHome. That method wipes the stored token and user info, resets
 * Config.TOKEN, posts a MessageBean over EventBus and returns to MainActivity.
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
import com.fenrebex.curtain.bean.MessageBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.bean.UserInfoBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.config.Config;
import com.fenrebex.curtain.dialog.DeleteAccountDialog;
import com.fenrebex.curtain.utils.SharedPrefrenceUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.setting_group)
    RelativeLayout settingGroup;
    @BindView(R.id.setting_about)
    RelativeLayout settingAbout;
    @BindView(R.id.setting_logout)
    RelativeLayout settingLogout;
    @BindView(R.id.setting_feedback)
    RelativeLayout settingFeedback;
    @BindView(R.id.setting_service)
    RelativeLayout settingService;
    @BindView(R.id.setting_cancellation)
    RelativeLayout settingCancellation;
    private CommonPresenter commonPresenter;
    /**
     * Set only in initView, so a login that happens while this screen is open is not seen until
     * the activity is created again.
     */
    UserInfoBean.DataBean userInfo;

    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        initView();
        initClick();
    }

    private void initView() {
        tvTitle.setText(R.string.settings);
        // A null result means no logged-in user, which the guarded click handlers test before
        // acting.
        userInfo = getUserInfo();
    }

    private void initClick() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        settingGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo == null) {
                    Toast.makeText(SettingActivity.this, R.string.please_login, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(SettingActivity.this, GroupManagementActivity.class);
                startActivity(intent);
            }
        });
        settingAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });
        settingFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo == null) {
                    Toast.makeText(SettingActivity.this, R.string.please_login, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(SettingActivity.this, FeedBackActivity.class);
                startActivity(intent);
            }
        });
        settingService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, ServiceActivity.class);
                startActivity(intent);
            }
        });
        settingCancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo == null) {
                    Toast.makeText(SettingActivity.this, R.string.please_login, Toast.LENGTH_SHORT).show();
                    return;
                }
                DeleteAccountDialog deleteAccountDialog = new DeleteAccountDialog(SettingActivity.this);
                // Removing the window background leaves only the dialog layout's own background
                // visible.
                deleteAccountDialog.getWindow().setBackgroundDrawable(null);
                deleteAccountDialog.show();
                deleteAccountDialog.setOnDeleteAccountListener(new DeleteAccountDialog.OnDeleteAccountListener() {
                    @Override
                    public void onSure() {
                        // The deletion request is sent and the dialog closes at once without
                        // waiting. The outcome arrives in getRequest under DELETE_NUMBER.
                        commonPresenter.getDeleteNumber(Apiconfig.DELETE_NUMBER);
                        deleteAccountDialog.dismiss();
                    }
                });
            }
        });
        settingLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo == null) {
                    Toast.makeText(SettingActivity.this, R.string.please_login, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Logout is local only: no server request is made, just the stored login state is
                // cleared.
                clearLoginStateAndReturnHome(getString(R.string.sign_out_success));

            }
        });
    }

    @Override
    public void getRequest(int what, Object... o) {
        if (what == Apiconfig.DELETE_NUMBER) {
            // o[0] is taken to be an UpdateGenerateBean. Code 200 clears the login and leaves the
            // screen, and any other code shows the server's message and stays here.
            UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) o[0];
            if (updateGenerateBean.getCode() == 200) {
                clearLoginStateAndReturnHome("注销成功");
            } else {
                Toast.makeText(this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    // 清除登录信息并返回主页
    private void clearLoginStateAndReturnHome(String message) {
        // Stored credentials are removed before the event is posted, so anything reacting to
        // MessageBean(2) by reading storage finds it already empty.
        SharedPrefrenceUtils.deleteToken(SettingActivity.this);
        SharedPrefrenceUtils.deleteUserInfo(SettingActivity.this);
        // Resets the in-memory token to the literal "token", separately from the stored copy
        // deleted above.
        Config.TOKEN = "token";
        EventBus.getDefault().post(new MessageBean(2));
        Toast.makeText(SettingActivity.this, message, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP closes the activities stacked above an existing MainActivity
        // and hands it this intent rather than creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing here also covers the case where no MainActivity was in the stack for CLEAR_TOP
        // to clear down to.
        finish();
    }


    @Override
    public void showError(Throwable throwable) {
        // Shows the raw throwable text, class name included, in a long toast.
        Toast.makeText(this, throwable.toString(), Toast.LENGTH_LONG).show();
    }
}

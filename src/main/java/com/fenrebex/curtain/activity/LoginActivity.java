/*
 * Drives a phone-number login screen with two modes: verification code, which is the starting
 * mode, and password. onClick checks the inputs and asks the presenter for a code or a login. The
 * presenter's replies come back through getRequest, keyed by Apiconfig request codes, and failures
 * come back through showError. A successful code request starts a Timer whose ticks reach the UI
 * through the handler as a countdown on the code button. A successful login stores the token, then
 * fetches user info before opening the next screen, while the type field, the countdown state and
 * the loading dialog are shared across these methods.
 */
package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.LoginBean;
import com.fenrebex.curtain.bean.MessageBean;
import com.fenrebex.curtain.bean.UserInfoBean;
import com.fenrebex.curtain.bean.VerificationBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.config.Config;
import com.fenrebex.curtain.utils.SharedPrefrenceUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends CommonActivity<CommonPresenter> implements View.OnClickListener {

    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_verification)
    EditText loginVerification;
    @BindView(R.id.get_verification)
    TextView getVerification;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.change_login)
    TextView changeLogin;
    @BindView(R.id.wechat_login)
    ImageView wechatLogin;
    @BindView(R.id.qq_login)
    ImageView qqLogin;
    @BindView(R.id.login_agreement)
    TextView loginAgreement;
    @BindView(R.id.verification_r)
    RelativeLayout verificationR;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.login_policy)
    TextView loginPolicy;

    /**
     * Set in getPresenter and used by onClick and getRequest to send every request.
     */
    private CommonPresenter commonPresenter;
    /**
     * Login mode: 2 means verification-code login (shown first) and 1 means password login;
     * change_login flips it and btn_login reads it.
     */
    private int type = 2;
    /**
     * Matches an 11-digit string whose first digit is 1 and second is 3 to 9: 13000000000 matches,
     * while 12000000000 and any 10-digit string do not.
     */
    String regluPhone = "^1[3-9]\\d{9}$";
    private Pattern phonePattern;
    /**
     * Null until the first successful code request; showError treats null as no countdown ever
     * started.
     */
    private Timer timer;
    /**
     * Seconds left in the countdown; the handler takes it from 60 down to -1, and -1 marks a
     * finished countdown.
     */
    int time = 60;

    /**
     * Created on the activity's thread, so handleMessage runs there and may change views, which
     * the Timer thread must not do.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // With time starting at 60, ticks show 60s down to 1s; the 61st tick cancels the
                // timer and re-enables the button, and the decrement below then leaves time at -1.
                if (time == 0) {
                    timer.cancel();
                    getVerification.setText(R.string.again_send);
                    getVerification.setEnabled(true);
                } else {
                    getVerification.setText(time + "s");
                }
                time--;
            }
        }
    };

    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected void initData() {
        tvRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        getVerification.setOnClickListener(this);
        changeLogin.setOnClickListener(this);
        wechatLogin.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
        loginAgreement.setOnClickListener(this);
        loginPolicy.setOnClickListener(this);
        phonePattern = Pattern.compile(regluPhone);
    }

    @Override
    public void getRequest(int requestCode, Object... values) {
        switch (requestCode) {
            case Apiconfig.LOGIN_CODE:
                VerificationBean bean = (VerificationBean) values[0];
                dismissLoadingDialog();
                // On success the button stays disabled from the click, and time is reset so a
                // repeated request counts down from 60 again.
                if (bean.getCode() == 200) {
                    time = 60;
                    timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                        }
                    };
                    // First tick after one second, then one per second; the task only posts
                    // message 1 because TimerTask runs off the UI thread.
                    timer.schedule(task, 1000, 1000);
                } else {
                    // A failed code request re-enables the button at once so the user can retry.
                    getVerification.setEnabled(true);
                    Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.LOGIN:
                LoginBean loginBean = (LoginBean) values[0];
                // On success the loading dialog stays open and is closed by the USERINFO reply.
                if (loginBean.getCode() == 200) {
                    if (loginBean.getData() != null) {
                        // The token is written to shared preferences and to the static
                        // Config.TOKEN before user info is requested as the next step of the
                        // login.
                        SharedPrefrenceUtils.saveToken(this, loginBean.getData().getToken());
                        Config.TOKEN = loginBean.getData().getToken();
                        commonPresenter.getUserInfo(Apiconfig.USERINFO);
                    }
                } else {
                    dismissLoadingDialog();
                    Toast.makeText(this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.USERINFO:
                UserInfoBean infoBean = (UserInfoBean) values[0];
                dismissLoadingDialog();
                if (infoBean.getCode() == 200) {
                    // User data is saved as JSON; MessageBean(1) is posted before leaving and
                    // MessageBean(2) after the next screen is started.
                    SharedPrefrenceUtils.saveUserInfo(this, new Gson().toJson(infoBean.getData()));
                    EventBus.getDefault().post(new MessageBean(1));
                    // Registers the user id as the push alias, passing 1 as the sequence number.
                    JPushInterface.setAlias(this, 1, infoBean.getData().getId());
                    Intent intent;
                    // A user without a company entity goes to PerfectInformationActivity; any
                    // other user goes to MainActivity.
                    if (infoBean.getData().getCompanyEntity() == null) {
                        intent = new Intent(this, PerfectInformationActivity.class);
                    } else {
                        intent = new Intent(this, MainActivity.class);
                    }
                    startActivity(intent);
                    EventBus.getDefault().post(new MessageBean(2));
                    finish();
                } else {
                    // On failure the screen stays open, and the token saved from the login reply
                    // remains stored.
                    Toast.makeText(this, infoBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showError(Throwable e) {
        dismissLoadingDialog();
        // The code button comes back unless a countdown still runs.
        getVerification.setEnabled(timer == null || time < 0);
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.get_verification:
                // Requesting a code needs only a valid phone number; the agreement box is checked
                // only at login.
                if (TextUtils.isEmpty(loginPhone.getText().toString())) {
                    Toast.makeText(this, R.string.enter_phonenum, Toast.LENGTH_SHORT).show();
                } else {
                    if (phonePattern.matcher(loginPhone.getText().toString()).matches()) {
                        Map<String, String> map = new HashMap<>();
                        map.put("phone", loginPhone.getText().toString());
                        commonPresenter.getLoginCode(Apiconfig.LOGIN_CODE, map);
                        // The button stays off until the reply: getRequest keeps it off for the
                        // countdown on success or re-enables it on failure, and showError decides
                        // after a request error.
                        getVerification.setEnabled(false);
                        showLoadingDialog("请稍后...");
                    } else {
                        Toast.makeText(LoginActivity.this, R.string.enter_right_phonenum, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_login:
                // Checks run in order: phone present, phone valid, the current mode's own field,
                // then the agreement box; the first failure shows a toast and sends nothing.
                if (TextUtils.isEmpty(loginPhone.getText().toString())) {
                    Toast.makeText(this, R.string.enter_phonenum, Toast.LENGTH_SHORT).show();
                } else {
                    if (!phonePattern.matcher(loginPhone.getText().toString()).matches()) {
                        Toast.makeText(this, R.string.enter_right_phonenum, Toast.LENGTH_SHORT).show();
                    } else if (type == 1) {
                        if (TextUtils.isEmpty(loginPassword.getText().toString())) {
                            Toast.makeText(this, R.string.enter_password, Toast.LENGTH_SHORT).show();
                        }else {
                            if (!check.isChecked()) {
                                Toast.makeText(this, "请先阅读并同意用户协议", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Both modes send the same three keys, so in password mode phoneCode
                            // carries whatever the hidden code field holds, and in code mode
                            // password carries the hidden password field.
                            Map<String, String> map = new HashMap<>();
                            map.put("phone", loginPhone.getText().toString());
                            map.put("password", loginPassword.getText().toString());
                            map.put("phoneCode", loginVerification.getText().toString());
                            commonPresenter.getLogin(Apiconfig.LOGIN, map);
                            showLoadingDialog("登录中...");
                        }
                    } else {
                        if (TextUtils.isEmpty(loginVerification.getText().toString())) {
                            Toast.makeText(this, R.string.enter_verification, Toast.LENGTH_SHORT).show();
                        } else {
                            if (!check.isChecked()) {
                                Toast.makeText(this, "请先阅读并同意用户协议", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("phone", loginPhone.getText().toString());
                            map.put("password", loginPassword.getText().toString());
                            map.put("phoneCode", loginVerification.getText().toString());
                            commonPresenter.getLogin(Apiconfig.LOGIN, map);
                            showLoadingDialog("登录中...");
                        }
                    }
                }
                break;
            case R.id.change_login:
                // Switching to code mode shows the code row and hides the password label and
                // field, and the label then offers password login; the else branch reverses this.
                if (type == 1) {
                    verificationR.setVisibility(View.VISIBLE);
                    tvPassword.setVisibility(View.GONE);
                    loginPassword.setVisibility(View.GONE);
                    changeLogin.setText(R.string.password_login);
                    type = 2;
                } else {
                    verificationR.setVisibility(View.GONE);
                    tvPassword.setVisibility(View.VISIBLE);
                    loginPassword.setVisibility(View.VISIBLE);
                    changeLogin.setText(R.string.verification_login);
                    type = 1;
                }
                break;
            case R.id.login_agreement:
                // The agreement and policy pages open in WebActivity, with URLs built from
                // Apiconfig.IMAGE_URL plus a page name.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", Apiconfig.IMAGE_URL + "/yhxy.html");
                startActivity(intent);
                break;
            case R.id.login_policy:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", Apiconfig.IMAGE_URL + "/yszc.html");
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from being posted to the handler once the activity is
        // gone; timer is null if no code was ever sent.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }
}

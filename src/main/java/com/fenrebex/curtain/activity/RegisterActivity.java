/*
 * Registers a new account by phone number, SMS code and password. Tapping send validates the phone
 * and requests a code; on success a Timer ticks each second into the handler, which counts time
 * down on the button and re-enables it at the end. Register validates all fields and sends them,
 * then opens the login screen on success. timer and time are shared by getRequest, the handler,
 * showError and onDestroy.
 */
package com.fenrebex.curtain.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.RegisterBean;
import com.fenrebex.curtain.bean.VerificationBean;
import com.fenrebex.curtain.config.Apiconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class RegisterActivity extends CommonActivity<CommonPresenter> implements View.OnClickListener {
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.register_get_verification)
    TextView registerGetVerification;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.register_verification)
    EditText registerVerification;
    @BindView(R.id.register_password)
    EditText registerPassword;

    /**
     * Null until the first code request succeeds; each success replaces it with a new Timer.
     */
    private Timer timer;
    private CommonPresenter commonPresenter;
    /**
     * Accepts exactly 11 digits whose first digit is 1 and second is 3 to 9; for example, a number
     * starting 12 is rejected.
     */
    String regluPhone = "^1[3-9]\\d{9}$";
    /**
     * Seconds left in the countdown; after a finished countdown it rests at -1, which showError
     * relies on.
     */
    int time = 60;
    private Pattern phonePattern;

    @Override
    protected CommonPresenter getPresenter() {
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected void initData() {
        tvLogin.setOnClickListener(this);
        registerGetVerification.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        // Compiled once here, because both click branches use phonePattern.
        phonePattern = Pattern.compile(regluPhone);
    }

    @Override
    public void getRequest(int requestCode, Object... result) {
        if (requestCode == Apiconfig.REGISTER_CODE) {
            VerificationBean verificationBean = (VerificationBean) result[0];
            // The loading dialog opened with the send request is closed whatever the reply code.
            dismissLoadingDialog();
            if (verificationBean.getCode() == 200) {
                // Reset to 60 so each successful send starts a full countdown.
                time = 60;
                timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run off the main thread, so the tick only posts a message
                        // and the handler updates the button.
                        handler.sendEmptyMessage(1);
                    }
                };
                // First tick after one second, then one per second.
                timer.schedule(timerTask, 1000, 1000);
            } else {
                // A refused request re-enables send right away so the user can retry.
                registerGetVerification.setEnabled(true);
                Toast.makeText(this, verificationBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == Apiconfig.REGISTER) {
            RegisterBean registerBean = (RegisterBean) result[0];

            // On success the login screen is opened and this one finished; registration opens no
            // loading dialog, so none is closed here.
            if (registerBean.getCode() == 200) {
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                Toast.makeText(this, R.string.register_success, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, registerBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        dismissLoadingDialog();
        // The send button comes back unless a countdown still runs.
        registerGetVerification.setEnabled(timer == null || time < 0);
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.register_get_verification:
                if (TextUtils.isEmpty(registerPhone.getText().toString())) {
                    Toast.makeText(this, R.string.enter_phonenum, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!phonePattern.matcher(registerPhone.getText().toString()).matches()) {
                    Toast.makeText(this, R.string.enter_right_phonenum, Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> verificationMap = new HashMap<>();
                verificationMap.put("phone", registerPhone.getText().toString());
                commonPresenter.getRegisterCode(Apiconfig.REGISTER_CODE, verificationMap);
                // Send stays disabled while the request is pending; it comes back on a refused
                // reply, an error, or the end of the countdown.
                registerGetVerification.setEnabled(false);
                showLoadingDialog("请稍后...");
                break;
            case R.id.btn_register:
                // The phone is checked the same way as for sending a code; the code and password
                // only need to be non-empty.
                if (TextUtils.isEmpty(registerPhone.getText().toString())) {
                    Toast.makeText(this, R.string.enter_phonenum, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!phonePattern.matcher(registerPhone.getText().toString()).matches()) {
                    Toast.makeText(this, R.string.enter_right_phonenum, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(registerVerification.getText().toString())) {
                    Toast.makeText(this, R.string.enter_verification, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(registerPassword.getText().toString())) {
                    Toast.makeText(this, R.string.enter_password, Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> registerMap = new HashMap<>();
                registerMap.put("phone", registerPhone.getText().toString());
                registerMap.put("phoneCode", registerVerification.getText().toString());
                registerMap.put("password", registerPassword.getText().toString());
                commonPresenter.getRegister(Apiconfig.REGISTER, registerMap);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Trace: the first tick shows 60s and leaves 59, and later ticks count down to 1s.
                // The tick that finds 0 cancels the timer, shows the resend text, enables the
                // button and leaves time at -1.
                if (time == 0) {
                    timer.cancel();
                    registerGetVerification.setText(R.string.again_send);
                    registerGetVerification.setEnabled(true);
                } else {
                    registerGetVerification.setText(time + "s");
                }
                time--;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null when no code was ever sent; cancelling ends further ticks once the screen
        // is destroyed.
        if (timer != null) {
            timer.cancel(); //关闭定时器
        }
    }
}

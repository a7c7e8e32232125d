/*
 * Runs the WeChat login screen. The user must tick an agreement box before the WeChat button sends
 * an authorization request through the WeChat Open SDK, and two text links open the agreement and
 * policy pages in WebActivity. Completion arrives from outside in one of two ways: a CLOSE_LOGIN
 * broadcast routes to the next screen and closes this one, while an EventBus MessageBean of type 2
 * only closes it. Both listeners are registered in initData and released in onDestroy.
 */
package com.fenrebex.curtain.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.MessageBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WxLoginActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.wx_img)
    ImageView wxImg;
    @BindView(R.id.wechat_login_l)
    LinearLayout wechatLoginL;
    @BindView(R.id.login_check)
    ImageView loginCheck;
    @BindView(R.id.login_agreement)
    TextView loginAgreement;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.phone_login)
    TextView phoneLogin;

    private CommonPresenter commonPresenter;
    private LoginReceiver loginReceiver;
    /**
     * Shared by the checkbox listener and the WeChat button listener. It starts false, so login
     * stays blocked until the user taps the checkbox once.
     */
    private boolean isSelected = false;

    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;

    }

    @Override
    public void getRequest(int what, Object... object) {

    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        loginReceiver = new LoginReceiver();
        IntentFilter filter = new IntentFilter();
        // LoginReceiver acts only on this action, which it uses to route onward and close this
        // screen. Only a sender holding the app's signature permission (WXEntryActivity) reaches it.
        filter.addAction(Apiconfig.CLOSE_LOGIN);
        registerReceiver(loginReceiver, filter, Apiconfig.CLOSE_LOGIN_PERMISSION, null);
        // The API object is created once here and captured by the button lambda. registerApp ties
        // it to APP_ID before any request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Apiconfig.APP_ID, false);
        api.registerApp(Apiconfig.APP_ID);
        wechatLoginL.setOnClickListener(v -> {
            if (!isSelected) {
                Toast.makeText(this, "请先阅读并同意用户协议", Toast.LENGTH_SHORT).show();
            } else {
                if (api.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // The SDK sends this state value back with its response.
                    req.state = "wechat_sdk_login";
                    api.sendReq(req); //拉起微信登录
                } else {
                    Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Each tap flips isSelected and swaps the icon to match, so the state and the image stay
        // in step.
        loginCheck.setOnClickListener(v -> {
            if (!isSelected) {
                isSelected = true;
                loginCheck.setImageResource(R.drawable.agree);
            } else {
                isSelected = false;
                loginCheck.setImageResource(R.drawable.unagree);
            }
        });
        loginAgreement.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", Apiconfig.IMAGE_URL + "/yhxy.html");
            startActivity(intent);
        });
        loginPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WxLoginActivity.this, WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", Apiconfig.IMAGE_URL + "/yszc.html");
                startActivity(intent);
            }
        });

        // Opens phone login on top without finishing this screen, so pressing back returns here.
        phoneLogin.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean message) {
        // Runs on the main thread, as the annotation requires. Only type 2 closes the screen;
        // other types are ignored.
        if (message.getType() == 2) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers a destroy that happens before initData reached registration. In
        // that case unregisterReceiver would throw for a receiver that was never registered.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wx_login;
    }

    @Override
    public void showError(Throwable e) {

    }

    class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Apiconfig.CLOSE_LOGIN)) {
                // A user with no company entity is sent to complete their profile first; otherwise
                // the user goes straight to the main screen. Either way, this screen finishes
                // afterwards.
                if (getUserInfo().getCompanyEntity() == null) {
                    startActivity(new Intent(WxLoginActivity.this, PerfectInformationActivity.class));
                } else {
                    startActivity(new Intent(WxLoginActivity.this, MainActivity.class));
                }

                finish();
            }
        }
    }
}

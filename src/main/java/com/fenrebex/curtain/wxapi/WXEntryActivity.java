/*
 * Receives WeChat's answer to a login request and turns its authorization code into a stored
 * session. onResp starts a chain of two network calls, code to token and then token to user info,
 * each run on an IO thread with its result handled on the main thread. On success the token and
 * user info are saved, other screens are notified, and the activity finishes. A refused answer or
 * any error shows a toast and finishes too, so both outcomes of a login answer close this screen.
 */
package com.fenrebex.curtain.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.fenrebex.curtain.api.NetServer;
import com.fenrebex.curtain.base.HttpManager;
import com.fenrebex.curtain.bean.MessageBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.config.Config;
import com.fenrebex.curtain.config.NetConfig;
import com.fenrebex.curtain.utils.SharedPrefrenceUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 微信授权回调：用 code 换 token，再取用户信息，存好后广播 CLOSE_LOGIN，由 WxLoginActivity 跳转
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Apiconfig.APP_ID, false);
        // handleIntent reads the response the WeChat client packed into the intent and calls
        // onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step when a running instance is handed a
        // new response.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth response with a non-empty code goes on; a cancel, a denial or
        // any other response type ends in the same failure toast.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && !TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
            login(((SendAuth.Resp) resp).code);
        } else {
            fail("微信登录失败");
        }
    }

    private void login(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        // The code is sent as a JSON object {"code": ...} in a UTF-8 body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        NetServer service = HttpManager.getHttpManager().getNetService(NetConfig.SERVER_URL);
        service.newWxLogin(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> {
                    if (loginBean.getCode() == 200 && loginBean.getData() != null) {
                        // The token is saved and put in Config.TOKEN before the user-info call,
                        // which is sent with it.
                        SharedPrefrenceUtils.saveToken(this, loginBean.getData().getToken());
                        Config.TOKEN = loginBean.getData().getToken();
                        getUserInfo(service, Config.TOKEN);
                    } else {
                        fail(loginBean.getMsg());
                    }
                }, e -> fail("微信登录失败"));
    }

    private void getUserInfo(NetServer service, String token) {
        service.wxGetUserInfo(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infoBean -> {
                    if (infoBean.getCode() == 200) {
                        SharedPrefrenceUtils.saveUserInfo(this, new Gson().toJson(infoBean.getData()));
                        // Posting MessageBean(1) makes listening screens reload account data
                        // (AccountTest sees the home screen refresh on it); the broadcast after it
                        // reaches only receivers holding Apiconfig.CLOSE_LOGIN_PERMISSION.
                        EventBus.getDefault().post(new MessageBean(1));
                        // The 1 is JPush's sequence number for this alias request; the alias is
                        // the user id, so pushes can be addressed to each user.
                        JPushInterface.setAlias(this, 1, infoBean.getData().getId());
                        // WxLoginActivity 收到广播后按是否有公司打开完善信息页或首页
                        sendBroadcast(new Intent(Apiconfig.CLOSE_LOGIN), Apiconfig.CLOSE_LOGIN_PERMISSION);
                        finish();
                    } else {
                        fail(infoBean.getMsg());
                    }
                }, e -> fail("微信登录失败"));
    }

    private void fail(String msg) {
        // Shows the message and then finishes, so every failure path also closes this screen.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }
}

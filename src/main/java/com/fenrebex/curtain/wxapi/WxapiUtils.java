/*
 * Starts a WeChat payment from values the server prepared. It builds a PayReq from WxPayBean data
 * with a fixed package value and sends it through a newly created IWXAPI.
 */
package com.fenrebex.curtain.wxapi;

import android.content.Context;

import com.fenrebex.curtain.bean.WxPayBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxapiUtils {

    /**
     * 用服务器返回的签名参数调起微信支付
     */
    public static void getWxPay(Context context, WxPayBean.DataBean data) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Apiconfig.APP_ID);
        // Each call makes a new IWXAPI instance, so registerApp runs before sendReq every time.
        api.registerApp(Apiconfig.APP_ID);
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }
}

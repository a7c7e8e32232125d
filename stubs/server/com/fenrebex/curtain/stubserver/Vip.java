// Backend replacement (stand-in for the app's server, which can't be had): membership plans, payment orders (never paid here), customer service and feedback.
package com.fenrebex.curtain.stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Vip {

    public static class Plan {
        public int id, days;
        public String name, price;

        Plan(int id, String name, String price, int days) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.days = days;
        }
    }

    public static class PayOrder {
        public long id, userId;
        public int goodsId, paymentMethod, status;
        public String amount, gmtCreate;
    }

    public static class Feedback {
        public long userId;
        public String content, gmtCreate;
    }

    public final List<Plan> plans = Arrays.asList(new Plan(1, "月度会员", "30", 30), new Plan(2, "季度会员", "80", 90),
            new Plan(3, "年度会员", "298", 365), new Plan(4, "企业版", "998", 365));
    // status 0 unpaid: payment confirmation (and the membership it grants) comes only from the payment provider
    public final Map<Long, PayOrder> orders = new LinkedHashMap<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public String aliAppId = "", wxAppId = "YOUR_WECHAT_APP_ID", wxPartnerId = "";
    public String wechat = "curtain_service", qqGroupNumber = "000000000", phone = "400-000-0000";

    Vip(StubServer s) {
        s.routes.put("app/vip/getGoodsList", c -> plans);
        s.routes.put("app/vip/openVip", c -> {
            User u = c.requireUser();
            long id = c.integer("id");
            Plan plan = plans.stream().filter(p -> p.id == id).findFirst().orElse(null);
            if (plan == null) throw new Failure(500, "会员套餐不存在");
            if (plan.id == 4 && u.company == null) throw new Failure(500, "请先完善公司信息");
            PayOrder o = new PayOrder();
            o.id = s.nextId();
            o.userId = u.id;
            o.goodsId = plan.id;
            o.paymentMethod = c.integer("paymentMethod") == 1 ? 1 : 0;
            o.amount = plan.price;
            o.gmtCreate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            orders.put(o.id, o);
            if (o.paymentMethod == 0) {
                String biz = "{\"out_trade_no\":\"" + o.id + "\",\"total_amount\":\"" + o.amount + "\",\"subject\":\""
                        + plan.name + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                // The order string carries sign_type=RSA2 but no sign parameter, so the Alipay SDK
                // cannot start a payment with it. A real payment backend signs this string with
                // the merchant key.
                return "app_id=" + aliAppId + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                        + "&sign_type=RSA2&timestamp=" + enc(o.gmtCreate) + "&version=1.0";
            }
            Map<String, String> m = new LinkedHashMap<>();
            m.put("appid", wxAppId);
            m.put("partnerid", wxPartnerId);
            m.put("prepayid", "prepay" + o.id);
            m.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is left empty here, while a WeChat Pay app request needs a signature over
            // these fields. No payment goes through, and nothing here moves the order past status
            // 0.
            m.put("sign", "");
            return m;
        });
        s.routes.put("app/common/getCustomerServiceContactInfo", c -> {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("wechat", wechat);
            m.put("qqGroupNumber", qqGroupNumber);
            m.put("phone", phone);
            return m;
        });
        s.routes.put("app/common/feedback", c -> {
            Feedback f = new Feedback();
            f.userId = c.requireUser().id;
            f.content = c.str("content", "").trim();
            if (f.content.isEmpty()) throw new Failure(500, "请输入反馈内容");
            f.gmtCreate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            feedback.add(f);
            c.msg = "提交成功";
            return null;
        });
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}

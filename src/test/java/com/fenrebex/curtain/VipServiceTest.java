/*
 * Covers the membership purchase screens, the customer-service, about, help and feedback pages,
 * and the stub server's answers to bad requests. A purchase goes home → vip_l → OpenVipActivity,
 * whose fragments hold the personal plans (index 0) and the enterprise plan (index 1). pay taps
 * the pay button, picks a row of the payment pop-up and polls the main looper until the expected
 * toast shows. Orders land in server.vip.orders, so each purchase test reads the newest entry and
 * checks its goods id, amount, method and status, and that the user's vipLevel stays 0. The
 * PaidPayTask shadow, switched on per test through @Config, replaces PayTask.payV2.
 */
package com.fenrebex.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.fenrebex.curtain.activity.AboutActivity;
import com.fenrebex.curtain.activity.EditCompanyActivity;
import com.fenrebex.curtain.activity.FeedBackActivity;
import com.fenrebex.curtain.activity.HelpActivity;
import com.fenrebex.curtain.activity.MainActivity;
import com.fenrebex.curtain.activity.OpenVipActivity;
import com.fenrebex.curtain.activity.PrivilegeActivity;
import com.fenrebex.curtain.activity.ServiceActivity;
import com.fenrebex.curtain.activity.SettingActivity;
import com.fenrebex.curtain.activity.WebActivity;
import com.fenrebex.curtain.dialog.UpdateDialog;
import com.fenrebex.curtain.start.Screen;
import com.fenrebex.curtain.stubserver.Company;
import com.fenrebex.curtain.stubserver.User;
import com.fenrebex.curtain.stubserver.Vip;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipServiceTest extends ScreenTestBase {

    /** Test-only: plays the Alipay app answering "paid" (the stand-in in stubs/ always answers unpaid). */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Ignores the order string and the loading flag. resultStatus 9000 is the answer the app
         * turns into the pay_success toast.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /**
     * Each call logs the phone in and opens a fresh home and membership screen, so nothing carries
     * over from the last visit's selected tab.
     */
    private OpenVipActivity openVip(String phone) {
        loggedIn(phone);
        click(open(MainActivity.class), R.id.vip_l);
        return next(OpenVipActivity.class);
    }

    /**
     * Pages are taken in the fragment manager's order: 0 is the personal-plan page, 1 the
     * enterprise page.
     */
    private static View page(OpenVipActivity vip, int index) {
        List<Fragment> pages = vip.getSupportFragmentManager().getFragments();
        return pages.get(index).getView();
    }

    /** Taps a payment method in the pop the pay button opened; waits for the pay thread's answer when asked. */
    private void pay(OpenVipActivity vip, int method, String awaited) throws InterruptedException {
        click(vip, R.id.vip_btn);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ViewGroup rows = pop.getContentView().findViewById(R.id.pop_l);
        assertEquals("支付宝", ((TextView) rows.getChildAt(0).findViewById(R.id.pop_tv_name)).getText().toString());
        click(rows.getChildAt(method).findViewById(R.id.pop_tv_name));
        assertFalse(pop.isShowing());
        // Polls up to 200 times, 10 ms apart, about two seconds, idling the main looper each time
        // so the pay thread's posted answer can run and show its toast. A null awaited skips the
        // wait. A timeout ends the loop without failing, leaving the caller's own assertion to
        // report it.
        for (int i = 0; awaited != null && i < 200 && !awaited.equals(toast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Walks the whole map and keeps the last value, which is the newest order as long as the map
     * iterates in insertion order; null when there are no orders.
     */
    private Vip.PayOrder lastOrder() {
        Vip.PayOrder last = null;
        for (Vip.PayOrder o : server.vip.orders.values()) last = o;
        return last;
    }

    @Test
    public void pricesShownAndAnAlipayPurchaseEndsUnpaid() throws Exception {
        User user = server.accounts.newUser("13800001101");
        OpenVipActivity vip = openVip(user.phone);
        assertEquals("开通会员", text(vip, R.id.tv_title));
        View personal = page(vip, 0);
        // The personal page lists month 30, season 80 and year 298 and hides the company block;
        // the enterprise page shows 998.
        assertEquals("30", ((TextView) personal.findViewById(R.id.month_money)).getText().toString());
        assertEquals("80", ((TextView) personal.findViewById(R.id.season_money)).getText().toString());
        assertEquals("298", ((TextView) personal.findViewById(R.id.year_money)).getText().toString());
        assertEquals(View.GONE, personal.findViewById(R.id.company_vip).getVisibility());
        assertEquals("998", ((TextView) page(vip, 1).findViewById(R.id.company_money)).getText().toString());

        // the privilege comparison opens and its button closes it
        click(personal.findViewById(R.id.privilege_r));
        PrivilegeActivity privilege = next(PrivilegeActivity.class);
        click(privilege, R.id.privilege_vip_btn);
        assertTrue(privilege.isFinishing());

        // Selecting the season plan unselects the month plan, the one selected on entry.
        click(personal.findViewById(R.id.vip_season));
        assertTrue(personal.findViewById(R.id.vip_season).isSelected());
        assertFalse(personal.findViewById(R.id.vip_month).isSelected());
        // Counted before paying so that exactly one new order is checked. Season is goods 2 and
        // Alipay is method 0, the amount is the 80 shown on the page, and the status is 0 because
        // the answer was unpaid.
        int orders = server.vip.orders.size();
        pay(vip, 0, vip.getString(R.string.pay_fail));
        assertEquals("支付失败", toast());
        assertEquals(orders + 1, server.vip.orders.size());
        Vip.PayOrder order = lastOrder();
        assertEquals(user.id, order.userId);
        assertEquals(2, order.goodsId);
        assertEquals(0, order.paymentMethod);
        assertEquals("80", order.amount);
        assertEquals(0, order.status);
        assertEquals(0, user.vipLevel);
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidAlipayAnswerShowsPaySuccess() throws Exception {
        User user = server.accounts.newUser("13800001102");
        OpenVipActivity vip = openVip(user.phone);
        // The year plan is goods 3, and the shadowed payV2 makes the app show pay_success.
        click(page(vip, 0).findViewById(R.id.vip_year));
        pay(vip, 0, vip.getString(R.string.pay_success));
        assertEquals("支付成功", toast());
        assertEquals(3, lastOrder().goodsId);
        // membership comes only from the payment provider's confirmation, never from the app's toast
        assertEquals(0, lastOrder().status);
        assertEquals(0, user.vipLevel);
    }

    @Test
    public void enterprisePlanNeedsACompanyAndWeChatPayLeavesNothingPaid() throws Exception {
        OpenVipActivity vip = openVip("13800001103");
        ViewPager pager = vip.findViewById(R.id.vip_vp);
        // On page 1 the pay button is relabelled for the enterprise plan. For a user without a
        // company it shows a toast and opens the company editor instead of the payment pop-up.
        pager.setCurrentItem(1);
        Screen.settle();
        assertEquals("开通企业版", text(vip, R.id.vip_btn));
        click(vip, R.id.vip_btn);
        assertEquals("请先完善公司信息", toast());
        assertEquals(EditCompanyActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertNull(shadowOf(app).getLatestPopupWindow());

        // WeChat pay: no WeChat app here, so nothing happens on screen; the next visit's order is for
        // the month plan the page shows selected, not the enterprise tab the last visit ended on
        vip = openVip("13800001103");
        assertTrue(page(vip, 0).findViewById(R.id.vip_month).isSelected());
        int toasts = ShadowToast.shownToastCount();
        pay(vip, 1, null);
        // Comparing counts shows that no toast at all was shown, while the server still holds the
        // new month order (goods 1, method 1, status 0).
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, lastOrder().goodsId);
        assertEquals(1, lastOrder().paymentMethod);
        assertEquals(0, lastOrder().status);

        // a shop owner gets to pay the enterprise plan
        User boss = server.accounts.newUser("13800001104");
        // A company whose bossId is the user, with a fresh server id, lets the enterprise tab
        // reach payment; the order is goods 4 at 998, and vipLevel stays 0.
        boss.company = new Company();
        boss.company.id = server.nextId();
        boss.company.bossId = boss.id;
        boss.company.name = "布艺坊";
        vip = openVip(boss.phone);
        ((ViewPager) vip.findViewById(R.id.vip_vp)).setCurrentItem(1);
        Screen.settle();
        pay(vip, 1, null);
        assertEquals(4, lastOrder().goodsId);
        assertEquals("998", lastOrder().amount);
        assertEquals(0, boss.vipLevel);
    }

    @Test
    public void payOrderErrorAnswers() throws Exception {
        // tokenOf gives back a map holding the login token, which post sends as the token header.
        String token = server.accounts.tokenOf(server.accounts.newUser("13800001105")).get("token");
        // Each request goes straight to the stub's API: unknown plan id 9, enterprise plan 4
        // without a company, no token at all, and blank feedback. Each answer carries its message
        // in the body.
        assertTrue(post("app/vip/openVip", token, "{\"id\":9,\"paymentMethod\":0}").contains("会员套餐不存在"));
        assertTrue(post("app/vip/openVip", token, "{\"id\":4,\"paymentMethod\":0}").contains("请先完善公司信息"));
        assertTrue(post("app/vip/openVip", null, "{\"id\":1,\"paymentMethod\":0}").contains("请先登录"));
        assertTrue(post("app/common/feedback", token, "{\"content\":\"  \"}").contains("请输入反馈内容"));
    }

    /**
     * Sends the JSON as a UTF-8 POST body and returns the reply body as text. HttpURLConnection's
     * getInputStream throws IOException on an error status, so only replies with a non-error
     * status come back as strings.
     */
    private String post(String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // A null token sends no header at all, the logged-out case.
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void customerServiceShowsCopiesAndDialsTheContacts() {
        click(open(MainActivity.class), R.id.contact_l);
        ServiceActivity service = next(ServiceActivity.class);
        assertEquals("联系客服", text(service, R.id.tv_title));
        // The three contacts come from the server's vip settings. Each copy row puts the exact
        // text on the clipboard, and the phone row opens the dialler with a tel: URI rather than
        // placing a call.
        assertEquals(server.vip.wechat, text(service, R.id.tv_service_wechat));
        assertEquals(server.vip.qqGroupNumber, text(service, R.id.tv_service_qq));
        assertEquals(server.vip.phone, text(service, R.id.tv_service_phone));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        click(service, R.id.tv_copy_we_chat);
        assertEquals("复制成功", toast());
        assertEquals(server.vip.wechat, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(service, R.id.tv_copy_qq);
        assertEquals(server.vip.qqGroupNumber, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(service, R.id.tv_call_phone);
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + server.vip.phone, dial.getDataString());

        // the settings page opens the same screen
        click(open(SettingActivity.class), R.id.setting_service);
        next(ServiceActivity.class);
    }

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensTheAgreements() {
        click(open(MainActivity.class), R.id.settings_l);
        click(next(SettingActivity.class), R.id.setting_about);
        AboutActivity about = next(AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        // With versionNum 25 the app counts as current, so checking shows a toast and no dialog.
        assertEquals("V1.1.0", text(about, R.id.version));

        click(about, R.id.check_updates);
        assertEquals("当前已是最新版本", toast());
        assertNull(Screen.dialog());

        // Only the click needs the raised number. The finally sets number and name back to 25 and
        // 1.1.0 even when the click throws.
        server.settings.versionNum = 26;
        server.settings.version = "1.2.0";
        try {
            click(about, R.id.check_updates);
        } finally {
            server.settings.versionNum = 25;
            server.settings.version = "1.1.0";
        }
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("1.2.0版本上线啦", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        click(dialog.findViewById(R.id.tv_update));
        assertEquals("market://details?id=com.fenrebex.curtain", nextIntent().getDataString());
        click(dialog.findViewById(R.id.tv_no_update));
        assertFalse(dialog.isShowing());

        click(about, R.id.tv_agreement);
        // The agreement link opens WebActivity titled 用户协议 and the policy link one titled 隐私政策,
        // the same titles the consent dialog's links use.
        assertEquals("用户协议", next(WebActivity.class).getIntent().getStringExtra("title"));
        click(about, R.id.tv_policy);
        assertEquals("隐私政策", nextIntent().getStringExtra("title"));

        // the help page is registered and shows its text
        assertTrue(Screen.texts(open(HelpActivity.class).getWindow().getDecorView()).contains("使用帮助"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextIsNot() {
        // logged out, the settings page asks for a login first
        click(open(SettingActivity.class), R.id.setting_feedback);
        // Logged out, the feedback row shows the login toast and starts nothing.
        assertEquals(app.getString(R.string.please_login), toast());
        assertNull(nextIntent());

        User user = loggedIn("13800001106");
        click(open(MainActivity.class), R.id.settings_l);
        click(next(SettingActivity.class), R.id.setting_feedback);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        int stored = server.vip.feedback.size();
        // Whitespace-only text is refused on the phone with a toast. Nothing is stored and the
        // page stays open.
        type(feedback, R.id.feedback_et, "   ");
        click(feedback, R.id.feedback_submit);
        assertEquals("请输入反馈内容", toast());
        assertEquals(stored, server.vip.feedback.size());
        assertFalse(feedback.isFinishing());

        // The trailing space is trimmed before sending. The entry at the old size is the new one
        // and carries the logged-in user's id.
        type(feedback, R.id.feedback_et, "希望增加罗马帘的计算 ");
        click(feedback, R.id.feedback_submit);
        assertEquals("反馈成功", toast());
        assertTrue(feedback.isFinishing());
        Vip.Feedback last = server.vip.feedback.get(stored);
        assertEquals("希望增加罗马帘的计算", last.content);
        assertEquals(user.id, last.userId);
    }
}

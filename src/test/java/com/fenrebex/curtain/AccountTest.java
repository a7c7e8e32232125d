/*
 * End-to-end account tests that drive real screens under Robolectric against the test server held
 * in server.accounts. They cover registering, logging in by code, by password and through WeChat,
 * completing the profile, the home card, logging out, deleting the account and network failure.
 * Each test acts through views and then checks the toast shown, the screen that opens next, the
 * values saved locally and the records the server keeps. Many tests use signedIn to start from a
 * logged-in state without walking through a login screen.
 */
package com.fenrebex.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrebex.curtain.activity.LoginActivity;
import com.fenrebex.curtain.activity.MainActivity;
import com.fenrebex.curtain.activity.PerfectInformationActivity;
import com.fenrebex.curtain.activity.RegisterActivity;
import com.fenrebex.curtain.activity.SettingActivity;
import com.fenrebex.curtain.activity.WxLoginActivity;
import com.fenrebex.curtain.bean.MessageBean;
import com.fenrebex.curtain.bean.UserInfoBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.config.Config;
import com.fenrebex.curtain.dialog.DeleteAccountDialog;
import com.fenrebex.curtain.start.Screen;
import com.fenrebex.curtain.stubserver.Company;
import com.fenrebex.curtain.stubserver.User;
import com.fenrebex.curtain.utils.SharedPrefrenceUtils;
import com.fenrebex.curtain.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;

public class AccountTest extends ScreenTestBase {

    /** A logged-in user whose info is stored as LoginActivity stores it. */
    private User signedIn(String phone) {
        // Opening a screen directly skips the login step, so both the session from loggedIn and
        // the stored user info are set up here.
        User user = loggedIn(phone);
        SharedPrefrenceUtils.saveUserInfo(app, new Gson().toJson(user.info()));
        return user;
    }

    private static String wrong(String code) {
        // Swaps the first digit between 9 and 0, so the result always differs from code but keeps
        // its length: "482913" becomes "982913" and "913057" becomes "013057". An empty code would
        // throw.
        return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    }

    private static void waitTick() throws InterruptedException {
        // Sleeps a little over one second of real time and then lets pending main-thread work run,
        // so a countdown that steps once per second has ticked before the next check.
        Thread.sleep(1200);
        Screen.settle();
    }

    /**
     * Walks from the home screen to registration and checks the order of validation: phone
     * present, phone well formed, code, password, and only then the server's code check. A refused
     * code creates no account, and a number that is already registered is refused at the code
     * request with the button left enabled.
     */
    @Test
    public void registerFromTheHomeScreen() {
        String phone = "13700040001";
        MainActivity main = open(MainActivity.class);
        click(main, R.id.user_l);
        click(next(WxLoginActivity.class), R.id.phone_login);
        click(next(LoginActivity.class), R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);

        click(register, R.id.register_get_verification);
        assertEquals(app.getString(R.string.enter_phonenum), toast());
        type(register, R.id.register_phone, "12700040001");
        click(register, R.id.register_get_verification);
        assertEquals(app.getString(R.string.enter_right_phonenum), toast());
        type(register, R.id.register_phone, phone);
        click(register, R.id.register_get_verification);
        String code = server.accounts.lastCode(phone);
        assertNotNull(code);
        // The button stays disabled once a code is sent, which blocks a second request during the
        // countdown.
        assertFalse(register.findViewById(R.id.register_get_verification).isEnabled());

        click(register, R.id.btn_register);
        assertEquals(app.getString(R.string.enter_verification), toast());
        type(register, R.id.register_verification, wrong(code));
        click(register, R.id.btn_register);
        assertEquals(app.getString(R.string.enter_password), toast());
        type(register, R.id.register_password, "secret4");
        click(register, R.id.btn_register);
        assertEquals("验证码错误", toast());
        assertNull(server.accounts.byPhone(phone));

        type(register, R.id.register_verification, code);
        click(register, R.id.btn_register);
        assertEquals(app.getString(R.string.register_success), toast());
        assertTrue(register.isFinishing());
        next(LoginActivity.class);
        assertEquals("secret4", server.accounts.byPhone(phone).password);

        // a second registration of the same number is refused at the code request
        RegisterActivity again = open(RegisterActivity.class);
        type(again, R.id.register_phone, phone);
        click(again, R.id.register_get_verification);
        assertEquals("该手机号已注册", toast());
        assertTrue(again.findViewById(R.id.register_get_verification).isEnabled());
    }

    /**
     * Code login: the send button is held for the countdown and then released. Validation checks
     * the code, then the agreement, then the server's code check. Success stores the session and
     * sends a user without a shop to complete the profile.
     */
    @Test
    public void codeLoginCountsDownThenCompletesTheProfile() throws Exception {
        String phone = "13700040002";
        LoginActivity login = open(LoginActivity.class);
        View send = login.findViewById(R.id.get_verification);
        click(send);
        assertEquals(app.getString(R.string.enter_phonenum), toast());
        type(login, R.id.login_phone, phone);
        click(send);
        String code = server.accounts.lastCode(phone);
        assertNotNull(code);
        assertFalse(send.isEnabled());
        waitTick();
        // After one tick the button shows 60s; the test then sets the private time field to 0
        // instead of waiting a minute, so renaming that field in LoginActivity makes
        // getDeclaredField throw here.
        assertEquals("60s", text(login, R.id.get_verification));
        Field time = LoginActivity.class.getDeclaredField("time");
        time.setAccessible(true);
        time.setInt(login, 0);
        waitTick();
        assertEquals(app.getString(R.string.again_send), text(login, R.id.get_verification));
        assertTrue(send.isEnabled());

        click(login, R.id.btn_login);
        assertEquals(app.getString(R.string.enter_verification), toast());
        type(login, R.id.login_verification, wrong(code));
        click(login, R.id.btn_login);
        assertEquals("请先阅读并同意用户协议", toast());
        click(login, R.id.check);
        click(login, R.id.btn_login);
        assertEquals("验证码错误", toast());
        assertFalse(login.isFinishing());

        type(login, R.id.login_verification, code);
        click(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        User user = server.accounts.byPhone(phone);
        // The token in Config.TOKEN must be the one the server issued to this user and the one
        // saved in preferences.
        assertEquals(user, server.accounts.tokens.get(Config.TOKEN));
        assertEquals(Config.TOKEN, SharedPrefrenceUtils.getToken(app));
        UserInfoBean.DataBean stored = SharedPrefrenceUtils.getUserInfo(app);
        assertEquals(phone, stored.getPhone());
        assertEquals(String.valueOf(user.id), stored.getId());
        PerfectInformationActivity perfect = next(PerfectInformationActivity.class);
        assertEquals(phone, text(perfect, R.id.phone_et));
    }

    /**
     * Password login: toggling the mode shows the password field and hides the code row. The
     * agreement is ticked first so the password and number checks can be reached.
     */
    @Test
    public void passwordLoginGoesHomeForAUserWithAShop() {
        String phone = "13700040003";
        User user = server.accounts.newUser(phone);
        user.password = "pass4";
        user.name = "王五";
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.change_login);
        assertEquals(app.getString(R.string.verification_login), text(login, R.id.change_login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_password).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.verification_r).getVisibility());
        click(login, R.id.check);

        type(login, R.id.login_phone, phone);
        click(login, R.id.btn_login);
        assertEquals(app.getString(R.string.enter_password), toast());
        type(login, R.id.login_password, "wrong");
        click(login, R.id.btn_login);
        assertEquals("密码错误", toast());
        // A number the server does not know is refused with its own message, separate from a wrong
        // password.
        type(login, R.id.login_phone, "13700049999");
        click(login, R.id.btn_login);
        assertEquals("该手机号未注册", toast());

        // a user who already has a shop goes straight home
        user.company = new Company();
        // Giving the user a shop they own changes the destination after login from the profile
        // form to the home screen.
        user.company.bossId = user.id;
        user.company.name = "王五布艺";
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, "pass4");
        click(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        assertEquals(user, server.accounts.tokens.get(Config.TOKEN));
        MainActivity main = next(MainActivity.class);
        assertEquals("王五", text(main, R.id.user_name_tv));
        assertEquals("王五布艺", text(main, R.id.company_name_tv));
    }

    /**
     * Imitates the WeChat client answering an authorization: the SendAuth response is packed into
     * a bundle with the token entry the SDK checks, then sent to this package with the app id in
     * the content, and the intent captured by nextIntent opens WXEntryActivity.
     */
    private WXEntryActivity wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + Apiconfig.APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return open(WXEntryActivity.class, nextIntent());
    }

    /**
     * WeChat login: the agreement is required first, and without a WeChat client the screen asks
     * for one. The simulated answer then logs in, stores the session, closes the WeChat login
     * screen through its broadcast and opens the profile form.
     */
    @Test
    public void wechatLoginStoresTheSessionAndClosesTheLoginScreen() {
        WxLoginActivity wx = open(WxLoginActivity.class);
        click(wx, R.id.wechat_login_l);
        assertEquals("请先阅读并同意用户协议", toast());
        click(wx, R.id.login_check);
        click(wx, R.id.wechat_login_l);
        assertEquals("请安装微信", toast());

        // the WeChat app answers the authorization with a code
        WXEntryActivity entry = wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-4");
        assertTrue(entry.isFinishing());
        User user = server.accounts.tokens.get(Config.TOKEN);
        assertEquals("wx-code-4", user.wxCode);
        assertEquals(Config.TOKEN, SharedPrefrenceUtils.getToken(app));
        assertEquals(String.valueOf(user.id), SharedPrefrenceUtils.getUserInfo(app).getId());
        assertTrue(wx.isFinishing());
        next(PerfectInformationActivity.class);

        // the same WeChat identity logs into the same account; a cancelled authorization does nothing
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-4");
        assertEquals(user, server.accounts.tokens.get(Config.TOKEN));
        // The user count is taken first so the test can show that the cancelled answer adds no
        // account.
        int users = server.accounts.users.size();
        WXEntryActivity cancelled = wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("微信登录失败", toast());
        assertTrue(cancelled.isFinishing());
        assertEquals(users, server.accounts.users.size());
    }

    /**
     * Profile completion: the company name is checked before the phone, and a refused save creates
     * no company. Picking a rule template fills the rule field. A full save creates a shop owned
     * by the user, updates the user's phone and position, and shows both on the home card.
     */
    @Test
    public void completingTheProfileCreatesTheShop() {
        User user = signedIn("13700040005");
        PerfectInformationActivity perfect = open(PerfectInformationActivity.class);

        click(perfect, R.id.btn_save);
        assertEquals(app.getString(R.string.enter_company_name), toast());
        type(perfect, R.id.phone_et, "");
        click(perfect, R.id.btn_save);
        assertEquals(app.getString(R.string.enter_phone), toast());
        assertNull(user.company);

        click(perfect, R.id.tv_customize_template);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        LinearLayout rows = pop.getContentView().findViewById(R.id.pop_l);
        // The popup lists one row more than the server has templates, and the second row brings in
        // the second template.
        assertEquals(server.accounts.templates.size() + 1, rows.getChildCount());
        click(rows.getChildAt(1).findViewById(R.id.pop_tv_name));
        assertFalse(pop.isShowing());
        assertEquals(server.accounts.templates.get(1), text(perfect, R.id.rule_et));

        type(perfect, R.id.phone_et, "13700040015");
        type(perfect, R.id.user_position_et, "店长");
        type(perfect, R.id.company_name_et, "锦绣窗帘店");
        type(perfect, R.id.company_address_et, "和平路8号");
        click(perfect, R.id.btn_save);
        assertEquals(app.getString(R.string.save_success), toast());
        assertTrue(perfect.isFinishing());
        Company shop = user.company;
        assertEquals("锦绣窗帘店", shop.name);
        assertEquals("和平路8号", shop.address);
        assertEquals(server.accounts.templates.get(1), shop.noticeToCustomer);
        assertEquals(user.id, shop.bossId);
        assertEquals("13700040015", user.phone);
        assertEquals("店长", user.position);
        assertEquals(0, user.identity);

        MainActivity main = next(MainActivity.class);
        assertEquals("锦绣窗帘店", text(main, R.id.company_name_tv));
        // The home card masks the phone, keeping only the first three and last four digits.
        assertEquals("137****0015", text(main, R.id.phone_tv));
    }

    /**
     * The home card shows the name, position, id, masked phone, unread badge and non-member offer
     * on first load. It then reloads on MessageBean(1), first for a member and then for a company
     * employee.
     */
    @Test
    public void homeShowsTheAccountAndRefreshesOnEvents() {
        User user = signedIn("13700040006");
        user.name = "李四";
        user.position = "设计师";
        // The unread count is 3 only while the home screen opens. The finally block puts back 0
        // even if opening fails, so later reloads see no unread messages and the badge hides.
        server.accounts.unreadCount = u -> u == user ? 3 : 0;
        MainActivity main;
        try {
            main = open(MainActivity.class);
        } finally {
            server.accounts.unreadCount = u -> 0;
        }
        assertEquals("李四", text(main, R.id.user_name_tv));
        assertEquals("设计师", text(main, R.id.user_position_tv));
        assertEquals("ID:" + user.id, text(main, R.id.user_id_tv));
        assertEquals("137****0006", text(main, R.id.phone_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.notice_num_tv).getVisibility());
        assertEquals("3", text(main, R.id.notice_num_tv));
        assertEquals(app.getString(R.string.open_vip_immediately), text(main, R.id.open_or_renew_tv));
        assertEquals(View.GONE, main.findViewById(R.id.expire_date_tv).getVisibility());

        // type 1 reloads from the server: a member's card and a cleared badge
        user.vipLevel = 1;
        user.vipExpireDate = "2030-01-01";
        EventBus.getDefault().post(new MessageBean(1));
        Screen.settle();
        assertEquals("钻石会员:2030-01-01到期", text(main, R.id.expire_date_tv));
        assertEquals(app.getString(R.string.renew_vip), text(main, R.id.open_or_renew_tv));
        assertEquals(View.GONE, main.findViewById(R.id.notice_num_tv).getVisibility());

        // a company employee's card
        user.identity = 2;
        // Only identity changes here, yet the employee card replaces the member card and the renew
        // button is hidden.
        EventBus.getDefault().post(new MessageBean(1));
        Screen.settle();
        assertEquals("企业尊享会员(员工)", text(main, R.id.expire_date_tv));
        assertEquals(View.GONE, main.findViewById(R.id.open_or_renew_tv).getVisibility());
    }

    /**
     * Logging out clears the stored token and info, puts Config.TOKEN back to "token" and leaves a
     * logged-out home. Afterwards both account entries in settings ask for a login and open no
     * dialog.
     */
    @Test
    public void logOutReturnsToTheLoggedOutHome() {
        signedIn("13700040007");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.settings_l);
        SettingActivity settings = next(SettingActivity.class);
        click(settings, R.id.setting_logout);
        assertEquals(app.getString(R.string.sign_out_success), toast());
        assertTrue(settings.isFinishing());
        assertNull(SharedPrefrenceUtils.getToken(app));
        assertNull(SharedPrefrenceUtils.getUserInfo(app));
        assertEquals("token", Config.TOKEN);
        assertEquals(app.getString(R.string.login_register), text(main, R.id.user_name_tv));
        next(MainActivity.class);

        // logged out, the account entries ask for a login
        SettingActivity loggedOut = open(SettingActivity.class);
        click(loggedOut, R.id.setting_logout);
        assertEquals(app.getString(R.string.please_login), toast());
        click(loggedOut, R.id.setting_cancellation);
        assertEquals(app.getString(R.string.please_login), toast());
        assertNull(Screen.dialog());
    }

    /**
     * Account deletion: the confirm button is locked for a ten-second countdown and then refuses
     * until the agreement image is ticked. Confirming deletes the user on the server, revokes the
     * token, clears local data and goes home, while cancel deletes nothing.
     */
    @Test
    public void deletingTheAccountWaitsForTheCountdownAndTheAgreement() {
        User user = signedIn("13700040008");
        // The token is copied before deletion because Config.TOKEN is reset to "token" afterwards,
        // and the server check needs the old one.
        String token = Config.TOKEN;
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.setting_cancellation);
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof DeleteAccountDialog);
        View sure = dialog.findViewById(R.id.delete_account_sure);
        assertFalse(sure.isEnabled());
        assertEquals("确定(10s)", ((TextView) sure).getText().toString());

        // idleFor advances the main looper's clock by ten seconds at once, running every countdown
        // step without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(sure.isEnabled());
        assertEquals(app.getString(R.string.sure), ((TextView) sure).getText().toString());
        click(sure);
        assertEquals("请阅读并同意", toast());
        assertTrue(server.accounts.users.containsKey(user.id));

        click(dialog.findViewById(R.id.delete_account_img));
        click(sure);
        assertFalse(dialog.isShowing());
        assertEquals("注销成功", toast());
        assertFalse(server.accounts.users.containsKey(user.id));
        assertNull(server.accounts.tokens.get(token));
        assertNull(SharedPrefrenceUtils.getUserInfo(app));
        assertEquals("token", Config.TOKEN);
        assertTrue(settings.isFinishing());
        next(MainActivity.class);

        // the cancel button closes the dialog and nothing is deleted
        User other = signedIn("13700040018");
        click(open(SettingActivity.class), R.id.setting_cancellation);
        click(Screen.dialog().findViewById(R.id.delete_account_cancel));
        assertNull(Screen.dialog());
        assertTrue(server.accounts.users.containsKey(other.id));
    }

    /**
     * With the network off, every request must close its loading dialog and fail visibly. The code
     * buttons on login and register come back enabled, login does not finish, and the profile save
     * shows the connection error and stays open.
     */
    @Test
    public void networkErrorsCloseTheLoadingDialogAndFreeTheCodeButtons() throws Exception {
        // A signed-in user is set up first so the profile screen opened below has stored user
        // info.
        signedIn("13700040009");
        offline();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_phone, "13700040009");
        click(login, R.id.get_verification);
        assertNull(Screen.dialog());
        assertTrue(login.findViewById(R.id.get_verification).isEnabled());
        assertTrue(toast().contains("ConnectException"));
        type(login, R.id.login_verification, "123456");
        click(login, R.id.check);
        click(login, R.id.btn_login);
        assertNull(Screen.dialog());
        assertFalse(login.isFinishing());

        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.register_phone, "13700040009");
        click(register, R.id.register_get_verification);
        assertNull(Screen.dialog());
        assertTrue(register.findViewById(R.id.register_get_verification).isEnabled());

        PerfectInformationActivity perfect = open(PerfectInformationActivity.class);
        type(perfect, R.id.company_name_et, "陈记布艺");
        click(perfect, R.id.btn_save);
        assertNull(Screen.dialog());
        assertTrue(toast().contains("ConnectException"));
        assertFalse(perfect.isFinishing());
    }
}

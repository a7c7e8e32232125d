/*
 * Drives the app's start-up screens through Robolectric, using helpers and the stub server
 * inherited from ScreenTestBase. The consent and guide flags live in the "isShow" preferences.
 * Each start-up test either lets the app write them or writes them first itself, then follows the
 * chain of started activities with next. The other tests change the server's version settings, the
 * notification service or the intent extras before opening a screen, then inspect the dialog
 * Screen.dialog reports or the intent the screen started.
 */
package com.fenrebex.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.fenrebex.curtain.activity.GuideActivity;
import com.fenrebex.curtain.activity.MainActivity;
import com.fenrebex.curtain.activity.SplashActivity;
import com.fenrebex.curtain.activity.WebActivity;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.dialog.PrivacyDialog;
import com.fenrebex.curtain.dialog.UpdateDialog;
import com.fenrebex.curtain.start.Screen;

import org.junit.Test;

public class StartTest extends ScreenTestBase {

    /**
     * Opens the private preferences file holding the start-up flags; the tests read its "privacy"
     * and "guide" booleans, which are false when absent.
     */
    private SharedPreferences isShow() {
        return app.getSharedPreferences("isShow", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartGoesThroughConsentAndGuideToTheLoggedOutHome() {
        // On a first start nothing is stored, so the splash screen shows the consent dialog before
        // anything else.
        SplashActivity splash = open(SplashActivity.class);
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof PrivacyDialog);

        // the two links in the consent text open the policy pages
        TextView body = dialog.findViewById(R.id.privacy_body);
        // The consent text carries its links as ClickableSpans. Tapping one starts an activity
        // whose intent nextIntent takes, so each link is told apart by the title extra it passes
        // to WebActivity.
        ClickableSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(body);
        Intent web = nextIntent();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
        links[1].onClick(body);
        assertEquals("用户协议", nextIntent().getStringExtra("title"));

        // Agreeing stores privacy=true and finishes the splash; the guide comes next because the
        // guide flag is still unset.
        click(dialog.findViewById(R.id.privacy_agree));
        assertTrue(isShow().getBoolean("privacy", false));
        assertTrue(splash.isFinishing());

        GuideActivity guide = next(GuideActivity.class);
        click(findGuideButton(guide));
        assertTrue(isShow().getBoolean("guide", false));

        // Logged out, the home screen labels the user slot with the login prompt and answers the
        // client and order entries with a please-login toast instead of opening them.
        MainActivity main = next(MainActivity.class);
        assertEquals(app.getString(R.string.login_register), text(main, R.id.user_name_tv));
        click(main, R.id.client_l);
        assertEquals(app.getString(R.string.please_login), toast());
        click(main, R.id.order_l);
        assertEquals(app.getString(R.string.please_login), toast());
    }

    /**
     * ViewPager's child order does not follow page positions. So after jumping to page index 2
     * without animation and letting the looper settle, the button is found by searching every
     * attached page for guide_btn. If no page has it, the test fails.
     */
    private android.view.View findGuideButton(GuideActivity guide) {
        androidx.viewpager.widget.ViewPager pager = guide.findViewById(R.id.guide_vp);
        pager.setCurrentItem(2, false);
        Screen.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View button = pager.getChildAt(i).findViewById(R.id.guide_btn);
            if (button != null) {
                return button;
            }
        }
        throw new AssertionError("no guide button");
    }

    @Test
    public void refusingConsentClosesTheApp() {
        SplashActivity splash = open(SplashActivity.class);
        // Refusing finishes the splash, leaves the privacy flag unset and starts nothing, so a
        // later start finds no consent stored.
        click(Screen.dialog().findViewById(R.id.privacy_refuse));
        assertTrue(splash.isFinishing());
        assertFalse(isShow().getBoolean("privacy", false));
        assertNull(nextIntent());
    }

    @Test
    public void secondStartGoesStraightHome() {
        // commit writes synchronously, so both flags are stored before the splash reads them; with
        // both set the splash goes home with no dialog.
        isShow().edit().putBoolean("privacy", true).putBoolean("guide", true).commit();
        open(SplashActivity.class);
        assertNull(Screen.dialog());
        next(MainActivity.class);
    }

    @Test
    public void updatePromptOnlyForANewerServerVersion() {
        // With versionNum 25 the home screen may still show other dialogs, but not the update
        // prompt.
        server.settings.versionNum = 25;
        open(MainActivity.class);
        assertFalse(Screen.dialog() instanceof UpdateDialog);

        server.settings.versionNum = 26;
        server.settings.version = "1.2.0";
        // The finally puts the number back whether or not open throws; the prompt already shown
        // keeps the 1.2.0 title it read.
        try {
            open(MainActivity.class);
        } finally {
            server.settings.versionNum = 25;
        }
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("1.2.0版本上线啦", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        click(dialog.findViewById(R.id.tv_no_update));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notificationPromptOpensTheAppsNotificationSettings() {
        // With notifications off in the shadow NotificationManager, the home screen raises the
        // generic dialog titled with the tip string. Its confirm button opens this app's
        // notification settings.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        open(MainActivity.class);
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof CurtainDialog);
        assertEquals(app.getString(R.string.tip), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        click(dialog.findViewById(R.id.dialog_sure));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextIntent().getAction());
    }

    @Test
    public void webPageShowsItsTitleAndClosesWithoutAUrl() {
        WebActivity page = open(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("title", "用户协议").putExtra("url", server.fileUrl() + "/yhxy.html"));
        assertEquals("用户协议", text(page, R.id.tv_title));
        assertFalse(page.isFinishing());

        // Without a url extra the page finishes itself at once and explains why in a toast.
        WebActivity empty = open(WebActivity.class, new Intent(app, WebActivity.class).putExtra("title", "用户协议"));
        assertTrue(empty.isFinishing());
        assertEquals("页面地址异常，请重新进入", toast());
    }
}

/*
 * Robolectric tests that drive the order sheets against the stub server and check what the screens
 * show, what the server stores and what they hand back. quote() logs a user in, fills the curtain
 * calculator and returns the order sheet that its next button opens. stored(), data() and html()
 * then read that order's JSON fields and its rendered HTML file from the server. forResult() and
 * handBack() share the started field, so a child screen must be opened through forResult() before
 * its result is handed back. The other tests cover deposit arithmetic, the title editor, the Excel
 * sheet, viewing and sharing under the free-share quota, a repeated date pick, and failed saves on
 * all three order sheets.
 */
package com.fenrebex.curtain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.activity.ClientManagementActivity;
import com.fenrebex.curtain.activity.CurtainActivity;
import com.fenrebex.curtain.activity.EditActivity;
import com.fenrebex.curtain.activity.ExcelActivity;
import com.fenrebex.curtain.activity.GoldSettingActivity;
import com.fenrebex.curtain.activity.MainActivity;
import com.fenrebex.curtain.activity.NewClientActivity;
import com.fenrebex.curtain.activity.OrderActivity;
import com.fenrebex.curtain.activity.OrderCenterActivity;
import com.fenrebex.curtain.activity.WallClothOrderActivity;
import com.fenrebex.curtain.activity.WallPaperOrderActivity;
import com.fenrebex.curtain.config.NetConfig;
import com.fenrebex.curtain.start.Screen;
import com.fenrebex.curtain.stubserver.Clients;
import com.fenrebex.curtain.stubserver.Failure;
import com.fenrebex.curtain.stubserver.Orders;
import com.fenrebex.curtain.stubserver.Quotes;
import com.fenrebex.curtain.stubserver.StubServer;
import com.fenrebex.curtain.stubserver.User;
import com.fenrebex.curtain.utils.FileUtil;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Extends ScreenTestBase, so every test talks to the one stub server for the whole run and orders
 * pile up across tests; each test logs in with its own phone so its rows stay apart.
 */
public class OrderSheetTest extends ScreenTestBase {

    /**
     * The request intent of the child screen opened for a result; handBack() passes it to
     * receiveResult so the reply matches that request.
     */
    private Intent started;

    /** A curtain quote made on the calculator (3 m wide, fabric at 50) and stored by its "next": the order sheet it opens. */
    private OrderActivity quote(String phone) {
        loggedIn(phone);
        // A width of 3 and a cloth price of 50 give the 150.0 order price that the first test
        // asserts.
        CurtainActivity curtain = open(CurtainActivity.class, new Intent(app, CurtainActivity.class).putExtra("type", 1));
        type(curtain, R.id.one_width_et, "3");
        type(curtain, R.id.curtain_height_et, "2.7");
        type(curtain, R.id.cloth_price_et, "50");
        click(curtain, R.id.tv_next);
        return next(OrderActivity.class);
    }

    private Orders.Order stored() {
        Orders.Order last = null;
        // Keeps the last value in the map's iteration order, or null when no order exists yet;
        // data() and html() need a non-null result.
        for (Orders.Order o : server.orders.orders.values()) last = o;
        return last;
    }

    private String data(String key) {
        // The key must be present in the stored JSON, and the value must be readable as a string,
        // numbers included (paymentStatus comes back as "0" or "2").
        return stored().data.get(key).getAsString();
    }

    private String html() {
        try {
            // Read as UTF-8 so the Chinese labels in the sheet compare as text; the file lies
            // under the server's file directory at the order's htmlPath.
            return new String(Files.readAllBytes(new File(server.fileDir, stored().htmlPath).toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Wrapping the IOException lets callers use html() inside assertions without declaring
            // it.
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the order sheet started for a result. */
    private <T extends Activity> T forResult(Class<T> type) {
        started = nextIntent();
        // Checks the started screen's class before opening it, so a wrong screen fails here rather
        // than later on a missing view.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    /** Hands the finished screen's result back to the order sheet. */
    private void handBack(Activity done, Activity order) {
        assertTrue(done.isFinishing());
        // Delivers the finished screen's code and data to the order sheet's result handler; the
        // settle afterwards lets any server update it triggers finish before assertions run.
        shadowOf(order).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Screen.settle();
    }

    private void pick(String row) {
        // Matches a popup row by its exact text; if no row matches, find() returns null and the
        // click fails.
        click(find(shadowOf(app).getLatestPopupWindow().getContentView(), TextView.class, row));
    }

    @Test
    public void orderSheetIsFilledAndSaved() {
        User user = loggedIn("13800000071");
        Clients.Client client = new Clients.Client();
        client.id = server.nextId();
        client.createUserId = user.id;
        client.name = "王女士";
        client.phone = "13912345678";
        client.address = "幸福路8号";
        server.clients.clients.put(client.id, client);
        OrderActivity order = quote("13800000071");
        // 3 m × 50 = 150.0.
        assertEquals("订单价格:150.0", text(order, R.id.order_price));

        // client: the client list opens in select mode; its pick (list loading is the clients issue's) answers 102
        click(order, R.id.client_name_r);
        // Handled by hand instead of through forResult() because the client list is never opened;
        // its select-mode reply, code 102 with the client id as a string, is built directly.
        started = nextIntent();
        assertEquals(ClientManagementActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", 0));
        shadowOf(order).receiveResult(started, 102, new Intent().putExtra("clientName", client.name)
                .putExtra("clientPhone", client.phone).putExtra("clientAddress", client.address).putExtra("clientId", client.id + ""));
        Screen.settle();
        assertEquals("王女士", text(order, R.id.client_name));
        assertEquals("13912345678", text(order, R.id.client_phone));
        assertEquals(app.getString(R.string.delete_client), text(order, R.id.tv_add_delete));
        // The chosen client is on the server already, before any save is pressed, and the HTML
        // sheet is rendered again along with it.
        assertEquals(String.valueOf(client.id), data("customerId"));
        assertTrue(html().contains("客户：王女士　电话：13912345678　地址：幸福路8号"));

        // deposit: 30 % of 150
        click(order, R.id.gold_set_r);
        GoldSettingActivity gold = forResult(GoldSettingActivity.class);
        click(gold, R.id.deposit_ratio_r);
        pick("30%");
        click(gold, R.id.tv_next);
        handBack(gold, order);
        // 30 % of 150.0 gives 45.0.
        assertEquals("定金:45.0", text(order, R.id.tv_deposit));
        assertTrue(html().contains("定金（30%）"));

        // installation date: tomorrow, through the picker
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Formatted as the screen shows and stores it; updateDate below takes Calendar's
        // zero-based month unchanged, because DatePicker counts months the same way.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        click(order, R.id.date_r);
        Dialog picker = Screen.dialog();
        DatePicker dp = find(picker.getWindow().getDecorView(), DatePicker.class, null);
        dp.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(find(picker.getWindow().getDecorView(), TextView.class, "确定"));
        assertEquals(date, text(order, R.id.date_tv));
        assertTrue(html().contains("预约安装：" + date));

        // title and remarks
        click(order, R.id.title_r);
        EditActivity title = forResult(EditActivity.class);
        type(title, R.id.edit, "客厅窗帘");
        click(title, R.id.tv_next);
        handBack(title, order);
        click(order, R.id.remark_r);
        EditActivity remark = forResult(EditActivity.class);
        assertEquals(app.getString(R.string.edit_remark), text(remark, R.id.tv_title));
        type(remark, R.id.edit, "周六上午安装");
        click(remark, R.id.tv_next);
        handBack(remark, order);
        assertEquals("客厅窗帘", text(order, R.id.title_tv));
        assertEquals("周六上午安装", text(order, R.id.remark_tv));

        // payment state, sent with the save
        click(order, R.id.order_state_r);
        pick("已付定金");
        assertEquals("已付定金", text(order, R.id.tv_order_state));
        // Picking a state only changes the screen: the server still holds 0 until the save below
        // sends it.
        assertEquals("0", data("paymentStatus"));
        click(order, R.id.btn_save);
        assertEquals(app.getString(R.string.save_success), toast());

        Orders.Order o = stored();
        // The save leaves the stored order in state 1.
        assertEquals(1, o.state);
        assertEquals("王女士", data("customerName"));
        assertEquals("13912345678", data("customerPhone"));
        assertEquals("幸福路8号", data("customerAddress"));
        assertEquals("客厅窗帘", data("title"));
        assertEquals("周六上午安装", data("remarks"));
        assertEquals(date, data("appointInstallationTime"));
        assertEquals(45.0, o.data.get("deposit").getAsDouble(), 0);
        assertEquals(30.0, o.data.get("depositRatio").getAsDouble(), 0);
        // The picked 已付定金 is stored as payment status 2.
        assertEquals("2", data("paymentStatus"));

        // add_or_delete: removes the client at once; with none, it opens the new-client screen
        click(order, R.id.add_or_delete);
        // Removing the client is sent to the server at once, with an empty name, and the sheet's
        // client line is emptied to match.
        assertEquals("", data("customerName"));
        assertTrue(html().contains("客户：　电话：　地址："));
        assertEquals(app.getString(R.string.add_client), text(order, R.id.tv_add_delete));
        click(order, R.id.add_or_delete);
        // With no client left, the same control opens the new-client screen instead.
        assertEquals(NewClientActivity.class.getName(), nextIntent().getComponent().getClassName());

        // back hands every field to the calculator
        click(order, R.id.img_back);
        Intent back = shadowOf(order).getResultIntent();
        // Back returns code 200 with the stored order's id and every edited field, so the
        // calculator can take them over.
        assertEquals(200, shadowOf(order).getResultCode());
        assertEquals(o.id, back.getLongExtra("orderId", 0));
        assertEquals("客厅窗帘", back.getStringExtra("title"));
        assertEquals(45.0, back.getDoubleExtra("deposit", 0), 0);
        assertEquals(2, back.getIntExtra("paymentStatus", 0));
    }

    @Test
    public void depositFollowsRatioAndPrices() {
        GoldSettingActivity gold = open(GoldSettingActivity.class, new Intent(app, GoldSettingActivity.class)
                .putExtra("orderAll", 0d).putExtra("oldAll", 333.33d).putExtra("ratio", 0d).putExtra("deposit", 0d));
        assertEquals("333.33", text(gold, R.id.tv_order_price_all));
        // With no deposit, the balance is the whole 333.33 rounded up to one decimal: 333.4.
        assertEquals("333.4", text(gold, R.id.tv_end_money));
        click(gold, R.id.deposit_ratio_r);
        pick("30%");
        // 99.999 rounds up to 100.0; 333.33 - 100 = 233.33 rounds up to 233.4
        assertEquals("100.0", text(gold, R.id.prepaid_deposit_et));
        assertEquals("233.4", text(gold, R.id.tv_end_money));

        type(gold, R.id.order_new_price_all_et, "2000");
        // The deposit stays at 100.0 when the price changes, so 2000 - 100 = 1900.0.
        assertEquals("1900.0", text(gold, R.id.tv_end_money));
        click(gold, R.id.deposit_ratio_r);
        pick("100%");
        // 100 % of the new price 2000 gives 2000.0, leaving 0.0.
        assertEquals("2000.0", text(gold, R.id.prepaid_deposit_et));
        assertEquals("0.0", text(gold, R.id.tv_end_money));
        type(gold, R.id.prepaid_deposit_et, "300");
        // A typed deposit overrides the ratio: 2000 - 300 = 1700.0.
        assertEquals("1700.0", text(gold, R.id.tv_end_money));
        type(gold, R.id.order_new_price_all_et, "");
        // Emptying the new price falls back to 333.33; 333.33 - 300 = 33.33 rounds up to 33.4.
        assertEquals("33.4", text(gold, R.id.tv_end_money));

        click(gold, R.id.tv_next);
        Intent result = shadowOf(gold).getResultIntent();
        // The result comes back with code 101 and the fallback total; the ratio stays at the last
        // picked 100 even though the deposit was typed by hand.
        assertEquals(101, shadowOf(gold).getResultCode());
        assertEquals(333.33, result.getDoubleExtra("orderAll", 0), 0);
        assertEquals(100.0, result.getDoubleExtra("ratio", 0), 0);
        assertEquals(300.0, result.getDoubleExtra("deposit", 0), 0);
    }

    @Test
    public void emptyTitleIsRefused() {
        // Type 1 opens the editor as the title editor, and an empty value is passed in.
        EditActivity edit = open(EditActivity.class, new Intent(app, EditActivity.class).putExtra("type", 1).putExtra("value", ""));
        assertEquals(app.getString(R.string.edit_title), text(edit, R.id.tv_title));
        click(edit, R.id.tv_next);
        assertEquals("请输入内容", toast());
        // The refusal only shows a toast; the screen stays open, so no result goes back.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void excelIsMadeFromTheStoredQuote() throws Exception {
        quote("13800000072");
        Orders.Order o = stored();
        // The workbook is written when the quote is stored, under /excel/ and named by the order
        // id.
        assertEquals("/excel/" + o.id + ".xls", o.excelPath);
        List<String> rows = new ArrayList<>();
        try (InputStream in = new FileInputStream(new File(server.fileDir, o.excelPath)); HSSFWorkbook wb = new HSSFWorkbook(in)) {
            // The sheet iterator yields only rows that exist and each row only its defined cells,
            // so the list indexes below count existing rows, with blank cells kept as empty
            // fields.
            for (Row r : wb.getSheetAt(0)) {
                StringBuilder line = new StringBuilder();
                r.forEach(cell -> line.append(cell.toString()).append('|'));
                rows.add(line.toString());
            }
        }
        assertEquals("未命名订单 - 窗帘报价单|", rows.get(0));
        assertEquals("房间|项目|型号|数量|单价|金额|", rows.get(3));
        assertEquals("未命名|窗户尺寸|宽3米，高2.7米||||", rows.get(4));
        assertEquals("|窗帘布|||50.0||", rows.get(5));
        // The subtotal is 3 × 50 = 150.0; the HTML copy of the same row shows it as 150.
        assertEquals("|小计||||150.0|", rows.get(6));
        assertEquals("原价|||||150.0|", rows.get(7));
        // No deposit has been set, so the deposit row reads 0 % and 0.0.
        assertEquals("定金（0%）|||||0.0|", rows.get(9));
        assertTrue(html().contains("<td>未命名</td><td>窗户尺寸</td><td>宽3米，高2.7米</td>"));
        assertTrue(html().contains("<td>小计</td><td></td><td></td><td></td><td>150</td>"));
    }

    @Test
    public void excelIsViewed() throws Exception {
        OrderActivity order = quote("13800000073");
        Orders.Order o = stored();
        click(order, R.id.click_to_view_tv);
        ExcelActivity excel = next(ExcelActivity.class);
        assertEquals("未命名文件", text(excel, R.id.tv_title));
        String page = shadowOf((WebView) excel.findViewById(R.id.web)).getLastLoadedUrl();
        // The web view loads the HTML sheet straight from the server's file URL.
        assertEquals(server.fileUrl() + o.htmlPath, page);
        // Fetches the page over HTTP from the stub server to confirm it is served and holds the
        // quote sheet.
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("窗帘报价单"));
        }
    }

    @Test
    public void excelIsSharedWithinThenPastTheQuota() throws Exception {
        OrderActivity order = quote("13800000074");
        Orders.Order o = stored();
        click(order, R.id.excel_img);
        ExcelActivity excel = next(ExcelActivity.class);

        // the system binds the downloader's own service; Robolectric leaves that to the test
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service));
        // The server's workbook bytes, which each share must copy unchanged into the app's curtain
        // folder.
        byte[] xls = Files.readAllBytes(new File(server.fileDir, o.excelPath).toPath());
        User user = server.accounts.byPhone("13800000074");
        for (int share = 1; share <= Quotes.FREE_SHARES; share++) {
            Uri uri = share(excel).getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.fenrebex.curtain.fileProvider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith("/curtain/未命名文件.xls"));
            assertArrayEquals(xls, Files.readAllBytes(new File(FileUtil.CURTAIN_DIR, "未命名文件.xls").toPath()));
            // The server counts one share per tap, from 1 up to the free quota.
            assertEquals(share, (int) server.quotes.shares.get(user.id));
        }
        click(excel, R.id.tv_next);
        assertEquals("免费分享次数已用完，开通会员可无限分享Excel", toast());
        // Past the quota a toast explains the limit and no chooser is started.
        assertNull(nextIntent());

        // members share without a count
        user.vipLevel = 1;
        share(excel);
        assertEquals(Quotes.FREE_SHARES, (int) server.quotes.shares.get(user.id));
    }

    /** Taps share and waits for the downloaded workbook to be handed to the system's chooser. */
    private Intent share(ExcelActivity excel) {
        click(excel, R.id.tv_next);
        Intent chooser = null;
        // Each round moves the clock 500 ms, so up to 100 s of main-looper time passes while the
        // download finishes; if no chooser appears by then, the next line fails.
        for (int i = 0; i < 200 && chooser == null; i++) {
            later();
            chooser = nextIntent();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Settles after the chooser so work posted once the file is handed over finishes before
        // the counts are checked.
        Screen.settle();
        return send;
    }

    /** Lets the main looper's clock run on, for what the screens post with a delay. */
    private static void later() {
        // Moves the main looper's clock by 500 ms, running what was posted with a delay up to
        // then.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        Screen.settle();
    }

    /** The first view under root of the type, with the text when one is given. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth-first, parent before children; when a text is given the view is cast to TextView,
        // so a text may only be passed with TextView types.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return type.cast(root);
        // Leaf views are not ViewGroups, so the loop does not run for them.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aDatePickedAgainBeforeTheAnswerLeavesNoLoadingDialogUp() {
        OrderActivity order = quote("13800000075");
        Calendar day = Calendar.getInstance();
        String date = null;
        // on a slow network the second pick is made before the first update is answered; each answer shows the loading dialog
        for (int pick = 0; pick < 2; pick++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            // performClick without a settle, so the first date's update is still unanswered when
            // the second date is picked.
            order.findViewById(R.id.date_r).performClick();
            View picker = Screen.dialog().getWindow().getDecorView();
            find(picker, DatePicker.class, null).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            find(picker, TextView.class, "确定").performClick();
        }
        Screen.settle();
        // The later of the two dates is the one stored.
        assertEquals(date, data("appointInstallationTime"));
        // Every dialog ever shown, loading dialogs included, has to be closed once both answers
        // are in.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aRefusedOrFailedSaveClosesTheSavingDialogOnEveryOrderSheet() throws Exception {
        saveFails(quote("13800000075"), "app/curtainOrder/updateBudget");
        // The wallpaper and wall-cloth sheets open on saved orders of kinds 2 and 3 through the
        // order centre; each has its own update route.
        saveFails(overview(WallPaperOrderActivity.class, 2, "13800000076"), "app/wallpaperOrder/updateBudget");
        saveFails(overview(WallClothOrderActivity.class, 3, "13800000077"), "app/wallClothOrder/updateBudget");
    }

    /** The order sheet that the order centre's 概略 opens on a saved order of this kind. */
    private <T extends Activity> T overview(Class<T> sheet, int kind, String phone) {
        Orders.Order o = new Orders.Order();
        o.id = server.nextId();
        o.userId = loggedIn(phone).id;
        o.type = kind;
        o.state = 1;
        // A saved order priced at 800 with no deposit and payment status 1.
        o.data = JsonParser.parseString("{\"transactionPrice\":800,\"originalPrice\":800,\"deposit\":0,\"paymentStatus\":1}").getAsJsonObject();
        server.orders.orders.put(o.id, o);
        // The order centre is reached from the main screen's order entry.
        click(open(MainActivity.class), R.id.order_l);
        RecyclerView rows = next(OrderCenterActivity.class).findViewById(R.id.order_center_rv);
        // Lets the list's pull-to-refresh load the orders from the server.
        refreshed();
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // A fixed measure and layout give the layout manager row views; without them
        // findViewByPosition(0) returns null.
        rows.layout(0, 0, 480, 800);
        // The user behind this phone has only this order, so row 0 is it.
        click(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_overview));
        return next(sheet);
    }

    /** Save, first refused by the server, then without a network: each time the saving dialog closes and the user is told. */
    private void saveFails(Activity sheet, String update) throws Exception {
        // Precondition: no dialog is up before the save.
        assertNull(Screen.dialog());
        StubServer.Handler kept = server.routes.get(update);
        // Swaps the update route for one that refuses with code 500 and a message.
        server.routes.put(update, c -> {
            throw new Failure(500, "订单已锁定");
        });
        try {
            click(sheet, R.id.btn_save);
        } finally {
            // Restores the route even if the click throws, so later sheets and tests save
            // normally.
            server.routes.put(update, kept);
        }
        // The server's refusal message is shown to the user as a toast.
        assertEquals("订单已锁定", toast());
        assertNull(Screen.dialog());
        offline();
        click(sheet, R.id.btn_save);
        // With nothing listening, the connection error's text becomes the toast; the toast is also
        // the assertion message.
        assertTrue(toast(), String.valueOf(toast()).startsWith("java.net.ConnectException"));
        assertNull(Screen.dialog());
        // NetConfig.SERVER_URL is static, so the next sheet in the same test needs it pointed back
        // at the stub server.
        NetConfig.SERVER_URL = server.apiUrl();
    }
}

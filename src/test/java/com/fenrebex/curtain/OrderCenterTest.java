/*
 * Drives the app's order screens end to end against an in-process server whose order, voucher,
 * account and staff tables the tests fill directly and then read back. Each test seeds orders
 * through order(), reaches the list through center(), and works rows, pop-up choosers and confirm
 * dialogs with the helpers below. It then checks both what the screen shows and what the server
 * stored. The helpers share one order of steps: tap, then call refreshed() or started() so pending
 * requests and their answers land before anything is asserted.
 */
package com.fenrebex.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.activity.ClientManagementActivity;
import com.fenrebex.curtain.activity.CurtainActivity;
import com.fenrebex.curtain.activity.ExcelActivity;
import com.fenrebex.curtain.activity.GoldSettingActivity;
import com.fenrebex.curtain.activity.MainActivity;
import com.fenrebex.curtain.activity.OrderActivity;
import com.fenrebex.curtain.activity.OrderCenterActivity;
import com.fenrebex.curtain.activity.OrderCenterDetailsActivity;
import com.fenrebex.curtain.activity.OrderVoucherActivity;
import com.fenrebex.curtain.activity.VoucherDetailsActivity;
import com.fenrebex.curtain.bean.CurtainBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.start.Screen;
import com.fenrebex.curtain.stubserver.Clients;
import com.fenrebex.curtain.stubserver.Company;
import com.fenrebex.curtain.stubserver.Orders;
import com.fenrebex.curtain.stubserver.Staff;
import com.fenrebex.curtain.stubserver.User;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderCenterTest extends ScreenTestBase {

    /**
     * Counter shared by every test in the class; user() advances it and staffOf() reads it without
     * advancing, so a boss and its staff member share a suffix but differ by prefix.
     */
    private static int phones;

    private User user() {
        // The counter is padded to four digits, so the first call gives the suffix 0001 and the
        // eleventh 0011, making an eleven-digit number no earlier call in the run has used.
        return loggedIn("1390009" + String.format("%04d", ++phones));
    }

    private Orders.Order order(User u, String json) {
        // The id comes from the server's counter and is also written into the JSON as "id", so the
        // data the screens receive carries the key the server stores it under; type and state are
        // fixed at 1 for every seeded order.
        Orders.Order o = new Orders.Order();
        o.id = server.nextId();
        o.userId = u.id;
        o.type = 1;
        o.state = 1;
        o.createTime = "2024-05-01 10:00";
        o.data = JsonParser.parseString(json).getAsJsonObject();
        o.data.addProperty("id", o.id);
        server.orders.orders.put(o.id, o);
        return o;
    }

    /** A member of boss's company who may see the company's orders but not change them. */
    private User staffOf(User boss) {
        // Must follow user(): it reads phones without incrementing, so the staff number reuses the
        // boss's suffix under another prefix.
        User staff = server.accounts.newUser("1390008" + String.format("%04d", phones));
        staff.name = "小王";
        Company co = new Company();
        co.id = server.nextId();
        co.bossId = boss.id;
        co.staffIds.add(staff.id);
        // Both accounts hold the same company object, with boss identity 1 and staff identity 2;
        // the permission sets view only, which the staff test relies on to get refusals.
        boss.company = staff.company = co;
        boss.identity = 1;
        staff.identity = 2;
        Staff.Perm perm = new Staff.Perm();
        perm.view = 1;
        server.staff.perms.put(staff.id, perm);
        return staff;
    }

    /** The order centre as the user reaches it: Main's 订单中心. */
    private OrderCenterActivity center() {
        // Reaches the list through the main screen's button as a user does; refreshed() waits for
        // the first page before rows are counted.
        click(open(MainActivity.class), R.id.order_l);
        OrderCenterActivity list = next(OrderCenterActivity.class);
        refreshed();
        return list;
    }

    private static int count(Activity a) {
        // Counts what the adapter holds, which is every page loaded so far, not only the rows on
        // screen.
        return ((RecyclerView) a.findViewById(R.id.order_center_rv)).getAdapter().getItemCount();
    }

    private static View row(Activity a, int i) {
        return row(a.findViewById(R.id.order_center_rv), i);
    }

    /** Row i of a list, laid out on a tall page so that every row has a view. */
    private static View row(RecyclerView rv, int i) {
        // An exact 480 by 4000 pixel spec makes the layout manager bind a view for every row of a
        // page; a row never laid out gives null from findViewByPosition.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private static void shows(View v, String... texts) {
        // containsAll means extra texts and their order don't matter; on failure the message lists
        // everything shown.
        List<String> shown = Screen.texts(v);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }

    private static View top(Activity a) {
        // The window manager lists views in the order they were added, so the last one is the
        // newest pop window or dialog over the activity.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /** Opens the pop window of a filter or state field and taps the entry that shows label. */
    private static void choose(Activity a, int field, String label) {
        click(a, field);
        // pop_l holds one child per option; the label may have its own listener or rely on the
        // whole item's, so the tap goes to whichever handles it.
        ViewGroup pop = top(a).findViewById(R.id.pop_l);
        for (int i = 0; i < pop.getChildCount(); i++) {
            View item = pop.getChildAt(i);
            TextView name = item.findViewById(R.id.pop_tv_name);
            if (name.getText().toString().equals(label)) {
                click(name.hasOnClickListeners() ? name : item);
                // Choosing an option reloads from the server, so the helper waits for that before
                // returning.
                refreshed();
                return;
            }
        }
        // Reached only when no entry shows the label, so a renamed option fails here rather than
        // in a later assertion.
        throw new AssertionError("no " + label);
    }

    /** Confirms the dialog on top, which then closes; returns what it showed. */
    private static List<String> sure() {
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof CurtainDialog);
        // Texts are read before the tap because the tap dismisses the dialog.
        List<String> texts = Screen.texts(dialog.getWindow().getDecorView());
        click(dialog.findViewById(R.id.dialog_sure));
        assertFalse(dialog.isShowing());
        return texts;
    }

    /** The intent the app started last, checked for its screen; waits for answers that come outside the app's own client. */
    private Intent started(Class<?> screen) {
        Intent intent = nextIntent();
        // Polls for up to 50 settle rounds; if none yields an intent it stays null and
        // getComponent throws, failing the test.
        for (int i = 0; intent == null && i < 50; i++) {
            Screen.settle();
            intent = nextIntent();
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The server's order holds these values (as stored). */
    private static void holds(Orders.Order o, String json) {
        // Each value is compared as a string, so numbers must be given as stored, e.g. "1800.0"
        // not 1800; a key missing from the order throws instead of failing cleanly.
        JsonParser.parseString(json).getAsJsonObject().entrySet().forEach(e ->
                assertEquals(e.getKey(), e.getValue().getAsString(), o.data.get(e.getKey()).getAsString()));
    }

    private static int status(Orders.Order o) {
        // An order never given an install state reads as 0, the same as one whose state was taken
        // back.
        return o.data.has("installationStatus") ? o.data.get("installationStatus").getAsInt() : 0;
    }

    @Test
    public void listShowsTenAtATimeAndFiltersByPaymentInstallAndCreator() {
        User boss = user(), staff = staffOf(boss);
        // Eleven boss orders plus one staff order make twelve, more than one page of ten.
        for (int i = 0; i < 11; i++) {
            order(boss, "{\"title\":\"客厅" + i + "\",\"transactionPrice\":900,\"deposit\":300,\"paymentStatus\":1}");
        }
        order(staff, "{\"customerName\":\"李女士\",\"customerAddress\":\"幸福路8号\",\"transactionPrice\":1500.8,"
                + "\"deposit\":500,\"paymentStatus\":2,\"installationStatus\":2}");

        OrderCenterActivity list = center();
        assertEquals("订单管理", text(list, R.id.tv_title));
        assertEquals(10, count(list));
        // The staff order was seeded last and shows first, so the list runs newest first and row 1
        // is the boss's last order.
        shows(row(list, 0), "窗帘订单", "小王", "李女士的订单", "1500.8", "幸福路8号", "已付定金", "尾款:1000");
        shows(row(list, 1), "客厅10", Clients.nameOf(boss), "未支付", "定金:300");
        ((SmartRefreshLayout) list.findViewById(R.id.order_center_smart)).autoLoadMore();
        refreshed();
        assertEquals(12, count(list));

        // Only the staff order has paymentStatus 2, so this filter leaves one row; no order has
        // the full-payment state, so the next leaves none.
        choose(list, R.id.order_type_l, "已付定金");
        assertEquals("已付定金", text(list, R.id.order_type_tv));
        assertEquals(1, count(list));
        choose(list, R.id.order_type_l, "已付全款");
        assertEquals(0, count(list));
        choose(list, R.id.order_type_l, "全部");
        // The payment filter is reset first so it doesn't combine with the install filter; only
        // the staff order has installationStatus 2.
        choose(list, R.id.install_l, "安装中");
        assertEquals(1, count(list));
        shows(row(list, 0), "李女士的订单");
        choose(list, R.id.install_l, "全部");
        // Filtering by the boss as creator leaves his eleven orders, of which the first page shows
        // 10.
        choose(list, R.id.folder_l, Clients.nameOf(boss));
        assertEquals(10, count(list));
        shows(row(list, 0), "客厅10");
        // a refresh starts the paging over, so load-more asks for page 2 again
        ((SmartRefreshLayout) list.findViewById(R.id.order_center_smart)).autoLoadMore();
        refreshed();
        assertEquals(11, count(list));
    }

    @Test
    public void rowOpensTheDialerTheExcelTheCalculatorAndTheOrderSheet() {
        // A deposit of 0 is what makes the row show the unset-deposit text.
        Orders.Order o = order(user(), "{\"title\":\"主卧\",\"customerPhone\":\"13800001111\",\"transactionPrice\":800,"
                + "\"deposit\":0,\"paymentStatus\":1,\"curtainRoomList\":[]}");
        // Paths are set on the server record directly; opening the sheet joins excelPath to the
        // server's file URL.
        o.excelPath = "/excel/" + o.id + ".xls";
        o.htmlPath = "/excel/" + o.id + ".html";
        View row = row(center(), 0);
        shows(row, "未设置定金");

        click(row.findViewById(R.id.item_order_phone));
        // The dialer intent is started straight from the tap, so nextIntent() needs no waiting.
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001111", dial.getDataString());

        click(row.findViewById(R.id.item_order_excel));
        // The sheet and the other screens opened below may start only after settling, so started()
        // polls for them.
        Intent excel = started(ExcelActivity.class);
        assertEquals(server.fileUrl() + o.excelPath, excel.getStringExtra("excelPath"));
        assertEquals("主卧", excel.getStringExtra("title"));

        // 详情 opens the calculator on the stored order, 概略 the order sheet on the row
        click(row.findViewById(R.id.tv_detail));
        Intent calculator = started(CurtainActivity.class);
        // No loading dialog is left open; type 2 and the serialized bean carry the stored order's
        // id, title and price.
        assertNull(Screen.dialog());
        assertEquals(2, calculator.getIntExtra("type", 0));
        CurtainBean stored = (CurtainBean) calculator.getSerializableExtra("curtain");
        assertEquals(o.id, stored.getId());
        assertEquals("主卧", stored.getTitle());
        assertEquals(800, stored.getTransactionPrice(), 0);
        click(row.findViewById(R.id.tv_overview));
        CurtainBean sheet = (CurtainBean) started(OrderActivity.class).getSerializableExtra("curtainBean");
        assertEquals(o.id, sheet.getId());
        assertEquals(o.excelPath, sheet.getExcelPath());
    }

    @Test
    public void installStepsSwitchTheOrdersInstallStateOnTheServer() {
        Orders.Order o = order(user(), "{\"title\":\"书房\",\"transactionPrice\":500,\"deposit\":100,\"paymentStatus\":1,"
                + "\"customerAddress\":\"书香路1号\",\"appointInstallationTime\":\"2099-06-01\"}");
        OrderCenterActivity list = center();
        // Both the text and the image of a step open the same confirm dialog; confirming 预约安装
        // stores 1.
        click(row(list, 0).findViewById(R.id.prepaid_install_tv));
        assertEquals(Arrays.asList("切换进度", "确定将进度切换为预约安装吗？", "取消", "确定"), sure());
        assertEquals(1, status(o));
        // A successful switch shows no toast, and the row shows the address and appointment time.
        assertNull(toast());
        shows(row(list, 0), "书香路1号", "2099-06-01");

        // a step that is on is taken back, and the appointment time goes with it; a cancelled dialog changes
        // nothing on the server nor on the row, whose next tap asks the same
        click(row(list, 0).findViewById(R.id.prepaid_install_img));
        // Tapping a step that is already on asks to cancel it, and confirming stores 0.
        assertTrue(sure().contains("确定取消预约安装吗？"));
        assertEquals(0, status(o));
        assertFalse(Screen.texts(row(list, 0)).contains("2099-06-01"));
        // Runs twice so the second tap proves a cancelled dialog left the row's state as it was.
        for (int i = 0; i < 2; i++) {
            click(row(list, 0).findViewById(R.id.installing_img));
            assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("确定将进度切换为安装中吗？"));
            click(Screen.dialog().findViewById(R.id.dialog_cancle));
        }
        assertEquals(0, status(o));
        click(row(list, 0).findViewById(R.id.finish_install_tv));
        assertTrue(sure().contains("确定将进度切换为安装完成吗？"));
        // Confirming 安装完成 stores 3 directly, without passing through 2.
        assertEquals(3, status(o));
        assertNull(toast());

        // The install filter now finds this order, and its finish image is drawn from finish_icon.
        choose(list, R.id.install_l, "安装完成");
        assertEquals(1, count(list));
        ImageView done = row(list, 0).findViewById(R.id.finish_install_img);
        assertEquals(R.drawable.finish_icon, shadowOf(done.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deletingAnOrderFromTheListAndFromItsDetails() {
        User u = user();
        // gone is created second, so it is row 0 and is the one deleted.
        Orders.Order kept = order(u, "{\"title\":\"阳台\",\"transactionPrice\":300,\"deposit\":0,\"paymentStatus\":1}");
        Orders.Order gone = order(u, "{\"title\":\"餐厅\",\"transactionPrice\":400,\"deposit\":0,\"paymentStatus\":1}");
        // A voucher tied to gone checks that deleting the order also removes its vouchers on the
        // server.
        Orders.Voucher voucher = new Orders.Voucher();
        voucher.orderId = gone.id;
        server.orders.vouchers.put(server.nextId(), voucher);
        OrderCenterActivity list = center();

        click(row(list, 0).findViewById(R.id.tv_delete));
        assertTrue(sure().contains("确定删除该订单吗？"));
        assertEquals("删除成功", toast());
        assertFalse(server.orders.orders.containsKey(gone.id));
        assertFalse(server.orders.vouchers.containsValue(voucher));
        // The list reloads after deletion, leaving only kept.
        refreshed();
        assertEquals(1, count(list));
        shows(row(list, 0), "阳台");

        click(row(list, 0));
        OrderCenterDetailsActivity details = next(OrderCenterDetailsActivity.class);
        click(details, R.id.order_details_delete);
        assertEquals("删除成功", toast());
        assertTrue(details.isFinishing());
        // Result code 100 from details is the one the list answers by reloading, as the details
        // test shows.
        assertEquals(100, shadowOf(details).getResultCode());
        assertFalse(server.orders.orders.containsKey(kept.id));
    }

    @Test
    public void detailsOpenFromARowAndSaveClientPricesAndStates() {
        Orders.Order o = order(user(), "{\"title\":\"客厅\",\"customerName\":\"张先生\",\"customerPhone\":\"13700000000\","
                + "\"transactionPrice\":2000,\"originalPrice\":2200,\"deposit\":600,\"depositRatio\":30,"
                + "\"paymentStatus\":2,\"installationStatus\":1,\"remarks\":\"周末安装\"}");
        OrderCenterActivity list = center();
        click(row(list, 0));
        OrderCenterDetailsActivity details = next(OrderCenterDetailsActivity.class);
        // Prices are shown as doubles with one decimal, so 2000 appears as 2000.0.
        shows(details.getWindow().getDecorView(), "张先生", "13700000000", "客厅", "周末安装", "订单价格2000.0",
                "预付定金600.0", "已付定金", "预约安装");

        type(details, R.id.order_title_et, "客厅窗帘");
        // Emptying remarks must store an empty string rather than keep the old text.
        type(details, R.id.remark_et, "");
        choose(details, R.id.order_details_type_r, "已付全款");
        choose(details, R.id.order_details_install_r, "安装完成");
        click(details, R.id.order_center_add);
        Intent client = started(ClientManagementActivity.class);
        assertEquals(1, client.getIntExtra("type", 0));
        // Returning request code 102 with the client extras plays the pick made in client
        // management, which was opened with type 1.
        shadowOf(details).receiveResult(client, 102, new Intent().putExtra("clientName", "王女士")
                .putExtra("clientPhone", "13600000000").putExtra("clientAddress", "和平街1号").putExtra("clientId", "77"));
        click(details, R.id.order_gold_r);
        GoldSettingActivity gold = next(GoldSettingActivity.class);
        type(gold, R.id.order_new_price_all_et, "1800");
        type(gold, R.id.prepaid_deposit_et, "900");
        click(gold, R.id.tv_next);
        // Passing the gold screen's own result back to details makes 1800 and 900 replace the
        // stored 2000 and 600.
        shadowOf(details).receiveResult(gold.getIntent(), shadowOf(gold).getResultCode(), shadowOf(gold).getResultIntent());
        shows(details.getWindow().getDecorView(), "王女士", "和平街1号", "订单价格:1800.0", "定金:900.0", "已付全款", "安装完成");

        click(details, R.id.tv_next);
        assertTrue(details.isFinishing());
        assertEquals(100, shadowOf(details).getResultCode());
        // originalPrice and depositRatio keep their values but come back as doubles, 2200 as
        // "2200.0"; both states become 3.
        holds(o, "{\"title\":\"客厅窗帘\",\"remarks\":\"\",\"customerName\":\"王女士\",\"customerId\":\"77\",\"customerPhone\":\"13600000000\","
                + "\"transactionPrice\":\"1800.0\",\"originalPrice\":\"2200.0\",\"deposit\":\"900.0\",\"depositRatio\":\"30.0\",\"paymentStatus\":\"3\",\"installationStatus\":\"3\"}");
        // Playing result 100 to the list makes it reload and show the new title and payment state.
        shadowOf(list).receiveResult(details.getIntent(), 100, null);
        refreshed();
        shows(row(list, 0), "客厅窗帘", "已付全款");
    }

    @Test
    public void vouchersAddedByAlbumAndCameraAndDeletedInThePager() throws Exception {
        Orders.Order o = order(user(), "{\"title\":\"次卧\",\"transactionPrice\":300,\"deposit\":0,\"paymentStatus\":1}");
        click(row(center(), 0));
        click(next(OrderCenterDetailsActivity.class), R.id.order_certificate_r);
        OrderVoucherActivity vouchers = next(OrderVoucherActivity.class);
        refreshed();
        assertEquals("订单凭证", text(vouchers, R.id.tv_title));
        RecyclerView grid = vouchers.findViewById(R.id.order_voucher_rv);
        assertEquals(0, grid.getAdapter().getItemCount());

        // Read permission is granted so the album option goes straight to the pick intent.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(vouchers, R.id.order_voucher_take_photo);
        click(top(vouchers).findViewById(R.id.pop_picture));
        Intent album = nextIntent();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // An 8 by 8 image in app files is returned as the pick; the screen uploads it and the grid
        // then holds one item.
        Uri picked = Uri.fromFile(png(new File(app.getFilesDir(), "voucher.png"), 8, 8));
        shadowOf(vouchers).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        refreshed();
        assertEquals(1, grid.getAdapter().getItemCount());

        // the camera writes the photo where the screen asked; the crop's part is played here too (its stand-in
        // cannot open the camera's content Uri on this JVM), then the cropped photo is uploaded
        installCamera();
        click(vouchers, R.id.order_voucher_take_photo);
        click(top(vouchers).findViewById(R.id.pop_camera));
        Intent shot = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The photo is written into CURTAIN_RESIZE_DIR before the camera result arrives, since the
        // screen reads it from there.
        png(new File(Apiconfig.CURTAIN_RESIZE_DIR, "voucher.jpg"), 8, 8);
        shadowOf(vouchers).receiveResult(shot, Activity.RESULT_OK, null);
        // The crop intent names its output Uri under ucrop.OutputUri; an image is written there
        // and the same Uri is returned.
        Intent crop = started(UCropActivity.class);
        Uri cropped = crop.getParcelableExtra("ucrop.OutputUri");
        png(new File(cropped.getPath()), 8, 8);
        shadowOf(vouchers).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("ucrop.OutputUri", cropped));
        refreshed();
        List<Orders.Voucher> held = new ArrayList<>(server.orders.vouchers.values());
        // Only this order's vouchers count; the second one's path must name a file in the server's
        // file directory.
        held.removeIf(v -> v.orderId != o.id);
        assertEquals(2, held.size());
        assertTrue(new File(server.fileDir, held.get(1).path).isFile());
        assertEquals(2, grid.getAdapter().getItemCount());

        // deleting the last page shows the one before; deleting that closes the pager
        click(row(grid, 1));
        // Grid item 1 opens the pager on the last voucher, whose image must load; 删除 deletes the
        // current page on the server.
        VoucherDetailsActivity pager = next(VoucherDetailsActivity.class);
        assertTrue(loaded(pager.findViewById(R.id.voucher_vp_img)));
        assertEquals("删除", text(pager, R.id.tv_next));
        click(pager, R.id.tv_next);
        assertFalse(server.orders.vouchers.containsKey(held.get(1).id));
        // With one voucher left the pager stays open; deleting that one finishes it, and its
        // result makes the grid reload empty.
        assertFalse(pager.isFinishing());
        click(pager, R.id.tv_next);
        assertFalse(server.orders.vouchers.containsKey(held.get(0).id));
        assertTrue(pager.isFinishing());
        shadowOf(vouchers).receiveResult(pager.getIntent(), shadowOf(pager).getResultCode(), null);
        refreshed();
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void staffWithoutModifyPermissionSeesButCannotChangeTheBossesOrders() {
        User boss = user(), staff = staffOf(boss);
        Orders.Order o = order(boss, "{\"title\":\"主卧\",\"transactionPrice\":500,\"deposit\":0,\"paymentStatus\":1}");
        // Logged in as staff, the list shows the boss's order through the shared company.
        loggedIn(staff.phone);
        OrderCenterActivity list = center();
        assertEquals(1, count(list));

        click(row(list, 0).findViewById(R.id.tv_delete));
        sure();
        // Delete is refused with the permission toast and the order stays on the server.
        assertEquals("没有修改权限", toast());
        assertTrue(server.orders.orders.containsKey(o.id));

        // the install answer reaches the screen: the refusal is shown, the server keeps the state
        click(row(list, 0).findViewById(R.id.installing_tv));
        sure();
        assertEquals(0, status(o));
        // The stored state stays 0, and whatever toast appears is not the permission text.
        assertFalse("没有修改权限".equals(toast()));

        click(row(list, 0));
        OrderCenterDetailsActivity details = next(OrderCenterDetailsActivity.class);
        type(details, R.id.order_title_et, "改名");
        click(details, R.id.tv_next);
        assertEquals("没有修改权限", toast());
        // Saving edits is refused with the same toast; details stays open and the stored title is
        // unchanged.
        assertFalse(details.isFinishing());
        assertEquals("主卧", o.data.get("title").getAsString());
    }

    @Test
    public void withoutANetworkEachRequestClosesWhatItOpenedAndSaysWhy() throws Exception {
        order(user(), "{\"title\":\"客房\",\"transactionPrice\":600,\"originalPrice\":600,\"deposit\":0,\"paymentStatus\":1}");
        OrderCenterActivity list = center();
        click(row(list, 0));
        OrderCenterDetailsActivity details = next(OrderCenterDetailsActivity.class);
        click(details, R.id.order_certificate_r);
        OrderVoucherActivity vouchers = next(OrderVoucherActivity.class);
        refreshed();
        // Everything before this loaded normally; every request after it fails.
        offline();

        // The voucher refresh fails, then the album upload fails too.
        pull(vouchers, R.id.order_voucher_smart);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(vouchers, R.id.order_voucher_take_photo);
        click(top(vouchers).findViewById(R.id.pop_picture));
        Uri picked = Uri.fromFile(png(new File(app.getFilesDir(), "offline.png"), 8, 8));
        fails(() -> shadowOf(vouchers).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(picked)));

        // A failed save leaves details open.
        fails(() -> click(details, R.id.tv_next));
        assertFalse(details.isFinishing());
        pull(list, R.id.order_center_smart);
        // The confirmed delete fails as well, leaving no dialog open.
        fails(() -> {
            click(row(list, 0).findViewById(R.id.tv_delete));
            sure();
        });
    }

    /** A pull to refresh that fails: the spinner stops and the user is told. */
    private static void pull(Activity a, int smart) {
        SmartRefreshLayout layout = a.findViewById(smart);
        fails(() -> {
            // autoRefresh starts the pull as a user would; refreshed() waits for the failing
            // answer.
            layout.autoRefresh();
            refreshed();
        });
        // State None means the refresh indicator stopped instead of spinning on.
        assertEquals(RefreshState.None, layout.getState());
    }

    /** The action's request fails for want of a network: its loading dialog closes and the error is shown. */
    private static void fails(Runnable action) {
        // Clearing toasts first makes the checked toast the one this action caused.
        ShadowToast.reset();
        action.run();
        refreshed();
        assertNull(Screen.dialog());
        // String.valueOf turns a missing toast into "null", so the check fails with a message
        // instead of throwing; the toast is the exception's string, which starts with its class
        // name.
        assertTrue(toast(), String.valueOf(toast()).startsWith("java.net.ConnectException"));
    }
}

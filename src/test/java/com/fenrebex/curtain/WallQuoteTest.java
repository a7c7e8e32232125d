/*
 * Drives the wallpaper and wall-cloth quote screens from the home screen's new-project dialog,
 * through their order sheets, to the orders stored on the stub server. A quote recomputes strips,
 * rolls or area and prices as fields are typed. 下一步 (tv_next) posts the quote as one order whose
 * data JSON holds the totals and a room list, then opens the order sheet. The sheet's rows start
 * other screens whose answers are fed back with receiveResult, and saving rewrites the order's
 * data and its HTML sheet. fromHome sets the shared user field that attachClient later needs.
 */
package com.fenrebex.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrebex.curtain.activity.ExcelActivity;
import com.fenrebex.curtain.activity.MainActivity;
import com.fenrebex.curtain.activity.OrderCenterActivity;
import com.fenrebex.curtain.activity.WallClothActivity;
import com.fenrebex.curtain.activity.WallClothOrderActivity;
import com.fenrebex.curtain.activity.WallPaperActivity;
import com.fenrebex.curtain.activity.WallPaperOrderActivity;
import com.fenrebex.curtain.start.Screen;
import com.fenrebex.curtain.stubserver.Clients;
import com.fenrebex.curtain.stubserver.Orders;
import com.fenrebex.curtain.stubserver.User;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

public class WallQuoteTest extends ScreenTestBase {

    /**
     * Set by fromHome so that attachClient can make the new client belong to the logged-in user.
     */
    private User user;

    /** Home → 新建项目 → the wallpaper (page 1) or wall-cloth (page 2) picture. */
    private <T extends Activity> T fromHome(int page, Class<T> type) {
        user = loggedIn("13800000008");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.new_project_l);
        // The dialog's ViewPager holds the project kinds as child views; tapping the child at the
        // given index starts that kind's quote screen.
        click(((ViewPager) Screen.dialog().findViewById(R.id.new_project_vp)).getChildAt(page));
        return next(type);
    }

    /** Types each (id, text) pair in turn. */
    private static void fill(Activity a, Object... idText) {
        // Arguments alternate view id and text; an odd count indexes past the end, and a wrong
        // type fails the cast.
        for (int i = 0; i < idText.length; i += 2) type(a, (Integer) idText[i], (String) idText[i + 1]);
    }

    /** The texts of the views, space-separated. */
    private static String texts(Activity a, int... ids) {
        // An empty view adds an empty string, so two empty results read as a single space, as
        // wallpaperArithmetic checks.
        return Arrays.stream(ids).mapToObj(id -> text(a, id)).collect(Collectors.joining(" "));
    }

    private View popup(int id) {
        // The latest pop-up window the app has shown, so call it right after the tap that opened
        // it.
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** A row of the 增加计算 / state popup. */
    private void pick(int index) {
        // Row 0 of the add-calculation pop-up adds the extras group; row 1 of the state pop-up is
        // 已付定金.
        click(((ViewGroup) popup(R.id.pop_l)).getChildAt(index).findViewById(R.id.pop_tv_name));
    }

    private static void tab(Activity activity, int list, int index) {
        // Room tabs are RecyclerView children, so only laid-out tabs can be tapped; index 0 is the
        // first room.
        click(((RecyclerView) activity.findViewById(list)).getChildAt(index).findViewById(R.id.sign_tv));
    }

    /**
     * Types the name into the current dialog and confirms it; used both for adding a room and for
     * naming a copy.
     */
    private static void dialogInput(String name) {
        ((TextView) Screen.dialog().findViewById(R.id.dialog_et)).setText(name);
        click(Screen.dialog().findViewById(R.id.dialog_sure));
    }

    private Orders.Order last() {
        // Reduces to the last value in the map's iteration order, taken as the newest order; get
        // throws when there are no orders.
        return server.orders.orders.values().stream().reduce((a, b) -> b).get();
    }

    private static JsonObject room(Orders.Order o, int i) {
        // Type 2 orders keep their rooms under wallpaperRoomList, and any other type under
        // wallClothRoomList.
        return o.data.getAsJsonArray(o.type == 2 ? "wallpaperRoomList" : "wallClothRoomList").get(i).getAsJsonObject();
    }

    /** The stored values, space-separated. */
    private static String json(JsonObject o, String... keys) {
        // Each value is read with getAsString, so a stored number compares in string form such as
        // 1445.5, and a missing key throws.
        return Arrays.stream(keys).map(k -> o.get(k).getAsString()).collect(Collectors.joining(" "));
    }

    private String html(Orders.Order o) throws Exception {
        return new String(Files.readAllBytes(new File(server.fileDir, o.htmlPath).toPath()), "UTF-8");
    }

    /** Taps an order-sheet row and hands back the screen's answer. */
    private void result(Activity sheet, int row, int code, Intent data) {
        click(sheet, row);
        // nextIntent takes the activity the row started, and receiveResult delivers code and data
        // as its answer. The codes these tests use are 101 price, 102 client, 201 title and 202
        // remark.
        shadowOf(sheet).receiveResult(nextIntent(), code, data);
        Screen.settle();
    }

    /** The client picker hands back a client of the server. */
    private void attachClient(Activity sheet, int row) {
        // The client is stored on the server and owned by the quote's user before the picker
        // answer names it under code 102.
        Clients.Client c = new Clients.Client();
        c.id = server.nextId();
        c.createUserId = user.id;
        c.name = "王女士";
        server.clients.clients.put(c.id, c);
        result(sheet, row, 102, new Intent().putExtra("clientName", c.name).putExtra("clientPhone", "13900000001")
                .putExtra("clientAddress", "幸福路1号").putExtra("clientId", String.valueOf(c.id)));
    }

    /** The order centre, then 详情 of the newest order. */
    private <T extends Activity> T reopen(Class<T> type) {
        // After refreshed, the first row's 详情 is opened; the tests rely on that row being the
        // order just saved.
        OrderCenterActivity centre = open(OrderCenterActivity.class);
        refreshed();
        click(((RecyclerView) centre.findViewById(R.id.order_center_rv)).getChildAt(0).findViewById(R.id.tv_detail));
        return next(type);
    }

    /** 0.53 m × 10 m rolls, 0.02 m pattern loss, walls 2.5 m high and 22 m round, 120 a roll. */
    private WallPaperActivity wallpaper() {
        WallPaperActivity paper = fromHome(1, WallPaperActivity.class);
        fill(paper, R.id.wall_paper_width_et, "0.53", R.id.wall_paper_long_et, "10", R.id.wall_paper_flower_et, "0.02",
                R.id.wall_height_et, "2.5", R.id.wall_perimeter_et, "22", R.id.wallpaper_model_et, "WP-01", R.id.volume_price_et, "120");
        return paper;
    }

    @Test
    public void wallpaperQuoteCountsRollsAndPricesRoomsAndPhotosAndOpensItsOrderSheet() throws Exception {
        WallPaperActivity paper = wallpaper();
        int[] results = {R.id.tv_wall_paper_frame, R.id.tv_wall_paper_perimeter, R.id.tv_wall_paper_all, R.id.wallpaper_all_price_et};
        // Strip width is roll width plus pattern loss, 0.55 m. 10 / 2.5 gives 4 strips a roll, 22
        // / (4 × 0.55) = 10 rolls and 10 × 120 = 1200. With no extras, the subtotal is also 1200.
        assertEquals("4.0幅 10.0卷 1200.0元 1200.0元", texts(paper, results));
        click(paper, R.id.add_wallpaper_calculation_btn);
        pick(0);
        fill(paper, R.id.wallpaper_glue_et, "30", R.id.wallpaper_people_et, "200", R.id.wallpaper_other_et, "15.5");
        // Glue 30, labour 200 and other 15.5 add 245.5: 1200 + 245.5 = 1445.5.
        assertEquals("1445.5元", text(paper, R.id.wallpaper_all_price_et));

        // a photo from the album
        File png = png(new File(app.getFilesDir(), "wall.png"), 4, 4);
        // Storage permission is granted first so the picture row opens the album directly. The
        // album answer is the file's URI, and the photo is uploaded with the order.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(paper, R.id.task_wallpaper_photo);
        click(popup(R.id.pop_picture));
        shadowOf(paper).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Screen.settle();

        // the room copied, the copy's walls shortened
        tab(paper, R.id.wall_paper_rv, 0);
        click(popup(R.id.copy_room));
        dialogInput("次卧");
        tab(paper, R.id.wall_paper_rv, 1);
        assertEquals("10.0卷", text(paper, R.id.tv_wall_paper_perimeter));
        type(paper, R.id.wall_perimeter_et, "11");
        assertEquals("4.0幅 5.0卷 600.0元 845.5元", texts(paper, results));

        click(paper, R.id.tv_next);
        Orders.Order o = last();
        assertEquals(2, o.type);
        // Both prices are the room subtotals summed, 1445.5 + 845.5 = 2291. The perimeter is
        // stored as roomWidth, and an unnamed room as 未命名.
        assertEquals("2291.0 2291.0", json(o.data, "originalPrice", "transactionPrice"));
        assertEquals("未命名 WP-01 22.0 2.5 200.0 1445.5", json(room(o, 0), "roomName", "wallpaperModel", "roomWidth", "roomHeight", "humanCost", "subtotalPrice"));
        // The room's photoId must be a key in the server's uploads.
        assertTrue(server.uploads.paths.containsKey(room(o, 0).get("photoId").getAsString()));
        assertEquals("次卧 11.0 845.5", json(room(o, 1), "roomName", "roomWidth", "subtotalPrice"));

        WallPaperOrderActivity sheet = next(WallPaperOrderActivity.class);
        assertEquals("订单价格:2291.0", text(sheet, R.id.wall_paper_order_price));
        // The HTML sheet writes the roll count without a decimal.
        assertTrue(html(o).contains("10卷"));
    }

    @Test
    public void wallpaperOrderSheetSavesClientPriceTitleAndStateAndOpensTheExcel() throws Exception {
        WallPaperActivity paper = wallpaper();
        click(paper, R.id.tv_next);
        WallPaperOrderActivity sheet = next(WallPaperOrderActivity.class);
        Orders.Order o = last();
        attachClient(sheet, R.id.wall_paper_add_or_delete);
        assertEquals(app.getString(R.string.delete_client), text(sheet, R.id.tv_wall_paper_add_delete));
        // Code 101 carries the new order price and deposit (30 % of 1100 = 330); 201 carries the
        // title and 202 the remark.
        result(sheet, R.id.wall_paper_gold_set_r, 101, new Intent().putExtra("orderAll", 1100.0).putExtra("ratio", 30.0).putExtra("deposit", 330.0));
        assertEquals("订单价格:1100.0 定金:330.0", texts(sheet, R.id.wall_paper_order_price, R.id.tv_wall_paper_deposit));
        result(sheet, R.id.wall_paper_title_r, 201, new Intent().putExtra("body", "客厅墙纸"));
        result(sheet, R.id.wall_paper_remark_r, 202, new Intent().putExtra("body", "周末上门"));
        click(sheet, R.id.wall_paper_order_state_r);
        pick(1);
        assertEquals("已付定金", text(sheet, R.id.tv_wall_paper_order_state));

        click(sheet, R.id.btn_save);
        assertEquals("保存成功", toast());
        // After saving, the order's state is 1, and the row-1 state is stored as paymentStatus 2.
        // The title and client also reach the HTML.
        assertEquals(1, o.state);
        assertEquals("王女士 周末上门 1100.0 330.0 2", json(o.data, "customerName", "remarks", "transactionPrice", "deposit", "paymentStatus"));
        assertTrue(html(o).contains("客厅墙纸") && html(o).contains("王女士"));

        click(sheet, R.id.click_to_view_tv);
        Intent excel = nextIntent();
        assertEquals(ExcelActivity.class.getName(), excel.getComponent().getClassName());
        assertTrue(excel.getStringExtra("html").endsWith(o.htmlPath));
        assertEquals("客厅墙纸", excel.getStringExtra("title"));

        // back on the quote, 下一步 updates the same order
        click(sheet, R.id.img_back);
        // The back arrow sets a result on the sheet. Handing it to the quote under code 200 lets
        // the quote keep the order, so the next 下一步 rewrites that order instead of adding one.
        shadowOf(paper).receiveResult(sheet.getIntent(), 200, shadowOf(sheet).getResultIntent());
        type(paper, R.id.volume_price_et, "100");
        click(paper, R.id.tv_next);
        next(WallPaperOrderActivity.class);
        assertEquals(o, last());
        // 10 rolls × 100 replaces the original price, while the title set on the sheet stays.
        assertEquals("1000.0 客厅墙纸", json(o.data, "originalPrice", "title"));
    }

    @Test
    public void reopenedWallpaperQuoteShowsItsRoomAndSavesTheEdits() throws Exception {
        WallPaperActivity paper = wallpaper();
        click(paper, R.id.add_wallpaper_calculation_btn);
        pick(0);
        type(paper, R.id.wallpaper_people_et, "200");
        click(paper, R.id.tv_next);
        click(next(WallPaperOrderActivity.class), R.id.btn_save);
        Orders.Order o = last();

        WallPaperActivity again = reopen(WallPaperActivity.class);
        // Reopened from the order centre, the button reads 保存 and the fields come back from the
        // stored room: 10 rolls × 120 + 200 labour = 1400.
        assertEquals("保存 0.53 22.0 WP-01 200.0 10.0卷 1400.0元", texts(again, R.id.tv_next, R.id.wall_paper_width_et,
                R.id.wall_perimeter_et, R.id.wallpaper_model_et, R.id.wallpaper_people_et, R.id.tv_wall_paper_perimeter, R.id.wallpaper_all_price_et));
        type(again, R.id.wall_perimeter_et, "33");
        // 33 / 2.2 = 15 rolls, so 1800 + 200 = 2000.
        assertEquals("15.0卷 2000.0元", texts(again, R.id.tv_wall_paper_perimeter, R.id.wallpaper_all_price_et));
        click(again, R.id.tv_next);
        // In edit mode 下一步 saves, goes to the order centre and finishes the quote, with no order
        // sheet in between.
        assertEquals(OrderCenterActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals("33.0 2000.0", json(room(o, 0), "roomWidth", "subtotalPrice"));
        assertEquals("2000.0", json(o.data, "originalPrice"));
        assertTrue(html(o).contains("15卷"));
    }

    /** A 5 m × 2.8 m room at 38 a square metre. */
    private WallClothActivity wallCloth() {
        WallClothActivity cloth = fromHome(2, WallClothActivity.class);
        fill(cloth, R.id.house_width_et, "5", R.id.house_height_et, "2.8", R.id.wallcloth_price_et, "38", R.id.wallcloth_model_et, "WC-9");
        return cloth;
    }

    /** A new room 卧室 by area: 12.5 ㎡ at 38, glue 20. */
    private void bedroom(WallClothActivity cloth) {
        click(cloth, R.id.wallcloth_add);
        dialogInput("卧室");
        // The new room is tab 1. Area mode shows the area fields and hides the whole-room ones.
        tab(cloth, R.id.wallcloth_sign_rv, 1);
        click(cloth, R.id.area_model_rb);
        fill(cloth, R.id.wallcloth_area_et, "12.5", R.id.wallcloth_area_price_et, "38");
        click(cloth, R.id.add_wallcloth_calculation_btn);
        pick(0);
        type(cloth, R.id.wallcloth_glue_et, "20");
    }

    @Test
    public void wallClothQuoteByWholeRoomAndByArea() throws Exception {
        WallClothActivity cloth = wallCloth();
        assertEquals(View.GONE, cloth.findViewById(R.id.wallcloth_area_model).getVisibility()); // was shown with whole-room mode
        // Whole-room mode: 5 × 2.8 = 14 ㎡, and × 38 = 532.
        assertEquals("14.0㎡ 532.0元 532.0", texts(cloth, R.id.tv_wallcloth_area, R.id.tv_wallcloth_all, R.id.wallcloth_all_price_et));
        bedroom(cloth);
        assertEquals(View.GONE, cloth.findViewById(R.id.wallcloth_all_model).getVisibility());
        fill(cloth, R.id.wallcloth_people_et, "100", R.id.wallcloth_membrane_et, "50", R.id.wall_other_et, "5");
        // Area mode: 12.5 × 38 = 475. Adding glue 20, labour 100, membrane 50 and other 5 gives
        // 650.
        assertEquals("475.0元 650.0", texts(cloth, R.id.tv_wallcloth_area_all, R.id.wallcloth_all_price_et));

        click(cloth, R.id.tv_next);
        Orders.Order o = last();
        assertEquals(3, o.type);
        // 532 + 650 = 1182. Mode 1 is whole room and 2 is by area, and the membrane entry is
        // stored as baseCost.
        assertEquals("1182.0", json(o.data, "originalPrice"));
        assertEquals("未命名 1 5.0 2.8 38.0 WC-9 532.0", json(room(o, 0), "roomName", "mode", "roomWidth", "roomHeight", "wallClothUnitPrice", "wallClothModel", "subtotalPrice"));
        assertEquals("卧室 2 12.5 38.0 50.0 20.0 100.0 5.0 650.0", json(room(o, 1), "roomName", "mode", "area", "wallClothUnitPrice",
                "baseCost", "glueCost", "humanCost", "otherCost", "subtotalPrice"));
        // This sheet's price label has no colon, unlike the wallpaper sheet's.
        assertEquals("订单价格1182.0", text(next(WallClothOrderActivity.class), R.id.wall_cloth_order_price));
        assertTrue(html(o).contains("12.5㎡"));
    }

    @Test
    public void wallClothOrderSheetSavesAndOpensTheExcel() throws Exception {
        WallClothActivity cloth = wallCloth();
        // 6.35 × 2.9 = 18.41 ㎡ at 45: the app cuts 828.45 to 828.4, and so does the workbook
        fill(cloth, R.id.house_width_et, "6.35", R.id.house_height_et, "2.9", R.id.wallcloth_price_et, "45");
        click(cloth, R.id.tv_next);
        WallClothOrderActivity sheet = next(WallClothOrderActivity.class);
        Orders.Order o = last();
        // The client and title come back through the same codes as on the wallpaper sheet.
        attachClient(sheet, R.id.wall_cloth_add_or_delete);
        result(sheet, R.id.wall_cloth_title_r, 201, new Intent().putExtra("body", "书房墙布"));
        click(sheet, R.id.btn_save);
        assertEquals("保存成功", toast());
        assertEquals(1, o.state);
        assertEquals("王女士", o.data.get("customerName").getAsString());
        assertTrue(html(o).contains("书房墙布") && html(o).contains("<td>45</td><td>828.4</td>"));
        click(sheet, R.id.click_to_view_tv);
        Intent excel = nextIntent();
        assertEquals(ExcelActivity.class.getName(), excel.getComponent().getClassName());
        assertEquals("书房墙布", excel.getStringExtra("title"));
    }

    @Test
    public void reopenedWallClothQuoteShowsEachRoomInItsModeAndSavesTheEdits() throws Exception {
        WallClothActivity cloth = wallCloth();
        bedroom(cloth);
        click(cloth, R.id.tv_next);
        click(next(WallClothOrderActivity.class), R.id.btn_save);
        Orders.Order o = last();

        WallClothActivity again = reopen(WallClothActivity.class);
        // Room 0 comes back in whole-room mode. Tab 1 brings back area mode with its glue: 475 +
        // 20 = 495.
        assertEquals("5.0 14.0㎡ 532.0", texts(again, R.id.house_width_et, R.id.tv_wallcloth_area, R.id.wallcloth_all_price_et));
        tab(again, R.id.wallcloth_sign_rv, 1);
        assertEquals(View.VISIBLE, again.findViewById(R.id.wallcloth_area_model).getVisibility());
        assertEquals("12.5 20.0 495.0", texts(again, R.id.wallcloth_area_et, R.id.wallcloth_glue_et, R.id.wallcloth_all_price_et));
        type(again, R.id.wallcloth_area_et, "10");
        // 10 × 38 = 380, so the room becomes 380 + 20 = 400 and the order 532 + 400 = 932.
        assertEquals("380.0元", text(again, R.id.tv_wallcloth_area_all));
        click(again, R.id.tv_next);
        assertEquals(OrderCenterActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("10.0 400.0", json(room(o, 1), "area", "subtotalPrice"));
        assertEquals("932.0", json(o.data, "originalPrice"));
        assertTrue(html(o).contains("10㎡"));
    }

    @Test
    public void wallpaperArithmetic() {
        loggedIn("13800000008");
        // Started directly with a type extra of 1, skipping the home dialog.
        WallPaperActivity paper = open(WallPaperActivity.class, new Intent(app, WallPaperActivity.class).putExtra("type", 1));
        fill(paper, R.id.wall_paper_width_et, "0.53", R.id.wall_paper_long_et, "10", R.id.wall_paper_flower_et, "0.02",
                R.id.wall_perimeter_et, "22", R.id.volume_price_et, "33.33");
        // nothing is counted without the wall height
        assertEquals(" ", texts(paper, R.id.tv_wall_paper_frame, R.id.tv_wall_paper_perimeter));
        // strips per roll round down, rolls round up, prices round up to one decimal:
        // 10 / 2.6 → 3 strips, 22 / (3 × 0.55) → 14 rolls, 14 × 33.33 = 466.62
        type(paper, R.id.wall_height_et, "2.6");
        // The 0.55 is roll width plus pattern loss, and the room's 466.62 shows as 466.7.
        assertEquals("3.0幅 14.0卷 466.7元", texts(paper, R.id.tv_wall_paper_frame, R.id.tv_wall_paper_perimeter, R.id.tv_wall_paper_all));
        click(paper, R.id.add_wallpaper_calculation_btn);
        pick(0);
        type(paper, R.id.wallpaper_glue_et, "0.05");
        // Extras are added to the already rounded room price and rounded up again: 466.7 + 0.05 =
        // 466.75 → 466.8.
        assertEquals("466.8元", text(paper, R.id.wallpaper_all_price_et));
        click(paper, R.id.add_wallpaper_calculation_btn);
        pick(0);
        // The extras group can be added once per room; deleting it takes its amount back off the
        // subtotal.
        assertEquals("已经添加过该计算组", toast());
        click(paper, R.id.wall_paper_delete);
        assertEquals("466.7元", text(paper, R.id.wallpaper_all_price_et));
        // a roll shorter than the wall gives no whole strip
        type(paper, R.id.wall_paper_long_et, "2");
        // 2 / 2.6 rounds down to 0 strips.
        assertEquals("0.0幅", text(paper, R.id.tv_wall_paper_frame));
    }

    @Test
    public void wallClothArithmetic() {
        loggedIn("13800000008");
        WallClothActivity cloth = open(WallClothActivity.class, new Intent(app, WallClothActivity.class).putExtra("type", 1));
        // a size begun with its point reads 0.
        type(cloth, R.id.house_width_et, ".");
        assertEquals("0.", text(cloth, R.id.house_width_et));
        // the area is cut to two decimals and the price to one: 3.33 × 2.75 = 9.1575, 9.15 × 10.5 = 96.075
        fill(cloth, R.id.house_width_et, "3.33", R.id.house_height_et, "2.75", R.id.wallcloth_price_et, "10.5");
        assertEquals("9.15㎡ 96.0元", texts(cloth, R.id.tv_wallcloth_area, R.id.tv_wallcloth_all));
        // the subtotal rounds up
        click(cloth, R.id.add_wallcloth_calculation_btn);
        pick(0);
        type(cloth, R.id.wall_other_et, "0.01");
        // 96.0 + 0.01 = 96.01, which rounds up to 96.1.
        assertEquals("96.1", text(cloth, R.id.wallcloth_all_price_et));
        // switching the mode drops the room's entries
        click(cloth, R.id.area_model_rb);
        // Leaving whole-room mode clears the subtotal and removes every extras row.
        assertEquals("", text(cloth, R.id.wallcloth_all_price_et));
        assertEquals(0, ((ViewGroup) cloth.findViewById(R.id.wallcloth_calculation_l)).getChildCount());
        fill(cloth, R.id.wallcloth_area_et, "7.77", R.id.wallcloth_area_price_et, "3.3");
        // 7.77 × 3.3 = 25.641, cut to 25.6. With no extras, the subtotal equals it.
        assertEquals("25.6元 25.6", texts(cloth, R.id.tv_wallcloth_area_all, R.id.wallcloth_all_price_et));
        click(cloth, R.id.wallcloth_model_rb);
        // Back in whole-room mode, the area field is cleared and the area block hidden.
        assertEquals("", text(cloth, R.id.wallcloth_area_et));
        assertEquals(View.GONE, cloth.findViewById(R.id.wallcloth_area_model).getVisibility());
        // sizes are multiplied in decimal: 0.7 × 3 is 2.1 ㎡, not cut to 2.09
        fill(cloth, R.id.house_width_et, "0.7", R.id.house_height_et, "3");
        // In double arithmetic 0.7 × 3 is 2.0999999999999996, which a two-decimal cut would turn
        // into 2.09.
        assertEquals("2.1㎡", text(cloth, R.id.tv_wallcloth_area));
    }

    /** Leaves the order sheet with the back key, unsaved, and hands its answer to the quote. */
    private static void backFrom(Activity sheet, Activity quote) {
        // The sheet's result code and intent, whatever the back key left, reach the quote just as
        // an activity result would.
        sheet.onBackPressed();
        shadowOf(quote).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        Screen.settle();
    }

    @Test
    public void aQuoteSavedAgainAfterTheSheetIsLeftUnsavedStaysOneBudget() {
        WallPaperActivity paper = wallpaper();
        // Counted once for both quotes: each makes one order on its first 下一步 and none on the
        // second.
        int orders = server.orders.orders.size();
        click(paper, R.id.tv_next);
        Orders.Order o = last();
        backFrom(next(WallPaperOrderActivity.class), paper);
        type(paper, R.id.volume_price_et, "100");
        click(paper, R.id.tv_next);
        next(WallPaperOrderActivity.class);
        assertEquals(orders + 1, server.orders.orders.size());
        // The first order now holds the second pass's price, 10 rolls × 100.
        assertEquals("1000.0", json(o.data, "originalPrice"));

        WallClothActivity cloth = wallCloth();
        click(cloth, R.id.tv_next);
        o = last();
        backFrom(next(WallClothOrderActivity.class), cloth);
        type(cloth, R.id.wallcloth_price_et, "40");
        click(cloth, R.id.tv_next);
        next(WallClothOrderActivity.class);
        assertEquals(orders + 2, server.orders.orders.size());
        // 14 ㎡ × 40 = 560.
        assertEquals("560.0", json(o.data, "originalPrice"));
    }

    @Test
    public void aSaveWithoutNetworkClosesTheWaitAndSaysSo() throws Exception {
        WallPaperActivity paper = wallpaper();
        WallClothActivity cloth = wallCloth();
        int orders = server.orders.orders.size();
        // With the server unreachable, each quote's 下一步 must close its waiting dialog and show the
        // connection error as a toast.
        offline();
        for (Activity quote : new Activity[]{paper, cloth}) {
            // Reset so toast() sees only this quote's message.
            ShadowToast.reset();
            click(quote, R.id.tv_next);
            assertNull(Screen.dialog());
            assertTrue(toast(), toast().startsWith("java.net.ConnectException"));
        }
        // No order reached the server.
        assertEquals(orders, server.orders.orders.size());
    }
}

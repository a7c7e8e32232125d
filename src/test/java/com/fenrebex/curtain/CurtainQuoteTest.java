/*
 * Robolectric screen tests for the curtain quote page: quoting by width, by panels and by area,
 * window shapes, rooms kept as tabs, room photos, discount and extra-set arithmetic with its
 * rounding, and saving or reopening a budget. Each test logs a phone in, reaches CurtainActivity
 * through the home page's new-project dialog, types values and checks the computed labels and
 * total. It then saves with tv_next and reads the order the stub server stored as JSON. Rooms are
 * named tabs in sign_rv, pop windows are read from the latest one the application showed, and
 * dialogs come from Screen.dialog.
 */
package com.fenrebex.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenrebex.curtain.activity.CurtainActivity;
import com.fenrebex.curtain.activity.MainActivity;
import com.fenrebex.curtain.activity.OrderActivity;
import com.fenrebex.curtain.activity.OrderCenterActivity;
import com.fenrebex.curtain.activity.SeePhotoActivity;
import com.fenrebex.curtain.api.NetServer;
import com.fenrebex.curtain.bean.CurtainBean;
import com.fenrebex.curtain.config.Config;
import com.fenrebex.curtain.config.NetConfig;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.dialog.NewProjectDialog;
import com.fenrebex.curtain.start.Screen;
import com.fenrebex.curtain.stubserver.Orders;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CurtainQuoteTest extends ScreenTestBase {

    /** Home → new project → the curtain page of the dialog, as a logged-in user gets there. */
    private CurtainActivity newQuote(String phone) {
        // The new-project dialog holds a three-page pager; tapping its first child opens the
        // curtain page with type 1, whose button reads 下一步 rather than the 保存 of a reopened quote.
        loggedIn(phone);
        click(open(MainActivity.class), R.id.new_project_l);
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof NewProjectDialog);
        ViewPager pager = dialog.findViewById(R.id.new_project_vp);
        assertEquals(3, pager.getAdapter().getCount());
        click(pager.getChildAt(0));
        CurtainActivity curtain = next(CurtainActivity.class);
        assertEquals(1, curtain.getIntent().getIntExtra("type", 0));
        assertEquals("下一步", text(curtain, R.id.tv_next));
        return curtain;
    }

    private static void fill(Activity a, Object... idsAndTexts) {
        // Arguments alternate between a view id and the text to type, so an odd count fails with
        // an index error and a swapped pair with a ClassCastException; fields are typed in the
        // order given.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            type(a, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
        }
    }

    /** Width 3 m, fullness 2, cloth A1 at 50 and sheer S1 at 20, hooks at 0.5 and track at 30. */
    private static void widthQuote(CurtainActivity a) {
        fill(a, R.id.one_width_et, "3", R.id.curtain_height_et, "2.7", R.id.curtain_times_et, "2",
                R.id.cloth_type_et, "A1", R.id.cloth_price_et, "50", R.id.yarn_type_et, "S1", R.id.yarn_price_et, "20");
        // The hook group is added before its price fields are filled, since those fields belong to
        // the group.
        addGroup(a, "钩式组");
        fill(a, R.id.hook_price_et, "0.5", R.id.track_price_et, "30");
    }

    private static View popup(Activity a, int id) {
        // Only the latest pop window the application showed is read; an id of 0 returns its whole
        // content view, which lets a test list every row's text.
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        return id == 0 ? pop.getContentView() : pop.getContentView().findViewById(id);
    }

    private static View row(ViewGroup rows, int id, String text) {
        // Returns the first child whose TextView with this id has exactly this text; every child
        // must hold such a view, otherwise getText throws on null. The AssertionError lists all
        // texts found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(id);
            if (row.getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no " + text + " in " + Screen.texts(rows));
    }

    private static void addGroup(CurtainActivity a, String name) {
        // Groups are chosen by name from the add-calculation pop window.
        click(a, R.id.add_calculation_btn);
        click(row((ViewGroup) popup(a, R.id.pop_l), R.id.pop_tv_name, name));
    }

    private static List<String> tabs(CurtainActivity a) {
        return Screen.texts(a.findViewById(R.id.sign_rv));
    }

    private static void tapTab(CurtainActivity a, String name) {
        // A tab is tapped by its exact room name.
        click(row(a.findViewById(R.id.sign_rv), R.id.sign_tv, name));
    }

    private static void confirm(String name) {
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof CurtainDialog);
        // With a null name the dialog's text is left alone, so the same helper confirms leave,
        // delete and permission prompts; add, rename and copy type a name into dialog_et first.
        if (name != null) {
            ((TextView) dialog.findViewById(R.id.dialog_et)).setText(name);
        }
        click(dialog.findViewById(R.id.dialog_sure));
    }

    /** Adds a room, or with the room's name, taps the selected room and a row of its popup. */
    private static void room(CurtainActivity a, String room, int action, String name) {
        // action is read only when a room name is given; adding a room passes 0.
        if (room == null) {
            click(a, R.id.curtain_add);
        } else {
            tapTab(a, room);
            click(popup(a, action));
        }
        confirm(name);
    }

    private Orders.Order lastOrder() {
        // Takes the last entry in the orders map's iteration order, which these tests treat as the
        // order saved most recently.
        return new ArrayList<>(server.orders.orders.values()).get(server.orders.orders.size() - 1);
    }

    private static JsonObject room(Orders.Order order, int i) {
        // Rooms are saved in tab order in curtainRoomList, so index 0 is the first tab.
        return order.data.getAsJsonArray("curtainRoomList").get(i).getAsJsonObject();
    }

    private static List<Integer> materialIds(JsonObject room) {
        List<Integer> ids = new ArrayList<>();
        // The ids are collected in the order the room saved its materials, so comparisons with
        // List.of also check that order.
        for (JsonElement m : room.getAsJsonArray("materialList")) {
            ids.add(m.getAsJsonObject().get("materialId").getAsInt());
        }
        return ids;
    }

    @Test
    public void quoteByWidthWithClothSheerAndHookGroup() {
        CurtainActivity a = newQuote("13800000001");
        widthQuote(a);
        // 3 m × fullness 2 = 6.0 m of material; cloth 6 × 50 = 300, sheer 6 × 20 = 120.
        assertEquals("6.0米", text(a, R.id.tv_material));
        assertEquals("300.0元", text(a, R.id.tv_cloth_price));
        assertEquals("120.0元", text(a, R.id.tv_yarn_price));
        // hooks: 6 m × 0.5 × 2 layers × 6 a metre; track: 3 m × 30 × 2 layers
        assertEquals("36.0元", text(a, R.id.tv_hook));
        assertEquals("180.0元", text(a, R.id.tv_track));
        // 300 + 120 + 36 + 180 = 636.
        assertEquals("636.0", text(a, R.id.all_price_et));

        // a group is added once; deleting it takes its prices out of the total and the budget
        addGroup(a, "钩式组");
        // Adding the same group a second time is refused with a toast.
        assertEquals("已经添加过该计算组", toast());
        click(a, R.id.hook_delete);
        // 636 − 36 − 180 = 420.
        assertEquals("420.0", text(a, R.id.all_price_et));
        click(a, R.id.tv_next);
        // With the hook group gone only materials 1 and 2 are saved.
        assertEquals(List.of(1, 2), materialIds(room(lastOrder(), 0)));
    }

    @Test
    public void quoteByPanelsNeedsTheRollWidth() {
        CurtainActivity a = newQuote("13800000002");
        // buy_height switches to buying by panels, which needs the roll width before a save.
        click(a, R.id.buy_height);
        fill(a, R.id.one_width_et, "4.2", R.id.curtain_height_et, "2.75", R.id.curtain_times_et, "2",
                R.id.flower_loss_et, "0.15", R.id.cloth_price_et, "40");
        int orders = server.orders.orders.size();
        click(a, R.id.tv_next);
        assertEquals("请输入门幅", toast());
        // The refused save stored no order.
        assertEquals(orders, server.orders.orders.size());

        // 4.2 × 2 / 2.8 → exactly 3 panels of 2.75 m, plus 0.15 m pattern loss each
        type(a, R.id.door_width_et, "2.8");
        assertEquals("3", text(a, R.id.tv_door_width));
        assertEquals("8.25米", text(a, R.id.tv_material));
        // 3 × (2.75 + 0.15) = 8.7 m; × 40 = 348.
        assertEquals("8.7米", text(a, R.id.tv_all_material));
        assertEquals("8.70米", text(a, R.id.tv_loss));
        assertEquals("348.0元", text(a, R.id.tv_cloth_price));
        assertEquals("348.0", text(a, R.id.all_price_et));
        click(a, R.id.tv_next);
        JsonObject room = room(lastOrder(), 0);
        // Panels are stored as calculationMethod 2, with the roll width as gateWidth.
        assertEquals(2, room.get("calculationMethod").getAsInt());
        assertEquals(2.8, room.get("gateWidth").getAsDouble(), 0);
        assertEquals(348.0, room.get("subtotalPrice").getAsDouble(), 0);
    }

    @Test
    public void quoteByArea() {
        CurtainActivity a = newQuote("13800000003");
        click(a, R.id.square);
        // By area the window picture is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.window_bg).getVisibility());
        fill(a, R.id.square_width_et, "4", R.id.square_height_et, "2.5", R.id.cloth_price_et, "35");
        // 4 × 2.5 = 10 ㎡; × 35 = 350.
        assertEquals("10.0㎡", text(a, R.id.tv_square));
        assertEquals("350.0元", text(a, R.id.tv_cloth_price));
        assertEquals("350.0", text(a, R.id.all_price_et));
        // by area only the other-costs group is offered
        click(a, R.id.add_calculation_btn);
        assertEquals(List.of("其他组", "取消"), Screen.texts(popup(a, 0)));
        click(row((ViewGroup) popup(a, R.id.pop_l), R.id.pop_tv_name, "其他组"));
        type(a, R.id.other_install_et, "100");
        // 350 + 100 installation = 450.
        assertEquals("450.0", text(a, R.id.all_price_et));
        // leaving asks first
        click(a, R.id.img_back);
        confirm(null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void windowTypesAddUpTheirSides() {
        CurtainActivity a = newQuote("13800000010");
        click(a, R.id.fly_rb);
        fill(a, R.id.fly_width_a_et, "1.1", R.id.fly_width_b_et, "2.2", R.id.fly_width_c_et, "0.5");
        // 1.1 + 2.2 + 0.5 = 3.8; with no fullness typed the material equals the width.
        assertEquals("3.8米", text(a, R.id.tv_fly_all_width));
        assertEquals("3.8米", text(a, R.id.tv_material));
        click(a, R.id.l_rb);
        // Switching shape clears the previous shape's fields.
        assertEquals("", text(a, R.id.fly_width_a_et));
        fill(a, R.id.l_width_a_et, "1.2", R.id.l_width_b_et, "0.8");
        assertEquals("2.0米", text(a, R.id.tv_l_all_width));
        assertEquals("2.0米", text(a, R.id.tv_material));
        click(a, R.id.u_rb);
        fill(a, R.id.u_perimeter_et, "4", R.id.curtain_times_et, "1.5");
        // Perimeter 4 × fullness 1.5 = 6.0 m.
        assertEquals("6.0米", text(a, R.id.tv_material));
    }

    @Test
    public void roomsAreAddedRenamedCopiedAndDeleted() {
        CurtainActivity a = newQuote("13800000004");
        // No fullness is typed, so the room totals 3 × 50 = 150.
        fill(a, R.id.one_width_et, "3", R.id.cloth_price_et, "50");
        assertEquals(List.of("未命名"), tabs(a));
        // An empty name is refused and the dialog stays open, so the next confirm names the room
        // in that same dialog.
        room(a, null, 0, "");
        assertEquals("请输入房间名称", toast());
        confirm("卧室");
        assertEquals(List.of("未命名", "卧室"), tabs(a));

        room(a, "未命名", R.id.update_room, "客厅");
        // Renaming keeps the tab in place; the copy is appended after the existing rooms.
        room(a, "客厅", R.id.copy_room, "客厅2");
        assertEquals(List.of("客厅", "卧室", "客厅2"), tabs(a));

        // the copy carries the room's measures and prices; the new room starts empty
        tapTab(a, "客厅2");
        assertEquals("3.0", text(a, R.id.one_width_et));
        assertEquals("150.0", text(a, R.id.all_price_et));
        tapTab(a, "卧室");
        assertEquals("", text(a, R.id.one_width_et));
        assertEquals("0.0", text(a, R.id.all_price_et));

        // deleting the selected room selects the one after it
        room(a, "卧室", R.id.delete_room, null);
        assertEquals(List.of("客厅", "客厅2"), tabs(a));
        assertEquals("3.0", text(a, R.id.one_width_et));
        click(a, R.id.tv_next);
        assertEquals("客厅2", room(lastOrder(), 1).get("roomName").getAsString());
        // Two rooms of 150 each give 300.
        assertEquals(300.0, lastOrder().data.get("originalPrice").getAsDouble(), 0);
    }

    @Test
    public void roomPhotoFromAlbumAndCamera() throws Exception {
        CurtainActivity a = newQuote("13800000005");
        File photo = new File(app.getFilesDir(), "window.png");
        png(photo, 40, 20);

        // album: storage permission first, then the picker
        click(a, R.id.take_photo);
        click(popup(a, R.id.pop_picture));
        // Without the storage permission the album choice shows a prompt, which confirm closes
        // before the permission is granted.
        confirm(null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.take_photo);
        click(popup(a, R.id.pop_picture));
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        int uploads = server.uploads.paths.size();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Screen.settle();
        // Picking the file uploads it once.
        assertEquals(uploads + 1, server.uploads.paths.size());
        click(a, R.id.img_photo);
        Intent see = nextIntent();
        assertEquals(SeePhotoActivity.class.getName(), see.getComponent().getClassName());
        // Tapping the thumbnail opens the photo viewer with the picked file's path.
        assertEquals(photo.getPath(), see.getStringExtra("uriPhoto"));

        // camera: the shot is cropped square by the crop screen, then uploaded
        installCamera();
        click(a, R.id.take_photo);
        click(popup(a, R.id.pop_camera));
        Intent shot = nextIntent();
        // The camera result brings no image, so the 40×20 PNG is written to the Uri the app placed
        // in EXTRA_OUTPUT before the result is delivered.
        writePng(app.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 40, 20);
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, null);
        // The crop intent is peeked before Screen.next takes the crop screen, because
        // receiveResult has to be given the intent the page started.
        Intent cropping = shadowOf(app).peekNextStartedActivity();
        Activity crop = Screen.next();
        shadowOf(a).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Screen.settle();
        assertEquals(uploads + 2, server.uploads.paths.size());
        // The key at index uploads + 1 is taken as the camera upload, and the room must save it as
        // its photoId.
        String last = new ArrayList<>(server.uploads.paths.keySet()).get(uploads + 1);
        Bitmap cropped = BitmapFactory.decodeFile(new File(server.fileDir, server.uploads.path(last)).getPath());
        // 40×20 cropped square keeps the shorter side, 20×20.
        assertEquals("20×20", cropped.getWidth() + "×" + cropped.getHeight());

        click(a, R.id.tv_next);
        assertEquals(last, room(lastOrder(), 0).get("photoId").getAsString());
    }

    @Test
    public void savingStoresTheBudgetAndLaterUpdatesIt() {
        CurtainActivity a = newQuote("13800000006");
        widthQuote(a);
        int orders = server.orders.orders.size();
        click(a, R.id.tv_next);
        assertEquals(orders + 1, server.orders.orders.size());
        Orders.Order order = lastOrder();
        Intent sheet = nextIntent();
        assertEquals(OrderActivity.class.getName(), sheet.getComponent().getClassName());
        // The order sheet opens with the new order's id.
        assertEquals(order.id, sheet.getLongExtra("orderId", 0));
        assertEquals(636.0, order.data.get("originalPrice").getAsDouble(), 0);
        JsonObject room = room(order, 0);
        assertEquals(636.0, room.get("subtotalPrice").getAsDouble(), 0);
        // With the hook group the room saves materials 1, 2, 8 and 9.
        assertEquals(List.of(1, 2, 8, 9), materialIds(room));
        assertEquals("A1", room.get("clothType").getAsString());

        // back from the order sheet, the next save changes the same budget
        shadowOf(a).receiveResult(sheet, 200, new Intent().putExtra("orderId", order.id));
        type(a, R.id.cloth_price_et, "60");
        // Cloth 6 × 60 = 360 instead of 300, so 636 + 60 = 696.
        assertEquals("696.0", text(a, R.id.all_price_et));
        click(a, R.id.tv_next);
        assertEquals(orders + 1, server.orders.orders.size());
        assertEquals(696.0, order.data.get("originalPrice").getAsDouble(), 0);
        // updateBudgetType 1 is what a save after returning from the order sheet stores.
        assertEquals(1, order.data.get("updateBudgetType").getAsInt());
        assertEquals(OrderActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** The stored order as BudgetRecordActivity and OrderCenterActivity read it and pass it on. */
    private CurtainBean stored(long id) {
        // A separate Retrofit client reads the order back from the stub server with the saved
        // token; the body is built by hand as {"orderId":"<id>"}, with the id as a string.
        NetServer api = new Retrofit.Builder().baseUrl(NetConfig.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(NetServer.class);
        Object data = api.clientBudgetDetail(Config.TOKEN, RequestBody.create(MediaType.parse("application/json"),
                "{\"orderId\":\"" + id + "\"}")).blockingFirst().getData();
        // getData is typed Object, so it is written back to JSON and read as a CurtainBean, the
        // form the page takes in its "curtain" extra; blockingFirst waits for the single response.
        return new Gson().fromJson(new Gson().toJson(data), CurtainBean.class);
    }

    @Test
    public void reopeningAStoredQuoteFillsEveryRoomBack() {
        CurtainActivity a = newQuote("13800000007");
        widthQuote(a);
        addGroup(a, "折扣组");
        type(a, R.id.fit_discount_et, "75");
        // Fitting 36 + 180 = 216 at 75% is 162, so 636 − 216 + 162 = 582.
        assertEquals("582.0", text(a, R.id.all_price_et));
        room(a, null, 0, "卧室");
        tapTab(a, "卧室");
        click(a, R.id.buy_height);
        // 3 × 2 / 2.8 ≈ 2.14, rounded up to 3 panels of 2.7 m = 8.1 m; × 40 = 324.
        fill(a, R.id.one_width_et, "3", R.id.curtain_height_et, "2.7", R.id.curtain_times_et, "2",
                R.id.door_width_et, "2.8", R.id.cloth_price_et, "40");
        click(a, R.id.tv_next);
        Orders.Order order = lastOrder();

        CurtainActivity again = open(CurtainActivity.class, new Intent(app, CurtainActivity.class)
                .putExtra("curtain", stored(order.id)).putExtra("type", 2));
        assertEquals("保存", text(again, R.id.tv_next));
        assertEquals(List.of("未命名", "卧室"), tabs(again));
        assertEquals("3.0", text(again, R.id.one_width_et));
        assertEquals("A1", text(again, R.id.cloth_type_et));
        assertEquals("0.5", text(again, R.id.hook_price_et));
        assertEquals("75", text(again, R.id.fit_discount_et));
        assertEquals("162.0元", text(again, R.id.tv_fit_discount));
        assertEquals("582.0", text(again, R.id.all_price_et));
        tapTab(again, "卧室");
        assertEquals("2.8", text(again, R.id.door_width_et));
        assertEquals("324.0", text(again, R.id.all_price_et));

        // saving goes to the stored order, renders its quote and opens the order centre
        type(again, R.id.cloth_price_et, "50");
        click(again, R.id.tv_next);
        // 8.1 × 50 = 405.
        assertEquals(405.0, room(order, 1).get("subtotalPrice").getAsDouble(), 0);
        // updateBudgetType 2 is stored for a save from a reopened quote, which also renders
        // excelPath and closes the page.
        assertEquals(2, order.data.get("updateBudgetType").getAsInt());
        assertNotNull(order.excelPath);
        assertEquals(OrderCenterActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void roundingMaterialDownLineItemsHalfUpTotalsUp() {
        CurtainActivity a = newQuote("13800000008");
        fill(a, R.id.one_width_et, "1.237", R.id.cloth_price_et, "2", R.id.yarn_price_et, "1");
        // material cut to the centimetre, each line to one decimal half up
        assertEquals("1.23米", text(a, R.id.tv_material));
        assertEquals("2.5元", text(a, R.id.tv_cloth_price));
        assertEquals("1.2元", text(a, R.id.tv_yarn_price));
        assertEquals("3.7", text(a, R.id.all_price_et));
        // the total goes up to the next tenth: 3.7 × 90% = 3.33 → 3.4, three sets 9.99 → 10.0
        addGroup(a, "折扣组");
        type(a, R.id.cloth_discount_et, "90");
        assertEquals("3.4元", text(a, R.id.tv_cloth_discount));
        assertEquals("3.4", text(a, R.id.all_price_et));
        type(a, R.id.attach_et, "2");
        assertEquals("10.0", text(a, R.id.all_price_et));
        // width and fullness are multiplied in decimal: 0.7 × 3 is 2.1 m, not cut to 2.09
        fill(a, R.id.one_width_et, "0.7", R.id.curtain_times_et, "3");
        assertEquals("2.1米", text(a, R.id.tv_material));
        // no binary tail pushes a line or the total: 2.05 × 3 is 6.15 → 6.2, 42.6 + 47.2 is 89.8, not 89.9
        CurtainActivity b = newQuote("13800000108");
        fill(b, R.id.one_width_et, "2.05", R.id.curtain_times_et, "1", R.id.cloth_price_et, "3");
        assertEquals("6.2元", text(b, R.id.tv_cloth_price));
        fill(b, R.id.one_width_et, "2", R.id.cloth_price_et, "21.3", R.id.yarn_price_et, "23.6");
        assertEquals("89.8", text(b, R.id.all_price_et));
    }

    /** Shows a new room, then the first one again. */
    private static void leaveAndComeBack(CurtainActivity a) {
        // Naming the new room 房间 plus the tab count keeps names unique across calls; returning to
        // tab 0 makes the page reload that room's stored fields, which the callers then check.
        String name = "房间" + tabs(a).size();
        room(a, null, 0, name);
        tapTab(a, name);
        tapTab(a, tabs(a).get(0));
    }

    @Test
    public void discountsApplyPerGroupAndExtraSetsMultiplyTheTotal() {
        CurtainActivity a = newQuote("13800000009");
        fill(a, R.id.one_width_et, "2", R.id.curtain_times_et, "2", R.id.cloth_price_et, "10", R.id.yarn_price_et, "5");
        addGroup(a, "钩式组");
        fill(a, R.id.hook_price_et, "1", R.id.track_price_et, "10");
        addGroup(a, "软配组");
        type(a, R.id.pillow_et, "50");
        addGroup(a, "其他组");
        type(a, R.id.other_work_et, "30");
        // cloth 40 + 20, accessories 48 + 40, soft 50, other 30
        assertEquals("228.0", text(a, R.id.all_price_et));

        addGroup(a, "折扣组");
        fill(a, R.id.fit_discount_et, "75", R.id.soft_discount_et, "80");
        // Fitting (48 + 40) × 75% = 66; soft 50 × 80% = 40; 60 + 66 + 40 + 30 = 196.
        assertEquals("66.0元", text(a, R.id.tv_fit_discount));
        assertEquals("40.0元", text(a, R.id.tv_soft_discount));
        assertEquals("196.0", text(a, R.id.all_price_et));
        // a discount left empty stays full price when the room is shown again
        leaveAndComeBack(a);
        assertEquals("196.0", text(a, R.id.all_price_et));

        // a discount begun with its point reads 0.
        type(a, R.id.cloth_discount_et, ".");
        assertEquals("0.", text(a, R.id.cloth_discount_et));
        type(a, R.id.cloth_discount_et, "90");
        // (40 + 20) × 90% = 54; 54 + 66 + 40 + 30 = 190.
        assertEquals("54.0元", text(a, R.id.tv_cloth_discount));
        assertEquals("190.0", text(a, R.id.all_price_et));
        // two extra sets: three times the whole; other costs are never discounted
        type(a, R.id.attach_et, "2");
        // 190 × 3 = 570.
        assertEquals("570.0", text(a, R.id.all_price_et));
        // a cleared discount is full price again, also when the room is shown again
        type(a, R.id.cloth_discount_et, "");
        // 196 × 3 = 588.
        assertEquals("588.0", text(a, R.id.all_price_et));
        leaveAndComeBack(a);
        assertEquals("", text(a, R.id.cloth_discount_et));
        assertEquals("2", text(a, R.id.attach_et));
        assertEquals("588.0", text(a, R.id.all_price_et));
    }

    @Test
    public void clearedFieldsLeaveNothingBehindInTheRoom() {
        CurtainActivity a = newQuote("13800000011");
        fill(a, R.id.one_width_et, "3", R.id.cloth_type_et, "A1", R.id.cloth_price_et, "50");
        addGroup(a, "配布组");
        fill(a, R.id.with_cloth_et, "W1", R.id.with_cloth_num_et, "2", R.id.with_cloth_price_et, "10");
        // 150 + 2 × 10 = 170.
        assertEquals("170.0", text(a, R.id.all_price_et));
        // models and a count cleared while the price stays: the amount goes, also when the room is shown again
        fill(a, R.id.cloth_type_et, "", R.id.with_cloth_et, "", R.id.with_cloth_num_et, "");
        assertEquals("150.0", text(a, R.id.all_price_et));
        leaveAndComeBack(a);
        assertEquals("", text(a, R.id.with_cloth_num_et));
        assertEquals("150.0", text(a, R.id.all_price_et));
        click(a, R.id.tv_next);
        List<String> materials = new ArrayList<>();
        for (JsonElement m : room(lastOrder(), 0).getAsJsonArray("materialList")) {
            JsonObject o = m.getAsJsonObject();
            materials.add(o.get("materialId") + " " + o.get("productModel") + " " + o.get("consumption") + " " + o.get("unitPrice"));
        }
        // Both materials stay in the saved list with empty models and a consumption of 0.0, while
        // their unit prices are kept.
        assertEquals(List.of("1 \"\" 0.0 50.0", "3 \"\" 0.0 10.0"), materials);
    }

    @Test
    public void aSaveWithoutNetworkClosesTheWaitAndSaysSo() throws Exception {
        CurtainActivity a = newQuote("13800000012");
        fill(a, R.id.one_width_et, "3", R.id.cloth_price_et, "50");
        int orders = server.orders.orders.size();
        offline();
        // After offline the save fails: the wait dialog is gone, the toast carries the connection
        // exception and no order is stored.
        click(a, R.id.tv_next);
        assertNull(Screen.dialog());
        assertTrue(toast(), toast().startsWith("java.net.ConnectException"));
        assertEquals(orders, server.orders.orders.size());
    }
}

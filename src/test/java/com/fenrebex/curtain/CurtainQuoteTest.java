package com.fenrebex.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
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
        loggedIn(phone);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.new_project_l);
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

    /** Width 3 m, fullness 2, cloth A1 at 50 and sheer S1 at 20, hooks at 0.5 and track at 30. */
    private static void widthQuote(CurtainActivity a) {
        type(a, R.id.one_width_et, "3");
        type(a, R.id.curtain_height_et, "2.7");
        type(a, R.id.curtain_times_et, "2");
        type(a, R.id.cloth_type_et, "A1");
        type(a, R.id.cloth_price_et, "50");
        type(a, R.id.yarn_type_et, "S1");
        type(a, R.id.yarn_price_et, "20");
        addGroup(a, "钩式组");
        type(a, R.id.hook_price_et, "0.5");
        type(a, R.id.track_price_et, "30");
    }

    private static PopupWindow popup(Activity a) {
        return shadowOf(a.getApplication()).getLatestPopupWindow();
    }

    /** Picks a group in the add-group popup by its shown name. */
    private static void addGroup(CurtainActivity a, String name) {
        click(a, R.id.add_calculation_btn);
        ViewGroup rows = popup(a).getContentView().findViewById(R.id.pop_l);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.pop_tv_name);
            if (row.getText().toString().equals(name)) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no group " + name + " in " + Screen.texts(rows));
    }

    private static List<String> tabs(CurtainActivity a) {
        return Screen.texts(a.findViewById(R.id.sign_rv));
    }

    private static void tapTab(CurtainActivity a, String name) {
        ViewGroup rv = a.findViewById(R.id.sign_rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tab = rv.getChildAt(i).findViewById(R.id.sign_tv);
            if (tab.getText().toString().equals(name)) {
                click(tab);
                return;
            }
        }
        throw new AssertionError("no room " + name + " in " + tabs(a));
    }

    /** The room popup of the selected room, then one of its rows; a name goes into the dialog that follows. */
    private static void roomAction(CurtainActivity a, String room, int action, String name) {
        tapTab(a, room);
        click(popup(a).getContentView().findViewById(action));
        Dialog dialog = Screen.dialog();
        if (name != null) {
            ((TextView) dialog.findViewById(R.id.dialog_et)).setText(name);
        }
        click(dialog.findViewById(R.id.dialog_sure));
    }

    private static JsonObject room(Orders.Order order, int i) {
        return order.data.getAsJsonArray("curtainRoomList").get(i).getAsJsonObject();
    }

    private static List<Integer> materialIds(JsonObject room) {
        List<Integer> ids = new ArrayList<>();
        for (com.google.gson.JsonElement m : room.getAsJsonArray("materialList")) {
            ids.add(m.getAsJsonObject().get("materialId").getAsInt());
        }
        return ids;
    }

    private Orders.Order lastOrder() {
        Orders.Order last = null;
        for (Orders.Order o : server.orders.orders.values()) {
            last = o;
        }
        return last;
    }

    @Test
    public void quoteByWidthWithClothSheerAndHookGroup() {
        CurtainActivity a = newQuote("13800000001");
        widthQuote(a);
        assertEquals("6.0米", text(a, R.id.tv_material));
        assertEquals("6.0米", text(a, R.id.tv_all_material));
        assertEquals("300.0元", text(a, R.id.tv_cloth_price));
        assertEquals("120.0元", text(a, R.id.tv_yarn_price));
        // hooks: 6 m × 0.5 × 2 layers × 6 a metre; track: 3 m × 30 × 2 layers
        assertEquals("36.0元", text(a, R.id.tv_hook));
        assertEquals("180.0元", text(a, R.id.tv_track));
        assertEquals("636.0", text(a, R.id.all_price_et));

        // the group can't be added twice; deleting it takes its prices out of the total
        addGroup(a, "钩式组");
        assertEquals("已经添加过该计算组", toast());
        click(a, R.id.hook_delete);
        assertEquals("420.0", text(a, R.id.all_price_et));
        click(a, R.id.tv_next);
        assertEquals(List.of(1, 2), materialIds(room(lastOrder(), 0)));
    }

    @Test
    public void quoteByPanelsNeedsTheRollWidth() {
        CurtainActivity a = newQuote("13800000002");
        click(a, R.id.buy_height);
        type(a, R.id.one_width_et, "3");
        type(a, R.id.curtain_height_et, "2.7");
        type(a, R.id.curtain_times_et, "2");
        type(a, R.id.flower_loss_et, "0.2");
        type(a, R.id.cloth_price_et, "40");
        int orders = server.orders.orders.size();
        click(a, R.id.tv_next);
        assertEquals("请输入门幅", toast());
        assertEquals(orders, server.orders.orders.size());

        // 3 × 2 / 2.8 → 3 panels of 2.7 m, plus 0.2 m pattern loss each
        type(a, R.id.door_width_et, "2.8");
        assertEquals("3", text(a, R.id.tv_door_width));
        assertEquals("8.1米", text(a, R.id.tv_material));
        assertEquals("8.7米", text(a, R.id.tv_all_material));
        assertEquals("8.70米", text(a, R.id.tv_loss));
        assertEquals("348.0元", text(a, R.id.tv_cloth_price));
        assertEquals("348.0", text(a, R.id.all_price_et));
        click(a, R.id.tv_next);
        JsonObject room = room(lastOrder(), 0);
        assertEquals(2, room.get("calculationMethod").getAsInt());
        assertEquals(2.8, room.get("gateWidth").getAsDouble(), 0);
        assertEquals(348.0, room.get("subtotalPrice").getAsDouble(), 0);
    }

    @Test
    public void quoteByArea() {
        CurtainActivity a = newQuote("13800000003");
        click(a, R.id.square);
        assertEquals(View.GONE, a.findViewById(R.id.window_bg).getVisibility());
        type(a, R.id.square_width_et, "4");
        type(a, R.id.square_height_et, "2.5");
        type(a, R.id.cloth_price_et, "35");
        assertEquals("10.0㎡", text(a, R.id.tv_square));
        assertEquals("350.0元", text(a, R.id.tv_cloth_price));
        assertEquals("350.0", text(a, R.id.all_price_et));
        // by area only the other-costs group is offered
        click(a, R.id.add_calculation_btn);
        assertEquals(List.of("其他组", "取消"), Screen.texts(popup(a).getContentView()));
        popup(a).dismiss();
        addGroup(a, "其他组");
        type(a, R.id.other_install_et, "100");
        assertEquals("450.0", text(a, R.id.all_price_et));
    }

    @Test
    public void roomsAreAddedRenamedCopiedAndDeleted() {
        CurtainActivity a = newQuote("13800000004");
        type(a, R.id.one_width_et, "3");
        type(a, R.id.cloth_price_et, "50");
        assertEquals(List.of("未命名"), tabs(a));

        click(a, R.id.curtain_add);
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof CurtainDialog);
        click(dialog.findViewById(R.id.dialog_sure));
        assertEquals("请输入房间名称", toast());
        ((TextView) dialog.findViewById(R.id.dialog_et)).setText("卧室");
        click(dialog.findViewById(R.id.dialog_sure));
        assertEquals(List.of("未命名", "卧室"), tabs(a));

        roomAction(a, "未命名", R.id.update_room, "客厅");
        roomAction(a, "客厅", R.id.copy_room, "客厅2");
        assertEquals(List.of("客厅", "卧室", "客厅2"), tabs(a));

        // the copy carries the room's measures and prices; the new room starts empty
        tapTab(a, "客厅2");
        assertEquals("3.0", text(a, R.id.one_width_et));
        assertEquals("150.0", text(a, R.id.all_price_et));
        tapTab(a, "卧室");
        assertEquals("", text(a, R.id.one_width_et));
        assertEquals("0.0", text(a, R.id.all_price_et));

        // deleting the selected room selects the one after it
        roomAction(a, "卧室", R.id.delete_room, null);
        assertEquals(List.of("客厅", "客厅2"), tabs(a));
        assertEquals("3.0", text(a, R.id.one_width_et));
        click(a, R.id.tv_next);
        Orders.Order order = lastOrder();
        assertEquals("客厅2", room(order, 1).get("roomName").getAsString());
        assertEquals(300.0, order.data.get("originalPrice").getAsDouble(), 0);
    }

    private static android.content.pm.ResolveInfo camera() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "com.example.camera.Camera";
        return info;
    }

    @Test
    public void roomPhotoFromAlbumAndCamera() throws Exception {
        CurtainActivity a = newQuote("13800000005");
        File png = new File(app.getFilesDir(), "window.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // album: storage permission first, then the picker
        click(a, R.id.take_photo);
        click(popup(a).getContentView().findViewById(R.id.pop_picture));
        click(Screen.dialog().findViewById(R.id.dialog_sure));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.take_photo);
        click(popup(a).getContentView().findViewById(R.id.pop_picture));
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        int uploads = server.uploads.paths.size();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Screen.settle();
        assertEquals(uploads + 1, server.uploads.paths.size());
        click(a, R.id.img_photo);
        Intent see = nextIntent();
        assertEquals(SeePhotoActivity.class.getName(), see.getComponent().getClassName());
        assertEquals(png.getPath(), see.getStringExtra("uriPhoto"));

        // camera: the shot is cropped square by the crop screen, then uploaded
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera());
        click(a, R.id.take_photo);
        click(popup(a).getContentView().findViewById(R.id.pop_camera));
        Intent shot = nextIntent();
        Uri target = shot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertNotNull(target);
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(target)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, null);
        Intent cropIntent = shadowOf(app).peekNextStartedActivity();
        Activity crop = Screen.next();
        shadowOf(a).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Screen.settle();
        assertEquals(uploads + 2, server.uploads.paths.size());
        String last = new ArrayList<>(server.uploads.paths.keySet()).get(uploads + 1);
        Bitmap cropped = android.graphics.BitmapFactory.decodeFile(new File(server.fileDir, server.uploads.path(last)).getPath());
        assertEquals(cropped.getWidth(), cropped.getHeight());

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
        assertEquals(order.id, sheet.getLongExtra("orderId", 0));
        assertEquals(order.id, ((CurtainBean) sheet.getSerializableExtra("curtainBean")).getId());
        assertEquals(636.0, order.data.get("originalPrice").getAsDouble(), 0);
        JsonObject room = room(order, 0);
        assertEquals(636.0, room.get("subtotalPrice").getAsDouble(), 0);
        assertEquals(List.of(1, 2, 8, 9), materialIds(room));
        JsonObject cloth = room.getAsJsonArray("materialList").get(0).getAsJsonObject();
        assertEquals("A1", cloth.get("productModel").getAsString());
        assertEquals(50.0, cloth.get("unitPrice").getAsDouble(), 0);

        // back from the order sheet, the next save changes the same budget
        shadowOf(a).receiveResult(sheet, 200, new Intent().putExtra("orderId", order.id));
        type(a, R.id.cloth_price_et, "60");
        assertEquals("696.0", text(a, R.id.all_price_et));
        click(a, R.id.tv_next);
        assertEquals(orders + 1, server.orders.orders.size());
        assertEquals(696.0, order.data.get("originalPrice").getAsDouble(), 0);
        assertEquals(1, order.data.get("updateBudgetType").getAsInt());
        assertEquals(OrderActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** The stored order as BudgetRecordActivity and OrderCenterActivity read it and pass it on. */
    private CurtainBean stored(long id) {
        NetServer api = new Retrofit.Builder().baseUrl(NetConfig.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(NetServer.class);
        Object data = api.clientBudgetDetail(Config.TOKEN, RequestBody.create(MediaType.parse("application/json"),
                "{\"orderId\":\"" + id + "\"}")).blockingFirst().getData();
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(data), CurtainBean.class);
    }

    @Test
    public void reopeningAStoredQuoteFillsEveryRoomBack() {
        CurtainActivity a = newQuote("13800000007");
        widthQuote(a);
        addGroup(a, "折扣组");
        type(a, R.id.fit_discount_et, "75");
        assertEquals("582.0", text(a, R.id.all_price_et));
        click(a, R.id.curtain_add);
        ((TextView) Screen.dialog().findViewById(R.id.dialog_et)).setText("卧室");
        click(Screen.dialog().findViewById(R.id.dialog_sure));
        tapTab(a, "卧室");
        click(a, R.id.buy_height);
        type(a, R.id.one_width_et, "3");
        type(a, R.id.curtain_height_et, "2.7");
        type(a, R.id.curtain_times_et, "2");
        type(a, R.id.door_width_et, "2.8");
        type(a, R.id.cloth_price_et, "40");
        click(a, R.id.tv_next);
        Orders.Order order = lastOrder();

        CurtainActivity again = open(CurtainActivity.class, new Intent(app, CurtainActivity.class)
                .putExtra("curtain", stored(order.id)).putExtra("type", 2));
        assertEquals("保存", text(again, R.id.tv_next));
        assertEquals(List.of("未命名", "卧室"), tabs(again));
        assertEquals("3.0", text(again, R.id.one_width_et));
        assertEquals("A1", text(again, R.id.cloth_type_et));
        assertEquals("20.0", text(again, R.id.yarn_price_et));
        assertEquals("0.5", text(again, R.id.hook_price_et));
        assertEquals("75", text(again, R.id.fit_discount_et));
        assertEquals("162.0元", text(again, R.id.tv_fit_discount));
        assertEquals("582.0", text(again, R.id.all_price_et));
        tapTab(again, "卧室");
        assertEquals("2.8", text(again, R.id.door_width_et));
        assertEquals("3", text(again, R.id.tv_door_width));
        assertEquals("324.0", text(again, R.id.all_price_et));

        // saving goes to the stored order, renders its quote and opens the order centre
        type(again, R.id.cloth_price_et, "50");
        click(again, R.id.tv_next);
        assertEquals(405.0, room(order, 1).get("subtotalPrice").getAsDouble(), 0);
        assertEquals(2, order.data.get("updateBudgetType").getAsInt());
        assertNotNull(order.excelPath);
        assertEquals(OrderCenterActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void roundingMaterialDownLineItemsHalfUpTotalsUp() {
        CurtainActivity a = newQuote("13800000008");
        type(a, R.id.one_width_et, "1.237");
        type(a, R.id.cloth_price_et, "2");
        type(a, R.id.yarn_price_et, "1");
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
    }

    @Test
    public void discountsApplyPerGroupAndExtraSetsMultiplyTheTotal() {
        CurtainActivity a = newQuote("13800000009");
        type(a, R.id.one_width_et, "2");
        type(a, R.id.curtain_times_et, "2");
        type(a, R.id.cloth_price_et, "10");
        type(a, R.id.yarn_price_et, "5");
        addGroup(a, "钩式组");
        type(a, R.id.hook_price_et, "1");
        type(a, R.id.track_price_et, "10");
        addGroup(a, "软配组");
        type(a, R.id.pillow_et, "50");
        addGroup(a, "其他组");
        type(a, R.id.other_work_et, "30");
        // cloth 40 + 20, accessories 48 + 40, soft 50, other 30
        assertEquals("228.0", text(a, R.id.all_price_et));

        addGroup(a, "折扣组");
        type(a, R.id.fit_discount_et, "75");
        type(a, R.id.soft_discount_et, "80");
        assertEquals("66.0元", text(a, R.id.tv_fit_discount));
        assertEquals("40.0元", text(a, R.id.tv_soft_discount));
        assertEquals("0.0元", text(a, R.id.tv_cloth_discount));
        assertEquals("196.0", text(a, R.id.all_price_et));
        // a discount left empty stays full price when the room is shown again
        addRoomAndComeBack(a);
        assertEquals("196.0", text(a, R.id.all_price_et));

        type(a, R.id.cloth_discount_et, "90");
        assertEquals("54.0元", text(a, R.id.tv_cloth_discount));
        assertEquals("190.0", text(a, R.id.all_price_et));
        type(a, R.id.attach_et, "2");
        assertEquals("570.0", text(a, R.id.all_price_et));
        // clearing a discount is full price again, also when the room is shown again
        type(a, R.id.cloth_discount_et, "");
        assertEquals("588.0", text(a, R.id.all_price_et));
        addRoomAndComeBack(a);
        assertEquals("", text(a, R.id.cloth_discount_et));
        assertEquals("2", text(a, R.id.attach_et));
        assertEquals("588.0", text(a, R.id.all_price_et));
    }

    private static void addRoomAndComeBack(CurtainActivity a) {
        String name = "房间" + tabs(a).size();
        click(a, R.id.curtain_add);
        ((TextView) Screen.dialog().findViewById(R.id.dialog_et)).setText(name);
        click(Screen.dialog().findViewById(R.id.dialog_sure));
        String back = tabs(a).get(0);
        tapTab(a, name);
        tapTab(a, back);
    }
}

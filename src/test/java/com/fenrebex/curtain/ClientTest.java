/*
 * Robolectric screen tests for the client features: adding, editing, searching and deleting
 * clients, picking one for an order sheet, managing client groups, opening stored budgets and
 * measure records with photos, and handling network failures. The helpers put clients and groups
 * straight into the in-memory stub server. The tests then drive the activities with open, next,
 * click and type, and check both the screens and the server maps. Each list must be settled with
 * refreshed() before its rows are read. When a form closes, its result code is handed back to the
 * list so the list reloads.
 */
package com.fenrebex.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.activity.BudgetRecordActivity;
import com.fenrebex.curtain.activity.ClientManagementActivity;
import com.fenrebex.curtain.activity.CurtainActivity;
import com.fenrebex.curtain.activity.GroupManagementActivity;
import com.fenrebex.curtain.activity.MainActivity;
import com.fenrebex.curtain.activity.MeasureRecordActivity;
import com.fenrebex.curtain.activity.NewClientActivity;
import com.fenrebex.curtain.activity.NewMeasureRecordActivity;
import com.fenrebex.curtain.activity.OpenVipActivity;
import com.fenrebex.curtain.activity.SeePhotoActivity;
import com.fenrebex.curtain.activity.SettingActivity;
import com.fenrebex.curtain.bean.CurtainBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.start.Screen;
import com.fenrebex.curtain.stubserver.Clients;
import com.fenrebex.curtain.stubserver.Company;
import com.fenrebex.curtain.stubserver.Measures;
import com.fenrebex.curtain.stubserver.Orders;
import com.fenrebex.curtain.stubserver.User;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.List;

public class ClientTest extends ScreenTestBase {

    /**
     * Stores a client directly in the stub server under a fresh id, bypassing the app. The address
     * is derived from the name, so "李先生" gets "李先生的家", which the edit and pick tests later assert.
     * The create time is fixed, so rows show a known value.
     */
    private Clients.Client client(User owner, String name, String phone, long group) {
        Clients.Client c = new Clients.Client();
        c.id = server.nextId();
        c.createUserId = owner.id;
        c.groupId = group;
        c.name = name;
        c.phone = phone;
        c.address = name + "的家";
        c.createTime = "2024-05-01 10:00";
        server.clients.clients.put(c.id, c);
        return c;
    }

    /**
     * Stores a client group owned by this user directly in the stub server, so the group pickers
     * in the app can offer it.
     */
    private Clients.Group group(User owner, String name) {
        Clients.Group g = new Clients.Group();
        g.id = server.nextId();
        g.ownerId = owner.id;
        g.name = name;
        server.clients.groups.put(g.id, g);
        return g;
    }

    /** Lets a pull-to-refresh run: its animation needs the clock to move. */

    private ClientManagementActivity clientList(Intent intent) {
        // setClass retargets the caller's intent instead of building a new one, so extras such as
        // "type" reach the list; refreshed() lets the first page load before the list is returned.
        ClientManagementActivity list = open(ClientManagementActivity.class, intent.setClass(app, ClientManagementActivity.class));
        refreshed();
        return list;
    }

    /**
     * A RecyclerView under Robolectric has no size and binds no rows until it is measured and laid
     * out. This forces a 1080 by 5000 exact size first, so the tests' rows exist as children.
     * getChildAt gives null for an index past the laid-out rows.
     */
    private static View row(Activity activity, int list, int index) {
        RecyclerView rv = activity.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.getChildAt(index);
    }

    private static List<String> rows(Activity activity, int list) {
        // Called only for its layout side effect, so the texts read next include every bound row
        // rather than nothing.
        row(activity, list, 0);
        return Screen.texts(activity.findViewById(list));
    }

    /** Picks the entry with this text from the pop window open last. */
    private void pick(String text) {
        // Only the most recently shown pop window is searched, so pick must follow the click that
        // opened the menu. Every row under pop_l is expected to hold a pop_tv_name text.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        LinearLayout items = pop.getContentView().findViewById(R.id.pop_l);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = items.getChildAt(i).findViewById(R.id.pop_tv_name);
            if (item.getText().toString().equals(text)) {
                // a tap on the text reaches its row when the text itself takes no clicks
                click(item.hasOnClickListeners() ? item : items.getChildAt(i));
                return;
            }
        }
        // Failing here stops the test at once, instead of letting it go on with the wrong filter
        // or group chosen.
        throw new AssertionError("no entry " + text);
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    private static void longPress(View view) {
        // Both events use the same down time at point (1,1). Idling the main looper past the
        // long-press timeout, with 200 ms to spare, lets the view's posted long-press callback
        // fire before the finger lifts.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        Screen.settle();
    }

    /**
     * Fills the single edit field of the last dialog and confirms it; the group add and rename
     * dialogs both take this shape.
     */
    private static void typeInDialog(Dialog dialog, String text) {
        ((TextView) dialog.findViewById(R.id.dialog_et)).setText(text);
        click(dialog.findViewById(R.id.dialog_sure));
    }

    @Test
    public void addAClientFromTheHomeScreen() {
        User user = loggedIn("13500000001");
        group(user, "老客户");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.client_l);
        ClientManagementActivity list = next(ClientManagementActivity.class);
        refreshed();
        // With no clients for this user, the empty-state view shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.client_nothing_c).getVisibility());

        click(list, R.id.tv_next);
        NewClientActivity form = next(NewClientActivity.class);
        // Checks run in order: name, then phone, then phone format. Each failed save shows one
        // toast and stops. "12812345678" has eleven digits but is still refused as a phone number.
        click(form, R.id.tv_next);
        assertEquals("请输入客户姓名", toast());
        type(form, R.id.client_name_et, "王女士");
        click(form, R.id.tv_next);
        assertEquals("请输入客户电话", toast());
        type(form, R.id.client_phone_et, "12812345678");
        click(form, R.id.tv_next);
        assertEquals("请输入正确的手机号码", toast());
        // None of the refused saves reached the server.
        assertTrue(server.clients.clients.values().stream().noneMatch(c -> c.createUserId == user.id));

        type(form, R.id.client_phone_et, "13812345678");
        type(form, R.id.client_address_et, "幸福路8号");
        type(form, R.id.client_remark_et, "要遮光帘");
        click(form, R.id.client_group_r);
        pick("老客户");
        assertEquals("老客户", text(form, R.id.new_client_group_tv));
        click(form, R.id.tv_next);
        assertEquals("保存成功", toast());
        // 201 is the form's result code for a saved client.
        assertEquals(201, shadowOf(form).getResultCode());
        Clients.Client saved = server.clients.clients.values().stream().filter(c -> c.createUserId == user.id).findFirst().get();
        assertEquals("13812345678", saved.phone);
        assertEquals("幸福路8号", saved.address);
        assertEquals("老客户", server.clients.groups.get(saved.groupId).name);

        // Robolectric does not pass results between activities by itself, so the test hands 201 to
        // the list. That makes the list reload and drop its empty state.
        shadowOf(list).receiveResult(new Intent(list, NewClientActivity.class), 201, null);
        refreshed();
        assertEquals(View.GONE, list.findViewById(R.id.client_nothing_c).getVisibility());
        assertTrue(rows(list, R.id.client_rv).containsAll(List.of("老客户", "王女士", "幸福路8号", "要遮光帘", "13812345678")));
    }

    @Test
    public void editAndDeleteAClient() {
        User user = loggedIn("13500000002");
        Clients.Client c = client(user, "李先生", "13900000002", 0);
        ClientManagementActivity list = clientList(new Intent());
        click(row(list, R.id.client_rv, 0));
        NewClientActivity form = next(NewClientActivity.class);
        assertEquals("李先生", text(form, R.id.client_name_et));
        assertEquals("李先生的家", text(form, R.id.client_address_et));
        type(form, R.id.client_name_et, "李总");
        type(form, R.id.client_address_et, "新家");
        click(form, R.id.tv_next);
        assertEquals("保存成功", toast());
        // The server updates the existing record in place, so the seeded object c already holds
        // the new name and address.
        assertEquals("李总", c.name);
        assertEquals("新家", c.address);
        shadowOf(list).receiveResult(new Intent(list, NewClientActivity.class), 201, null);
        refreshed();
        assertTrue(rows(list, R.id.client_rv).contains("李总"));

        click(row(list, R.id.client_rv, 0));
        form = next(NewClientActivity.class);
        // The delete button shows only when editing; the test relies on it being visible here.
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_client_delete).getVisibility());
        click(form, R.id.btn_client_delete);
        assertEquals("删除成功", toast());
        assertEquals(201, shadowOf(form).getResultCode());
        assertFalse(server.clients.clients.containsKey(c.id));
        shadowOf(list).receiveResult(new Intent(list, NewClientActivity.class), 201, null);
        refreshed();
        // After the deletion and the reload, the list has no rows left.
        assertTrue(rows(list, R.id.client_rv).isEmpty());
    }

    @Test
    public void searchAndFilterByGroupAndCreator() {
        // The boss and the clerk share one company, so the boss's list also includes the clerk's
        // client "孙三". That makes 3 named clients plus 10 numbered ones, 13 in all.
        User boss = loggedIn("13500000003");
        User clerk = server.accounts.newUser("13500000004");
        clerk.name = "小张";
        Company co = new Company();
        co.bossId = boss.id;
        co.staffIds.add(clerk.id);
        boss.company = co;
        boss.identity = 1;
        clerk.company = co;
        clerk.identity = 2;
        Clients.Group vip = group(boss, "大客户");
        client(boss, "赵一", "13900000031", vip.id);
        client(boss, "钱二", "13900000032", 0);
        client(clerk, "孙三", "13900000033", 0);

        // The phones are "1390000010" plus the digit, so "客户3" gets 13900000103.
        for (int i = 0; i < 10; i++) client(boss, "客户" + i, "1390000010" + i, 0);

        // ten a page; pulling up loads the rest
        ClientManagementActivity list = clientList(new Intent());
        RecyclerView.Adapter<?> shown = ((RecyclerView) list.findViewById(R.id.client_rv)).getAdapter();
        // The first page stops at 10 rows. A load-more fetch appends the remaining 3, making 13,
        // so the adapter is kept and counted again.
        assertEquals(10, shown.getItemCount());
        ((SmartRefreshLayout) list.findViewById(R.id.client_smart)).autoLoadMore();
        refreshed();
        assertEquals(13, shown.getItemCount());

        // The clear button shows as soon as there is text. The search runs only on the search
        // click, so refreshed() waits for the reload before the rows are read.
        type(list, R.id.client_search_et, "钱");
        assertEquals(View.VISIBLE, list.findViewById(R.id.client_clear_search).getVisibility());
        click(list, R.id.client_search);
        refreshed();
        List<String> found = rows(list, R.id.client_rv);
        assertTrue(found.contains("钱二") && !found.contains("赵一") && !found.contains("孙三"));
        click(list, R.id.client_clear_search);
        assertEquals("", text(list, R.id.client_search_et));

        click(list, R.id.client_group_l);
        pick("大客户");
        refreshed();
        assertEquals("大客户", text(list, R.id.client_group_tv));
        found = rows(list, R.id.client_rv);
        assertTrue(found.contains("赵一") && !found.contains("钱二"));
        click(list, R.id.client_group_l);
        // Resetting to "全部" before the creator filter keeps the group and creator filters from
        // combining in the next check.
        pick("全部");
        refreshed();

        click(list, R.id.client_founder_l);
        pick("小张");
        refreshed();
        found = rows(list, R.id.client_rv);
        // With the creator filter, each row also shows the creator's name, so "小张" appears among
        // the row texts.
        assertTrue(found.contains("孙三") && found.contains("小张") && !found.contains("赵一") && !found.contains("钱二"));

        // the phone opens the dialer
        click(row(list, R.id.client_rv, 0).findViewById(R.id.item_client_phone));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000033", dial.getDataString());
    }

    @Test
    public void pickAClientForAnOrderSheet() {
        User user = loggedIn("13500000005");
        Clients.Client c = client(user, "周女士", "13900000051", 0);
        // The extra type 1 puts the list in pick mode. A tap then finishes the list with result
        // 102 instead of opening the form.
        ClientManagementActivity list = clientList(new Intent().putExtra("type", 1));
        click(row(list, R.id.client_rv, 0));
        assertTrue(list.isFinishing());
        assertEquals(102, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("周女士", picked.getStringExtra("clientName"));
        assertEquals("13900000051", picked.getStringExtra("clientPhone"));
        assertEquals("周女士的家", picked.getStringExtra("clientAddress"));
        // Every field comes back as a string extra; the id too, as its decimal text.
        assertEquals(String.valueOf(c.id), picked.getStringExtra("clientId"));

        // a client made from an order sheet comes back the same way
        NewClientActivity form = open(NewClientActivity.class, new Intent(app, NewClientActivity.class));
        type(form, R.id.client_name_et, "吴先生");
        type(form, R.id.client_phone_et, "13900000052");
        type(form, R.id.client_address_et, "河边小区");
        click(form, R.id.tv_next);
        assertEquals(102, shadowOf(form).getResultCode());
        Intent made = shadowOf(form).getResultIntent();
        assertEquals("河边小区", made.getStringExtra("clientAddress"));
        assertEquals("吴先生", server.clients.clients.get(Long.parseLong(made.getStringExtra("clientId"))).name);
    }

    @Test
    public void manageGroupsUpToTheNonMemberLimit() {
        User user = loggedIn("13500000006");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.settings_l);
        SettingActivity settings = next(SettingActivity.class);
        // Groups are reached from the settings screen; the add button and the dialog feed the stub
        // server.
        click(settings, R.id.setting_group);
        GroupManagementActivity groups = next(GroupManagementActivity.class);

        click(groups, R.id.tv_next);
        typeInDialog(Screen.dialog(), "新客户");
        assertEquals("保存成功", toast());
        assertEquals(List.of("新客户"), rows(groups, R.id.group_rv));

        // A tap on a group reopens the same input dialog, which renames the group instead of
        // adding one.
        click(row(groups, R.id.group_rv, 0));
        typeInDialog(Screen.dialog(), "意向客户");
        assertEquals("修改成功", toast());
        assertEquals(List.of("意向客户"), rows(groups, R.id.group_rv));
        assertTrue(server.clients.groups.values().stream().anyMatch(g -> g.ownerId == user.id && g.name.equals("意向客户")));

        // A long press asks for confirmation; only the confirm button deletes the group on the
        // server.
        longPress(row(groups, R.id.group_rv, 0));
        Dialog confirm = Screen.dialog();
        assertEquals("确定删除该客户组吗？", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        click(confirm.findViewById(R.id.dialog_sure));
        assertEquals("删除成功", toast());
        assertTrue(rows(groups, R.id.group_rv).isEmpty());
        assertTrue(server.clients.groups.values().stream().noneMatch(g -> g.ownerId == user.id));

        // Three groups fill this non-member's quota. The fourth save is refused with a membership
        // offer, and the server still holds exactly 3.
        for (String name : new String[]{"一组", "二组", "三组"}) {
            click(groups, R.id.tv_next);
            typeInDialog(Screen.dialog(), name);
        }
        assertEquals(List.of("一组", "二组", "三组"), rows(groups, R.id.group_rv));
        click(groups, R.id.tv_next);
        typeInDialog(Screen.dialog(), "四组");
        Dialog offer = Screen.dialog();
        assertTrue(offer instanceof CurtainDialog);
        assertEquals("客户组数量已达上限，开通会员可创建更多", ((TextView) offer.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(3, server.clients.groups.values().stream().filter(g -> g.ownerId == user.id).count());
        // Confirming the offer starts the membership screen.
        click(offer.findViewById(R.id.dialog_sure));
        assertEquals(OpenVipActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void openAStoredBudgetOfAClient() throws Exception {
        User user = loggedIn("13500000007");
        Clients.Client c = client(user, "郑女士", "13900000071", 0);
        // A stored budget is an order whose JSON data holds the client id as a string. The budget
        // list of a client shows only orders whose customerId matches that id, so c.id is written
        // as text.
        Orders.Order o = new Orders.Order();
        o.id = server.nextId();
        o.userId = user.id;
        o.type = 1;
        o.createTime = "2024-05-02 09:30";
        o.data = new JsonObject();
        o.data.addProperty("customerId", String.valueOf(c.id));
        o.data.addProperty("title", "客厅窗帘");
        server.orders.orders.put(o.id, o);

        ClientManagementActivity list = clientList(new Intent());
        click(row(list, R.id.client_rv, 0).findViewById(R.id.item_budget));
        BudgetRecordActivity budgets = next(BudgetRecordActivity.class);
        refreshed();
        // Each budget row shows its title and then its create time.
        assertEquals(List.of("客厅窗帘", "2024-05-02 09:30"), rows(budgets, R.id.budget_rv));

        // Tapping a budget opens the curtain calculator with type 2 and the stored data
        // deserialized into a CurtainBean. No loading dialog is left behind.
        click(row(budgets, R.id.budget_rv, 0));
        Intent calc = nextIntent();
        assertEquals(CurtainActivity.class.getName(), calc.getComponent().getClassName());
        assertEquals(2, calc.getIntExtra("type", 0));
        CurtainBean quote = (CurtainBean) calc.getSerializableExtra("curtain");
        assertEquals("客厅窗帘", quote.getTitle());
        assertEquals(String.valueOf(c.id), quote.getCustomerId());
        assertEquals(null, Screen.dialog());

        // without a network the list says why
        offline();
        ((SmartRefreshLayout) budgets.findViewById(R.id.budget_smart)).autoRefresh();
        refreshed();
        // The toast text also serves as the assertion message, so a failure shows what was
        // actually toasted.
        assertTrue(toast(), String.valueOf(toast()).startsWith("java.net.ConnectException"));
    }

    @Test
    public void addAMeasureRecordWithPhotosThenEditAndDeleteIt() throws Exception {
        User user = loggedIn("13500000008");
        Clients.Client c = client(user, "冯先生", "13900000081", 0);
        ClientManagementActivity list = clientList(new Intent());
        click(row(list, R.id.client_rv, 0).findViewById(R.id.item_measure));
        MeasureRecordActivity records = next(MeasureRecordActivity.class);
        refreshed();
        click(records, R.id.tv_next);
        NewMeasureRecordActivity form = next(NewMeasureRecordActivity.class);
        // Width and height are typed as whole numbers, but the server stores them as numbers, so
        // the edit form later shows "240.0".
        type(form, R.id.measure_location_et, "主卧");
        type(form, R.id.measure_width_et, "240");
        type(form, R.id.measure_height_et, "260");
        type(form, R.id.measure_install_et, "顶装");

        // before: from the album, once storage may be read
        click(form, R.id.measure_before_take_photo);
        // Without storage permission, choosing the album shows a CurtainDialog instead of the
        // picker. The test grants the permission and repeats the same two taps to reach the
        // picker.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_picture));
        assertTrue(Screen.dialog() instanceof CurtainDialog);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(form, R.id.measure_before_take_photo);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_picture));
        Intent album = nextIntent();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A real 40×30 PNG is written and returned as the picked file, so the form has image data
        // to upload.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(new File(app.getFilesDir(), "album.png"), 40, 30))));
        Screen.settle();

        // after: by camera, then the crop
        installCamera();
        click(form, R.id.measure_after_take_photo);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_camera));
        Intent shot = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        assertNotNull(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The picture is written at the app's resize path before the capture is reported done. The
        // form then reads it from there and sends it on to the crop.
        png(new File(Apiconfig.CURTAIN_RESIZE_DIR, "curtain.jpg"), 40, 30);
        shadowOf(form).receiveResult(shot, Activity.RESULT_OK, null);
        // The crop intent is only peeked, so next() can still start UCropActivity from it. The
        // crop's own result code and intent are then handed back to the form.
        Intent cropIntent = shadowOf(app).peekNextStartedActivity();
        UCropActivity crop = next(UCropActivity.class);
        shadowOf(form).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Screen.settle();

        click(form, R.id.tv_next);
        assertEquals("保存成功", toast());
        // 301 is the measure form's result code for a save or delete, and the record list reloads
        // on it.
        assertEquals(301, shadowOf(form).getResultCode());
        Measures.Record r = server.measures.records.values().stream().filter(x -> x.customerId == c.id).findFirst().get();
        assertEquals("主卧", r.place);
        assertEquals(240, r.width, 0);
        assertEquals(260, r.height, 0);
        assertEquals("顶装", r.installationRequirements);
        // Both photos were uploaded; the files the stub server stored for their ids are non-empty.
        assertTrue(new File(server.fileDir, server.uploads.path(r.beforePhotoId)).length() > 0);
        assertTrue(new File(server.fileDir, server.uploads.path(r.afterPhotoId)).length() > 0);

        shadowOf(records).receiveResult(new Intent(records, NewMeasureRecordActivity.class), 301, null);
        refreshed();
        assertTrue(rows(records, R.id.measure_record_rv).contains("主卧"));

        // edit: the stored values and photos come back, the photo opens full screen
        click(row(records, R.id.measure_record_rv, 0));
        form = next(NewMeasureRecordActivity.class);
        assertEquals("240.0", text(form, R.id.measure_width_et));
        // In edit mode both stored photos are loaded back into their image views. A tap on the
        // before photo opens it full screen by its upload path.
        assertTrue(loaded(form.findViewById(R.id.measure_before_img)));
        assertTrue(loaded(form.findViewById(R.id.measure_after_img)));
        click(form, R.id.measure_before_img);
        SeePhotoActivity photo = next(SeePhotoActivity.class);
        assertTrue(photo.getIntent().getStringExtra("uriPhoto").endsWith(server.uploads.path(r.beforePhotoId)));
        assertFalse(photo.isFinishing());
        type(form, R.id.measure_location_et, "次卧");
        click(form, R.id.tv_next);
        // Saving the edit updates the same record in place. The unchanged after photo keeps its
        // id.
        assertEquals("次卧", r.place);
        assertNotNull(r.afterPhotoId);

        shadowOf(records).receiveResult(new Intent(records, NewMeasureRecordActivity.class), 301, null);
        refreshed();
        assertTrue(rows(records, R.id.measure_record_rv).contains("次卧"));

        click(row(records, R.id.measure_record_rv, 0));
        form = next(NewMeasureRecordActivity.class);
        click(form, R.id.btn_measure_delete);
        assertEquals("删除成功", toast());
        assertEquals(301, shadowOf(form).getResultCode());
        // The delete removes the record from the server, and the list drops it once it gets 301.
        assertFalse(server.measures.records.containsKey(r.id));
        shadowOf(records).receiveResult(new Intent(records, NewMeasureRecordActivity.class), 301, null);
        refreshed();
        assertFalse(rows(records, R.id.measure_record_rv).contains("次卧"));
    }

    @Test
    public void networkErrorsEndTheSpinnersAndTheSavingDialog() throws Exception {
        User user = loggedIn("13500000009");
        client(user, "陈女士", "13900000091", 0);
        ClientManagementActivity list = clientList(new Intent());
        click(row(list, R.id.client_rv, 0).findViewById(R.id.item_measure));
        // Going offline before next() means the record screen's first load already fails.
        offline();

        MeasureRecordActivity records = next(MeasureRecordActivity.class);
        refreshed();
        // A failed load must still end the pull spinner, returning it to None, and toast the
        // exception.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) records.findViewById(R.id.measure_record_smart)).getState());
        assertTrue(toast().contains("ConnectException"));

        SmartRefreshLayout pull = list.findViewById(R.id.client_smart);
        // A search and a load-more that both fail must also end their spinners, so the list does
        // not stay stuck refreshing.
        click(list, R.id.client_search);
        refreshed();
        assertEquals(RefreshState.None, pull.getState());
        pull.autoLoadMore();
        refreshed();
        assertEquals(RefreshState.None, pull.getState());

        click(row(list, R.id.client_rv, 0));
        NewClientActivity form = next(NewClientActivity.class);
        type(form, R.id.client_name_et, "陈总");
        // A failed save closes the saving dialog, toasts the error and keeps the form open, so
        // nothing typed is lost.
        click(form, R.id.tv_next);
        assertNull(Screen.dialog());
        assertTrue(toast().contains("ConnectException"));
        assertFalse(form.isFinishing());
    }
}

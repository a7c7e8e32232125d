/*
 * Robolectric screen tests for the company side of the app: the business card editor with album
 * and camera avatars, the shop's staff management, searching for and inviting users, the notice
 * tabs where invitations are accepted or refused, and the membership privilege page. Each test
 * seeds users, companies, staff permissions or invitations straight into the stub server. It then
 * drives the screens through the base class's click, type and next helpers and checks both the
 * texts and toasts on screen and the server records they changed. Helpers such as home,
 * staffScreen and notices log a phone in before opening a screen, so calling one of them for
 * another user switches the session to that user. Rows of a list are read only after row forces a
 * layout, and pop windows are found by scanning window roots from the top.
 */
package com.fenrebex.curtain;

import static org.junit.Assert.assertArrayEquals;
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
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.activity.EditCompanyActivity;
import com.fenrebex.curtain.activity.MainActivity;
import com.fenrebex.curtain.activity.MineCompanyActivity;
import com.fenrebex.curtain.activity.NoticeActivity;
import com.fenrebex.curtain.activity.OpenVipActivity;
import com.fenrebex.curtain.activity.PrivilegeActivity;
import com.fenrebex.curtain.activity.StaffManagementActivity;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.config.NetConfig;
import com.fenrebex.curtain.start.Screen;
import com.fenrebex.curtain.stubserver.Company;
import com.fenrebex.curtain.stubserver.Staff;
import com.fenrebex.curtain.stubserver.User;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;

import java.io.File;

public class CompanyTest extends ScreenTestBase {

    /**
     * Logs the user's phone in and opens the home screen; since the session follows the latest
     * login, calling this for a second user in the same test makes every later screen act for that
     * user.
     */
    private MainActivity home(User user) {
        loggedIn(user.phone);
        return open(MainActivity.class);
    }

    /**
     * Tapping the user area of the home screen opens the card editor, and next returns that
     * started editor so the test can type into it.
     */
    private EditCompanyActivity card(MainActivity main) {
        click(main, R.id.user_l);
        return next(EditCompanyActivity.class);
    }

    /**
     * The name is set on the User object that loggedIn returns, which the tests read as the
     * server's record, so the change needs no request from the app.
     */
    private User user(String phone, String name) {
        User u = loggedIn(phone);
        u.name = name;
        return u;
    }

    /** The enterprise edition is bought (payment is not rebuilt): the boss is set up on the server. */
    private User boss(String phone) {
        // substring(7) keeps the last four digits of an eleven-digit phone, e.g. 13910000004 gives
        // the boss name 老板0004 and the company 好家窗帘0004.
        User u = user(phone, "老板" + phone.substring(7));
        Company co = new Company();
        co.id = server.nextId();
        co.bossId = u.id;
        co.name = "好家窗帘" + phone.substring(7);
        server.accounts.companies.put(co.id, co);
        u.company = co;
        // Identity 1 marks the boss; the tests use 2 for staff and expect 0 for a user without a
        // company.
        u.identity = 1;
        return u;
    }

    /**
     * Joins the user to the boss's company on both sides: the user's company and identity, and the
     * company's staff id list. Only the view permission is set; computeIfAbsent reuses a
     * permission record that already exists for the id, so its modify value is kept.
     */
    private User employee(User boss, String phone, int view) {
        User e = user(phone, "员工" + phone.substring(7));
        e.company = boss.company;
        e.identity = 2;
        boss.company.staffIds.add(e.id);
        server.staff.perms.computeIfAbsent(e.id, k -> new Staff.Perm()).view = view;
        return e;
    }

    private StaffManagementActivity staffScreen(User user) {
        // Goes home, then shop, then staff management as the given user.
        click(home(user), R.id.shop_l);
        MineCompanyActivity shop = next(MineCompanyActivity.class);
        click(shop, R.id.staff_management_r);
        StaffManagementActivity staff = next(StaffManagementActivity.class);
        // refreshed comes last so the staff list has loaded before the caller reads its rows.
        refreshed();
        return staff;
    }


    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at a fixed 1080×1920 first. For a position that is not laid out,
        // findViewHolderForAdapterPosition returns null and the call ends in a
        // NullPointerException rather than an assertion message.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A view of the pop window on top. */
    private static View popup(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // Window roots are scanned from the last registered to the first, so when several windows
        // hold the same id the newest, topmost one is returned; the AssertionError names the id
        // that was looked for.
        for (int i = names.length - 1; i >= 0; i--) {
            View view = windows.getRootView(names[i]).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no pop window view " + id);
    }

    @Test
    public void editCompanyCardWithAlbumAvatarAndTemplate() throws Exception {
        // A user with no name and no company starts from an empty card, so the first save is
        // refused for the missing company name.
        User u = user("13910000001", null);
        MainActivity main = home(u);
        EditCompanyActivity edit = card(main);
        assertEquals("ID:" + u.id, text(edit, R.id.mine_id));

        click(edit, R.id.tv_next);
        assertEquals(app.getString(R.string.enter_company_name), toast());

        // the album needs the storage permission first
        click(edit, R.id.mine_head);
        click(popup(R.id.pop_picture));
        assertEquals(app.getString(R.string.set_storage_permission),
                ((TextView) Screen.dialog().findViewById(R.id.dialog_body)).getText().toString());
        Screen.dialog().dismiss();
        // The permission is granted only after the refusal, so both paths are checked: the first
        // tap shows the permission dialog, the second launches the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(edit, R.id.mine_head);
        click(popup(R.id.pop_picture));
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image is a real 40×30 PNG file, handed back to the editor as a file Uri in
        // the picker's result data.
        File photo = png(new File(app.getFilesDir(), "album.png"), 40, 30);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Screen.settle();

        // fields and values are paired by index, and values is later compared in this same order
        // against the saved user and company fields.
        int[] fields = {R.id.user_name_et, R.id.user_position_et, R.id.company_name_et, R.id.company_phone_et,
                R.id.company_address_et, R.id.company_task_et, R.id.company_introduce_et};
        String[] values = {"王店长", "店长", "王记窗帘", "0571-8888", "杭州市文一路1号", "窗帘 墙布", "十年老店"};
        for (int i = 0; i < fields.length; i++) {
            type(edit, fields[i], values[i]);
        }
        click(edit, R.id.tv_customize_template);
        // The template pop window holds one child per template in pop_l; child 1 must fill the
        // rule field with server template 1, so the list order and the template order have to
        // agree.
        click(((ViewGroup) popup(R.id.pop_l)).getChildAt(1).findViewById(R.id.pop_tv_name));
        assertEquals(server.accounts.templates.get(1), text(edit, R.id.rule_et));

        click(edit, R.id.tv_next);
        assertEquals(app.getString(R.string.save_success), toast());
        Company co = u.company;
        assertArrayEquals(values, new String[]{u.name, u.position, co.name, co.phone, co.address, co.mainBusiness, co.introduction});
        assertEquals(server.accounts.templates.get(1), co.noticeToCustomer);
        assertNotNull(u.headPortraitPath);
        // The stored avatar path must equal the upload recorded under the user's avatar id, which
        // shows the save both uploaded the image and linked it to the user.
        assertEquals(u.headPortraitPath, server.uploads.path(u.headPortraitId));
        // the home page reloads the card
        assertEquals("王店长", text(main, R.id.user_name_tv));
        assertEquals("王记窗帘", text(main, R.id.company_name_tv));
    }

    @Test
    public void cameraAvatarIsCroppedSquareAndUploaded() throws Exception {
        User u = user("13910000002", "李");
        // The capture result carries no data, so the shot is written beforehand as an 80×40 PNG
        // named head.jpg in the resize directory, where the flow picks it up.
        installCamera();
        EditCompanyActivity edit = card(home(u));
        click(edit, R.id.mine_head);
        click(popup(R.id.pop_camera));
        Intent shot = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        png(new File(Apiconfig.CURTAIN_RESIZE_DIR, "head.jpg"), 80, 40);
        shadowOf(edit).receiveResult(shot, Activity.RESULT_OK, null);
        UCropActivity crop = next(UCropActivity.class);
        // The crop screen's own result code and intent are handed to the editor by hand, since a
        // started activity's result is not delivered back by itself under Robolectric.
        shadowOf(edit).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Screen.settle();
        type(edit, R.id.company_name_et, "李家布艺");
        click(edit, R.id.tv_next);
        assertNotNull(u.headPortraitPath);
        assertEquals(server.uploads.path(u.headPortraitId), u.headPortraitPath);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size of the uploaded file; 80×40 cropped square keeps
        // the shorter side, 40×40.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(server.fileDir, u.headPortraitPath).getPath(), size);
        assertEquals(40, size.outWidth);
        assertEquals(40, size.outHeight);
    }

    @Test
    public void shopBlocksStaffManagementForAPersonalUser() {
        // A user with no company reaches the shop but is stopped at staff management with a toast
        // and no started activity, while company management still opens the card editor.
        click(home(user("13910000003", "张")), R.id.shop_l);
        MineCompanyActivity shop = next(MineCompanyActivity.class);
        click(shop, R.id.staff_management_r);
        assertEquals(app.getString(R.string.please_open_company), toast());
        assertNull(nextIntent());
        click(shop, R.id.company_management_r);
        next(EditCompanyActivity.class);
    }

    @Test
    public void bossSetsPermissionsAndDeletesStaffWhileStaffIsRefused() {
        User boss = boss("13910000004");
        // Both staff start with view 0; row 0 is expected to hold e, the first id added to the
        // company.
        User e = employee(boss, "13910000005", 0);
        e.position = "导购";
        // signed up through WeChat: no phone, no position
        User wx = employee(boss, "13910000015", 0);
        wx.phone = null;

        StaffManagementActivity staff = staffScreen(boss);
        RecyclerView list = staff.findViewById(R.id.staff_rv);
        View row = row(list, 0);
        assertEquals(e.name, text(row, R.id.staff_name));
        assertEquals("ID:" + e.id, text(row, R.id.staff_id));

        // modify needs view
        click(row.findViewById(R.id.edit_permission_switch));
        assertEquals("请先开通查看权限", toast());
        assertEquals(0, server.staff.perm(e).modify);

        // With view off, the edit switch is refused with a toast and modify stays 0 on the server.
        click(row.findViewById(R.id.look_permission_switch));
        assertEquals(app.getString(R.string.update_success), toast());
        assertEquals(1, server.staff.perm(e).view);
        // The update makes the list rebind, so the row is fetched again with row(list, 0) before
        // the edit switch is tapped.
        refreshed();
        click(row(list, 0).findViewById(R.id.edit_permission_switch));
        assertEquals(1, server.staff.perm(e).modify);

        // staff sees the list but may not change it
        StaffManagementActivity own = staffScreen(e);
        View ownRow = row(own.findViewById(R.id.staff_rv), 0);
        click(ownRow.findViewById(R.id.look_permission_switch));
        assertEquals(app.getString(R.string.only_boss), toast());
        click(ownRow.findViewById(R.id.delete));
        assertEquals(app.getString(R.string.only_boss), toast());
        // view is still 1, so the refused taps sent nothing to the server.
        assertEquals(1, server.staff.perm(e).view);

        // the boss deletes by the row's swipe menu
        staff = staffScreen(boss);
        list = staff.findViewById(R.id.staff_rv);
        click(row(list, 0).findViewById(R.id.delete));
        Dialog dialog = Screen.dialog();
        assertEquals(app.getString(R.string.is_delete_staff), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        click(dialog.findViewById(R.id.dialog_sure));
        assertEquals("删除成功", toast());
        refreshed();
        // Deleting clears the member's company and resets identity to 0, the same state as a user
        // who never joined.
        assertNull(e.company);
        assertEquals(0, e.identity);
        assertEquals(1, list.getAdapter().getItemCount());
        // the row that showed the deleted member now shows only the remaining one's details
        row = row(list, 0);
        assertEquals(wx.name, text(row, R.id.staff_name));
        // wx has no phone and no position, so empty texts show the row was rebound with fresh
        // values.
        assertEquals("", text(row, R.id.staff_phone));
        assertEquals("", text(row, R.id.staff_position));
    }

    private Dialog searchDialog(StaffManagementActivity staff, Object id) {
        // The boss's tv_next opens the search dialog; String.valueOf lets the id be a long user id
        // or any text such as "", and the caller still has to press search.
        click(staff, R.id.tv_next);
        Dialog search = Screen.dialog();
        ((TextView) search.findViewById(R.id.search_et)).setText(String.valueOf(id));
        return search;
    }

    private NoticeActivity notices(MainActivity main) {
        // Tapping the notice area opens the notice screen; refreshed waits for its first load.
        click(main, R.id.main_notice_rl);
        NoticeActivity notices = next(NoticeActivity.class);
        refreshed();
        return notices;
    }

    /** The list of the notice tab of this type (1 system, 2 invitations), once the user opened the tab. */
    private RecyclerView tab(NoticeActivity notices, int type) {
        ((TabLayout) notices.findViewById(R.id.notice_tab)).getTabAt(type - 1).select();
        // Tabs are indexed from 0, so type 1 selects tab 0 and type 2 tab 1.
        refreshed();
        for (Fragment f : notices.getSupportFragmentManager().getFragments()) {
            // The fragment is matched by its "type" argument, not by its position among the
            // manager's fragments; a fragment without arguments would throw here.
            if (f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.notice_rv);
            }
        }
        throw new AssertionError("no notice tab " + type);
    }

    /** Closes the notice screen and hands its result to the home page, as the system does. */
    private void back(MainActivity main, NoticeActivity notices) {
        click(notices, R.id.img_back);
        assertTrue(notices.isFinishing());
        // The result code is handed over with null data; after this call the tests check that the
        // home page refreshed its badge.
        shadowOf(main).receiveResult(notices.getIntent(), shadowOf(notices).getResultCode(), null);
        Screen.settle();
    }

    private static int visibility(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    @Test
    public void bossInvitesAFoundUserWhoAcceptsFromTheNotices() {
        User boss = boss("13910000006");
        User u = user("13910000007", "赵");
        Dialog search = searchDialog(staffScreen(boss), u.id);
        click(search.findViewById(R.id.staff_search));
        View found = row(search.findViewById(R.id.staff_dialog_rv), 0);
        assertEquals("赵", text(found, R.id.search_staff_name));
        assertEquals("ID:" + u.id, text(found, R.id.search_staff_id));
        ((Switch) found.findViewById(R.id.search_look_permission_switch)).setChecked(true);
        click(search.findViewById(R.id.staff_sure));
        assertEquals("邀请已发送", toast());
        // A sent invitation closes the search dialog.
        assertFalse(search.isShowing());

        // home(u) logs u in, so from here the test acts as the invited user; the badge counts the
        // one unread invitation.
        MainActivity main = home(u);
        assertEquals("1", text(main, R.id.notice_num_tv));
        NoticeActivity notices = notices(main);
        RecyclerView list = tab(notices, 2);
        View row = row(list, 0);
        assertEquals(boss.name, text(row, R.id.invite_name));
        assertEquals(boss.company.name + "邀请您加入企业", text(row, R.id.invite_body));
        click(row.findViewById(R.id.invite_agree));
        assertEquals("已加入企业", toast());
        refreshed();
        assertEquals(app.getString(R.string.already_agree), text(row(list, 0), R.id.invite_result));
        assertEquals(2, u.identity);
        assertEquals(boss.company, u.company);
        // The accepted invitation carries the switches the boss set: view on, modify off.
        assertEquals(1, server.staff.perm(u).view);
        assertEquals(0, server.staff.perm(u).modify);
        assertTrue(boss.company.staffIds.contains(u.id));
        // the home page reloads the card and, back from the notices, the badge
        assertEquals(boss.company.name, text(main, R.id.company_name_tv));
        back(main, notices);
        assertEquals(View.GONE, visibility(main.getWindow().getDecorView(), R.id.notice_num_tv));
        // The boss gets a notice whose content contains the new member's name.
        assertTrue(server.staff.notices.values().stream().anyMatch(n -> n.userId == boss.id && n.content.contains("赵")));
    }

    @Test
    public void refusingAnInvitationKeepsTheUserOnHisOwn() {
        User boss = boss("13910000008");
        User u = user("13910000009", "孙");
        // The invitation is stored directly on the server with no status set, so the row shows it
        // pending, with the agree and refuse buttons in invite_l visible.
        Staff.Invitation i = new Staff.Invitation();
        i.id = server.nextId();
        i.companyId = boss.company.id;
        i.inviterId = boss.id;
        i.userId = u.id;
        server.staff.invitations.put(i.id, i);

        RecyclerView list = tab(notices(home(u)), 2);
        assertEquals(View.VISIBLE, visibility(row(list, 0), R.id.invite_l));
        click(row(list, 0).findViewById(R.id.invite_refuse));
        assertEquals("已拒绝邀请", toast());
        refreshed();
        assertEquals(app.getString(R.string.already_refuse), text(row(list, 0), R.id.invite_result));
        assertEquals(View.GONE, visibility(row(list, 0), R.id.invite_l));
        // Status 2 is what refusing stores; the user keeps identity 0 and no company.
        assertEquals(2, i.status);
        assertEquals(0, u.identity);
        assertNull(u.company);
        assertTrue(server.staff.notices.values().stream().anyMatch(n -> n.userId == boss.id && n.title.equals("邀请被拒绝")));
    }

    @Test
    public void expandingASystemNoticeMarksItRead() throws Exception {
        User u = user("13910000010", "周");
        // The five-line body is longer than the collapsed limit of 3 lines asserted after the
        // pull, so the row offers the see-all toggle.
        server.staff.notice(u.id, "系统通知", "第一行\n第二行\n第三行\n第四行\n第五行");
        Staff.Notice notice = server.staff.notices.values().stream().filter(n -> n.userId == u.id).findFirst().get();
        MainActivity main = home(u);
        assertEquals("1", text(main, R.id.notice_num_tv));
        NoticeActivity notices = notices(main);
        RecyclerView list = tab(notices, 1);
        View row = row(list, 0);
        Screen.settle();
        assertEquals("系统通知", text(row, R.id.sys_notice_title));
        assertEquals(View.VISIBLE, visibility(row, R.id.sys_notice_read));
        assertEquals(View.VISIBLE, visibility(row, R.id.sys_notice_see));
        // Expanding raises maxLines to 5, switches the label to hide all, hides the unread mark
        // and stores isRead 1 on the server.
        click(row.findViewById(R.id.sys_notice_see));
        assertEquals(app.getString(R.string.hide_all), text(row, R.id.sys_notice_see));
        assertEquals(5, ((TextView) row.findViewById(R.id.sys_notice_body)).getMaxLines());
        assertEquals(View.GONE, visibility(row, R.id.sys_notice_read));
        assertEquals(1, notice.isRead);

        // a pull reloads the notice collapsed; without a network the pull ends with the error
        SmartRefreshLayout pull = (SmartRefreshLayout) list.getParent();
        // autoRefresh starts a pull as if the user dragged the list; refreshed waits for it to
        // finish.
        pull.autoRefresh();
        refreshed();
        row = row(list, 0);
        assertEquals(app.getString(R.string.see_all), text(row, R.id.sys_notice_see));
        assertEquals(3, ((TextView) row.findViewById(R.id.sys_notice_body)).getMaxLines());
        offline();
        pull.autoRefresh();
        refreshed();
        // State None means the failed pull was ended, not left spinning.
        assertEquals(RefreshState.None, pull.getState());
        assertTrue(toast().contains("ConnectException"));
        // The base URL is pointed back at the stub server before leaving, so the badge reload that
        // follows back can reach it.
        NetConfig.SERVER_URL = server.apiUrl();
        back(main, notices);
        assertEquals(View.GONE, visibility(main.getWindow().getDecorView(), R.id.notice_num_tv));
    }

    @Test
    public void searchAndInviteChecksAndErrorAnswers() {
        User boss = boss("13910000011");
        User member = employee(boss, "13910000012", 0);
        StaffManagementActivity staff = staffScreen(boss);
        // An empty id is refused by both the search and the invite button before any lookup.
        Dialog search = searchDialog(staff, "");
        click(search.findViewById(R.id.staff_search));
        assertEquals(app.getString(R.string.enter_staff_id), toast());
        click(search.findViewById(R.id.staff_sure));
        assertEquals(app.getString(R.string.enter_staff_id), toast());
        ((TextView) search.findViewById(R.id.search_et)).setText("99999999");
        click(search.findViewById(R.id.staff_search));
        assertEquals("用户不存在", toast());

        // edit needs view in the invitation too
        search = searchDialog(staff, member.id);
        click(search.findViewById(R.id.staff_search));
        Switch edit = row(search.findViewById(R.id.staff_dialog_rv), 0).findViewById(R.id.search_edit_permission_switch);
        // setChecked on edit while view is off is undone by the app with a toast, so the switch
        // reads unchecked again.
        edit.setChecked(true);
        assertEquals("请先开通查看权限", toast());
        assertFalse(edit.isChecked());
        // member already belongs to the boss's company, so the invitation is refused.
        click(search.findViewById(R.id.staff_sure));
        assertEquals("该用户已加入企业", toast());

        // Inviting one's own id is refused too; the final check shows no attempt in this test
        // stored an invitation from the boss.
        click(searchDialog(staff, boss.id).findViewById(R.id.staff_sure));
        assertEquals("不能邀请自己", toast());
        assertTrue(server.staff.invitations.values().stream().noneMatch(i -> i.inviterId == boss.id));
    }

    @Test
    public void privilegeComparisonFromTheMembershipPage() {
        // The membership page links to the privilege comparison, whose text includes the staff
        // limit; its buy button only closes the page.
        click(home(user("13910000013", "吴")), R.id.vip_l);
        Activity vip = next(OpenVipActivity.class);
        click(vip, R.id.privilege_r);
        PrivilegeActivity privilege = next(PrivilegeActivity.class);
        assertEquals(app.getString(R.string.privilege_contrast), text(privilege, R.id.tv_title));
        assertTrue(Screen.texts(privilege.getWindow().getDecorView()).contains("10个员工"));
        click(privilege, R.id.privilege_vip_btn);
        assertTrue(privilege.isFinishing());
    }

    private Staff.Invitation invitation(User u) {
        // Returns the first stored invitation addressed to u; Optional.get throws if none was
        // stored.
        return server.staff.invitations.values().stream().filter(i -> i.userId == u.id).findFirst().get();
    }

    private static Switch permission(Dialog search, int id) {
        // Each call lays the result list out again and reads row 0, so it returns the switch of
        // the row shown now, also after a new search.
        return row(search.findViewById(R.id.staff_dialog_rv), 0).findViewById(id);
    }

    @Test
    public void theInviteGrantsOnlyThePermissionsItsSwitchesShow() {
        User boss = boss("13910000016");
        User a = user("13910000017", "甲");
        User b = user("13910000018", "乙");
        User c = user("13910000019", "丙");
        StaffManagementActivity staff = staffScreen(boss);

        // a switch turned on in a dialog closed without inviting is not sent from the next one
        Dialog search = searchDialog(staff, a.id);
        click(search.findViewById(R.id.staff_search));
        click(permission(search, R.id.search_look_permission_switch));
        // staff_cancle closes the dialog without inviting; the reopened dialog has to start with
        // view off, so a's invitation carries view 0.
        click(search.findViewById(R.id.staff_cancle));
        search = searchDialog(staff, a.id);
        click(search.findViewById(R.id.staff_search));
        click(search.findViewById(R.id.staff_sure));
        assertEquals("邀请已发送", toast());
        assertEquals(0, invitation(a).viewPermission);

        // searching another user shows his switches off, not the ones set for the one before
        search = searchDialog(staff, b.id);
        click(search.findViewById(R.id.staff_search));
        click(permission(search, R.id.search_look_permission_switch));
        ((TextView) search.findViewById(R.id.search_et)).setText(String.valueOf(c.id));
        click(search.findViewById(R.id.staff_search));
        assertEquals("ID:" + c.id, text(row(search.findViewById(R.id.staff_dialog_rv), 0), R.id.search_staff_id));
        assertFalse(permission(search, R.id.search_look_permission_switch).isChecked());

        // view on, edit on, view off, edit off, view on: only view is granted
        int[] taps = {R.id.search_look_permission_switch, R.id.search_edit_permission_switch,
                R.id.search_look_permission_switch, R.id.search_edit_permission_switch, R.id.search_look_permission_switch};
        for (int tap : taps) {
            click(permission(search, tap));
        }
        assertFalse(permission(search, R.id.search_edit_permission_switch).isChecked());
        // Whatever the switches did in between, the invitation must match them as finally shown:
        // view 1, modify 0.
        click(search.findViewById(R.id.staff_sure));
        assertEquals(1, invitation(c).viewPermission);
        assertEquals(0, invitation(c).modifyPermission);
    }
}

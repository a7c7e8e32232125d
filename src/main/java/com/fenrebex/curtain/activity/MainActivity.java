/*
 * Home screen that shows the signed-in user's profile card, membership panel, unread-notice badge
 * and a set of feature entries. initData registers for EventBus messages, asks the presenter for
 * user info (request code 5) and the notice count when Config.TOKEN is not the literal "token",
 * draws the current view, wires the clicks, checks notification permission and asks for the latest
 * version. Server replies come back through getRequest, keyed by request code, which stores
 * userInfo, saves it as JSON and redraws the card. userInfo is the shared login state: while it is
 * null, most entries show a login toast instead of opening. EventBus refresh messages and the
 * notice screen's result trigger refetches or redraws.
 */
package com.fenrebex.curtain.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.MessageBean;
import com.fenrebex.curtain.bean.NoticeNumBean;
import com.fenrebex.curtain.bean.UserInfoBean;
import com.fenrebex.curtain.bean.VersionBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.config.Config;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.dialog.NewProjectDialog;
import com.fenrebex.curtain.dialog.UpdateDialog;
import com.fenrebex.curtain.utils.AppUtil;
import com.fenrebex.curtain.utils.SharedPrefrenceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends CommonActivity with CommonPresenter; getUserInfo() and showUpdateDialog are called
 * unqualified here and come from its superclasses, while getLayout, getPresenter and initData are
 * the hooks it overrides.
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.main_notice_rl)
    RelativeLayout noticeRl;
    @BindView(R.id.user_head_img)
    ImageView userHeadImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_position_tv)
    TextView userPositionTv;
    @BindView(R.id.vip_sign_img)
    ImageView vipSignImg;
    @BindView(R.id.user_id_tv)
    TextView userIdTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.company_name_tv)
    TextView companyNameTv;
    @BindView(R.id.company_address_tv)
    TextView companyAddressTv;
    @BindView(R.id.open_vip_img)
    ImageView openVipImg;
    @BindView(R.id.expire_date_tv)
    TextView expireDateTv;
    @BindView(R.id.vip_gift_img)
    ImageView vipGiftImg;
    @BindView(R.id.vip_privilege_img)
    ImageView vipPrivilegeImg;
    @BindView(R.id.open_or_renew_tv)
    TextView openOrRenewTv;
    @BindView(R.id.new_project_l)
    LinearLayout newProjectL;
    @BindView(R.id.shop_l)
    LinearLayout shopL;
    @BindView(R.id.order_l)
    LinearLayout orderL;
    @BindView(R.id.client_l)
    LinearLayout clientL;
    @BindView(R.id.personal_l)
    LinearLayout personalL;
    @BindView(R.id.contact_l)
    LinearLayout contactL;
    @BindView(R.id.settings_l)
    LinearLayout settingsL;
    /**
     * Unread-notice badge: shown with the count only when the server reports more than zero, and
     * hidden otherwise and in the signed-out layout.
     */
    @BindView(R.id.notice_num_tv)
    TextView noticeNum;
    @BindView(R.id.user_l)
    ConstraintLayout userL;
    @BindView(R.id.vip_l)
    ConstraintLayout vipL;


    /**
     * Assigned only in getPresenter; every request in this class goes through it, so getPresenter
     * must have run before initData or any refresh message.
     */
    private CommonPresenter commonPresenter;
    /**
     * Profile from the last successful user-info reply, or from getUserInfo() on a type 2 refresh;
     * initView and the click handlers treat null as signed out.
     */
    private UserInfoBean.DataBean userInfo;
    /**
     * Notification prompt kept so checkPermission and onResume can dismiss it once notifications
     * are enabled; null when no prompt is tracked.
     */
    private CurtainDialog openNoticeDialog;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy; onRefresh receives messages only while
        // registered.
        EventBus.getDefault().register(this);
        // User info and the unread count are requested only when Config.TOKEN differs from the
        // literal "token".
        if (!Config.TOKEN.equals("token")) {
            // 5 is the request code getRequest matches for the user-info reply; onRefresh sends
            // the same value.
            commonPresenter.getUserInfo(5);
            commonPresenter.getNoticeNum(Apiconfig.NOTICE_NUM);
        }
        // initView draws from userInfo as it stands now; a successful reply to the request above
        // redraws the card through getRequest.
        initView();
        initListener();
        checkPermission();
        // The version check runs whether or not a user is signed in.
        commonPresenter.getVersion(Apiconfig.VERSION);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    private void initView() {
        if (userInfo != null) {
            //头像
            if (!TextUtils.isEmpty(userInfo.getHeadPortraitPath())) {
                // The stored path is appended to Apiconfig.IMAGE_URL to form the load address; the
                // circle-crop transform draws the avatar as a circle.
                Glide.with(this).load(Apiconfig.IMAGE_URL + userInfo.getHeadPortraitPath()).apply(RequestOptions.circleCropTransform()).into(userHeadImg);
            } else {
                userHeadImg.setImageResource(R.drawable.default_head);
            }
            if (!TextUtils.isEmpty(userInfo.getName())) {
                userNameTv.setText(userInfo.getName());
            } else {
                userNameTv.setText("");
            }
            if (!TextUtils.isEmpty(userInfo.getPosition())) {
                userPositionTv.setText(userInfo.getPosition());
            } else {
                userPositionTv.setText("");
            }
            // The id line is made visible here because the signed-out layout hides it.
            if (!TextUtils.isEmpty(userInfo.getId())) {
                userIdTv.setVisibility(View.VISIBLE);
                userIdTv.setText("ID:" + userInfo.getId());
            } else {
                userIdTv.setText("");
            }
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                // Masks the middle of the number by keeping the first three characters and
                // everything from index 7 on: "12345678901" gives "123" + "****" + "8901".
                String setPhone = userInfo.getPhone().substring(0, 3) + "****" + userInfo.getPhone().substring(7);
                phoneTv.setText(setPhone);
            } else {
                phoneTv.setText(R.string.phone);
            }
            // With no company entity, both company texts keep whatever they showed before.
            if (userInfo.getCompanyEntity() != null) {
                if (!TextUtils.isEmpty(userInfo.getCompanyEntity().getName())) {
                    companyNameTv.setText(userInfo.getCompanyEntity().getName());
                } else {
                    companyNameTv.setText(R.string.company_name);
                }
                if (!TextUtils.isEmpty(userInfo.getCompanyEntity().getAddress())) {
                    companyAddressTv.setText(userInfo.getCompanyEntity().getAddress());
                } else {
                    companyAddressTv.setText(R.string.company_address);
                }
            }
            // Identity picks the panel: 0 shows personal membership, 1 and 2 share the enterprise
            // badge and differ only in the label, and any other value leaves the panel as it was.
            switch (userInfo.getIdentity()) {
                case 0://不是企业用户
                    openOrRenewTv.setVisibility(View.VISIBLE);
                    // Any nonzero level takes this branch, which shows the expiry date and turns
                    // the button into renew.
                    if (userInfo.getVipLevel() != 0) {//是vip
                        vipSignImg.setVisibility(View.VISIBLE);
                        vipSignImg.setImageResource(R.drawable.vip_sign);
                        openVipImg.setVisibility(View.VISIBLE);
                        openVipImg.setImageResource(R.drawable.vip_home);
                        expireDateTv.setVisibility(View.VISIBLE);
                        // The server's expiry string is placed unchanged between the member prefix
                        // and suffix.
                        expireDateTv.setText("钻石会员:" + userInfo.getVipExpireDate() + "到期");
                        vipL.setBackground(getDrawable(R.drawable.features_bg));
                        vipGiftImg.setVisibility(View.GONE);
                        vipPrivilegeImg.setVisibility(View.GONE);
                        openOrRenewTv.setText(R.string.renew_vip);
                        openOrRenewTv.setTextColor(getColor(R.color.white));
                    } else {//不是vip
                        vipSignImg.setVisibility(View.GONE);
                        openVipImg.setVisibility(View.GONE);
                        expireDateTv.setVisibility(View.GONE);
                        vipL.setBackground(getDrawable(R.drawable.vip_features_bg));
                        vipGiftImg.setVisibility(View.VISIBLE);
                        vipPrivilegeImg.setVisibility(View.VISIBLE);
                        openOrRenewTv.setText(R.string.open_vip_immediately);
                        openOrRenewTv.setTextColor(getColor(R.color.orange3));
                    }
                    break;
                case 1://企业用户(管理员)
                case 2://企业用户(员工)
                    vipSignImg.setVisibility(View.VISIBLE);
                    vipSignImg.setImageResource(R.drawable.company_sign);
                    openVipImg.setVisibility(View.VISIBLE);
                    openVipImg.setImageResource(R.drawable.company_home);
                    expireDateTv.setVisibility(View.VISIBLE);
                    expireDateTv.setTextColor(getColor(R.color.red));
                    expireDateTv.setText(userInfo.getIdentity() == 1 ? "企业尊享会员(管理员)" : "企业尊享会员(员工)");
                    vipL.setBackground(getDrawable(R.drawable.features_bg));
                    vipGiftImg.setVisibility(View.GONE);
                    vipPrivilegeImg.setVisibility(View.GONE);
                    // Enterprise users get no open or renew button.
                    openOrRenewTv.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Signed-out layout: default avatar, login prompt, the non-member panel with the open
            // button, and placeholder contact and company texts.
            userHeadImg.setImageResource(R.drawable.default_head);
            userNameTv.setText(R.string.login_register);
            userPositionTv.setText(R.string.user_position);
            userIdTv.setVisibility(View.GONE);
            vipSignImg.setVisibility(View.GONE);
            openVipImg.setVisibility(View.GONE);
            expireDateTv.setVisibility(View.GONE);
            vipL.setBackground(getDrawable(R.drawable.vip_features_bg));
            vipGiftImg.setVisibility(View.VISIBLE);
            vipPrivilegeImg.setVisibility(View.VISIBLE);
            openOrRenewTv.setVisibility(View.VISIBLE);
            openOrRenewTv.setText(R.string.open_vip_immediately);
            openOrRenewTv.setTextColor(getColor(R.color.orange3));
            phoneTv.setText(R.string.unset_phone);
            companyNameTv.setText(R.string.unset_company_name);
            companyAddressTv.setText(R.string.unset_company_address);
            vipSignImg.setVisibility(View.GONE);
            noticeNum.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // Each guarded entry below shows a login toast and returns while userInfo is null; contact
        // and settings open without that check.
        noticeRl.setOnClickListener(view -> {//消息
            if (userInfo == null) {
                Toast.makeText(MainActivity.this, R.string.please_login, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, NoticeActivity.class);
            // Request code 10 is what onActivityResult checks before refreshing the unread count.
            startActivityForResult(intent, 10);
        });
        //头像
        userL.setOnClickListener(view -> {
            // Signed-in users go to EditCompanyActivity and everyone else to WxLoginActivity.
            Intent intent = userInfo != null ? new Intent(this, EditCompanyActivity.class) : new Intent(this, WxLoginActivity.class);
            startActivity(intent);
        });
        vipL.setOnClickListener(view -> {//开通会员
            if (userInfo == null) {
                Toast.makeText(MainActivity.this, R.string.please_login, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, OpenVipActivity.class);
            startActivity(intent);
        });
        newProjectL.setOnClickListener(view -> {//新建项目
            if (userInfo == null) {
                Toast.makeText(MainActivity.this, R.string.please_login, Toast.LENGTH_SHORT).show();
                return;
            }
            newProjectDialogShow();
        });
        shopL.setOnClickListener(view -> {//我的店铺
            if (userInfo == null) {
                Toast.makeText(MainActivity.this, R.string.please_login, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, MineCompanyActivity.class);
            // MineCompanyActivity receives the same numeric identity the card was drawn from,
            // under the key "userIdentity".
            intent.putExtra("userIdentity", userInfo.getIdentity());
            startActivity(intent);
        });
        orderL.setOnClickListener(view -> {//订单中心
            if (userInfo == null) {
                Toast.makeText(MainActivity.this, R.string.please_login, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, OrderCenterActivity.class);
            startActivity(intent);
        });
        clientL.setOnClickListener(view -> {//客户管理
            if (userInfo == null) {
                Toast.makeText(MainActivity.this, R.string.please_login, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, ClientManagementActivity.class);
            startActivity(intent);
        });
        contactL.setOnClickListener(view -> {//联系我们
            Intent intent = new Intent(this, ServiceActivity.class);
            startActivity(intent);
        });
        settingsL.setOnClickListener(view -> {//设置
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Builds a new prompt each time notifications are found disabled; its button opens this app's
     * notification settings through AppUtil. When notifications are enabled, a prompt that is
     * still showing is dismissed and the reference dropped.
     */
    private void checkPermission() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {//关闭
            openNoticeDialog = new CurtainDialog(this, 2, getString(R.string.tip));
            openNoticeDialog.setOnDialogClickListener(s -> {
                AppUtil.openNotificationSettingsForApp(MainActivity.this);
            });
            openNoticeDialog.show();
        } else {//打开
            if (openNoticeDialog != null && openNoticeDialog.isShowing()) {
                openNoticeDialog.dismiss();
                openNoticeDialog = null;
            }
        }
    }

    /**
     * Presenter replies arrive with the parsed bean in obj[0], and the request code decides which
     * bean type it is cast to, so each code must be paired with the matching request.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getRequest(int requestCode, Object... obj) {
        switch (requestCode) {
            case 5:
                UserInfoBean userInfoBean = (UserInfoBean) obj[0];
                // Only code 200 counts as success; any other code shows the server's message and
                // leaves userInfo unchanged.
                if (userInfoBean.getCode() == 200) {
                    userInfo = userInfoBean.getData();
                    // Saves the profile as JSON through SharedPrefrenceUtils before drawing it.
                    SharedPrefrenceUtils.saveUserInfo(this, new Gson().toJson(userInfoBean.getData()));
                    //头像
                    if (!TextUtils.isEmpty(userInfo.getHeadPortraitPath())) {
                        Glide.with(this).load(Apiconfig.IMAGE_URL + userInfo.getHeadPortraitPath()).apply(RequestOptions.circleCropTransform()).into(userHeadImg);
                    } else {
                        userHeadImg.setImageResource(R.drawable.default_head);
                    }
                    // Unlike initView, an empty name, position or id leaves the current text in
                    // place rather than clearing it.
                    if (!TextUtils.isEmpty(userInfo.getName())) {
                        userNameTv.setText(userInfo.getName());
                    }
                    if (!TextUtils.isEmpty(userInfo.getPosition())) {
                        userPositionTv.setText(userInfo.getPosition());
                    }
                    if (!TextUtils.isEmpty(userInfo.getId())) {
                        userIdTv.setVisibility(View.VISIBLE);
                        userIdTv.setText("ID:" + userInfo.getId());
                    }
                    if (!TextUtils.isEmpty(userInfo.getPhone())) {
                        String setPhone = userInfo.getPhone().substring(0, 3) + "****" + userInfo.getPhone().substring(7);
                        phoneTv.setText(setPhone);
                    } else {
                        phoneTv.setText(R.string.phone);
                    }
                    // Same identity cases as initView, except that the member branch also colours
                    // the expiry text red and the enterprise branch leaves its colour unchanged.
                    switch (userInfo.getIdentity()) {
                        case 0://不是企业用户
                            openOrRenewTv.setVisibility(View.VISIBLE);
                            if (userInfo.getVipLevel() != 0) {//是vip
                                vipSignImg.setVisibility(View.VISIBLE);
                                vipSignImg.setImageResource(R.drawable.vip_sign);
                                openVipImg.setVisibility(View.VISIBLE);
                                openVipImg.setImageResource(R.drawable.vip_home);
                                expireDateTv.setVisibility(View.VISIBLE);
                                expireDateTv.setTextColor(getColor(R.color.red));
                                expireDateTv.setText("钻石会员:" + userInfo.getVipExpireDate() + "到期");
                                vipL.setBackground(getDrawable(R.drawable.features_bg));
                                vipGiftImg.setVisibility(View.GONE);
                                vipPrivilegeImg.setVisibility(View.GONE);
                                openOrRenewTv.setText(R.string.renew_vip);
                                openOrRenewTv.setTextColor(this.getColor(R.color.white));
                            } else {//不是vip
                                vipSignImg.setVisibility(View.GONE);
                                openVipImg.setVisibility(View.GONE);
                                expireDateTv.setVisibility(View.GONE);
                                vipL.setBackground(getDrawable(R.drawable.vip_features_bg));
                                vipGiftImg.setVisibility(View.VISIBLE);
                                vipPrivilegeImg.setVisibility(View.VISIBLE);
                                openOrRenewTv.setText(R.string.open_vip_immediately);
                                openOrRenewTv.setTextColor(getColor(R.color.orange3));
                            }
                            break;
                        case 1://企业用户(管理员)
                        case 2://企业用户(员工)
                            vipSignImg.setVisibility(View.VISIBLE);
                            vipSignImg.setImageResource(R.drawable.company_sign);
                            openVipImg.setVisibility(View.VISIBLE);
                            openVipImg.setImageResource(R.drawable.company_home);
                            expireDateTv.setVisibility(View.VISIBLE);
                            expireDateTv.setText(userInfo.getIdentity() == 1 ? "企业尊享会员(管理员)" : "企业尊享会员(员工)");
                            vipL.setBackground(getDrawable(R.drawable.features_bg));
                            vipGiftImg.setVisibility(View.GONE);
                            vipPrivilegeImg.setVisibility(View.GONE);
                            openOrRenewTv.setVisibility(View.GONE);
                            break;
                    }
                    if (userInfo.getCompanyEntity() != null) {
                        if (!TextUtils.isEmpty(userInfo.getCompanyEntity().getName())) {
                            companyNameTv.setText(userInfo.getCompanyEntity().getName());
                        } else {
                            companyNameTv.setText(R.string.company_name);
                        }
                        if (!TextUtils.isEmpty(userInfo.getCompanyEntity().getAddress())) {
                            companyAddressTv.setText(userInfo.getCompanyEntity().getAddress());
                        } else {
                            companyAddressTv.setText(R.string.company_address);
                        }
                    }
                } else {
                    Toast.makeText(MainActivity.this, userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.NOTICE_NUM:
                NoticeNumBean noticeNumBean = (NoticeNumBean) obj[0];
                if (noticeNumBean.getCode() == 200) {
                    // The badge shows the raw count, so 3 unread gives "3"; zero or below hides
                    // it.
                    if (noticeNumBean.getData().getUnreadNoticeNum() > 0) {
                        noticeNum.setVisibility(View.VISIBLE);
                        noticeNum.setText(noticeNumBean.getData().getUnreadNoticeNum() + "");
                    } else {
                        noticeNum.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(MainActivity.this, noticeNumBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.VERSION:
                VersionBean versionBean = (VersionBean) obj[0];
                if (versionBean.getCode() == 200) {
                    // The update prompt appears only when the installed version code is lower than
                    // the server's versionNum, for example 12 installed against 13; an equal or
                    // higher code shows nothing.
                    if (AppUtil.getVersionCode(MainActivity.this) < versionBean.getData().getVersionNum()) {
                        UpdateDialog updateDialog = showUpdateDialog(versionBean.getData().getVersion(), versionBean.getData().getUpdateContent());
                        updateDialog.setOnUpdateClickListener(new UpdateDialog.onUpdateClickListener() {

                            @Override
                            public void onSure() {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                                startActivity(intent);
                            }

                            @Override
                            public void onRefuse() {
                                // Declining only closes the dialog, and the check runs again the
                                // next time initData runs.
                                updateDialog.dismiss();
                            }
                        });
                    }
                } else {
                    Toast.makeText(MainActivity.this, versionBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows NewProjectDialog and opens the chosen calculator screen with the extra "type" set to
     * 1.
     */
    private void newProjectDialogShow() {
        NewProjectDialog newProjectDialog = new NewProjectDialog(MainActivity.this);
        // Clearing the window background leaves only the dialog's own layout visible.
        newProjectDialog.getWindow().setBackgroundDrawable(null);
        newProjectDialog.show();
        newProjectDialog.setOnViewPagerDialogClickListener(new NewProjectDialog.OnViewPagerDialogClickListener() {
            @Override
            public void getData(int position) {
                Class activityClass = null;
                // Positions 0, 1 and 2 map to CurtainActivity, WallPaperActivity and
                // WallClothActivity; any other position leaves activityClass null, so nothing
                // starts and the dialog stays open.
                switch (position) {
                    case 0://窗帘计算
                        activityClass = CurtainActivity.class;
                        break;
                    case 1://墙纸计算
                        activityClass = WallPaperActivity.class;
                        break;
                    case 2://墙布计算
                        activityClass = WallClothActivity.class;
                        break;
                }
                if (activityClass != null) {
                    Intent intent = new Intent(MainActivity.this, activityClass);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    // The dialog is dismissed only after a screen has been started.
                    newProjectDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 100 from the screen started with request code 10 refetches the badge count;
        // other results leave it as it is.
        if (requestCode == 10 && resultCode == 100) {
            commonPresenter.getNoticeNum(Apiconfig.NOTICE_NUM);
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    protected CommonPresenter getPresenter() {
        // Keeps the presenter in commonPresenter as well as returning it, because this class calls
        // it directly.
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the notification settings, a prompt still open closes once they are enabled.
        if (openNoticeDialog != null && NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // The condition means checkPermission takes its dismiss branch here instead of
            // building another prompt.
            checkPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering refresh messages to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(MessageBean message) {
        switch (message.getType()) {
            case 1:
                commonPresenter.getUserInfo(5);
                commonPresenter.getNoticeNum(Apiconfig.NOTICE_NUM);
                break;
            case 2:
                userInfo = getUserInfo();
                initView();
                break;
        }
    }

}

/*
 * Shows a company's staff list and lets the user change each employee's view and edit permissions,
 * remove employees, and search for and invite new ones. Each action builds a parameter map and
 * sends it through the shared CommonPresenter with an Apiconfig request key. Replies come back to
 * getRequest, which switches on that key and casts obj[0] to the matching bean. A successful
 * permission change or removal calls autoRefresh on the pull-to-refresh layout, whose listener
 * reloads the list, so the rows are redrawn from server data rather than from local edits. The
 * invite dialog's switch values live in two activity fields that its listeners share.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.StaffManagementAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.EmptyResultBean;
import com.fenrebex.curtain.bean.SearchStaffBean;
import com.fenrebex.curtain.bean.StaffBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.dialog.SearchStaffDialog;
import com.fenrebex.curtain.view.SwipeItemLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaffManagementActivity extends CommonActivity<CommonPresenter> {
    
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.staff_rv)
    RecyclerView staffRv;
    /**
     * Created in initView. It must exist before initClick attaches its listeners, which is why
     * initData calls initView first.
     */
    private StaffManagementAdapter staffManagementAdapter;
    @BindView(R.id.staff_smart)
    SmartRefreshLayout staffSmart;
    //获取presenter对象
    private CommonPresenter commonPresenter;
    /**
     * Holds the most recently opened search dialog. The SEARCH_STAFF reply is delivered to this
     * dialog, so a search reply can only be shown once a dialog has been opened.
     */
    private SearchStaffDialog searchStaffDialog;
    /**
     * Reused buffer for search results. Each successful search clears it and adds the single
     * returned staff entry before passing it to the dialog.
     */
    private List<SearchStaffBean.DataBean> list;

    {
        list = new ArrayList<>();
    }

    /**
     * View and edit permissions chosen in the invite dialog, 1 meaning on and 0 meaning off. Both
     * are sent with the invite, and reset to 0 afterwards and whenever a new dialog opens.
     */
    private int viewPermission = 0;//获取窗口查看权限状态值
    private int modifyPermission = 0;//获取窗口修改权限状态值


    @Override
    protected CommonPresenter getPresenter() {
        // Keeps the created presenter in commonPresenter so the click and refresh listeners can
        // send their requests through it.
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected void initData() {

        // The first staff load goes through the refresh listener attached in initClick. Its reply
        // reaches the STAFF_LIST branch of getRequest, which fills the adapter.
        staffSmart.autoRefresh();

        initView();
        initClick();
    }

    private void initView() {
        tvTitle.setText(R.string.staff_management);
        tvNext.setText(R.string.add);

        staffManagementAdapter = new StaffManagementAdapter(this);

        staffRv.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        staffRv.setLayoutManager(new LinearLayoutManager(this));
        staffRv.setAdapter(staffManagementAdapter);
    }

    private void initClick() {

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //下拉刷新员工信息
        staffSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reply lands in the STAFF_LIST branch of getRequest, which ends the refresh
                // animation.
                commonPresenter.getStaffList(Apiconfig.STAFF_LIST);
            }
        });

        staffManagementAdapter.setOnPermissionClickListener(new StaffManagementAdapter.OnPermissionClickListener() {
            @Override
            public void getData(int position, int type, int checkView, String employeeId, Switch switchView) {

                //获取用户身份，1为老板
                int identity = getUserInfo().getIdentity();


                if (identity != 1) {
                    Toast.makeText(StaffManagementActivity.this, R.string.only_boss, Toast.LENGTH_SHORT).show();
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                map.put("employeeId", employeeId);

                //表示修改的是查看权限开关
                if (position == 1) {
                    map.put("type", 0);
                } else {//修改编辑权限开关

                    // Turning edit permission on requires view permission to be on already
                    // (checkView 1). The switch is put back off locally and no request is sent.
                    if (checkView != 1 && type != 1) {
                        switchView.setChecked(false);
                        Toast.makeText(StaffManagementActivity.this, "请先开通查看权限", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    map.put("type", 1);
                }

                //判断type状态，1，代表为选中状态，其他代表为未选中状态
                if (type == 1) {
                    map.put("permission", 0);
                } else {
                    map.put("permission", 1);
                }

                // The list is not changed here; it is reloaded in the UPDATE_PERMISSION branch
                // once the server reports success.
                commonPresenter.getUpdatePermission(Apiconfig.UPDATE_PERMISSION, map);
            }
        });

        //删除员工操作
        staffManagementAdapter.setOnDeleteStaffClickListener(employeeId -> {

            //获取用户身份，1为老板
            int identity = getUserInfo().getIdentity();


            if (identity != 1) {
                Toast.makeText(this, R.string.only_boss, Toast.LENGTH_SHORT).show();
                return;
            }

            // Only the confirm click of this dialog sends the removal request. Closing the dialog
            // any other way sends nothing.
            CurtainDialog curtainDialog = showCurtainDialog(4, getResources().getString(R.string.is_delete_staff));

            curtainDialog.setOnDialogClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                map.put("employeeId", employeeId);
                // The removal request carries the employee id with type 1.
                map.put("type", 1);

                commonPresenter.getCompanyAddOrDelete(Apiconfig.COMPANY_ADD_OR_DELETE, map);
                curtainDialog.dismiss();
            });

        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchStaffDialog = new SearchStaffDialog(StaffManagementActivity.this);
                // The new dialog's switches start off, and so do the values sent with its invite.
                viewPermission = 0;
                modifyPermission = 0;
                // Removes the window's own background so only the dialog layout's drawing shows.
                searchStaffDialog.getWindow().setBackgroundDrawable(null);
                searchStaffDialog.show();
                // Cleared after show() so the dialog's input fields can take focus and receive
                // keyboard input. SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed until a field
                // is tapped, and ADJUST_RESIZE shrinks the window to make room for it.
                searchStaffDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                searchStaffDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                searchStaffDialog.setOnSwitchDialogListener(new SearchStaffDialog.OnSwitchDialogListener() {
                    @Override
                    public void lookPermission(boolean type) {
                        if (type) {
                            viewPermission = 1;
                        } else {
                            viewPermission = 0;
                        }

                    }

                    @Override
                    public void editPermission(boolean type, Switch switchEdit) {

                        // Same rule as the list: turning edit on needs view first, where
                        // modifyPermission keeps its previous value. Turning it off is always taken.
                        if (type && viewPermission != 1) {
                            switchEdit.setChecked(false);
                            Toast.makeText(StaffManagementActivity.this, "请先开通查看权限", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (type) {
                            modifyPermission = 1;
                        } else {
                            modifyPermission = 0;
                        }
                    }
                });

                searchStaffDialog.setOnSearchDialogListener(new SearchStaffDialog.OnSearchDialogListener() {
                    @Override
                    public void getSearchData(String userId) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", userId);
                        commonPresenter.getSearchStaff(Apiconfig.SEARCH_STAFF, map);
                    }

                    @Override
                    public void getSure(String objectUserId) {

                        Map<String, Object> map = new HashMap<>();
                        map.put("objectUserId", objectUserId);
                        map.put("viewPermission", viewPermission);
                        map.put("modifyPermission", modifyPermission);

                        commonPresenter.getInviteStaff(Apiconfig.INVITE_STAFF, map);
                        viewPermission = 0;
                        modifyPermission = 0;
                        searchStaffDialog.dismiss();
                    }
                });
            }
        });


    }


    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void getRequest(int what, Object... obj) {

        // Each case casts obj[0] to the bean type its request returns. A code of 200 counts as
        // success; otherwise the server's msg is shown.
        switch (what) {
            case Apiconfig.STAFF_LIST:

                StaffBean staffBean = (StaffBean) obj[0];
                // Called before the code check so the refresh animation also stops when the load
                // fails.
                staffSmart.finishRefresh();
                if (staffBean.getCode() == 200) {
                    staffManagementAdapter.loadData(staffBean.getData());
                } else {
                    Toast.makeText(this, staffBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

                break;

            case Apiconfig.UPDATE_PERMISSION://员工权限修改回调

                UpdateGenerateBean permissionBean = (UpdateGenerateBean) obj[0];

                if (permissionBean.getCode() == 200) {
                    // Reloads the list so the switches show the server's stored permissions.
                    staffSmart.autoRefresh();
                    Toast.makeText(this, R.string.update_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, permissionBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

                break;

            case Apiconfig.COMPANY_ADD_OR_DELETE://删除员工
                UpdateGenerateBean deleteStaffBean = (UpdateGenerateBean) obj[0];

                if (deleteStaffBean.getCode() == 200) {
                    staffSmart.autoRefresh();
                    // On success the toast text comes from the reply's data field, not from msg.
                    Toast.makeText(this, deleteStaffBean.getData(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, deleteStaffBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

                break;

            case Apiconfig.SEARCH_STAFF://获取员工个人信息返回

                SearchStaffBean searchStaffBean = (SearchStaffBean) obj[0];

                if (searchStaffBean.getCode() == 200) {
                    list.clear();
                    list.add(searchStaffBean.getData());
                    // Hands the one-item list to whichever dialog searchStaffDialog currently
                    // points at.
                    searchStaffDialog.upDateRv(list);
                } else {
                    Toast.makeText(this, searchStaffBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

                break;

            case Apiconfig.INVITE_STAFF://返回的邀请员工结果
                EmptyResultBean result = (EmptyResultBean) obj[0];

                // Both outcomes show the server's msg. A successful invite does not refresh the
                // staff list.
                if (result.getCode() == 200) {
                    Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_staff_management;
    }
}

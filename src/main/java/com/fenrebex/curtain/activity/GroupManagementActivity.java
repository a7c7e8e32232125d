/*
 * Lists the client groups and lets the user create, rename and delete them. Each action opens a
 * CurtainDialog, and its confirm callback sends a request through the presenter. getRequest then
 * receives the response by request code. Every request code must match between the presenter call
 * and a case there, because args[0] is cast to the bean type that case expects. A successful
 * change requests the group list again, so the list shown reflects the server after every edit.
 */
package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.ClientGroupAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.ClientGroupBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.CurtainDialog;

import java.util.HashMap;
import java.util.Map;

public class GroupManagementActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.group_rv)
    RecyclerView groupRv;

    private ClientGroupAdapter adapter;

    private CommonPresenter commonPresenter;

    @Override
    protected CommonPresenter getPresenter() {
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_management;
    }

    @Override
    protected void initData() {
        // Starts loading the group list; the response arrives in getRequest under
        // Apiconfig.CLIENT_GROUP.
        commonPresenter.getClientGroup(Apiconfig.CLIENT_GROUP);
        initView();
        initClick();
    }

    private void initView() {
        tvTitle.setText(R.string.group_management);
        tvNext.setText(R.string.new_build);
        adapter = new ClientGroupAdapter(this);
        groupRv.setLayoutManager(new LinearLayoutManager(this));
        groupRv.setAdapter(adapter);
    }

    private void initClick() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the entered text as the new group's name under request code 25,
                // which getRequest handles in case 25.
                CurtainDialog dialog = showCurtainDialog(1, "新建客户组");
                dialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                    @Override
                    public void onSure(String content) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", content);
                        commonPresenter.getAddGroup(25, map);
                        dialog.dismiss();
                    }
                });
            }
        });
        adapter.setOnClickGroupListener(new ClientGroupAdapter.OnClickGroupListener() {
            @Override
            public void getData(String id) {
                // Renaming sends the group id from the adapter together with the new name.
                CurtainDialog dialog = showCurtainDialog(1, "修改客户组");
                dialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                    @Override
                    public void onSure(String content) {
                        Map<String, String> map = new HashMap<>();
                        map.put("id", id);
                        map.put("name", content);
                        commonPresenter.getUpdateGroup(Apiconfig.UPDATE_GROUP, map);
                        dialog.dismiss();
                    }
                });
            }
        });
        // Deletion sends only the group id; the dialog's content argument is ignored.
        adapter.setOnDeleteGroupListener(groupId -> {
            CurtainDialog deleteDialog = showCurtainDialog(4, getResources().getString(R.string.is_delete_group));

            deleteDialog.setOnDialogClickListener(content -> {
                Map<String, String> map = new HashMap<>();
                map.put("id", groupId);
                commonPresenter.getDeleteGroup(Apiconfig.DELETE_GROUP, map);
                deleteDialog.dismiss();
            });
        });
    }

    @Override
    public void getRequest(int requestCode, Object... args) {
        // For each case, code 200 means success; any other code shows the server message in a
        // toast.
        switch (requestCode) {
            case Apiconfig.CLIENT_GROUP:
                // args[0] is cast without a check, so the presenter must deliver a ClientGroupBean
                // for this code.
                ClientGroupBean bean = (ClientGroupBean) args[0];
                if (bean.getCode() == 200) {
                    adapter.loadData(bean.getData());
                } else {
                    Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 25:
                UpdateGenerateBean addBean = (UpdateGenerateBean) args[0];
                if (addBean.getCode() == 200) {
                    // After a successful add, the group list is requested again so the new group
                    // appears.
                    commonPresenter.getClientGroup(14);
                    Toast.makeText(GroupManagementActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
                }else if(addBean.getCode() == 201){
                    CurtainDialog curtainDialog = showCurtainDialog(7, null);
                    curtainDialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                        @Override
                        public void onSure(String content) {
                            Intent intent = new Intent(GroupManagementActivity.this, OpenVipActivity.class);
                            startActivity(intent);
                            curtainDialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(this, addBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.UPDATE_GROUP:
                UpdateGenerateBean updateBean = (UpdateGenerateBean) args[0];
                if (updateBean.getCode() == 200) {
                    commonPresenter.getClientGroup(Apiconfig.CLIENT_GROUP);
                    Toast.makeText(GroupManagementActivity.this, R.string.update_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, updateBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.DELETE_GROUP:
                UpdateGenerateBean deleteBean = (UpdateGenerateBean) args[0];
                if (deleteBean.getCode() == 200) {
                    commonPresenter.getClientGroup(Apiconfig.CLIENT_GROUP);
                    Toast.makeText(GroupManagementActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, deleteBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showError(Throwable throwable) {
    }
}

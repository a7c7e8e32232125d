/*
 * Form for creating or editing a customer's name, phone, address, remarks and group, with the
 * group chosen from a popup. The launching intent supplies type, clientId and, for editing, the
 * customer bean; initData checks them, asks the presenter for the group list and fills the form.
 * Saving validates the name and phone, then sends an add request when clientId is empty or an
 * update request otherwise, and getRequest handles each response by its Apiconfig code. On success
 * the screen finishes with result 102 and the entered contact data when type is 0, or with 201
 * otherwise; deleting also ends with 201.
 */
package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.ClientBean;
import com.fenrebex.curtain.bean.ClientGroupBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.ClientGroupPopWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class NewClientActivity extends CommonActivity<CommonPresenter> {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.client_name_et)
    EditText clientNameEt;
    @BindView(R.id.client_phone_et)
    EditText clientPhoneEt;
    @BindView(R.id.client_address_et)
    EditText clientaddressEt;
    @BindView(R.id.client_remark_et)
    EditText clientRemarkEt;
    @BindView(R.id.client_group_r)
    RelativeLayout clientGroupR;
    @BindView(R.id.btn_client_delete)
    Button btnClientDelete;
    @BindView(R.id.new_client_group_tv)
    TextView newClientGroupTv;
    private CommonPresenter commonPresenter;
    /**
     * 2 means editing an existing customer; 0, the default when the extra is missing, makes a
     * successful save return the entered contact data.
     */
    private int type;
    private String clientId;
    /**
     * Null until the group query answers with code 200; the popup receives whatever it holds at
     * the time of the click.
     */
    private List<ClientGroupBean.DataBean> groupData;
    /**
     * Group sent with add and update requests; 0 stands for no group and is also the fallback when
     * the stored id is not a number.
     */
    private int groupId = 0;
    /**
     * An 11-digit number beginning with 1 and then a digit from 3 to 9: "13812345678" matches,
     * "12812345678" fails on its second digit and the 10-digit "1381234567" fails on length.
     */
    String regluPhone = "^1[3-9]\\d{9}$";
    private Pattern phonePattern;
    private ClientBean.DataBean.PageBean.ListBean clientBean;

    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_client;
    }

    @Override
    protected void initData() {
        phonePattern = Pattern.compile(regluPhone);
        type = getIntent().getIntExtra("type", 0);
        clientId = getIntent().getStringExtra("clientId");
        clientBean = (ClientBean.DataBean.PageBean.ListBean) getIntent().getSerializableExtra("clientBean");

        // Editing needs the bean to fill the form; without it the screen closes before any request
        // or view setup.
        if (type == 2 && clientBean == null) {
            Toast.makeText(this, "客户数据异常，请重新进入", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        //查询分组
        commonPresenter.getClientGroup(Apiconfig.CLIENT_GROUP);
        initView();
        initClick();


    }

    private void initView() {
        if (type == 2) {
            tvTitle.setText(R.string.update_client);
            btnClientDelete.setVisibility(View.VISIBLE);
            // Each field is filled only when the bean holds a non-empty value, so a missing value
            // leaves that field blank.
            if (!TextUtils.isEmpty(clientBean.getName())) {
                clientNameEt.setText(clientBean.getName());
            }
            if (!TextUtils.isEmpty(clientBean.getPhone())) {
                clientPhoneEt.setText(clientBean.getPhone());
            }
            if (!TextUtils.isEmpty(clientBean.getAddress())) {
                clientaddressEt.setText(clientBean.getAddress());
            }
            if (!TextUtils.isEmpty(clientBean.getRemarks())) {
                clientRemarkEt.setText(clientBean.getRemarks());
            }
            if (!TextUtils.isEmpty(clientBean.getGroupName())) {
                newClientGroupTv.setText(clientBean.getGroupName());
            }
            // A group id such as "5" becomes 5; a non-numeric one such as "a5" falls back to 0,
            // the same as no group.
            if (!TextUtils.isEmpty(clientBean.getGroupId())) {
                try {
                    groupId = Integer.parseInt(clientBean.getGroupId());
                } catch (NumberFormatException e) {
                    groupId = 0;
                }
            }
        } else {
            tvTitle.setText(R.string.new_client);
            btnClientDelete.setVisibility(View.GONE);
        }
        tvNext.setText(R.string.save);
    }

    @Override
    public void getRequest(int what, Object... json) {
        if (what == Apiconfig.CLIENT_GROUP) {
            //查询分组
            ClientGroupBean clientGroupBean = (ClientGroupBean) json[0];
            if (clientGroupBean.getCode() == 200) {
                groupData = clientGroupBean.getData();
            } else {
                Toast.makeText(this, clientGroupBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (what == Apiconfig.ADD_CLIENT) {
            //新建客户
            UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) json[0];
            // The save click showed the loading dialog, so add and update responses close it; the
            // delete response has no dialog to close.
            dismissLoadingDialog();
            if (updateGenerateBean.getCode() == 200) {
                // The result depends on type, not on whether the customer was added or updated:
                // type 0 returns the contact data with result 102, other types only signal 201.
                if (type == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("clientName", clientNameEt.getText().toString());
                    intent.putExtra("clientPhone", clientPhoneEt.getText().toString());
                    intent.putExtra("clientAddress", clientaddressEt.getText().toString());
                    // For a new customer the id comes from the server response, since clientId is
                    // empty on this path.
                    intent.putExtra("clientId", updateGenerateBean.getData());

                    setResult(102, intent);
                    finish();
                } else {
                    setResult(201);
                    finish();
                }
                Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (what == Apiconfig.CLIENT_DELETE) {
            //删除客户
            UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) json[0];
            if (updateGenerateBean.getCode() == 200) {
                // Deletion reports 201 whatever type is, with no contact data attached.
                setResult(201);
                finish();
                Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (what == Apiconfig.CLIENT_UPDATE) {
            //编辑客户
            UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) json[0];
            dismissLoadingDialog();
            if (updateGenerateBean.getCode() == 200) {
                if (type == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("clientName", clientNameEt.getText().toString());
                    intent.putExtra("clientPhone", clientPhoneEt.getText().toString());
                    intent.putExtra("clientAddress", clientaddressEt.getText().toString());
                    // The update path already has an id, so the existing clientId is returned.
                    intent.putExtra("clientId", clientId);
                    setResult(102, intent);
                    finish();
                } else {
                    setResult(201);
                    finish();
                }
                Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        // Closes the dialog left open by a failed add or update; errors from the group query or
        // delete also arrive here.
        dismissLoadingDialog();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    private void initClick() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clientGroupR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSoft();
                showGroupPop();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty name, then empty phone,
                // then a phone that does not match phonePattern.
                if (TextUtils.isEmpty(clientNameEt.getText().toString())) {
                    Toast.makeText(NewClientActivity.this, R.string.enter_client_name, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(clientPhoneEt.getText().toString())) {
                    Toast.makeText(NewClientActivity.this, R.string.enter_client_phone, Toast.LENGTH_SHORT).show();
                } else if (!phonePattern.matcher(clientPhoneEt.getText().toString()).matches()) {
                    Toast.makeText(NewClientActivity.this, R.string.enter_right_phonenum, Toast.LENGTH_SHORT).show();
                } else {
                    // Add or update is decided by whether clientId is empty, not by type.
                    if (TextUtils.isEmpty(clientId)) {
                        //新增
                        Map<String, Object> map = new HashMap<>();
                        map.put("name", clientNameEt.getText().toString());
                        map.put("phone", clientPhoneEt.getText().toString());
                        map.put("address", clientaddressEt.getText().toString());
                        map.put("remarks", clientRemarkEt.getText().toString());
                        map.put("groupId", groupId);
                        commonPresenter.getAddClient(Apiconfig.ADD_CLIENT, map);
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("name", clientNameEt.getText().toString());
                        map.put("phone", clientPhoneEt.getText().toString());
                        map.put("address", clientaddressEt.getText().toString());
                        map.put("remarks", clientRemarkEt.getText().toString());
                        map.put("groupId", groupId);
                        map.put("id", clientId);
                        //编辑
                        commonPresenter.getClientUpdate(Apiconfig.CLIENT_UPDATE, map);
                    }
                    // Shown after the request is dispatched; getRequest or showError closes it.
                    showLoadingDialog("请稍后...");
                }
            }
        });

        btnClientDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除客户
                Map<String, Object> map = new HashMap<>();
                // Uses clientId from the intent; the delete button is visible only when type is 2.
                map.put("id", clientId);
                commonPresenter.getClientDelete(Apiconfig.CLIENT_DELETE, map);
            }
        });
    }

    /**
     * 分组弹窗选择
     */
    private void showGroupPop() {
        ClientGroupPopWindow pop = new ClientGroupPopWindow(this, groupData, 1);
        // Dims the screen to 60% while the popup is open; the dismiss listener below restores full
        // opacity.
        backgroundAlpha(0.6f);
        //显示窗口
        pop.showAtLocation(clientGroupR, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
        pop.setOnPopClickListener(new ClientGroupPopWindow.OnPopClickListener() {
            @Override
            public void getData(int id, String groupName) {
                newClientGroupTv.setText(groupName);
                groupId = id;
                // Both picking a group and clearing it dismiss the popup, which runs the dismiss
                // listener and undims the screen.
                pop.dismiss();
            }
        });
        pop.setOnDeletePopClickListener(new ClientGroupPopWindow.OnDeletePopClickListener() {
            @Override
            public void getData() {
                newClientGroupTv.setText("");
                // Clearing resets groupId to 0, the no-group value, along with the shown name.
                groupId = 0;
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

}

/*
 * Shows a paged, filterable list of clients and, depending on the "type" extra, either opens a
 * client for editing or hands the chosen client back to the caller. The group and folder lists are
 * fetched once at start and feed two bottom pop windows; picking an entry stores its id and
 * triggers a refresh. Refresh and load-more both build a request map from folderId, clientGroupId,
 * the search text and a page number, and getRequest matches each reply by its request code. The
 * shared isRefresh flag, set just before each list request, tells the reply handler and showError
 * which indicator to stop and how to move page.
 */
package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.ClientAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.ClientBean;
import com.fenrebex.curtain.bean.ClientFolderBean;
import com.fenrebex.curtain.bean.ClientGroupBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.ClientFolderPopWindow;
import com.fenrebex.curtain.dialog.ClientGroupPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 客户 管辖客户
public class ClientManagementActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.client_group_tv)
    TextView clientGroupTv;
    @BindView(R.id.client_group_l)
    LinearLayout clientGroupL;
    @BindView(R.id.client_founder_tv)
    TextView clientFounderTv;
    @BindView(R.id.client_founder_l)
    LinearLayout clientFounderL;
    @BindView(R.id.client_search_et)
    EditText clientSearchEt;
    @BindView(R.id.client_clear_search)
    ImageView clientClearSearch;
    @BindView(R.id.client_rv)
    RecyclerView clientRv;
    @BindView(R.id.client_smart)
    SmartRefreshLayout clientSmart;
    @BindView(R.id.client_choose)
    ConstraintLayout clientChoose;
    @BindView(R.id.client_nothing_c)
    ConstraintLayout clientNothingC;
    @BindView(R.id.client_search)
    Button clientSearch;

    /**
     * Keeps the presenter built in getPresenter; every request on this screen goes through it, and
     * its replies come back in getRequest or showError.
     */
    private CommonPresenter commonPresenter;
    /**
     * Filled only by a successful CLIENT_GROUP reply and stays null until then; it is passed as-is
     * to the group pop window.
     */
    private List<ClientGroupBean.DataBean> groupData;
    /**
     * Filled only by a successful CLIENT_FOLDER reply and stays null until then; it is passed
     * as-is to the folder pop window.
     */
    private List<ClientFolderBean.DataBean> folderData;
    /**
     * Rebuilt for every refresh or load-more, so no parameter from an earlier request carries
     * over.
     */
    private Map<String, Object> map;
    private ClientAdapter clientAdapter;
    /**
     * Written just before each list request and read when its reply or error arrives; because the
     * flag is shared, a reply is judged by whichever request set it last.
     */
    private boolean isRefresh;
    private int type;            //  0 查看客户列表     1 选择客户
    private int folderId = 0;    // 文件夹  /建档员  0无文件夹
    private int clientGroupId = 0;   //客户组id
    /**
     * Page size, sent as "limit" on every list request.
     */
    private int limit = 10;
    /**
     * Last page loaded successfully: a successful refresh resets it to 1, and a load-more that
     * returns rows moves it up by one.
     */
    private int page = 1;

    @Override
    protected CommonPresenter getPresenter() {
        // Assigns the field as well as returning the presenter, so initData and the listeners all
        // use this same instance.
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_client_management;
    }

    @Override
    protected void initData() {
        // Both lists arrive asynchronously in getRequest; until they do, the pop windows are given
        // null data.
        commonPresenter.getClientGroup(Apiconfig.CLIENT_GROUP);  //获取客户组列表
        commonPresenter.getClientFolder(Apiconfig.CLIENT_FOLDER); // 获取建档员文件夹列表
        clientSmart.autoRefresh();  //自动刷新

        // A missing extra defaults to 0, the browse and edit mode; any other value makes a row tap
        // return the client to the caller.
        type = getIntent().getIntExtra("type", 0);

        //初始化布局 监听
        initView();
        initClick();
    }

    private void initView() {
        tvTitle.setText(R.string.client);
        tvNext.setText(R.string.new_build);

        clientAdapter = new ClientAdapter(this);
        clientRv.setLayoutManager(new LinearLayoutManager(this));
        clientRv.setAdapter(clientAdapter);
    }

    private void initClick() {
        imgBack.setOnClickListener(view -> finish());
        tvNext.setOnClickListener(view -> {
            Intent intent = new Intent(this, NewClientActivity.class);
            intent.putExtra("type",1);   //type = 1 新建客户
            // Request code 20 is checked in onActivityResult, where result code 201 reloads the
            // list.
            startActivityForResult(intent,20);
        });

        //  刷新加载
        clientSmart.setOnRefreshListener(refreshlayout -> {
            // 下拉刷新
            isRefresh = true;
            map = new HashMap<>();
            map.put("createUserId", folderId);  //文件夹id，0是无文件夹
            map.put("customerGroupId", clientGroupId);  //客户组id
            map.put("limit", limit);
            // A refresh always asks for page 1; the page field itself is reset only when a
            // successful reply arrives.
            map.put("page", 1);
            // An empty search box sends an empty keyword; whitespace-only text is not empty, so it
            // is sent exactly as typed.
            if (TextUtils.isEmpty(clientSearchEt.getText().toString())) {
                map.put("keyword", "");
            } else {
                map.put("keyword", clientSearchEt.getText().toString());
            }
            commonPresenter.getClientList(Apiconfig.CLIENT_LIST, map);  //获取客户列表
        });
        clientSmart.setOnLoadMoreListener(refreshLayout -> {
            // 上拉加载
            isRefresh = false;
            map = new HashMap<>();
            map.put("createUserId", folderId);  //文件夹id，0是无文件夹
            map.put("customerGroupId", clientGroupId);  //客户组id
            map.put("limit", limit);
            // Asks for the page after the last one loaded, e.g. page 2 leads to a request for 3;
            // page only moves if that reply has rows.
            map.put("page", page + 1);
            if (TextUtils.isEmpty(clientSearchEt.getText().toString())) {
                map.put("keyword", "");
            } else {
                map.put("keyword", clientSearchEt.getText().toString());
            }
            commonPresenter.getClientList(Apiconfig.CLIENT_LIST, map);  //获取客户列表
        });

        //选择客户组
        clientGroupL.setOnClickListener(view -> {
            showGroupPop();
        });
        //选择创建人
        clientFounderL.setOnClickListener(view -> {
            showFounderPop();
        });

        //搜索
        clientSearch.setOnClickListener(view -> {
            // Searching simply starts a refresh, which reads the current text from the box and
            // goes back to page 1.
            clientSmart.autoRefresh();
            closeSoft();
        });
        //清空搜索键
        clientClearSearch.setOnClickListener(view -> clientSearchEt.setText(""));
        //监听搜索框
        clientSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box holds text; the clear icon's own
                // setText("") comes through here and hides it again.
                if (!TextUtils.isEmpty(clientSearchEt.getText().toString())) {
                    clientClearSearch.setVisibility(View.VISIBLE);
                } else {
                    clientClearSearch.setVisibility(View.GONE);
                }
            }
        });

        //客户列表点击事件
        clientAdapter.setOnClientItemClickListener(item -> {
            if (type == 0) {
                // type = 0 编辑客户
                Intent intent = new Intent(ClientManagementActivity.this, NewClientActivity.class);
                // The edit screen receives both the id and the whole row bean; its result code 201
                // brings a reload here.
                intent.putExtra("type",2);     //type = 2 编辑客户
                intent.putExtra("clientId",item.getId());
                intent.putExtra("clientBean",item);
                startActivityForResult(intent,20);
            } else {
                // type ！= 0 选择客户 跳转返回上个界面
                Intent intent = new Intent();
                intent.putExtra("clientName",item.getName());
                intent.putExtra("clientPhone",item.getPhone());
                intent.putExtra("clientAddress",item.getAddress());
                intent.putExtra("clientId",item.getId());
                // In select mode the caller receives result code 102 with the name, phone, address
                // and id extras.
                setResult(102,intent);
                finish();
            }
        });
        // This lambda's type is the action picked inside a row, not the screen-mode field it
        // shadows; any other value does nothing.
        clientAdapter.setOnClientClickListener((bean, type) -> {
            switch (type) {
                case 1: // 查看客户预算
                    Intent intent = new Intent(ClientManagementActivity.this, BudgetRecordActivity.class);
                    intent.putExtra("clientId", bean.getId());
                    startActivity(intent);
                    break;
                case 2: // 查看客户测量
                    Intent intent2 = new Intent(ClientManagementActivity.this, MeasureRecordActivity.class);
                    intent2.putExtra("clientId", bean.getId());
                    startActivity(intent2);
                    break;
                case 3: // 拨打客户电话
                    // 用intent启动拨打电话
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getPhone())));
                    break;
            }
        });
    }

    //选择客户组
    private void showGroupPop() {
        ClientGroupPopWindow popWindow = new ClientGroupPopWindow(this, groupData, 2);
        // Dims the window while the pop is shown; the dismiss listener restores full opacity,
        // including the dismiss that follows a pick.
        backgroundAlpha(0.6f);
        popWindow.showAtLocation(clientChoose, Gravity.BOTTOM, 0, 0);
        popWindow.setOnPopClickListener((groupId, name) -> {
            clientGroupId = groupId;
            clientGroupTv.setText(name);
            // autoRefresh sends page 1, so the new group filter starts paging from the beginning.
            clientSmart.autoRefresh();
            popWindow.dismiss();
        });
        popWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });
    }

    //选择创建人 建档员
    private void showFounderPop() {
        ClientFolderPopWindow popWindow = new ClientFolderPopWindow(this, folderData);
        backgroundAlpha(0.6f);
        popWindow.showAtLocation(clientChoose, Gravity.BOTTOM, 0, 0);
        popWindow.setOnPopClickListener((id, name) -> {
            // Sent as createUserId by the next refresh or load-more, which autoRefresh starts
            // straight away.
            folderId = id;  //文件夹id，0是无文件夹
            clientFounderTv.setText(name);
            clientSmart.autoRefresh();
            popWindow.dismiss();
        });
        popWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });
    }

    @Override
    public void getRequest(int what, Object... result) {
        switch (what) {
            case Apiconfig.CLIENT_GROUP :  //客户组
                ClientGroupBean groupBean = (ClientGroupBean) result[0];
                if (groupBean.getCode() == 200) {
                    groupData = groupBean.getData();
                } else {
                    Toast.makeText(ClientManagementActivity.this, groupBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;

            case Apiconfig.CLIENT_FOLDER :  //获取建档员文件夹列表
                ClientFolderBean folderBean = (ClientFolderBean) result[0];
                if (folderBean.getCode() == 200) {
                    folderData = folderBean.getData();
                } else {
                    Toast.makeText(ClientManagementActivity.this, folderBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;

            case Apiconfig.CLIENT_LIST :  //客户列表
                ClientBean clientBean = (ClientBean) result[0];
                // Stops whichever indicator the last request started, before the code is checked,
                // so a failed reply still ends the spinner.
                if (isRefresh) {
                    clientSmart.finishRefresh();
                } else {
                    clientSmart.finishLoadMore();
                }
                if (clientBean.getCode() == 200) {
                    // 刷新后从第一页重新分页
                    if (isRefresh) {
                        // Keeps page in step with the page-1 request a refresh sends.
                        page = 1;
                    }
                    List<ClientBean.DataBean.PageBean.ListBean> list = clientBean.getData().getPage().getList();
                    if (list.size() > 0) {
                        // Example: page is 2, load-more asked for 3 and got rows, so page becomes
                        // 3; an empty page leaves it at 2, and the next pull asks for 3 again.
                        if (!isRefresh) {
                            page ++;
                        }
                        clientNothingC.setVisibility(View.GONE);  // 客户空布局
                        clientRv.setVisibility(View.VISIBLE);
                    } else {
                        // An empty refresh shows the empty layout, since loadList clears the rows.
                        // An empty load-more page keeps the existing list visible.
                        if (isRefresh || clientAdapter.getItemCount() == 0) {
                            clientNothingC.setVisibility(View.VISIBLE);
                            clientRv.setVisibility(View.GONE);
                        } else {
                            clientNothingC.setVisibility(View.GONE);
                            clientRv.setVisibility(View.VISIBLE);
                        }
                    }
                    // Also runs for an empty list, so the adapter receives every successful page,
                    // including one with no rows.
                    clientAdapter.loadList(list, isRefresh);
                } else {
                    Toast.makeText(ClientManagementActivity.this, clientBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showError(Throwable e) {
        // A failed request leaves page unchanged, so the next pull asks for the same page again.
        if (isRefresh) {
            clientSmart.finishRefresh();
        } else {
            clientSmart.finishLoadMore();
        }
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20 :
                // Only result code 201 from the create or edit screen reloads; other results, such
                // as a plain back press, leave the list as it is.
                if (resultCode == 201) {  // 创建客户 编辑客户成功 刷新客户列表
                    clientSmart.autoRefresh();
                }
                break;
        }
    }
}

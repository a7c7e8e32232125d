/*
 * Shows the user's orders in a paged list that can be filtered by client folder, installation
 * status and payment status, and opens, edits, deletes, dials or previews the order files from
 * each row. Pull-to-refresh and load-more send the same filter fields to the presenter, and every
 * reply comes back through getRequest, which uses the shared isRefresh and page fields to pick
 * which spinner to stop and how the list grows. Changing a filter in one of the popups, deleting
 * an order or returning with certain results from a child screen starts a fresh refresh. Opening a
 * row for editing skips the presenter: getOrderDetail builds its own Retrofit call and routes the
 * reply by order type to one of three editor screens.
 */
package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.OrderCenterAdapter;
import com.fenrebex.curtain.api.NetServer;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.BudgetDetailsBean;
import com.fenrebex.curtain.bean.ClientFolderBean;
import com.fenrebex.curtain.bean.CurtainBean;
import com.fenrebex.curtain.bean.OrderCenterBean;
import com.fenrebex.curtain.bean.OrderCenterDeleteBean;
import com.fenrebex.curtain.bean.UserInfoBean;
import com.fenrebex.curtain.bean.WallClothBean;
import com.fenrebex.curtain.bean.WallPaperBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.config.Config;
import com.fenrebex.curtain.config.NetConfig;
import com.fenrebex.curtain.dialog.ClientFolderPopWindow;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.dialog.OrderCenterPopWindow;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderCenterActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.order_type_tv)
    TextView orderTypeTv;
    @BindView(R.id.order_type_l)
    LinearLayout orderTypeL;
    @BindView(R.id.install_tv)
    TextView installTv;
    @BindView(R.id.install_l)
    LinearLayout installL;
    @BindView(R.id.folder_tv)
    TextView folderTv;
    @BindView(R.id.folder_l)
    LinearLayout folderL;
    @BindView(R.id.order_center_rv)
    RecyclerView orderCenterRv;
    @BindView(R.id.order_center_smart)
    SmartRefreshLayout orderCenterSmart;
    @BindView(R.id.order_nothing_c)
    ConstraintLayout orderNothingC;

    /**
     * Filter values sent as installationStatus and paymentStatus. Each starts at 0 and is replaced
     * by the id picked in its popup.
     */
    private int installType = 0;
    private int payType = 0;

    /**
     * Sent as createUserId. It starts at 0 and is replaced by the id chosen in the folder popup.
     */
    private int folderId = 0;

    /**
     * When this is null, refresh and load-more only stop their spinner and send no request.
     */
    private UserInfoBean.DataBean userInfo;

    private CommonPresenter commonPresenter;

    /**
     * page is the last page that came back with rows. It only moves in getRequest, so a request
     * that fails or comes back empty leaves it unchanged.
     */
    private int limit = 10, page = 1;
    /**
     * Set when a list request is sent and read when its reply reaches getRequest. It decides which
     * spinner to close, whether page resets, and is passed to the adapter with the rows.
     */
    private boolean isRefresh;
    /**
     * Filled only by a successful CLIENT_FOLDER reply. Until then it is null, and it is handed to
     * the folder popup as it is.
     */
    private List<ClientFolderBean.DataBean> folderData;

    private OrderCenterAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_center;
    }

    /**
     * The presenter is kept in commonPresenter because initData and every listener call it through
     * that field.
     */
    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    /**
     * The folder list request and the first refresh are started here. initView must come before
     * initClick, because initClick registers listeners on the adapter that initView creates.
     */
    @Override
    protected void initData() {
        userInfo = getUserInfo();
        commonPresenter.getClientFolder(Apiconfig.CLIENT_FOLDER);
        orderCenterSmart.autoRefresh();
        initView();
        initClick();
    }

    private void initView() {
        tvTitle.setText(R.string.order_management);
        adapter = new OrderCenterAdapter(this);
        orderCenterRv.setLayoutManager(new LinearLayoutManager(this));
        orderCenterRv.setAdapter(adapter);
    }

    private void initClick() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        orderCenterSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (userInfo == null) {
                    orderCenterSmart.finishRefresh();
                    return;
                }
                isRefresh = true;
                Map<String, Object> params = new HashMap<>();
                params.put("createUserId", folderId);
                params.put("installationStatus", installType);
                params.put("paymentStatus", payType);
                params.put("limit", limit);
                // A refresh always asks for page 1. The page field itself is reset only when a
                // successful reply arrives.
                params.put("page", 1);
                commonPresenter.getOrderCenter(Apiconfig.ORDER_LIST_CENTER, params);
            }
        });

        orderCenterSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (userInfo == null) {
                    orderCenterSmart.finishLoadMore();
                    return;
                }
                isRefresh = false;
                Map<String, Object> params = new HashMap<>();
                params.put("createUserId", folderId);
                params.put("installationStatus", installType);
                params.put("paymentStatus", payType);
                params.put("limit", limit);
                // Asks for the page after the last one that returned rows, without changing page
                // yet. For example, with page 2 this requests page 3.
                params.put("page", page + 1);
                commonPresenter.getOrderCenter(Apiconfig.ORDER_LIST_CENTER, params);
            }
        });

        folderL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFolderPop();
            }
        });
        // Both of these popups, like the folder popup, write their choice into a filter field and
        // then refresh.
        orderTypeL.setOnClickListener(view -> showOrderTypePop());
        installL.setOnClickListener(view -> showInstallPop());
        // The loading dialog opened here is closed by getOrderDetail's onNext or onError.
        adapter.setOnOrderDetailClick((id, type) -> {
            showLoadingDialog("请稍后...");
            getOrderDetail(id, type);
        });
        // Order types 1, 2 and 3 open the curtain, wallpaper and wall cloth order screens, and
        // each gets the row converted by the matching parse method. Request code 100 lets
        // onActivityResult refresh the list when the screen returns result 101 or 200.
        adapter.setOnOrderOverviewClick(data -> {
            Intent intent = new Intent();
            switch (data.getType()) {
                case 1:
                    intent = new Intent(this, OrderActivity.class);
                    intent.putExtra("curtainBean", parseToCurtainBean(data));
                    break;
                case 2:
                    intent = new Intent(this, WallPaperOrderActivity.class);
                    intent.putExtra("wallPaperBean", parseToWallPaperBean(data));
                    break;
                case 3:
                    intent = new Intent(this, WallClothOrderActivity.class);
                    intent.putExtra("wallClothBean", parseToWallClothBean(data));
                    break;
            }
            startActivityForResult(intent, 100);
        });
        // Deletion needs confirmation in the dialog. The reply arrives in getRequest under
        // ORDER_DELETE, which closes the loading dialog and refreshes the list.
        adapter.setOnOrderDeleteClick(orderId -> {
            CurtainDialog dialog = showCurtainDialog(4, getResources().getString(R.string.is_delete_order));
            dialog.show();
            dialog.setOnDialogClickListener(v -> {
                Map<String, Object> params = new HashMap<>();
                params.put("orderId", orderId);
                showLoadingDialog("删除中...");
                commonPresenter.getOrderDelete(Apiconfig.ORDER_DELETE, params);
                dialog.dismiss();
            });
        });
        adapter.setOnPhoneClick(phone -> {
            // The dial action only opens the dialer with the number already filled in. It does not
            // place the call.
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
            startActivity(phoneIntent);
        });
        // A row with no excel path opens nothing. A missing title is replaced by a default name
        // before ExcelActivity starts.
        adapter.setOnExcelListener((path, htmlPath, title) -> {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            Intent intent = new Intent(this, ExcelActivity.class);
            intent.putExtra("html", htmlPath);
            intent.putExtra("excelPath", path);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            } else {
                intent.putExtra("title", "未命名文件");
            }
            startActivity(intent);
        });
    }

    /**
     * Fetches one order's budget detail over its own Retrofit instance, sending {"orderId": id} as
     * JSON with the token. The reply closes the loading dialog; on success it opens the editor for
     * the given type.
     */
    private void getOrderDetail(String id, int type) {
        // The body is the single field orderId, serialized with org.json and sent with
        // Config.TOKEN.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString());
        // A fresh Retrofit client is built on every call. Its reply is handled here and never
        // reaches getRequest.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(NetConfig.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        NetServer netServer = retrofit.create(NetServer.class);
        netServer.clientBudgetDetail(Config.TOKEN, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BudgetDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BudgetDetailsBean budgetDetailsBean) {
                        dismissLoadingDialog();
                        Log.i("orderCenter", "getRequest: ====" + budgetDetailsBean.getData().toString());
                        // The reply data is written back to JSON and parsed into the editor's own
                        // bean type, so fields with matching names carry over. The editor gets
                        // "type" = 2 and request code 100.
                        Gson gson = new Gson();
                        switch (type) {
                            case 1:
                                CurtainBean curtainBean = gson.fromJson(gson.toJson(budgetDetailsBean.getData()),
                                        CurtainBean.class);
                                Intent intent = new Intent(OrderCenterActivity.this, CurtainActivity.class);
                                intent.putExtra("curtain", curtainBean);
                                intent.putExtra("type", 2);
                                startActivityForResult(intent, 100);
                                break;
                            case 2:
                                WallPaperBean wallPaperBean = gson.fromJson(gson.toJson(budgetDetailsBean.getData()),
                                        WallPaperBean.class);
                                Intent paperIntent = new Intent(OrderCenterActivity.this, WallPaperActivity.class);
                                paperIntent.putExtra("wallPaper", wallPaperBean);
                                paperIntent.putExtra("type", 2);
                                startActivityForResult(paperIntent, 100);
                                break;
                            case 3:
                                WallClothBean wallClothBean = gson.fromJson(gson.toJson(budgetDetailsBean.getData()),
                                        WallClothBean.class);
                                Intent clothIntent = new Intent(OrderCenterActivity.this, WallClothActivity.class);
                                clothIntent.putExtra("wallCloth", wallClothBean);
                                clothIntent.putExtra("type", 2);
                                startActivityForResult(clothIntent, 100);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the dialog opened by the detail click and shows the raw exception
                        // text.
                        dismissLoadingDialog();
                        Toast.makeText(OrderCenterActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handles presenter replies by request id. objects[0] is always the reply bean for that id.
     */
    @Override
    public void getRequest(int type, Object... objects) {
        switch (type) {
            // A failed folder reply only shows its message, and folderData keeps its earlier
            // value.
            case Apiconfig.CLIENT_FOLDER:
                ClientFolderBean clientFolderBean = (ClientFolderBean) objects[0];
                if (clientFolderBean.getCode() == 200) {
                    folderData = clientFolderBean.getData();
                } else {
                    Toast.makeText(this, clientFolderBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.ORDER_LIST_CENTER:
                OrderCenterBean orderCenterBean = (OrderCenterBean) objects[0];
                // The spinner is stopped before the code is checked, so it also stops when the
                // server returns an error code.
                if (isRefresh) {
                    orderCenterSmart.finishRefresh();
                } else {
                    orderCenterSmart.finishLoadMore();
                }
                if (orderCenterBean.getCode() == 200) {
                    if (isRefresh) {
                        page = 1;
                    }
                    // Only a non-empty load-more advances page. For example, with page 2 a
                    // load-more asks for 3: four rows make page 3, while zero rows leave it at 2,
                    // so the next load-more asks for 3 again.
                    if (orderCenterBean.getData().getPage().getList().size() > 0) {
                        if (!isRefresh) {
                            page += 1;
                        }
                        orderNothingC.setVisibility(View.GONE);
                        orderCenterRv.setVisibility(View.VISIBLE);
                    } else {
                        // getItemCount is read before loadData below, so it reflects the rows
                        // already on screen. The placeholder shows when a refresh brings none, or
                        // when a load-more brings none and there are none on screen.
                        if (isRefresh || adapter.getItemCount() == 0) {
                            orderNothingC.setVisibility(View.VISIBLE);
                            orderCenterRv.setVisibility(View.GONE);
                        } else {
                            orderNothingC.setVisibility(View.GONE);
                            orderCenterRv.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter receives the rows together with isRefresh, which tells a first
                    // page apart from a following one.
                    adapter.loadData(orderCenterBean.getData().getPage().getList(), isRefresh);
                } else {
                    // On an error code the list and the page stay as they were, and only the
                    // message is shown.
                    Toast.makeText(this, orderCenterBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            // The message is shown and the list refreshed whatever code the delete reply carries.
            case Apiconfig.ORDER_DELETE:
                OrderCenterDeleteBean deleteBean = (OrderCenterDeleteBean) objects[0];
                dismissLoadingDialog();
                Toast.makeText(this, deleteBean.getMsg(), Toast.LENGTH_SHORT).show();
                orderCenterSmart.autoRefresh();
                break;
        }
    }

    /**
     * Dims the window to 0.6 alpha while the popup is open, and the dismiss listener restores it.
     * Picking an entry stores its id in payType, shows its text, and refreshes from page 1 with
     * the new filter.
     */
    private void showOrderTypePop() {
        OrderCenterPopWindow pop = new OrderCenterPopWindow(this, orderTypeList, 1);
        backgroundAlpha(0.6f);
        pop.showAtLocation(orderTypeL, Gravity.BOTTOM, 0, 0);
        pop.setOnOrderCenterListener(new OrderCenterPopWindow.OnOrderCenterListener() {
            @Override
            public void getData(int id, String value) {
                payType = id;
                orderTypeTv.setText(value);
                orderCenterSmart.autoRefresh();
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Works the same way as the order type popup, but the chosen id goes into installType.
     */
    private void showInstallPop() {
        OrderCenterPopWindow pop = new OrderCenterPopWindow(this, installList, 1);
        backgroundAlpha(0.6f);
        pop.showAtLocation(installL, Gravity.BOTTOM, 0, 0);
        pop.setOnOrderCenterListener(new OrderCenterPopWindow.OnOrderCenterListener() {
            @Override
            public void getData(int id, String value) {
                installType = id;
                installTv.setText(value);
                orderCenterSmart.autoRefresh();
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Works the same way, with folderData as the choices and folderId as the result. folderData is
     * null if the folder reply has not arrived or failed.
     */
    private void showFolderPop() {
        ClientFolderPopWindow pop = new ClientFolderPopWindow(this, folderData);
        backgroundAlpha(0.6f);
        pop.showAtLocation(folderL, Gravity.BOTTOM, 0, 0);
        pop.setOnPopClickListener(new ClientFolderPopWindow.OnPopClickListener() {
            @Override
            public void getData(int id, String value) {
                folderId = id;
                folderTv.setText(value);
                orderCenterSmart.autoRefresh();
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * The failed request could be the list, the delete or the folder call, so both spinners and
     * the loading dialog are closed.
     */
    @Override
    public void showError(Throwable e) {
        dismissLoadingDialog();
        orderCenterSmart.finishRefresh();
        orderCenterSmart.finishLoadMore();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request and result pairs trigger a refresh: 15 with 100, and 100 with 101 or 200.
        // Any other pair leaves the list as it is.
        if (requestCode == 15 && resultCode == 100) {
            orderCenterSmart.autoRefresh();
        } else if (requestCode == 100 && resultCode == 101) {
            orderCenterSmart.autoRefresh();
        } else if (requestCode == 100 && resultCode == 200) {
            orderCenterSmart.autoRefresh();
        }
    }

    /**
     * Long.parseLong throws on a null or non-numeric id, so a bad id fails inside the click
     * handler; an empty or null price or deposit counts as 0. Only this converter copies the excel
     * and html paths.
     */
    public CurtainBean parseToCurtainBean(OrderCenterBean.DataBean.PageBean.ListBean data) {
        CurtainBean curtainBean = new CurtainBean();
        curtainBean.setId(Long.parseLong(data.getId()));
        curtainBean.setTitle(data.getTitle());
        curtainBean.setCustomerId(data.getCustomerId());
        curtainBean.setCustomerName(data.getCustomerName());
        curtainBean.setCustomerPhone(data.getCustomerPhone());
        curtainBean.setCustomerAddress(data.getCustomerAddress());
        curtainBean.setDeposit(OrderCenterAdapter.amount(data.getDeposit()));
        curtainBean.setDepositRatio(data.getDepositRatio());
        curtainBean.setOriginalPrice(OrderCenterAdapter.amount(data.getOriginalPrice()));
        curtainBean.setTransactionPrice(OrderCenterAdapter.amount(data.getTransactionPrice()));
        curtainBean.setAppointInstallationTime(data.getAppointInstallationTime());
        curtainBean.setInstallationStatus(data.getInstallationStatus());
        curtainBean.setPaymentStatus(data.getPaymentStatus());
        curtainBean.setRemarks(data.getRemarks());
        curtainBean.setExcelPath(data.getExcelPath());
        curtainBean.setHtmlPath(data.getHtmlPath());
        return curtainBean;
    }

    /**
     * Copies the same fields as parseToCurtainBean and fails the same way on a bad id.
     */
    public WallPaperBean parseToWallPaperBean(OrderCenterBean.DataBean.PageBean.ListBean data) {
        WallPaperBean wallPaperBean = new WallPaperBean();
        wallPaperBean.setId(Long.parseLong(data.getId()));
        wallPaperBean.setTitle(data.getTitle());
        wallPaperBean.setCustomerId(data.getCustomerId());
        wallPaperBean.setCustomerName(data.getCustomerName());
        wallPaperBean.setCustomerPhone(data.getCustomerPhone());
        wallPaperBean.setCustomerAddress(data.getCustomerAddress());
        wallPaperBean.setDeposit(OrderCenterAdapter.amount(data.getDeposit()));
        wallPaperBean.setDepositRatio(data.getDepositRatio());
        wallPaperBean.setOriginalPrice(OrderCenterAdapter.amount(data.getOriginalPrice()));
        wallPaperBean.setTransactionPrice(OrderCenterAdapter.amount(data.getTransactionPrice()));
        wallPaperBean.setAppointInstallationTime(data.getAppointInstallationTime());
        wallPaperBean.setInstallationStatus(data.getInstallationStatus());
        wallPaperBean.setPaymentStatus(data.getPaymentStatus());
        wallPaperBean.setRemarks(data.getRemarks());
        return wallPaperBean;
    }

    /**
     * Same mapping again, producing the bean that the wall cloth order screen expects.
     */
    public WallClothBean parseToWallClothBean(OrderCenterBean.DataBean.PageBean.ListBean data) {
        WallClothBean wallClothBean = new WallClothBean();
        wallClothBean.setId(Long.parseLong(data.getId()));
        wallClothBean.setTitle(data.getTitle());
        wallClothBean.setCustomerId(data.getCustomerId());
        wallClothBean.setCustomerName(data.getCustomerName());
        wallClothBean.setCustomerPhone(data.getCustomerPhone());
        wallClothBean.setCustomerAddress(data.getCustomerAddress());
        wallClothBean.setDeposit(OrderCenterAdapter.amount(data.getDeposit()));
        wallClothBean.setDepositRatio(data.getDepositRatio());
        wallClothBean.setOriginalPrice(OrderCenterAdapter.amount(data.getOriginalPrice()));
        wallClothBean.setTransactionPrice(OrderCenterAdapter.amount(data.getTransactionPrice()));
        wallClothBean.setAppointInstallationTime(data.getAppointInstallationTime());
        wallClothBean.setInstallationStatus(data.getInstallationStatus());
        wallClothBean.setPaymentStatus(data.getPaymentStatus());
        wallClothBean.setRemarks(data.getRemarks());
        return wallClothBean;
    }
}

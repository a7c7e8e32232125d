/*
 * Lists a customer's budget records and opens one record's details in an editing screen. The list
 * comes through the CommonPresenter: the pull-to-refresh listener sends getBudgetList with the
 * customer id map, and the reply lands in getRequest, which fills BudgetAdapter. Tapping a record
 * stores its type in detailType and fetches its details with a Retrofit call built on the spot.
 * That call's onNext reads detailType to pick CurtainActivity, WallPaperActivity or
 * WallClothActivity. The refresh indicator is stopped on both the reply and error paths, and the
 * loading dialog is closed on both detail paths.
 */
package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.BudgetAdapter;
import com.fenrebex.curtain.api.NetServer;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.BudgetBean;
import com.fenrebex.curtain.bean.BudgetDetailsBean;
import com.fenrebex.curtain.bean.CurtainBean;
import com.fenrebex.curtain.bean.WallClothBean;
import com.fenrebex.curtain.bean.WallPaperBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.config.Config;
import com.fenrebex.curtain.config.NetConfig;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BudgetRecordActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.budget_rv)
    RecyclerView budgetRv;
    @BindView(R.id.budget_smart)
    SmartRefreshLayout budgetSmart;
    private CommonPresenter commonPresenter;
    private BudgetAdapter budgetAdapter;
    /**
     * Request data for the list, holding only customerId. It is built once in initData and reused
     * by every refresh.
     */
    private Map<String, Object> map;
    /**
     * Type of the last tapped record, shared between the click listener and the detail reply. A
     * second tap before the first reply arrives overwrites it.
     */
    private int detailType;
    private String clientId;

    @Override
    protected int getLayout() {
        return R.layout.activity_budget_record;
    }

    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected void initData() {
        // Null if the launching intent lacks the extra, in which case the map carries a null
        // customerId.
        clientId = getIntent().getStringExtra("clientId");
        map = new HashMap<>();
        map.put("customerId", clientId);
        // The first load comes from this automatic refresh. It reaches the server through the
        // OnRefreshListener set in initClick, not through a direct presenter call.
        budgetSmart.autoRefresh();
        initView();
        initClick();
    }

    private void initView() {
        tvTitle.setText(R.string.budget_record);
        budgetAdapter = new BudgetAdapter(this);
        budgetRv.setLayoutManager(new LinearLayoutManager(this));
        budgetRv.setAdapter(budgetAdapter);
    }

    private void initClick() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        budgetSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                commonPresenter.getBudgetList(Apiconfig.BUDGET_LIST, map);
            }
        });
        // The adapter reports the record id and its type. The loading dialog opened here is closed
        // in onNext or onError of the detail call.
        budgetAdapter.setOnBudgetClickListener(new BudgetAdapter.OnBudgetClickListener() {
            @Override
            public void getData(String id, int type) {
                detailType = type;
                showLoadingDialog("请稍后...");
                getBudgetDetail(id);
            }
        });
    }

    private void getBudgetDetail(String id) {
        // A local map, separate from the list map field, holding only orderId.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        // The map is sent as a JSON object body, for example {"orderId":"42"}, with Config.TOKEN
        // passed as a separate argument.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(map)).toString());
        // This request bypasses the presenter. A fresh Retrofit client is built on each tap
        // against NetConfig.SERVER_URL, with Gson parsing and RxJava2 observables, so its reply
        // never reaches getRequest.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(NetConfig.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        NetServer service = retrofit.create(NetServer.class);
        // Runs the call on the io scheduler and delivers results on the main thread, where
        // dismissing the dialog and showing toasts must happen.
        service.clientBudgetDetail(Config.TOKEN,requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BudgetDetailsBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BudgetDetailsBean budgetDetailsBean) {
                        dismissLoadingDialog();
                        Log.i("budget", "getRequest: ====" + budgetDetailsBean.getData().toString());
                        Gson gson = new Gson();
                        // The detail data arrives as a generic object. It is written back to JSON,
                        // parsed into the bean class for the chosen type, and passed as an extra
                        // along with 'type' 2. A type other than 1, 2 or 3 opens nothing, though
                        // the dialog is already closed by then.
                        switch (detailType) {
                            case 1:
                                CurtainBean curtainBean = gson.fromJson(gson.toJson(budgetDetailsBean.getData()), CurtainBean.class);
                                Intent curtainIntent = new Intent(BudgetRecordActivity.this, CurtainActivity.class);
                                curtainIntent.putExtra("curtain", curtainBean);
                                curtainIntent.putExtra("type", 2);
                                startActivity(curtainIntent);
                                break;
                            case 2:
                                WallPaperBean wallPaperBean = gson.fromJson(gson.toJson(budgetDetailsBean.getData()), WallPaperBean.class);
                                Intent paperIntent = new Intent(BudgetRecordActivity.this, WallPaperActivity.class);
                                paperIntent.putExtra("wallPaper", wallPaperBean);
                                paperIntent.putExtra("type", 2);
                                startActivity(paperIntent);
                                break;
                            case 3:
                                WallClothBean wallClothBean = gson.fromJson(gson.toJson(budgetDetailsBean.getData()), WallClothBean.class);
                                Intent clothIntent = new Intent(BudgetRecordActivity.this, WallClothActivity.class);
                                clothIntent.putExtra("wallCloth", wallClothBean);
                                clothIntent.putExtra("type", 2);
                                startActivity(clothIntent);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the loading dialog, as onNext does, and says why.
                        dismissLoadingDialog();
                        Toast.makeText(BudgetRecordActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void getRequest(int code, Object... tObject) {
        // Only list replies are handled here. The cast of tObject[0] relies on BUDGET_LIST replies
        // carrying a BudgetBean.
        if (code == Apiconfig.BUDGET_LIST) {
            BudgetBean budgetBean = (BudgetBean) tObject[0];
            // Stopped before the code check, so the refresh indicator ends whether the server
            // succeeds or returns an error message.
            budgetSmart.finishRefresh();
            if (budgetBean.getCode() == 200) {
                budgetAdapter.loadList(budgetBean.getData());
            } else Toast.makeText(this, budgetBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Failures reported here also end the refresh, so the layout is not left spinning after a
        // failed list request.
        budgetSmart.finishRefresh();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }
}

/*
 * Lists the measurement records of one customer and opens the editing screen for a new or an
 * existing record. The customer id arrives in the "clientId" extra. A pull or automatic refresh
 * sends the query with a map holding that id as "customerId", and getRequest stops the refresh and
 * fills the adapter with the answer. The editing screen opens with request code 30, and a result
 * of 301 from it starts a fresh refresh so the list shows the change.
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
import com.fenrebex.curtain.adapter.MeasureAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.MeasureRecordBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class MeasureRecordActivity extends CommonActivity<CommonPresenter> {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.measure_record_rv)
    RecyclerView measureRecordRv;
    @BindView(R.id.measure_record_smart)
    SmartRefreshLayout measureRecordSmart;
    /**
     * Created in getPresenter and used by the refresh listener to send the record query.
     */
    private CommonPresenter commonPresenter;
    private MeasureAdapter measureAdapter;
    /**
     * Request parameters built once in initData and reused by every refresh, so the customer id
     * stays the same while this screen lives.
     */
    private Map<String, Object> map;
    private String clientId;

    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_measure_record;
    }

    @Override
    protected void initData() {
        // Starts the refresh animation; the query itself is sent by the refresh listener that
        // initClick registers, and that listener reads map, which is filled just below.
        measureRecordSmart.autoRefresh();
        clientId = getIntent().getStringExtra("clientId");
        map = new HashMap<>();
        map.put("customerId", clientId);
        // initView must run before initClick, because initClick attaches a listener to
        // measureAdapter, which initView creates.
        initView();
        initClick();
    }

    private void initView() {
        tvTitle.setText(R.string.measure_record);
        tvNext.setText(R.string.new_build);
        measureAdapter = new MeasureAdapter(this);
        measureRecordRv.setLayoutManager(new LinearLayoutManager(this));
        measureRecordRv.setAdapter(measureAdapter);
    }

    @Override
    public void getRequest(int what, Object... json) {
        if (what == Apiconfig.MEASURE_RECORD) {
            //查询测量记录
            MeasureRecordBean measureRecordBean = (MeasureRecordBean) json[0];
            // Stopped before the code check so the spinner ends whether the server accepts or
            // refuses the query.
            measureRecordSmart.finishRefresh();
            if (measureRecordBean.getCode() == 200) {
                // A null list leaves the adapter showing whatever it already had; an empty one empties it.
                if (measureRecordBean.getData() != null) {
                    measureAdapter.loadData(measureRecordBean.getData());
                }
            } else {
                Toast.makeText(this, measureRecordBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        // A failed request also has to end the refresh, otherwise the spinner keeps turning.
        measureRecordSmart.finishRefresh();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    private void initClick() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        measureRecordSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                commonPresenter.getMeasureRecord(Apiconfig.MEASURE_RECORD, map);
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeasureRecordActivity.this, NewMeasureRecordActivity.class);
                intent.putExtra("clientId", clientId);
                // isWho 1 opens the editing screen for a new record; the record click below uses 2
                // and also passes the tapped record as "measureBean".
                intent.putExtra("isWho", 1);
                startActivityForResult(intent, 30);
            }
        });
        measureAdapter.setOnMeasureClickListener(new MeasureAdapter.OnMeasureClickListener() {
            @Override
            public void getData(MeasureRecordBean.DataBean dataBean) {
                Intent intent = new Intent(MeasureRecordActivity.this, NewMeasureRecordActivity.class);
                intent.putExtra("measureBean", dataBean);
                intent.putExtra("clientId", clientId);
                intent.putExtra("isWho", 2);
                startActivityForResult(intent, 30);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 301 for request 30 reloads the list; returning with any other result leaves
        // it as it was.
        if (requestCode == 30 && resultCode == 301) {
            measureRecordSmart.autoRefresh();
        }
    }
}

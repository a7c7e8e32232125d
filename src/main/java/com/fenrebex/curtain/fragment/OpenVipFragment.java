/*
 * Shows the VIP purchase options, each with a price from the server. Personal VIP (vip_type 1,
 * also used when there are no arguments) shows the month, season and year options; company VIP
 * shows only the company option. initView sends the VIP_PRICE request first, then sets up the
 * privilege grid and the visible options, and initClick wires the selection and navigation clicks.
 * Choosing a plan records it both in this fragment and in the static OpenVipActivity.type. The
 * price reply arrives in getRequest, which fills the four price labels by list position.
 */
package com.fenrebex.curtain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.activity.OpenVipActivity;
import com.fenrebex.curtain.activity.PrivilegeActivity;
import com.fenrebex.curtain.activity.WebActivity;
import com.fenrebex.curtain.adapter.VipShowAdapter;
import com.fenrebex.curtain.base.BaseFragment;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.VipPriceBean;
import com.fenrebex.curtain.config.Apiconfig;

import java.util.List;

/**
 * 开通VIPfragment
 */
public class OpenVipFragment extends BaseFragment<CommonPresenter> {

    private CommonPresenter commonPresenter;

    @Override
    protected CommonPresenter getPresenter() {
        // Kept in a field so initView can send the price request (VIP_PRICE) through it.
        return commonPresenter = new CommonPresenter();
    }

    @BindView(R.id.month_money)
    TextView monthMoney;
    @BindView(R.id.vip_month)
    LinearLayout vipMonth;
    @BindView(R.id.season_money)
    TextView seasonMoney;
    @BindView(R.id.vip_season)
    LinearLayout vipSeason;
    @BindView(R.id.year_money)
    TextView yearMoney;
    @BindView(R.id.vip_year)
    LinearLayout vipYear;
    @BindView(R.id.company_money)
    TextView companyMoney;
    @BindView(R.id.company_vip)
    LinearLayout companyVip;
    @BindView(R.id.privilege_r)
    RelativeLayout privilegeR;
    @BindView(R.id.privilege_rv)
    RecyclerView privilegeRv;
    @BindView(R.id.tv_vip_agreement)
    TextView vipAgreementTv;
    Unbinder unbinder;

    private VipShowAdapter vipShowAdapter;

    /**
     * 0 until a plan is clicked, then 1, 2 or 3 for month, season or year, the same value written
     * to OpenVipActivity.type.
     */
    private int vip_choose = 0;//月、季、年VIP
    private int company_choose = 4;
    /**
     * Set once in initView; 1 when there are no arguments or the key is absent.
     */
    private int vip_type;//1：个人VIP  2：企业VIP

    @Override
    protected void initView() {
        // The price request goes out before the views are set up; its reply is handled in
        // getRequest.
        commonPresenter.getVipPrice(Apiconfig.VIP_PRICE);
        Bundle bundle = getArguments();
        //传递过来的vip选择
        if (bundle == null) {
            vip_type = 1;
        } else {
            // The default of 1 keeps personal VIP when vip_type is absent; any value other than 1
            // counts as company VIP below.
            vip_type = bundle.getInt("vip_type", 1);
        }

        vipShowAdapter = new VipShowAdapter(getActivity());
        // Privileges are shown three per row.
        privilegeRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        privilegeRv.setAdapter(vipShowAdapter);

        if (vip_type == 1) {
            // Month is shown selected at start for personal VIP, though vip_choose stays 0 until
            // an option is clicked.
            vipMonth.setSelected(true);
            vipMonth.setVisibility(View.VISIBLE);
            vipSeason.setVisibility(View.VISIBLE);
            vipYear.setVisibility(View.VISIBLE);
            companyVip.setVisibility(View.GONE);
            // The second loadData argument, 1 or 2, follows vip_type.
            vipShowAdapter.loadData(vipList, 1);
        } else {
            vipMonth.setVisibility(View.GONE);
            vipSeason.setVisibility(View.GONE);
            vipYear.setVisibility(View.GONE);
            companyVip.setVisibility(View.VISIBLE);
            vipShowAdapter.loadData(companyVipList, 2);
        }
        initClick();
    }

    private void initClick() {
        vipMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three option clicks selects only its own option and clears the other
                // two, so exactly one stays selected after any click.
                vip_choose = 1;
                OpenVipActivity.type = 1;
                vipMonth.setSelected(true);
                vipSeason.setSelected(false);
                vipYear.setSelected(false);
            }
        });
        vipSeason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vip_choose = 2;
                OpenVipActivity.type = 2;
                vipMonth.setSelected(false);
                vipSeason.setSelected(true);
                vipYear.setSelected(false);
            }
        });
        vipYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vip_choose = 3;
                OpenVipActivity.type = 3;
                vipMonth.setSelected(false);
                vipSeason.setSelected(false);
                vipYear.setSelected(true);
            }
        });
        vipAgreementTv.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("title", "会员协议");
            // The agreement page is a fixed path on the IMAGE_URL host, opened in WebActivity with
            // the given title.
            intent.putExtra("url", Apiconfig.IMAGE_URL + "/hyxy.html");
            startActivity(intent);
        });
        privilegeR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PrivilegeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getRequest(int requestCode, Object... objects) {
        switch (requestCode) {
            case Apiconfig.VIP_PRICE:
                // Checks the reply's shape before casting; a missing or wrongly typed bean shows a
                // generic error toast and stops here.
                if (objects == null || objects.length == 0 || !(objects[0] instanceof VipPriceBean)) {
                    Toast.makeText(getActivity(), "数据异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                VipPriceBean data = (VipPriceBean) objects[0];
                if (data.getCode() == 200) {
                    List<VipPriceBean.DataBean> dataList = data.getData();
                    // Fewer than four entries would leave a label without a price, so such a reply
                    // is refused with the same toast.
                    if (dataList == null || dataList.size() < 4) {
                        Toast.makeText(getActivity(), "数据异常，请稍后再试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Prices go by position: 0 to month, 1 to season, 2 to year, 3 to company, so
                    // the order of the server's list decides which label gets which price.
                    monthMoney.setText(dataList.get(0).getPrice());
                    seasonMoney.setText(dataList.get(1).getPrice());
                    yearMoney.setText(dataList.get(2).getPrice());
                    companyMoney.setText(dataList.get(3).getPrice());
                } else {
                    Toast.makeText(getActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_open_vip;
    }

}

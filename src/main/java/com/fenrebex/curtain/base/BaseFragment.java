/*
 * Base fragment for the MVP screens: subclasses supply a layout, a presenter and initView.
 * onCreateView inflates the layout and tints the host window's status bar. onViewCreated binds
 * views, attaches the presenter, refills the two membership lists and only then calls initView, so
 * all of these are ready there. onDestroyView closes the loading dialog, unbinds views and
 * detaches the presenter.
 */
package com.fenrebex.curtain.base;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.VipShowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装的fragment基类
 */

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    private Unbinder mBind;
    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract P getPresenter();

    P mPresenter;

    /**
     * Holds four personal membership entries, and companyVipList below holds five company ones;
     * both are rebuilt each time the view is created.
     */
    public List<VipShowBean> vipList = new ArrayList<>();

    public List<VipShowBean> companyVipList = new ArrayList<>();

    private AlertDialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so layout_* attributes on the layout's root are ignored and the
        // view takes the container's default sizing.
        View view = inflater.inflate(getLayout(), null);
        // These calls change the host activity's window, so the black3 status bar stays after this
        // fragment goes away; the flag is needed for setStatusBarColor to take effect.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.black3));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBind = ButterKnife.bind(this, view);
        //绑定view
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }

//        把开通会员需要的数据放进去
        vipList.clear();
        // The lists are cleared first because the fragment outlives its view. When the view is
        // rebuilt, onViewCreated runs again, and without clearing the lists would grow from 4 and
        // 5 entries to 8 and 10.
        companyVipList.clear();
        vipList.add(new VipShowBean(R.drawable.vip_client, "50000个客户"));
        vipList.add(new VipShowBean(R.drawable.vip_group, "10个客户组"));
        vipList.add(new VipShowBean(R.drawable.vip_excel, "无限分享excel"));
        vipList.add(new VipShowBean(R.drawable.vip_open_sign, "尊贵标识"));

        companyVipList.add(new VipShowBean(R.drawable.company_vip_client, "客户数量无限制"));
        companyVipList.add(new VipShowBean(R.drawable.company_vip_group, "10个客户组"));
        companyVipList.add(new VipShowBean(R.drawable.company_vip_excel, "无限分享excel"));
        companyVipList.add(new VipShowBean(R.drawable.company_vip_staff, "10个员工"));
        companyVipList.add(new VipShowBean(R.drawable.company_vip_sign, "尊贵标识"));

        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }


    //加载弹窗
    public void showLoadingDialog(String text) {
        // Any dialog still showing is closed first so only one is on screen; the field then points
        // to the new one.
        dismissLoadingDialog();
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        alertDialog.show();
        // The content is set after show, which replaces the dialog's default body with
        // loading_alert, whose tishi view receives the text.
        alertDialog.setContentView(R.layout.loading_alert);
        TextView tishi = (TextView) alertDialog.findViewById(R.id.tishi);
        tishi.setText(text);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    //关闭加载弹窗
    public void dismissLoadingDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoadingDialog();
        mBind.unbind();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}

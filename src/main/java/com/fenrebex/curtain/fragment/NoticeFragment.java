/*
 * Shows one of two notice lists in a pull-to-refresh list, chosen by the "type" argument: type 1
 * lists system notices, and any other value lists company invitation notices. initView builds the
 * matching adapter and wires its clicks to presenter requests, and the refresh layout's listener
 * issues the list request. Replies come back through getRequest, keyed by the same Apiconfig code
 * that was sent and carrying the result bean as the first argument. A successful accept or refuse
 * starts another refresh, so the list is reloaded from the server. A failed request ends the
 * refresh spinner and shows the error text.
 */
package com.fenrebex.curtain.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.InviteNoticeAdapter;
import com.fenrebex.curtain.adapter.SysNoticeAdapter;
import com.fenrebex.curtain.base.BaseFragment;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CompanyInviteBean;
import com.fenrebex.curtain.bean.EmptyResultBean;
import com.fenrebex.curtain.bean.MessageBean;
import com.fenrebex.curtain.bean.NoticeBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知fragment
 */
public class NoticeFragment extends BaseFragment<CommonPresenter> {

    /**
     * Holds the presenter made in getPresenter; every request this fragment sends, from the click
     * and refresh listeners alike, goes through this field.
     */
    private CommonPresenter commonPresenter;

    @Override
    protected CommonPresenter getPresenter() {
        // Assigns and returns in one step, so the base class gets the presenter and this fragment
        // keeps its own reference for sending requests.
        return commonPresenter = new CommonPresenter();
    }

    @BindView(R.id.notice_rv)
    RecyclerView noticeRv;
    @BindView(R.id.notice_smart)
    SmartRefreshLayout noticeSmart;
    Unbinder unbinder;

    private SysNoticeAdapter sysNoticeAdapter;
    private InviteNoticeAdapter inviteNoticeAdapter;

    /**
     * 1 for system notices, any other value for invitation notices; read once in initView and
     * checked again on each refresh.
     */
    private int type;

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Bundle.getInt gives 0 when the key is absent, so a missing type selects the invitation
        // list.
        type = bundle.getInt("type");
        noticeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only the adapter for this type is created, so the NOTICE_LIST and INVITATION_NOTICE
        // replies must match the type or their adapter is null.
        if (type == 1) {
            sysNoticeAdapter = new SysNoticeAdapter(getActivity());
            noticeRv.setAdapter(sysNoticeAdapter);
            sysNoticeAdapter.setOnReadClickListener(new SysNoticeAdapter.OnReadClickListener() {
                @Override
                public void onRead(String noticeId) {
                    // Marks one system notice read by its id; getRequest has no case for the
                    // NOTICE_READ reply, so the list is not reloaded after it.
                    Map<String, Object> map = new HashMap<>();
                    map.put("noticeId", noticeId);
                    commonPresenter.getNoticeRead(Apiconfig.NOTICE_READ, map);
                }
            });
        } else {
            inviteNoticeAdapter = new InviteNoticeAdapter(getActivity());
            // Divider lines are added only in the invitation list.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            noticeRv.addItemDecoration(dividerItemDecoration);
            noticeRv.setAdapter(inviteNoticeAdapter);
            inviteNoticeAdapter.setOnInviteNoticeClickListener(new InviteNoticeAdapter.OnInviteNoticeClickListener() {
                @Override
                public void onAgree(String id) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    // AGREE_INVITE accepts and REFUSE_INVITE refuses the same invitation id;
                    // getRequest tells the two apart only by this code.
                    commonPresenter.getAcceptInvite(Apiconfig.AGREE_INVITE, map);
                }

                @Override
                public void onRefuse(String id) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    commonPresenter.getAcceptInvite(Apiconfig.REFUSE_INVITE, map);
                }
            });
        }

        // The first load goes through the refresh listener set below, which picks NOTICE_LIST or
        // INVITATION_NOTICE by type.
        noticeSmart.autoRefresh();
        noticeSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (type == 1) {//系统消息
                    commonPresenter.getNoticeList(Apiconfig.NOTICE_LIST);
                } else {
                    commonPresenter.getInvitationNotice(Apiconfig.INVITATION_NOTICE);
                }

            }
        });
    }

    @Override
    public void getRequest(int requestType, Object... objs) {
        // Each case casts objs[0] to the bean its request returns; code 200 means success, and
        // otherwise the server's msg is shown.
        switch (requestType) {
            case Apiconfig.INVITATION_NOTICE://企业邀请通知
                CompanyInviteBean companyInviteBean = (CompanyInviteBean) objs[0];
                // The spinner is stopped before the code is checked, so it stops on a failed reply
                // as well as on success.
                noticeSmart.finishRefresh();
                if (companyInviteBean.getCode() == 200) {
                    inviteNoticeAdapter.loadData(companyInviteBean.getData());
                } else {
                    Toast.makeText(getActivity(), companyInviteBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.NOTICE_LIST://系统消息通知
                NoticeBean noticeBean = (NoticeBean) objs[0];
                noticeSmart.finishRefresh();
                if (noticeBean.getCode() == 200) {
                    sysNoticeAdapter.loadData(noticeBean.getData());
                } else {
                    Toast.makeText(getActivity(), noticeBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.AGREE_INVITE://接受企业邀请
                EmptyResultBean emptyResultBean = (EmptyResultBean) objs[0];
                if (emptyResultBean.getCode() == 200) {
                    // Reloads the invitation list after an accept, then posts MessageBean(1) on
                    // the default EventBus for any subscriber elsewhere in the app; the server
                    // message is shown in both branches.
                    noticeSmart.autoRefresh();
                    EventBus.getDefault().post(new MessageBean(1));
                    Toast.makeText(getActivity(), emptyResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), emptyResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.REFUSE_INVITE://拒绝企业邀请
                EmptyResultBean resultBean = (EmptyResultBean) objs[0];
                // Only a successful refuse reloads the list; the toast below runs either way.
                if (resultBean.getCode() == 200) {
                    noticeSmart.autoRefresh();
                }
                Toast.makeText(getActivity(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void showError(Throwable e) {
        // Ends a refresh left running by the failed request, then shows the exception's toString
        // as a long toast.
        noticeSmart.finishRefresh();
        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_notice;
    }

}

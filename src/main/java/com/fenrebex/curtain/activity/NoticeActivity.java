/*
 * Shows a notice screen with a tab strip over a swipeable pager holding one NoticeFragment per
 * entry of noticeList. initData builds the pages first and then wires the back controls. Both the
 * back icon and the hardware back key finish the screen with result code 100, so the caller gets
 * the same result whichever way the user leaves.
 */
package com.fenrebex.curtain.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.VipViewPagerAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.fragment.NoticeFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.notice_tab)
    TabLayout noticeTab;
    @BindView(R.id.notice_vp)
    ViewPager noticeVp;
    private CommonPresenter commonPresenter;
    /**
     * Pages in the same order as the titles in noticeList; the adapter pairs them by index.
     */
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected CommonPresenter getPresenter() {
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected void initData() {
        initView();
        initClick();
    }

    private void initView() {
        tvTitle.setText(R.string.notice);
        for (int i = 0; i < noticeList.length; i++) {
            Fragment fragment = new NoticeFragment();
            Bundle bundle = new Bundle();
            // Each page gets a 1-based "type", so the first title's page receives 1, the second 2,
            // and so on.
            bundle.putInt("type", i + 1);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        VipViewPagerAdapter adapter = new VipViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, noticeList, list);
        noticeVp.setAdapter(adapter);
        // Linking the tabs after the adapter is set lets the tab strip take its titles and tab
        // count from that adapter.
        noticeTab.setupWithViewPager(noticeVp);
    }

    private void initClick() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(100);
                finish();
            }
        });

    }

    @Override
    public void getRequest(int what, Object... result) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed; returning true stops the default back handling,
        // so the result code is always set before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(100);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(Throwable e) {

    }

}

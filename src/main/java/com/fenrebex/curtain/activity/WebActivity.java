/*
 * Shows one web page inside the app. The caller passes a title and a URL as intent extras,
 * initData checks the URL and loads it into the bound WebView, and the back image closes the
 * screen.
 */
package com.fenrebex.curtain.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;

public class WebActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.web)
    WebView web;
    private CommonPresenter commonPresenter;

    @Override
    protected CommonPresenter getPresenter() {
        // Creates a new presenter on each call and keeps it in the field as well as returning it.
        commonPresenter = new CommonPresenter();
        return commonPresenter;

    }

    @Override
    public void getRequest(int what, Object... object) {

    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string. The early
        // return skips loading the page and setting the back listener, since the screen is already
        // finishing.
        if (TextUtils.isEmpty(url)){
            Toast.makeText(this, "页面地址异常，请重新进入", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        tvTitle.setText(title);
        web.loadUrl(url);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void showError(Throwable e) {

    }
}

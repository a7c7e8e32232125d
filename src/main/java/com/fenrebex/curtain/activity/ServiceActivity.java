/*
 * Shows support contact details fetched from the server: a WeChat ID, a QQ group number and a
 * phone number. It offers taps to copy the first two and to dial the third. initData sends the
 * request through the presenter, then styles the title and wires the clicks. The reply later fills
 * the three TextViews in getRequest. The copy and dial handlers read the views' text at tap time,
 * so before a reply they use the layout's initial text.
 */
package com.fenrebex.curtain.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.ServiceBean;
import com.fenrebex.curtain.config.Apiconfig;

public class ServiceActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_v)
    View titleV;
    @BindView(R.id.tv_service_wechat)
    TextView tvServiceWechat;
    @BindView(R.id.tv_copy_we_chat)
    TextView tvCopyWeChat;
    @BindView(R.id.tv_service_qq)
    TextView tvServiceQQ;
    @BindView(R.id.tv_copy_qq)
    TextView tvCopyQQ;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    /**
     * Assigned in getPresenter. initData dereferences it, so it relies on getPresenter having run
     * first.
     */
    private CommonPresenter commonPresenter;

    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_service;
    }

    @Override
    protected void initData() {
        // Only the request starts here; the reply is handled in getRequest, which matches on the
        // same code.
        commonPresenter.getService(Apiconfig.SERVICE);
        initView();
        initClick();
    }

    /**
     * title
     */
    private void initView() {
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        imgBack.setColorFilter(Color.parseColor("#ffffff"));
        toolbar.setBackgroundColor(Color.parseColor("#6492CD"));
        titleV.setBackgroundColor(Color.parseColor("#6492CD"));
        tvTitle.setText(R.string.service);
    }

    /**
     * 点击事件
     */
    private void initClick() {
        imgBack.setOnClickListener(view -> finish());
        // The toast follows the copy call without any check, and the copied text is whatever the
        // view holds when tapped.
        tvCopyWeChat.setOnClickListener(view -> {
            copyTextToClipboard(tvServiceWechat.getText().toString());
            Toast.makeText(this, R.string.copy_success, Toast.LENGTH_SHORT).show();
        });
        tvCopyQQ.setOnClickListener(view -> {
            copyTextToClipboard(tvServiceQQ.getText().toString());
            Toast.makeText(this, R.string.copy_success, Toast.LENGTH_SHORT).show();
        });
        // ACTION_DIAL only opens the dialer with the number filled in, for example text 123 gives
        // the URI tel:123, and no call is placed.
        tvCallPhone.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvServicePhone.getText().toString()))));
    }

    @Override
    public void getRequest(int what, Object... o) {
        if (what == Apiconfig.SERVICE) {
            // o[0] is taken to be a ServiceBean. A code of 200 fills the three fields, and any
            // other code shows the server's message and leaves the fields unchanged.
            ServiceBean serviceBean = (ServiceBean) o[0];
            if (serviceBean.getCode() == 200) {
                tvServiceWechat.setText(serviceBean.getData().getWechat());
                tvServiceQQ.setText(serviceBean.getData().getQqGroupNumber());
                tvServicePhone.setText(serviceBean.getData().getPhone());
            } else {
                Toast.makeText(this, serviceBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void copyTextToClipboard(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The label "playerId" only names the clip; the text is what gets pasted.
                ClipData clip = ClipData.newPlainText("playerId", text);
                clipboard.setPrimaryClip(clip);
            }
        });
    }

    /**
     * Errors are ignored, so a failed request leaves the fields with their layout text.
     */
    @Override
    public void showError(Throwable throwable) {

    }
}

/*
 * Shows one photo in a zoomable PhotoView under a black title bar. The photo's location comes in
 * as the "uriPhoto" string extra, and Glide loads it straight into the view. Tapping the back icon
 * finishes the activity. A presenter is created for the CommonActivity base, but no request is
 * made and both callbacks are empty.
 */
package com.fenrebex.curtain.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class SeePhotoActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.see_photo_img)
    PhotoView seePhotoImg;
    @BindView(R.id.title_v)
    View titleV;
    private CommonPresenter commonPresenter;

    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_see_photo;
    }

    @Override
    protected void initData() {
        String uriPhoto = getIntent().getStringExtra("uriPhoto");
        /**
         * 设置title
         */
        tvNext.setTextColor(Color.parseColor("#ffffff"));
        // The white tint and black bars give a dark viewer, and titleV gets the same black as the
        // toolbar so the two read as one strip.
        imgBack.setColorFilter(Color.parseColor("#ffffff"));
        toolbar.setBackgroundColor(Color.parseColor("#000000"));
        titleV.setBackgroundColor(Color.parseColor("#000000"));
        Glide.with(this).load(uriPhoto).into(seePhotoImg);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Nothing is requested here, so there are no replies or errors to handle.
     */
    @Override
    public void getRequest(int what, Object... o) {

    }

    @Override
    public void showError(Throwable throwable) {

    }
}

/*
 * Entry screen that gates the app on privacy consent and then routes to the guide or the main
 * screen. Two flags are read from the "isShow" preferences. Without consent, a PrivacyDialog is
 * shown: agreeing initializes Myapp, stores the flag and continues, while declining finishes the
 * activity. Myapp.init therefore runs on both paths only after consent. next opens MainActivity
 * when the guide flag is set and GuideActivity otherwise, finishing the splash either way.
 */
package com.fenrebex.curtain.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.base.Myapp;
import com.fenrebex.curtain.dialog.PrivacyDialog;

public class SplashActivity extends CommonActivity<CommonPresenter> {
    private CommonPresenter commonPresenter;
    /**
     * Read once in initView, before either path can reach next.
     */
    private boolean guide;

    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        SharedPreferences preferences = this.getSharedPreferences("isShow", Context.MODE_PRIVATE);
        boolean privacyOk = preferences.getBoolean("privacy", false);
        guide = preferences.getBoolean("guide", false);
        // Both flags default to false, so a first launch shows the dialog and later goes to the
        // guide.
        if (!privacyOk) {
            showPrivacyDialog();
        } else {
            Myapp.init(this);
            next();
        }
    }

    private void showPrivacyDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(SplashActivity.this);
        privacyDialog.getWindow().setBackgroundDrawable(null);
        privacyDialog.show();
        privacyDialog.setOnPrivacyClickListener(new PrivacyDialog.OnPrivacyClickListener() {
            @Override
            public void onAgree() {
                Myapp.init(SplashActivity.this);
                SharedPreferences.Editor editor = SplashActivity.this.getSharedPreferences("isShow", Context.MODE_PRIVATE).edit();
                editor.putBoolean("privacy", true);
                // commit writes synchronously, so the consent flag is saved before navigation
                // starts.
                editor.commit();
                privacyDialog.dismiss();
                next();
            }

            @Override
            public void onUnAgree() {
                privacyDialog.dismiss();
                finish();
            }
        });
    }

    private void next() {
        setTheme(R.style.AppTheme);
        // The guide flag is only read here and never written in this activity.
        if (guide) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getRequest(int what, Object... o) {

    }

    /**
     * Nothing is requested, so errors are ignored.
     */
    @Override
    public void showError(Throwable throwable) {

    }

}

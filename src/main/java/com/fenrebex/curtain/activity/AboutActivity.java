/*
 * Shows the about screen: the installed version name, a back button, two links that open
 * WebActivity with a title and a page under Apiconfig.IMAGE_URL, and an update check. The check
 * goes out through the CommonPresenter made in getPresenter. The base class hands the reply back
 * to getRequest under the Apiconfig.VERSION code. There the server's version number is compared
 * with the installed one to choose between an update dialog and a toast.
 */
package com.fenrebex.curtain.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.VersionBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.UpdateDialog;
import com.fenrebex.curtain.utils.AppUtil;

public class AboutActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.check_updates)
    Button checkUpdates;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    /**
     * Kept so the click handlers can start requests. It is set in getPresenter, so it stays null
     * until the base class has called that method.
     */
    private CommonPresenter commonPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.about_us);
        // Reading the version can throw if the package lookup fails. The exception is only
        // printed, and versionName keeps its null start value.
        String versionName = null;
        try {
            versionName = getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        version.setText("V" + versionName);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutActivity.this, WebActivity.class);
                intent.putExtra("title", "用户协议");
                // Both pages come from the same base URL as images and are passed as the 'title'
                // and 'url' extras.
                intent.putExtra("url", Apiconfig.IMAGE_URL + "/yhxy.html");
                startActivity(intent);
            }
        });

        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutActivity.this, WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", Apiconfig.IMAGE_URL + "/yszc.html");
                startActivity(intent);
            }
        });

        checkUpdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is returned here. The reply arrives later in getRequest with the same
                // Apiconfig.VERSION code.
                commonPresenter.getVersion(Apiconfig.VERSION);
            }
        });

    }

    @Override
    public void getRequest(int code, Object... result) {
        if (code == Apiconfig.VERSION) {
            VersionBean versionBean = (VersionBean) result[0];
            // Only code 200 goes on to the version comparison. Any other code shows the server's
            // message instead.
            if (versionBean.getCode() == 200) {
                // Compares integer version codes, not names. For example, installed 25 against
                // server 26 opens the update dialog, while 25 against 25 falls to the toast branch
                // below.
                if (AppUtil.getVersionCode(this) < versionBean.getData().getVersionNum()) {
                    UpdateDialog updateDialog = showUpdateDialog(versionBean.getData().getVersion(), versionBean.getData().getUpdateContent());
                    updateDialog.setOnUpdateClickListener(new UpdateDialog.onUpdateClickListener() {
                        @Override
                        public void onSure() {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Opens this app's store listing by package name. On a device with no
                            // app for market links, startActivity throws
                            // ActivityNotFoundException, which is caught and shown as a long
                            // toast.
                            intent.setData(Uri.parse("market://details?id=" + getPackageName()));//跳转应用详情
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(AboutActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onRefuse() {
                            updateDialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(AboutActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            } else Toast.makeText(this, versionBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    /**
     * Looks up this package's own PackageInfo with no flags. getPackageInfo throws
     * NameNotFoundException for an unknown package, and initData catches it.
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

}

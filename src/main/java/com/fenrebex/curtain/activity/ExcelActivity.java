/*
 * Shows a quote's web page and shares its spreadsheet after the server approves a share. initData
 * reads the title, file URL and page URL from the intent, loads the page, and wires the share
 * button to a share-count request. The presenter answers through getRequest, which on code 200
 * downloads the file into the curtain directory and opens a system share chooser, then reports the
 * share to the server. Both the click handler and the later report use commonPresenter, which
 * getPresenter sets.
 */
package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.ShareTimesBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.utils.FileUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * Shows the quote's HTML page ("html" extra) and shares its Excel file ("excelPath" extra) once
 * the server allows another share.
 */
public class ExcelActivity extends CommonActivity<CommonPresenter> {
    /**
     * Assigned only in getPresenter; the share-count request and the success report both go
     * through it.
     */
    private CommonPresenter commonPresenter;
    /**
     * Download URL of the spreadsheet; it must contain a dot, since the text from the last dot on
     * becomes the saved file's extension and substring(-1) would throw.
     */
    private String excelPath;
    private String title;

    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_excel;
    }

    @Override
    protected void initData() {
        excelPath = getIntent().getStringExtra("excelPath");
        // Used both as the heading and as the saved file's base name, e.g. title "A" with a URL
        // ending ".xlsx" saves CURTAIN_DIR + "A.xlsx".
        title = getIntent().getStringExtra("title");
        ImageView imgBack = findViewById(R.id.img_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvNext = findViewById(R.id.tv_next);
        WebView web = findViewById(R.id.web);
        tvTitle.setText(title);
        web.loadUrl(getIntent().getStringExtra("html"));
        imgBack.setOnClickListener(v -> finish());
        // Each tap only asks the server; nothing is downloaded until its answer reaches
        // getRequest.
        tvNext.setOnClickListener(v -> commonPresenter.getShareTimes(Apiconfig.SHARE_TIMES));
    }

    @Override
    public void getRequest(int type, Object... args) {
        if (type == Apiconfig.SHARE_TIMES) {
            // args[0] is taken to be a ShareTimesBean for this request type; any code other than
            // 200 shows the server's message and shares nothing.
            ShareTimesBean shareTimesBean = (ShareTimesBean) args[0];
            if (shareTimesBean.getCode() == 200) {
                downloadAndShare();
            } else {
                Toast.makeText(this, shareTimesBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void downloadAndShare() {
        showLoadingDialog("请稍后...");
        // The file is named after the order title and keeps the server file's extension.
        File file = new File(FileUtil.CURTAIN_DIR + title + excelPath.substring(excelPath.lastIndexOf(".")));
        // The path passed to setPath is the same File later wrapped by FileProvider, so the two
        // stay in step only because both use this one object.
        FileDownloader.getImpl().create(excelPath).setPath(file.getAbsolutePath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                dismissLoadingDialog();
                // The authority is the package name plus ".fileProvider" and must match the
                // declared provider; the read-grant flag below lets the receiving app open this
                // content URI.
                Uri uri = FileProvider.getUriForFile(ExcelActivity.this, getPackageName() + ".fileProvider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/vnd.ms-excel");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "分享"));
                // The share is reported as soon as the chooser is started, not after the user
                // picks a target.
                commonPresenter.getShareSuccess(Apiconfig.SHARE_SUCCESS);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Dismissed here as well as in completed, so a failed download does not leave the
                // loading dialog showing.
                dismissLoadingDialog();
                Toast.makeText(ExcelActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }

    @Override
    public void showError(Throwable e) {

    }
}

/*
 * Shows the vouchers attached to one order and lets the user add a new one from the camera or the
 * photo album. The order id from the starting intent goes into a request map that every
 * pull-to-refresh sends to load the list into a four-column grid. A camera photo is cropped with
 * UCrop before upload, while an album pick is uploaded as is. Every upload is a chain of requests:
 * the file upload returns a photo id, that id is attached to the order, and the list then
 * refreshes. The results come back through getRequest, and failures come back through showError.
 */
package com.fenrebex.curtain.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.VoucherAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.bean.UploadBean;
import com.fenrebex.curtain.bean.VoucherBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.utils.FileUtil;
import com.fenrebex.curtain.utils.ImageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderVoucherActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.order_voucher_rv)
    RecyclerView orderVoucherRv;
    @BindView(R.id.order_voucher_take_photo)
    ImageView orderVoucherTakePhoto;
    @BindView(R.id.order_voucher_smart)
    SmartRefreshLayout orderVoucherSmart;

    //Presenter
    private CommonPresenter commonPresenter;

    /**
     * Request code for the camera intent; onActivityResult matches it to pass the captured photo
     * on to cropping.
     */
    private final int CAMERA_REQUEST_CODE = 22;
    /**
     * Request code given to UCrop.start; the result under it carries the cropped file that gets
     * uploaded.
     */
    private final int UCROP_SELF = 1024;
    /**
     * Target Uri where the camera app writes the photo. It is set in jumpToCameraActivity and read
     * back when the camera returns, because the code takes the image from this Uri rather than
     * from the result intent.
     */
    private Uri mPhotouri;
    private String orderId;
    private VoucherAdapter voucherAdapter;
    /**
     * Parameters for the list request, built once in initData and reused on every refresh.
     */
    private Map<String, Object> map;


    @Override
    protected int getLayout() {
        return R.layout.activity_order_voucher;
    }

    @Override
    protected CommonPresenter getPresenter() {
        // Kept in a field so the click handlers and result callbacks can send requests.
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected void initData() {
        // If the starter did not supply "orderId", this is null and null is what the requests
        // send.
        orderId = getIntent().getStringExtra("orderId");
        map = new HashMap<>();
        map.put("orderId", orderId);
        // The map must already be filled here, because the refresh listener sends it to load the
        // list.
        orderVoucherSmart.autoRefresh();
        initView();
        initClick();
    }

    private void initView() {
        tvTitle.setText(R.string.order_certificate);
        voucherAdapter = new VoucherAdapter(this);
        orderVoucherRv.setLayoutManager(new GridLayoutManager(this, 4));
        orderVoucherRv.setAdapter(voucherAdapter);
    }

    private void initClick() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderVoucherSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                commonPresenter.getOrderVoucherList(Apiconfig.ORDER_VOUCHER_LIST, map);
            }
        });
        orderVoucherTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPhotoShow();
            }
        });
        voucherAdapter.setOnVoucherClickListener(new VoucherAdapter.OnVoucherClickListener() {
            @Override
            public void getData(List<VoucherBean.DataBean> list, int position) {
                Intent intent = new Intent(OrderVoucherActivity.this, VoucherDetailsActivity.class);
                // The list is passed as Serializable, so the object the adapter hands over must
                // implement it or this cast throws.
                intent.putExtra("voucher_list", (Serializable) list);
                intent.putExtra("position", position);
                // Request code 16 is checked in onActivityResult, where a result code of 100 from
                // this screen triggers a list refresh.
                startActivityForResult(intent, 16);
            }
        });
    }

    /**
     * Handles the presenter's responses.
     *
     * @param api
     * @param objects
     */
    @Override
    public void getRequest(int api, Object... objects) {
        // The UPLOAD case feeds the ORDER_VOUCHER_UPLOAD case, and a success there feeds
        // ORDER_VOUCHER_LIST. The loading dialog opened before the file upload stays up across
        // both upload steps and is closed at whichever step ends the chain.
        switch (api) {
            case Apiconfig.UPLOAD:
                //image upload result
                UploadBean uploadBean = (UploadBean) objects[0];
                // Only the first returned item's id is attached to the order, even if the response
                // lists several.
                if (uploadBean.getCode() == 200) { //success
                    if (uploadBean.getData() != null && uploadBean.getData().size() > 0) {
                        Map<String, Object> voucherMap = new HashMap<>();
                        voucherMap.put("orderId", orderId);
                        voucherMap.put("photoId", uploadBean.getData().get(0).getId());
                        //upload voucher
                        commonPresenter.getOrderVoucherUpload(Apiconfig.ORDER_VOUCHER_UPLOAD, voucherMap);
                    } else {
                        // The dialog has to be closed here because no second request follows to
                        // close it.
                        dismissLoadingDialog();
                        Toast.makeText(this, "上传结果异常，请重试", Toast.LENGTH_SHORT).show();
                    }
                } else { //error
                    dismissLoadingDialog();
                    Toast.makeText(this, uploadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.ORDER_VOUCHER_LIST:
                //voucher list
                VoucherBean voucherBean = (VoucherBean) objects[0];
                // Called before the code check so the refresh indicator stops even when the server
                // reports an error.
                orderVoucherSmart.finishRefresh();
                if (voucherBean.getCode() == 200) {
                    voucherAdapter.loadList(voucherBean.getData());
                } else {
                    Toast.makeText(this, voucherBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.ORDER_VOUCHER_UPLOAD:
                //voucher upload result
                UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) objects[0];
                dismissLoadingDialog();
                if (updateGenerateBean.getCode() == 200) {
                    // Reloads the list through the refresh listener so the new voucher appears.
                    orderVoucherSmart.autoRefresh();
                } else {
                    Toast.makeText(this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showError(Throwable e) {
        // Any failed request lands here, so both the loading dialog and the refresh indicator are
        // cleared, whichever one was active.
        dismissLoadingDialog();
        orderVoucherSmart.finishRefresh();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    public void popPhotoShow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_photo, null);
        TextView tvTakePhoto = view.findViewById(R.id.pop_camera);
        TextView tvToAlbum = view.findViewById(R.id.pop_picture);
        TextView tvCancel = view.findViewById(R.id.pop_cancle);
        final PopupWindow pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set to 0.6 while the popup is up; the dismiss listener below sets it back to 1 however
        // the popup closes, including an outside touch.
        backgroundAlpha(0.6f);
        pop.setAnimationStyle(R.style.popWindowAnimation);
        pop.setOutsideTouchable(true);
        // Being focusable and outside-touchable lets the back key or a tap outside dismiss the
        // popup.
        pop.setFocusable(true);
        pop.showAtLocation(orderVoucherTakePhoto, Gravity.BOTTOM, 0, 0);
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCameraActivity();
                pop.dismiss();
            }
        });
        tvToAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAlbum();
                pop.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    private void jumpToAlbum() {
        //album page
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without read permission, a dialog is shown first. Confirming it only requests the
            // permission, and the picker does not open from this path.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                CurtainDialog albumTipDialog = new CurtainDialog(this, 5, getString(R.string.tip), getString(R.string.set_storage_permission));
                albumTipDialog.setOnDialogClickListener(view -> {
                    requestPermission();
                    albumTipDialog.dismiss();
                });
                albumTipDialog.show();
            } else {
                // REQUEST_CODE_CHOOSE routes the picked images to its case in onActivityResult.
                ImageHelper.openPictureChoosePage(this, Apiconfig.REQUEST_CODE_CHOOSE);
            }
        } else {
            // Below Android 6 permissions are granted at install time, so the picker opens
            // directly.
            ImageHelper.openPictureChoosePage(this, Apiconfig.REQUEST_CODE_CHOOSE);
        }
    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Nothing to ask for, so no system prompt is shown.
            if (list.size() == 0) {
                return;
            }
            String[] permissions = list.toArray(new String[0]);
            ActivityCompat.requestPermissions(this, permissions, 100);
        }
    }


    public void jumpToCameraActivity() {
        // If either directory is missing and cannot be created, the method returns silently and no
        // camera opens.
        File path = new File(FileUtil.CURTAIN_DIR);
        if (!path.exists()) {
            if (!path.mkdir()) {
                return;
            }
        }
        // A fixed file name, so each capture overwrites the previous one.
        File file = new File(Apiconfig.CURTAIN_RESIZE_DIR, "voucher.jpg");
        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mPhotouri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // If no camera app resolves the intent, mPhotouri stays null, and the camera
                // result case then skips cropping.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    mPhotouri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileProvider", file);
                }
            } else {
                mPhotouri = Uri.fromFile(file);
            }
            // Lets the camera app reach the content Uri passed in EXTRA_OUTPUT.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotouri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    try {
                        if (mPhotouri != null) {
                            // The cropped result comes back under UCROP_SELF and is uploaded
                            // there.
                            cutWithUCrop(mPhotouri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Apiconfig.REQUEST_CODE_CHOOSE:
                    // Album picks skip cropping and go straight to upload.
                    List<Uri> uriList = Matisse.obtainResult(data);
                    dealImageFile(uriList);
                    break;
                case UCROP_SELF:
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        // Turns the result Uri into a filesystem path because getUpload takes a
                        // File.
                        final String sElectedImagePath = FileUtil.getPathAbove19(OrderVoucherActivity.this, resultUri);
                        if (TextUtils.isEmpty(sElectedImagePath)) {
                            Toast.makeText(OrderVoucherActivity.this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //upload picture
                        showLoadingDialog("请稍后...");
                        commonPresenter.getUpload(Apiconfig.UPLOAD, new File(sElectedImagePath), "image", "0");
                    }
                    break;
            }
        } else {
            // RESULT_OK is -1, so the details screen's result code 100 is handled in this branch.
            if (requestCode == 16 && resultCode == 100) {
                orderVoucherSmart.autoRefresh();
            }
        }
    }

    /**
     * Writes each crop into CURTAIN_RESIZE_DIR under a millisecond-timestamp name, so one crop
     * does not overwrite another.
     */
    private void cutWithUCrop(Uri imagePath) {
        File img = new File(FileUtil.CURTAIN_DIR);
        if (!img.exists()) {
            if (!img.mkdir()) {
                return;
            }
        }
        File resizeSorcData = new File(Apiconfig.CURTAIN_RESIZE_DIR);
        if (!resizeSorcData.exists()) {
            if (!resizeSorcData.mkdir()) {
                return;
            }
        }
        String strImgName = System.currentTimeMillis() + ".jpg";
        String resizePath = resizeSorcData.getPath() + File.separator + strImgName;
        //layout style of image cutting page
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(Color.parseColor("#6492CD"));
        options.setStatusBarColor(Color.parseColor("#6492CD"));
        if (TextUtils.isEmpty(resizePath)) {
            Toast.makeText(this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        //crop ratio
        UCrop.of(imagePath, Uri.fromFile(new File(resizePath)))
                .withAspectRatio(720, 720)
                .withMaxResultSize(720, 720)
                .withOptions(options)
                .start(this, UCROP_SELF);
    }

    private void dealImageFile(List<Uri> uriList) {
        if (uriList != null && uriList.size() > 0) {
            try {
                // Only the first Uri is used, even if several images were picked.
                String sElectedImagePath = FileUtil.getPathAbove19(this, uriList.get(0));
                if (TextUtils.isEmpty(sElectedImagePath)) {
                    Toast.makeText(this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadingDialog("请稍后...");
                commonPresenter.getUpload(Apiconfig.UPLOAD, new File(sElectedImagePath), "image", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CURTAIN_RESIZE_DIR holds both the camera capture and every crop output, so it is cleaned
        // up when the screen goes away.
        FileUtil.deleteFiles(Apiconfig.CURTAIN_RESIZE_DIR);
    }
}

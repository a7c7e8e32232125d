/*
 * Lets the user create or edit one curtain measurement record for a customer: install place,
 * width, height, installation requirements, remarks, and a before and an after photo. Text
 * watchers copy each field into a MeasureBean as it changes, and in edit mode initView fills the
 * fields only after the watchers exist, so the stored values reach that bean too. A photo is
 * either taken with the camera and cropped square with UCrop, or picked from the album, then
 * uploaded through the presenter. The upload reply's id becomes the before or after photo id,
 * chosen by the shared type field. Add, update, delete and upload replies all come back through
 * getRequest, which on success sets result 301 and closes the screen.
 */
package com.fenrebex.curtain.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.MeasureBean;
import com.fenrebex.curtain.bean.MeasureRecordBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.bean.UpdateMeasureBean;
import com.fenrebex.curtain.bean.UploadBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.filter.EditTextInputFilter;
import com.fenrebex.curtain.utils.FileUtil;
import com.fenrebex.curtain.utils.ImageHelper;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：新建、编辑测量记录
 */

public class NewMeasureRecordActivity extends CommonActivity<CommonPresenter> {
    /**
     * Request codes 100 to 103 are all different, so onActivityResult can tell the before and
     * after camera steps apart from the before and after crop steps that follow them.
     */
    private static final int CAMERA_REQUEST_CODE_BEFORE = 100;

    private static final int CAMERA_REQUEST_CODE_AFTER = 102;
    /**
     * Passed to UCrop.start, so the crop result for the before photo comes back to
     * onActivityResult under this code.
     */
    private final int UCROP_SELF_BEFORE = 101;
    private final int UCROP_SELF_AFTER = 103;
    @BindView(R.id.img_back)
    ImageView imgBack;//返回
    @BindView(R.id.tv_next)
    TextView tvNext;//保存
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.measure_location_et)
    EditText measureLocationEt;//安装位置
    @BindView(R.id.measure_width_et)
    EditText measureWidthEt;//宽（cm）
    @BindView(R.id.measure_height_et)
    EditText measureHeightEt;//高（cm）
    @BindView(R.id.measure_install_et)
    EditText measureInstallEt;//安装要求
    @BindView(R.id.measure_remark_et)
    EditText measureRemarkEt;//备注
    /**
     * Also serves as the anchor view for the photo popup, whichever photo slot opened it.
     */
    @BindView(R.id.measure_before_take_photo)
    ImageView measureBeforeTakePhoto;//施工前拍照
    @BindView(R.id.measure_before_img)
    ImageView measureBeforeImg;//施工前图片
    @BindView(R.id.measure_after_img)
    ImageView measureAfterImg;//施工后图片
    @BindView(R.id.measure_after_take_photo)
    ImageView measureAfterTakePhoto;//施工后拍照
    @BindView(R.id.btn_measure_delete)
    Button btnMeasureDelete;//删除记录按钮

    /**
     * The same instance that getPresenter returns to the base class; every network call in this
     * screen goes through it.
     */
    private CommonPresenter commonPresenter;

    private String clientId;//客户id
    private int isWho;//2为编辑已有记录，其他为新建
    private MeasureRecordBean.DataBean measureRecordBean;//测量记录bean
    /**
     * Only onActivityResult sets this, when a capture or pick succeeds. The upload reply in
     * getRequest reads it to decide whether the returned id belongs to the before or the after
     * photo, so it must be set before that reply arrives.
     */
    private int type = 0;//区分是哪个位置的图片，1是施工前，2是施工后
    /**
     * Points at the fixed capture file made in jumpToCameraActivity; the camera result cases crop
     * from it only when it is non-null.
     */
    private Uri mPhotouri;//拍照图片
    /**
     * Request body sent on save. Text watchers fill its text and size fields, initView fills id,
     * customer and existing photo ids, and upload replies replace the photo ids.
     */
    private MeasureBean measureBean = new MeasureBean();//创建测量记录提交bean

    @Override
    protected int getLayout() {
        return R.layout.activity_new_measure_record;
    }

    @Override
    protected CommonPresenter getPresenter() {
        // Assigns the field as it returns, so the base class and this screen share one presenter.
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected void initData() {
        // In edit mode (isWho 2) the record comes from the "measureBean" extra; any other value,
        // including the default 0 when the extra is absent, starts an empty record.
        clientId = getIntent().getStringExtra("clientId");
        isWho = getIntent().getIntExtra("isWho", 0);
        if (isWho == 2) {
            measureRecordBean = (MeasureRecordBean.DataBean) getIntent().getSerializableExtra("measureBean");
        } else {
            measureRecordBean = new MeasureRecordBean.DataBean();
        }
        // initClick must run before initView. The watchers it attaches fire on the setText calls
        // in initView, which copies an edited record's values into measureBean; in the other order
        // a save without retyping would send empty fields.
        initClick();

        initView();
    }

    /**
     * In edit mode, fills each field from the record; a zero width or height shows as an empty
     * field rather than "0". New records only get a title and a hidden delete button.
     */
    private void initView() {
        if (isWho == 2) {
            tvTitle.setText(R.string.update_measure);
            if (!TextUtils.isEmpty(measureRecordBean.getPlace())) {
                measureLocationEt.setText(measureRecordBean.getPlace());
            } else {
                measureLocationEt.setText("");
            }
            if (measureRecordBean.getWidth() != 0) {
                measureWidthEt.setText(measureRecordBean.getWidth() + "");
            } else {
                measureWidthEt.setText("");
            }
            if (measureRecordBean.getHeight() != 0) {
                measureHeightEt.setText(measureRecordBean.getHeight() + "");
            } else {
                measureHeightEt.setText("");
            }
            if (!TextUtils.isEmpty(measureRecordBean.getInstallationRequirements())) {
                measureInstallEt.setText(measureRecordBean.getInstallationRequirements());
            } else {
                measureInstallEt.setText("");
            }
            if (!TextUtils.isEmpty(measureRecordBean.getRemarks())) {
                measureRemarkEt.setText(measureRecordBean.getRemarks());
            } else {
                measureRemarkEt.setText("");
            }
            if (!TextUtils.isEmpty(measureRecordBean.getBeforePhotoPath())) {
                // Server photo paths are relative, so the image base URL is prepended before Glide
                // loads them. The record keeps the full URL, which the thumbnail click later
                // passes to the preview screen.
                measureRecordBean.setBeforePhotoPath(Apiconfig.IMAGE_URL
                        + measureRecordBean.getBeforePhotoPath());
                Glide.with(this).load(measureRecordBean.getBeforePhotoPath()).into(measureBeforeImg);
            }
            if (!TextUtils.isEmpty(measureRecordBean.getAfterPhotoPath())) {
                measureRecordBean.setAfterPhotoPath(Apiconfig.IMAGE_URL
                        + measureRecordBean.getAfterPhotoPath());
                Glide.with(this).load(measureRecordBean.getAfterPhotoPath()).into(measureAfterImg);
            }
            // Carrying the record id and the existing photo ids means an update that changes no
            // photo still sends the old ones.
            measureBean.setId(measureRecordBean.getId());
            measureBean.setBeforePhotoId(measureRecordBean.getBeforePhotoId());
            measureBean.setAfterPhotoId(measureRecordBean.getAfterPhotoId());
            btnMeasureDelete.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(R.string.new_measure);
            btnMeasureDelete.setVisibility(View.GONE);
        }
        tvNext.setText(R.string.save);
        // Runs in both modes, so every add or update request carries the customer id from the
        // intent.
        measureBean.setCustomerId(clientId);
    }

    private void initClick() {
        // Each watcher gets the id of the field it watches, which selects the matching branch in
        // afterTextChanged.
        measureLocationEt.addTextChangedListener(new MeasureTextWatcher(R.id.measure_location_et));
        measureWidthEt.addTextChangedListener(new MeasureTextWatcher(R.id.measure_width_et));
        measureHeightEt.addTextChangedListener(new MeasureTextWatcher(R.id.measure_height_et));
        measureInstallEt.addTextChangedListener(new MeasureTextWatcher(R.id.measure_install_et));
        measureRemarkEt.addTextChangedListener(new MeasureTextWatcher(R.id.measure_remark_et));
        // Width and height share the same input filter, which limits what can be typed before the
        // text is parsed as a double.
        measureWidthEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        measureHeightEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog shown here is dismissed in the ADD_MEASURE or UPDATE_MEASURE
                // branch of getRequest when the reply arrives.
                showLoadingDialog("请稍后......");
                if (isWho == 2) {
                    commonPresenter.getUpdateMeasure(Apiconfig.UPDATE_MEASURE, measureBean);
                } else {
                    commonPresenter.getAddMeasure(Apiconfig.ADD_MEASURE, measureBean);
                }
            }
        });
        measureBeforeTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popShow(1);
            }
        });
        measureAfterTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popShow(2);
            }
        });
        // The preview opens only once a path exists: either the full server URL set in initView or
        // a local path set after a new capture or pick.
        measureBeforeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(measureRecordBean.getBeforePhotoPath())) {
                    return;
                }
                Intent intent = new Intent(NewMeasureRecordActivity.this, SeePhotoActivity.class);
                intent.putExtra("uriPhoto", measureRecordBean.getBeforePhotoPath());
                startActivity(intent);
            }
        });
        measureAfterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(measureRecordBean.getAfterPhotoPath())) {
                    return;
                }
                Intent intent = new Intent(NewMeasureRecordActivity.this, SeePhotoActivity.class);
                intent.putExtra("uriPhoto", measureRecordBean.getAfterPhotoPath());
                startActivity(intent);
            }
        });
        btnMeasureDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request carries only the record id. The button is visible only in
                // edit mode, where the id comes from the passed record.
                Map<String, Object> map = new HashMap<>();
                map.put("id", measureRecordBean.getId());
                commonPresenter.getDeleteMeasure(Apiconfig.DELETE_MEASURE, map);
            }
        });
    }

    /**
     * Copies one EditText into measureBean after each edit. It reads the bound field rather than
     * the Editable argument, which holds the same text.
     */
    class MeasureTextWatcher implements TextWatcher {

        int id;

        public MeasureTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field maps to an empty string or to 0, so clearing a field also clears its
            // value in the request. For example, typing "12.5" in the width field sets width 12.5,
            // and deleting it sets width 0.
            switch (id) {
                case R.id.measure_location_et:
                    if (!TextUtils.isEmpty(measureLocationEt.getText().toString())) {
                        measureBean.setPlace(measureLocationEt.getText().toString());
                    } else {
                        measureBean.setPlace("");
                    }
                    break;
                case R.id.measure_width_et:
                    if (!TextUtils.isEmpty(measureWidthEt.getText().toString())) {
                        measureBean.setWidth(Double.parseDouble(measureWidthEt.getText().toString()));
                    } else {
                        measureBean.setWidth(0);
                    }
                    break;
                case R.id.measure_height_et:
                    if (!TextUtils.isEmpty(measureHeightEt.getText().toString())) {
                        measureBean.setHeight(Double.parseDouble(measureHeightEt.getText().toString()));
                    } else {
                        measureBean.setHeight(0);
                    }
                    break;
                case R.id.measure_install_et:
                    if (!TextUtils.isEmpty(measureInstallEt.getText().toString())) {
                        measureBean.setInstallationRequirements(measureInstallEt.getText().toString());
                    } else {
                        measureBean.setInstallationRequirements("");
                    }
                    break;
                case R.id.measure_remark_et:
                    if (!TextUtils.isEmpty(measureRemarkEt.getText().toString())) {
                        measureBean.setRemarks(measureRemarkEt.getText().toString());
                    } else {
                        measureBean.setRemarks("");
                    }
                    break;
            }
        }
    }

    /**
     * 弹出照片窗口
     *
     * @param type 1是施工前，2是施工后
     */
    public void popShow(int type) {
        // Builds a bottom popup offering camera, album or cancel. The type argument chooses the
        // camera or album request code; it shadows the field of the same name and does not set it.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_photo, null);
        TextView pop_camera = view.findViewById(R.id.pop_camera);
        TextView pop_picture = view.findViewById(R.id.pop_picture);
        TextView pop_cancle = view.findViewById(R.id.pop_cancle);
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window behind the popup is dimmed to 0.6 alpha; the dismiss listener below restores
        // it to 1 however the popup closes.
        backgroundAlpha(0.6f);
        pop.setAnimationStyle(R.style.popWindowAnimation);
        // Outside-touchable plus focusable lets a tap outside or the back key close the popup,
        // which still triggers the dismiss listener.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(measureBeforeTakePhoto, Gravity.BOTTOM, 0, 0);
        pop_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 routes to the before codes; any other value routes to the after codes.
                if (type == 1) {
                    jumpToCameraActivity(CAMERA_REQUEST_CODE_BEFORE);
                } else {
                    jumpToCameraActivity(CAMERA_REQUEST_CODE_AFTER);
                }
                pop.dismiss();
            }
        });
        pop_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    jumpToAlbum(Apiconfig.REQUEST_CODE_CHOOSE_BEFORE);
                } else {
                    jumpToAlbum(Apiconfig.REQUEST_CODE_CHOOSE_AFTER);
                }
                pop.dismiss();
            }
        });
        pop_cancle.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void getRequest(int code, Object... object) {
        switch (code) {
            case Apiconfig.UPLOAD:
                //上传图片
                UploadBean uploadBean = (UploadBean) object[0];
                dismissLoadingDialog();
                // A non-200 upload reply only closes the dialog. A 200 reply with no data shows a
                // retry toast, and the photo id in measureBean keeps its previous value.
                if (uploadBean.getCode() == 200) {
                    if (uploadBean.getData() != null && uploadBean.getData().size() > 0) {
                        // Only the first returned item's id is used, matching the single image
                        // sent per upload.
                        if (type == 1) {
                            measureBean.setBeforePhotoId(uploadBean.getData().get(0).getId());
                        } else {
                            measureBean.setAfterPhotoId(uploadBean.getData().get(0).getId());
                        }
                    } else {
                        Toast.makeText(this, "上传结果异常，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case Apiconfig.ADD_MEASURE:
                //添加测量记录
                UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) object[0];
                dismissLoadingDialog();
                if (updateGenerateBean.getCode() == 200) {
                    // Result code 301 tells the calling screen that the record changed; add,
                    // update and delete all use it on success.
                    setResult(301);
                    finish();
                    Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.UPDATE_MEASURE:
                //修改测量记录
                UpdateMeasureBean updateMeasureBean = (UpdateMeasureBean) object[0];
                dismissLoadingDialog();
                if (updateMeasureBean.getCode() == 200) {
                    setResult(301);
                    finish();
                    Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, updateMeasureBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.DELETE_MEASURE:
                //删除测量记录
                UpdateMeasureBean deleteMeasureBean = (UpdateMeasureBean) object[0];
                if (deleteMeasureBean.getCode() == 200) {
                    setResult(301);
                    finish();
                    Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, deleteMeasureBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void showError(Throwable e) {

    }

    /**
     * 跳转到系统相册
     */
    private void jumpToAlbum(int code) {
        // On Android 6 and above, without storage read permission, a dialog explains why;
        // confirming it only requests the permission and does not open the picker, so the user
        // taps the album option again once permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                CurtainDialog curtainDialog = new CurtainDialog(NewMeasureRecordActivity.this, 5,
                        getString(R.string.tip), getString(R.string.set_storage_permission));
                // The dialog is closed only after the permission request has been started.
                curtainDialog.setOnDialogClickListener(s -> {
                    requestPermission();
                    curtainDialog.dismiss();
                });
                curtainDialog.show();
            } else {
                ImageHelper.openPictureChoosePage(NewMeasureRecordActivity.this, code);
            }
        } else {
            ImageHelper.openPictureChoosePage(NewMeasureRecordActivity.this, code);
        }
    }

    /**
     * Builds the list of still-missing permissions and asks only when the list is not empty, so a
     * second call after a grant does nothing.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                // The request code is 100, the same value as the before-camera code. Permission
                // results arrive through a separate callback from onActivityResult, so the two do
                // not collide there.
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[]{}), CAMERA_REQUEST_CODE_BEFORE);
            }
        }
    }

    /**
     * 跳转到系统拍照界面
     */
    public void jumpToCameraActivity(int code) {
        // The app folder and the resize folder must both exist before the camera can write. If
        // either cannot be created, the camera is not opened at all.
        File curtainDir = new File(FileUtil.CURTAIN_DIR);
        if (!curtainDir.exists() && !curtainDir.mkdir()) {
            return;
        }
        // Every capture goes to the same file name, so a new photo overwrites the previous capture
        // before it is cropped to a separate file.
        File file = new File(Apiconfig.CURTAIN_RESIZE_DIR, "curtain.jpg");
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            return;
        }
        // 打开摄像机，并将拍的照片保存到 mPhotouri 指向的文件
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Reset first so a failed setup cannot leave an earlier capture's URI for onActivityResult
        // to crop.
        mPhotouri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7 a content URI from the FileProvider is required. If no camera app
                // resolves, the URI stays null and the start call below throws
                // ActivityNotFoundException, which the catch swallows.
                if (takeIntent.resolveActivity(getPackageManager()) != null) {
                    mPhotouri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileProvider", file);
                }
            } else {
                mPhotouri = Uri.fromFile(file);
            }
            // Grants the camera app access to the URI it must write the capture into.
            takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotouri);
            startActivityForResult(takeIntent, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens UCrop on the source image and writes the crop to a new file in the resize folder,
     * returning to onActivityResult under the given code.
     */
    private void cutWithUCrop(Uri inputUri, int code) {
        File curtainDir = new File(FileUtil.CURTAIN_DIR);
        if (!curtainDir.exists() && !curtainDir.mkdir()) {
            return;
        }
        File resizeDir = new File(Apiconfig.CURTAIN_RESIZE_DIR);
        if (!resizeDir.exists() && !resizeDir.mkdir()) {
            return;
        }
        //最终剪切的结果img存储路径
        String destinationFileName = resizeDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        // The toolbar and status bar colors apply only to the UCrop screen.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(Color.parseColor("#6492CD"));
        options.setStatusBarColor(Color.parseColor("#6492CD"));
        if (TextUtils.isEmpty(destinationFileName)) {
            Toast.makeText(this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).
                    show();
            return;
        }
        //如果可以获取到图片路径则继续，下一步开启UCrop
        Uri destinationUri = Uri.fromFile(new File(destinationFileName));
        //UCrop.of(inputUri,destinationUri)：源文件路径，剪切结果文件路径
        UCrop.of(inputUri, destinationUri)
                //剪裁的宽高比为1:1，即正方形
                .withAspectRatio(720, 720)
                //设置成图片的最大大小
                .withMaxResultSize(720, 720)
                .withOptions(options)
                //启动剪切界面
                .start(NewMeasureRecordActivity.this, code);
    }

    /**
     * 处理图片
     *
     * @param imageUris 选中的图片
     */
    private void dealImageFile(List<Uri> imageUris, int code) {
        // Only the first URI is used, and album images are uploaded without cropping. An empty or
        // null list does nothing.
        if (imageUris != null && imageUris.size() > 0) {
            String imagePath;
            try {
                // Converts the content URI into a file path, because the upload call takes a File.
                imagePath = FileUtil.getPathAbove19(NewMeasureRecordActivity.this, imageUris.get(0));
                if (!TextUtils.isEmpty(imagePath)) {
                    if (code == Apiconfig.REQUEST_CODE_CHOOSE_BEFORE) {
                        // Storing the local path lets a tap on the thumbnail preview the new image
                        // before the record is saved.
                        measureRecordBean.setBeforePhotoPath(imagePath);
                        Glide.with(this).load(imagePath).into(measureBeforeImg);
                    } else {
                        measureRecordBean.setAfterPhotoPath(imagePath);
                        Glide.with(this).load(imagePath).into(measureAfterImg);
                    }
                    showLoadingDialog("请稍后......");
                    // The dialog shown here is dismissed when the UPLOAD reply reaches getRequest.
                    commonPresenter.getUpload(Apiconfig.UPLOAD, new File(imagePath), "image", "0");
                } else {
                    Toast.makeText(NewMeasureRecordActivity.this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera, crop or picker leaves the photo and
        // its id unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE_BEFORE:
                    try {
                        if (mPhotouri != null) {
                            // A camera result only starts the crop; the upload happens after the
                            // crop returns under the matching UCROP code.
                            cutWithUCrop(mPhotouri, UCROP_SELF_BEFORE);
                            // type is set here rather than in popShow, so it reflects the slot
                            // whose photo is actually being processed when the upload reply
                            // arrives.
                            type = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case UCROP_SELF_BEFORE:
                    // UCrop.getOutput reads the cropped file's URI from the result intent. If it
                    // is null, nothing is shown or uploaded.
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        showLoadingDialog("请稍后......");
                        String imagePath = FileUtil.getPathAbove19(NewMeasureRecordActivity.this, resultUri);
                        if (TextUtils.isEmpty(imagePath)) {
                            dismissLoadingDialog();
                            Toast.makeText(NewMeasureRecordActivity.this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                        } else {
                            measureRecordBean.setBeforePhotoPath(imagePath);
                            commonPresenter.getUpload(Apiconfig.UPLOAD, new File(imagePath), "image", "0");
                            // The thumbnail loads from the crop URI, while the record keeps the
                            // file path used for upload and preview.
                            Glide.with(this).load(resultUri).into(measureBeforeImg);
                        }
                    }
                    break;
                case CAMERA_REQUEST_CODE_AFTER:
                    try {
                        if (mPhotouri != null) {
                            cutWithUCrop(mPhotouri, UCROP_SELF_AFTER);
                            type = 2;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case UCROP_SELF_AFTER:
                    final Uri resultAfterUri = UCrop.getOutput(data);
                    if (resultAfterUri != null) {
                        showLoadingDialog("请稍后......");
                        String imagePath = FileUtil.getPathAbove19(NewMeasureRecordActivity.this, resultAfterUri);
                        if (TextUtils.isEmpty(imagePath)) {
                            dismissLoadingDialog();
                            Toast.makeText(NewMeasureRecordActivity.this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                        } else {
                            measureRecordBean.setAfterPhotoPath(imagePath);
                            commonPresenter.getUpload(Apiconfig.UPLOAD, new File(imagePath), "image", "0");
                            Glide.with(this).load(resultAfterUri).into(measureAfterImg);
                        }
                    }
                    break;
                case Apiconfig.REQUEST_CODE_CHOOSE_BEFORE:
                    //相册单选，施工前
                    type = 1;
                    // Matisse returns the picked URIs from the result intent; type is set first so
                    // the upload reply lands on the before photo.
                    List<Uri> imageUris = Matisse.obtainResult(data);
                    dealImageFile(imageUris, Apiconfig.REQUEST_CODE_CHOOSE_BEFORE);
                    break;
                case Apiconfig.REQUEST_CODE_CHOOSE_AFTER:
                    //相册单选，施工后
                    type = 2;
                    List<Uri> imageAfterUris = Matisse.obtainResult(data);
                    dealImageFile(imageAfterUris, Apiconfig.REQUEST_CODE_CHOOSE_AFTER);
                    break;
            }
        }
    }



    @Override
    protected void onDestroy() {
        // Deletes the resize folder's files, which hold both the raw camera capture and every
        // crop, once the screen is gone.
        super.onDestroy();
        //清除裁剪文件
        FileUtil.deleteFiles(Apiconfig.CURTAIN_RESIZE_DIR);
    }
}

/*
 * Lets the signed-in user edit their own profile and company details, swap their head portrait and
 * fill in a customer notice from server templates. initData requests the notice templates, wires
 * the listeners and prefills the form from the stored user info. Photos come from the camera or
 * from a gallery picker. Camera shots go through a square uCrop step. Both paths upload the image
 * through the presenter. The upload reply stores the new portrait id in headId, and the save
 * button sends that id with every field. All server replies arrive in getRequest, keyed by the
 * same Apiconfig request codes passed to the presenter.
 */
package com.fenrebex.curtain.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.ClientRuleBean;
import com.fenrebex.curtain.bean.CompanyBean;
import com.fenrebex.curtain.bean.EmptyResultBean;
import com.fenrebex.curtain.bean.MessageBean;
import com.fenrebex.curtain.bean.NewUpdateInformationBean;
import com.fenrebex.curtain.bean.UploadBean;
import com.fenrebex.curtain.bean.UserInfoBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.ClientRulePopWindow;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.utils.FileUtil;
import com.fenrebex.curtain.utils.ImageHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑公司信息页
 */
public class EditCompanyActivity extends CommonActivity<CommonPresenter> {

    private CommonPresenter commonPresenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.mine_head)
    ImageView mineHead;
    @BindView(R.id.mine_id)
    TextView mineId;
    @BindView(R.id.user_name_et)
    EditText userNameEt;
    @BindView(R.id.tv_user_name)
    TextView userNameTv;
    @BindView(R.id.user_position_et)
    EditText userPositionEt;
    @BindView(R.id.tv_user_position)
    TextView userPositionTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.company_name_et)
    EditText companyNameEt;
    @BindView(R.id.tv_company_name)
    TextView companyNameTv;
    @BindView(R.id.company_phone_et)
    EditText companyPhoneEt;
    @BindView(R.id.tv_company_phone)
    TextView companyPhoneTv;
    @BindView(R.id.company_address_et)
    EditText companyAddressEt;
    @BindView(R.id.tv_company_address)
    TextView companyAddressTv;
    @BindView(R.id.company_task_et)
    EditText companyTaskEt;
    @BindView(R.id.tv_company_task)
    TextView companyTaskTv;
    @BindView(R.id.company_introduce_et)
    EditText companyIntroduceEt;
    @BindView(R.id.tv_introduction)
    TextView introductionTv;
    @BindView(R.id.rule_et)
    EditText ruleEt;
    @BindView(R.id.tv_user_terms)
    TextView userTermsTv;
    @BindView(R.id.tv_customize_template)
    TextView customizeTemplateTv;
    private CompanyBean companyBean = new CompanyBean();
    /**
     * Portrait id sent on save. It starts as the stored user's portrait id and is replaced by the
     * id in a successful upload reply, so saving without a new photo keeps the old portrait.
     */
    private String headId;
    /**
     * Customer notice templates from the CLIENT_RULE reply. Null until the first reply with code
     * 200 arrives; the template link checks it before opening the chooser.
     */
    private List<ClientRuleBean.DataBean> data;

    @Override
    protected CommonPresenter getPresenter() {
        // Assigns the field as well as returning it, because initData and the listeners call
        // commonPresenter directly. This must run before initData.
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected void initData() {
        // Fetched up front so the templates are usually loaded by the time the user taps the
        // template link.
        commonPresenter.getClientRule(Apiconfig.CLIENT_RULE);
        initClick();
        initView();
    }

    // 初始化界面显示
    private void initView() {
        tvTitle.setText(R.string.edit_information);
        tvNext.setText(R.string.save);
        // Prefills only non-empty values, so a field with no stored value keeps its layout hint
        // instead of showing blank text.
        UserInfoBean.DataBean info = getUserInfo();
        if (info != null) {
            if (!TextUtils.isEmpty(info.getHeadPortraitPath()))
                Glide.with(this).load(Apiconfig.IMAGE_URL + info.getHeadPortraitPath()).apply(new RequestOptions().circleCrop()).into(mineHead);
            // Seeds headId so a save with no new photo sends the current portrait id rather than
            // 0.
            headId = info.getHeadPortraitId();
            mineId.setText("ID:" + info.getId());
            if (!TextUtils.isEmpty(info.getName())) userNameEt.setText(info.getName());
            if (!TextUtils.isEmpty(info.getPosition())) userPositionEt.setText(info.getPosition());
            if (!TextUtils.isEmpty(info.getPhone())) phoneEt.setText(info.getPhone());
        }
        // Company fields are skipped entirely when the user has no company entity, leaving those
        // inputs empty.
        if (info != null && info.getCompanyEntity() != null) {
            if (!TextUtils.isEmpty(info.getCompanyEntity().getName()))
                companyNameEt.setText(info.getCompanyEntity().getName());
            if (!TextUtils.isEmpty(info.getCompanyEntity().getAddress()))
                companyAddressEt.setText(info.getCompanyEntity().getAddress());
            if (!TextUtils.isEmpty(info.getCompanyEntity().getPhone()))
                companyPhoneEt.setText(info.getCompanyEntity().getPhone());
            if (!TextUtils.isEmpty(info.getCompanyEntity().getMainBusiness()))
                companyTaskEt.setText(info.getCompanyEntity().getMainBusiness());
            if (!TextUtils.isEmpty(info.getCompanyEntity().getIntroduction()))
                companyIntroduceEt.setText(info.getCompanyEntity().getIntroduction());
            if (!TextUtils.isEmpty(info.getCompanyEntity().getNoticeToCustomer()))
                ruleEt.setText(info.getCompanyEntity().getNoticeToCustomer());
        }
    }

    private void initClick() {
        userNameTv.setBackgroundColor(getColor(R.color.white));
        userPositionTv.setBackgroundColor(getColor(R.color.white));
        phoneTv.setBackgroundColor(getColor(R.color.white));
        companyNameTv.setBackgroundColor(getColor(R.color.white));
        companyPhoneTv.setBackgroundColor(getColor(R.color.white));
        companyAddressTv.setBackgroundColor(getColor(R.color.white));
        companyTaskTv.setBackgroundColor(getColor(R.color.white));
        introductionTv.setBackgroundColor(getColor(R.color.white));
        userTermsTv.setBackgroundColor(getColor(R.color.white));
        // Underlines the template link text so it reads as a link.
        customizeTemplateTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 单击保存公司信息
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Company name is the only field checked; every other field is sent as typed,
                // empty strings included.
                if (TextUtils.isEmpty(companyNameEt.getText().toString())) {
                    Toast.makeText(EditCompanyActivity.this, R.string.enter_company_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                getUserInfo();
                showLoadingDialog("保存中...");
                NewUpdateInformationBean bean = new NewUpdateInformationBean();
                // A null headId is sent as 0. Any other value must be a decimal number, or
                // Long.parseLong throws NumberFormatException; for example "15" becomes 15L.
                bean.setHeadPortraitId(headId != null ? Long.parseLong(headId) : 0);
                bean.setUserName(userNameEt.getText().toString());
                bean.setPosition(userPositionEt.getText().toString());
                bean.setPhone(phoneEt.getText().toString());
                bean.setCompanyName(companyNameEt.getText().toString());
                bean.setCompanyPhone(companyPhoneEt.getText().toString());
                bean.setCompanyAddress(companyAddressEt.getText().toString());
                bean.setMainBusiness(companyTaskEt.getText().toString());
                bean.setIntroduction(companyIntroduceEt.getText().toString());
                bean.setNoticeToCustomer(ruleEt.getText().toString());
                // The loading dialog shown above is closed in the NEW_UPDATE_INFORMATION branch of
                // getRequest.
                commonPresenter.getNewUpdateInformation(Apiconfig.NEW_UPDATE_INFORMATION, bean);
            }
        });
        // 单击更改照片
        mineHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSoft();
                popShow();
            }
        });
        // 单击显示客户条款模板
        customizeTemplateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When templates are missing, the fetch is retried and the user is told to wait,
                // so a later tap can succeed.
                if (data != null && data.size() > 0) {
                    closeSoft();
                    rulePopShow();
                } else {
                    commonPresenter.getClientRule(Apiconfig.CLIENT_RULE);
                    Toast.makeText(EditCompanyActivity.this, R.string.no_rule, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Lets the notice field scroll inside a scrolling parent. While the text can scroll, the
        // parent is told not to intercept the gesture; on ACTION_UP control is handed back.
        // Returning false keeps the EditText's own touch handling, such as cursor placement and
        // scrolling.
        ruleEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.rule_et) {
                    if (canVerticalScroll(ruleEt)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // 如果不能滚动，都不处理，让父view处理
                }
                return false;
            }
        });
    }

    @Override
    public void getRequest(int requestCode, Object... results) {
        // Each case casts results[0] to the bean type for that request. A code of 200 means
        // success; any other code shows the server's message.
        switch (requestCode) {
            case Apiconfig.UPLOAD:
                UploadBean uploadBean = (UploadBean) results[0];
                dismissLoadingDialog();
                if (uploadBean.getCode() == 200) {
                    // Only the first uploaded item's id is kept, and it becomes the portrait id
                    // sent on the next save.
                    if (uploadBean.getData() != null && uploadBean.getData().size() > 0)
                        headId = uploadBean.getData().get(0).getId();
                    else
                        Toast.makeText(this, "上传结果异常，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, uploadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.NEW_UPDATE_INFORMATION:
                EmptyResultBean bean = (EmptyResultBean) results[0];
                dismissLoadingDialog();
                if (bean.getCode() == 200) {
                    // Lets any EventBus subscriber know the user data changed; the page stays open
                    // after a successful save.
                    EventBus.getDefault().post(new MessageBean(1));
                    Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            // No loading dialog is dismissed here because none is shown for template requests.
            case Apiconfig.CLIENT_RULE:
                ClientRuleBean clientRuleBean = (ClientRuleBean) results[0];
                if (clientRuleBean.getCode() == 200) {
                    data = clientRuleBean.getData();
                } else {
                    Toast.makeText(this, clientRuleBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showError(Throwable throwable) {

    }

    public void rulePopShow() {
        // Opens the template chooser over a dimmed window. Picking a template replaces the whole
        // notice text, and dismissing the popup by any route restores full opacity.
        final ClientRulePopWindow pop = new ClientRulePopWindow(this, data);
        backgroundAlpha(0.6f);
        pop.showAtLocation(customizeTemplateTv, Gravity.BOTTOM, 0, 0);//方法执行
        pop.setOnPopClickListener(new ClientRulePopWindow.OnPopClickListener() {
            @Override
            public void getData(String ruleStr) {
                ruleEt.setText(ruleStr);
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

    //判断是否是滚动事件
    private boolean canVerticalScroll(EditText editText) {
        // Works out how far the text can scroll: laid-out text height minus the height left inside
        // the compound padding. Example: text 600 px tall in a 300 px view with 20 px padding top
        // and bottom gives 600 - 260 = 340. A range of 0, or a negative one such as -50 for short
        // text, yields false. For a positive range the result is true at the top (0 < 339) and
        // anywhere past the top.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    //--------更改头像部分---------

    private final int CAMERA_REQUEST_CODE = 22;

    /**
     * Photo source chooser anchored at the bottom. Focusable plus outside-touchable means a tap
     * outside dismisses it. Each button dismisses it too, and the dismiss listener undoes the 0.6
     * dimming in every case.
     */
    public void popShow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose_photo, null);
        TextView camera = contentView.findViewById(R.id.pop_camera);
        TextView picture = contentView.findViewById(R.id.pop_picture);
        TextView cancle = contentView.findViewById(R.id.pop_cancle);
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(0.6f);
        pop.setAnimationStyle(R.style.popWindowAnimation);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(mineHead, Gravity.BOTTOM, 0, 0);//方法执行
        //点击相机
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCameraActivity();
                pop.dismiss();
            }
        });
        //点击相册
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAlbum();
                pop.dismiss();
            }
        });
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {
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

    /**
     * 启动相册
     */
    private void jumpToAlbum() {
        // 6.0以上未授权读取内存卡权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without read storage permission the picker is not opened. The dialog only requests
            // the permission, so the user must tap the gallery option again after granting it.
            CurtainDialog dialog = new CurtainDialog(this, 5, getString(R.string.tip), getString(R.string.set_storage_permission));
            dialog.setOnDialogClickListener(v -> {
                requestPermission();
                dialog.dismiss();
            });
            dialog.show();
            return;
        }
        // 相册选择的请求码为 2
        ImageHelper.openPictureChoosePage(this, Apiconfig.REQUEST_CODE_CHOOSE);
    }

    /**
     * 权限获取
     */
    private void requestPermission() {
        // Asks only for permissions not yet granted, under request code 100; nothing is requested
        // below Android 6.0 or when all are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 100);
            }
        }
    }

    /**
     * 跳转到相机
     */
    public void jumpToCameraActivity() {
        // Both directories are created if missing. If either cannot be created, the method returns
        // without starting the camera.
        File dir = new File(FileUtil.CURTAIN_DIR);
        if (!dir.exists() && !dir.mkdir()) {
            return;
        }

        // A fixed name, so each capture overwrites the previous head.jpg.
        File photoFile = new File(Apiconfig.CURTAIN_RESIZE_DIR, "head.jpg");
        File parentFile = photoFile.getParentFile();
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            return;
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Cleared first so a stale URI from an earlier capture is never cropped. On Android 7.0
        // and above it stays null when no camera app resolves the intent.
        mPhotouri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //适配android7.0
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                    // Android 7.0 and above need a content URI from the app's FileProvider, with
                    // an authority of the package name plus ".fileProvider", to share the file
                    // with the camera app.
                    mPhotouri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileProvider", photoFile);
                }
            } else {
                mPhotouri = Uri.fromFile(photoFile);
            }
            // Gives the camera app read access to the content URI.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotouri); // set the image file name
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Output location of the pending capture. It is set before the camera starts and read when the
     * result comes back, because a camera given EXTRA_OUTPUT writes there instead of returning the
     * image.
     */
    private Uri mPhotouri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the picker, camera or cropper are ignored, leaving the
        // current portrait unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case Apiconfig.REQUEST_CODE_CHOOSE: // 相册选择
                // Gallery picks are uploaded as chosen, without the crop step used for camera
                // shots.
                List<Uri> uris = Matisse.obtainResult(data);
                dealImageFile(uris);
                break;
            case CAMERA_REQUEST_CODE:
                try {
                    if (mPhotouri != null) {
                        // Camera shots are cropped first; the crop result arrives below under
                        // UCROP_SELF.
                        cutWithUCrop(mPhotouri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UCROP_SELF:
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    showLoadingDialog("请稍后...");
                    // The cropped file is resolved to a filesystem path for the upload. The
                    // preview loads the cropped URI straight away, while headId changes only when
                    // the upload reply arrives.
                    String path = FileUtil.getPathAbove19(this, resultUri);
                    if (TextUtils.isEmpty(path)) {
                        dismissLoadingDialog();
                        Toast.makeText(this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    commonPresenter.getUpload(Apiconfig.UPLOAD, new File(path), "image", "0");
                    Glide.with(this).load(resultUri).apply(new RequestOptions().circleCrop()).into(mineHead);
                }
                break;
        }
    }

    //-----uCROP裁剪部分-----

    private final int UCROP_SELF = 1024;

    /**
     * Writes the crop to a new file in the resize directory. The directory is created if missing;
     * if it cannot be created, the method returns without cropping.
     */
    private void cutWithUCrop(Uri sourceUri) {
        File dir = new File(FileUtil.CURTAIN_DIR);
        if (!dir.exists() && !dir.mkdir()) {
            return;
        }

        File resizeDir = new File(Apiconfig.CURTAIN_RESIZE_DIR);
        if (!resizeDir.exists() && !resizeDir.mkdir()) {
            return;
        }

        // A millisecond timestamp name keeps repeated crops from overwriting each other, for
        // example resizeDir/<millis>.jpg.
        String curPath = resizeDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(Color.parseColor("#6492CD"));
        options.setStatusBarColor(Color.parseColor("#6492CD"));

        if (TextUtils.isEmpty(curPath)) {
            Toast.makeText(this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // An aspect of 720:720 forces a square 1:1 crop, and the output is scaled to at most 720
        // by 720 pixels. The result returns to onActivityResult under UCROP_SELF.
        UCrop.of(sourceUri, Uri.fromFile(new File(curPath)))
                .withAspectRatio(720, 720)
                .withMaxResultSize(720, 720)
                .withOptions(options)
                .start(this, UCROP_SELF);
    }

    //处理选中的图片
    private void dealImageFile(List<Uri> uris) {
        // Null or empty selections are ignored; only the first URI is used even if several were
        // picked.
        if (uris == null || uris.size() <= 0) return;
        try {
            String path = FileUtil.getPathAbove19(this, uris.get(0));
            if (!TextUtils.isEmpty(path)) {
                showLoadingDialog("请稍后...");
                // The preview is shown before the upload finishes, so it can show a picture whose
                // upload later fails; headId stays unchanged unless the reply succeeds.
                Glide.with(this).load(path).apply(new RequestOptions().circleCrop()).into(mineHead);
                commonPresenter.getUpload(Apiconfig.UPLOAD, new File(path), "image", "0");
            } else {
                Toast.makeText(this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {//页面销毁的回调
        super.onDestroy();
        // Passes the resize directory, which holds head.jpg and the crop outputs, to
        // FileUtil.deleteFiles when the page is destroyed.
        FileUtil.deleteFiles(Apiconfig.CURTAIN_RESIZE_DIR);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_company;
    }
}

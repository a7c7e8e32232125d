package com.fenrebex.curtain.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CalculationBean;
import com.fenrebex.curtain.bean.CurtainBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.CalculationPopWindow;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.utils.FileUtil;
import com.fenrebex.curtain.utils.ImageHelper;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Screen for editing one curtain entry of an order: it adds calculation groups, takes a photo or
 * picks one from the album, crops and uploads it, and computes material and price figures from the
 * fields below.
 */
public class CurtainActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.add_calculation_btn)
    Button addCalculationBtn;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.calculation_l)
    LinearLayout calculationL;
    @BindView(R.id.cloth_price_et)
    EditText clothPriceEt;
    @BindView(R.id.tv_cloth_price)
    TextView tvClothPrice;
    @BindView(R.id.yarn_price_et)
    EditText yarnPriceEt;
    @BindView(R.id.tv_yarn_price)
    TextView tvYarnPrice;
    @BindView(R.id.tv_door_width)
    TextView tvDoorWidth;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_all_material)
    TextView tvAllMaterial;
    @BindView(R.id.tv_loss)
    TextView tvLoss;
    @BindView(R.id.tv_square)
    TextView tvSquare;


    private int calculationType; //计算类型
    private CommonPresenter commonPresenter;
    private CurtainBean curtainBean;  //窗帘数据的model
    private List<CurtainBean.CurtainRoomListBean> signList;  //单个窗帘数据集合
    /**
     * Index into signList of the entry being edited; group, photo and path updates all go to
     * signList.get(position).
     */
    private int position;
    private long orderId;
    private Uri mPhotouri;
    private int isCommit;  //提交状态
    private View withCloth, spell, rome, hook, curtain, fit, soft, other, discount;
    //一些计算用字段
    private double doorWidht;
    private double height;
    private double loss;
    private double spellClothNum;
    private double times;
    private double width;
    private double all_material;

    /**
     * Opens the group picker over a background dimmed to 0.6 alpha, and restores full alpha on
     * dismiss. A group is recorded in the entry's calculation list before its view is added, and
     * checkIsAdd stops a type from being added twice.
     */
    public void calculationShow() {
        // Type 3 offers wallList, but whatever item is tapped, group 7 is added.
        if (calculationType == 3) {
            CalculationPopWindow calculationPopWindow = new CalculationPopWindow(this, wallList);
            Float f = 0.6f;
            backgroundAlpha(f);  //设置屏幕透明度
            calculationPopWindow.showAtLocation(addCalculationBtn, Gravity.BOTTOM, 0, 0);
            //监听窗口关闭事件
            calculationPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            //监听选择事件，此类型只能添加第7个计算组
            calculationPopWindow.setOnPopClickListener(new CalculationPopWindow.OnPopClickListener() {
                @Override
                public void getData(int i, String text) {
                    List<CalculationBean> calculationBeans = signList.get(position).getCalculationList();
                    if (checkIsAdd(calculationBeans, 7)) {
                        Toast.makeText(CurtainActivity.this, "已经添加过该计算组", Toast.LENGTH_SHORT).show();
                    } else {
                        calculationBeans.add(new CalculationBean(7));//计算组
                        addCalculationGroup(7);
                    }
                    calculationPopWindow.dismiss();
                }
            });
        } else {
            CalculationPopWindow calculationPopWindow = new CalculationPopWindow(this, curtainList);
            Float f = 0.6f;
            backgroundAlpha(f);  //设置屏幕透明度
            calculationPopWindow.showAtLocation(addCalculationBtn, Gravity.BOTTOM, 0, 0);
            //监听窗口关闭事件
            calculationPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            //监听选择事件
            calculationPopWindow.setOnPopClickListener(new CalculationPopWindow.OnPopClickListener() {
                @Override
                public void getData(int i, String text) {
                    List<CalculationBean> calculationBeans = signList.get(position).getCalculationList();
                    if (checkIsAdd(calculationBeans, i)) {
                        Toast.makeText(CurtainActivity.this, "已经添加过该计算组", Toast.LENGTH_SHORT).show();
                    } else {
                        calculationBeans.add(new CalculationBean(i));//计算组
                        addCalculationGroup(i);
                    }
                    calculationPopWindow.dismiss();
                }
            });
        }
    }

    /**
     * Each group view is a single instance. Adding it to calculationL a second time makes Android
     * throw IllegalStateException, so callers check checkIsAdd first. Types outside 0–8 add
     * nothing.
     */
    public void addCalculationGroup(int i) {
        switch (i) {
            case 0:
                calculationL.addView(withCloth);
                break;
            case 1:
                calculationL.addView(spell);
                break;
            case 2:
                calculationL.addView(rome);
                break;
            case 3:
                calculationL.addView(hook);
                break;
            case 4:
                calculationL.addView(curtain);
                break;
            case 5:
                calculationL.addView(fit);
                break;
            case 6:
                calculationL.addView(soft);
                break;
            case 7:
                calculationL.addView(other);
                break;
            case 8:
                calculationL.addView(discount);
                break;
        }
    }

    /**
     * A null or empty list returns false.
     */
    private boolean checkIsAdd(List<CalculationBean> Bean, int i) {
        if (Bean != null && Bean.size() > 0) {
            for (int j = 0; j < Bean.size(); j++) {
                if (Bean.get(j).getType() == i) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the index of the first group of type i, or 100 when none matches, so callers must
     * treat 100 as "not found". Unlike checkIsAdd, a null list is not accepted.
     */
    private int whichone(List<CalculationBean> Bean, int i) {
        if (Bean.size() > 0) {
            for (int j = 0; j < Bean.size(); j++) {
                if (Bean.get(j).getType() == i) {
                    return j;
                }
            }
        }
        return 100;
    }

    /**
     * 删除计算组时顺带着删除掉一些辅材集合数据
     *
     * @param materialListBeans 新集合
     * @param i                 要删除的计算组类型
     */
    private List removeMaterialWhenDeleteGroup(List<CurtainBean.CurtainRoomListBean.MaterialListBean> materialListBeans, int i) {
        List intArray = new ArrayList();
        switch (i) {
            case 0:
                intArray.add(3);
                break;
            case 1:
                intArray.add(4);
                break;
            case 2:
                intArray.add(5);
                intArray.add(6);
                intArray.add(7);
                break;
            case 3:
                intArray.add(8);
                intArray.add(9);
                intArray.add(10);
                break;
            case 4:
                intArray.add(11);
                intArray.add(12);
                intArray.add(13);
                intArray.add(14);
                intArray.add(15);
                break;
            case 5:
                intArray.add(17);
                intArray.add(18);
                intArray.add(19);
                intArray.add(20);
                intArray.add(21);
                intArray.add(22);
                intArray.add(23);
                break;
            case 6:
                intArray.add(24);
                intArray.add(25);
                intArray.add(26);
                intArray.add(27);
                intArray.add(28);
                break;
            case 7:
                intArray.add(16);
                intArray.add(29);
                intArray.add(30);
                break;
        }

        return materialListBeans.stream().filter(c -> !intArray.contains(c.getMaterialId())).collect(Collectors.toList());
    }

    //跳转到相册页
    private void jumpToAlbum() {
        // Below API 23, storage permission is granted at install time, so the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //未获得存储权限时先弹窗提示，再去申请
                CurtainDialog dialog = new CurtainDialog(this, 5, getString(R.string.tip), getString(R.string.set_storage_permission));
                // The picker is not opened after the request is made, so the user starts it again
                // once permission is granted.
                dialog.setOnDialogClickListener(o -> {
                    requestPermission();
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                // Request code 2 is the one handled as an album result in onActivityResult.
                ImageHelper.openPictureChoosePage(this, 2);
            }
        } else {
            ImageHelper.openPictureChoosePage(this, 2);
        }
    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                String[] permissions = permissionList.toArray(new String[0]);
                // This 100 comes back through the permission callback, not onActivityResult, so it
                // does not reach the case 100 there.
                ActivityCompat.requestPermissions(CurtainActivity.this, permissions, 100);
            }
        }
    }

    /**
     * The capture is written into CURTAIN_RESIZE_DIR with a millisecond timestamp name, so
     * repeated shots do not overwrite each other.
     */
    public void jumpToCameraActivity() {
        File file = new File(FileUtil.CURTAIN_DIR);
        if (!file.exists() && !file.mkdir()) {
            return;
        }
        String photo = Apiconfig.CURTAIN_RESIZE_DIR;
        File resize_file = new File(photo, System.currentTimeMillis() + ".jpg");
        if (!resize_file.getParentFile().exists() && !resize_file.getParentFile().mkdirs()) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Cleared first so that a URI left from an earlier shot is never cropped.
        mPhotouri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //大于等于版本24（7.0）的场合
                if (intent.resolveActivity(getPackageManager()) != null) {
                    mPhotouri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileProvider", resize_file);
                }
            } else {
                // Use the old method otherwise
                mPhotouri = Uri.fromFile(resize_file);
            }
            // Grant read permission to the retrieved URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotouri);
            // If no camera app resolves, starting the intent throws and the catch below swallows
            // it.
            startActivityForResult(intent, 22);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for 22, 2 and 1024 are handled in this branch; everything else
        // falls to the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: the saved capture goes to UCrop instead of being uploaded
                // directly.
                case 22: //照相机
                    try {
                        if (mPhotouri != null) {
                            cutWithUCrop(mPhotouri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Only the first selected image is used.
                    dealImageFile(Matisse.obtainResult(data)); // 选择本地照片 来自图库
                    break;
                // Crop result: the image is uploaded, shown, and its local path stored on the
                // current entry.
                case 1024:
                    //剪裁完成的return
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        String picPath = FileUtil.getPathAbove19(this, resultUri);
                        if (TextUtils.isEmpty(picPath)) {
                            Toast.makeText(CurtainActivity.this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                        } else {
                            //使用了上传流程
                            File file = new File(picPath);
                            commonPresenter.getUpload(20, file, "image", "0");
                            Glide.with(this).load(resultUri).into(imgPhoto);
                            //设置图标路径
                            signList.get(position).setPhotoPath(picPath);
                        }
                    }
                    break;
            }

        } else {
            switch (requestCode) {
                case 100:
                    // 200 is a custom result code, not RESULT_OK, which is why it is handled in
                    // this branch. Missing extras default to 0 or null.
                    if (resultCode == 200 && data != null) {
                        orderId = data.getLongExtra("orderId", 0L);
                        curtainBean.setId(orderId);
                        curtainBean.setCustomerId(data.getStringExtra("customerId"));
                        curtainBean.setCustomerName(data.getStringExtra("customerName"));
                        curtainBean.setCustomerPhone(data.getStringExtra("customerPhone"));
                        curtainBean.setCustomerAddress(data.getStringExtra("customerAddress"));
                        curtainBean.setOriginalPrice(data.getDoubleExtra("originalPrice", 0.0d));
                        curtainBean.setTransactionPrice(data.getDoubleExtra("transactionPrice", 0.0d));
                        curtainBean.setDepositRatio(data.getDoubleExtra("depositRatio", 0.0d));
                        curtainBean.setDeposit(data.getDoubleExtra("deposit", 0.0d));
                        curtainBean.setInstallationStatus(data.getIntExtra("installationStatus", 0));
                        curtainBean.setPaymentStatus(data.getIntExtra("paymentStatus", 0));
                        curtainBean.setAppointInstallationTime(data.getStringExtra("appointInstallationTime"));
                        curtainBean.setTitle(data.getStringExtra("title"));
                        curtainBean.setRemarks(data.getStringExtra("remarks"));
                        // Marks the order as committed after the returned order data is copied in.
                        isCommit = 2;
                    }
                    break;
            }
        }
    }

    private void cutWithUCrop(Uri uri) {
        //初始化UCrop相关设置
        File dir = new File(FileUtil.CURTAIN_DIR);
        // mkdir creates only the last directory, so CURTAIN_DIR is made first.
        if (!dir.exists() && !dir.mkdir()) {  //如果不存在就创建
            return;
        }

        //如果裁剪目录不存在就创建此文件夹
        File file1 = new File(Apiconfig.CURTAIN_RESIZE_DIR);
        if (!file1.exists() && !file1.mkdir()) {
            return;
        }
        // The crop output is a new timestamped file, so the camera original is not overwritten.
        String s = file1.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(Color.parseColor("#6492CD")); //设置ToolBar的背景色
        options.setStatusBarColor(Color.parseColor("#6492CD"));//设置状态栏颜色

        String picPath = s;
        if (TextUtils.isEmpty(picPath)) {
            Toast.makeText(CurtainActivity.this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(picPath);
            Uri resultUri = Uri.fromFile(file);
            // Square 1:1 crop, capped at 720×720. The result comes back with request code 1024.
            UCrop.of(uri, resultUri).withAspectRatio(720, 720)
                    .withMaxResultSize(720, 720)//设置生成图片的大小
                    .withOptions(options).start(CurtainActivity.this, 1024);
        }

    }

    private void dealImageFile(List<Uri> mSelected) {
        // A null or empty selection does nothing.
        if (mSelected != null && mSelected.size() > 0) {
            try {
                String picPath = FileUtil.getPathAbove19(this, mSelected.get(0));
                if (TextUtils.isEmpty(picPath)) {
                    Toast.makeText(CurtainActivity.this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    //使用了上传流程
                    File file = new File(picPath);
                    commonPresenter.getUpload(20, file, "image", "0");
                    //设置图标路径
                    signList.get(position).setPhotoPath(picPath);
                    if (!TextUtils.isEmpty(picPath))
                        Glide.with(this).load(picPath).into(imgPhoto);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 删除裁剪产生的缓存图片
        FileUtil.deleteFiles(Apiconfig.CURTAIN_RESIZE_DIR);
    }

//    ---------------------------------计算类分割线-------------------------------------------------------------
    public void calculationMethod(int i) {
        switch (calculationType) {
            case 0:
            case 1:
                // 用料 = 宽 × 倍数 - 拼布数
                double material = width * times - spellClothNum;
                BigDecimal materialDouble = new BigDecimal(String.valueOf(material)).setScale(2, BigDecimal.ROUND_DOWN);
                all_material = new BigDecimal(String.valueOf(width * times)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                // An empty cloth price counts as 0, so the price shows 0.
                if (!TextUtils.isEmpty(clothPriceEt.getText().toString())) {
                    BigDecimal money = processHalfUpDouble(materialDouble.doubleValue() * Double.parseDouble(clothPriceEt.getText().toString()));
                    tvClothPrice.setText(money + "元");
                } else {
                    BigDecimal money = processHalfUpDouble(materialDouble.doubleValue() * 0);
                    tvClothPrice.setText(money + "元");
                }
                if (!TextUtils.isEmpty(yarnPriceEt.getText().toString())) {
                    BigDecimal money = processHalfUpDouble(all_material * Double.parseDouble(yarnPriceEt.getText().toString()));
                    tvYarnPrice.setText(money + "元");
                } else {
                    BigDecimal money = processHalfUpDouble(all_material * 0);
                    tvYarnPrice.setText(money + "元");
                }
                tvMaterial.setText(materialDouble.doubleValue() + "米");
                tvAllMaterial.setText(all_material  + "米");
                // The adapter code depends only on i: 18 when i is 1, otherwise 19.
                if (i == 1) {
                    calculationAdapterMethod(18);
                } else {
                    calculationAdapterMethod(19);
                }
                break;
            case 2:
                // 幅数 = 宽 × 倍数 / 门幅宽 向上取整
                int m_roomorial = 0;
                double material2 = 0;
                double clothMaterial = 0;
                // Guards the division below; with a zero door width every figure stays 0.
                if (doorWidht != 0) {
                    // Example: width 3, times 2, doorWidht 2.8 → 6 / 2.8 = 2.14 → 3 panels. With
                    // height 2.7 and loss 0.2: material2 = 8.1, all_material = 3 × 0.2 + 8.1 =
                    // 8.7, and clothMaterial = 8.7 − spellClothNum.
                    m_roomorial = (int) Math.ceil(width * times / doorWidht);
                    double roomorial = m_roomorial;
                    material2 = new BigDecimal(String.valueOf(height * roomorial)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    all_material = new BigDecimal(String.valueOf(roomorial * loss + material2)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    clothMaterial = new BigDecimal(String.valueOf(all_material - spellClothNum)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                } else {
                    all_material = 0;
                    clothMaterial = 0;
                }
                tvDoorWidth.setText(String.valueOf(m_roomorial));
                tvMaterial.setText(material2 + "米");
                tvAllMaterial.setText(all_material + "米");
                // This field shows clothMaterial, the total after spellClothNum is subtracted.
                tvLoss.setText(new BigDecimal(String.valueOf(clothMaterial)).setScale(2, BigDecimal.ROUND_DOWN) + "米");
                // Unlike cases 0 and 1, an empty price field leaves its previous price text
                // unchanged.
                if (!TextUtils.isEmpty(clothPriceEt.getText().toString())) {
                    BigDecimal money = processHalfUpDouble(clothMaterial * Double.parseDouble(clothPriceEt.getText().toString()));
                    tvClothPrice.setText(money + "元");
                }
                if (!TextUtils.isEmpty(yarnPriceEt.getText().toString())) {
                    BigDecimal money = processHalfUpDouble(all_material * Double.parseDouble(yarnPriceEt.getText().toString()));
                    tvYarnPrice.setText(money + "元");
                }
                if (i == 1) {
                    calculationAdapterMethod(18);
                } else {
                    calculationAdapterMethod(19);
                }
                break;
            case 3:
                // 面积 = 宽 × 高
                double square = new BigDecimal(String.valueOf(width * height)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tvSquare.setText(square + "㎡");
                if (!TextUtils.isEmpty(clothPriceEt.getText().toString())) {
                    BigDecimal money = processHalfUpDouble(square * Double.parseDouble(clothPriceEt.getText().toString()));
                    tvClothPrice.setText(money + "元");
                }
                getAll();
                break;
        }
    }

}

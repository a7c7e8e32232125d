/*
 * Base activity for MVP screens, with shared helpers. onCreate sets the layout, binds views,
 * attaches the presenter, styles the window and only then calls initData, so subclasses can start
 * requests there and get results back. onDestroy unbinds views and detaches the presenter. The
 * helpers cover a blocking loading dialog, the calculator and update dialogs, window dimming,
 * one-decimal rounding, reading saved user info, fixed label arrays and hiding the keyboard.
 */
package com.fenrebex.curtain.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.UserInfoBean;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.dialog.UpdateDialog;
import com.fenrebex.curtain.utils.SharedPrefrenceUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class CommonActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    protected abstract int getLayout();

    protected abstract void initData();

    protected abstract P getPresenter();

    P mPresenter;

    private Unbinder mBind;


    /**
     * The dialog is static, so one is shared by every instance: showing it in one activity
     * dismisses one left open by another.
     */
    private static AlertDialog alertDialog;

    /**
     * These are plain instance ints rather than constants, so each activity holds its own copy and
     * subclasses could reassign them.
     */
    public int CURTAIN = 1;
    //拍照量设置
    public int PHOTO = 2;
    //壁画量设置
    public int WALLPAPER = 3;
    //墙布量设置
    public int WALLCLOTH = 4;

//    窗帘组 折扣
    public String[] curtainList = {"配布组","拼接布组","罗马杆组","钩式组","帘头组","配件组","软配组","其他组","折扣组"};
//    订金
    public String[] depositList = {"10%","20%","30%","40%","50%","60%","70%","80%","90%","100%"};
//    订单状态
    public String[] orderTypeList = {"未支付","已付定金","已付全款"};
//    安装状态
    public String[] installList = {"预约安装","安装中","安装完成"};
//    壁画组
    public String[] wallList = {"其他组"};
//    会员类型
    public String[] vipList = {"会员","企业版"};
//    权限
    public String[] privilegeList = {"普通用户","会员","企业版"};

//    通知类型
    public String[] noticeList = {"通知","邀请"};

    /**
     * 购买vip支付方式
     */
    public String[] openMethod = {"支付宝", "微信"};
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in before ButterKnife binds, since binding looks views up in the content
        // just set.
        setContentView(getLayout());
        mBind = ButterKnife.bind(this);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }

        // ADJUST_PAN moves the window up to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //设置状态栏的颜色
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        // Dark status bar icons keep them visible on the white bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        initData();

    }


    public void showLoadingDialog(String text) {
        dismissLoadingDialog();
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // The dialog is not cancelable, and the key listener below also consumes BACK and SEARCH,
        // so the user cannot close it; it closes through dismissLoadingDialog.
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        alertDialog.show();
        alertDialog.setContentView(R.layout.loading_alert);
        TextView tishi = (TextView) alertDialog.findViewById(R.id.tishi);
        tishi.setText(text);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissLoadingDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

//    弹出窗帘计算弹窗
    public CurtainDialog showCurtainDialog(int type,String clientId) {
        CurtainDialog dialog = new CurtainDialog(this, type,clientId);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
        // The flags are cleared after show so the dialog's window can take focus and work with the
        // input method, letting its fields bring up the keyboard. The soft input mode keeps the
        // keyboard hidden at first and resizes the window when it opens.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }


    public UpdateDialog showUpdateDialog(String isUpdate,String url) {
        UpdateDialog dialog = new UpdateDialog(this, isUpdate,url);
        dialog.getWindow().setBackgroundDrawable(null);
        // Touches outside the update prompt do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }


    public void backgroundAlpha(Float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // alpha sets the opacity of the whole window, from 0 transparent to 1 opaque; it takes
        // effect only when the params are written back.
        lp.alpha = bgAlpha;

        getWindow().setAttributes(lp);
    }

    /**
     * 一位小数 向上取舍
     */
    public BigDecimal processDouble(double f) {
        // Going through String.valueOf keeps the short decimal form instead of the exact binary
        // value, and eight places drop a binary tail such as 42.6 + 47.2 = 89.80000000000001.
        // Ceiling rounds toward positive infinity: 2.31 gives 2.4, -2.31 gives -2.3.
        BigDecimal b = new BigDecimal(String.valueOf(f)).setScale(8, BigDecimal.ROUND_HALF_UP);
        return b.setScale(1, BigDecimal.ROUND_CEILING);
    }

    public BigDecimal processHalfUpDouble(double f) {
        // Eight places first, so 2.05 × 3 = 6.1499999999999995 counts as the tie it is.
        BigDecimal b = new BigDecimal(String.valueOf(f)).setScale(8, BigDecimal.ROUND_HALF_UP);
        // Rounds half up at one place: 6.15 gives 6.2 and -6.15 gives -6.2.
        return b.setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 保留一位小数
     */
    public double oneDouble(double f) {
        // DecimalFormat rounds HALF_EVEN, so 2.25 gives "2.2". Locale.US fixes the separator to a
        // dot for parseDouble, and the # drops a leading zero, so 0.5 formats as ".5", which still
        // parses.
        return Double.parseDouble(new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US)).format(f));
    }

    /**
     * 向下取舍
     */
    public double downDouble(double f) {
        // Floors to a whole number: 2.7 gives 2.0 and -2.3 gives -3.0.
        return Math.floor(f);
    }

    /**
     * 向上取舍
     */
    public double upDouble(double f) {
        // Ceiling to a whole number: 2.01 gives 3.0 and -2.7 gives -2.0.
        return Math.ceil(f);
    }

    public UserInfoBean.DataBean getUserInfo() {
        // Reads from shared preferences on each call; nothing is kept in this activity.
        return SharedPrefrenceUtils.getUserInfo(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets later results find getView null instead of reaching a destroyed activity.
        mBind.unbind();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    public void closeSoft(){
        //强制隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet, and then nothing is done.
        View view = getWindow().peekDecorView();//用于关闭软键盘
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}

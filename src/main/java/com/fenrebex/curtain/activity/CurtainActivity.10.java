package com.fenrebex.curtain.activity;

import android.text.TextWatcher;
import android.view.KeyEvent;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CalculationBean;
import com.fenrebex.curtain.bean.CurtainBean;
import com.fenrebex.curtain.dialog.CurtainDialog;
import java.util.ArrayList;
import java.util.List;

public class CurtainActivity extends CommonActivity<CommonPresenter> {

    //窗帘中用到的数据信息start
    private double withClothNum;//门幅米数
    private double withClothPrice;//门幅单价
    private double spellClothNum;//拼幅米数
    private double spellClothPrice;//拼幅单价
    private double romeCirclePrice;//罗马圈单价
    //罗马圈个数
    private int romeCircleNum;
    private double romeRodPrice;//罗马杆单价
    //罗马布条单价
    private double clothTapePrice;
    //壁钩个数
    private int hookNum;
    private double hookPrice;//壁钩单价
    private double trackPrice;//轨道单价
    private double hookTapePrice;//钩带单价
    //窗帘中用到的数据信息end
    //窗纱中用到的数据信息start
    private double curtainClothNum;//布料数量
    private double curtainClothPrice;//布料单价
    //窗纱中用到的数据信息end
    //装饰中用到的数据信息start
    private double curtainTrackNum;//轨道数量
    private double curtainTrackPrice;//轨道单价
    private double curtainFlowerNum;//卡花数量
    private double curtainFlowerPrice;//卡花单价
    private double velcroNum;//魔术贴宽度
    private double velcroPrice;//魔术贴单价
    private double curtainWorkPrice;//加工费
    private double flowerCrystalPrice;//花晶灯单价
    //球数量
    private double ballPairs;
    private double ballPrice;//大球单价
    private double bandAgePrice;//绑带单价
    private double wallHookPrice;//穿钉单价
    private double clothBagPrice;//装饰布袋
    private double clothLeadBlock;//布活络条
    private double clothLeadPrice;//布活络单价
    private double yarnLeadPrice;//绳带活络单价
    private double flyBadAll;
    private double sofaBadAll;
    private double pillowAll;
    private double flagAll;
    private double tableAll;
    private double otherMoneyAll;
    private double otherWork;
    private double otherInstall;
    private double clothDiscount;//窗帘折扣
    private double fitDiscount;//窗纱折扣
    private double softDiscount;//装饰折扣

    /**
     * Clears every material count, price and total so the next calculation starts from nothing.
     */
    private void resetAllMaterial() {
        withClothNum = 0;
        withClothPrice = 0;
        spellClothNum = 0;
        spellClothPrice = 0;
        romeCirclePrice = 0;
        romeCircleNum = 0;
        romeRodPrice = 0;
        clothTapePrice = 0;
        hookPrice = 0;
        hookNum = 0;
        trackPrice = 0;
        hookTapePrice = 0;
        curtainClothNum = 0;
        curtainClothPrice = 0;
        curtainTrackNum = 0;
        curtainTrackPrice = 0;
        curtainFlowerNum = 0;
        curtainFlowerPrice = 0;
        velcroNum = 0;
        velcroPrice = 0;
        curtainWorkPrice = 0;
        flowerCrystalPrice = 0;
        ballPairs = 0;
        ballPrice = 0;
        bandAgePrice = 0;
        wallHookPrice = 0;
        clothBagPrice = 0;
        clothLeadBlock = 0;
        clothLeadPrice = 0;
        yarnLeadPrice = 0;
        flyBadAll = 0;
        sofaBadAll = 0;
        pillowAll = 0;
        flagAll = 0;
        tableAll = 0;
        otherMoneyAll = 0;
        otherWork = 0;
        otherInstall = 0;
        // The three discounts go back to 100, not 0 like the counts, prices and totals above, so
        // after a reset they hold 100 while everything else holds 0.
        clothDiscount = 100;
        fitDiscount = 100;
        softDiscount = 100;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is caught; returning true consumes it, so the
        // default back handling does not close the screen here. Every other key and action goes to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Ask for confirmation before leaving
            showCurtainDialog(3, null).setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                @Override
                public void onSure(String str) {
                    // This listener ends the activity only from onSure, so the back key leaves the
                    // screen only after the dialog is confirmed.
                    finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_curtain;
    }

    @Override
    public void showError(Throwable e) {

    }

    class CalculationTextWatcher implements TextWatcher {
        List<CalculationBean> list;
        List<CurtainBean.CurtainRoomListBean.MaterialListBean> materialList;
        int id;

        public CalculationTextWatcher(int id) {
            this.id = id;
        }

    }

    /**
     * A null list becomes a new empty ArrayList, so callers can loop over the result without a
     * null check. A non-null list comes back as the same instance, not a copy, so changes to it
     * reach the caller's list.
     */
    private List<CurtainBean.CurtainRoomListBean.MaterialListBean> normalizeMaterialList(List<CurtainBean.CurtainRoomListBean.MaterialListBean> list) {
        return list == null ? new ArrayList<CurtainBean.CurtainRoomListBean.MaterialListBean>() : list;
    }

}

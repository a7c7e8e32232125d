package com.fenrebex.curtain.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CurtainBean;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.utils.CloneObjectUtils;

/**
 * Screen for working out curtain material and prices room by room. It keeps a room list, signList,
 * where position is the current room and typeChoose is that room's window type.
 */
public class CurtainActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.square_height_et)
    EditText squareHeightEt;

    @BindView(R.id.cloth_type_et)
    EditText clothTypeEt;
    @BindView(R.id.cloth_price_et)
    EditText clothPriceEt;

    @BindView(R.id.one_width_et)
    EditText oneWidthEt;
    @BindView(R.id.curtain_height_et)
    EditText curtainHeightEt;
    @BindView(R.id.curtain_times_et)
    EditText curtainTimesEt;

    @BindView(R.id.attach_et)
    EditText attachEt;

    @BindView(R.id.fly_width_a_et)
    EditText flyWidthAEt;
    @BindView(R.id.fly_width_b_et)
    EditText flyWidthBEt;
    @BindView(R.id.fly_width_c_et)
    EditText flyWidthCEt;
    @BindView(R.id.l_width_a_et)
    EditText lWidthAEt;
    @BindView(R.id.l_width_b_et)
    EditText lWidthBEt;

    @BindView(R.id.door_width_et)
    EditText doorWidthEt;
    @BindView(R.id.flower_loss_et)
    EditText flowerLossEt;

    @BindView(R.id.square_width_et)
    EditText squareWidthEt;

    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_all_material)
    TextView tvAllMaterial;
    @BindView(R.id.tv_cloth_price)
    TextView tvClothPrice;
    @BindView(R.id.tv_fly_all_width)
    TextView tvFlyAllWidth;
    @BindView(R.id.tv_l_all_width)
    TextView tvLAllWidth;
    @BindView(R.id.tv_door_width)
    TextView tvDoorWidth;
    @BindView(R.id.tv_loss)
    TextView tvLoss;
    @BindView(R.id.tv_square)
    TextView tvSquare;

    @BindView(R.id.all_price_et)
    TextView allPriceEt;

    private EditText mWithClothEt;
    private EditText mWithClothNumEt;
    private EditText mWithClothPriceEt;
    private EditText mSpellClothEt;
    private EditText mSpellClothNumEt;
    private EditText mSpellClothPriceEt;
    private EditText mRomeCircleEt;
    private EditText mRomeCircleNumEt;
    private EditText mRomeCirclePriceEt;
    private EditText mRomeRodEt;
    private EditText mRomeRodPriceEt;
    private EditText mClothTapeEt;
    private EditText mClothTapePriceEt;
    private EditText mHookEt;
    private EditText mHookNumEt;
    private EditText mHookPriceEt;
    private EditText mTrackEt;
    private EditText mTrackPriceEt;
    private EditText mHookTapeEt;
    private EditText mHookTapePriceEt;
    private EditText mCurtainClothEt;
    private EditText mCurtainClothNumEt;
    private EditText mCurtainClothPriceEt;
    private EditText mCurtainTrackEt;
    private EditText mCurtainTrackNumEt;
    private EditText mCurtainTrackPriceEt;
    private EditText mCurtainFlowerEt;
    private EditText mCurtainFlowerNumEt;
    private EditText mCurtainFlowerPriceEt;
    private EditText mVelcroEt;
    private EditText mVelcroNumEt;
    private EditText mVelcroPriceEt;
    private EditText mCurtainWorkEt;
    private EditText mFlowerCrystalEt;
    private EditText mBallTypeEt;
    private EditText mBallPairEt;
    private EditText mBallPriceEt;
    private EditText mBandageTypeEt;
    private EditText mBandageEt;
    private EditText mWallHookTypeEt;
    private EditText mWallHookEt;
    private EditText mClothBagTypeEt;
    private EditText mClothBagEt;
    private EditText mClothLeadEt;
    private EditText mClothLeadBlockEt;
    private EditText mClothLeadPriceEt;
    private EditText mYarnLeadEt;
    private EditText mYarnLeadPriceEt;
    private EditText mFlyBadEt;
    private EditText mSofaBadEt;
    private EditText mPillowEt;
    private EditText mFlagEt;
    private EditText mTableFlagEt;
    private EditText mTypeEt;
    private EditText mMoneyEt;
    private EditText mOtherWorkEt;
    private EditText mOtherInstallEt;
    private EditText mClothDiscountEt;
    private EditText mFitDiscountEt;
    private EditText mSoftDiscountEt;

    private TextView mTvWithCloth;
    private TextView mTvSpellCloth;
    private TextView mTvRomeCircle;
    private TextView mTvRomeRod;
    private TextView mTvClothTape;
    private TextView mTvHook;
    private TextView mTvTrack;
    private TextView mTvCurtainCloth;
    private TextView mTvCurtainTrack;
    private TextView mTvCurtainFlower;
    private TextView mTvVelcro;
    private TextView mTvCurtainWork;
    private TextView mTvFlowerCrystal;
    private TextView mTvBall;
    private TextView mTvClothBag;
    private TextView mTvClothLead;
    private TextView mTvYarnLead;

    /**
     * 0 means no type chosen yet and is shown like 1. The buttons set 1 to 4. 5 selects the square
     * layout in showAndHide.
     */
    private int typeChoose;
    /**
     * Index into signList of the room being edited. Every handler that reads
     * signList.get(position) needs it in range, so the delete handler re-clamps it after removing
     * a room.
     */
    private int position;

    /**
     * Resets every input to empty and every result to its zero string. It goes through
     * runOnUiThread, so it can be called from any thread. On the UI thread it runs at once rather
     * than later, which the delete handler relies on.
     */
    private void clearEditText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                oneWidthEt.setText("");
                curtainHeightEt.setText("");
                curtainTimesEt.setText("");
                clothTypeEt.setText("");
                clothPriceEt.setText("");
                yarnTypeEt.setText("");
                yarnPriceEt.setText("");
                attachEt.setText("");
                flyWidthAEt.setText("");
                flyWidthBEt.setText("");
                flyWidthCEt.setText("");
                lWidthAEt.setText("");
                lWidthBEt.setText("");
                uPerimeterEt.setText("");
                doorWidthEt.setText("");
                flowerLossEt.setText("");
                squareWidthEt.setText("");
                squareHeightEt.setText("");
                tvMaterial.setText(R.string.zero_meter);
                tvAllMaterial.setText(R.string.zero_meter);
                tvClothPrice.setText(R.string.zero_yuan);
                tvYarnPrice.setText(R.string.zero_yuan);
                tvFlyAllWidth.setText(R.string.zero_meter);
                tvLAllWidth.setText(R.string.zero_meter);
                tvDoorWidth.setText(R.string.zero_meter);
                tvLoss.setText(R.string.zero_meter);
                tvSquare.setText(R.string.zero_meter_square);
                allPriceEt.setText(R.string.zero);

                mWithClothEt.setText("");
                mWithClothNumEt.setText("");
                mWithClothPriceEt.setText("");
                mSpellClothEt.setText("");
                mSpellClothNumEt.setText("");
                mSpellClothPriceEt.setText("");
                mRomeCircleEt.setText("");
                // This count resets to "6", not to empty, so a fresh room starts with that count
                // instead of a blank field.
                mRomeCircleNumEt.setText("6");
                mRomeCirclePriceEt.setText("");
                mRomeRodEt.setText("");
                mRomeRodPriceEt.setText("");
                mClothTapeEt.setText("");
                mClothTapePriceEt.setText("");

                mHookEt.setText("");
                // This one resets to "6" as well, like the count above.
                mHookNumEt.setText("6");
                mHookPriceEt.setText("");

                mTrackEt.setText("");
                mTrackPriceEt.setText("");

                mHookTapeEt.setText("");
                mHookTapePriceEt.setText("");

                mCurtainClothEt.setText("");
                mCurtainClothNumEt.setText("");
                mCurtainClothPriceEt.setText("");
                mCurtainTrackEt.setText("");
                mCurtainTrackNumEt.setText("");
                mCurtainTrackPriceEt.setText("");
                mCurtainFlowerEt.setText("");
                mCurtainFlowerNumEt.setText("");
                mCurtainFlowerPriceEt.setText("");
                mVelcroEt.setText("");
                mVelcroNumEt.setText("");
                mVelcroPriceEt.setText("");
                mCurtainWorkEt.setText("");
                mFlowerCrystalEt.setText("");
                mBallTypeEt.setText("");
                mBallPairEt.setText("");
                mBallPriceEt.setText("");
                mBandageTypeEt.setText("");
                mBandageEt.setText("");
                mWallHookTypeEt.setText("");
                mWallHookEt.setText("");
                mClothBagTypeEt.setText("");
                mClothBagEt.setText("");
                mClothLeadEt.setText("");
                mClothLeadBlockEt.setText("");
                mClothLeadPriceEt.setText("");
                mYarnLeadEt.setText("");
                mYarnLeadPriceEt.setText("");

                mFlyBadEt.setText("");
                mSofaBadEt.setText("");
                mPillowEt.setText("");
                mFlagEt.setText("");
                mTableFlagEt.setText("");
                mTypeEt.setText("");
                mMoneyEt.setText("");
                mOtherWorkEt.setText("");
                mOtherInstallEt.setText("");

                mClothDiscountEt.setText("");
                mFitDiscountEt.setText("");
                mSoftDiscountEt.setText("");

                mTvWithCloth.setText(R.string.zero_yuan);
                mTvSpellCloth.setText(R.string.zero_yuan);
                mTvRomeCircle.setText(R.string.zero_yuan);
                mTvRomeRod.setText(R.string.zero_yuan);
                mTvClothTape.setText(R.string.zero_yuan);
                mTvHook.setText(R.string.zero_yuan);
                mTvTrack.setText(R.string.zero_yuan);
                mTvClothTape.setText(R.string.zero_yuan);

                mTvCurtainCloth.setText(R.string.zero_yuan);
                mTvCurtainTrack.setText(R.string.zero_yuan);
                mTvCurtainFlower.setText(R.string.zero_yuan);
                mTvVelcro.setText(R.string.zero_yuan);
                mTvCurtainWork.setText(R.string.zero_yuan);
                mTvFlowerCrystal.setText(R.string.zero_yuan);
                mTvBall.setText(R.string.zero_yuan);
                mTvClothBag.setText(R.string.zero_yuan);
                mTvClothLead.setText(R.string.zero_yuan);
                mTvYarnLead.setText(R.string.zero_yuan);
            }
        });
    }

    /**
     * 根据选中的窗型按钮记录窗型，并保存到当前房间
     */
    public void isSelectedTypeChoose() {
        // Any state where none of the first three buttons is selected falls through to 4. This
        // method therefore never yields 0 or 5.
        if (oneRb.isSelected()) {
            typeChoose = 1;
        } else if (flyRb.isSelected()) {
            typeChoose = 2;
        } else if (lRb.isSelected()) {
            typeChoose = 3;
        } else {
            typeChoose = 4;
        }
        // The type is written straight into the current room, so position must already be valid
        // here.
        signList.get(position).setWindowType(typeChoose);
    }

    // 根据窗型显示对应的输入区域
    private void showAndHide() {
        // 0 and 1 both take the single-window branch at the bottom. Values 2 to 5 each show their
        // own group and hide the rest. Any other value leaves visibility as it was.
        if (typeChoose != 1 && typeChoose != 0) {
            if (typeChoose == 2) {
                flyL.setVisibility(View.VISIBLE);
                squareRg.setVisibility(View.GONE);
                typeRg.setVisibility(View.VISIBLE);
                heightTimes.setVisibility(View.VISIBLE);
                yarnTypePrice.setVisibility(View.VISIBLE);

                oneL.setVisibility(View.GONE);
                lL.setVisibility(View.GONE);
                uL.setVisibility(View.GONE);
                squareHeightL.setVisibility(View.GONE);
                doorWidthL.setVisibility(View.GONE);
                doorWidthC.setVisibility(View.GONE);
                flowerLossL.setVisibility(View.GONE);
                flowerLossC.setVisibility(View.GONE);
            } else if (typeChoose == 3) {
                lL.setVisibility(View.VISIBLE);
                squareRg.setVisibility(View.GONE);
                typeRg.setVisibility(View.VISIBLE);
                heightTimes.setVisibility(View.VISIBLE);
                yarnTypePrice.setVisibility(View.VISIBLE);

                oneL.setVisibility(View.GONE);
                flyL.setVisibility(View.GONE);
                uL.setVisibility(View.GONE);
                squareHeightL.setVisibility(View.GONE);
                doorWidthL.setVisibility(View.GONE);
                doorWidthC.setVisibility(View.GONE);
                flowerLossL.setVisibility(View.GONE);
                flowerLossC.setVisibility(View.GONE);
            } else if (typeChoose == 4) {
                uL.setVisibility(View.VISIBLE);
                squareRg.setVisibility(View.GONE);
                typeRg.setVisibility(View.VISIBLE);
                heightTimes.setVisibility(View.VISIBLE);
                yarnTypePrice.setVisibility(View.VISIBLE);

                oneL.setVisibility(View.GONE);
                flyL.setVisibility(View.GONE);
                lL.setVisibility(View.GONE);
                squareHeightL.setVisibility(View.GONE);
                doorWidthL.setVisibility(View.GONE);
                doorWidthC.setVisibility(View.GONE);
                flowerLossL.setVisibility(View.GONE);
                flowerLossC.setVisibility(View.GONE);
            } else if (typeChoose == 5) {
                squareHeightL.setVisibility(View.VISIBLE);
                squareRg.setVisibility(View.VISIBLE);
                yarnTypePrice.setVisibility(View.GONE);
                typeRg.setVisibility(View.GONE);
                heightTimes.setVisibility(View.GONE);

                oneL.setVisibility(View.GONE);
                flyL.setVisibility(View.GONE);
                lL.setVisibility(View.GONE);
                uL.setVisibility(View.GONE);
                doorWidthL.setVisibility(View.GONE);
                doorWidthC.setVisibility(View.GONE);
                flowerLossL.setVisibility(View.GONE);
                flowerLossC.setVisibility(View.GONE);
            }
        } else {
            oneL.setVisibility(View.VISIBLE);
            squareRg.setVisibility(View.GONE);
            typeRg.setVisibility(View.VISIBLE);
            heightTimes.setVisibility(View.VISIBLE);
            yarnTypePrice.setVisibility(View.VISIBLE);

            flyL.setVisibility(View.GONE);
            lL.setVisibility(View.GONE);
            uL.setVisibility(View.GONE);
            squareHeightL.setVisibility(View.GONE);
            doorWidthL.setVisibility(View.GONE);
            doorWidthC.setVisibility(View.GONE);
            flowerLossL.setVisibility(View.GONE);
            flowerLossC.setVisibility(View.GONE);
        }
        // This must run after the branches above, because every branch hides the door-width and
        // flower-loss rows. With calculationType 2 they come back for every window type.
        if (calculationType == 2) {
            doorWidthL.setVisibility(View.VISIBLE);
            doorWidthC.setVisibility(View.VISIBLE);
            flowerLossL.setVisibility(View.VISIBLE);
            flowerLossC.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bottom sheet for choosing a photo source. The page is dimmed while it is open.
     */
    public void popShow() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_photo, null);
        TextView cameraTv = view.findViewById(R.id.pop_camera);
        TextView pictureTv = view.findViewById(R.id.pop_picture);
        TextView cancelTv = view.findViewById(R.id.pop_cancle);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The matching backgroundAlpha(1f) is in the dismiss listener. That way an outside touch
        // or back press also restores the page, not just the buttons.
        backgroundAlpha(0.6f);
        pop.setAnimationStyle(R.style.popWindowAnimation);
        pop.setOutsideTouchable(true);
        // Being focusable lets the back key and outside touches close the popup.
        pop.setFocusable(true);
        pop.showAtLocation(imgPhoto, Gravity.BOTTOM, 0, 0);

        cameraTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCameraActivity();
                pop.dismiss();
            }
        });

        pictureTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAlbum();
                pop.dismiss();
            }
        });

        cancelTv.setOnClickListener(new OnClickListener() {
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
     * Bottom sheet for renaming, copying or deleting the current room. It dims the page the same
     * way popShow does.
     */
    public void upDateRoomPopShow() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.pop_update_room, null);
        TextView updateRoomTv = view.findViewById(R.id.update_room);
        TextView copyRoomTv = view.findViewById(R.id.copy_room);
        TextView deleteRoomTv = view.findViewById(R.id.delete_room);
        TextView roomCancelTv = view.findViewById(R.id.room_cancle);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(0.6f);
        pop.setAnimationStyle(R.style.popWindowAnimation);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(signRv, Gravity.BOTTOM, 0, 0);

        roomCancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        updateRoomTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed as soon as the dialog opens, so cancelling the dialog
                // does not bring the sheet back.
                final CurtainDialog dialog = showCurtainDialog(1, "修改房间");
                dialog.show();
                dialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                    @Override
                    public void onSure(String s) {
                        // An empty name shows a toast and keeps the dialog open. The room is left
                        // unchanged.
                        if (TextUtils.isEmpty(s)) {
                            Toast.makeText(CurtainActivity.this, R.string.enter_room_name, Toast.LENGTH_SHORT).show();
                        } else {
                            signList.get(position).setRoomName(s);
                            signAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                });
                pop.dismiss();
            }
        });

        copyRoomTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final CurtainDialog dialog = showCurtainDialog(1, "复制房间");
                dialog.show();
                dialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                    @Override
                    public void onSure(String s) {
                        if (TextUtils.isEmpty(s)) {
                            Toast.makeText(CurtainActivity.this, R.string.enter_room_name, Toast.LENGTH_SHORT).show();
                        } else {
                            // The copy is appended at the end, so position still points at the
                            // source room.
                            CurtainBean.CurtainRoomListBean bean = CloneObjectUtils.cloneObject(signList.get(position));
                            bean.setRoomName(s);
                            // The copy starts unselected so the current room stays the only
                            // highlighted one.
                            bean.setSelected(false);
                            signList.add(bean);
                            signAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                });
                pop.dismiss();
            }
        });

        // Confirming deletes the current room, picks a new current room, then resets the form and
        // loads that room.
        deleteRoomTv.setOnClickListener(v -> {
            final CurtainDialog dialog = showCurtainDialog(4, getResources().getString(R.string.is_delete_room));
            dialog.show();
            // The text passed to onSure is not used. Confirming always deletes.
            dialog.setOnDialogClickListener(s -> {
                    signList.remove(position);//删除之后重新查找选中，设置高亮
                // After the removal, the room that followed the deleted one now sits at position
                // and becomes current. If the last room was deleted, position moves back to the
                // new last index. For example, deleting index 2 of 3 rooms leaves 2 rooms and
                // moves position to 1.
                if (signList.size() > 0) {
                        if (position > signList.size() - 1) {
                            position = signList.size() - 1;
                            signList.get(position).setSelected(true);
                        } else if (signList.size() >= position) {
                            signList.get(position).setSelected(true);
                        }
                    } else if (signList.size() == 0) {
                        position = 0;
                        signList.add(new CurtainBean.CurtainRoomListBean("未命名", true));

                    }
                    isAdd = false;
                // The clears must come before setData. Otherwise the newly selected room's values
                // would be wiped. This click runs on the UI thread, so clearEditText finishes
                // before setData starts.
                clearCalculationGroup(0);
                    clearAllGroup();
                    clearEditText();
                    setData();

                    // Refresh the list after the data changes so the new highlight and the removed
                    // row are drawn.
                    signAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            );
            pop.dismiss();
        });

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }
}

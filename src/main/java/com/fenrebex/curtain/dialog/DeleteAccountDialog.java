/*
 * Shows a confirmation dialog for deleting an account that reports confirmation only once two
 * conditions hold: a ten-second countdown started in onCreate has finished, and the user has
 * toggled the agreement image on. The countdown timer writes the remaining seconds into the
 * confirm button and sets canDelete when it finishes; dismiss cancels it. The dialog never closes
 * itself on confirm, so the registered listener decides what follows.
 */
package com.fenrebex.curtain.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrebex.curtain.R;

public class DeleteAccountDialog extends AlertDialog {

    private final Context mContext;
    private ImageView deleteAccountImg;
    private TextView deleteAccountCancel,deleteAccountSure;
    private OnDeleteAccountListener deleteAccountListener;
    /**
     * Toggled by taps on deleteAccountImg; it starts false, so the user must tap once to agree.
     */
    private boolean isAgree=false;
    /**
     * Set to true only by the timer's onFinish, and the confirm handler refuses until then.
     */
    private boolean canDelete=false;
    private CountDownTimer countDownTimer;

    public DeleteAccountDialog(Context context) {
        super(context);
        mContext=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_account);
        deleteAccountImg=findViewById(R.id.delete_account_img);
        deleteAccountCancel=findViewById(R.id.delete_account_cancel);
        deleteAccountSure=findViewById(R.id.delete_account_sure);
        // Started here rather than in the constructor because it writes to deleteAccountSure,
        // which only exists after setContentView and findViewById.
        startSureCountDown();


        deleteAccountImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isAgree){
                    deleteAccountImg.setImageResource(R.drawable.delete_account_agree);
                    isAgree=true;
                }else {
                    deleteAccountImg.setImageResource(R.drawable.delete_account_unagree);
                    isAgree=false;
                }
            }
        });

        deleteAccountCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        deleteAccountSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown check comes first, so before the timer ends the user sees the wait
                // message even if they have already agreed.
                if (!canDelete){
                    Toast.makeText(mContext, "请等待倒计时结束", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isAgree){
                    Toast.makeText(mContext, "请阅读并同意", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without a listener the tap does nothing, and the dialog stays open either way.
                if (deleteAccountListener!=null){
                    deleteAccountListener.onSure();
                }
            }
        });
    }

    private void startSureCountDown() {
        canDelete=false;
        deleteAccountSure.setEnabled(false);
        deleteAccountSure.setText("确定(10s)");
        deleteAccountSure.setTextColor(mContext.getResources().getColor(R.color.gray4));
        countDownTimer=new CountDownTimer(10000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label starts at 10 rather than 9: with 9990 ms left, 9990/1000
                // is 9, plus 1 gives 10.
                long remainSecond=millisUntilFinished/1000+1;
                deleteAccountSure.setText("确定("+remainSecond+"s)");
            }

            @Override
            public void onFinish() {
                canDelete=true;
                deleteAccountSure.setEnabled(true);
                deleteAccountSure.setText(R.string.sure);
                deleteAccountSure.setTextColor(mContext.getResources().getColor(R.color.red2));

            }
        }.start();


    }

    @Override
    public void dismiss() {
        // Cancelling stops onFinish from touching the button after the dialog closes, and nulling
        // the field makes a second dismiss skip this block.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }

        super.dismiss();
    }

    public void setOnDeleteAccountListener(OnDeleteAccountListener listener) {
        this.deleteAccountListener = listener;
    }

    public interface OnDeleteAccountListener{
        void onSure();
    }
}

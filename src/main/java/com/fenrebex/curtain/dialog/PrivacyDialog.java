/*
 * Shows the privacy prompt. Two ranges of the layout's body text become links that open
 * WebActivity with a title and a URL built from Apiconfig.IMAGE_URL. The agree and refuse buttons
 * report to OnPrivacyClickListener. The dialog does not close itself, and the listener must be set
 * before either button is tapped because neither handler checks for null.
 */
package com.fenrebex.curtain.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.activity.WebActivity;
import com.fenrebex.curtain.config.Apiconfig;

public class PrivacyDialog extends AlertDialog {

    private final Context mContext;
    private TextView privacyBody,privacyAgree,privacyRefuse;

    private OnPrivacyClickListener privacyListener;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        privacyBody = findViewById(R.id.privacy_body);
        privacyAgree = findViewById(R.id.privacy_agree);
        privacyRefuse = findViewById(R.id.privacy_refuse);


        // The span offsets below index into this copy of the layout's text, so they hold only
        // while the body text in dialog_privacy keeps the same wording.
        SpannableString spannableString = new SpannableString(privacyBody.getText().toString());
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the page in WebActivity through the title and url extras; the two spans
                // differ only in these values.
                mContext.startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("url", Apiconfig.IMAGE_URL + "/yszc.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drawn blue with no underline so the links read as coloured text.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mContext.startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", Apiconfig.IMAGE_URL + "/yhxy.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // End offsets are exclusive: characters 32 to 37 and 39 to 44 become links, and character
        // 38 between them stays plain. setSpan throws IndexOutOfBoundsException if the text is
        // shorter than 45 characters.
        spannableString.setSpan(clickableSpan,32,38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1,39,45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the transparent highlight hides the tap background.
        privacyBody.setMovementMethod(LinkMovementMethod.getInstance());
        privacyBody.setHighlightColor(Color.TRANSPARENT);
        privacyBody.setText(spannableString);

        privacyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyListener.onAgree();
            }
        });

        privacyRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyListener.onUnAgree();
            }
        });

    }

    public void setOnPrivacyClickListener(OnPrivacyClickListener listener) {
        privacyListener = listener;
    }

    public interface OnPrivacyClickListener{
        void onAgree();
        void onUnAgree();
    }
}

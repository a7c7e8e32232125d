/*
 * Presents one of nine confirm-style dialog layouts, chosen by the integer type passed at
 * construction, by reusing one layout and toggling which views show. The constructors only store
 * type, name and an optional body. Views are looked up and configured in onCreate, so these values
 * must be in place before the dialog is first shown. The confirm button reports through
 * OnDialogClickListener, passing the typed text for type 1 and null for the rest. The cancel
 * button dismisses, except for type 6, where it calls OnDialogCancelClickListener.
 */
package com.fenrebex.curtain.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrebex.curtain.R;

public class CurtainDialog extends AlertDialog {
    /**
     * Kept for resource lookups, such as colours, in onCreate.
     */
    private Context mContext;
    private int type;
    private String name;
    private String body;
    private OnDialogClickListener listener;
    private OnDialogCancelClickListener cancelListener;
    private TextView dialogName;
    private TextView dialogTitle;
    private TextView dialogBody;
    private EditText dialogEt;
    private TextView dialogCancel;
    private TextView dialogSure;
    private View dialogV;

    /**
     * Leaves body null, so it suits the types that never display it: 1, 2, 3, 4 and 7.
     */
    public CurtainDialog(Context context, int type, String name) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.name = name;
    }

    /**
     * Needed for types 5, 6, 8 and 9, whose body text comes from the body argument.
     */
    public CurtainDialog(Context context, int type, String name, String body) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.name = name;
        this.body = body;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_curtain);
        dialogName = findViewById(R.id.dialog_name);
        dialogTitle = findViewById(R.id.dialog_title);
        dialogEt = findViewById(R.id.dialog_et);
        dialogBody = findViewById(R.id.dialog_body);
        dialogCancel = findViewById(R.id.dialog_cancle);
        dialogSure = findViewById(R.id.dialog_sure);
        dialogV = findViewById(R.id.dialog_v);
        // Each case sets the visibility of all four content views explicitly, so none depends on
        // the layout's defaults. A type outside 1 to 9 matches no case and shows the layout as
        // inflated.
        switch (type) {
            case 1:
                // Type 1 is the only input form: name becomes the label above the edit field, and
                // neither title nor body shows.
                dialogName.setVisibility(View.VISIBLE);
                dialogEt.setVisibility(View.VISIBLE);
                dialogTitle.setVisibility(View.GONE);
                dialogBody.setVisibility(View.GONE);
                dialogName.setText(name);
                dialogCancel.setText(R.string.cancel);
                dialogSure.setText(R.string.sure);
                break;
            case 2:
                dialogName.setVisibility(View.GONE);
                dialogEt.setVisibility(View.GONE);
                dialogTitle.setVisibility(View.VISIBLE);
                dialogBody.setVisibility(View.VISIBLE);
                // Types 2 to 5 colour the confirm text with red2 from resources. Type 7 instead
                // fills the confirm background with red2 and sets white text.
                dialogSure.setTextColor(mContext.getResources().getColor(R.color.red2, null));
                dialogTitle.setText(name);
                dialogBody.setText(R.string.set_notice_permission);
                dialogCancel.setText(R.string.cancel);
                dialogSure.setText(R.string.go_set);
                break;
            case 3:
                dialogName.setVisibility(View.GONE);
                dialogEt.setVisibility(View.GONE);
                dialogTitle.setVisibility(View.VISIBLE);
                dialogBody.setVisibility(View.VISIBLE);
                dialogSure.setTextColor(mContext.getResources().getColor(R.color.red2, null));
                // Type 3 ignores name and uses fixed title and body strings, and type 7 also uses
                // a fixed title.
                dialogTitle.setText(R.string.is_back);
                dialogBody.setText(R.string.clear_bill);
                dialogCancel.setText(R.string.cancel);
                dialogSure.setText(R.string.back);
                break;
            case 4:
                dialogName.setVisibility(View.GONE);
                dialogEt.setVisibility(View.GONE);
                dialogTitle.setVisibility(View.VISIBLE);
                dialogBody.setVisibility(View.GONE);
                dialogSure.setTextColor(mContext.getResources().getColor(R.color.red2, null));
                dialogTitle.setText(name);
                dialogCancel.setText(R.string.cancel);
                dialogSure.setText(R.string.delete);
                break;
            case 5:
                dialogName.setVisibility(View.GONE);
                dialogEt.setVisibility(View.GONE);
                dialogTitle.setVisibility(View.VISIBLE);
                dialogBody.setVisibility(View.VISIBLE);
                dialogSure.setTextColor(mContext.getResources().getColor(R.color.red2, null));
                dialogTitle.setText(name);
                dialogBody.setText(body);
                dialogCancel.setText(R.string.cancel);
                dialogSure.setText(R.string.go_set);
                break;
            case 6:
                dialogName.setVisibility(View.GONE);
                dialogEt.setVisibility(View.GONE);
                dialogTitle.setVisibility(View.VISIBLE);
                dialogBody.setVisibility(View.VISIBLE);
                dialogTitle.setText(name);
                dialogBody.setText(body);
                dialogCancel.setText(R.string.refuse);
                dialogSure.setText(R.string.agree);
                break;
            case 7:
                dialogName.setVisibility(View.GONE);
                dialogEt.setVisibility(View.GONE);
                dialogTitle.setVisibility(View.VISIBLE);
                dialogBody.setVisibility(View.GONE);
                dialogSure.setBackgroundColor(mContext.getResources().getColor(R.color.red2, null));
                dialogSure.setTextColor(mContext.getResources().getColor(R.color.white, null));
                dialogTitle.setText(R.string.group_exceed);
                dialogCancel.setText(R.string.cancel);
                dialogSure.setText(R.string.up);
                break;
            case 8:
                dialogName.setVisibility(View.GONE);
                dialogEt.setVisibility(View.GONE);
                dialogTitle.setVisibility(View.VISIBLE);
                dialogBody.setVisibility(View.VISIBLE);
                dialogTitle.setText(name);
                dialogBody.setText(body);
                // Type 8 hides the cancel button and dialogV, which leaves a single acknowledge
                // button.
                dialogV.setVisibility(View.GONE);
                dialogCancel.setVisibility(View.GONE);
                dialogSure.setText(R.string.know);
                break;
            case 9:
                dialogName.setVisibility(View.GONE);
                dialogEt.setVisibility(View.GONE);
                dialogTitle.setVisibility(View.VISIBLE);
                dialogBody.setVisibility(View.VISIBLE);
                dialogTitle.setText(name);
                dialogBody.setText(body);
                dialogCancel.setText(R.string.cancel);
                dialogSure.setText(R.string.sure);
                break;
        }
        dialogCancel.setOnClickListener(v -> {
            // Only type 6 routes cancel to cancelListener, which must be set for that type, and
            // the dialog is not dismissed here. Every other type simply dismisses.
            if (type == 6) {
                cancelListener.onCancel();
            } else {
                dismiss();
            }
        });
        // Confirm never dismisses on its own, so the listener decides. Types 2 to 9 receive null,
        // and only type 1 passes the edit text, which may be empty.
        dialogSure.setOnClickListener(v -> {
            switch (type) {
                case 1:
                    listener.onSure(dialogEt.getText().toString());
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    listener.onSure(null);
                    break;
            }
        });
    }

    /**
     * Must be set before the confirm button is tapped for any type 1 to 9, since its handler calls
     * this listener without a check.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCancelClickListener(OnDialogCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * The name parameter carries the edit field's text for type 1 and is null otherwise.
     */
    public interface OnDialogClickListener {
        void onSure(String name);
    }

    public interface OnDialogCancelClickListener {
        void onCancel();
    }
}

/*
 * Shows an update prompt whose title and body come from the version and content passed to the
 * constructor, and reports the two button taps to onUpdateClickListener. The dialog does not close
 * itself on either tap, and the listener must be set before a tap because neither handler checks
 * for null.
 */
package com.fenrebex.curtain.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrebex.curtain.R;

public class UpdateDialog extends AlertDialog {
    private Context context;
    private TextView updateTitle,updateBody,tvUpdate,tvNoUpdate;

    private String version,content;
    private onUpdateClickListener updateListener;

    public UpdateDialog(Context context,String version,String content) {
        super(context);
        this.context=context;
        this.version=version;
        this.content=content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);

        // Replaces the default dialog window background, so only the layout's views are drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        updateTitle=findViewById(R.id.tv_update_title);
        updateBody=findViewById(R.id.update_body);
        tvUpdate=findViewById(R.id.tv_update);
        tvNoUpdate=findViewById(R.id.tv_no_update);

        // The version string is put before a fixed suffix; a null version would appear as the text
        // null.
        updateTitle.setText(version+"版本上线啦");
        updateBody.setText(content);

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateListener.onSure();
            }
        });

        tvNoUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateListener.onRefuse();
            }
        });

    }

    public void setOnUpdateClickListener(onUpdateClickListener listener) {
        updateListener=listener;
    }

    public interface onUpdateClickListener{
        void onSure();
        void onRefuse();
    }
}

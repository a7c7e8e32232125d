/*
 * A screen for editing one piece of text, either in title mode (type extra 1) or remark mode (any
 * other type), that hands the text back to the caller as an activity result. initData fills the
 * field from the "value" extra, then picks the title and hint by mode and wires the back and save
 * actions. Saving returns the text under "body" with result code 201 or 202.
 */
package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;

public class EditActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.edit)
    EditText edit;
    private CommonPresenter commonPresenter;
    private int type;
    private String value;

    @Override
    protected CommonPresenter getPresenter() {
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected void initData() {
        // A missing type extra yields 0, so the screen falls into remark mode and saves with code
        // 202.
        type = getIntent().getIntExtra("type",0);
        value = getIntent().getStringExtra("value");
        edit.setText(value);
        if (type == 1){
            tvTitle.setText(R.string.edit_title);
            edit.setHint(R.string.edit_hint_title);
        } else {
            tvTitle.setText(R.string.edit_remark);
            edit.setHint(R.string.edit_hint_remark);
        }
        tvNext.setText(R.string.save);
        // Back finishes without calling setResult.
        imgBack.setOnClickListener(view -> finish());
        tvNext.setOnClickListener(view -> {
            // Empty input shows a toast and keeps the screen open, with no result set.
            if (TextUtils.isEmpty(edit.getText().toString())) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("body", edit.getText().toString());
            // The result code carries the mode back, since the returned intent holds only the
            // text.
            if (type == 1) {
                setResult(201, intent);
            } else {
                setResult(202, intent);
            }
            finish();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit;
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void getRequest(int tag, Object... t) {

    }
}

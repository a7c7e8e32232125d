/*
 * Collects feedback text and submits it. The submit button trims the input, rejects empty text
 * with a prompt, and sends the rest under the key "content" through the presenter. The reply comes
 * back through getRequest, which closes the screen on code 200 and otherwise shows the server's
 * message.
 */
package com.fenrebex.curtain.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.config.Apiconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：提交的文字以 content 字段通过请求 46 发送。
 */
public class FeedBackActivity extends CommonActivity<CommonPresenter> {

    private CommonPresenter commonPresenter;
    private EditText feedbackEt;

    @Override
    protected CommonPresenter getPresenter() {
        // Assigns the field and returns it in one step; the submit handler relies on this field
        // being set.
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        feedbackEt = findViewById(R.id.feedback_et);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.feedback_submit).setOnClickListener(v -> {
            // Trimmed first, so input made only of spaces counts as empty and is rejected before
            // any request.
            String content = feedbackEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("content", content);
            commonPresenter.getFeedBack(Apiconfig.FEEDBACK, map);
        });
    }

    @Override
    public void getRequest(int what, Object... result) {
        if (what == Apiconfig.FEEDBACK) {
            // result[0] is taken to be an UpdateGenerateBean for this request; replies for other
            // request types are ignored.
            UpdateGenerateBean bean = (UpdateGenerateBean) result[0];
            if (bean.getCode() == 200) {
                Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showError(Throwable e) {

    }
}

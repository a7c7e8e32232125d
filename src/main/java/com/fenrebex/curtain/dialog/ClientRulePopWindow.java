/*
 * Lists rule entries as numbered rows with a trailing cancel row, and hands the chosen entry's
 * content string to OnPopClickListener. The list must be non-null, since its size is read
 * directly.
 */
package com.fenrebex.curtain.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.ClientRuleBean;

import java.util.List;

public class ClientRulePopWindow extends PopupWindow {
    private final LinearLayout pop_l;
    private OnPopClickListener listener;
    List<ClientRuleBean.DataBean> data;
    public ClientRulePopWindow(Context context, List<ClientRuleBean.DataBean> data) {
        this.data =data;
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_calculation, null);
        pop_l = popView.findViewById(R.id.pop_l);
        for (int i = 0; i < data.size(); i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
            TextView nameView = itemView.findViewById(R.id.pop_tv_name);
            // Rows show a fixed prefix plus the 1-based position, not any field of the entry, so
            // the second entry shows the prefix followed by 2.
            nameView.setText("模板"+(i+1));
            final int finalI = i;
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the content rather than an id or index. The popup stays open, and a
                    // listener must be set before any tap.
                    listener.getData(data.get(finalI).getContent());
                }
            });
            pop_l.addView(itemView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
        TextView pop_tv_name = itemView.findViewById(R.id.pop_tv_name);
        pop_tv_name.setText(R.string.cancel);
        pop_l.addView(itemView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(popView);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.popWindowAnimation);
        // Cancel is the last child, at index data.size(), so with two entries it is child 2. An
        // empty list leaves cancel alone at child 0.
        pop_l.getChildAt(data.size()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setOnPopClickListener(OnPopClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopClickListener {
        void getData(String content);
    }
}

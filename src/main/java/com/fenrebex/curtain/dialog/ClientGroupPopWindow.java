/*
 * Shows a popup listing groups with two trailing rows that depend on type: a delete row and cancel
 * when type is 1, or an all row and cancel for any other value. Group taps report the parsed
 * numeric id and name through OnPopClickListener, while the delete row fires the separate,
 * argument-less OnDeletePopClickListener. In both layouts the first trailing row sits at child
 * index tvNum and cancel at tvNum + 1, because every group row is added first.
 */
package com.fenrebex.curtain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.ClientGroupBean;

import java.util.List;

public class ClientGroupPopWindow extends PopupWindow {

    private final LinearLayout pop_l;
    private OnPopClickListener listener;
    private OnDeletePopClickListener deleteListener;

    /**
     * Kept so click handlers read the id and name from the same list whose names were rendered.
     */
    private List<ClientGroupBean.DataBean> groupData;

    public ClientGroupPopWindow(Context context, List<ClientGroupBean.DataBean> data, int type) {
        this.groupData = data;
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_calculation, null);
        pop_l = popView.findViewById(R.id.pop_l);
        // A null list yields no group rows. With three groups, the trailing rows land at indices 3
        // and 4.
        int tvNum = data == null ? 0 : data.size();
        for (int i = 0; i < tvNum; i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
            TextView nameView = itemView.findViewById(R.id.pop_tv_name);
            nameView.setText(data.get(i).getName());
            final int finalI = i;
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    // A non-numeric id closes the popup with no callback. A numeric one is
                    // reported, and the popup stays open.
                    try {
                        listener.getData(Integer.parseInt(groupData.get(finalI).getId()), groupData.get(finalI).getName());
                    } catch (NumberFormatException e) {
                        dismiss();
                    }
                }
            });
            pop_l.addView(itemView);
        }
        // type 1 shows "delete group" instead of "all"
        if (type == 1) {
            //删除分组
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
            TextView pop_tv_name_delete = itemView.findViewById(R.id.pop_tv_name);
            // The delete label gets a fixed hex text colour, unlike the other rows, which keep the
            // layout default.
            pop_tv_name_delete.setTextColor(Color.parseColor("#BF2626"));
            pop_tv_name_delete.setText(R.string.delete_group);
            //取消
            View cancelView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
            TextView pop_tv_cancel = cancelView.findViewById(R.id.pop_tv_name);
            pop_tv_cancel.setText(R.string.cancel);

            // Both trailing rows are added before their handlers are attached, so
            // getChildAt(tvNum) and getChildAt(tvNum + 1) already exist.
            pop_l.addView(itemView);
            pop_l.addView(cancelView);

            pop_l.getChildAt(tvNum).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting does not dismiss the popup and passes no group, so which group it
                    // applies to is left to the listener's owner.
                    if (deleteListener != null) {
                        deleteListener.getData();
                    }
                }
            });
            pop_l.getChildAt(tvNum + 1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            //全部
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
            TextView pop_all_tv_name = itemView.findViewById(R.id.pop_tv_name);
            pop_all_tv_name.setText(R.string.all);
            pop_l.addView(itemView);

            // The all row reports id 0 with its label, and only when a listener is set.
            pop_l.getChildAt(tvNum).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.getData(0, pop_all_tv_name.getText().toString());
                    }
                }
            });
            //取消
            View cancelView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
            TextView pop_tv_cancel = cancelView.findViewById(R.id.pop_tv_name);
            pop_tv_cancel.setText(R.string.cancel);
            pop_l.addView(cancelView);
            pop_l.getChildAt(tvNum + 1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        // Window setup runs after the rows are built. Focusable plus outside-touchable lets a tap
        // outside the popup or the back key close it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(popView);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.popWindowAnimation);

    }

    public void setOnPopClickListener(OnPopClickListener listener) {
        this.listener = listener;
    }

    public void setOnDeletePopClickListener(OnDeletePopClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnPopClickListener {
        void getData(int id, String name);
    }

    public interface OnDeletePopClickListener {
        void getData();
    }
}

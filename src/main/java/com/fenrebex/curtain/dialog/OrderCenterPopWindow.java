/*
 * Builds a full-width popup menu in its constructor: one row per entry of names, then either an
 * "all" row and a cancel row (flag 1) or just a cancel row (any other flag). Name rows and the all
 * row report through OnOrderCenterListener.getData as a code plus text, and cancel only dismisses.
 * The listener is read at tap time, so it can be set after construction but must be set before a
 * row is tapped.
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

public class OrderCenterPopWindow extends PopupWindow {
    private Context mContext;
    private LinearLayout pop_l;
    private OnOrderCenterListener listener;


    private String[] names;
    public OrderCenterPopWindow(Context context, String[] names, int flag) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_calculation, null);
        pop_l = view.findViewById(R.id.pop_l);
        // Rows are added in order, so entry i of names becomes child i of pop_l, provided pop_l
        // starts with no children.
        for (int i = 0; i < names.length; i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
            TextView pop_tv_name = itemView.findViewById(R.id.pop_tv_name);
            pop_tv_name.setText(names[i]);
            int finalI = i;
            pop_tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Codes start at 1 so that 0 stays free for the all row: with names {"A","B"},
                    // tapping B reports 2 and "B".
                    listener.getData(finalI +1,pop_tv_name.getText().toString());
                }
            });
            pop_l.addView(itemView);
        }
        if (flag==1){
            View allView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
            TextView pop_tv_name = allView.findViewById(R.id.pop_tv_name);
            pop_tv_name.setText(R.string.all);
            pop_l.addView(allView);

            View cancelView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
            TextView tv_cancel = cancelView.findViewById(R.id.pop_tv_name);
            tv_cancel.setText(R.string.cancel);
            pop_l.addView(cancelView);
            // The all row was added right after the names, so it is child names.length and cancel
            // is child names.length+1; with two names these are children 2 and 3.
            pop_l.getChildAt(names.length).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports code 0 with a fixed text rather than the row's displayed text.
                    listener.getData(0,"全部");
                }
            });
            pop_l.getChildAt(names.length+1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }else {
            View cancelView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
            TextView pop_tv_name = cancelView.findViewById(R.id.pop_tv_name);
            pop_tv_name.setText(R.string.cancel);
            pop_l.addView(cancelView);

            // With no all row, the cancel row sits directly after the names at child names.length.
            pop_l.getChildAt(names.length).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        // Together these let the popup take focus and receive touches outside its bounds.
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.popWindowAnimation);
    }

    public void setOnOrderCenterListener(OnOrderCenterListener listener) {
        this.listener = listener;
    }

    public interface OnOrderCenterListener{
        void getData(int flag, String name);
    }
}

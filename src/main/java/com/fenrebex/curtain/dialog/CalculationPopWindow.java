/*
 * Builds a full-width popup with one tappable row per supplied name plus a trailing cancel row,
 * and reports taps through OnPopClickListener. Rows are inflated into the single LinearLayout
 * pop_l in order, so a row's child index equals its position in names.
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

public class CalculationPopWindow extends PopupWindow {
    private final LinearLayout pop_l;
    private OnPopClickListener listener;
    String[] names;
    public CalculationPopWindow(Context context, String[] names) {
        this.names=names;
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_calculation, null);
        pop_l = popView.findViewById(R.id.pop_l);

        // Tapping a name row reports its index and shown text but leaves the popup open. A
        // listener must be set before any tap, because the handler calls it without a check.
        for (int i = 0; i < names.length; i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
            final TextView pop_tv_name = itemView.findViewById(R.id.pop_tv_name);
            pop_tv_name.setText(names[i]);
            // Copied into a final local so each click handler keeps its own index.
            final int position=i;
            pop_tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getData(position,pop_tv_name.getText().toString());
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
        // The cancel row was added after all the names, so it sits at index names.length. With
        // three names, rows 0 to 2 hold names and cancel is child 3.
        pop_l.getChildAt(names.length).setOnClickListener(new View.OnClickListener() {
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
        void getData(int id,String name);
    }
}

/*
 * Shows a popup listing folder entries, followed by an "all" row and a cancel row, and reports the
 * chosen entry's numeric id and name through OnPopClickListener. A null list is treated as empty,
 * so only the two fixed rows appear. Child indices follow insertion order: entries first, then all
 * at tvNum, then cancel at tvNum + 1.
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
import com.fenrebex.curtain.bean.ClientFolderBean;

import java.util.List;

public class ClientFolderPopWindow extends PopupWindow {

    private final LinearLayout pop_l;
    private OnPopClickListener listener;
    List<ClientFolderBean.DataBean> folderData;
    public ClientFolderPopWindow(Context context, List<ClientFolderBean.DataBean> data) {
        this.folderData =data;
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_calculation, null);
        pop_l = popView.findViewById(R.id.pop_l);
        // tvNum doubles as the index of the all row later. With two entries, the rows are 0 and 1,
        // all is 2 and cancel is 3.
        int tvNum = data == null ? 0 : data.size();
        for (int i = 0; i < tvNum; i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
            TextView nameView = itemView.findViewById(R.id.pop_tv_name);
            nameView.setText(data.get(i).getName());
            final int finalI = i;
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps on entry rows do nothing rather than fail.
                    if (listener == null) {
                        return;
                    }
                    // The id arrives as a string. If it does not parse as an int, the popup closes
                    // without any callback. If it does parse, it is reported and the popup stays
                    // open.
                    try {
                        listener.getData(Integer.parseInt(data.get(finalI).getId()),data.get(finalI).getName());
                    } catch (NumberFormatException e) {
                        dismiss();
                    }
                }
            });
            pop_l.addView(itemView);
        }
        //全部
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
        TextView pop_tv_name = itemView.findViewById(R.id.pop_tv_name);
        pop_tv_name.setText(R.string.all);
        pop_l.addView(itemView);
        //取消
        View cancelView = LayoutInflater.from(context).inflate(R.layout.item_pop_tv, null);
        TextView pop_tv_cancel = cancelView.findViewById(R.id.pop_tv_name);
        pop_tv_cancel.setText(R.string.cancel);
        pop_l.addView(cancelView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(popView);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.popWindowAnimation);
        // The all row reports id 0 together with its own label. This handler calls the listener
        // without a null check, so a listener must be set first.
        pop_l.getChildAt(tvNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.getData(0,pop_tv_name.getText().toString());
            }
        });
        pop_l.getChildAt(tvNum+1).setOnClickListener(new View.OnClickListener() {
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

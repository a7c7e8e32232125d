/*
 * Renders each room entry as a text label whose selected state and text color follow the entry's
 * selected flag, and turns taps into single selection. Tapping an unselected label marks that
 * entry selected, clears all the others, reports it through readySelected and rebinds every row.
 * Tapping a label that is already selected only reports onSelected. The list given to loadData is
 * kept by reference and changed in place, so getSignList returns those same entries with their
 * updated flags.
 */
package com.fenrebex.curtain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.CurtainBean;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Starts empty so getItemCount works before loadData runs; loadData then replaces it with the
     * caller's own list object.
     */
    private List<CurtainBean.CurtainRoomListBean> mBeans = new ArrayList<>();
    private OnSignBtnClickListener listener;

    public SignAdapter(Context context) {
        this.mContext = context;
    }

    public void loadData(List<CurtainBean.CurtainRoomListBean> beans) {
        this.mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sign_tv, viewGroup, false);
        return new SignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SignViewHolder signViewHolder = (SignViewHolder) holder;
        // Both branches set the selected state and the color, so a reused holder never keeps the
        // previous row's look; selected rows get white text, others black.
        if (mBeans.get(position).isSelected()) {
            signViewHolder.sign_tv.setSelected(true);
            signViewHolder.sign_tv.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            signViewHolder.sign_tv.setSelected(false);
            signViewHolder.sign_tv.setTextColor(Color.parseColor("#000000"));

        }
        signViewHolder.sign_tv.setText(mBeans.get(position).getRoomName());
        signViewHolder.sign_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBeans.get(position).isSelected()) {
                    if (listener != null) {
                        listener.onSelected(signViewHolder.sign_tv.getText().toString(),position);
                    }
                } else {
                    // This entry is selected first and the loop then clears the rest, leaving
                    // exactly one selected entry; e.g. tapping index 2 of 4 leaves the flags
                    // false, false, true, false.
                    mBeans.get(position).setSelected(true);
                    for (int i = 0; i < mBeans.size(); i++) {
                        if (i == position) {
                            continue;
                        }
                        mBeans.get(i).setSelected(false);
                    }
                    if (listener != null) {
                        listener.readySelected(signViewHolder.sign_tv.getText().toString(),position);
                    }
                    // Rebinding all rows is what removes the selected look from the label that was
                    // selected before.
                    notifyDataSetChanged();
                }
            }
        });

    }

    public void setSignBtnOnClickListener(OnSignBtnClickListener listener) {
        this.listener = listener;
    }


    public List<CurtainBean.CurtainRoomListBean> getSignList() {
        return mBeans;
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    class SignViewHolder extends RecyclerView.ViewHolder {

        private final TextView sign_tv;

        public SignViewHolder(@NonNull View itemView) {
            super(itemView);
            sign_tv = itemView.findViewById(R.id.sign_tv);
        }
    }

    /**
     * Both callbacks receive the label's displayed text and the position it was bound at.
     */
    public interface OnSignBtnClickListener {
        void onSelected(String text ,int i);

        void readySelected(String text ,int i);
    }
}

/*
 * Lists measurement records in a RecyclerView, reusing the item_measure layout to show each
 * record's place and last-modified time. It passes the whole tapped MeasureRecordBean.DataBean to
 * an OnMeasureClickListener. loadData replaces the list reference and redraws, and the click
 * handler set while binding reads the record from that same list.
 */
package com.fenrebex.curtain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.MeasureRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 量尺记录
 */
public class MeasureAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Starts empty, so nothing is shown before loadData; a null list passed in later gives zero
     * rows.
     */
    List<MeasureRecordBean.DataBean> list = new ArrayList<>();

    public MeasureAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void loadData(List<MeasureRecordBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_measure, parent, false);
        return new MeasureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MeasureViewHolder vh = (MeasureViewHolder) holder;
        // The place fills the name slot of the shared layout and gmtModified fills the time slot.
        // Blank values are set to "", so recycled rows don't keep old text.
        if (!TextUtils.isEmpty(list.get(position).getPlace())) {
            vh.mItemMeasureName.setText(list.get(position).getPlace());
        } else {
            vh.mItemMeasureName.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getGmtModified())) {
            vh.mItemMeasureTime.setText(list.get(position).getGmtModified());
        } else {
            vh.mItemMeasureTime.setText("");
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the full record rather than an id. The listener must be set first, as
                // it is called without a null check.
                listener.getData(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class MeasureViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemMeasureName;
        private TextView mItemMeasureTime;

        public MeasureViewHolder(View itemView) {
            super(itemView);
            mItemMeasureName = (TextView) itemView.findViewById(R.id.item_measure_name);
            mItemMeasureTime = (TextView) itemView.findViewById(R.id.item_measure_time);
        }
    }

    public interface OnMeasureClickListener {
        void getData(MeasureRecordBean.DataBean DataBean);
    }

    private OnMeasureClickListener listener;

    public void setOnMeasureClickListener(OnMeasureClickListener listener) {
        this.listener = listener;
    }
}

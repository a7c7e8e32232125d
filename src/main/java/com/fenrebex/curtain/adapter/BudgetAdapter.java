/*
 * Shows budget records in a RecyclerView, one item_measure row per BudgetBean.DataBean with its
 * title and creation time, and reports a tapped row's id and type to an OnBudgetClickListener.
 * loadList swaps in a new list and redraws every row. onCreateViewHolder and onBindViewHolder then
 * build and fill rows from that list, and the click handler set during binding reads the same list
 * when the row is tapped.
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
import com.fenrebex.curtain.bean.BudgetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 预算记录
 */

public class BudgetAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount returns 0 before the first loadList call.
     */
    private List<BudgetBean.DataBean> list = new ArrayList<>();
    private Context mContext;


    public BudgetAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void loadList(List<BudgetBean.DataBean> list) {
        // Keeps the caller's list object itself, so a null list shows zero rows and the caller's
        // later edits appear on the next bind.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_measure, parent, false);
        return new BudgetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BudgetViewHolder vh = (BudgetViewHolder) holder;
        // Empty or null titles are set to "" explicitly, so a recycled holder never keeps the
        // previous row's text.
        if (!TextUtils.isEmpty(list.get(position).getTitle())) {
            vh.mItemMeasureName.setText(list.get(position).getTitle());
        } else {
            vh.mItemMeasureName.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getGmtCreate())) {
            vh.mItemMeasureTime.setText(list.get(position).getGmtCreate());
        } else {
            vh.mItemMeasureTime.setText("");
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time and is called without a null check, so
                // setOnBudgetClickListener must be called before rows can be tapped.
                budgetListener.getData(list.get(position).getId(),list.get(position).getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class BudgetViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemMeasureName;
        private TextView mItemMeasureTime;


        public BudgetViewHolder(View itemView) {
            super(itemView);
            mItemMeasureName = (TextView) itemView.findViewById(R.id.item_measure_name);
            mItemMeasureTime = (TextView) itemView.findViewById(R.id.item_measure_time);
        }
    }

    public interface OnBudgetClickListener{
        void getData(String id, int type);
    }
    private OnBudgetClickListener budgetListener;

    public void setOnBudgetClickListener(OnBudgetClickListener budgetListener) {
        this.budgetListener = budgetListener;
    }
}

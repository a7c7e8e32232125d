/*
 * Lists client records in a RecyclerView, filling each item_client row with group, creator,
 * creation time, name, address, remarks and phone from a ClientBean ListBean. loadList either
 * replaces or appends to the adapter's own list, so the first page can be refreshed and later
 * pages added. Taps go to two listeners. A tap on the row hands the record to
 * OnClientItemClickListener, while the budget, measure and phone controls hand the record plus a
 * type code to OnClientClickListener, and the type code tells the three actions apart.
 */
package com.fenrebex.curtain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.ClientBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户资料
 */

public class ClientAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * The adapter owns this list; loadList copies elements into it instead of swapping the
     * reference.
     */
    List<ClientBean.DataBean.PageBean.ListBean> list = new ArrayList<>();

    public ClientAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * With isRefresh true the list is cleared first. Loading a 10-item page with isRefresh true
     * leaves 10 rows, and a second call with 10 more and isRefresh false leaves 20. The passed
     * list must not be null, since addAll throws NullPointerException on null.
     */
    public void loadList(List<ClientBean.DataBean.PageBean.ListBean> list, boolean isRefresh) {
        if (isRefresh) {
            this.list.clear();
            this.list.addAll(list);
        } else {
            this.list.addAll(list);
        }
        // Redraws the whole list even on append, as no range is given for the added items.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_client, parent, false);
        return new ClientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ClientViewHolder vh = (ClientViewHolder) holder;
        // With no group name the row shows the no_group string resource instead of blank text.
        if (!TextUtils.isEmpty(list.get(position).getGroupName())) {
            vh.mItemClientGroupTv.setText(list.get(position).getGroupName());
        } else {
            vh.mItemClientGroupTv.setText(R.string.no_group);
        }

        // Every other field falls back to "", so a recycled holder never shows the previous
        // client's values.
        if (!TextUtils.isEmpty(list.get(position).getCreateUserName())) {
            vh.mItemFolderNameTv.setText(list.get(position).getCreateUserName());
        } else {
            vh.mItemFolderNameTv.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getCreateTime())) {
            vh.mItemClientTimeTv.setText(list.get(position).getCreateTime());
        } else {
            vh.mItemClientTimeTv.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getName())) {
            vh.mItemClientNameTv.setText(list.get(position).getName());
        } else {
            vh.mItemClientNameTv.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getAddress())) {
            vh.mItemClientaddressTv.setText(list.get(position).getAddress());
        } else {
            vh.mItemClientaddressTv.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getRemarks())) {
            vh.mItemClientRemarkTv.setText(list.get(position).getRemarks());
        } else {
            vh.mItemClientRemarkTv.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getPhone())) {
            vh.mItemClientPhoneTv.setText(list.get(position).getPhone());
        } else {
            vh.mItemClientPhoneTv.setText("");
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap is made without a null check, so setOnClientItemClickListener has to
                // be called before rows are tapped.
                itemListener.getData(list.get(position));
            }
        });
        // Type codes passed with the record are 1 for the budget button, 2 for the measure button
        // and 3 for the phone area; these taps are ignored while no OnClientClickListener is set.
        vh.mItemBudget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.getData(list.get(position), 1);
                }
            }
        });
        vh.mItemMeasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.getData(list.get(position), 2);
                }
            }
        });
        vh.mItemClientPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.getData(list.get(position), 3);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up every child view once per holder, so binding only sets values.
     */
    class ClientViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemClientGroupTv;
        private TextView mItemFolderNameTv;
        private TextView mItemClientTimeTv;
        private TextView mItemClientNameTv;
        private TextView mItemClientaddressTv;
        private TextView mItemClientRemarkTv;
        private TextView mItemBudget;
        private TextView mItemMeasure;
        /**
         * The phone entry is a LinearLayout that takes the tap, while mItemClientPhoneTv only
         * shows the number.
         */
        private LinearLayout mItemClientPhone;
        private TextView mItemClientPhoneTv;

        public ClientViewHolder(View itemView) {
            super(itemView);
            mItemClientGroupTv = (TextView) itemView.findViewById(R.id.item_client_group_tv);
            mItemFolderNameTv = (TextView) itemView.findViewById(R.id.item_folder_name_tv);
            mItemClientTimeTv = (TextView) itemView.findViewById(R.id.item_client_time_tv);
            mItemClientNameTv = (TextView) itemView.findViewById(R.id.item_client_name_tv);
            mItemClientaddressTv = (TextView) itemView.findViewById(R.id.item_client_address_tv);
            mItemClientRemarkTv = (TextView) itemView.findViewById(R.id.item_client_remark_tv);
            mItemBudget = (TextView) itemView.findViewById(R.id.item_budget);
            mItemMeasure = (TextView) itemView.findViewById(R.id.item_measure);
            mItemClientPhone = (LinearLayout) itemView.findViewById(R.id.item_client_phone);
            mItemClientPhoneTv = (TextView) itemView.findViewById(R.id.item_client_phone_tv);
        }
    }

    public interface OnClientItemClickListener {
        void getData(ClientBean.DataBean.PageBean.ListBean record);
    }

    private OnClientItemClickListener itemListener;

    public void setOnClientItemClickListener(OnClientItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * type is 1, 2 or 3, as set in onBindViewHolder.
     */
    public interface OnClientClickListener {
        void getData(ClientBean.DataBean.PageBean.ListBean record, int type);
    }

    private OnClientClickListener listener;

    public void setOnClientClickListener(OnClientClickListener listener) {
        this.listener = listener;
    }
}

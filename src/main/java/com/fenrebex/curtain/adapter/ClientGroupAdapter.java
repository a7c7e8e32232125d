/*
 * Lists client groups by name in a RecyclerView and reports a group's id to one of two listeners.
 * A short tap goes to OnClickGroupListener and a long press goes to OnDeleteGroupListener.
 * loadData replaces the list reference and redraws all rows, and both handlers set in
 * onBindViewHolder read the group id from that list when fired.
 */
package com.fenrebex.curtain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.ClientGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户分组
 */

public class ClientGroupAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Replaced wholesale by loadData; a null list yields zero rows through getItemCount.
     */
    List<ClientGroupBean.DataBean> list = new ArrayList<>();


    public ClientGroupAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void loadData(List<ClientGroupBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_client_group, parent, false);
        return new ClientGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ClientGroupViewHolder vh = (ClientGroupViewHolder) holder;
        // The name is set without an empty check, unlike the other adapters, so a null name shows
        // no text.
        vh.item_client_group_name.setText(list.get(position).getName());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither listener is null-checked, so both setters must be called before rows can
                // be tapped or long-pressed. Each callback gets the id at the position captured
                // when the row was bound.
                groupListener.getData(list.get(position).getId());
            }
        });
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                deleteListener.getData(list.get(position).getId());
                // Returning true consumes the long press, so the release does not also arrive as a
                // normal click after the delete callback.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ClientGroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * Final, as it is looked up once when the holder is created.
         */
        private final TextView item_client_group_name;

        public ClientGroupViewHolder(View itemView) {
            super(itemView);
            item_client_group_name = (TextView) itemView.findViewById(R.id.item_client_group_name);
        }
    }

    public interface OnClickGroupListener{
        void getData(String id);
    }
    private OnClickGroupListener groupListener;

    public void setOnClickGroupListener(OnClickGroupListener groupListener) {
        this.groupListener = groupListener;
    }

    public interface OnDeleteGroupListener{
        void getData(String id);
    }
    private OnDeleteGroupListener deleteListener;

    public void setOnDeleteGroupListener(OnDeleteGroupListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}

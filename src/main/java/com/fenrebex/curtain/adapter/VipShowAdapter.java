/*
 * Shows items that each have an image and a title, and colors every title by the type passed to
 * loadData. The image is set from a resource ID taken from the bean, so no network load is
 * involved. loadData swaps in the list and the type together and then rebinds all rows.
 */
package com.fenrebex.curtain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.VipShowBean;

import java.util.ArrayList;
import java.util.List;

public class VipShowAdapter extends RecyclerView.Adapter {
    List<VipShowBean> list = new ArrayList<>();
    Context mContext;
    /**
     * Picks the title color for the whole list: 1 gives one color and any other value gives the
     * other. A new value takes effect through the rebind that loadData triggers.
     */
    int type;

    public VipShowAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void loadData(List<VipShowBean> list, int type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_vip_show, parent, false);
        return new VipShowViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VipShowViewHolder vipShowViewHolder = (VipShowViewHolder) holder;
        if (type == 1) {
            vipShowViewHolder.itemVipTitle.setTextColor(Color.parseColor("#274A9C"));
        } else {
            vipShowViewHolder.itemVipTitle.setTextColor(Color.parseColor("#BF2626"));
        }
        // getImageUrl's value is passed straight to setImageResource, so it must be a drawable
        // resource ID.
        vipShowViewHolder.itemVipImg.setImageResource(list.get(position).getImageUrl());
        vipShowViewHolder.itemVipTitle.setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to loadData must be non-null.
        return list.size();
    }

    class VipShowViewHolder extends RecyclerView.ViewHolder {

        private final ImageView itemVipImg;
        private final TextView itemVipTitle;

        public VipShowViewHolder(@NonNull View itemView) {
            super(itemView);
            itemVipImg = itemView.findViewById(R.id.item_vip_img);
            itemVipTitle = itemView.findViewById(R.id.item_vip_title);

        }
    }
}

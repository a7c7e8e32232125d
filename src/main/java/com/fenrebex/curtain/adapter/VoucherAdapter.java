/*
 * Shows voucher images loaded with Glide from the image URL base joined to each entry's path, and
 * passes taps on to a listener. A tap sends the whole current list together with the tapped
 * position, not a single entry. loadList replaces the list by reference and rebinds every row.
 */
package com.fenrebex.curtain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.VoucherBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<VoucherBean.DataBean> list = new ArrayList<>();
    private OnVoucherClickListener listener;

    public VoucherAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnVoucherClickListener {
        void getData(List<VoucherBean.DataBean> list, int position);
    }

    public void loadList(List<VoucherBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_voucher, parent, false);
        return new VoucherViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VoucherViewHolder voucherViewHolder = (VoucherViewHolder) holder;

        // The base and the path are joined with no separator, and no placeholder or crop is
        // applied.
        Glide.with(mContext).load(Apiconfig.IMAGE_URL + list.get(position).getPath()).into(voucherViewHolder.voucher_img);

        voucherViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's own list object is passed, so any changes the receiver makes to it
                // appear here after the next rebind.
                listener.getData(list, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from loadList shows zero items.
        return list != null ? list.size() : 0;
    }

    public void setOnVoucherClickListener(OnVoucherClickListener listener) {
        this.listener = listener;
    }

    class VoucherViewHolder extends RecyclerView.ViewHolder {

        private final ImageView voucher_img;

        public VoucherViewHolder(@NonNull View itemView) {
            super(itemView);
            voucher_img = itemView.findViewById(R.id.voucher_img);
        }
    }
}

/*
 * Shows each wall-cloth room as a single-choice tag in a RecyclerView. Each row's look comes from
 * its bean's selected flag: a selected row gets the TextView's selected state and white text, any
 * other row gets black text. The host supplies the rows with loadList and registers an
 * OnWallClothClickListener. Tapping an unselected tag selects it, clears every other item, reports
 * onReadySelected and redraws all rows. Tapping the tag that is already selected only reports
 * onAlreadySelected. The flags live in the beans themselves, so the caller's list sees every
 * selection change.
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
import com.fenrebex.curtain.bean.WallClothBean;

import java.util.ArrayList;
import java.util.List;

public class WallClothSignAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Starts empty so the adapter shows zero rows before loadList is called; after that it refers
     * to the caller's own list.
     */
    private List<WallClothBean.WallClothRoomListBean> list = new ArrayList<>();
    private OnWallClothClickListener listener;

    public WallClothSignAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference instead of a copy and redraws every row; passing null
     * gives zero rows through getItemCount.
     */
    public void loadList(List<WallClothBean.WallClothRoomListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.sign_tv, viewGroup, false);
        return new WallClothSignViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only creates WallClothSignViewHolder.
        WallClothSignViewHolder signHolder = (WallClothSignViewHolder) viewHolder;

        // Both branches set the selected state and the colour because a recycled holder still
        // carries the look of the row it showed before.
        if (list.get(position).isSelected()) {
            signHolder.sign_tv.setSelected(true);
            signHolder.sign_tv.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            signHolder.sign_tv.setSelected(false);
            signHolder.sign_tv.setTextColor(Color.parseColor("#000000"));
        }

        signHolder.sign_tv.setText(list.get(position).getRoomName());
        signHolder.sign_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads position as it was at bind time; a tap on the current choice changes
                // nothing and only notifies.
                if (list.get(position).isSelected()) {
                    if (listener != null) {
                        listener.onAlreadySelected(signHolder.sign_tv.getText().toString(), position);
                    }
                } else {
                    list.get(position).setSelected(true);
                    // Clears every other flag, so at most one room stays selected; e.g. with three
                    // rooms and a tap on index 2, indices 0 and 1 become false.
                    for (int i = 0; i < list.size(); i++) {
                        if (i != position) {
                            list.get(i).setSelected(false);
                        }
                    }
                    if (listener != null) {
                        listener.onReadySelected(signHolder.sign_tv.getText().toString(), position);
                    }
                    // A full refresh is needed because the previously selected row, wherever it
                    // sits, must lose its highlight too.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class WallClothSignViewHolder extends RecyclerView.ViewHolder {
        private final TextView sign_tv;

        public WallClothSignViewHolder(@NonNull View itemView) {
            super(itemView);
            sign_tv = itemView.findViewById(R.id.sign_tv);
        }
    }

    /**
     * Optional; without a listener, clicks still change the selection but nobody is told.
     */
    public void setWallClothClickListener(OnWallClothClickListener listener) {
        this.listener = listener;
    }

    /**
     * onReadySelected gets the room name and index after the flags have changed; onAlreadySelected
     * gets them when nothing changed.
     */
    public interface OnWallClothClickListener {
        void onReadySelected(String label, int pos);

        void onAlreadySelected(String label, int pos);
    }
}

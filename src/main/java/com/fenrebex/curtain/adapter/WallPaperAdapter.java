/*
 * Shows each wallpaper room as a single-choice tag in a RecyclerView and keeps the selection in
 * each bean's selected flag. loadList installs the caller's list, and onBindViewHolder turns each
 * flag into the TextView's selected state with white text, or black text when the flag is off. A
 * tap on an unselected tag marks it selected, clears all other flags, calls onReadySelected and
 * redraws all rows. A tap on the selected tag only calls onAlreadySelected. The beans are shared
 * with the caller, so its list always holds the current choice.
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
import com.fenrebex.curtain.bean.WallPaperBean;

import java.util.ArrayList;
import java.util.List;

public class WallPaperAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Empty until loadList runs, so getItemCount returns 0 before then.
     */
    private List<WallPaperBean.WallpaperRoomListBean> list = new ArrayList<>();
    private OnWallPaperClickListener listener;

    public WallPaperAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the reference, not a copy, so the selection flags set on click are written into the
     * caller's beans.
     */
    public void loadList(List<WallPaperBean.WallpaperRoomListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.sign_tv, viewGroup, false);
        return new WallPaperSignViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Safe cast: onCreateViewHolder only ever returns WallPaperSignViewHolder.
        WallPaperSignViewHolder signHolder = (WallPaperSignViewHolder) viewHolder;

        // Sets both the state and the colour on every bind, because recycled holders would
        // otherwise keep the previous row's highlight.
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
                // A repeat tap on the selected room leaves all flags as they are.
                if (list.get(position).isSelected()) {
                    if (listener != null) {
                        listener.onAlreadySelected(signHolder.sign_tv.getText().toString(), position);
                    }
                } else {
                    list.get(position).setSelected(true);
                    // Leaves exactly one selected item; e.g. tapping index 0 of four clears
                    // indices 1 to 3.
                    for (int i = 0; i < list.size(); i++) {
                        if (i != position) {
                            list.get(i).setSelected(false);
                        }
                    }
                    // Label comes from the TextView, which holds getRoomName set just above.
                    if (listener != null) {
                        listener.onReadySelected(signHolder.sign_tv.getText().toString(), position);
                    }
                    // Redraws every row so the old selection, possibly off-screen, is repainted as
                    // unselected.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to loadList.
        return list != null ? list.size() : 0;
    }

    class WallPaperSignViewHolder extends RecyclerView.ViewHolder {
        private final TextView sign_tv;

        public WallPaperSignViewHolder(@NonNull View itemView) {
            super(itemView);
            sign_tv = itemView.findViewById(R.id.sign_tv);
        }
    }

    public void setWallPaperClickListener(OnWallPaperClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks carry the room name and its adapter index; only onReadySelected follows a
     * change of selection.
     */
    public interface OnWallPaperClickListener {
        void onReadySelected(String label, int pos);

        void onAlreadySelected(String label, int pos);
    }
}

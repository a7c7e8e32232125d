/*
 * Lists staff search results: each row shows a round avatar loaded with Glide from
 * Apiconfig.IMAGE_URL plus the stored path, a name, an ID line, and two switches for look and edit
 * permission. Switch changes are not stored here. They go straight to the single OnSwitchListener
 * the owner sets, and the edit callback also receives its Switch.
 */
package com.fenrebex.curtain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.SearchStaffBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SearchStaffAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Replaced wholesale by loadList and so may become null; getItemCount then reports 0.
     */
    private List<SearchStaffBean.DataBean> list = new ArrayList<>();

    public SearchStaffAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /*
     * 绑定数据
     * */
    public void loadList(List<SearchStaffBean.DataBean> list){
        // Keeps the caller's list object itself, so later changes the caller makes to it show on
        // the next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_staff,parent,false);
        return new SearchStaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Glide loads the avatar into this row's image with a circle crop, replacing whatever the
        // reused row showed.
        SearchStaffViewHolder vh = (SearchStaffViewHolder) holder;
        //绑定数据
        Glide.with(mContext).load(Apiconfig.IMAGE_URL + list.get(position).getHeadPortraitPath())
                .apply(new RequestOptions().circleCrop())
                .into(vh.searchStaffImg);

        // An empty name or id clears the text the recycled row showed.
        if (!TextUtils.isEmpty(list.get(position).getName())){
            vh.searchStaffName.setText(list.get(position).getName());
        } else {
            vh.searchStaffName.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getId())){
            vh.searchStaffId.setText("ID:" + list.get(position).getId());
        } else {
            vh.searchStaffId.setText("");
        }

        // Every bound row starts with both switches off. A recycled row's old listeners still
        // pass that on, so the owner's values match what the row shows.
        vh.searchEditPermissionSwitch.setChecked(false);
        vh.searchLookPermissionSwitch.setChecked(false);

        // The listener is replaced on every bind, and callbacks carry only the new state, not
        // which staff member it belongs to. searchListener must be set before any toggle, or the
        // toggle throws NullPointerException.
        vh.searchLookPermissionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                //设置监听接口,当开关被切换时执行相关操作
                searchListener.lookPermission(isChecked);
            }
        });

        // The edit callback also gets this row's switch so the owner can read or change it; the
        // look callback gets only the new state.
        vh.searchEditPermissionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                //设置监听接口,当开关被切换时执行相关操作
                searchListener.editPermission(isChecked, vh.searchEditPermissionSwitch);
            }
        });
    }

    /*
     * 设置item的数量
     * */
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * Holds the five views each row binds, found once when the row is inflated.
     */
    class SearchStaffViewHolder extends RecyclerView.ViewHolder{
        private ImageView searchStaffImg;
        private TextView searchStaffName;
        private TextView searchStaffId;
        private Switch searchLookPermissionSwitch;
        private Switch searchEditPermissionSwitch;

        public SearchStaffViewHolder(@NonNull View view) {
            super(view);
            searchStaffImg = view.findViewById(R.id.search_staff_img);
            searchStaffName = view.findViewById(R.id.search_staff_name);
            searchStaffId = view.findViewById(R.id.search_staff_id);
            searchLookPermissionSwitch = view.findViewById(R.id.search_look_permission_switch);
            searchEditPermissionSwitch = view.findViewById(R.id.search_edit_permission_switch);
        }
    }


    //搜索员工监听
    private OnSwitchListener searchListener;
    /**
     * Only one listener is kept; a later call replaces it for all rows, including ones already
     * bound.
     */
    public void setOnSwitchListener(OnSwitchListener listener){
        this.searchListener = listener;
    }
    /**
     * Both methods are called with the switch's new checked state, including the false passed on
     * when a reused row is reset during binding.
     */
    public interface OnSwitchListener{
        void lookPermission(boolean isLook);
        void editPermission(boolean isEdit, Switch searchEditPermissionSwitch);
    }


}

/*
 * Binds staff records to cards that show a circular avatar, text details, counts of new customers
 * and orders, two permission switches and a delete button. The avatar is loaded with Glide from
 * the image URL base joined to the record's portrait path, with a request listener that only logs
 * the outcome. Switch and delete taps are not acted on here: they go to the listeners set through
 * the two setters, together with the record's ID and current permission values. Every text field
 * falls back to an empty string, so recycled rows do not keep an earlier record's text.
 */
package com.fenrebex.curtain.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.StaffBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class StaffManagementAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Empty until loadData runs; getItemCount treats a null list as zero rows.
     */
    List<StaffBean.DataBean> data = new ArrayList<>();
    private OnPermissionClickListener listener;
    private OnDeleteStaffClickListener deleteListener;

    public StaffManagementAdapter(Context context) {
        mContext = context;
    }

    public void loadData(List<StaffBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_staff_management, parent, false);
        return new StaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StaffViewHolder staffViewHolder = (StaffViewHolder) holder;

        // Returning false from both callbacks lets Glide go on to put the image or the failure
        // result into the target itself. The listener only logs the model and whether it was the
        // first resource.
        RequestListener requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Log.d("TAG", "onException: " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Log.e("TAG", "model:" + model + " isFirstResource: " + isFirstResource);
                return false;
            }
        };
        // circleCrop crops the avatar to a circle. The URL is the plain concatenation of the base
        // and the stored path, with no separator added between them.
        Glide.with(mContext).load(Apiconfig.IMAGE_URL + data.get(position).getHeadPortraitPath())
                .apply(new RequestOptions().circleCrop())
                .listener(requestListener)
                .into(staffViewHolder.staff_head);
        // Each field is set on both branches because the holder may be recycled and would
        // otherwise still show another staff member's text.
        if (!TextUtils.isEmpty(data.get(position).getName())) {
            staffViewHolder.staff_name.setText(data.get(position).getName());
        } else {
            staffViewHolder.staff_name.setText("");
        }
        if (!TextUtils.isEmpty(data.get(position).getPosition())) {
            staffViewHolder.staff_position.setText(data.get(position).getPosition());
        } else {
            staffViewHolder.staff_position.setText("");
        }

        if (!TextUtils.isEmpty(data.get(position).getId())) {
            // The ID is shown with a prefix, e.g. an ID of 1024 is displayed as "ID:1024".
            staffViewHolder.staff_id.setText("ID:" + data.get(position).getId());
        } else {
            staffViewHolder.staff_id.setText("");
        }
        if (!TextUtils.isEmpty(data.get(position).getPhone())) {
            // The phone number gets a trailing middle dot, e.g. 5550100 is displayed as
            // "5550100·".
            staffViewHolder.staff_phone.setText(data.get(position).getPhone() + "·");
        } else {
            staffViewHolder.staff_phone.setText("");
        }
        if (!TextUtils.isEmpty(data.get(position).getCompanyName())) {
            staffViewHolder.staff_company_name.setText(data.get(position).getCompanyName());

        } else {
            staffViewHolder.staff_company_name.setText("");
        }
        // Both counts are printed as they are, labeled new customers and new orders; e.g. 3 and 5
        // give "新建客户:3 新建订单:5".
        staffViewHolder.staff_order_customer.setText("新建客户:" + data.get(position).getCustomerNum() + " 新建订单:" + data.get(position).getOrderNum());

        // Only 0 and 1 are mapped. Any other value leaves the switch in whatever checked state the
        // reused holder already had.
        switch (data.get(position).getHasViewPermission()) {
            case 0:
                staffViewHolder.look_permission_switch.setChecked(false);
                break;
            case 1:
                staffViewHolder.look_permission_switch.setChecked(true);
                break;
        }

        switch (data.get(position).getHasModifyPermission()) {
            case 0:
                staffViewHolder.edit_permission_switch.setChecked(false);
                break;
            case 1:
                staffViewHolder.edit_permission_switch.setChecked(true);
                break;
        }

        // For the view switch, the value sent as isOpen is the stored view permission and canLook
        // is always 0. The tapped Switch is handed over as well.
        staffViewHolder.look_permission_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.getData(1, data.get(position).getHasViewPermission(), 0, data.get(position).getId(), staffViewHolder.look_permission_switch);

            }
        });

        staffViewHolder.edit_permission_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For the edit switch, the value sent as isOpen is the stored edit permission, and
                // the current view permission goes along as canLook.
                listener.getData(2, data.get(position).getHasModifyPermission(), data.get(position).getHasViewPermission(), data.get(position).getId(), staffViewHolder.edit_permission_switch);
            }
        });

        staffViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is left entirely to the listener, which gets only the record's ID. The
                // adapter's list is not changed here.
                deleteListener.getData(data.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void setOnPermissionClickListener(OnPermissionClickListener listener) {
        this.listener = listener;
    }

    public void setOnDeleteStaffClickListener(OnDeleteStaffClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    class StaffViewHolder extends RecyclerView.ViewHolder {
        private final ImageView staff_head;
        private final TextView staff_name;
        private final TextView staff_id;
        private final TextView staff_position;
        private final TextView staff_phone;
        private final TextView staff_company_name;
        private final TextView staff_order_customer;
        private final Switch look_permission_switch;
        private final Switch edit_permission_switch;
        private final ImageView look_permission_img;
        private final ImageView edit_permission_img;
        private final Button delete;

        public StaffViewHolder(@NonNull View itemView) {
            super(itemView);
            staff_head = itemView.findViewById(R.id.staff_head);
            staff_name = itemView.findViewById(R.id.staff_name);
            staff_id = itemView.findViewById(R.id.staff_id);
            staff_position = itemView.findViewById(R.id.staff_position);
            staff_phone = itemView.findViewById(R.id.staff_phone);
            staff_company_name = itemView.findViewById(R.id.staff_company_name);
            staff_order_customer = itemView.findViewById(R.id.staff_order_customer);
            look_permission_switch = itemView.findViewById(R.id.look_permission_switch);
            edit_permission_switch = itemView.findViewById(R.id.edit_permission_switch);

            look_permission_img = itemView.findViewById(R.id.look_permission_img);
            edit_permission_img = itemView.findViewById(R.id.edit_permission_img);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * isOpen carries the permission value stored on the record at tap time, not the switch's new
     * checked state. canLook is filled only for the edit switch.
     */
    public interface OnPermissionClickListener {
        void getData(
                // 1 查看权限   2 编辑权限
                int type,
                int isOpen,
                int canLook,
                String id,
                Switch switchPic
        );
    }

    /**
     * Receives the ID of the staff record whose delete button was tapped.
     */
    public interface OnDeleteStaffClickListener {
        void getData(String id);
    }
}

/*
 * Shows company invitations in a RecyclerView. Each item_invite_notice row holds the inviter's
 * round avatar, name, ID and message, plus either agree/refuse buttons or a result label. loadData
 * replaces the list and redraws, and onBindViewHolder picks what the row shows from each
 * invitation's status. The agree and refuse buttons send the invitation id to one
 * OnInviteNoticeClickListener. The avatar is loaded with Glide from Apiconfig.IMAGE_URL joined
 * with the stored photo path.
 */
package com.fenrebex.curtain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.CompanyInviteBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class InviteNoticeAdapter extends RecyclerView.Adapter {
    Context mContext;
    private List<CompanyInviteBean.DataBean> list = new ArrayList<>();

    public InviteNoticeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the passed list reference; a null list yields zero rows.
     */
    public void loadData(List<CompanyInviteBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_notice, parent, false);
        return new InviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        InviteViewHolder vh = (InviteViewHolder) holder;
        if (!TextUtils.isEmpty(list.get(position).getUserPhotoPath())) {
            // The photo path is appended directly to Apiconfig.IMAGE_URL, so it is taken as
            // relative to that base, and circleCrop rounds the loaded image.
            Glide.with(mContext).load(Apiconfig.IMAGE_URL + list.get(position).getUserPhotoPath()).apply(new RequestOptions().circleCrop()).into(vh.inviteImg);
        }else {
            // Rows without a photo reset to the default head, so a recycled row does not keep the
            // last image, nor get it from a load still running.
            Glide.with(mContext).clear(vh.inviteImg);
            vh.inviteImg.setImageResource(R.drawable.default_head);
        }
        if (!TextUtils.isEmpty(list.get(position).getUserName())) {
            vh.inviteName.setText(list.get(position).getUserName());
        } else {
            vh.inviteName.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getUserId())) {
            // Prefixes the id with "ID:", so userId "1024" shows as ID:1024.
            vh.inviteId.setText("ID:" + list.get(position).getUserId());
        } else {
            vh.inviteId.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getContent())) {
            vh.inviteBody.setText(list.get(position).getContent());
        } else {
            vh.inviteBody.setText("");
        }
        // Status 0 means pending: the agree/refuse row is shown and the result label hidden.
        // Status 1 and 2 hide the buttons and show the already-agreed or already-refused text. Any
        // other value matches no case and changes nothing, so the row keeps the visibility and
        // text it showed last.
        switch (list.get(position).getStatus()){
            case 0:
                vh.inviteL.setVisibility(View.VISIBLE);
                vh.inviteResult.setVisibility(View.GONE);
                break;
            case 1:
                vh.inviteResult.setText(R.string.already_agree);
                vh.inviteL.setVisibility(View.GONE);
                vh.inviteResult.setVisibility(View.VISIBLE);
                break;
            case 2:
                vh.inviteResult.setText(R.string.already_refuse);
                vh.inviteL.setVisibility(View.GONE);
                vh.inviteResult.setVisibility(View.VISIBLE);
                break;
        }
        // noticeListener is called without a null check, so setOnInviteNoticeClickListener must be
        // called before a pending row's buttons are tapped. Both buttons report the id at the
        // bind-time position.
        vh.inviteAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeListener.onAgree(list.get(position).getId());
            }
        });
        vh.inviteRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeListener.onRefuse(list.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class InviteViewHolder extends RecyclerView.ViewHolder {

        private ImageView inviteImg;
        private TextView inviteName;
        private TextView inviteId;
        private TextView inviteBody;
        /**
         * Container for the agree and refuse buttons, shown or hidden as one unit by status.
         */
        private LinearLayout inviteL;
        private TextView inviteRefuse;
        private TextView inviteAgree;
        private TextView inviteResult;
        public InviteViewHolder(View itemView) {
            super(itemView);
            inviteImg = (ImageView) itemView.findViewById(R.id.invite_img);
            inviteName = (TextView) itemView.findViewById(R.id.invite_name);
            inviteId = (TextView) itemView.findViewById(R.id.invite_id);
            inviteBody = (TextView) itemView.findViewById(R.id.invite_body);
            inviteL = (LinearLayout) itemView.findViewById(R.id.invite_l);
            inviteRefuse = (TextView) itemView.findViewById(R.id.invite_refuse);
            inviteAgree = (TextView) itemView.findViewById(R.id.invite_agree);
            inviteResult = (TextView) itemView.findViewById(R.id.invite_result);
        }
    }
    /**
     * Receives the invitation id for the button pressed; onAgree and onRefuse are separate so the
     * receiver knows which button fired without a type code.
     */
    public interface OnInviteNoticeClickListener{
        void onAgree(String id);
        void onRefuse(String id);
    }
    private OnInviteNoticeClickListener noticeListener;

    public void setOnInviteNoticeClickListener(OnInviteNoticeClickListener noticeListener) {
        this.noticeListener = noticeListener;
    }
}

/*
 * Binds notices into cards with a converted creation time, a title, a body, an unread marker and a
 * toggle that expands or collapses the body. A collapsed body is limited to 3 lines. After layout,
 * a posted task stores the body's line count on the notice and shows the toggle only when that
 * count is above 3. The toggle switches max lines between 3 and the stored count through the
 * notice's isSee flag. Tapping either the toggle or the card marks an unread notice as read in the
 * list, hides its marker and reports its ID once; taps on notices already read send nothing.
 */
package com.fenrebex.curtain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.bean.NoticeBean;
import com.fenrebex.curtain.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SysNoticeAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<NoticeBean.DataBean> list = new ArrayList<>();

    public SysNoticeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void loadData(List<NoticeBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private OnReadClickListener readListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false);
        return new SysNoticeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SysNoticeViewHolder sysNoticeHolder = (SysNoticeViewHolder) holder;
        // A notice with no creation time hides the time view rather than leaving stale text. The
        // text shown is TimeUtils.timeChange's result for the stored value.
        if (!TextUtils.isEmpty(list.get(position).getGmtCreate())) {
            String time = TimeUtils.timeChange(list.get(position).getGmtCreate());
            sysNoticeHolder.sysNoticeTime.setText(time);
            sysNoticeHolder.sysNoticeTime.setVisibility(View.VISIBLE);
        } else {
            sysNoticeHolder.sysNoticeTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(list.get(position).getTitle())) {
            sysNoticeHolder.sysNoticeTitle.setText(list.get(position).getTitle());
        } else {
            sysNoticeHolder.sysNoticeTitle.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getContent())) {
            sysNoticeHolder.sysNoticeBody.setText(list.get(position).getContent());
        } else {
            sysNoticeHolder.sysNoticeBody.setText("");
        }
        // An isRead value of 0 shows the unread marker; any other value hides it.
        if (list.get(position).getIsRead() == 0) {
            sysNoticeHolder.sysNoticeRead.setVisibility(View.VISIBLE);
        } else {
            sysNoticeHolder.sysNoticeRead.setVisibility(View.GONE);
        }
        // The body and the toggle show the notice's own expanded state (isSee), not the one the
        // reused holder last had.
        sysNoticeHolder.sysNoticeSee.setText(list.get(position).isSee() ? R.string.hide_all : R.string.see_all);
        // An expanded row uses the line count stored by an earlier layout pass, and a collapsed
        // row shows 3 lines.
        sysNoticeHolder.sysNoticeBody.setMaxLines(list.get(position).isSee() ? list.get(position).getMaxLines() : 3);
        // post runs after the body has been laid out with the text just set, so getLineCount
        // refers to this notice. E.g. a count of 5 shows the divider and the toggle. A count of 2
        // hides the toggle and makes the divider INVISIBLE, which still keeps its space.
        sysNoticeHolder.sysNoticeBody.post(new Runnable() {
            @Override
            public void run() {
                list.get(position).setMaxLines(sysNoticeHolder.sysNoticeBody.getLineCount());
                if (sysNoticeHolder.sysNoticeBody.getLineCount() > 3) {
                    sysNoticeHolder.sysNoticeLine.setVisibility(View.VISIBLE);
                    sysNoticeHolder.sysNoticeSee.setVisibility(View.VISIBLE);
                } else {
                    sysNoticeHolder.sysNoticeLine.setVisibility(View.INVISIBLE);
                    sysNoticeHolder.sysNoticeSee.setVisibility(View.GONE);
                }
            }
        });

        sysNoticeHolder.sysNoticeSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle flips isSee and applies the matching label and max lines directly to
                // this holder, without rebinding the row.
                if (!list.get(position).isSee()) {
                    list.get(position).setSee(true);
                    sysNoticeHolder.sysNoticeSee.setText(R.string.hide_all);
                    sysNoticeHolder.sysNoticeBody.setMaxLines(list.get(position).getMaxLines());
                    sysNoticeHolder.sysNoticeBody.postInvalidate();
                } else {
                    list.get(position).setSee(false);
                    sysNoticeHolder.sysNoticeSee.setText(R.string.see_all);
                    sysNoticeHolder.sysNoticeBody.setMaxLines(3);
                    sysNoticeHolder.sysNoticeBody.postInvalidate();
                }
                // Expanding or collapsing also counts as reading. An unread notice is marked read
                // and reported; a read one returns here with nothing sent.
                if (list.get(position).getIsRead() == 1) {
                    return;
                }
                list.get(position).setIsRead(1);
                sysNoticeHolder.sysNoticeRead.setVisibility(View.GONE);
                readListener.onRead(list.get(position).getId());
            }
        });

        // Tapping anywhere on the card uses the same read-once rule as the toggle but leaves the
        // expanded state unchanged.
        sysNoticeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                1已读   0 未读
                if (list.get(position).getIsRead() == 1) {
                    return;
                }
                list.get(position).setIsRead(1);
                sysNoticeHolder.sysNoticeRead.setVisibility(View.GONE);
                readListener.onRead(list.get(position).getId());
            }
        });

    }

    public void setOnReadClickListener(OnReadClickListener listener) {
        this.readListener = listener;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class SysNoticeViewHolder extends RecyclerView.ViewHolder {

        private TextView sysNoticeTime;
        private ImageView sysNoticeRead;
        private TextView sysNoticeTitle;
        private TextView sysNoticeBody;
        private View sysNoticeLine;
        private TextView sysNoticeSee;

        public SysNoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            sysNoticeTime = itemView.findViewById(R.id.sys_notice_time);
            sysNoticeRead = itemView.findViewById(R.id.sys_notice_read);
            sysNoticeTitle = itemView.findViewById(R.id.sys_notice_title);
            sysNoticeBody = itemView.findViewById(R.id.sys_notice_body);
            sysNoticeLine = itemView.findViewById(R.id.sys_notice_line);
            sysNoticeSee = itemView.findViewById(R.id.sys_notice_see);

        }
    }

    /**
     * Receives the ID of a notice at the moment it changes from unread to read in this list.
     */
    public interface OnReadClickListener {
        void onRead(String id);
    }
}

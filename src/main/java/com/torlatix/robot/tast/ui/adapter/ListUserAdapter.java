/*
 * RecyclerView adapter over a list of messaging user infos. Each row shows the user's name and
 * sends clicks to one of three listener methods, chosen by which view was tapped. A single
 * listener per bind checks the clicked view's id, so the row itself and both text buttons share
 * it. setUserList swaps the list reference without notifying the RecyclerView, so callers must
 * call notifyDataSetChanged afterwards for the rows to refresh.
 */
package com.torlatix.robot.tast.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.torlatix.robot.tast.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 机器人列表: one row a robot, with its name, a video button and a message button.
 */
public class ListUserAdapter extends RecyclerView.Adapter<ListUserAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Starts empty so getItemCount is 0 before any list is set; setUserList must not receive null,
     * since getItemCount calls size().
     */
    private List<NimUserInfo> mUserList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View item, NimUserInfo nimUserInfo);

        void onVideoTalkClick(View item, NimUserInfo nimUserInfo);

        void onMessageTalkClick(View item, NimUserInfo nimUserInfo);
    }

    public ListUserAdapter(Context context) {
        mContext = context;
    }

    public void setUserList(List<NimUserInfo> userList) {
        // Keeps the caller's list itself, so later changes to that list show up at the next bind.
        mUserList = userList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the click listener acts on the user of this bind; a recycled holder
        // gets a new listener with the new user when it is bound again.
        final NimUserInfo user = mUserList.get(position);
        holder.tv_user_name.setText(user.getName());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored; the field is read at click time, so
                // a listener set later also works for rows already bound.
                if (mOnItemClickListener == null) {
                    return;
                }
                // Dispatch by the clicked view's id, e.g. tapping tv_video_talk calls
                // onVideoTalkClick; any other view, such as the row background, falls through to
                // onItemClick.
                if (v.getId() == R.id.tv_video_talk) {
                    mOnItemClickListener.onVideoTalkClick(v, user);
                } else if (v.getId() == R.id.tv_message_talk) {
                    mOnItemClickListener.onMessageTalkClick(v, user);
                } else {
                    mOnItemClickListener.onItemClick(v, user);
                }
            }
        };
        holder.itemView.setOnClickListener(listener);
        holder.tv_video_talk.setOnClickListener(listener);
        holder.tv_message_talk.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    /**
     * Caches the three TextViews of item_user_list so that binding skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_name;
        TextView tv_video_talk;
        TextView tv_message_talk;

        ViewHolder(View itemView) {
            super(itemView);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_video_talk = (TextView) itemView.findViewById(R.id.tv_video_talk);
            tv_message_talk = (TextView) itemView.findViewById(R.id.tv_message_talk);
        }
    }
}

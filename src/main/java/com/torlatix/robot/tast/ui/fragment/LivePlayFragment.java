/*
 * Paged list of live channels. initExtraData creates the backing list, initVariables requests page
 * 1, initViews shows the progress bar and loadData attaches a scroll listener that requests later
 * pages. Each successful response appends channels to liveList, which the adapter reads directly.
 * Tapping a row opens NEVideoPlayerActivity with a stream URL built from the channel's cid. The
 * visibility of live_pb is shared state: the request code hides it, and the scroll listener treats
 * a visible bar as a request still pending.
 */
package com.torlatix.robot.tast.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cutecomm.cchelper.sdk.utils.ToastUtils;
import com.google.gson.Gson;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.httpbean.LiveBackBean;
import com.torlatix.robot.tast.httpbean.LiveGetListBean;
import com.torlatix.robot.tast.httpbean.callback.LiveListResponse;
import com.torlatix.robot.tast.live.activity.NEVideoPlayerActivity;
import com.torlatix.robot.tast.okhttp.OkHttpUtils;
import com.torlatix.robot.tast.ui.base.BaseFragment;
import com.torlatix.robot.tast.utils.RobotLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class LivePlayFragment extends BaseFragment {

    @Bind(R.id.live_pb)
    public ProgressBar live_pb;
    @Bind(R.id.live_lv)
    public ListView live_lv;
    @Bind(R.id.tv_live)
    public TextView tv_live;
    private String type = "LivePlayFragment";
    /**
     * Grows across pages. Appending to it and then calling notifyDataSetChanged is how rows are
     * refreshed.
     */
    private List<LiveBackBean.BeanList> liveList;
    /**
     * Stays null until the first page that has items.
     */
    private LiveAdapter liveAdapter;
    /**
     * A page number starting at 1. It goes up by one each time the list is scrolled to the end,
     * and back to the page before when a request fails.
     */
    private int index = 1;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void initExtraData() {
        liveList = new ArrayList<>();
    }

    @Override
    protected void initVariables() {
        getLiveList(index);
    }

    /**
     * Posts a JSON body with the page number from the index field and sort 1 to the channellist
     * endpoint on the host from OkHttpUtils.server(). mindex is used only to roll the page back on
     * error.
     */
    private void getLiveList(final int mindex) {
        String url = "http://" + OkHttpUtils.server() + "/torlatix-app/torlatix/netease/channellist";
        LiveGetListBean liveGetListBean = new LiveGetListBean();
        liveGetListBean.setPnum(index);
        liveGetListBean.setSort(1);
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(liveGetListBean))
                .build()
                .execute(new LiveListResponse() {
                    @Override
                    public void onResponse(LiveBackBean response, int id) {
                        RobotLog.log_String(type, new Gson().toJson(response));
                        // Hiding the bar on every response lets the scroll listener load again.
                        live_pb.setVisibility(View.GONE);
                        // A code other than 200 leaves the list and the views unchanged.
                        if (response.getCode() == 200) {
                            LiveBackBean.Ret ret = response.getRet();
                            List<LiveBackBean.BeanList> list = ret.getList();
                            // An empty page ends paging by removing the scroll listener; an empty first
                            // page shows the empty text.
                            if (list.size() == 0) {
                                live_lv.setOnScrollListener(null);
                                tv_live.setVisibility(liveList.size() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                // only channels with status 1 are shown
                                for (LiveBackBean.BeanList bean : list) {
                                    if (bean.getStatus() == 1) {
                                        liveList.add(bean);
                                    }
                                }
                                // A page can have items and still add nothing when none has status
                                // 1. If the list is then still empty, the empty text is shown
                                // instead of the list.
                                if (liveList.size() == 0) {
                                    live_lv.setVisibility(View.GONE);
                                    tv_live.setVisibility(View.VISIBLE);
                                } else {
                                    live_lv.setVisibility(View.VISIBLE);
                                    tv_live.setVisibility(View.GONE);
                                }

                                // The adapter is created and attached only once; later pages reuse
                                // it.
                                if (liveAdapter == null) {
                                    liveAdapter = new LiveAdapter();
                                    live_lv.setAdapter(liveAdapter);
                                }
                                liveAdapter.notifyDataSetChanged();
                                // a short page means there is nothing more to load
                                if (list.size() < 10) {
                                    live_lv.setOnScrollListener(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rollback: if page 3 fails, index becomes 2, so the next scroll to the
                        // end asks for page 3 again.
                        index = mindex - 1;
                        live_pb.setVisibility(View.GONE);
                        ToastUtils.showToast(getActivity(), e.toString());
                    }
                });

    }

    @Override
    protected void initViews() {
        // The bar is visible during the first request, which also blocks scroll loading until that
        // request answers.
        live_pb.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        // The next page loads only when scrolling stops with the last row visible and no request
        // is pending (the progress bar shows while one is). E.g. with 10 rows, last visible
        // position 9 equals count - 1.
        live_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && live_pb.getVisibility() != View.VISIBLE) {
                        // The page number goes up before the request is sent, so getLiveList sends
                        // the new page.
                        index = index + 1;
                        live_pb.setVisibility(View.VISIBLE);
                        getLiveList(index);
                    }
                    RobotLog.log_String(type, "index:" + index);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Rows map one-to-one onto liveList, and each item id is the row position.
     */
    private class LiveAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return liveList.size();
        }

        @Override
        public Object getItem(int position) {
            return liveList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when no recycled view is given. The holder is stored in the
            // view's tag so that reuse skips the findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_live, null);
                holder.start_live = (RelativeLayout) convertView.findViewById(R.id.start_live);
                holder.tv_isshow_live = (TextView) convertView.findViewById(R.id.tv_isshow_live);
                holder.tv_live_title = (TextView) convertView.findViewById(R.id.tv_live_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final LiveBackBean.BeanList beanList = liveList.get(position);

            beanList.getStatus();
            // Every row gets the same label and is enabled; only the title and the click target
            // differ per channel.
            holder.tv_isshow_live.setText("观看直播");
            holder.start_live.setEnabled(true);

            // The listener is replaced on each bind so a recycled row opens its current channel,
            // not the one it showed before.
            holder.start_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stream URL ends with the channel cid. The player receives it as
                    // videoPath, together with the livestream media type and software decoding.
                    String url = "rtmp://ve2670c47.live.126.net/live/" + beanList.getCid();
                    RobotLog.log_String(type, url);
                    Intent intent = new Intent(getActivity(), NEVideoPlayerActivity.class);
                    intent.putExtra("media_type", "livestream");
                    intent.putExtra("decode_type", "software");
                    intent.putExtra("videoPath", url);
                    startActivity(intent);
                }
            });
            holder.tv_live_title.setText(beanList.getName());
            return convertView;
        }

        private class ViewHolder {
            RelativeLayout start_live;
            TextView tv_isshow_live;
            TextView tv_live_title;
        }
    }
}

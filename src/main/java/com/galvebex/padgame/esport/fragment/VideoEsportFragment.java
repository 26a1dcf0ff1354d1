/*
 * Shows esport videos in a swipe-to-refresh list, each row a JZVD player with a Glide-loaded
 * poster. The view model reads the list from assets into an observable field; the first result is
 * picked up when the adapter is built, and later fetches reach the adapter through the property
 * callback, which also stops the refresh spinner. Players are released when the fragment pauses or
 * pauseAllVideo is called, and Jzvd.backPress runs whenever the fragment is hidden or shown.
 */
package com.galvebex.padgame.esport.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.wms.adapter.CommonViewHolder;
import com.wms.adapter.recyclerview.CommonAdapter;
import com.galvebex.padgame.R;
import com.galvebex.padgame.esport.bean.VideoBean;
import com.galvebex.padgame.utils.LoggerUtil;

/**
 * 电竞视频 模块片段
 */
public class VideoEsportFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    private VideoEsportViewModel mViewModel;
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CommonAdapter<VideoBean> adapter;
    /**
     * Delays refresh fetches on the main looper, so they run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so onDestroyView can unregister this exact callback instance.
     */
    private Observable.OnPropertyChangedCallback videoListCallback;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_esport_fragment, container, false);
        mViewModel = ViewModelProviders.of(this).get(VideoEsportViewModel.class);

        // Must come before initView: this first fetch sets the list before any callback exists, so
        // the adapter gets it only by reading the field at construction.
        initData();
        initView();

        // Only fetches after this point, from refresh, notify this callback.
        mViewModel.videoList.addOnPropertyChangedCallback(videoListCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                LoggerUtil.d("video size:", ""+mViewModel.videoList.get().size());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                adapter.setDatas(mViewModel.videoList.get());
                adapter.notifyDataSetChanged();

            }
        });

        return view;
    }

    private void initData(){
        mViewModel.fetchVideoList();
    }

    /**
     * Public entry that releases every JZVD player, as onPause does.
     */
    public void pauseAllVideo(){
        Jzvd.releaseAllVideos();

    }

    private void initView(){
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        //title
        TextView title = view.findViewById(R.id.id_top_navigation).findViewById(R.id.title);
        title.setText(getString(R.string.string_video));

        adapter = new CommonAdapter<VideoBean>(getContext(), mViewModel.videoList.get(),R.layout.item_video_layout) {
            @Override
            public void convert(CommonViewHolder holder, VideoBean data) {
                JzvdStd jzvdStd = holder.getView(R.id.jz_video);
                // Each bind re-runs setUp with the row's path and title, so a recycled player is
                // pointed at the current item's video.
                jzvdStd.setUp(data.getVideoPath(), data.getTitle());
                // The poster goes into the player's own poster view, cropped to fill it.
                Glide.with(getActivity()).load(data.getCoverImg()).centerCrop().into(jzvdStd.posterImageView);
            }
        };
        RecyclerView rv = view.findViewById(R.id.idVideoList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs for both hiding and showing, since hidden is not checked.
        Jzvd.backPress();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model outlives this view; drop its callback so a new view does not add a second.
        mViewModel.videoList.removeOnPropertyChangedCallback(videoListCallback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Waits 500 ms, then refetches; if that fetch fails the list is not set, so the callback
        // does not run.
        mHandler.postDelayed(() -> mViewModel.fetchVideoList(),500L);

    }
}

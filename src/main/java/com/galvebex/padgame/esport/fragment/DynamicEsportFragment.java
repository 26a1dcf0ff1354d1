/*
 * Lists news items in a swipe-to-refresh RecyclerView: all items, or only collected ones when the
 * collect flag is set. Data flows one way: the fragment asks the view model to fetch, the view
 * model sets its observable list, and the callback registered in onCreateView hands that list to
 * the adapter and stops the refresh spinner. Like and collect taps toggle the matching database
 * row by title, save it and fetch again, so the list redraws from stored state. Row taps open the
 * detail screen with the item's title and detail text.
 */
package com.galvebex.padgame.esport.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.wms.adapter.CommonViewHolder;
import com.wms.adapter.recyclerview.CommonAdapter;
import com.galvebex.padgame.R;
import com.galvebex.padgame.esport.activity.DynamicDetailActivity;
import com.galvebex.padgame.esport.bean.DynamicBean;

import org.litepal.LitePal;

/**
 * 电竞动态 模块
 */
public class DynamicEsportFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Read by initView and passed to every fetch, so it must be set through setFromCollect before
     * the view is created.
     */
    private boolean isFromCollect=false;
    private View view;
    private DynamicEsportViewModel mViewModel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CommonAdapter<DynamicBean> adapter;
    /**
     * Delays refresh fetches on the main looper, so each fetch, including its database and asset
     * reads, runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so onDestroyView can unregister this exact callback instance.
     */
    private Observable.OnPropertyChangedCallback listCallback;


    public void setFromCollect(boolean isFromCollect){
        this.isFromCollect = isFromCollect;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dynamic_esport_fragment, container, false);
        // Scoped to this fragment, so the view model and its list outlive a re-created view.
        mViewModel = ViewModelProviders.of(this).get(DynamicEsportViewModel.class);
        initView();
        // Registered after initView, since the callback uses swipeRefreshLayout and adapter, and
        // before the first fetch, which sets the list on this same thread and so notifies the
        // callback at once.
        mViewModel.list.addOnPropertyChangedCallback(listCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                adapter.setDatas(mViewModel.list.get());
                adapter.notifyDataSetChanged();
            }
        });
        mViewModel.fetchDynamicJson(isFromCollect);
        return view;
    }

    private void initView(){
        TextView title = view.findViewById(R.id.id_top_navigation).findViewById(R.id.title);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // In collect mode the top bar is hidden, though its title is still set below.
        if (isFromCollect){
            view.findViewById(R.id.id_top_navigation).setVisibility(View.GONE);
        }
        title.setText("资讯");
        // Starts from whatever the view model holds, which is null on a fresh view model; the
        // callback later swaps in the fetched list through setDatas.
        adapter = new CommonAdapter<DynamicBean>(getContext(), mViewModel.list.get(), R.layout.item_dynamic_layout) {
            @Override
            public void convert(CommonViewHolder holder, DynamicBean bean) {
                // Glide 图展示
                Glide.with(getActivity()).load(bean.getImage()).centerCrop().into((ImageView) holder.getView(R.id.idImage));
                holder.setText(R.id.txtTitle,bean.getTitle())
                        .setText(R.id.txtContent,bean.getContent());

                //点赞图标、 收藏图标
                ImageView imgZan = holder.getView(R.id.idZan);
                ImageView imgCollect = holder.getView(R.id.idCollect);
                // Icons mirror the stored flags of the bound item.
                imgZan.setImageResource(bean.isZan()? R.drawable.zan_select : R.drawable.zan_default);
                imgCollect.setImageResource(bean.isCollected()?  R.drawable.collected: R.drawable.not_collect);

                //点赞、收藏
                imgZan.setOnClickListener(v -> {
                    // The icon flips at once for feedback; the refetch below then rebinds the row
                    // from the database.
                    if (bean.isZan()) {
                        imgZan.setImageResource(R.drawable.zan_default);
                    }else {
                        imgZan.setImageResource(R.drawable.zan_select);
                    }
                    // The stored row is found by title, so titles act as the key; with duplicate
                    // titles only the first match is changed, and it gets the opposite of the
                    // bound item's flag.
                    DynamicBean dynamicBean = LitePal.where("title=?", bean.getTitle()).findFirst(DynamicBean.class);
                    dynamicBean.setZan(bean.isZan() ? false : true);
                    dynamicBean.save();
                    //刷新页面
                    mViewModel.fetchDynamicJson(isFromCollect);
                });
                // Same toggle for the collected flag; in collect mode an item just uncollected
                // drops out of the list on the refetch.
                holder.getView(R.id.idCollect).setOnClickListener(v -> {
                    if (bean.isCollected()) {
                        imgCollect.setImageResource(R.drawable.not_collect);
                    }else {
                        imgCollect.setImageResource(R.drawable.collected);
                    }
                    DynamicBean dynamicBean = LitePal.where("title=?", bean.getTitle()).findFirst(DynamicBean.class);
                    dynamicBean.setCollected( bean.isCollected()? false : true);
                    dynamicBean.save();
                    //刷新页面
                    mViewModel.fetchDynamicJson(isFromCollect);
                });

                //列表的点击
                holder.getConvertView().setOnClickListener(v -> {
                    // Only title and detail text are passed, under the keys the detail screen
                    // reads.
                    Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                    intent.putExtra("detail", bean.getDetail())
                            .putExtra("title",bean.getTitle());
                    startActivity(intent);
                });
            }
        };
        RecyclerView rv = view.findViewById(R.id.idDynamicList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model outlives this view; drop its callback so a new view does not add a second.
        mViewModel.list.removeOnPropertyChangedCallback(listCallback);
    }

    @Override
    public void onRefresh() {
        // The list callback turns the spinner off once the delayed fetch sets the list.
        swipeRefreshLayout.setRefreshing(true);
        // Waits 1000 ms before fetching again with the current mode.
        mHandler.postDelayed(() -> mViewModel.fetchDynamicJson(isFromCollect),1000L);
    }
}

/*
 * Hosts three tabs (video, news and the user's page) on a bottom navigation bar and swaps their
 * fragments in one container. Each fragment is created once and kept. switchFragment hides the
 * current fragment and then shows or adds the target, so each tab keeps its state, and
 * mCurrentFragment records which fragment is visible. Leaving for tab 1 or tab 2 pauses video
 * playback first. A receiver for the close-system-dialogs broadcast finishes the activity one
 * second later unless onResume runs in between, using isNewEnter as the shared flag.
 */
package com.galvebex.padgame.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.galvebex.padgame.R;
import com.galvebex.padgame.databinding.ActivityMainBinding;
import com.galvebex.padgame.esport.fragment.DynamicEsportFragment;
import com.galvebex.padgame.esport.fragment.VideoEsportFragment;
import com.galvebex.padgame.ui.fragment.MineFragment;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    private BottomNavigationBar bottomNavigationBar;

    private Fragment videoEsportFragment;//视频Fragment

    private Fragment dynamicEsportFragment;//资讯Fragment

    private Fragment mineFragment;//我的Fragment

    private Fragment mCurrentFragment;//当前Fragment

    private HomeKeyEventBroadCastReceiver receiver;

    /**
     * onResume sets this and the receiver clears it; the delayed check reads it on the main thread
     * to decide whether to finish.
     */
    private boolean isNewEnter = false;

    @Override
    protected void init() {
        super.init();
        receiver = new HomeKeyEventBroadCastReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is also broadcast on a Home key press; the receiver is
        // unregistered in onDestroy.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the activity as back in front, so a finish still pending from the receiver is
        // skipped.
        isNewEnter = true;
    }

    @Override
    protected void initView() {
        super.initView();
        videoEsportFragment = new VideoEsportFragment();
        dynamicEsportFragment = new DynamicEsportFragment();
        mineFragment = MineFragment.newInstance();
        mCurrentFragment = videoEsportFragment;

        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.video, "视频").setActiveColorResource(R.color.color_black))
                .addItem(new BottomNavigationItem(R.drawable.toutiao, "资讯").setActiveColorResource(R.color.color_black))
                .addItem(new BottomNavigationItem(R.drawable.mainnav_me_nor, "我的").setActiveColorResource(R.color.color_black))
                .initialise();
        bottomNavigationBar.selectTab(0);
        // Current and target are the same fragment here, so switchFragment only adds the video
        // fragment.
        switchFragment(mCurrentFragment);
    }

    @Override
    protected void setListener() {
        super.setListener();
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override//点击监听
            public void onTabSelected(int position) {
                switch (position) {
                    case 0:
                        // A fragment is rebuilt only if its field is empty; initView fills all
                        // three, so the existing instance is normally reused.
                        if (videoEsportFragment == null) {
                            videoEsportFragment = new VideoEsportFragment();
                        }
                        switchFragment(videoEsportFragment);
                        break;
                    case 1:
                        if (dynamicEsportFragment == null) {
                            dynamicEsportFragment = new DynamicEsportFragment();
                        }
                        ((VideoEsportFragment) videoEsportFragment).pauseAllVideo();
                        switchFragment(dynamicEsportFragment);
                        break;
                    case 2:
                        if (mineFragment == null) {
                            mineFragment = MineFragment.newInstance();
                        }
                        ((VideoEsportFragment) videoEsportFragment).pauseAllVideo();
                        switchFragment(mineFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    //fragment切换
    private void switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A different target that is already added is shown and the current one hidden; a
        // different, new target is added after the current one is hidden. The same fragment is
        // added only if it is not yet attached, as on the first call. Reselecting an added tab
        // commits nothing.
        if (mCurrentFragment != targetFragment) {
            if (targetFragment.isAdded()) {
                transaction.hide(mCurrentFragment).show(targetFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(mCurrentFragment).add(R.id.id_container, targetFragment).commitAllowingStateLoss();
            }
        } else {
            if (!targetFragment.isAdded()) {
                transaction.add(R.id.id_container, targetFragment).commitAllowingStateLoss();
            }
        }
        mCurrentFragment = targetFragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            isNewEnter = false;
            // If onResume has not set isNewEnter again within the one-second delay, the activity
            // finishes.
            new Handler(getMainLooper()).postDelayed(() -> {
                if (!isNewEnter) {
                    finish();
                }
            }, 1000);
        }

    }

}

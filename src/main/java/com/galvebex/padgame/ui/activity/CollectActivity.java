/*
 * Shows DynamicEsportFragment in this screen's container, flagged as opened from favorites, under
 * the title 收藏.
 */
package com.galvebex.padgame.ui.activity;

import androidx.fragment.app.FragmentTransaction;

import com.galvebex.padgame.R;
import com.galvebex.padgame.databinding.ActivityCollectBinding;
import com.galvebex.padgame.esport.fragment.DynamicEsportFragment;

public class CollectActivity extends BaseActivity<ActivityCollectBinding> {

    @Override
    protected void initView() {
        super.initView();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        DynamicEsportFragment fragment = new DynamicEsportFragment();
        fragment.setFromCollect(true);
        fragmentTransaction.add(R.id.idContainer, fragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state is
        // saved, at the cost of that add not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_collect;
    }

    @Override
    public String getTopCenterText() {
        return "收藏";
    }

}

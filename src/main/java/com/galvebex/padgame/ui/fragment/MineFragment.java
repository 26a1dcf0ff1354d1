/*
 * Profile tab. On creation it reads the first stored UserInfo into the name label and wires three
 * links, two of which only start activities. The name editor is started for a result.
 * onActivityResult writes the returned name into the first UserInfo row, creating the row when
 * none exists, and then refreshes the same label kept from onCreateView, so a single profile row
 * is kept.
 */
package com.galvebex.padgame.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvebex.padgame.R;
import com.galvebex.padgame.bean.UserInfo;
import com.galvebex.padgame.ui.activity.CollectActivity;
import com.galvebex.padgame.ui.activity.NameEditActivity;
import com.galvebex.padgame.ui.activity.PrivacyActivity;

import org.litepal.LitePal;

/**
 * 我的 tab: shows the stored name and opens the name editor, the collected list and the privacy
 * page. A name returned by the editor is stored here.
 */
public class MineFragment extends Fragment {

    /**
     * Request code that ties the editor's result back to onActivityResult; results with any other
     * code are ignored.
     */
    private static final int REQUEST_NAME = 1;

    private TextView txtName;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        txtName = view.findViewById(R.id.txtName);
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        // With no stored profile, the label keeps whatever text the layout gives it.
        if (userInfo != null) {
            txtName.setText(userInfo.getName());
        }
        view.findViewById(R.id.txtEditName).setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), NameEditActivity.class), REQUEST_NAME));
        view.findViewById(R.id.txtCollect).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), CollectActivity.class)));
        view.findViewById(R.id.txtPrivacy).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), PrivacyActivity.class)));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NAME && resultCode == Activity.RESULT_OK) {
            UserInfo userInfo = LitePal.findFirst(UserInfo.class);
            // On the first save this creates the profile row; later saves update that row in
            // place, which MineTest checks by counting one row.
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
            userInfo.setName(data.getStringExtra("name"));
            userInfo.save();
            txtName.setText(userInfo.getName());
        }
    }
}

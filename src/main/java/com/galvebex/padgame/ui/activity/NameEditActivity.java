/*
 * Lets the user edit a name. The field is prefilled from the first stored UserInfo row, and saving
 * returns the trimmed name to the caller under the key "name" with RESULT_OK, without writing it
 * to the database.
 */
package com.galvebex.padgame.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galvebex.padgame.R;
import com.galvebex.padgame.bean.UserInfo;
import com.galvebex.padgame.databinding.ActivityNameEditBinding;
import com.galvebex.padgame.utils.BlackToast;

import org.litepal.LitePal;

public class NameEditActivity extends BaseActivity<ActivityNameEditBinding> {

    @Override
    protected void initView() {
        super.initView();
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            binding.idName.setText(userInfo.getName());
        }

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimming first means an entry of only spaces counts as empty, is rejected with a toast,
        // and leaves the screen open.
        String name = binding.idName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            BlackToast.show("姓名不能为空.");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_name_edit;
    }

    @Override
    public String getTopCenterText() {
        return "编辑";
    }

}

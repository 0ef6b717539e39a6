/*
 * Shows the download settings screen: the header and the storage path come from data-binding
 * variables, and two checkboxes mirror stored preferences through CommonUtil. Each box is first
 * set from its stored value. It then gets a listener that writes every later toggle straight back,
 * so the screen keeps no state of its own beyond the views.
 */
package com.raldabex.module.my;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.util.CommonUtil;

public class DownLoadSettingActivity extends BaseActivity {

    private ViewDataBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.download_setting_act_view, null, false);

        // binding variable ids: 38 back icon, 75 title, 56 download path
        binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
        binding.setVariable(75, "下载设置");
        binding.setVariable(56, AppPaths.dataDir);

        setContentView(binding.getRoot());

        CheckBox cb1 = (CheckBox) findViewById(R.id.download_setting_wifi_cb);
        boolean data = CommonUtil.isWifiOnly(DownLoadSettingActivity.this);
        if (data) {
            cb1.setChecked(true);
        } else {
            cb1.setChecked(false);
        }

        CheckBox cb2 = (CheckBox) findViewById(R.id.download_setting_delete_cb);
        boolean data2 = CommonUtil.isDeleteDown(DownLoadSettingActivity.this);
        if (data2) {
            cb2.setChecked(true);
        } else {
            cb2.setChecked(false);
        }

        // Listeners are attached only after both boxes are set, so the setChecked calls above fire
        // no callback and never rewrite the stored values.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                CommonUtil.setWifiOnly(DownLoadSettingActivity.this, b);
            }
        });

        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                CommonUtil.setDeleteDown(DownLoadSettingActivity.this, b);
            }
        });
    }
}

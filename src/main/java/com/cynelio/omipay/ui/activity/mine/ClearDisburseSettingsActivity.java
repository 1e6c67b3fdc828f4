/*
 * Lets the user pick one of two account labels and stores the choice in preferences under Account.
 * initData shows the labels as radio rows. Until the user taps a row, each row is checked against
 * the stored value, which defaults to the first label; after a tap, rows are checked against the
 * tapped one. The toolbar save action writes the current choice, opens MainActivity and closes
 * this screen, and a separate button tries to launch another installed app by its package name.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 划账设置
 */

public class ClearDisburseSettingsActivity extends BaseActivity {


    @BindView(R.id.lv_clear_disburse_settings)
    ListView lvClearDisburseSettings;
    private CommonAdapter<String> commonAdapter;
    private List<String> list;
    /**
     * The choice to be saved; it is filled from preferences while rows are drawn, then replaced by
     * a tap.
     */
    private String account = "";
    /**
     * Once the user taps, rows stop following the stored value and follow account instead.
     */
    private boolean isSelectAccount = false;

    @Override
    public void initUI() {
        setTitle("划账设置");
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        setRightTextview(getString(R.string.save_language), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(ClearDisburseSettingsActivity.this, "Account", account);
                StartActivity(MainActivity.class);
                finish();
            }
        });

    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        list.add("外部账户");
        list.add("OMIPAY日常账户");

        commonAdapter = new CommonAdapter<String>(ClearDisburseSettingsActivity.this, list, R.layout.item_language) {
            @Override
            public void convertPosition(ViewHolder holder, String data, int position) {
                holder.setText(R.id.tv_item_language_name, data);
                RadioButton rb = (RadioButton) holder.getView(R.id.rb_item_language);
                if (isSelectAccount) {//用户已经选择了类型
                    if (account.equals(data)) {
                        rb.setChecked(true);
                    } else {
                        rb.setChecked(false);
                    }
                } else {
                    // The stored value defaults to the first label, and the matching row also
                    // copies it into account, so saving without a tap keeps the stored choice.
                    String spAccount = (String) SPUtils.get(ClearDisburseSettingsActivity.this, "Account", "外部账户");
                    if (data.equals(spAccount)) {
                        rb.setChecked(true);
                        account = spAccount;
                    } else {
                        rb.setChecked(false);
                    }
                }
            }
        };
        lvClearDisburseSettings.setAdapter(commonAdapter);
        lvClearDisburseSettings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RadioButton rb = view.findViewById(R.id.rb_item_language);
                // The tapped row is checked at once, and notifyDataSetChanged then redraws every
                // row so the other one is unchecked.
                rb.setChecked(true);
                isSelectAccount = true;
                account = list.get(position);
                commonAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clear_disburse_settings;
    }

    @OnClick(R.id.ll_start_omiwallex)
    public void onViewClicked() {
        try {
            // Any exception from finding or starting the other app, such as when it is not
            // installed, ends in the toast below.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.cynelio.omiwallex");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(ClearDisburseSettingsActivity.this, "没有安装", Toast.LENGTH_LONG).show();
        }
    }
}

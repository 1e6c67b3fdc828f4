/*
 * Shows the help and support screen with a titled toolbar and a white status bar, binding its list
 * view from the layout returned by getLayoutId.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SuppotActivity extends BaseActivity {


    @BindView(R.id.lv_support)
    ListView lvSupport;
    private CommonAdapter<String> commonAdapter;
    private List<String> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills lvSupport from the activity's view tree, so the layout must already be set when
        // this runs.
        ButterKnife.bind(this);     //绑定初始化Activity
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suppot;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.title_help_and_support));
        SetStatusBarColor(R.color.white);
        hideLoadingView();

    }

}

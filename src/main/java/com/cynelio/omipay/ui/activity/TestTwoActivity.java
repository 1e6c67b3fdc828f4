/*
 * A BaseActivity screen that supplies activity_test_two as its layout, binds ButterKnife after
 * super.onCreate and implements the BottomNavigationBar tab listener; initUI, initData and all
 * three tab callbacks are empty.
 */
package com.cynelio.omipay.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import java.util.ArrayList;

public class TestTwoActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_two;
    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}

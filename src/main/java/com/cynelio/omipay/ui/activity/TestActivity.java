/*
 * An activity that inflates its layout and binds the root LinearLayout with ButterKnife, doing
 * nothing else.
 */
package com.cynelio.omipay.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;

/**
 * Test screen: shows its layout's root and nothing else.
 */
public class TestActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife.bind in onCreate but not used afterwards.
     */
    @BindView(R.id.ll_rootLayout)
    LinearLayout llRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }
}

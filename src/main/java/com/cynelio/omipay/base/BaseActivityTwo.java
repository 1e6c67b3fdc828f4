package com.cynelio.omipay.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base screen for form steps: a collapsing header with a large title (initToolbar) and an
 * optional second line, which shrinks into the pinned toolbar (back arrow, right text button) as
 * the content scrolls; a line under the header; the subclass layout from getLayoutId(); and an
 * optional full-width bottom button (btn_base). A loading spinner sits over the content. Views
 * are bound before initUI and initData run, and loadData runs about 300 ms later.
 */
public abstract class BaseActivityTwo extends AppCompatActivity implements BaseView {

    public String TAG;

    /**
     * The bottom button; setBottomButton shows it.
     */
    protected Button btn_base;

    /**
     * The line under the header; screens use it as a popup anchor.
     */
    protected View v_base_line;

    private CollapsingToolbarLayout ctl_base_two;
    private TextView tv_base_two_second_title, tv_base_two_right;
    private ProgressBar pb_base_two_loading;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        setContentView(R.layout.activity_base_two);
        ctl_base_two = findViewById(R.id.ctl_base_two);
        Toolbar toolbar = findViewById(R.id.toolbar_base_two);
        tv_base_two_second_title = findViewById(R.id.tv_base_two_second_title);
        tv_base_two_right = findViewById(R.id.tv_base_two_right);
        pb_base_two_loading = findViewById(R.id.pb_base_two_loading);
        btn_base = findViewById(R.id.btn_base);
        v_base_line = findViewById(R.id.v_base_line_two);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FrameLayout fl_base_two_content = findViewById(R.id.fl_base_two_content);
        fl_base_two_content.addView(getLayoutInflater().inflate(getLayoutId(), fl_base_two_content, false));
        ButterKnife.bind(this);
        initUI();
        initData();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    loadData();
                }
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Does nothing by default; override for work that should wait until the screen is up.
     */
    protected void loadData() {
    }

    /**
     * Sets the header's title, large and left-aligned while expanded, bold in the toolbar once
     * collapsed.
     */
    public void initToolbar(String title) {
        ctl_base_two.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        ctl_base_two.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        ctl_base_two.setCollapsedTitleGravity(Gravity.LEFT);
        ctl_base_two.setExpandedTitleGravity(Gravity.LEFT);
        ctl_base_two.setTitle(title);
    }

    /**
     * A smaller line under the large title.
     */
    public void setSecondTitle(String title) {
        tv_base_two_second_title.setVisibility(View.VISIBLE);
        tv_base_two_second_title.setText(title);
    }

    /**
     * Shows the full-width button under the content.
     */
    public void setBottomButton(String text, View.OnClickListener listener) {
        btn_base.setVisibility(View.VISIBLE);
        btn_base.setText(text);
        btn_base.setOnClickListener(listener);
    }

    public void setRightTextview(String text, View.OnClickListener listener) {
        tv_base_two_right.setVisibility(View.VISIBLE);
        tv_base_two_right.setText(text);
        tv_base_two_right.setOnClickListener(listener);
    }

    /**
     * colorRes is a colour resource id.
     */
    protected void SetStatusBarColor(int colorRes) {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, colorRes));
    }

    public void showLoadingView() {
        pb_base_two_loading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        pb_base_two_loading.setVisibility(View.GONE);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}

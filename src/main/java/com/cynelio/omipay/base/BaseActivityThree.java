package com.cynelio.omipay.base;

import android.content.Intent;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base screen with a collapsing header: a large title (initToolbar) with an optional second line
 * under it, which shrinks into the pinned toolbar (back arrow, right text button) as the content
 * scrolls. The subclass layout from getLayoutId() goes into the content frame, above an optional
 * bottom button and under a loading spinner. Views are bound before initUI and initData run, and
 * loadData runs about 300 ms later.
 */
public abstract class BaseActivityThree extends AppCompatActivity implements BaseView {

    public String TAG;

    /**
     * The collapsing header and its pinned toolbar; screens recolour them.
     */
    protected CollapsingToolbarLayout ctlBaseThree;
    protected Toolbar toolbarBaseThree;

    private CoordinatorLayout cl_base_three;
    private AppBarLayout abl_base_three;
    private TextView tv_base_three_second_title, tv_base_three_right;
    private Button btn_base_three;
    private ProgressBar pb_base_three_loading;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        setContentView(R.layout.activity_base_three);
        cl_base_three = findViewById(R.id.cl_base_three);
        abl_base_three = findViewById(R.id.abl_base_three);
        ctlBaseThree = findViewById(R.id.ctl_base_three);
        toolbarBaseThree = findViewById(R.id.toolbar_base_three);
        tv_base_three_second_title = findViewById(R.id.tv_base_three_second_title);
        tv_base_three_right = findViewById(R.id.tv_base_three_right);
        btn_base_three = findViewById(R.id.btn_base_three);
        pb_base_three_loading = findViewById(R.id.pb_base_three_loading);
        toolbarBaseThree.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FrameLayout fl_base_three_content = findViewById(R.id.fl_base_three_content);
        fl_base_three_content.addView(getLayoutInflater().inflate(getLayoutId(), fl_base_three_content, false));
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
        ctlBaseThree.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        ctlBaseThree.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        ctlBaseThree.setCollapsedTitleGravity(Gravity.LEFT);
        ctlBaseThree.setExpandedTitleGravity(Gravity.LEFT);
        ctlBaseThree.setTitle(title);
    }

    /**
     * A smaller line under the large title.
     */
    public void setSecondTitle(String title) {
        tv_base_three_second_title.setVisibility(View.VISIBLE);
        tv_base_three_second_title.setText(title);
    }

    /**
     * Expands (true) or collapses (false) the header.
     */
    public void setAppBarExpanded(boolean expanded) {
        abl_base_three.setExpanded(expanded);
    }

    /**
     * colorValue is a packed colour for the page behind the header and content.
     */
    public void setbackgroundColor(int colorValue) {
        cl_base_three.setBackgroundColor(colorValue);
    }

    /**
     * colorRes is a colour resource id.
     */
    protected void SetStatusBarColor(int colorRes) {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, colorRes));
    }

    public void setRightTextview(String text, View.OnClickListener listener) {
        tv_base_three_right.setVisibility(View.VISIBLE);
        tv_base_three_right.setText(text);
        tv_base_three_right.setOnClickListener(listener);
    }

    public void hideRightTextview() {
        tv_base_three_right.setVisibility(View.GONE);
    }

    /**
     * Shows the full-width button under the content.
     */
    public void setBottomButton(String text, View.OnClickListener listener) {
        btn_base_three.setVisibility(View.VISIBLE);
        btn_base_three.setText(text);
        btn_base_three.setOnClickListener(listener);
    }

    public void showLoadingView() {
        pb_base_three_loading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        pb_base_three_loading.setVisibility(View.GONE);
    }

    public void StartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * bundle, when given, becomes the intent's extras.
     */
    public void StartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The same repeat-click guard as BaseActivity.isFastClick (one shared clock).
     */
    public static boolean isFastClick() {
        return BaseActivity.isFastClick();
    }
}

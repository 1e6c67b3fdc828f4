package com.cynelio.omipay.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.StatusBarCompat;

/**
 * Base screen for record lists: a transparent top bar (back, a title that appears only once the
 * list's own header has scrolled away, right text button) over pull-to-refresh content
 * (srl_base_four) holding the subclass layout from getLayoutId(). Views are bound before initUI
 * and initData run, and loadData runs about 300 ms later.
 */
public abstract class BaseActivityFour extends AppCompatActivity implements BaseView {

    public String TAG;

    /**
     * The root; screens colour it behind the transparent top bar.
     */
    protected LinearLayout ll_base_four;

    /**
     * Pull-to-refresh around the content; screens listen to it and drive its spinner.
     */
    protected SwipeRefreshLayout srl_base_four;

    private TextView tv_base_four_title, tv_base_four_right;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        setContentView(R.layout.activity_base_four);
        ll_base_four = findViewById(R.id.ll_base_four);
        srl_base_four = findViewById(R.id.srl_base_four);
        tv_base_four_title = findViewById(R.id.tv_base_four_title);
        tv_base_four_right = findViewById(R.id.tv_base_four_right);
        findViewById(R.id.iv_base_four_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        srl_base_four.setColorSchemeResources(R.color.color_button_blue);
        FrameLayout fl_base_four_content = findViewById(R.id.fl_base_four_content);
        fl_base_four_content.addView(getLayoutInflater().inflate(getLayoutId(), fl_base_four_content, false));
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
     * Shows title in the top bar (the list's header has scrolled away).
     */
    public void setTopTitleVisibility(String title) {
        tv_base_four_title.setText(title);
        tv_base_four_title.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the top bar's title again (the list's header is back in view).
     */
    public void setTopTitleInvisibility() {
        tv_base_four_title.setVisibility(View.INVISIBLE);
    }

    public void setRightTextview(String text, View.OnClickListener listener) {
        tv_base_four_right.setVisibility(View.VISIBLE);
        tv_base_four_right.setText(text);
        tv_base_four_right.setOnClickListener(listener);
    }

    /**
     * colorRes is a colour resource id.
     */
    protected void SetStatusBarColor(int colorRes) {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, colorRes));
    }
}

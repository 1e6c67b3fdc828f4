/*
 * Base screen that places each subclass layout inside a shared toolbar frame with a loading
 * overlay. onCreate builds the frame and inflates the layout from getLayoutId into it. It then
 * binds ButterKnife, calls initUI and initData, registers with EventBus, applies the stored
 * language, and calls loadData 300 ms later. Subclasses drive the toolbar views found in onCreate
 * through the title, right-menu and loading methods. A posted "event_refresh_language" String
 * reapplies the language and recreates the screen.
 */
package com.cynelio.omipay.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseToolbarActivity extends AppCompatActivity implements BaseView{


    /**
     * Simple class name of the concrete subclass, set in onCreate and null before it.
     */
    public String TAG;

    /**
     * These views are looked up in onCreate, so the toolbar and loading methods below throw
     * NullPointerException if called before it.
     */
    private FrameLayout fl_base_toolbar_content;
    private RelativeLayout rl_base_toolbar;
    private TextView tv_toolbar_base_right, tv_base_toolbar_title, tv_base_toolbar_title_second;
    private AVLoadingIndicatorView loadingview_base_toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        // Must run before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_base_toolbar);//设置租写布局
        fl_base_toolbar_content = findViewById(R.id.fl_base_toolbar_content);
        Toolbar toolbar = findViewById(R.id.toolbar_base);
        loadingview_base_toolbar = findViewById(R.id.loadingview_base_toolbar);
        tv_toolbar_base_right = findViewById(R.id.tv_toolbar_base_right);
        tv_base_toolbar_title = findViewById(R.id.tv_base_toolbar_title);
        tv_base_toolbar_title_second = findViewById(R.id.tv_base_toolbar_title_second);
        rl_base_toolbar = findViewById(R.id.rl_base_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // No parent is passed to inflate, so layout_ attributes on the subclass layout's root are
        // dropped and the frame's default params apply.
        fl_base_toolbar_content.addView(View.inflate(this, getLayoutId(), null));//加载view
        // Binding after the subclass layout is attached lets ButterKnife find the views declared
        // in it.
        ButterKnife.bind(this);
        initUI();
        initData();
        EventBus.getDefault().register(this);//注册EVENTBUS
        changeAppLanguage();
        // The Handler is created on the main thread, so the runnable already runs there 300 ms
        // later and runOnUiThread calls loadData directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();//动画执行完后再加载数据
                    }
                });
            }
        }, 300);
    }

    /**
     * Empty by default; subclasses override it to load data once, after the delay set in onCreate.
     */
    protected void loadData(){}; //需要加载动画的时候使用

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 设置标题title
     */
    public void setTitle(String title) {
        tv_base_toolbar_title.setText(title);
    }

    public void setSecondTitle(String title) {
        tv_base_toolbar_title_second.setVisibility(View.VISIBLE);
        tv_base_toolbar_title_second.setText(title);
    }

    /**
     * Shows the right-hand text and wires its click; setRightMenuText only changes the text and
     * does not make the view visible.
     */
    public void setRightMenu(String text, View.OnClickListener listener) {
        tv_toolbar_base_right.setVisibility(View.VISIBLE);
        tv_toolbar_base_right.setText(text);
        tv_toolbar_base_right.setOnClickListener(listener);
    }

    public void setRightMenuText(String text) {
        tv_toolbar_base_right.setText(text);
    }

    /**
     * ColorId must be a color resource id, which ContextCompat resolves to a color value before it
     * reaches the status bar.
     */
    protected void SetStatusBarColor(int ColorId) {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, ColorId));
    }

    /* 订阅事件 */
    @Subscribe
    public void onEvent(String event) {
        switch (event) {
            case "event_refresh_language":
                changeAppLanguage();  //重新刷新一次语言包
                recreate();
                break;
        }
    }

    /**
     * App语言切换逻辑
     */
    private void changeAppLanguage() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        String lang = (String) SPUtils.get(this, "language", "");
        String language;
        if (TextUtils.isEmpty(lang)) {
            language = App.currentLanguage; //获取当前手机语言状态
        } else if (lang.equals("简体中文")) {
            language = "zh";
        } else if (lang.equals("繁体中文")) {
            language = "zh_rTW";
        } else {
            language = "en";
        }
        if (language.equals("zh")) {
            configuration.locale = Locale.CHINA;
            SPUtils.put(this, "language", "简体中文");
        } else if (language.equals("zh_rTW")) {
            configuration.locale = Locale.CHINA;
            SPUtils.put(this, "language", "简体中文");
        } else {
            configuration.locale = Locale.ENGLISH;
            SPUtils.put(this, "language", "English");
        }
        // Changes the shared Resources in place, so only lookups made afterwards use the new
        // locale; views already built keep their text, which is why onEvent also calls recreate.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Shows the overlay container together with the animated indicator; hideLoadingView reverses
     * both.
     */
    public void showLoadingView() {
        rl_base_toolbar.setVisibility(View.VISIBLE);
        loadingview_base_toolbar.smoothToShow();
    }

    public void hideLoadingView() {
        rl_base_toolbar.setVisibility(View.GONE);
        loadingview_base_toolbar.smoothToHide();
    }


}

package com.cynelio.omipay.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base screen with a plain top bar (back, centred title, right text or icon), a line under it
 * and a loading spinner over the content. The subclass layout from getLayoutId() goes into the
 * content frame; views are bound before initUI and initData run, and loadData runs about 300 ms
 * later. The screen is registered on EventBus while it exists, so subclasses receive String
 * events by overriding onEvent.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Within this many milliseconds of the last accepted click, isFastClick reports true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static long lastClickTime;

    public String TAG;

    /**
     * The line under the top bar; screens use it as a popup anchor or hide it.
     */
    protected View v_base_line;

    private RelativeLayout rl_base_toolbar;
    private ImageView iv_base_back, iv_base_right;
    private TextView tv_base_title, tv_base_right;
    private ProgressBar pb_base_loading;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        setContentView(R.layout.activity_base);
        rl_base_toolbar = findViewById(R.id.rl_base_toolbar);
        iv_base_back = findViewById(R.id.iv_base_back);
        iv_base_right = findViewById(R.id.iv_base_right);
        tv_base_title = findViewById(R.id.tv_base_title);
        tv_base_right = findViewById(R.id.tv_base_right);
        pb_base_loading = findViewById(R.id.pb_base_loading);
        v_base_line = findViewById(R.id.v_base_line);
        iv_base_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FrameLayout fl_base_content = findViewById(R.id.fl_base_content);
        fl_base_content.addView(getLayoutInflater().inflate(getLayoutId(), fl_base_content, false));
        // Bound before initUI/initData, which use the subclass's views.
        ButterKnife.bind(this);
        initUI();
        initData();
        EventBus.getDefault().register(this);
        // loadData waits for the opening transition.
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Does nothing by default; override for work that should wait until the screen is up.
     */
    protected void loadData() {
    }

    /**
     * String events posted on EventBus. Ignored by default.
     */
    @Subscribe
    public void onEvent(String event) {
    }

    /**
     * Transparent status bar with the content laid out under it (headers that scroll under the
     * status bar).
     */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * True when called again within a second of the last accepted call: the repeat click should
     * be ignored.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public void showLoadingView() {
        pb_base_loading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        pb_base_loading.setVisibility(View.GONE);
    }

    /**
     * Hides the top bar and its line, for screens with their own header.
     */
    public void hideToolBar() {
        rl_base_toolbar.setVisibility(View.GONE);
        v_base_line.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        tv_base_title.setText(title);
    }

    /**
     * colorRes is a colour resource id.
     */
    protected void SetStatusBarColor(int colorRes) {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, colorRes));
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

    public void showSnackbar(String text) {
        Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shows the text button at the right of the top bar.
     */
    public void setRightTextview(String text, View.OnClickListener listener) {
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText(text);
        tv_base_right.setOnClickListener(listener);
    }

    public void hideRightTextview() {
        tv_base_right.setVisibility(View.GONE);
    }

    /**
     * Shows the icon button (drawable resId) at the right of the top bar.
     */
    public void setRightImageview(int resId, View.OnClickListener listener) {
        iv_base_right.setVisibility(View.VISIBLE);
        iv_base_right.setImageResource(resId);
        iv_base_right.setOnClickListener(listener);
    }

    /**
     * Hides the back arrow (result screens that leave through their own button).
     */
    public void hideBackView() {
        iv_base_back.setVisibility(View.GONE);
    }

    public boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    /**
     * A new merchant order number: the time to the second (yyyyMMddHHmmss) and 6 random digits.
     */
    public String getOrderNum() {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        return time + String.format(Locale.US, "%06d", new Random().nextInt(1000000));
    }

    /**
     * An amount typed on the keypad as a number; thousands separators are ignored and empty or
     * malformed text counts as 0.
     */
    public double getAmountDouble(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return 0;
        }
        try {
            return Double.parseDouble(amount.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

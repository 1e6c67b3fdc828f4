/*
 * Runs the order-details screen's custom header in place of the toolbar. As the scroll view moves,
 * the header and status bar switch from transparent to a solid color. Past a threshold, a compact
 * title replaces the large one. A back control finishes the activity and a close-order control
 * opens a confirmation dialog. Views are bound in onCreate after the base class's setup, and
 * initUI depends on that binding.
 */
package com.cynelio.omipay.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.OmipayUtils;

public class OrderDetailsActivity extends BaseActivity {


    /**
     * The large title. It is made INVISIBLE rather than GONE when the compact title appears, so it
     * keeps its space in the header.
     */
    @BindView(R.id.tv_order_details_first_title)
    TextView tvOrderDetailsFirstTitle;
    /**
     * The compact title, set to GONE whenever the converted scroll offset is positive but below
     * the threshold.
     */
    @BindView(R.id.tv_order_details_title_top)
    TextView tvOrderDetailsTitleTop;
    @BindView(R.id.ll_order_details_top)
    LinearLayout llOrderDetailsTop;
    @BindView(R.id.nsv_order_details)
    NestedScrollView nsvOrderDetails;
    @BindView(R.id.ll_order_details_bottom)
    LinearLayout llOrderDetailsBottom;
    @BindView(R.id.tv_order_details_tips)
    TextView tvOrderDetailsTips;

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        // Uses fields filled by ButterKnife.bind, so nsvOrderDetails must already be non-null when
        // the listener is attached.
        hideToolBar();
        initStatusBar(this);
        hideLoadingView();
        nsvOrderDetails.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any positive value from DisplayUtils.px2dip for scrollY makes the header opaque.
                // The 40 threshold below is compared against that converted value, not raw pixels.
                if (DisplayUtils.px2dip(OrderDetailsActivity.this, scrollY) > 0) {
                    SetStatusBarColor(R.color.color_484B5B);
                    llOrderDetailsTop.setBackgroundColor(getColor(R.color.color_484B5B));
                    // Example: at a converted offset of 40 or more, the compact title shows.
                    // Scrolling back to 39 shows the large title again.
                    if (DisplayUtils.px2dip(OrderDetailsActivity.this, scrollY) >= 40) {
                        tvOrderDetailsTitleTop.setVisibility(View.VISIBLE);
                        tvOrderDetailsFirstTitle.setVisibility(View.INVISIBLE);
                    } else {
                        tvOrderDetailsTitleTop.setVisibility(View.GONE);
                        tvOrderDetailsFirstTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    // At offset 0 only the colors are reset. Title visibility stays as the last
                    // positive-offset event left it.
                    initStatusBar(OrderDetailsActivity.this);
                    llOrderDetailsTop.setBackgroundColor(getColor(R.color.transparent));
                }
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the content view must already be set by then or
        // the required view lookups fail.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }


    /**
     * Both ids are routed here by ButterKnife's click binding, and the switch picks the action by
     * id.
     */
    @OnClick({R.id.tv_order_details_back, R.id.tv_order_details_close_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_details_back:
                finish();
                break;
            case R.id.tv_order_details_close_order:
                // Both listeners passed to the dialog only dismiss it, so neither button changes
                // anything in this activity.
                OmipayUtils.showDialog(this, null, getString(R.string.confirm_close_order),
                        getString(R.string.confirm), getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }
}

/*
 * Links ReceiveMoneyActivity's fields to views found by ID under a source view, and sends clicks
 * on five views to the one onViewClicked method, which has to tell them apart by view ID. Three of
 * those clickable views (tvAud, tvCny and the add-notes text) are also stored in fields. The two
 * frames, detail and close, are bound for clicks only. The amount field, the three rate texts and
 * the rate layout are bound as fields without listeners. unbind clears every field and detaches
 * every listener, and throws if it is called again.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class ReceiveMoneyActivity_ViewBinding implements Unbinder {
    private ReceiveMoneyActivity target;

    /**
     * One field for each view that has a listener, kept only so unbind can remove it.
     */
    private View view7f09069d;
    private View view7f0906f4;
    private View view7f09096b;
    private View view7f0901de;
    private View view7f0901dd;

    public ReceiveMoneyActivity_ViewBinding(ReceiveMoneyActivity target) {
        // The decor view is used as the search root, so binding must happen after the layout is
        // set; a missing required ID throws.
        this(target, target.getWindow().getDecorView());
    }

    public ReceiveMoneyActivity_ViewBinding(final ReceiveMoneyActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both purposes: it is cast into the field and then also given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_aud, "field 'tvAud' and method 'onViewClicked'");
        target.tvAud = Utils.castView(view, R.id.tv_aud, "field 'tvAud'", TextView.class);
        view7f09069d = view;
        // Each listener holds the target activity and forwards the clicked view to onViewClicked;
        // the debouncing base drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cny, "field 'tvCny' and method 'onViewClicked'");
        target.tvCny = Utils.castView(view, R.id.tv_cny, "field 'tvCny'", TextView.class);
        view7f0906f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The amount input is only looked up; this binding attaches no listener or text watcher to
        // it.
        target.etReceiveMoney = Utils.findRequiredViewAsType(source, R.id.et_receive_money, "field 'etReceiveMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_receive_money_add_notes, "field 'tvReceiveMoneyAddNotes' and method 'onViewClicked'");
        target.tvReceiveMoneyAddNotes = Utils.castView(view, R.id.tv_receive_money_add_notes, "field 'tvReceiveMoneyAddNotes'", TextView.class);
        view7f09096b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Title and rate views are plain lookups, and the activity fills them itself.
        target.tvReceiveMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_receive_money_title, "field 'tvReceiveMoneyTitle'", TextView.class);
        target.tvReceiveMoneyWechatRate = Utils.findRequiredViewAsType(source, R.id.tv_receive_money_wechat_rate, "field 'tvReceiveMoneyWechatRate'", TextView.class);
        target.tvReceiveMoneyAlipayRate = Utils.findRequiredViewAsType(source, R.id.tv_receive_money_alipay_rate, "field 'tvReceiveMoneyAlipayRate'", TextView.class);
        target.tvReceiveMoneyUnionPayRate = Utils.findRequiredViewAsType(source, R.id.tv_receive_money_unionPay_rate, "field 'tvReceiveMoneyUnionPayRate'", TextView.class);
        target.llReceiveMoneyUnionPayRate = Utils.findRequiredViewAsType(source, R.id.ll_receive_money_unionPay_rate, "field 'llReceiveMoneyUnionPayRate'", LinearLayout.class);
        // The detail and close frames have no activity field; they are kept here only so their
        // listeners can be cleared later.
        view = Utils.findRequiredView(source, R.id.fl_receive_money_detail, "method 'onViewClicked'");
        view7f0901de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_receive_money_close, "method 'onViewClicked'");
        view7f0901dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveMoneyActivity target = this.target;
        // A second call fails here, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAud = null;
        target.tvCny = null;
        target.etReceiveMoney = null;
        target.tvReceiveMoneyAddNotes = null;
        target.tvReceiveMoneyTitle = null;
        target.tvReceiveMoneyWechatRate = null;
        target.tvReceiveMoneyAlipayRate = null;
        target.tvReceiveMoneyUnionPayRate = null;
        target.llReceiveMoneyUnionPayRate = null;

        // Removing each listener drops its reference to the activity, and nulling the field
        // releases the view.
        view7f09069d.setOnClickListener(null);
        view7f09069d = null;
        view7f0906f4.setOnClickListener(null);
        view7f0906f4 = null;
        view7f09096b.setOnClickListener(null);
        view7f09096b = null;
        view7f0901de.setOnClickListener(null);
        view7f0901de = null;
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
    }
}

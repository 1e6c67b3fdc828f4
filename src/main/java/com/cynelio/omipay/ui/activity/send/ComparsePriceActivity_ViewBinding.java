/*
 * Connects ComparsePriceActivity to its layout. The constructor assigns the list and tips views by
 * id and routes clicks on the back frame and share icon to onViewClicked. unbind clears both
 * fields and listeners, and throws if called a second time.
 */
package com.cynelio.omipay.ui.activity.send;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class ComparsePriceActivity_ViewBinding implements Unbinder {
    private ComparsePriceActivity target;

    /**
     * Held only so unbind can detach the listeners from these two views.
     */
    private View view2131296701;
    private View view2131296831;

    public ComparsePriceActivity_ViewBinding(ComparsePriceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ComparsePriceActivity_ViewBinding(final ComparsePriceActivity target, View source) {
        this.target = target;

        View view;
        target.lvComparsePrice = Utils.findRequiredViewAsType(source, R.id.lv_comparse_price, "field 'lvComparsePrice'", ListView.class);
        target.tvComparsePriceTips = Utils.findRequiredViewAsType(source, R.id.tv_comparse_price_tips, "field 'tvComparsePriceTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_comparse_price_back, "method 'onViewClicked'");
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The share icon goes to the same handler as back; onViewClicked has a case only for the
        // back id.
        view = Utils.findRequiredView(source, R.id.iv_comparse_price_share, "method 'onViewClicked'");
        view2131296831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ComparsePriceActivity target = this.target;
        // A null target means unbinding already happened.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvComparsePrice = null;
        target.tvComparsePriceTips = null;

        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131296831.setOnClickListener(null);
        view2131296831 = null;
    }
}

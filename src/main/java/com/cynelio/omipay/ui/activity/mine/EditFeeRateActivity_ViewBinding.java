/*
 * Connects EditFeeRateActivity's four view fields and its type-row click to the views of a layout,
 * and undoes that in unbind. The one-argument constructor searches the window's decor view.
 * Binding happens inside the constructor itself. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class EditFeeRateActivity_ViewBinding implements Unbinder {
    private EditFeeRateActivity target;

    private View viewEditFeeRateType;

    public EditFeeRateActivity_ViewBinding(EditFeeRateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditFeeRateActivity_ViewBinding(final EditFeeRateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // description string names the field in that error.
        target.rvEditFeeRate = Utils.findRequiredViewAsType(source, R.id.rv_edit_fee_rate, "field 'rvEditFeeRate'", RecyclerView.class);
        target.tvEditFeeRateType = Utils.findRequiredViewAsType(source, R.id.tv_edit_fee_rate_type, "field 'tvEditFeeRateType'", TextView.class);
        target.tvEditFeeRateTips = Utils.findRequiredViewAsType(source, R.id.tv_edit_fee_rate_tips, "field 'tvEditFeeRateTips'", TextView.class);
        target.llEditFeeRateTips = Utils.findRequiredViewAsType(source, R.id.ll_edit_fee_rate_tips, "field 'llEditFeeRateTips'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_fee_rate_type, "method 'onViewClicked'");
        viewEditFeeRateType = view;
        // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so
        // rapid taps open a single type dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditFeeRateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        target.rvEditFeeRate = null;
        target.tvEditFeeRateType = null;
        target.tvEditFeeRateTips = null;
        target.llEditFeeRateTips = null;

        // Removes the listener so the row view no longer refers back to the activity.
        viewEditFeeRateType.setOnClickListener(null);
        viewEditFeeRateType = null;
    }
}

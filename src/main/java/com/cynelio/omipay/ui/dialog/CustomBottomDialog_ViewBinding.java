/*
 * Binds CustomBottomDialog's wheel and routes both button clicks to its onViewClicked through
 * debouncing listeners. These listeners ignore a click that follows another too quickly, so
 * confirm cannot report twice from a double tap. Only the view-root constructor exists, matching
 * the fragment's ButterKnife.bind(this, view) call. Unbind detaches both listeners and clears
 * every reference. A second call throws.
 */
package com.cynelio.omipay.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.wx.wheelview.widget.WheelView;

public class CustomBottomDialog_ViewBinding implements Unbinder {
    private CustomBottomDialog target;

    private View viewCancel;
    private View viewConfirm;

    public CustomBottomDialog_ViewBinding(final CustomBottomDialog target, View source) {
        this.target = target;

        target.wvDialogCustomBottom = Utils.findRequiredViewAsType(source, R.id.wv_dialog_custom_bottom, "field 'wvDialogCustomBottom'", WheelView.class);
        // The description names the method rather than a field, so a missing button id is reported
        // against onViewClicked.
        viewCancel = Utils.findRequiredView(source, R.id.tv_dialog_custom_bottom_cancel, "method 'onViewClicked'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewConfirm = Utils.findRequiredView(source, R.id.tv_dialog_custom_bottom_confirm, "method 'onViewClicked'");
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomBottomDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind hits the exception above.
        this.target = null;

        target.wvDialogCustomBottom = null;

        // Removing the listeners stops a late click on a detached view from calling back into the
        // fragment.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}

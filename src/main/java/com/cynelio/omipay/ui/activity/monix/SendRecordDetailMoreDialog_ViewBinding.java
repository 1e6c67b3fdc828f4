/*
 * Connects the two option views of SendRecordDetailMoreDialog to its onViewClicked method when
 * ButterKnife.bind runs, and undoes that connection in unbind. Each view is looked up in the bound
 * layout, kept in a field and given a click listener that forwards the clicked view to the dialog.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SendRecordDetailMoreDialog_ViewBinding implements Unbinder {
    private SendRecordDetailMoreDialog target;

    private View view2131298120;
    private View view2131298119;

    public SendRecordDetailMoreDialog_ViewBinding(final SendRecordDetailMoreDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the layout lacks the id, and its message names the method that
        // needed the view. DebouncingOnClickListener drops rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.tv_dialog_send_detail_more_view_account, "method 'onViewClicked'");
        view2131298120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_send_detail_more_get_receipt, "method 'onViewClicked'");
        view2131298119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners and the stored view references stops the views from holding the
        // dialog after unbinding.
        view2131298120.setOnClickListener(null);
        view2131298120 = null;
        view2131298119.setOnClickListener(null);
        view2131298119 = null;
    }
}

/*
 * Connects AddSendReferenceActivity to its layout. The constructor assigns the five view fields by
 * id and routes clicks on the back frame and the save button to onViewClicked. unbind reverses
 * this by clearing the fields and detaching both listeners. It may be called once; a second call
 * throws.
 */
package com.cynelio.omipay.ui.activity.send;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class AddSendReferenceActivity_ViewBinding implements Unbinder {
    private AddSendReferenceActivity target;

    /**
     * Kept only so unbind can remove the click listener from each clickable view.
     */
    private View view2131296374;
    private View view2131296682;

    public AddSendReferenceActivity_ViewBinding(AddSendReferenceActivity target) {
        // Without an explicit root, views are searched in the activity window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddSendReferenceActivity_ViewBinding(final AddSendReferenceActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type, rather than leaving null.
        target.cetAddSendReference = Utils.findRequiredViewAsType(source, R.id.cet_add_send_reference, "field 'cetAddSendReference'", ClearEditText.class);
        target.lineAddSendReference = Utils.findRequiredViewAsType(source, R.id.line_add_send_reference, "field 'lineAddSendReference'", ImageView.class);
        target.tvAddSendReferenceError = Utils.findRequiredViewAsType(source, R.id.tv_add_send_reference_error, "field 'tvAddSendReferenceError'", TextView.class);
        target.flAddSendReference = Utils.findRequiredViewAsType(source, R.id.fl_add_send_reference, "field 'flAddSendReference'", FrameLayout.class);
        target.tvAddSendReferenceTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_send_reference_title, "field 'tvAddSendReferenceTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_add_send_reference_back, "method 'onViewClicked'");
        view2131296682 = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_send_reference_save, "method 'onViewClicked'");
        view2131296374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddSendReferenceActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cetAddSendReference = null;
        target.lineAddSendReference = null;
        target.tvAddSendReferenceError = null;
        target.flAddSendReference = null;
        target.tvAddSendReferenceTitle = null;

        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
    }
}

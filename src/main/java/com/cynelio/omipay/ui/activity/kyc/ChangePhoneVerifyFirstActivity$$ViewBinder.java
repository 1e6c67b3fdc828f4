/*
 * Wires ChangePhoneVerifyFirstActivity to its layout. bind finds the phone text view and stores it
 * in the activity's field, then gives the send button and the contact link debounced listeners
 * that call the activity's onViewClicked. Both clickable views are kept on the returned
 * InnerUnbinder, so its single allowed unbind can null the field and remove their listeners.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;

public class ChangePhoneVerifyFirstActivity$$ViewBinder<T extends ChangePhoneVerifyFirstActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone'");
        target.tvChangePhone = finder.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'");
        // Click-only views get no field on the activity, so the unbinder's copy is the only
        // reference later used to detach the listener.
        view = finder.findRequiredView(source, R.id.btn_change_phone_first_send, "method 'onViewClicked'");
        unbinder.btnChangePhoneFirstSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_change_phone_contact, "method 'onViewClicked'");
        unbinder.tvChangePhoneContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ChangePhoneVerifyFirstActivity> implements Unbinder {
        private T target;

        View btnChangePhoneFirstSend;

        View tvChangePhoneContact;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a repeat call is rejected with an
            // exception rather than ignored.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvChangePhone = null;
            btnChangePhoneFirstSend.setOnClickListener(null);
            tvChangePhoneContact.setOnClickListener(null);
        }
    }
}

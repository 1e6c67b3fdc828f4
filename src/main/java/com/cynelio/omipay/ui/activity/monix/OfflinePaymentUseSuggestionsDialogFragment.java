/*
 * Shows a dialog whose body text depends on the type passed at construction, with a confirm view
 * that closes it. onCreateView inflates the layout, picks one string resource by type and wires
 * the button. Nothing is handed back to the caller.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.R;

/**
 * How to pay a transfer offline: type 1 by bank transfer (PayID or the account shown), 2 at an
 * offline acceptor, 3 by a transfer from another bank. One button closes it.
 */
public class OfflinePaymentUseSuggestionsDialogFragment extends DialogFragment {

    private final Context mContext;
    private final int mType;

    public OfflinePaymentUseSuggestionsDialogFragment(Context context, int type) {
        mContext = context;
        mType = type;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_offline_payment_use_suggestions, container, false);
        int text;
        // Type 2 selects the offline acceptor text and 3 the other-bank text. Every other value,
        // including 1, 0 and negatives, falls to the default bank transfer text, so an unknown
        // type never leaves the content empty.
        switch (mType) {
            case 2:
                text = R.string.use_suggestions_offline_acceptor;
                break;
            case 3:
                text = R.string.use_suggestions_bank_transfer_other;
                break;
            default:
                text = R.string.use_suggestions_bank_transfer;
                break;
        }
        ((TextView) v.findViewById(R.id.tv_dialog_use_suggestions_content)).setText(mContext.getString(text));
        v.findViewById(R.id.tv_dialog_use_suggestions_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }
}

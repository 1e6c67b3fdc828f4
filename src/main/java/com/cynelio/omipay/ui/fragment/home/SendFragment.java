/*
 * Shows two amount fields, one for the amount sent and one for the amount received, and highlights
 * the matching option row when a field takes focus. onCreateView inflates the layout, binds the
 * fields through Butter Knife, and hooks both fields to this fragment's focus listener. It then
 * marks the view as prepared and runs the lazy-load check. The check only logs, and only once the
 * fragment is both visible and prepared.
 */
package com.cynelio.omipay.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseFragment;
import com.cynelio.omipay.widget.LastInputEditText;
import com.lzy.okgo.utils.OkLogger;

public class SendFragment extends BaseFragment implements View.OnFocusChangeListener {

    @BindView(R.id.et_send_amount)
    LastInputEditText etSendAmount;
    @BindView(R.id.et_receive_amount)
    LastInputEditText etReceiveAmount;
    @BindView(R.id.ll_send_top_up)
    LinearLayout llSendTopUp;
    @BindView(R.id.ll_send_payment)
    LinearLayout llSendPayment;

    private String TAG = "SendFragment";
    private Context mContext;
    /**
     * Set only once the views are bound, so setLazyLoad cannot act on a fragment whose views are
     * still null.
     */
    private boolean isPrepared = false;

    @Override
    public void onResume() {
        super.onResume();
        OkLogger.e(TAG, "==onResume==");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_send, container, false);
        ButterKnife.bind(this, view);
        // Copies the base class's mActivity as this fragment's context.
        mContext = mActivity;
        bindView();
        // Must be set before setLazyLoad() is called, or the isPrepared half of the check would
        // always fail on the first call from here.
        isPrepared = true;
        setLazyLoad();
        return view;
    }

    private void bindView() {
        etSendAmount.setFocusable(true);
        etSendAmount.setOnFocusChangeListener(this);
        etReceiveAmount.setOnFocusChangeListener(this);
    }

    @Override
    protected void setLazyLoad() {
        super.setLazyLoad();
        // isVisible comes from the base class; both flags are needed, so a visible fragment whose
        // view is not yet created does nothing.
        if (isVisible && isPrepared) {
            OkLogger.e(TAG, "==setLazyLoad==");
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()){
            case R.id.et_send_amount:{
                llSendTopUp.setBackgroundResource(R.drawable.stroke_risk_order);
                llSendPayment.setBackgroundResource(R.drawable.stroke_send_unselected);
                break;
            }
            case R.id.et_receive_amount:{
                llSendTopUp.setBackgroundResource(R.drawable.stroke_send_unselected);
                llSendPayment.setBackgroundResource(R.drawable.stroke_risk_order);
                break;
            }
            default:
                break;
        }

    }
}

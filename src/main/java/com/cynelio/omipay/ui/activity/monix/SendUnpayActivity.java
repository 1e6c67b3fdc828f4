/*
 * Shows a fixed four-row menu of actions for a remittance record that is still awaiting payment,
 * where the record arrives as the serialized "SendRecordBean" intent extra. initUI reads that
 * record, and initData builds the menu rows and attaches a click listener whose row position picks
 * a screen to open or the cancel flow. The cancel flow asks for confirmation and shows a loading
 * fragment, then cancelSend posts the stored token and record id as JSON. On a true "success" flag
 * it broadcasts a refresh event and returns to MainActivity; otherwise it toasts the server
 * message or the raw response.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.SendUnpayAdapter;
import com.cynelio.omipay.base.BaseToolbarActivity;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.bean.SendUnpayBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.account.BankTransferActivity;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 待付款页
 */
public class SendUnpayActivity extends BaseToolbarActivity {

    /**
     * Layout must contain the rv_send_unpay RecyclerView that the binding class looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_send_unpay;
    }

    @BindView(R.id.rv_send_unpay)
    RecyclerView rvSendUnpay;
    /**
     * Record being paid for; read in initUI, forwarded to the follow-up screens, and its id is
     * sent by cancelSend.
     */
    private SendRecordBean sendRecordBean;
    /**
     * Backing list handed to the adapter; row index here equals the click position matched in
     * initData.
     */
    private List<SendUnpayBean> mList = new ArrayList<>();
    private SendUnpayAdapter mSendUnpayAdapter;

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        setTitle(getString(R.string.title_ready_to_pay));
        // Callers must put the record under this key, because the click handlers for rows 1 to 3
        // call methods on it.
        sendRecordBean = (SendRecordBean) getIntent().getSerializableExtra("SendRecordBean");
    }

    @Override
    public void initData() {
        // Rows are added in the order bank transfer, other way, already paid, cancel; the
        // positions 0 to 3 in the click switch depend on this order, so reordering the adds
        // changes which action a row triggers.
        SendUnpayBean sendUnpayBean1 = new SendUnpayBean();
        sendUnpayBean1.setImg(R.drawable.iv_bank);
        sendUnpayBean1.setContent(getString(R.string.pay_by_bank_transfer));
        mList.add(sendUnpayBean1);

        SendUnpayBean sendUnpayBean2 = new SendUnpayBean();
        sendUnpayBean2.setImg(R.drawable.iv_another_pay);
        sendUnpayBean2.setContent(getString(R.string.pay_another_way));
        mList.add(sendUnpayBean2);

        SendUnpayBean sendUnpayBean3 = new SendUnpayBean();
        sendUnpayBean3.setImg(R.drawable.iv_have_paid);
        sendUnpayBean3.setContent(getString(R.string.i_have_already_paid));
        mList.add(sendUnpayBean3);

        SendUnpayBean sendUnpayBean4 = new SendUnpayBean();
        sendUnpayBean4.setImg(R.drawable.iv_cancel_send);
        sendUnpayBean4.setContent(getString(R.string.cancel_transfer));
        mList.add(sendUnpayBean4);

        rvSendUnpay.setLayoutManager(new LinearLayoutManager(this));
        mSendUnpayAdapter = new SendUnpayAdapter(this, mList, R.layout.item_send_unpay);
        rvSendUnpay.setAdapter(mSendUnpayAdapter);
        // Vertical divider drawn between rows with the custom drawable in place of the default
        // one.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.custom_listview_divider);
        dividerItemDecoration.setDrawable(drawable);
        rvSendUnpay.addItemDecoration(dividerItemDecoration);

        mSendUnpayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int itemViewType, int position) {
                // Position matches the row order built above; a position outside 0 to 3 matches no
                // case and does nothing.
                switch (position) {
                    case 0://使用银行转账
                        Intent intent0 = new Intent(SendUnpayActivity.this, BankTransferActivity.class);
                        intent0.putExtra("SendRecordBean", sendRecordBean);
                        startActivity(intent0);
                        break;
                    case 1://其它付款方式
                        Intent intent1 = new Intent(SendUnpayActivity.this, ChosenPaymentMethodActivity.class);
                        intent1.putExtra("SendRecordBean", sendRecordBean);
                        // Passes the record's receive-amount selection as its own extra as well as
                        // inside the record.
                        intent1.putExtra("IsSelectReceiveAmount", sendRecordBean.getSelectReceiveAmount());
                        startActivity(intent1);
                        break;
                    case 2://我已转账
                        Intent intent2 = new Intent(SendUnpayActivity.this, MonixUploadPaymentVoucherActivity.class);
                        // Only the record id is forwarded here, not the whole record.
                        intent2.putExtra("ID_Send", sendRecordBean.getId());
                        startActivity(intent2);
                        break;
                    case 3://取消转账
                        // The title is null; the confirm handler dismisses the dialog, creates and
                        // shows the closing loader, and only then calls cancelSend, whose
                        // callbacks dismiss that loader, so the loader must exist before the
                        // request starts.
                        MonixUtils.showDialog(SendUnpayActivity.this, null,
                                getString(R.string.confirm_close_order),
                                getString(R.string.confirm), getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        loadingFragment = new LoadingFragment(SendUnpayActivity.this, getString(R.string.closing));
                                        loadingFragment.show(getSupportFragmentManager(), TAG);
                                        cancelSend();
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
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds rvSendUnpay through SendUnpayActivity_ViewBinding after the base class setup.
        ButterKnife.bind(this);
    }

    /**
     * Closes the record on the server: reads the token saved under "token_MONIX" (empty string
     * when absent), serialises {token, id} to JSON with Gson and posts it; the handler below
     * reacts to the reply.
     */
    private void cancelSend() {
        String token_MONIX = (String) SPUtils.get(this, "token_MONIX", "");
        Map<String, Object> params = new HashMap<>();
        params.put("token", token_MONIX);
        params.put("id", sendRecordBean.getId());

        Gson gson = new Gson();
        String gsonParams = gson.toJson(params);

        OkHttpUtils.get().post("https://api.remit-service.example/transfer/send/close", gsonParams, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Loader is dismissed first so it closes whatever the body contains.
                loadingFragment.dismiss();
                OkLogger.e(TAG, "==关闭汇款单成功返回==" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when "success" is missing or not a boolean,
                    // which lands in the catch and toasts the raw response.
                    Boolean success = jsonObject.getBoolean("success");
                    // On success a string event asks subscribers to refresh the record list, then
                    // MainActivity is opened and this screen finished so it leaves the back stack.
                    if (success) {
                        //关闭汇款单后数据刷新
                        EventBus.getDefault().post("event_refresh_send_record");

                        //跳转至MainActivity
                        Intent intent = new Intent(SendUnpayActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // getString also throws when "msg" is absent, which falls to the catch
                        // below.
                        String msg = jsonObject.getString("msg");
                        MonixUtils.showToast(SendUnpayActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MonixUtils.showToast(SendUnpayActivity.this, response, 2);
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                // Failure path also dismisses the loader and shows the response text as a toast.
                loadingFragment.dismiss();
                OkLogger.e(TAG, "==关闭汇款单失败返回==" + response);
                MonixUtils.showToast(SendUnpayActivity.this, response, 2);
            }
        });
    }


    /**
     * Loader shown while the close request runs; created in the confirm handler and dismissed in
     * both callbacks of cancelSend.
     */
    private LoadingFragment loadingFragment;
}

/*
 * Receives JPush SDK callbacks through overridden JPushMessageReceiver methods. onMessage turns a
 * transaction_completed custom message into a stored LatestTransactionBean plus an EventBus event,
 * and onNotifyMessageOpened opens the transaction or refunds details page from the notification's
 * JSON extras, following the same rules as the matching branches of JpushReceiver.onReceive.
 * onMultiActionClicked runs that same action dispatch on its intent. The registration, connection,
 * command, arrival and dismissal callbacks only log, and the tag, alias and mobile-number results
 * go to the superclass unchanged.
 */
package com.cynelio.omipay.ui.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.cynelio.omipay.bean.LatestTransactionBean;
import com.cynelio.omipay.ui.activity.home.RefundsDetailsActivity;
import com.cynelio.omipay.ui.activity.home.TransactionDetailsActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.utils.OkLogger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onRegister(Context context, String registrationId) {

        // The registration id is only logged; nothing here stores it or sends it on.
        Log.e(TAG,"[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        try{
            // customMessage.extra holds the JSON string; only JSONException is caught, so a
            // missing amount field aborts before anything is stored, and other exceptions are not
            // caught here.
            JSONObject jsonObject=new JSONObject(customMessage.extra);
            // An absent or JSON-null status skips the message without logging it.
            if(!jsonObject.isNull("status")){//检查是否有status字段
                Log.e(TAG,"[收到交易推送通知]=="+jsonObject.toString());
                String status = jsonObject.getString("status");
                if (status.equals("transaction_completed")) {//刷新最新交易
                    String gross_amount = jsonObject.getString("gross_amount");
                    String currency_number = jsonObject.getString("currency_number");
                    String pay_time = jsonObject.getString("pay_time");
                    LatestTransactionBean latestTransactionBean = new LatestTransactionBean();
                    latestTransactionBean.setPay_time(pay_time);
                    latestTransactionBean.setCurrency_number(currency_number);
                    latestTransactionBean.setGross_amount(gross_amount);
                    latestTransactionBean.setLogout(false);
                    // Saving before posting lets a subscriber that reads the LatestTransactionBean
                    // key when the event arrives see the values just parsed.
                    SPUtils.putBean(context,"LatestTransactionBean",latestTransactionBean);
                    // This is the same plain string event that JpushReceiver posts for the same
                    // payload.
                    EventBus.getDefault().post("event_push_latest_transaction");
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // Arrival is only logged; nothing is stored for a plain notification here.
        Log.e(TAG, "[收到普通通知]");
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[打开通知]");
       // A missing "status" or bad JSON is logged and opens no page.
       try {
            Intent msgIntent ;
            // status "transaction" selects the transaction page, and every other value selects the
            // refunds page.
            JSONObject jsonObject=new JSONObject(notificationMessage.notificationExtras);
            String status = jsonObject.getString("status");
            if (status.equals("transaction")) {//跳转到交易详情页面
             msgIntent = new Intent(context, TransactionDetailsActivity.class);
            } else {//跳转到退款详情页面
                msgIntent = new Intent(context, RefundsDetailsActivity.class);
            }
            // 打开自定义的Activity
            msgIntent.putExtra("cn.jpush.android.EXTRA", notificationMessage.notificationExtras);
            // Only the JSON string was forwarded, under the cn.jpush.android.EXTRA key, so the
            // details pages read it from the same key as when JpushReceiver forwards the whole
            // bundle; a non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(msgIntent);
        } catch (Exception e) {
            Log.e(TAG, "[打开通知] failed to open details page", e);
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        // Treats the clicked-action intent like a JpushReceiver broadcast: the branch is picked by
        // action string, and any exception, such as null extras or bad JSON, is caught and only
        // its message logged.
        try {
            Bundle bundle = intent.getExtras();
            OkLogger.e(TAG, "[JpushReceiver] onReceive - " + intent.getAction());
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                OkLogger.e(TAG, "[JpushReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                OkLogger.e(TAG, "==extras==" + bundle.getString("cn.jpush.android.EXTRA"));
                // A transaction_completed payload needs gross_amount, currency_number and
                // pay_time; a missing one throws into the outer catch before the bean is saved.
                JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                if (!jsonObject.isNull("status")) {
                    String status = jsonObject.getString("status");
                    if (status.equals("transaction_completed")) {//刷新最新交易
                        String gross_amount = jsonObject.getString("gross_amount");
                        String currency_number = jsonObject.getString("currency_number");
                        String pay_time = jsonObject.getString("pay_time");
                        LatestTransactionBean latestTransactionBean = new LatestTransactionBean();
                        latestTransactionBean.setPay_time(pay_time);
                        latestTransactionBean.setCurrency_number(currency_number);
                        latestTransactionBean.setGross_amount(gross_amount);
                        latestTransactionBean.setLogout(false);
                        // Stored first, then announced, matching onMessage.
                        SPUtils.putBean(context,"LatestTransactionBean",latestTransactionBean);
                        EventBus.getDefault().post("event_push_latest_transaction");
                    }
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                OkLogger.e(TAG, "[JpushReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                OkLogger.e(TAG, "[JpushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                OkLogger.e(TAG, "[JpushReceiver] 用户点击打开了通知");
                JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                // A missing status throws and opens nothing; "transaction" opens the transaction
                // page and any other status the refunds page.
                String status = jsonObject.getString("status");
                Intent i ;
                if (status.equals("transaction")) {//跳转到交易详情页面
                    i = new Intent(context, TransactionDetailsActivity.class);
                } else {//跳转到退款详情页面
                    i = new Intent(context, RefundsDetailsActivity.class);
                }
                // The whole extras bundle is forwarded here, not just the JSON string, and the
                // new-task flag is required because this context is not an Activity.
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                OkLogger.e(TAG, "[JpushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                OkLogger.e(TAG, "[JpushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                OkLogger.e(TAG, "[JpushReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch (Exception e){
            OkLogger.e(TAG,"捕获异常信息=="+e.getMessage());
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // These four operator-result callbacks only delegate to the superclass and add no
        // handling.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}

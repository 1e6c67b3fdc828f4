/*
 * Handles JPush broadcast intents, choosing a branch by action string inside one try block. A
 * transaction_completed custom message is saved as a LatestTransactionBean through SPUtils and
 * then announced with an EventBus string event. An opened notification starts a details activity
 * chosen by the JSON status. The registration, arrival, rich-push and connection actions are only
 * logged, and any exception ends in the single catch, which logs its message and nothing else.
 */
package com.cynelio.omipay.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cynelio.omipay.bean.LatestTransactionBean;
import com.cynelio.omipay.ui.activity.home.RefundsDetailsActivity;
import com.cynelio.omipay.ui.activity.home.TransactionDetailsActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.utils.OkLogger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JpushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getExtras may return null; each branch that then reads the bundle throws into the
            // catch instead of handling it.
            Bundle bundle = intent.getExtras();
            OkLogger.e(TAG, "[JpushReceiver] onReceive - " + intent.getAction());

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                OkLogger.e(TAG, "[JpushReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                OkLogger.e(TAG, "==extras==" + bundle.getString("cn.jpush.android.EXTRA"));
                // The extra is a JSON string, and getString below throws if any of the three
                // amount fields is missing, so a partial payload stores nothing and posts no
                // event.
                JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                // isNull is true both when status is absent and when it is JSON null, so such
                // messages are skipped without a log.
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
                        // The bean is stored before the event is posted, so a subscriber that
                        // reads the LatestTransactionBean key on the event finds the new values.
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
                OkLogger.e(TAG, printBundle(bundle));
                JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                // Unlike the message branch, a missing status throws here and no page opens;
                // "transaction" picks the transaction page and every other value the refunds page.
                String status = jsonObject.getString("status");
                Intent i ;
                if (status.equals("transaction")) {//跳转到交易详情页面
                    i = new Intent(context, TransactionDetailsActivity.class);
                } else {//跳转到退款详情页面
                    i = new Intent(context, RefundsDetailsActivity.class);
                }
                // The whole push bundle is forwarded, so the details activity gets the JSON under
                // the cn.jpush.android.EXTRA key.
                i.putExtras(bundle);
                // A receiver context is not an Activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start one from it.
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

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "key, value" line per extra, reading the notification id as int and the
        // connection flag as boolean; every other key is read as a String, which gives null for
        // values of another type.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}

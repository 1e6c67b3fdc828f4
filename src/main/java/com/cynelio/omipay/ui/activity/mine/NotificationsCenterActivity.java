/*
 * Shows notification categories with their unread counts and opens one category when it is tapped.
 * loadData empties mList, then getAllNotificationsData posts the saved token as JSON, plus the
 * user id when a LoginUserBean is saved. On success, each element of the messages array becomes a
 * NotificationsCenterBean appended to mList, which the adapter renders directly. A tap starts
 * NotificationsListActivity with that bean under request code 123, and a RESULT_OK answer for that
 * code runs loadData again so the counts are fetched fresh. A server refusal, a parse error or a
 * network error each ends in a dismissible error dialog.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.NotificationsCenterAdapter;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.NotificationsCenterBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsCenterActivity extends BaseActivityThree {


    @BindView(R.id.rv_notifications_center)
    RecyclerView rvNotificationsCenter;
    /**
     * The adapter is built on this same list object, so any clear or add here needs a
     * notifyDataSetChanged call before the rows on screen match.
     */
    private List<NotificationsCenterBean> mList = new ArrayList<>();

    /**
     * Stays null until initData builds it, which is why loadData checks it before notifying.
     */
    private NotificationsCenterAdapter notificationsCenterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findRequiredViewAsType throws if rv_notifications_center is absent, so the content view
        // must already be set when this runs.
        ButterKnife.bind(this);
    }


    @Override
    public void initUI() {
        initToolbar(getString(R.string.title_notifications));
        SetStatusBarColor(R.color.white);
    }

    @Override
    public void initData() {

        rvNotificationsCenter.setLayoutManager(new LinearLayoutManager(this));

        notificationsCenterAdapter = new NotificationsCenterAdapter(this, mList, R.layout.item_notifications_center);
        rvNotificationsCenter.setAdapter(notificationsCenterAdapter);
        notificationsCenterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Guards against a click arriving while the list is empty, for example just after
                // loadData cleared it, so mList.get is never called on an empty list.
                if (mList.size() == 0){
                    return;
                }

                NotificationsCenterBean notificationsCenterBean = mList.get(position);

                Intent intent = new Intent(NotificationsCenterActivity.this, NotificationsListActivity.class);
                // The whole bean travels as an Intent extra, so NotificationsCenterBean must be a
                // type putExtra accepts.
                intent.putExtra("NotificationsCenterBean",notificationsCenterBean);
                // Request code 123 is the value onActivityResult checks before it reloads.
                startActivityForResult(intent,123);
            }
        });

    }

    @Override
    protected void loadData() {
        // Clearing before the request removes old rows from the screen and stops a reload from
        // appending the new results after the old ones.
        mList.clear();
        if (notificationsCenterAdapter != null) {
            notificationsCenterAdapter.notifyDataSetChanged();
        }
        getAllNotificationsData();
    }

    private void getAllNotificationsData() {

        // Falls back to an empty token when none is saved, and the request is still sent.
        String strToken = (String) SPUtils.get(this, "token", "");

        LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(this, "LoginUserBean");

        Map<String, Object> map = new HashMap<>();
        map.put("token", strToken);
        // Without a saved user, the body carries only the token, e.g. {"token":""}.
        if (loginUserBean!=null){
            map.put("user_id", loginUserBean.getId());
        }

        String strJson = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取通知数据请求==" + strJson);

        OkGo.<String>post("https://g.payservice.example/system/messagetypecount_list")
                .tag(this)
                .upJson(strJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideLoadingView();
                        String strSuccessBody = response.body();
                        OkLogger.e(TAG, "==获取通知成功返回==" + strSuccessBody);
                        try {
                            JSONObject jsonObject = new JSONObject(strSuccessBody);
                            // A missing success key throws JSONException and lands in the catch
                            // block, as does a missing key in any array element below.
                            Boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {

                                JSONArray jsonArray = jsonObject.getJSONArray("messages");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    NotificationsCenterBean notificationsCenterBean = new NotificationsCenterBean();

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    int count = jsonObject1.getInt("count");
                                    int type = jsonObject1.getInt("type");
                                    String title = jsonObject1.getString("title");
                                    String type_name = "";

                                    // When nothing is stored the value defaults to English; any
                                    // other stored value, such as a Chinese setting, reads
                                    // type_name instead of type_name_english.
                                    String language = (String) SPUtils.get(NotificationsCenterActivity.this, "language", "English");
                                    if (language.equals("English")) {
                                        type_name = jsonObject1.getString("type_name_english");
                                    }else {
                                        type_name = jsonObject1.getString("type_name");
                                    }

                                    String time = jsonObject1.getString("create_date_time");

                                    // The server's count field is stored through setUnRedCount.
                                    notificationsCenterBean.setUnRedCount(count);
                                    notificationsCenterBean.setType(type);
                                    notificationsCenterBean.setTitle(title);
                                    notificationsCenterBean.setType_name(type_name);
                                    notificationsCenterBean.setTime(time);
                                    mList.add(notificationsCenterBean);
                                }
                                // One full refresh runs after the loop rather than one per
                                // element.
                                notificationsCenterAdapter.notifyDataSetChanged();
                            } else {

                                // When success is false, the server's msg text is shown, and mList
                                // keeps what it held before, which is empty after loadData.
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(NotificationsCenterActivity.this, SweetAlertDialog.ERROR_TYPE, "", msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取通知成功返回处理数据错误==" + e.getMessage());
                            // The dialog shows the raw exception message, which names the missing
                            // or malformed key.
                            OmipayUtils.showCustomDialog(NotificationsCenterActivity.this, SweetAlertDialog.ERROR_TYPE, "", e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取通知失败返回==" + response.getException().getMessage());

                        // An empty string is passed as the default message, so any text comes from
                        // what handleError takes out of the response.
                        OmipayUtils.handleError(NotificationsCenterActivity.this, response, "", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other result, such as RESULT_CANCELED from a back press, leaves the list as it is.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            loadData();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications_center;
    }
}

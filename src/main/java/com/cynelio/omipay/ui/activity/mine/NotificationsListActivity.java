/*
 * Shows one category of notifications as a paged list that grows each time the user pulls up to
 * load more, and opens a detail screen for a tapped item. The category arrives as a serialized
 * intent extra and supplies both the collapsing toolbar title and the type sent with each page
 * request. Each request posts JSON with the token, user id, type, page index and a page size of
 * 10. A parsed success appends the page to the list the adapter shows, advances the page index and
 * switches between the list and the empty view. The toolbar navigation, the back key and an OK
 * result from the detail screen all finish with RESULT_OK and the original intent.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.NotificationsListAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.NotificationsCenterBean;
import com.cynelio.omipay.bean.NotificationsListBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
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

/**
 * 消息列表
 */
public class NotificationsListActivity extends BaseActivity {

    @BindView(R.id.rv_notifications_list)
    RecyclerView rvNotificationsList;
    @BindView(R.id.springview_notifications_list)
    SpringView springviewNotificationsList;
    @BindView(R.id.toolbar_notifications_list)
    Toolbar toolbarNotificationsList;
    @BindView(R.id.ctl_notifications_list)
    CollapsingToolbarLayout ctlNotificationsList;
    @BindView(R.id.abl_notifications_list)
    AppBarLayout ablNotificationsList;
    @BindView(R.id.ll_notifications_list_empty)
    LinearLayout llNotificationsListEmpty;
    @BindView(R.id.fl_notifications_list)
    FrameLayout flNotificationsList;
    /**
     * Scratch buffer for one page only: it is cleared before parsing and again after its items are
     * copied, so it never carries items between requests.
     */
    private List<NotificationsListBean> mList = new ArrayList<>();
    /**
     * Every item loaded so far, in page order; this is the list passed to the adapter and indexed
     * by the click handler, so items must only be appended here and followed by
     * notifyDataSetChanged.
     */
    private List<NotificationsListBean> mAllNotificationsListList = new ArrayList<>();
    private NotificationsListAdapter notificationsListAdapter;
    private NotificationsCenterBean mNotificationsCenterBean;
    /**
     * Page to request next, starting at 1 and advanced only after a parsed success, so a failed or
     * unparsable request is retried with the same page on the next load-more.
     */
    private int pageIndex = 1;
    /**
     * True while the accumulated list is empty; it keeps the "no more data" snackbar from showing
     * on top of the empty view.
     */
    private boolean isShowNull = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected void loadData() {
        getNotificationslist();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications_list;
    }

    @Override
    public void initUI() {
        hideToolBar();
        // The category bean provides the toolbar title here and the type filter for every page
        // request.
        mNotificationsCenterBean = (NotificationsCenterBean)getIntent().getSerializableExtra("NotificationsCenterBean");
        initToolbar(mNotificationsCenterBean.getType_name());
        SetStatusBarColor(R.color.color_line);
        initSpringView();
    }

    @Override
    public void initData() {
        rvNotificationsList.setLayoutManager(new LinearLayoutManager(this));
        notificationsListAdapter = new NotificationsListAdapter(this, mAllNotificationsListList, R.layout.item_notifications_list);
        rvNotificationsList.setAdapter(notificationsListAdapter);
        notificationsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i, int index) {
                // The click position indexes the accumulated list, which matches what the adapter
                // shows.
                NotificationsListBean notificationsListBean = mAllNotificationsListList.get(index);
                Intent intent = new Intent(NotificationsListActivity.this, NotificationsDetailActivity.class);
                intent.putExtra("NotificationsListBean", notificationsListBean);
                // Request code 456 is the one onActivityResult checks to pass the detail screen's
                // OK result back up.
                startActivityForResult(intent, 456);
            }
        });
    }

    /**
     * 初始化顶部工具栏
     *
     * @param title 标题
     */
    private void initToolbar(String title) {
        toolbarNotificationsList.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigating up returns RESULT_OK with the received intent, the same result as the
                // back key and the detail-screen path.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });
        // 设置折叠后，字体样式
        ctlNotificationsList.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        // 设置展开后，字体样式
        ctlNotificationsList.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        // 折叠后状态栏的字放在什么位子，我放在了左部
        ctlNotificationsList.setCollapsedTitleGravity(Gravity.LEFT);
        // 展开后状态栏的字放在什么位子，我放在了左部
        ctlNotificationsList.setExpandedTitleGravity(Gravity.LEFT);
        // 设置标题
        ctlNotificationsList.setTitle(title);
    }

    /**
     * 初始化SpringView
     */
    private void initSpringView() {
        springviewNotificationsList.setType(SpringView.Type.FOLLOW);
        // Only load-more fetches data; each call asks for the page after the last one that
        // succeeded.
        springviewNotificationsList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                getNotificationslist();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getNotificationslist() {
        // The token defaults to an empty string; user_id is sent only when a stored user bean
        // exists, and type only when the category bean was received.
        String token = (String) SPUtils.get(this, "token", "");
        LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(this, "LoginUserBean");
        Map<String, Object> gmap = new HashMap<String, Object>();
        gmap.put("token", token);
        if (loginUserBean != null){
            gmap.put("user_id", loginUserBean.getId());
        }
        if (mNotificationsCenterBean != null) {
            gmap.put("type", mNotificationsCenterBean.getType());
        }
        gmap.put("page_index", pageIndex);
        gmap.put("page_size", 10);
        String gjson = new Gson().toJson(gmap);
        // 请求体含token，不写入日志
        OkLogger.e(TAG, "==获取消息列表请求==" + "page_index=" + pageIndex);
        // The request is tagged with this activity so it can be identified by that tag in the HTTP
        // client.
        OkGo.<String>post("https://api.service.example/system/messagetype_list")
                .tag(this)
                .upJson(gjson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideLoadingView();
                        String json = response.body();
                        OkLogger.e(TAG, "==获取消息列表成功返回==" + json);
                        // 拿到JSONObject,获取JSON对象中的值
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean, which routes to the catch branch below.
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject jobj = jsonObject.getJSONObject("page_data");
                                JSONArray data = jobj.getJSONArray("data");
                                mList.clear();
                                for (int i = 0; i < data.length(); i++) {
                                    NotificationsListBean notificationsListBean = new NotificationsListBean();
                                    // Every field is read with a throwing getter, so one item
                                    // missing any key aborts the whole page: nothing from it is
                                    // appended and pageIndex does not advance.
                                    JSONObject item = data.getJSONObject(i);
                                    String id = item.getString("id");
                                    String title = item.getString("title");
                                    String summary = item.getString("summary");
                                    String content = item.getString("content");
                                    String create_date_time = item.getString("create_date_time");
                                    String annex_path = item.getString("annex_path");
                                    boolean is_read = item.getBoolean("is_read");
                                    notificationsListBean.setId(id);
                                    notificationsListBean.setTitle(title);
                                    notificationsListBean.setSummary(summary);
                                    notificationsListBean.setContent(content);
                                    notificationsListBean.setTime(create_date_time);
                                    notificationsListBean.setResUrl(annex_path);
                                    notificationsListBean.setIs_read(is_read);
                                    mList.add(notificationsListBean);
                                }
                                // The index advances even when the page is empty; for example, if
                                // page 3 returns no items the next load-more asks for page 4.
                                pageIndex++;
                                mAllNotificationsListList.addAll(mList);
                                notificationsListAdapter.notifyDataSetChanged();
                                // The empty view replaces the list only when nothing has been
                                // loaded at all, not when just the latest page is empty.
                                if (mAllNotificationsListList.size() == 0){
                                    isShowNull = true;
                                    llNotificationsListEmpty.setVisibility(View.VISIBLE);
                                    springviewNotificationsList.setVisibility(View.GONE);
                                } else {
                                    isShowNull = false;
                                    llNotificationsListEmpty.setVisibility(View.GONE);
                                    springviewNotificationsList.setVisibility(View.VISIBLE);
                                }
                                // Example: page 1 returns 10 items and page 2 returns none, so the
                                // snackbar shows; if page 1 returns none, the empty view shows
                                // instead and the snackbar is suppressed.
                                if (mList.size() == 0 && !isShowNull){
                                    Snackbar.make(flNotificationsList, getString(R.string.no_more_data),Snackbar.LENGTH_SHORT).show();
                                }
                                mList.clear();
                                // Ends the load-more animation after a parsed success.
                                springviewNotificationsList.onFinishFreshAndLoad();
                            } else {
                                // The load-more animation is stopped before the server's "msg" is
                                // shown in an error dialog, so the list does not stay in its
                                // loading state.
                                springviewNotificationsList.onFinishFreshAndLoad();
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(NotificationsListActivity.this, SweetAlertDialog.ERROR_TYPE, "", msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                },null);
                            }
                        } catch (JSONException e) {
                            // Parse failures stop the animation and show the exception message in
                            // the same kind of error dialog.
                            e.printStackTrace();
                            springviewNotificationsList.onFinishFreshAndLoad();
                            OkLogger.e(TAG, "==获取消息列表成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(NotificationsListActivity.this, SweetAlertDialog.ERROR_TYPE, "", e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            },null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport or HTTP failures also stop the animation; showing the error is
                        // left to the shared handleError helper.
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取消息列表失败返回==" + response.getException().getMessage());
                        springviewNotificationsList.onFinishFreshAndLoad();
                        OmipayUtils.handleError(NotificationsListActivity.this, response, "", new SweetAlertDialog.OnSweetClickListener() {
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
        // An OK result from the detail screen closes this list too and returns RESULT_OK, passing
        // the result on to whoever opened this screen.
        if (requestCode == 456 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }
    }
    /**
     * 处理Android系统按下返回键事件
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The key is handled on release; returning true consumes it so the default back handling
        // does not run after this finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {// 是否是返回键
            OkLogger.e(TAG,"==点击返回按钮==");
            setResult(Activity.RESULT_OK, getIntent());
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}

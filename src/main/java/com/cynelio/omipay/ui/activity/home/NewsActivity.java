/*
 * Shows the signed-in user's messages page by page and opens a detail screen when an item is
 * tapped. loadData resets to page 1 and fetches again; pull-to-refresh and onRestart call it,
 * while load-more calls getMessageData directly to fetch the next page. getMessageData posts the
 * stored token, user id, page index and a page size of 10. On a successful reply it parses each
 * item into a MessageBean, appends the page to messageBeanList and advances pageIndex. An empty
 * accumulated list swaps the list for a no-data image, and a RE_LOGIN reply sends the user back to
 * the splash screen.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.NewsAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MessageBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.iv_news_no_data)
    ImageView ivNewsNoData;

    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    @BindView(R.id.rv_news)
    RecyclerView rvNews;

    @BindView(R.id.springview_news)
    SpringView springviewNews;

    /**
     * Rows shown by newsAdapter. Each page is appended here, and only loadData empties it; the
     * item click handler indexes into it by adapter position.
     */
    private List<MessageBean> messageBeanList;

    private NewsAdapter newsAdapter;
    /**
     * One-based number of the next page to request. loadData resets it to 1 and each successful
     * reply increments it, so after pages 1 and 2 load it holds 3.
     */
    private int pageIndex = 1;
    /**
     * Buffer for the page being parsed. It is filled in onSuccess, copied into messageBeanList,
     * then cleared so the next reply starts empty.
     */
    private List<MessageBean> list_Page_Message;
    /**
     * True while the whole list is empty, which suppresses the "no more data" toast while the
     * empty-state image is shown.
     */
    private boolean isShowNull = false;


    @Override
    public void initUI() {

        setTitle(getString(R.string.message));
        SetStatusBarColor(R.color.white);
        initSpringView();
    }

    @Override
    public void initData() {

        messageBeanList = new ArrayList<>();
        list_Page_Message = new ArrayList<>();

        rvNews.setLayoutManager(new LinearLayoutManager(this));
        // messageBeanList is given to the adapter, then changed in place and followed by
        // notifyDataSetChanged.
        newsAdapter = new NewsAdapter(this, messageBeanList, R.layout.item_news);
        rvNews.setAdapter(newsAdapter);
        DividerItemDecoration dividerItem = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItem.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        rvNews.addItemDecoration(dividerItem);


        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {

                Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                // NewsDetailActivity reads the message back under the same "MessageBean" key, so
                // both sides must use the same key.
                intent.putExtra("MessageBean", (Serializable) messageBeanList.get(position));
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void loadData() {
        // Resetting the page, clearing the list and notifying before the request makes a refresh
        // start from an empty list, instead of appending page 1 a second time.
        pageIndex = 1;
        messageBeanList.clear();
        newsAdapter.notifyDataSetChanged();
        getMessageData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        OkLogger.e(TAG, "==onRestart==");
        // Reloads from page 1 whenever the screen comes back to the foreground, so changes made
        // elsewhere, such as a message marked read on the detail screen, appear on return.
        loadData();
    }

    /**
     * 初始化springView
     */
    private void initSpringView() {

        springviewNews.setType(SpringView.Type.FOLLOW);
        springviewNews.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                loadData();

            }

            @Override
            public void onLoadmore() {

                // Load-more keeps pageIndex as it is, so it asks for the page after the last
                // successful one.
                getMessageData();
            }
        });
    }

    /**
     * 获取消息列表
     */
    private void getMessageData() {

        String token = (String) SPUtils.get(this, "token", "");
        LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(this, "LoginUserBean");

        try {
            JSONObject messageJson = new JSONObject();
            messageJson.put("token", token);
            messageJson.put("user_id", loginUserBean.getId());
            messageJson.put("page_index", pageIndex);
            // Each request asks for at most 10 messages.
            messageJson.put("page_size", 10);
            // the token is masked in the log
            JSONObject logJson = new JSONObject(messageJson.toString());
            logJson.put("token", "***");
            OkLogger.e(TAG, "=======获取消息列表json========" + logJson.toString());

            OkGo okGo = OkGo.getInstance();
            // Picks the Accept-Language header from the stored language setting, which defaults to
            // "English"; any other value selects zh-CN. setAcceptLanguage is static, so the choice
            // holds for later requests too.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            OkGo.<String>post("https://api.pay-service.example/system/message_list")//
                    .tag(this)//
                    .upJson(messageJson)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG, "=======获取消息列表onSuccessBody========" + body);

                            try {
                                JSONObject bodyJson = new JSONObject(body);
                                // A missing success field throws JSONException, which lands in the
                                // catch block below.
                                boolean success = bodyJson.getBoolean("success");
                                if (success) {

                                    JSONObject pageDateJson = bodyJson.getJSONObject("page_data");
                                    JSONArray jsonArray = pageDateJson.getJSONArray("data");
                                    // Items go into list_Page_Message first; if any field is
                                    // missing, the exception leaves messageBeanList unchanged and
                                    // the catch block discards the partial page.
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject messageJson = jsonArray.getJSONObject(i);
                                        MessageBean messageBean = new MessageBean();
                                        messageBean.setId(messageJson.getString("id"));
                                        messageBean.setSummary(messageJson.getString("summary"));
                                        messageBean.setMessage(messageJson.getString("content"));
                                        messageBean.setSendDate(messageJson.getString("create_date_time"));
                                        messageBean.setIs_read(messageJson.getBoolean("is_read"));
                                        messageBean.setTitle(messageJson.getString("title"));

                                        list_Page_Message.add(messageBean);
                                    }

                                    // pageIndex advances even when the page came back empty.
                                    pageIndex++;
                                    messageBeanList.addAll(list_Page_Message);
                                    newsAdapter.notifyDataSetChanged();

                                    // The check uses the accumulated list, so it is true only when
                                    // no page has returned items. For example, page 1 with 0 items
                                    // shows the no-data image and hides the SpringView.
                                    if (messageBeanList.size() == 0) {
                                        isShowNull = true;
                                        rlNoData.setVisibility(View.VISIBLE);
                                        // The image language follows the same stored setting as
                                        // the request header.
                                        if (((String) SPUtils.get(NewsActivity.this, "language", "English")).equals("English")) {
                                            ivNewsNoData.setImageResource(R.mipmap.iv_no_data_en);
                                        } else {
                                            ivNewsNoData.setImageResource(R.mipmap.iv_no_data_zh);
                                        }
                                        springviewNews.setVisibility(View.GONE);
                                    } else {
                                        isShowNull = false;
                                        rlNoData.setVisibility(View.GONE);
                                        springviewNews.setVisibility(View.VISIBLE);
                                    }

                                    // The toast appears only when a later page returns nothing
                                    // while earlier items are on screen, for example page 3
                                    // returning 0 items after 20 are shown.
                                    if (list_Page_Message.size() == 0 && !isShowNull) {
                                        showShortToast(getString(R.string.no_more_data));
                                    }
                                    // Emptied after use so the next reply is not merged with this
                                    // one.
                                    list_Page_Message.clear();

                                    // Stops the refresh or load-more indicator.
                                    springviewNews.onFinishFreshAndLoad();

                                } else {

                                    String msg = bodyJson.getString("msg");
                                    String return_code = bodyJson.getString("return_code");

                                    // For RE_LOGIN the dialog shows the token_time_out text, and
                                    // confirming it opens SplashActivity and closes this screen.
                                    if (return_code.equals("RE_LOGIN")) {

                                        OmipayUtils.showCustomDialog(NewsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_message_data_failed), getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(NewsActivity.this, SplashActivity.class));
                                                        finish();

                                                    }
                                                }, null);

                                    } else {

                                        // Any other failure shows the server's msg, and confirming
                                        // closes this screen.
                                        OmipayUtils.showCustomDialog(NewsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_message_data_failed), msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                                        sweetAlertDialog.dismissWithAnimation();
                                                        finish();

                                                    }
                                                }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Discards a partly parsed page so it does not leak into the next
                                // request's results.
                                list_Page_Message.clear();
                                springviewNews.onFinishFreshAndLoad();
                                showShortToast(getString(R.string.get_message_data_failed));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {

                            // Stops the indicator first so it does not keep spinning while
                            // handleError shows its dialog.
                            springviewNews.onFinishFreshAndLoad();
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG, "=======获取消息列表onError========" + body);

                            OmipayUtils.handleError(NewsActivity.this, response,
                                    getString(R.string.get_message_data_failed), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });

        } catch (JSONException e) {
            // Only building the request JSON can throw here, and in that case no request is sent.
            e.printStackTrace();
        }
    }
}

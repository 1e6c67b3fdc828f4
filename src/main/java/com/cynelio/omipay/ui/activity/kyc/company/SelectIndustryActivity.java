/*
 * Lets the user pick an industry from a server-provided list, filter it by typing, and return the
 * chosen entry to the calling screen. initData builds the adapter over industryList and loads the
 * full list. Each keystroke restarts a one-second timer; when it fires, delayRun calls
 * getSearchList, which sets isSearchData and reloads. getIndustry always fetches every level-3
 * industry and, if isSearchData is set when the reply arrives, narrows industryList in place. The
 * adapter, the click handler and alphaIndexer therefore all read the same, possibly filtered,
 * list. Tapping a row puts the bean on the activity's intent and finishes with RESULT_OK.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.IndustryTypeBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe: 选择行业
 */
public class SelectIndustryActivity extends BaseActivity {

    @BindView(R.id.cet_select_industry)
    ClearEditText cetSelectIndustry;
    @BindView(R.id.lv_select_industry)
    ListView lvSelectIndustry;
    private CommonAdapter commonAdapter;
    /**
     * Latest text from the search box; delayRun reads it when the timer fires, so the search
     * always uses the text as it stood at the last change.
     */
    private String inputStr;
    /**
     * Created on the activity's thread, so delayRun is run there and can touch the views.
     */
    private Handler handler = new Handler();
    /**
     * Read in onSuccess when the response arrives, not when the request is sent; true makes the
     * loaded list be filtered by the key.
     */
    private Boolean isSearchData = false; //是否搜索
    /**
     * 存放索引值的Map
     */
    private Map<String, Integer> alphaIndexer = new HashMap<String, Integer>();
    /**
     * Backing list of commonAdapter; getIndustry clears and refills this same object, so it must
     * not be replaced by a new list.
     */
    private List<IndustryTypeBean> industryList = new ArrayList<>(); //行业数据集合
    /**
     * Scratch list used only to collect matches before they are copied back into industryList.
     */
    private List<IndustryTypeBean> industryList_Search = new ArrayList<>(); //行业数据集合_搜索

    @Override
    public void initUI() {
        hideToolBar();
        SetStatusBarColor(R.color.white);

        //监听输入
        cetSelectIndustry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing f, o, o with gaps under a second cancels each pending run, so
                // one search for "foo" fires one second after the last key.
                inputStr = s.toString();
                OkLogger.e(TAG, "==输入的字==" + inputStr);
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程

                    handler.removeCallbacks(delayRun);

                }
                //延迟1000ms，如果不再输入字符，则执行该线程的运行方法

                handler.postDelayed(delayRun, 1000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void initData() {
        commonAdapter = new CommonAdapter(this, industryList, R.layout.item_select_country) {
            @Override
            public void convertPosition(ViewHolder holder, Object o, int position) {

                // Reads by position from industryList, the same list the adapter was given, rather
                // than using the passed item.
                holder.setText(R.id.tv_item_select_country, industryList.get(position).getName());


            }
        };
        lvSelectIndustry.setAdapter(commonAdapter);
        lvSelectIndustry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes the current list, so after a search the pick comes from the
                // filtered matches.
                IndustryTypeBean bean = industryList.get(position);
                // Reusing the starting intent keeps any extras the caller put on it alongside the
                // chosen bean stored under "IndustryTypeBean".
                Intent intent = getIntent();
                //用Intent携带所选行业返回
                intent.putExtra("IndustryTypeBean", bean);
                // Closes the keyboard before finishing so it does not stay open over the previous
                // screen.
                hideInput();
                setResult(RESULT_OK, intent);
                finish();

            }
        });


        //获取行业数据
        getIndustry("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_industry;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the cancel click; those fields are null until this runs.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.tv_select_industry_cancel)
    public void onViewClicked() {
        finish();
    }

    //获取行业数据，key不为空时按名称过滤
    private void getIndustry(String key) {
        try {
            JSONObject parameter = new JSONObject();
            // Only the level is sent; key never reaches the server, which returns every level-3
            // industry, and any filtering happens on the client in onSuccess.
            parameter.put("level",3);
            //请求网络
            OkLogger.e(TAG, "==获取行业信息请求==" + parameter);
            OkGo.<String>post("https://api.merchant.example/industry/Get_Industry_List_By_Level").tag(this)
                    .upJson(parameter)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            SetStatusBarColor(R.color.color_202640);
                            // Both lists are emptied before parsing, so each reply replaces the
                            // previous results instead of appending to them.
                            industryList.clear();
                            industryList_Search.clear();
                            hideLoadingView();
                            String result = response.body();
                            OkLogger.e(TAG, "==获取行业信息成功返回==" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getBoolean throws JSONException if "success" is missing or not a
                                // boolean; the catch below then shows that message in an error
                                // dialog.
                                Boolean state = jsonObject.getBoolean("success");
                                if (state) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("industrys");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        //解析此事件数组


                                        IndustryTypeBean industryTypeBean = new IndustryTypeBean();
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        // Names come from "en_name" when the saved "language"
                                        // preference is "English" (also the default when unset)
                                        // and from "name" otherwise, so search matches whichever
                                        // language is displayed.
                                        industryTypeBean.setName(SPUtils.get(SelectIndustryActivity.this, "language", "English").equals("English") ?

                                                object.getString("en_name") : object.getString("name"));
                                        industryTypeBean.setId(object.getString("id"));
                                        industryTypeBean.setMcc_code(object.getString("alipay_mcc_code"));
                                        industryList.add(industryTypeBean);
                                    }

                                    // Example: key "food" keeps "Fast Food" and "Food Delivery"
                                    // but drops "Books", since both sides are lowercased before
                                    // contains.
                                    if (isSearchData) {
                                        for (int i = 0; i < industryList.size(); i++) {
                                            IndustryTypeBean industryTypeBean = industryList.get(i);
                                            if (industryTypeBean.getName()
                                                    .toLowerCase().contains(key.toLowerCase()) && !TextUtils.isEmpty(key)) {

                                                industryList_Search.add(industryTypeBean);
                                            }
                                        }
                                        // Matches are copied back into industryList instead of
                                        // swapping lists, because the adapter holds a reference to
                                        // industryList itself.
                                        industryList.clear();
                                        for (int i = 0; i < industryList_Search.size(); i++) {
                                            IndustryTypeBean industryTypeBean = industryList_Search.get(i);
                                            industryList.add(industryTypeBean);
                                        }

                                    }

                                    // Called after filtering, so the list redraws with only its
                                    // final contents.
                                    commonAdapter.notifyDataSetChanged();


                                    alphaIndexer.clear();

                                    // Records the index of the first item in each run of names
                                    // sharing a first character; for example "Apparel", "Art",
                                    // "Books" yields {A=0, B=2}. A letter that appears again after
                                    // a different one is overwritten with the later index.
                                    for (int i = 0; i < industryList.size(); i++) {
                                        //取首字母，得到索引值
                                        String currentStr = industryList.get(i).getName().substring(0, 1);
                                        // For i = 0 the previous letter is taken as a space, so
                                        // the first item is recorded unless its name starts with a
                                        // space.
                                        String previewStr = (i - 1) >= 0 ? industryList.get(i - 1).getName().substring(0, 1) : " ";
                                        if (!previewStr.equals(currentStr)) {
                                            String name = industryList.get(i).getName().substring(0, 1);
                                            alphaIndexer.put(name, i);

                                        }
                                    }
                                } else {
                                    // When "success" is false, the server's "msg" text becomes the
                                    // body of an error dialog under the fetch-failure title.
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(SelectIndustryActivity.this, SweetAlertDialog.ERROR_TYPE,
                                            getString(R.string.get_industry_failure), msg, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            }, null);
                                }

                            } catch (JSONException e) {
                                // Any missing or mistyped field stops the parsing loop at that
                                // entry, and the exception message is shown to the user.
                                e.printStackTrace();
                                OkLogger.e(TAG, "==获取行业信息成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(SelectIndustryActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_industry_failure), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Hides the loading view shown by delayRun, then passes the failed
                            // response and the failure title to OmipayUtils.handleError.
                            hideLoadingView();
                            OkLogger.e(TAG, "==获取行业信息失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(SelectIndustryActivity.this, response
                                    , getString(R.string.get_industry_failure), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }


                    });
        } catch (JSONException e) {
            // Reached only if building the request body throws; no request is sent and no dialog
            // is shown.
            e.printStackTrace();
        }
    }


    /**
     * Posted by onTextChanged and removed on the next change, so it runs once per pause in typing.
     * It shows the loading view that onSuccess or onError later hides.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            //在这里调用服务器的接口，获取数据
            showLoadingView();
            getSearchList(inputStr);
        }
    };

    /**
     * 隐藏软键盘
     */
    private void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // Needs the search box to be attached to a window, since its window token identifies the
        // window whose keyboard is closed.
        inputMethodManager.hideSoftInputFromWindow(cetSelectIndustry.getWindowToken(), 0);
    }

    //获取搜索list
    private void getSearchList(String str) {
        // Clearing the box resets isSearchData, so the next reply restores the full list instead
        // of filtering with an empty key.
        if (TextUtils.isEmpty(str)) {
            isSearchData = false;
            getIndustry("");
        } else {
            isSearchData = true;
            getIndustry(str);
        }
    }


}

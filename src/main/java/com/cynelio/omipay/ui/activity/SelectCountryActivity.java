/*
 * Shows a searchable list from which the user picks a country or a bank, and returns the pick to
 * the caller as an activity result; the "Type" extra chooses which list is shown. initData builds
 * an adapter and a click handler for that type, then starts the first fetch with an empty key.
 * Each fetch method posts a JSON request with OkGo, refills the shared areaList or bankList,
 * filters it locally when a key is given, refreshes the adapter and rebuilds the
 * letter-to-position index. Typing in the search box reschedules delayRun on the main-thread
 * handler, so getSearchList runs one second after the last change and calls the fetch for the
 * current type. Type 2 can switch from the card-number lookup to a city-based lookup, either from
 * the launching extras or after QueryBankActivity returns a city and bank.
 */
package com.cynelio.omipay.ui.activity;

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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.BankBean;
import com.cynelio.omipay.ui.activity.account.QueryBankActivity;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.cynelio.omipay.widget.QuickLocationBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择国家的界面
 * */
public class SelectCountryActivity extends BaseActivity {


    /**
     * Views injected by ButterKnife.bind in onCreate; they stay null until that call, so nothing
     * that touches them can run earlier.
     */
    @BindView(R.id.cet_select_country)
    ClearEditText cetSelectCountry;
    @BindView(R.id.lv_select_country)
    ListView lvSelectCountry;
    @BindView(R.id.tv_select_country_letter)
    TextView tvSelectCountryLetter;
    @BindView(R.id.qlb_select_country_letter)
    QuickLocationBar qlbSelectCountryLetter;
    @BindView(R.id.line_select_country_bottom)
    View lineSelectCountryBottom;
    @BindView(R.id.tv_select_country_bottom)
    TextView tvSelectCountryBottom;
    @BindView(R.id.btn_select_country_bottom)
    Button btnSelectCountryBottom;


    /**
     * Backing list of the type 1 adapter. Each country fetch clears and refills it, and after a
     * search it holds only the matches, so a click position indexes straight into it.
     */
    private List<AreaBean> areaList = new ArrayList<AreaBean>();// 待展示的数据

    /**
     * Scratch list for type 1 matches. It is cleared on every successful response and copied back
     * into areaList, so the adapter never reads it.
     */
    private List<AreaBean> areaList_Search = new ArrayList<AreaBean>();// 搜索后的数据

    /**
     * Backing list shared by the adapters of types 2, 3 and 4, of which one exists per screen.
     * Each bank fetch replaces its contents in place, so the adapter keeps reading the same list
     * object.
     */
    private List<BankBean> bankList = new ArrayList<BankBean>();// 待展示的数据

    /**
     * Scratch list for bank matches. After filtering in getBankInfo, its size decides whether the
     * finish button is shown.
     */
    private List<BankBean> bankList_Search = new ArrayList<BankBean>();// 搜索后的数据


    /**
     * Starts false and is never reassigned in this class. isSearchData and isFromSearchBank take
     * their start value from it, which works because it is declared and initialised earlier in the
     * class.
     */
    private Boolean hasData = false;

    /**
     * Starts false. Only getSearchList changes it; each fetch decides whether to filter from its
     * own key.
     */
    private Boolean isSearchData = hasData;// 判断是否是搜索后的数据

    /**
     * Created in initData over areaList or bankList before that case starts its first fetch. Every
     * fetch callback calls notifyDataSetChanged on it after refilling the list.
     */
    private CommonAdapter commonAdapter;

    private int mType = 1;// 1：国家，2：银行支行，3：银行，4：按国家代码获取的银行

    /**
     * Maps the first character of an entry's name to the index where a run of entries with that
     * character begins. It is rebuilt after every successful fetch and read by
     * LetterListViewListener; keys are single characters exactly as they appear in the names, so
     * case matters.
     */
    private Map<String, Integer> alphaIndexer = new HashMap<String, Integer>();

    /**
     * Latest search box text, written by the watcher and read later by delayRun once typing
     * pauses.
     */
    private String inputStr;

    /**
     * Value of the "Code" extra for types 2 and 4. It is sent as bankcard by getBankInfo and as
     * country_code by getBankListByCountryCode, and a type 2 pick returns it as AccountNumber.
     */
    private String mCode;
    /**
     * Bank name from the card lookup response. Only getBankInfo assigns it, so when type 2 goes
     * straight to the city query it is still null when returned as BankName.
     */
    private String mBankname;

    /**
     * Read from the same "Type" extra as mType, so it holds the same value; it is forwarded as
     * RecipientType to QueryBankActivity.
     */
    private int mRecipienttype;


    /**
     * 初始化界面：字母导航栏和输入框监听
     */
    @Override
    public void initUI() {
        // Hides the toolbar and whitens the status bar, connects the letter bar to the list and
        // debounces search input. The fetch callbacks later switch the status bar to a dark color.
        hideToolBar();
        SetStatusBarColor(R.color.white);

        // Touching a letter moves the list through alphaIndexer. The bar is hidden for types 2 to
        // 4, so this path can only be reached in type 1.
        qlbSelectCountryLetter.setOnTouchLitterChangedListener(new LetterListViewListener());
        qlbSelectCountryLetter.setTextDialog(tvSelectCountryLetter);


        // 监听输入框文字改变
        cetSelectCountry.addTextChangedListener(new TextWatcher() {

            // Each change, including clearing the box, restarts a one-second timer: the pending
            // delayRun is removed and posted again, so only the last change in a burst starts a
            // fetch. Example: typing f at 0 ms and r at 300 ms cancels the first post, and the
            // search for "fr" runs at 1300 ms.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Stored rather than passed, because delayRun reads the field when it finally
                // runs, and by then the field holds the newest text.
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
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Moves the list to the first entry of the touched letter's run; a letter with no entries
     * leaves the list where it is.
     */
    private class LetterListViewListener implements QuickLocationBar.OnTouchLetterChangedListener {
        @Override
        public void touchLetterChanged(String s) {
            OkLogger.e(TAG, "====" + s);
            // The null check skips letters that have no entries, and it also protects the unboxing
            // of the Integer on the next line.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                lvSelectCountry.setSelection(position);
            }
        }
    }//end inner class


    /**
     * Reads "Type", then sets the hint, the letter bar, the adapter and the click result for that
     * type before starting the first full fetch with an empty key. A Type value outside 1 to 4
     * matches no case, so no adapter is set and nothing is fetched.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        mRecipienttype = intent.getIntExtra("Type", 1);

        // The default of 1 means a launch without the extra shows the country list.
        mType = getIntent().getIntExtra("Type", 1);
        switch (mType) {

            case 1:
                // Binds the country name at each position of areaList. The adapter rows and this
                // method read the same list, so filtering that list in place is what changes the
                // visible rows.
                commonAdapter = new CommonAdapter(SelectCountryActivity.this, areaList, R.layout.item_select_country) {
                    @Override
                    public void convertPosition(ViewHolder holder, Object item, int position) {
                        //"convertPosition"就是实现每一个item的设置，参数的话，position可以得到相应的data，通过holder就可以设置相应的数据（holder包含了item中的view）
                        holder.setText(R.id.tv_item_select_country, areaList.get(position).getCountry());
                    }
                };
                lvSelectCountry.setAdapter(commonAdapter);


                // A click returns the tapped AreaBean and the current type to the caller, then
                // closes the screen.
                lvSelectCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AreaBean bean = areaList.get(position);
                        OkLogger.e(TAG, "====" + bean.getCountry());

                        // The result reuses the launching intent, so any extras the caller sent
                        // come back along with the ones added here.
                        Intent intent = getIntent();
                        intent.putExtra("AreaBean", bean);
                        intent.putExtra("Type", mType);

                        // Closes the soft keyboard tied to the search box before the screen
                        // finishes.
                        hideInput();

                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

                // 获取数据
                getCountryInfo("");
                break;

            case 2:
                // Bank branch mode: the letter bar is hidden and the rows show branch names from
                // bankList.
                cetSelectCountry.setHint(getString(R.string.Please_select_the_bank_branch));
                qlbSelectCountryLetter.setVisibility(View.GONE);

                commonAdapter = new CommonAdapter(SelectCountryActivity.this, bankList, R.layout.item_select_country) {
                    @Override
                    public void convertPosition(ViewHolder holder, Object item, int position) {
                        //"convertPosition"就是实现每一个item的设置，参数的话，position可以得到相应的data，通过holder就可以设置相应的数据（holder包含了item中的view）
                        holder.setText(R.id.tv_item_select_country, bankList.get(position).getName());
                    }
                };
                lvSelectCountry.setAdapter(commonAdapter);

                // A picked branch returns the BankBean, the bank name, and the card value from
                // mCode as AccountNumber, with Type set to 1 rather than to mType.
                lvSelectCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        BankBean bean = bankList.get(position);
                        OkLogger.e(TAG, "==选择的银行支行==" + bean.getName());

                        Intent intent = getIntent();
                        intent.putExtra("BankBean", bean);
                        intent.putExtra("BankName", mBankname);
                        intent.putExtra("Type", 1);
                        intent.putExtra("AccountNumber", mCode);
                        hideInput();
                        setResult(RESULT_OK, intent);

                        finish();
                    }
                });


                // mCode has to be read before getBankInfo runs, because that request sends it as
                // bankcard.
                mCode = getIntent().getStringExtra("Code");
                // When the screen is launched from the add-account web flow, the caller supplies
                // BankId and CityId and the branches come from the city query; otherwise they come
                // from the card lookup.
                isFromAddAccountWebActivity = intent.getBooleanExtra("IsFromAddAccountWebActivity", false);
                if (isFromAddAccountWebActivity) {
                    bank_id = getIntent().getStringExtra("BankId");
                    // CityId defaults to 0 when the extra is absent.
                    cityId = getIntent().getIntExtra("CityId", 0);

                    getBankInfoByCity("");
                } else {
                    getBankInfo("");
                }
                break;

            // Plain bank list: the rows show names from GetBankList, and a click returns only the
            // BankBean.
            case 3:
                cetSelectCountry.setHint(getString(R.string.Please_select_the_bank));
                qlbSelectCountryLetter.setVisibility(View.GONE);

                commonAdapter = new CommonAdapter(SelectCountryActivity.this, bankList, R.layout.item_select_country) {
                    @Override
                    public void convertPosition(ViewHolder holder, Object item, int position) {
                        //"convertPosition"就是实现每一个item的设置，参数的话，position可以得到相应的data，通过holder就可以设置相应的数据（holder包含了item中的view）
                        holder.setText(R.id.tv_item_select_country, bankList.get(position).getName());
                    }
                };
                lvSelectCountry.setAdapter(commonAdapter);

                lvSelectCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        BankBean bean = bankList.get(position);
                        OkLogger.e(TAG, "==选择的银行==" + bean.getName());

                        Intent intent = getIntent();
                        intent.putExtra("BankBean", bean);

                        hideInput();

                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });


                getBankList("");
                break;

            case 4:
                // mCode holds the country code that getBankListByCountryCode sends, so it is read
                // before the fetch at the end of this case.
                mCode = getIntent().getStringExtra("Code");
                cetSelectCountry.setHint(getString(R.string.Please_select_the_bank));
                qlbSelectCountryLetter.setVisibility(View.GONE);

                commonAdapter = new CommonAdapter(SelectCountryActivity.this, bankList, R.layout.item_select_country) {
                    @Override
                    public void convertPosition(ViewHolder holder, Object item, int position) {
                        //"convertPosition"就是实现每一个item的设置，参数的话，position可以得到相应的data，通过holder就可以设置相应的数据（holder包含了item中的view）
                        holder.setText(R.id.tv_item_select_country, bankList.get(position).getName());
                    }
                };
                lvSelectCountry.setAdapter(commonAdapter);

                lvSelectCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        BankBean bean = bankList.get(position);
                        OkLogger.e(TAG, "==选择的银行==" + bean.getName());

                        Intent intent = getIntent();
                        intent.putExtra("BankBean", bean);

                        hideInput();

                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

                getBankListByCountryCode("");

                break;
        }//end switch

    }//end func initData


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and registers the @OnClick handler; any code that uses those
        // views depends on this call having run.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Drops a pending search, so delayRun cannot start a fetch and touch views after the
        // activity is gone.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }


    /**
     * Handles cancel, opening the bank search, and finish. Cancel ends the screen without calling
     * setResult, so the caller sees a cancelled result.
     */
    @OnClick({R.id.tv_select_country_cancel, R.id.tv_select_country_bottom, R.id.btn_select_country_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // 取消
            case R.id.tv_select_country_cancel:
                hideInput();
                finish();
                break;

            // 查询银行
            case R.id.tv_select_country_bottom:
                // Opens QueryBankActivity with request code 100; onActivityResult handles its
                // result, and only a type 3 result changes this screen.
                Intent intent = new Intent(SelectCountryActivity.this, QueryBankActivity.class);
                intent.putExtra("RecipientType", mRecipienttype);
                startActivityForResult(intent, 100);
                break;

            // 完成
            case R.id.btn_select_country_bottom:
                // The finish button returns the typed text as the branch name. getBankInfo shows
                // this button when a search matches no branch.
                String branchName = cetSelectCountry.getText().toString();
                // Empty text is refused with a toast, and the screen stays open.
                if (TextUtils.isEmpty(branchName)) {
                    MonixUtils.showToast(this, getString(R.string.Please_select_the_bank_branch), 3);
                    return;
                }

                // Returns BankName and the typed BranchName through the launching intent; no
                // BankBean is added on this path.
                Intent intent1 = getIntent();
                intent1.putExtra("BankName", mBankname);// 银行名称
                intent1.putExtra("BranchName", branchName);// 支行

                hideInput();

                setResult(RESULT_OK, intent1);
                finish();
                break;
        }
    }


    /**
     * Sends a search to the fetch for mType. Every branch fetches again from the server and
     * filtering happens only after the response, so a key such as "bank" keeps any name that
     * contains it, regardless of case.
     */
    private void getSearchList(String key) {
        if (TextUtils.isEmpty(key)) {
            isSearchData = false;
            switch (mType) {
                case 1:
                    getCountryInfo("");
                    break;
                case 2:
                    // Type 2 re-fetches through the city query when opened from the add-account
                    // web flow or after QueryBankActivity has returned a type 3 result. Otherwise
                    // it repeats the card lookup.
                    if (isFromSearchBank || isFromAddAccountWebActivity) {
                        getBankInfoByCity("");
                    } else {
                        getBankInfo("");
                    }
                    break;
                case 3:
                    getBankList("");
                    break;
                case 4:
                    getBankListByCountryCode("");
                    break;
            }
        } else {
            isSearchData = true;
            switch (mType) {
                case 1:
                    getCountryInfo(key);
                    break;
                case 2:
                    if (isFromSearchBank || isFromAddAccountWebActivity) {
                        getBankInfoByCity(key);
                    } else {
                        getBankInfo(key);
                    }
                    break;
                case 3:
                    getBankList(key);
                    break;
                case 4:
                    getBankListByCountryCode(key);
                    break;
            }
        }
    }


    /**
     * Posts a base-data request for countries and replaces areaList with the response. For a
     * non-empty key it keeps only the names that contain the key, ignoring case. The request never
     * carries the key, so each pause in typing downloads the full list again.
     */
    private void getCountryInfo(String key) {
        // This local flag shadows the field, so whether to filter depends only on this call's key.
        final boolean isSearchData = !TextUtils.isEmpty(key);
        // Reads the token saved in preferences, with an empty string as the default when none was
        // saved.
        String token = (String) SPUtils.get(this, "token", "");

        try {
            JSONObject obj_top = new JSONObject();
            obj_top.put("token", token);
            obj_top.put("class_number", "004");

            JSONObject obj_conditions = new JSONObject();

            // The search key is not part of the request; conditions is sent as an empty object.
            obj_top.put("conditions", obj_conditions);

            // 日志中不输出token
            JSONObject obj_log = new JSONObject(obj_top.toString());
            // The log copy is built by reparsing the request text, so removing token from it
            // leaves obj_top, which is what gets sent, unchanged.
            obj_log.remove("token");
            OkLogger.e(TAG, "==获取国家信息请求==" + obj_log);

            OkGo okGo = OkGo.getInstance();
            // Accept-Language follows the saved language setting: exactly "English", which is also
            // the default when nothing is saved, gives en-US, and any other value gives zh-CN. It
            // is set through a static call on HttpHeaders rather than on this request.
            String languageVersion = (String) SPUtils.get(this, "language", "English");
            if (languageVersion.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // The request runs asynchronously, so areaList is changed only inside the callbacks
            // below, after the response arrives.
            PostRequest postRequest = OkGo.<String>post("https://gateway.example/Manage_Merchant/Get_Basedata_List").tag(this);
            postRequest.upJson(obj_top).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Once a response arrives, the status bar switches from the white set in
                    // initUI to the dark color.
                    SetStatusBarColor(R.color.color_202640);
                    // Both lists are emptied before parsing, so each successful response replaces
                    // what was shown rather than adding to it.
                    areaList.clear();
                    areaList_Search.clear();
                    // Dismisses the loading view that delayRun or onActivityResult showed.
                    hideLoadingView();

                    String msg = response.body();
                    OkLogger.e(TAG, "==获取国家信息成功返回==" + msg);

                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        // getBoolean throws JSONException when success is missing or cannot be
                        // read as a boolean; that lands in the catch below, which shows an error
                        // dialog.
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            JSONArray dataArr = jsonObject.getJSONArray("data");

                            // Every entry needs name, id, number and two_character_code. getString
                            // throws on a missing key, which stops the whole list and shows the
                            // error dialog.
                            for (int i = 0; i < dataArr.length(); i++) {
                                JSONObject dataObj = dataArr.getJSONObject(i);

                                String country = dataObj.getString("name");
                                String id = dataObj.getString("id");
                                String number = dataObj.getString("number");
                                String two_character_code = dataObj.getString("two_character_code");

                                AreaBean areaBean = new AreaBean();
                                areaBean.setId(id);
                                areaBean.setCountry(country);
                                areaBean.setNumber(number);
                                areaBean.setTwo_character_code(two_character_code);

                                areaList.add(areaBean);
                            }//end for

                            // Filtering example: with the key "ger", Germany, Algeria and Niger
                            // all match because each lowercased name contains "ger", and they keep
                            // the order they had in the response.
                            if (isSearchData) {
                                for (int i = 0; i < areaList.size(); i++) {
                                    AreaBean areaBean = areaList.get(i);

                                    // toLowerCase uses the device's default locale, for the name
                                    // here and for the key on the next line.
                                    String country = areaBean.getCountry().toLowerCase();
                                    if (country.contains(key.toLowerCase())) {
                                        if (!TextUtils.isEmpty(key)) {
                                            areaList_Search.add(areaBean);
                                        }
                                    }
                                }//end for

                                // The matches are copied back into areaList instead of replacing
                                // the reference, because the adapter was built over this list
                                // object.
                                areaList.clear();

                                for (int i = 0; i < areaList_Search.size(); i++) {
                                    AreaBean areaBean = areaList_Search.get(i);
                                    areaList.add(areaBean);
                                }//end for

                            }//end if


                            // 刷新列表
                            commonAdapter.notifyDataSetChanged();


                            // Rebuilds the letter index for the rows now shown. A key is added
                            // wherever an entry's first character differs from the one before it;
                            // for example Albania, Algeria, Belgium gives A to 0 and B to 2. If a
                            // letter starts two separate runs, the later index replaces the
                            // earlier one.
                            alphaIndexer.clear();
                            for (int i = 0; i < areaList.size(); i++) {
                                // 当前英文名的首字母
                                String currentStr = areaList.get(i).getCountry().substring(0, 1);

                                // 前面的首字母
                                String previewStr = (i - 1) >= 0 ? areaList.get(i - 1).getCountry()
                                        .substring(0, 1) : " ";
                                // Index 0 is compared against a space, so the first entry opens a
                                // run unless its name itself starts with a space.
                                if (!previewStr.equals(currentStr)) {
                                    String name = areaList.get(i).getCountry().substring(
                                            0, 1);
                                    alphaIndexer.put(name, i);
                                }
                            }//end for


                        } else {
                            // When success is false, the server's msg text is shown in an error
                            // dialog with a single dismiss action.
                            String message = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(SelectCountryActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.getting_country_failed),
                                    message, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }//end if

                    } catch (JSONException e) {
                        // Parse errors are reported with the exception message, in the same dialog
                        // style as a server failure.
                        e.printStackTrace();
                        OkLogger.e(TAG, "==获取国家信息成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(SelectCountryActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.getting_country_failed),
                                e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    // On a network or HTTP failure the loading view is closed and
                    // OmipayUtils.handleError builds the dialog from the response.
                    hideLoadingView();
                    OkLogger.e(TAG, "==获取国家信息失败返回==" + response.getException().getMessage());

                    OmipayUtils.handleError(SelectCountryActivity.this, response, getString(R.string.getting_country_failed), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            // Only building the request JSON can reach this catch; response parse errors are
            // handled inside onSuccess.
            e.printStackTrace();
        }//end try


    }//end function getList


    /**
     * Bank identifier for the city query. It is set from the BankId extra, from the card lookup
     * response or from QueryBankActivity's result, and getBankInfoByCity sends it.
     */
    private String bank_id;

    /**
     * Type 2 card lookup: posts mCode as bankcard, fills bankList with the branches in
     * bank_code_list, and also stores bank_id and bankname from the response. It is the only fetch
     * that shows or hides the finish button.
     */
    private void getBankInfo(String key) {
        final boolean isSearchData = !TextUtils.isEmpty(key);
        try {
            JSONObject obj_top = new JSONObject();
            // If the Code extra was missing, mCode is null, and org.json's put with a null value
            // removes the key, so the body is then an empty object.
            obj_top.put("bankcard", mCode);
            OkLogger.e(TAG, "==获取银行信息请求==" + obj_top);

            OkGo okGo = OkGo.getInstance();
            String languageVersion = (String) SPUtils.get(this, "language", "English");
            if (languageVersion.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            PostRequest postRequest = OkGo.<String>post("https://gateway.example/Verification/GetBankInfoByCard").tag(this);
            postRequest.upJson(obj_top).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    SetStatusBarColor(R.color.color_202640);
                    bankList.clear();
                    bankList_Search.clear();
                    hideLoadingView();

                    String msg = response.body();
                    OkLogger.e(TAG, "==获取银行信息成功返回==" + msg);

                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            JSONArray bank_code_list = jsonObject.getJSONArray("bank_code_list");

                            // bank_id and bankname are read before the loop, so a response missing
                            // either one fails before any branch is added.
                            bank_id = jsonObject.getString("bank_id");
                            mBankname = jsonObject.getString("bankname");


                            for (int i = 0; i < bank_code_list.length(); i++) {
                                JSONObject dataObj = bank_code_list.getJSONObject(i);

                                String name = dataObj.getString("name");
                                String bank_code = dataObj.getString("bank_code");

                                // Each branch here needs address, province_id and city_id as well;
                                // the type 3 and type 4 lists need only a name and a code.
                                String address = dataObj.getString("address");
                                String province_id = dataObj.getString("province_id");
                                String city_id = dataObj.getString("city_id");

                                BankBean bean = new BankBean();
                                bean.setCode(bank_code);
                                bean.setName(name);

                                bean.setAddress(address);
                                bean.setProvince_id(province_id);
                                bean.setCity_id(city_id);


                                bankList.add(bean);
                            }//end for

                            if (isSearchData) {
                                for (int i = 0; i < bankList.size(); i++) {
                                    BankBean bankBean = bankList.get(i);

                                    String bankName = bankBean.getName().toLowerCase();
                                    if (bankName.contains(key.toLowerCase())) {
                                        if (!TextUtils.isEmpty(key)) {
                                            bankList_Search.add(bankBean);
                                        }
                                    }
                                }//end for

                                bankList.clear();

                                for (int i = 0; i < bankList_Search.size(); i++) {
                                    BankBean bankBean = bankList_Search.get(i);
                                    bankList.add(bankBean);
                                }//end for


                                // A search that matches no branch shows the finish button, so the
                                // typed text can be returned as the branch name; any match hides
                                // the button again.
                                if (bankList_Search.size() == 0) {
                                    btnSelectCountryBottom.setVisibility(View.VISIBLE);
                                } else {
                                    btnSelectCountryBottom.setVisibility(View.GONE);
                                }


                            } else {
                                // On a full load, for example after the search box is cleared, the
                                // button stays hidden and the keyboard closes.
                                btnSelectCountryBottom.setVisibility(View.GONE);
                                hideInput();
                            }//end if


                            // 刷新列表
                            commonAdapter.notifyDataSetChanged();


                            // The index is built the same way as for countries, although the
                            // letter bar is hidden for the bank types.
                            alphaIndexer.clear();
                            for (int i = 0; i < bankList.size(); i++) {
                                // 当前英文名的首字母
                                String currentStr = bankList.get(i).getName().substring(0, 1);

                                // 前面的首字母
                                String previewStr = (i - 1) >= 0 ? bankList.get(i - 1).getName()
                                        .substring(0, 1) : " ";
                                if (!previewStr.equals(currentStr)) {
                                    String name = bankList.get(i).getName().substring(
                                            0, 1);
                                    alphaIndexer.put(name, i);
                                }
                            }//end for


                        } else {
                            // Failure dialogs in this method use the bank-branch title, which
                            // matches the type 2 screen.
                            String message = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(SelectCountryActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank_branch),
                                    message, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }//end if

                    } catch (JSONException e) {
                        e.printStackTrace();
                        OkLogger.e(TAG, "==获取银行信息成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(SelectCountryActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank_branch),
                                e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                    OkLogger.e(TAG, "==获取银行信息失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(SelectCountryActivity.this, response, getString(R.string.failed_to_get_bank_branch), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }//end try


    }//end function getList


    /**
     * Type 3: posts an empty JSON object and lists every bank in banks. Searching works only by
     * filtering that full list locally.
     */
    private void getBankList(String key) {
        final boolean isSearchData = !TextUtils.isEmpty(key);
        OkGo okGo = OkGo.getInstance();
        String languageVersion = (String) SPUtils.get(this, "language", "English");
        if (languageVersion.equals("English")) {
            okGo.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("en-US");
        } else {
            okGo.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("zh-CN");
        }

        PostRequest postRequest = OkGo.<String>post("https://gateway.example/Verification/GetBankList").tag(this);
        // The body is a literal string, so no try block is needed around the request; JSON errors
        // can only come from parsing the response.
        postRequest.upJson("{}").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SetStatusBarColor(R.color.color_202640);
                bankList.clear();
                bankList_Search.clear();
                hideLoadingView();

                String msg = response.body();
                OkLogger.e(TAG, "==获取银行列表成功返回==" + msg);

                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray bank_code_list = jsonObject.getJSONArray("banks");

                        for (int i = 0; i < bank_code_list.length(); i++) {
                            JSONObject dataObj = bank_code_list.getJSONObject(i);

                            String name = dataObj.getString("name");
                            // bank_id is read as a number and stored as its decimal string in the
                            // bean's code, so 12 becomes "12". getInt throws if the value cannot
                            // be read as a number, which fails the whole list.
                            int bank_code = dataObj.getInt("bank_id");

                            BankBean bean = new BankBean();
                            bean.setCode(String.valueOf(bank_code));
                            bean.setName(name);


                            bankList.add(bean);
                        }//end for

                        if (isSearchData) {
                            for (int i = 0; i < bankList.size(); i++) {
                                BankBean bankBean = bankList.get(i);

                                String bankName = bankBean.getName().toLowerCase();
                                if (bankName.contains(key.toLowerCase())) {
                                    if (!TextUtils.isEmpty(key)) {
                                        bankList_Search.add(bankBean);
                                    }
                                }
                            }//end for

                            bankList.clear();

                            for (int i = 0; i < bankList_Search.size(); i++) {
                                BankBean bankBean = bankList_Search.get(i);
                                bankList.add(bankBean);
                            }//end for

                        }//end if


                        // 刷新列表
                        commonAdapter.notifyDataSetChanged();


                        // Unlike getBankInfo, this fetch leaves the finish button as it is.
                        alphaIndexer.clear();
                        for (int i = 0; i < bankList.size(); i++) {
                            // 当前英文名的首字母
                            String currentStr = bankList.get(i).getName().substring(0, 1);

                            // 前面的首字母
                            String previewStr = (i - 1) >= 0 ? bankList.get(i - 1).getName()
                                    .substring(0, 1) : " ";
                            if (!previewStr.equals(currentStr)) {
                                String name = bankList.get(i).getName().substring(
                                        0, 1);
                                alphaIndexer.put(name, i);
                            }
                        }//end for


                    } else {
                        String message = jsonObject.getString("msg");
                        OmipayUtils.showCustomDialog(SelectCountryActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank_branch),
                                message, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }//end if

                } catch (JSONException e) {
                    e.printStackTrace();
                    OkLogger.e(TAG, "==获取银行列表成功返回处理数据错误==" + e.getMessage());
                    OmipayUtils.showCustomDialog(SelectCountryActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank_branch),
                            e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                OkLogger.e(TAG, "==获取银行列表失败返回==" + response.getException().getMessage());
                OmipayUtils.handleError(SelectCountryActivity.this, response, getString(R.string.failed_to_get_bank_branch), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }, null);
            }
        });
    }//end function getList


    /**
     * Type 4: sends mCode as country_code and lists the banks in banks, where this endpoint names
     * the fields bank_name and bank_code.
     */
    private void getBankListByCountryCode(String key) {
        final boolean isSearchData = !TextUtils.isEmpty(key);
        try {
            JSONObject obj_top = new JSONObject();
            // As in getBankInfo, a null mCode drops country_code from the body.
            obj_top.put("country_code", mCode);
            OkLogger.e(TAG, "==根据国家代码获取银行列表请求==" + obj_top);

            OkGo okGo = OkGo.getInstance();
            String languageVersion = (String) SPUtils.get(this, "language", "English");
            if (languageVersion.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            PostRequest postRequest = OkGo.<String>post("https://gateway.example/API/Verification/GetBankListByCountryCode").tag(this);
            postRequest.upJson(obj_top).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    SetStatusBarColor(R.color.color_202640);
                    bankList.clear();
                    bankList_Search.clear();
                    hideLoadingView();

                    String msg = response.body();
                    OkLogger.e(TAG, "==根据国家代码获取银行列表成功返回==" + msg);

                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            JSONArray bank_code_list = jsonObject.getJSONArray("banks");

                            for (int i = 0; i < bank_code_list.length(); i++) {
                                JSONObject dataObj = bank_code_list.getJSONObject(i);

                                // Reads bank_name here, where the other bank lists read name.
                                String name = dataObj.getString("bank_name");
                                String bank_code = dataObj.getString("bank_code");

                                BankBean bean = new BankBean();
                                bean.setCode(bank_code);
                                bean.setName(name);


                                bankList.add(bean);
                            }//end for

                            if (isSearchData) {
                                for (int i = 0; i < bankList.size(); i++) {
                                    BankBean bankBean = bankList.get(i);

                                    String bankName = bankBean.getName().toLowerCase();
                                    if (bankName.contains(key.toLowerCase())) {
                                        if (!TextUtils.isEmpty(key)) {
                                            bankList_Search.add(bankBean);
                                        }
                                    }
                                }//end for

                                bankList.clear();

                                for (int i = 0; i < bankList_Search.size(); i++) {
                                    BankBean bankBean = bankList_Search.get(i);
                                    bankList.add(bankBean);
                                }//end for

                            }//end if


                            // 刷新列表
                            commonAdapter.notifyDataSetChanged();


                            alphaIndexer.clear();
                            for (int i = 0; i < bankList.size(); i++) {
                                // 当前英文名的首字母
                                String currentStr = bankList.get(i).getName().substring(0, 1);

                                // 前面的首字母
                                String previewStr = (i - 1) >= 0 ? bankList.get(i - 1).getName()
                                        .substring(0, 1) : " ";
                                if (!previewStr.equals(currentStr)) {
                                    String name = bankList.get(i).getName().substring(
                                            0, 1);
                                    alphaIndexer.put(name, i);
                                }
                            }//end for


                        } else {
                            String message = jsonObject.getString("msg");
                            // Failure dialogs in this method use the bank title rather than the
                            // branch title.
                            OmipayUtils.showCustomDialog(SelectCountryActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank),
                                    message, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }//end if

                    } catch (JSONException e) {
                        e.printStackTrace();
                        OkLogger.e(TAG, "==根据国家代码获取银行列表成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(SelectCountryActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank),
                                e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                    OkLogger.e(TAG, "==根据国家代码获取银行列表失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(SelectCountryActivity.this, response, getString(R.string.failed_to_get_bank), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }//end try


    }//end function getList


    /**
     * Closes the soft keyboard using the search box's window token. It is called before each
     * finish and after a full card-lookup load.
     */
    private void hideInput() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(cetSelectCountry.getWindowToken(), 0);
    }


    /**
     * City sent by getBankInfoByCity as a decimal string; it is 0 when neither the CityId extra
     * nor QueryBankActivity supplied one.
     */
    private int cityId;
    /**
     * Set once in initData for type 2; when true, both the first load and empty searches use the
     * city query.
     */
    private boolean isFromAddAccountWebActivity;
    /**
     * Becomes true after QueryBankActivity returns a type 3 result and is never reset, so later
     * type 2 searches keep using the city query.
     */
    private Boolean isFromSearchBank = hasData;

    /**
     * Handles results for request 100 from QueryBankActivity and ignores other codes and cancelled
     * results. Types 1 and 2 only log the returned bean; type 3 switches this screen to the city
     * query.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 100) {
            // Type defaults to 1 when the result has no Type extra.
            int type = data.getIntExtra("Type", 1);
            switch (type) {
                case 1:
                    AreaBean bean = (AreaBean) data.getSerializableExtra("AreaBean");
                    OkLogger.e(TAG, "==选择的国家==" + bean.getCountry());
                    break;
                case 2:
                    BankBean bean2 = (BankBean) data.getSerializableExtra("BankBean");
                    OkLogger.e(TAG, "==选择的银行支行==" + bean2.getName());

                    break;

                case 3:
                    isFromSearchBank = true;
                    // CityId defaults to 0 when it is absent.
                    cityId = data.getIntExtra("CityId", 0);

                    String tempBankId = data.getStringExtra("BankId");// 选择的用户的银行id
                    // An empty or missing BankId keeps the previous bank_id, for example the one
                    // from the card lookup.
                    if (!TextUtils.isEmpty(tempBankId)) {
                        bank_id = tempBankId;
                    }

                    // Shows the loading view before the reload; onSuccess and onError both hide
                    // it.
                    showLoadingView();
                    // Reloads with an empty key, so text still in the search box is not applied
                    // until the next edit.
                    getBankInfoByCity("");
                    break;
            }
        }
    }


    /**
     * 根据城市查询银行的接口
     */
    private void getBankInfoByCity(String key) {
        // Posts bank_id and cityId and parses bank_code_list the same way as the card lookup, but
        // reads neither bank_id nor bankname. So mBankname is not updated here, and the finish
        // button is left as it is.
        final boolean isSearchData = !TextUtils.isEmpty(key);
        try {
            JSONObject obj_top = new JSONObject();
            // A null bank_id drops the key from the body, because org.json's put removes a key
            // given a null value.
            obj_top.put("bank_id", bank_id);
            // cityId is sent as text, so 0 becomes "0".
            obj_top.put("city_id", cityId + "");
            OkLogger.e(TAG, "==根据城市调接口获取银行信息请求==" + obj_top);

            OkGo okGo = OkGo.getInstance();
            String languageVersion = (String) SPUtils.get(this, "language", "English");
            if (languageVersion.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            PostRequest postRequest = OkGo.<String>post("https://gateway.example/Verification/GetBankInfoByCity").tag(this);
            postRequest.upJson(obj_top).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    SetStatusBarColor(R.color.color_202640);
                    bankList.clear();
                    bankList_Search.clear();
                    hideLoadingView();

                    String msg = response.body();
                    OkLogger.e(TAG, "==根据城市调接口获取银行信息成功返回==" + msg);

                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            // Each branch needs the same fields as in getBankInfo: name,
                            // bank_code, address, province_id and city_id.
                            JSONArray bank_code_list = jsonObject.getJSONArray("bank_code_list");

                            for (int i = 0; i < bank_code_list.length(); i++) {
                                JSONObject dataObj = bank_code_list.getJSONObject(i);

                                String name = dataObj.getString("name");
                                String bank_code = dataObj.getString("bank_code");

                                String address = dataObj.getString("address");
                                String province_id = dataObj.getString("province_id");
                                String city_id = dataObj.getString("city_id");

                                BankBean bean = new BankBean();
                                bean.setCode(bank_code);
                                bean.setName(name);

                                bean.setAddress(address);
                                bean.setProvince_id(province_id);
                                bean.setCity_id(city_id);


                                bankList.add(bean);
                            }//end for

                            // Filters exactly as the other fetches do: a case-insensitive
                            // substring match on the name, keeping the response order.
                            if (isSearchData) {
                                for (int i = 0; i < bankList.size(); i++) {
                                    BankBean bankBean = bankList.get(i);

                                    String bankName = bankBean.getName().toLowerCase();
                                    if (bankName.contains(key.toLowerCase())) {
                                        if (!TextUtils.isEmpty(key)) {
                                            bankList_Search.add(bankBean);
                                        }
                                    }
                                }//end for

                                bankList.clear();

                                for (int i = 0; i < bankList_Search.size(); i++) {
                                    BankBean bankBean = bankList_Search.get(i);
                                    bankList.add(bankBean);
                                }//end for

                            }//end if


                            // 刷新列表
                            commonAdapter.notifyDataSetChanged();


                            alphaIndexer.clear();
                            for (int i = 0; i < bankList.size(); i++) {
                                // 当前英文名的首字母
                                String currentStr = bankList.get(i).getName().substring(0, 1);

                                // 前面的首字母
                                String previewStr = (i - 1) >= 0 ? bankList.get(i - 1).getName()
                                        .substring(0, 1) : " ";
                                if (!previewStr.equals(currentStr)) {
                                    String name = bankList.get(i).getName().substring(
                                            0, 1);
                                    alphaIndexer.put(name, i);
                                }
                            }//end for


                        } else {
                            String message = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(SelectCountryActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank_branch),
                                    message, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }//end if

                    } catch (JSONException e) {
                        e.printStackTrace();
                        OkLogger.e(TAG, "==根据城市调接口获取银行信息成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(SelectCountryActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank_branch),
                                e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                    OkLogger.e(TAG, "==根据城市调接口获取银行信息失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(SelectCountryActivity.this, response, getString(R.string.failed_to_get_bank_branch), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }//end try


    }//end function getList


    /**
     * Created on the thread that constructs the activity, which is the main thread, so delayRun
     * runs there and may touch views.
     */
    private Handler handler = new Handler();

    //延迟线程，看是否还有下一个字符输入
    private Runnable delayRun = new Runnable() {
        // Runs once typing has paused for one second, unless onDestroy removed it first.
        @Override
        public void run() {
            //在这里调用服务器的接口，获取数据
            showLoadingView();
            // Reads inputStr at run time, so the search uses the text after the last change.
            getSearchList(inputStr);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_country;
    }


}//end class SelectCountryActivity

/*
 * Shows the merchant's payment recipients in a list that can be searched and pulled to refresh.
 * getRecipient posts the stored token and merchant ID and parses each recipient in the JSON reply
 * into a SingleAccountBean. It appends each bean to both allRecipientList, the full set, and
 * mList, the list the adapter was built on. The search box rebuilds mList from allRecipientList,
 * so the two differ only while a filter is active. Tapping a row opens its details and the add
 * button opens a form, both with request code 521; when either returns, both lists are cleared and
 * fetched again.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.RecipientAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.utils.SPUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Monix
 * 收款人
 */
public class MonixRecipientActivity extends BaseActivity {

    @BindView(R.id.toolbar_frag_recipient)
    Toolbar toolbarFragRecipient;
    @BindView(R.id.ctl_frag_recipient)
    CollapsingToolbarLayout ctlFragRecipient;
    @BindView(R.id.abl_fragment_recipient)
    AppBarLayout ablFragmentRecipient;
    @BindView(R.id.cet_frag_recipient_search)
    AppCompatEditText cetFragRecipientSearch;
    @BindView(R.id.rv_frag_recipient)
    RecyclerView rvFragRecipient;
    @BindView(R.id.nsv_frag_recipient)
    NestedScrollView nsvFragRecipient;
    @BindView(R.id.ll_fragment_recipient_empty)
    LinearLayout llFragmentRecipientEmpty;
    @BindView(R.id.srl_fragment_recipient)
    SwipeRefreshLayout srlFragmentRecipient;


    /**
     * Created in initData; the refresh and search listeners set up in initView use it only when
     * they fire.
     */
    private RecipientAdapter recipientAdapter;
    /**
     * Rows currently shown. Row clicks index into this list, so a position refers to a filtered
     * entry while a search is active.
     */
    private List<SingleAccountBean> mList = new ArrayList<>();
    /**
     * The search filter always reads from this list and never from mList. Both lists hold the same
     * bean objects.
     */
    private List<SingleAccountBean> allRecipientList = new ArrayList<>();//所有的收款人数据

    private DecimalFormat decimalFormat = new DecimalFormat();

    @Override
    public int getLayoutId() {
        return R.layout.activity_monix_recipient;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        hideToolBar();
        initView();
    }

    @Override
    public void initData() {
        // Sets up the list, then makes the first fetch. Both lists start empty, so getRecipient's
        // appending cannot duplicate rows here.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvFragRecipient.setLayoutManager(layoutManager);
        // The adapter is built on mList, which the fetch and the search filter rewrite before each
        // notify call.
        recipientAdapter = new RecipientAdapter(this, mList,
                R.layout.item_frag_recipient);
        rvFragRecipient.setAdapter(recipientAdapter);
        // With nested scrolling off, the list moves with its enclosing NestedScrollView and does
        // not scroll on its own.
        rvFragRecipient.setNestedScrollingEnabled(false);
        //添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        final Drawable customDivider = ContextCompat.getDrawable(this, R.drawable.custom_listview_divider);
        itemDecoration.setDrawable(customDivider);
        rvFragRecipient.addItemDecoration(itemDecoration);

        recipientAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int posi) {
                // posi indexes mList, so during a search the bean comes from the filtered rows.
                // The bean is passed as an extra, which the language allows only if
                // SingleAccountBean is Serializable or Parcelable.
                SingleAccountBean beans = mList.get(posi);
                Intent intent = new Intent(MonixRecipientActivity.this,
                    MonixRecipientsDetailsWebActivity.class);
                intent.putExtra("ID", beans.getId());
                intent.putExtra("RecipientAccount", beans);
                // The add button uses request code 521 too; onActivityResult reloads the list for
                // it.
                startActivityForResult(intent, 521);
            }
        });
        getRecipient();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, and the bound fields stay null until then.
        ButterKnife.bind(this);
    }

    private void initView() {
        toolbarFragRecipient.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Offsets are in pixels: the spinner appears at 150 and settles at 250, with no scale
        // animation.
        srlFragmentRecipient.setProgressViewOffset(false, 150, 250);

        ctlFragRecipient.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD); //设置缩小后title字体
        ctlFragRecipient.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD); //设置展开后title字体
        ctlFragRecipient.setCollapsedTitleGravity(Gravity.LEFT);
        ctlFragRecipient.setExpandedTitleGravity(Gravity.LEFT);
        ctlFragRecipient.setTitle(getString(R.string.recipient));
        ablFragmentRecipient.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset等于0，说明是展开状态
                if (verticalOffset >= 0) {
                    srlFragmentRecipient.setEnabled(true);
                } else {
                    srlFragmentRecipient.setEnabled(false);
                }
            }
        });
        srlFragmentRecipient.setColorSchemeColors(getColor(R.color.colorPrimary));
        srlFragmentRecipient.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getRecipient appends to both lists without clearing them, so they are emptied
                // first; otherwise a reload would list every recipient twice. The adapter is told
                // at once, so the old rows disappear during the fetch.
                mList.clear();
                allRecipientList.clear();
                recipientAdapter.notifyDataSetHasChanged();
                getRecipient();
            }
        });
        cetFragRecipientSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-insensitive substring test on displayName: the keyword "ann"
                // matches "Joanne Lee" but not "Anita".
                String keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    mList.clear();
                    for (int i = 0; i < allRecipientList.size(); i++) {
                        SingleAccountBean accountBean = allRecipientList.get(i);
                        String displayName = accountBean.getDisplayName();
                        if (displayName.toLowerCase().contains(keyword.toLowerCase())) {
                            mList.add(accountBean);
                        }
                    }
                } else {
                    // An empty box restores every recipient in fetch order.
                    mList.clear();
                    for (int i = 0; i < allRecipientList.size(); i++) {
                        SingleAccountBean accountBean = allRecipientList.get(i);
                        mList.add(accountBean);
                    }
                }
                recipientAdapter.notifyDataSetHasChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 获取收款人接口
     */
    private void getRecipient() {
        // The token falls back to an empty string when none is stored. Results are only appended,
        // so every caller clears both lists first.
        Map<String, String> params = new HashMap<>();
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        // The merchant's ID is read right away, so a merchant bean must already be stored before
        // this screen loads.
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        params.put("token", token);
        params.put("merchant_id", merchantBean.getId());
        Gson gson = new Gson();
        // Gson turns the map into one flat JSON object with the keys token and merchant_id.
        String json = gson.toJson(params);
        OkLogger.e(TAG, "==获取收款人请求==");
        OkHttpUtils.get()
                .post("https://mg.monixfin.com/acceptor/recipient/get_list", json,
                        new RawResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, String content) {
                                // Stops whichever indicator this load used: the swipe spinner if a
                                // pull started it, otherwise the loading view from
                                // hideLoadingView.
                                if (srlFragmentRecipient.isRefreshing()) {
                                    srlFragmentRecipient.setRefreshing(false);
                                } else {
                                    hideLoadingView();
                                }
                                OkLogger.e(TAG, "==获取收款人成功==" + content);
                                try {
                                    JSONObject jsonObject = new JSONObject(content);
                                    // A reply without success throws here and goes to the catch
                                    // below.
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        // A missing or null recipients array counts as zero
                                        // entries, which leads to the empty state below.
                                        if (!jsonObject.isNull("recipients")) {
                                            JSONArray recipients = jsonObject.getJSONArray("recipients");
                                            for (int i = 0; i < recipients.length(); i++) {
                                                SingleAccountBean accountBean = new SingleAccountBean();
                                                JSONObject jsonObject1 = recipients.getJSONObject(i);
                                                // Each getString or getInt throws JSONException when
                                                // its key is missing. That ends parsing, and the catch
                                                // below empties both lists, shows the empty state and
                                                // updates the adapter.
                                                accountBean.setId(jsonObject1.getString("id"));
                                                accountBean.setName(jsonObject1.getString("name"));
                                                accountBean.setAcceptor_id(jsonObject1.getString("acceptor_id"));
                                                accountBean.setNetwork_id(jsonObject1.getString("network_id"));

                                                // type decides the display name further down: 1
                                                // builds it from the name parts and 2 uses the
                                                // company name.
                                                int type = jsonObject1.getInt("type");
                                                accountBean.setType(type);
                                                // The currency code decides which detail field fills
                                                // the iban slot below.
                                                String currencyNumber = jsonObject1.getString("currency");
                                                accountBean.setCurrency_number(currencyNumber);
                                                accountBean.setProvince_name(jsonObject1.getString("province"));
                                                accountBean.setCity_name(jsonObject1.getString("city"));

                                                // Each detail is copied into a new object with only
                                                // field_id, value, field_title and
                                                // field_english_title, and the array is stored on
                                                // the bean as a JSON string. Known field IDs also
                                                // fill named bean fields: 1 last, 2 middle and 3
                                                // first name, 4 company, 11 bank name, 20 account
                                                // number.
                                                if (!jsonObject1.isNull("details")) {
                                                    JSONArray details = jsonObject1.getJSONArray("details");
                                                    JSONArray jsonArray = new JSONArray();
                                                    for (int j = 0; j < details.length(); j++) {
                                                        JSONObject jsonObject2 = details.getJSONObject(j);
                                                        JSONObject json = new JSONObject();
                                                        String fieldId = jsonObject2.getString("field_id");
                                                        json.put("field_id", fieldId);
                                                        String value = jsonObject2.getString("value");
                                                        json.put("value", value);
                                                        if (fieldId.equals("1")) {
                                                            accountBean.setLast_name(value);
                                                        }
                                                        if (fieldId.equals("2")) {
                                                            accountBean.setMiddle_name(value);
                                                        }
                                                        if (fieldId.equals("3")) {
                                                            accountBean.setFirst_name(value);
                                                        }
                                                        if (fieldId.equals("4")) {
                                                            accountBean.setCompany_name(value);
                                                        }
                                                        if (fieldId.equals("11")) {
                                                            accountBean.setBank_name(value);
                                                        }
                                                        if (fieldId.equals("20")) {
                                                            accountBean.setBank_account_number(value);
                                                        }
                                                        // The iban slot takes a different field per
                                                        // currency: 23 for EUR, GBP and CHF, 35 for MXN, 38
                                                        // for ARS and 39 for PEN. For CNY, fields 40 and 43
                                                        // go to their own setters instead.
                                                        if (currencyNumber.equals("EUR")) {
                                                            if (fieldId.equals("23")) {
                                                                accountBean.setIban(value);
                                                            }
                                                        }
                                                        // For GBP, a field other than 23 copies the bank
                                                        // account number read so far into an empty IBAN. Field
                                                        // 23 always sets it, in whatever order it comes.
                                                        if (currencyNumber.equals("GBP")) {
                                                            // Field 20 sets the account number before this block
                                                            // runs. With details [20="12345678"], the iban is
                                                            // already 12345678 after that same entry, and a
                                                            // later 23 replaces it.
                                                            if (fieldId.equals("23")) {
                                                                accountBean.setIban(value);
                                                            } else if (TextUtils.isEmpty(accountBean.getIban())) {
                                                                if (!TextUtils.isEmpty(accountBean.getBank_account_number())) {
                                                                    accountBean.setIban(accountBean.getBank_account_number());
                                                                }
                                                            }
                                                        }
                                                        if (currencyNumber.equals("CHF")) {
                                                            if (fieldId.equals("23")) {
                                                                accountBean.setIban(value);
                                                            }
                                                        }
                                                        if (currencyNumber.equals("MXN")) {
                                                            if (fieldId.equals("35")) {
                                                                accountBean.setIban(value);
                                                            }
                                                        }
                                                        if (currencyNumber.equals("ARS")) {
                                                            if (fieldId.equals("38")) {
                                                                accountBean.setIban(value);
                                                            }
                                                        }
                                                        if (currencyNumber.equals("PEN")) {
                                                            if (fieldId.equals("39")) {
                                                                accountBean.setIban(value);
                                                            }
                                                        }
                                                        if (currencyNumber.equals("CNY")) {
                                                            if (fieldId.equals("40")) {
                                                                accountBean.setFastTransferId(value);
                                                            }
                                                        }
                                                        if (currencyNumber.equals("CNY")) {
                                                            if (fieldId.equals("43")) {
                                                                accountBean.setAlipayId(value);
                                                            }
                                                        }
                                                        String field_title = jsonObject2.getString("field_title");
                                                        json.put("field_title", field_title);
                                                        String field_english_title = jsonObject2.getString("field_english_title");
                                                        json.put("field_english_title", field_english_title);
                                                        // put(j, …) writes to the same index as the source,
                                                        // so the stored array keeps the server's detail
                                                        // order.
                                                        jsonArray.put(j, json);
                                                    }
                                                    accountBean.setDetailsList(jsonArray.toString());
                                                }
                                                // Example: first "Ana" and last "Ruiz" give "Ana
                                                // Ruiz"; with middle "Maria" the result is "Ana
                                                // Maria Ruiz". Types other than 1 and 2 leave
                                                // displayName unset.
                                                if (type == 1) {
                                                    if (TextUtils.isEmpty(accountBean.getMiddle_name())) {
                                                        accountBean.setDisplayName(accountBean.getFirst_name() + " " + accountBean.getLast_name());
                                                    } else {
                                                        accountBean.setDisplayName(accountBean.getFirst_name() + " " + accountBean.getMiddle_name() + " " + accountBean.getLast_name());
                                                    }
                                                } else if (type == 2) {
                                                    accountBean.setDisplayName(accountBean.getCompany_name());
                                                }

                                                // The same bean object goes into both lists, so a
                                                // change made through one list shows in the other.
                                                mList.add(accountBean);
                                                allRecipientList.add(accountBean);
                                            }
                                        }
                                        // The empty state is chosen from the full list, not from
                                        // the filtered one.
                                        if (allRecipientList.size() == 0) {
                                            nsvFragRecipient.setVisibility(View.GONE);
                                            llFragmentRecipientEmpty.setVisibility(View.VISIBLE);
                                        } else {
                                            nsvFragRecipient.setVisibility(View.VISIBLE);
                                            llFragmentRecipientEmpty.setVisibility(View.GONE);
                                        }
                                        recipientAdapter.notifyDataSetChanged();
                                    } else {
                                        // A false success flag shows the server's msg and leaves
                                        // the lists and the empty-state views as they were; a
                                        // missing msg throws into the catch.
                                        String msg = jsonObject.getString("msg");
                                        MonixUtils.showToast(MonixRecipientActivity.this, msg, 2);
                                    }
                                } catch (JSONException e) {
                                    // A parse error is logged and shown, and the screen falls back to
                                    // the empty state. The indicator has already been stopped above.
                                    OkLogger.e(TAG, "==statusCode==" + e.getMessage());
                                    mList.clear();
                                    allRecipientList.clear();
                                    nsvFragRecipient.setVisibility(View.GONE);
                                    llFragmentRecipientEmpty.setVisibility(View.VISIBLE);
                                    recipientAdapter.notifyDataSetChanged();
                                    MonixUtils.showToast(MonixRecipientActivity.this, e.getMessage(), 2);
                                }

                            }

                            @Override
                            public void onFailure(int statusCode, String content) {
                                // The lists and views are left as they are on failure. After a
                                // pull or a returned screen they were already cleared, so no rows
                                // show.
                                if (srlFragmentRecipient.isRefreshing()) {
                                    srlFragmentRecipient.setRefreshing(false);
                                } else {
                                    hideLoadingView();
                                }
                                OkLogger.e(TAG, "==获取收款人失败====error_msg==" + content);
                                // The toast text is derived from the failure content.
                                MonixUtils.showToast(MonixRecipientActivity.this, MonixUtils.getInternetError(MonixRecipientActivity.this, content), 2);
                            }
                        });
    }

    @OnClick(R.id.tv_frag_recipient_add)
    public void onViewClicked() {

        // Passes IsFromSelectAccount as false; request code 521 makes onActivityResult reload when
        // this form closes.
        Intent intent = new Intent(this, AddRecipientActivity.class);
        intent.putExtra("IsFromSelectAccount",false);
        startActivityForResult(intent,521);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OkLogger.e(TAG, "==onActivityResult==");
        // resultCode is not checked, so any return from the details or add screen reloads, even
        // when nothing changed.
        if (requestCode == 521) {//更新收款人列表信息
            mList.clear();
            allRecipientList.clear();
            // Clearing before the append-only fetch keeps rows from appearing twice.
            recipientAdapter.notifyDataSetHasChanged();
            getRecipient();
        }
    }
}

/*
 * Shows the merchant's Monix accounts as banner pages and lets the user make the visible one the
 * settlement account. setAccountId starts a chain: getSettlementMonixAccount stores the linked
 * account id in id_set_settlement, and only on success calls getAccountList, which fills mList,
 * binds it to the banner and installs a page listener. Whether the "selected" label or the "set"
 * button shows depends on the visible account's id matching id_set_settlement while mType is 2;
 * setSelected, a list load, a page change and a successful set each recompute it. Confirming the
 * set dialog runs setBankSettlement, which updates that state and notifies RefreshStatusListener.
 * Every request reads the token and MerchantBean from SPUtils, and a RE_LOGIN reply sends the user
 * to SplashActivity and finishes the host.
 */
package com.cynelio.omipay.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseFragmentTwo;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonixAccountFragment extends BaseFragmentTwo {

    /**
     * Used both as the log tag and as the fragment tag of the loading dialog.
     */
    private String TAG = "MonixAccountFragment";
    private MZBannerView bannerFragMonixAccount;
    /**
     * Banner data; onPageSelected indexes it directly by page position, and each successful list
     * reply clears and refills it.
     */
    private List<OmipayAccountBean> mList = new ArrayList<>();
    private LinearLayout ll_frag_monix_account_selected;
    private TextView tv_frag_monix_account_set;
    private Boolean isSelected = false;
    /**
     * Merchant account id from setAccountId, sent as account_id by both settlement requests; stays
     * empty until setAccountId is called.
     */
    private String accountId = "";
    private LoadingFragment loadingFragment;
    /**
     * Id of the account on the visible banner page: reset to the first entry after each load,
     * updated on every page change, and sent as linked_monix_account_id when setting settlement.
     */
    private String selected_monix_account_id = "";
    private Boolean isFirstLoad = true;
    /**
     * Id of the account currently linked for settlement, taken from the server or from a
     * successful set.
     */
    private String id_set_settlement = "";
    private Context mContext;
    private RefreshStatusListener refreshStatusListener;
    /**
     * Kept so a reload can remove the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Only the value 2 lets the "selected" label appear; it is set by setSelected and forced to 2
     * after a successful set.
     */
    private int mType;

    /**
     * Optional; when it is null a successful set simply notifies no one.
     */
    public void setRefreshStatusListener(RefreshStatusListener refreshStatusListener) {
        this.refreshStatusListener = refreshStatusListener;
    }

    public MonixAccountFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * With this constructor mContext stays null until onAttach supplies it.
     */
    public MonixAccountFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context passed to the constructor takes priority over the attached one.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.frag_monix_account;
    }

    @Override
    protected void lazyLoad() {
        OkLogger.e(TAG, "==lazyLoad==");
    }

    //绑定id
    @Override
    protected void bindView() {
        bannerFragMonixAccount = (MZBannerView) findViewById(R.id.banner_frag_monix_account);
        ll_frag_monix_account_selected = (LinearLayout) findViewById(R.id.ll_frag_monix_account_selected);
        tv_frag_monix_account_set = (TextView) findViewById(R.id.tv_frag_monix_account_set);
        TextView tv_frag_monix_account_link = (TextView) findViewById(R.id.tv_frag_monix_account_link);

        // The link opens QuestionActivity, passing the page address in the redirect_url extra.
        tv_frag_monix_account_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, QuestionActivity.class);
                intent.putExtra("redirect_url", "https://www.portal.example/index/pc/#/marketingWeb");
                startActivity(intent);
            }
        });

        tv_frag_monix_account_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog, shows the loading dialog and starts
                // setBankSettlement, which dismisses the loader when the request ends; cancel just
                // closes the dialog.
                OmipayUtils.showDialog(mContext, null, getString(R.string.whether_to_set_as_a_settlement_account), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        loadingFragment = new LoadingFragment(mContext, null);
                        loadingFragment.show(getFragmentManager(), TAG);
                        setBankSettlement();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

            }
        });
    }

    //日志中不输出token
    private static String withoutToken(JSONObject object) throws JSONException {
        // Round-trips through a string so the caller's object keeps its token; e.g.
        // {"token":"t","merchant_id":5} logs as {"merchant_id":5}.
        JSONObject copy = new JSONObject(object.toString());
        copy.remove("token");
        return copy.toString();
    }

    //获取Monix银行账户列表的网络请求
    private void getAccountList() {
        // The token falls back to the default passed here when none is stored.
        String token = (String) SPUtils.get(mContext, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            // Fixed currency 1, first page, page size 20: only the first 20 accounts are ever
            // requested.
            jsonObject.put("currency_id", 1);
            jsonObject.put("page_index", 1);
            jsonObject.put("page_size", 20);
            OkLogger.e(TAG, "==获取账户列表请求==" + withoutToken(jsonObject));
            //请求地址
            OkGo.<String>post("https://gateway.example/api/globalaccounts/account/Get_Account_List")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            OkLogger.e(TAG, "==获取账户列表成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // A missing "success" key throws JSONException; the catch below
                                // only prints it, so the banner and visibilities stay as they
                                // were.
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // Cleared before refilling so repeated loads do not duplicate
                                    // pages.
                                    mList.clear();
                                    JSONObject page_data = jsonObject.getJSONObject("page_data");
                                    JSONArray data = page_data.getJSONArray("data");
                                    for (int i = 0; i < data.length(); i++) {
                                        OmipayAccountBean accountBean = new OmipayAccountBean();
                                        JSONObject temp_obj = data.getJSONObject(i);
                                        // Any missing field throws and ends the loop early;
                                        // entries already added stay in mList but setPages is
                                        // never reached.
                                        String id = temp_obj.getString("id");
                                        String nickname = temp_obj.getString("nickname");
                                        String currency_id = temp_obj.getString("currency_id");
                                        String currency_number = temp_obj.getString("currency_number");
                                        String number = temp_obj.getString("number");
                                        //账户总金额
                                        Double total_balance = temp_obj.getDouble("total_balance");
                                        //账户可用金额
                                        Double available_funds = temp_obj.getDouble("available_funds");

                                        // The server's nickname is stored as the bean's name,
                                        // which the banner shows.
                                        accountBean.setId(id);
                                        accountBean.setNumber(number);
                                        accountBean.setName(nickname);
                                        accountBean.setCurrency_id(currency_id);
                                        accountBean.setCurrency_number(currency_number);
                                        accountBean.setAvailable_amount(available_funds);
                                        accountBean.setTotal_amount(total_balance);
                                        // Accounts nicknamed AUD_REFUND never get a page; e.g.
                                        // three returned accounts with one of them AUD_REFUND give
                                        // two pages.
                                        if (!nickname.equals("AUD_REFUND")) {
                                            mList.add(accountBean);
                                        }

                                    }

                                    // On an empty list the visibilities are left as they were and
                                    // selected_monix_account_id keeps its previous value.
                                    if (mList.size() > 0) {
                                        //加载后默认显示第一个
                                        OmipayAccountBean accountBean = mList.get(0);

                                        // The banner starts on its first page after binding, so
                                        // the selection is reset to match it.
                                        selected_monix_account_id = accountBean.getId();

                                        // E.g. id_set_settlement "7", first account "7" and mType
                                        // 2 show the label and hide the set button; any mismatch,
                                        // or another mType, shows the button.
                                        if (id_set_settlement.equals(accountBean.getId()) && mType == 2) {
                                            ll_frag_monix_account_selected.setVisibility(View.VISIBLE);
                                            tv_frag_monix_account_set.setVisibility(View.GONE);
                                        } else {
                                            ll_frag_monix_account_selected.setVisibility(View.GONE);
                                            tv_frag_monix_account_set.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    //绑定数据
                                    bannerFragMonixAccount.setPages(mList, new MZHolderCreator<BannerViewHolder>() {
                                        @Override
                                        public BannerViewHolder createViewHolder() {
                                            return new BannerViewHolder();
                                        }
                                    });

                                    //banner滑动监听
                                    if (pageChangeListener != null) {
                                        // Without removing it, each reload would stack another
                                        // listener and every old one would keep firing.
                                        bannerFragMonixAccount.getViewPager().removeOnPageChangeListener(pageChangeListener);
                                    }
                                    pageChangeListener = new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {

                                        }

                                        @Override
                                        public void onPageSelected(int i) {

                                            // Page index i maps straight into mList.
                                            OmipayAccountBean accountBean = mList.get(i);
                                            selected_monix_account_id = accountBean.getId();

                                            // Same rule as after loading, applied to the newly
                                            // shown account.
                                            if (id_set_settlement.equals(selected_monix_account_id) && mType == 2) {
                                                ll_frag_monix_account_selected.setVisibility(View.VISIBLE);
                                                tv_frag_monix_account_set.setVisibility(View.GONE);
                                            } else {
                                                ll_frag_monix_account_selected.setVisibility(View.GONE);
                                                tv_frag_monix_account_set.setVisibility(View.VISIBLE);
                                            }

                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int i) {

                                        }
                                    };
                                    bannerFragMonixAccount.getViewPager().addOnPageChangeListener(pageChangeListener);

                                } else {
                                    // The "msg" and "return_code" keys must exist here too, or the
                                    // parse fails into the catch below.
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        // The dialog's button starts SplashActivity and finishes
                                        // the host, which requires mContext to be an
                                        // AppCompatActivity.
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_get_my_account), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //跳转到登录
                                                Intent intent = new Intent(mContext, SplashActivity.class);
                                                startActivity(intent);
                                                ((AppCompatActivity) mContext).finish();
                                            }
                                        }, null);

                                    } else {
                                        // Any other failure shows the server's msg and leaves the
                                        // screen open.
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_get_my_account), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Logs the exception message; handleError then shows the error dialog
                            // for this response.
                            OkLogger.e(TAG, "==获取账户列表失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(mContext, response, getString(R.string.failed_get_my_account), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取结算关联的Monix银行的账户
    private void getSettlementMonixAccount() {
        // The first step of the chain; getAccountList runs only after this request succeeds, so
        // any failure here leaves the banner without pages.
        String token = (String) SPUtils.get(mContext, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            // Empty unless setAccountId supplied an id.
            jsonObject.put("account_id", accountId);
            OkLogger.e(TAG, "==获取结算关联的MONIX账户请求==" + withoutToken(jsonObject));
            //请求地址
            OkGo.<String>post("https://gateway.example//api/omipay/omipayaccount/Get_Settlement_Monix_Account")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            OkLogger.e(TAG, "==获取结算关联的MONIX账户成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    JSONObject account = jsonObject.getJSONObject("account");
                                    // Stored before getAccountList is called, so the list's
                                    // first-page check compares against the fresh linked id.
                                    id_set_settlement = account.getString("id");
                                    //请求账户列表
                                    getAccountList();

                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // Same re-login path as in getAccountList: the dialog leads to
                                    // SplashActivity and finishes the host.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_get_my_account),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        //跳转到登录
                                                        Intent intent = new Intent(mContext, SplashActivity.class);
                                                        startActivity(intent);
                                                        ((AppCompatActivity) mContext).finish();
                                                    }
                                                }, null);

                                    } else {
                                        // Other failures show the server message and keep the
                                        // fragment open.
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_get_my_account), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Transport errors stop the chain here, so the account list is not
                            // requested.
                            OkLogger.e(TAG, "==获取结算关联的MONIX账户失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(mContext, response, getString(R.string.failed_get_my_account), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //设置结算关联账户
    private void setBankSettlement() {
        // Expects loadingFragment to be shown already by the confirm handler; success, error and
        // the request-building catch each dismiss it.
        String token = (String) SPUtils.get(mContext, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            //选中的MONIX账户ID
            jsonObject.put("linked_monix_account_id", selected_monix_account_id);
            //商户在MONIX的账户ID
            jsonObject.put("account_id", accountId);

            OkLogger.e(TAG, "=======设置结算关联的MONIX账户请求json========" + withoutToken(jsonObject));
            OkGo.getInstance().getCommonHeaders();
            // English, also the default when nothing is stored, sends en-US; any other stored
            // language sends zh-CN.
            String language = (String) SPUtils.get(mContext, "language", "English");
            if (language.equals("English")) {
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            //请求地址
            OkGo.<String>post("https://gateway.example/api/omipay/omipayaccount/Set_Settlement_Monix_Account")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //关闭动画
                            loadingFragment.dismiss();
                            // The loader is dismissed before parsing, so it closes even if the
                            // body fails to parse.
                            String body = response.body();
                            OkLogger.e(TAG, "=======设置结算关联的MONIX账户onSuccessBody========" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    OmipayUtils.showToast(mContext, getString(R.string.set_successfully), 1);

                                    //修改文字显示
                                    ll_frag_monix_account_selected.setVisibility(View.VISIBLE);
                                    tv_frag_monix_account_set.setVisibility(View.GONE);
                                    // The host is notified only after the label has replaced the
                                    // set button.
                                    if (refreshStatusListener != null) {
                                        refreshStatusListener.refreshStatus();
                                    }
                                    // Records the new link and sets mType to 2 so later page
                                    // changes keep the label; e.g. after setting id "9", swiping
                                    // away shows the button and swiping back shows the label
                                    // again.
                                    id_set_settlement = selected_monix_account_id;
                                    mType = 2;
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // An expired token shows the time-out dialog, which routes to
                                    // SplashActivity and finishes the host.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_merchantinfo_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //跳转到登录
                                                Intent intent = new Intent(mContext, SplashActivity.class);
                                                startActivity(intent);
                                                ((AppCompatActivity) mContext).finish();
                                            }
                                        }, null);
                                    } else {
                                        // Unlike the list requests, dismissing this error dialog
                                        // also finishes the host activity.
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_merchantinfo_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //关闭当前页面
                                                ((AppCompatActivity) mContext).finish();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            //关闭动画
                            loadingFragment.dismiss();
                            // Transport errors only show a dialog; the visibilities and
                            // id_set_settlement are left unchanged.
                            OmipayUtils.handleError(mContext, response, getString(R.string.get_merchantinfo_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // No request was sent, so the loader must be closed here or it would stay open.
            loadingFragment.dismiss();
        }
    }

    //点击切换显示默认的银行账户
    public void setSelected(Boolean selected, int type) {
        // Overwrites mType, which also decides the label on later loads and page changes; the
        // views must already be bound by bindView.
        isSelected = selected;
        mType = type;
        if (isSelected && mType == 2) {

            ll_frag_monix_account_selected.setVisibility(View.VISIBLE);
            tv_frag_monix_account_set.setVisibility(View.GONE);

        } else {
            ll_frag_monix_account_selected.setVisibility(View.GONE);
            tv_frag_monix_account_set.setVisibility(View.VISIBLE);
        }
    }

    public void setAccountId(String id) {
        // Each call starts a new request chain that refreshes both the linked id and the account
        // list.
        accountId = id;
        getSettlementMonixAccount();
    }

    //Banner中的viewPager绑定的holder
    private class BannerViewHolder
            implements MZViewHolder<OmipayAccountBean> {
        /**
         * One holder per banner page, created through the MZHolderCreator; createView fills these
         * fields and onBind uses them.
         */
        private TextView tv_banner_wallex_account_name;
        private TextView tv_banner_wallex_available;
        private TextView tv_banner_wallex_balance;
        private TextView tv_banner_wallex_account_number;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_wallex, null);
            // The views are looked up in the freshly inflated page view, not in the fragment
            // layout.
            tv_banner_wallex_account_name = (TextView) view.findViewById(R.id.tv_banner_wallex_account_name);
            tv_banner_wallex_available = (TextView) view.findViewById(R.id.tv_banner_wallex_available);
            tv_banner_wallex_balance = (TextView) view.findViewById(R.id.tv_banner_wallex_balance);
            tv_banner_wallex_account_number = (TextView) view.findViewById(R.id.tv_banner_wallex_account_number);
            return view;
        }

        @Override
        public void onBind(Context context, int position, OmipayAccountBean bean) {
            //名称
            tv_banner_wallex_account_name.setText(bean.getName());
            //银行编号
            tv_banner_wallex_account_number.setText(bean.getNumber());
            //可用
            tv_banner_wallex_available.setText(OmipayUtils.getFormatMoney(bean.getAvailable_amount()));
            //总额
            tv_banner_wallex_balance.setText(OmipayUtils.getFormatMoney(bean.getTotal_amount()));
        }

    }

    /**
     * Implemented by the host to react to a changed settlement account; refreshStatus is called
     * only after a successful set.
     */
    public interface RefreshStatusListener {
        public void refreshStatus();
    }
}

/*
 * Lets the user type a withdrawal amount, formats it as they type, and shows the fee the server
 * quotes for it before sending them on to pick a recipient. Each edit passes through
 * afterTextChanged, which rewrites the text via formatCurrentNum and, for a positive amount,
 * schedules delayRun for 800 ms later. delayRun parses the text and calls getWithdrawFee, whose
 * response replaces the balance line with the fee. The account from the intent supplies the
 * balance and the currency for the request. The next button checks the amount and forwards it,
 * with commas removed, to the recipients screen.
 */
package com.cynelio.omipay.ui.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.account.RecipientsAccountActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.utils.SoftKeyBoardListener;
import com.cynelio.omipay.widget.LastInputEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现界面
 */
public class WithdrawActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_withdraw_title)
    TextView tvWithdrawTitle;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.btn_withdraw_next)
    Button btnWithdrawNext;
    @BindView(R.id.tv_withdraw_fee)
    TextView tvWithdrawFee;
    @BindView(R.id.tv_withdraw_title_top)
    TextView tvWithdrawTitleTop;
    @BindView(R.id.et_withdraw)
    LastInputEditText etWithdraw;
    //format这里用于格式化double数据，保留两位小数
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Read from the intent extra in initData. The balance display, the withdraw-all button and the
     * fee request all read it.
     */
    private OmipayAccountBean omipayAccountBean;
    /**
     * Prefixed to every amount shown in tvWithdrawFee.
     */
    private String mCurrencySymbol = "$";
    private Double mFixedAmount,mFee;
    /**
     * Holds the fee-inclusive total from the last successful fee response, formatted by
     * OmipayUtils.getFormatMoney.
     */
    private String totalAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending fee lookup and cancelling the requests tagged with this activity
        // stop delayRun and any response callback from touching the views after destruction.
        handler.removeCallbacks(delayRun);
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.color_F6F6F6);
        hideToolBar();
        hideLoadingView();
        // Focuses the amount field and raises the keyboard as soon as the screen opens.
        showSoftInputFromWindow();
        etWithdraw.addTextChangedListener(this);
        // Swaps the two titles as the soft keyboard appears and disappears, so tvWithdrawTitleTop
        // takes the place of tvWithdrawTitle while the user types.
        SoftKeyBoardListener.setListener(this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        tvWithdrawTitle.setVisibility(View.GONE);
                        tvWithdrawTitleTop.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        tvWithdrawTitle.setVisibility(View.VISIBLE);
                        tvWithdrawTitleTop.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void initData() {
        omipayAccountBean = (OmipayAccountBean) getIntent().getSerializableExtra("OmipayAccountBean");
        // Without the extra, the balance line keeps the text from the layout.
        if (omipayAccountBean != null){
            tvWithdrawFee.setText(getString(R.string.blance) + mCurrencySymbol + OmipayUtils.getFormatMoney(omipayAccountBean.getAvailable_amount()));
        }
    }

    @OnClick({R.id.fl_withdraw_back, R.id.tv_withdraw_all, R.id.btn_withdraw_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_withdraw_back:
                finish();
                break;
            case R.id.tv_withdraw_all:
                // Setting the text fires afterTextChanged. A balance of 1234.5 becomes "1234.50"
                // here, is shown as "1,234.50", and a fee lookup is scheduled.
                etWithdraw.setText(df.format(omipayAccountBean.getAvailable_amount()));
                break;
            case R.id.btn_withdraw_next:
                String amount = etWithdraw.getText().toString();
                OkLogger.e(TAG,"==输入金额=="+amount);
                if (TextUtils.isEmpty(amount)) {
                    OmipayUtils.showToast(this, getString(R.string.please_enter_the_amount), 3);
                    return;
                }
                // A trailing point left while typing is dropped, so "12." becomes "12".
                if (amount.endsWith(".")){
                    amount = amount.substring(0, amount.length() - 1);
                }

                Double withdrawAmount = 0.00d;
                // If parsing fails, withdrawAmount stays 0, so the check below shows the same
                // prompt as for empty input.
                try {
                    // A default DecimalFormat uses the device locale's symbols. Where the comma is
                    // the grouping separator, "1,234.5" gives 1234.5.
                    withdrawAmount = new DecimalFormat().parse(amount).doubleValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                //提现金额
                if (withdrawAmount <= 0) {
                    OmipayUtils.showToast(this, getString(R.string.please_enter_the_amount), 3);
                    return;
                }

                // Records an analytics event with the screen name before leaving for the recipient
                // list.
                Map<String, Object> map = new HashMap<>();
                map.put("screen_name", "确认提现金额");
                MobclickAgent.onEventObject(this, "Fill_withdraw_amount", map);

                // Opens RecipientsAccountActivity in selection mode for a withdrawal transfer,
                // passing it the account and the amount string.
                Intent intent = new Intent(this, RecipientsAccountActivity.class);
                intent.putExtra("IsSelectRecepients",true);
                intent.putExtra("Type",Constants.Transfer_Type_Withdraw);
                Bundle bundle = new Bundle();
                bundle.putSerializable("OmipayAccountBean",omipayAccountBean);
                // Passed on without the display's grouping commas: it is sent as the amount.
                bundle.putString("WithdrawAmount",amount.replace(",", ""));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private void showSoftInputFromWindow() {
        etWithdraw.setFocusable(true);
        etWithdraw.setFocusableInTouchMode(true);
        etWithdraw.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden. The field must hold focus first so
        // that input goes to it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Asks the server for this account's withdrawal fee terms and shows the fee for amount. It is
     * called from delayRun on the main thread, and the answer arrives in OkGo's callbacks.
     */
    private void getWithdrawFee(Double amount) {
        // The token and the saved merchant come from SPUtils, and the merchant id and the
        // account's currency id select the fee terms.
        final String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("currency_id",omipayAccountBean.getCurrency_id());
            OkLogger.e(TAG, "===获取提现手续费请求===" + "merchant_id=" + merchantBean.getId()
                    + ", currency_id=" + omipayAccountBean.getCurrency_id());

            // The Accept-Language header is set on OkGo's shared common headers, so it applies to
            // every later OkGo request, not only this one.
            if (((String)SPUtils.get(this,"language","English")).equals("English")){
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
            }else {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
            }

            // Tagging the request with this lets onDestroy cancel it with cancelTag.
            PostRequest<String> postRequest = OkGo.<String>post("https://api.payments.example/Withdraw/Get_Fee_Info").tag(this)
                    .upJson(jsonObject.toString());
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "=======获取提现手续费onSuccessBody========" + body);
                    JSONObject json;
                    try {
                        json = new JSONObject(body);
                        Boolean success = json.getBoolean("success");
                        if (success) {
                            JSONArray withdrawFees = json.getJSONArray("withdraw_fees");
                            // Only the first entry of withdraw_fees is used.
                            JSONObject fee = withdrawFees.getJSONObject(0);
                            Double percent_rate = fee.getDouble("percent_rate");
                            Double fixed_amount = fee.getDouble("fixed_amount");
                            Double min_fee_amount = fee.getDouble("min_fee_amount");

                            // The fee is the fixed part plus the rate times the amount, raised to
                            // the minimum. With fixed 1.00, rate 0.01 and amount 200 this gives 1
                            // + 2 = 3, and a minimum of 5 makes the fee 5 and the total 205.
                            Double fee_amount = fixed_amount + percent_rate * amount;
                            if (fee_amount <= min_fee_amount) {
                                fee_amount = min_fee_amount;
                            }

                            Double total_amount = amount + fee_amount;
                            String language = (String) SPUtils.get(WithdrawActivity.this, "language", "English");
                            // Each language setting has its own message, and for any other value
                            // the text is left as it was.
                            if (language.equals("English")){
                                tvWithdrawFee.setText("A fee of " + mCurrencySymbol + OmipayUtils.getFormatMoney(fee_amount) + " is required");
                            }else if (language.equals("简体中文")){
                                tvWithdrawFee.setText("需支付" + mCurrencySymbol + OmipayUtils.getFormatMoney(fee_amount) + "手续费");
                            }else if (language.equals("繁体中文")){
                                tvWithdrawFee.setText("需支付" + mCurrencySymbol + OmipayUtils.getFormatMoney(fee_amount) + "手續費");
                            }
                            totalAmount = OmipayUtils.getFormatMoney(total_amount);

                            OkLogger.e(TAG, "==总手续费金额==" + OmipayUtils.getFormatMoney(fee_amount) + "==总金额==" + totalAmount);

                        } else {
                            // A false success flag shows the server's msg in an error dialog and
                            // leaves the fee line unchanged.
                            String msg = json.getString("msg");
                            OkLogger.e(TAG, "=======获取提现手续费失败========" + msg);
                            OmipayUtils.showCustomDialog(WithdrawActivity.this, SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.top_up_failed), msg,
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);

                        }

                    } catch (JSONException e) {
                        // JSON errors, such as a missing key, are only printed, and the screen
                        // stays as it was.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "=======获取提现手续费onError========" + body);
                    // Transport and HTTP failures go to OmipayUtils.handleError with the same
                    // title and a button that only dismisses the dialog.
                    OmipayUtils.handleError(WithdrawActivity.this, response, getString(R.string.top_up_failed),
                            new SweetAlertDialog.OnSweetClickListener() {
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Created with the activity, so it posts delayRun to the main thread's queue.
     */
    private Handler handler = new Handler();
    @Override
    public void afterTextChanged(Editable s) {
        // Commas are stripped so that the comparison and the formatting work on the bare digits.
        String num =s.toString().trim().replace(",","");//这里的s是添加逗号后的string
        // The setText call below runs this method again. When the comma-free text equals temp, the
        // text is already formatted, so returning here ends the recursion.
        if (TextUtils.equals(temp,num)){
            return;
        }

        String s1 = formatCurrentNum(num);
        // After this returns, the field holds the formatted text and the cursor is placed at its
        // end.
        etWithdraw.setText(s1);
        etWithdraw.setSelection(s1.length());//EditText显示的值得长度

        String importAmout = etWithdraw.getText().toString();
        if(!TextUtils.isEmpty(importAmout)){
            Double  amout = 0.00d;
            try {
                // Parses the formatted text with a default-locale DecimalFormat. If parsing fails,
                // amout stays 0 and the zero branch runs.
                amout = new DecimalFormat().parse(importAmout).doubleValue();
                OkLogger.e(TAG,"==纠正后的金额amount=="+amout);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Only positive amounts trigger a lookup. Each new edit cancels the pending run, so
            // the request goes out only once typing pauses for 800 ms.
            if(amout > 0) {
                //获取提现手续费
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                //延迟800ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 800);
            }else {
                // A zero amount cancels any pending lookup and puts the balance line back in place
                // of a fee.
                handler.removeCallbacks(delayRun);
                tvWithdrawFee.setText(getString(R.string.blance) + mCurrencySymbol + OmipayUtils.getFormatMoney(omipayAccountBean.getAvailable_amount()));
            }
        }else{
            // An empty field shows the balance again.
            tvWithdrawFee.setText(getString(R.string.blance) + mCurrencySymbol + OmipayUtils.getFormatMoney(omipayAccountBean.getAvailable_amount()));
        }

    }

    /**
     * Runs on the main thread after the pause. It reads the field again, so it uses the latest
     * text rather than the text that scheduled it.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            //在延迟线程中同样执行网络请求
            String amount = etWithdraw.getText().toString();
            Double importAmout = 0.00d;
            try {
                // US symbols make the comma the grouping separator and the point the decimal
                // separator on any device locale, so "1,234.56" parses as 1234.56.
                importAmout = new DecimalFormat("#,##0.##", new DecimalFormatSymbols(Locale.US)).parse(amount).doubleValue();
                OkLogger.e(TAG, "==delayRun执行==" + importAmout);
                getWithdrawFee(importAmout);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The most integer digits kept before the decimal point.
     */
    private int beforePot = 7;
    /**
     * The most digits kept after the point.
     */
    private int afterPot = 2;
    /**
     * The comma-free string last passed to formatCurrentNum. afterTextChanged compares against it
     * to recognise the call caused by its own setText.
     */
    private String temp = "";
    //格式化金额：限制整数位和小数位长度，并添加千分位逗号
    private String formatCurrentNum(String num) {
        // Recorded before any change, so temp holds the input as given rather than the trimmed
        // result.
        temp = num;//纠错数字串
        StringBuilder sb = null;//纠错后的数字
        boolean negative = false;//负数标志
        // A leading minus is removed while the digit rules apply and is put back after the commas
        // are added.
        if (num.startsWith("-")) {//如果是负数
            negative = true;
            num = num.substring(1);//使num成为正数
        }
        //首位为零且第二位不是小数点时，只保留0
        if (num.indexOf('0') == 0 && num.indexOf('.') != 1) {
            // Leading zeros are not kept, so "05" becomes "0". "0.5" is untouched because its
            // point is at index 1.
            num = "0";
        }
        String prefix = "";
        String suffix = "";
        if (num.indexOf('.') != -1) {//小数判断
            prefix = num.substring(0, num.indexOf('.'));//整数位
            suffix = num.substring(num.indexOf('.'));//小数位
        } else {
            prefix = num;
        }
        //超出长度截取
        if (prefix.length() > beforePot) {
            // Extra integer digits are cut from the end, so "12345678" keeps "1234567".
            prefix = prefix.substring(0, beforePot);
        }
        sb = new StringBuilder(prefix + suffix);
        //以小数点开头时补零
        if (sb.indexOf(".")==0){
            // A leading point gets a zero in front, so ".5" becomes "0.5".
            sb.insert(0,"0");
        }

        String number = sb.toString();
        String decimalPlaces = null;//小数部分
        if (number.indexOf(".")!=-1){
            decimalPlaces = number.substring(number.indexOf("."));
            number = number.substring(0,number.indexOf("."));
        }
        StringBuilder sb1 = new StringBuilder(number);//截取小数点前面的字符串
        // Working on the reversed digits lets commas go every three characters from the right, and
        // after each insert the next position is four places on. For "1234567", the reversed
        // "7654321" gets commas at 3 and 7 to give "765,432,1", which reverses back to
        // "1,234,567".
        sb1.reverse();//反转字符串
        for (int index = 3; index < sb1.length(); index = index + 4) {
            sb1.insert(index, ',');//每三位插入逗号
        }
        sb1.reverse();
        //添加负号
        if (negative) {
            sb1.insert(0, '-');
        }
        if (decimalPlaces != null) {
            //超出部分删除  说明字符超长
            if (decimalPlaces.length()>afterPot+1){
                decimalPlaces = decimalPlaces.substring(0,afterPot+1);
            }
            sb1.append(decimalPlaces);
        }
        return  sb1.toString();
    }
}

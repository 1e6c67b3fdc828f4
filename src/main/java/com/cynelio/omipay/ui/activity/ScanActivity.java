/*
 * Runs a merchant collection screen with two modes: the camera reads a customer's payment code and
 * returns it to the caller as the activity result, or the screen shows a gateway-issued payment QR
 * code and watches its order. The QR mode has two variants chosen by type: an aggregate code from
 * MakeJSAPIOrder in the selected currency, and a UnionPay code from MakeQROrder always charged in
 * AUD. Creating an order shows a loading dialog, renders the returned content as a bitmap, stores
 * the order number in currentOrderNo and starts queryOrder. queryOrderDelayed re-queries every 3
 * seconds while the order is READY or PAYING, and PAID opens PaySuccessfulActivity. Leaving QR
 * mode, switching variant or destroying the screen removes the pending poll message and clears
 * currentOrderNo so stale replies stop rescheduling.
 */
package com.cynelio.omipay.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.PayBean;
import com.cynelio.omipay.bean.TradeBean;
import com.cynelio.omipay.ui.fragment.CollectDetailsDialogFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.ReceiveMoneyGuideFragment;
import com.cynelio.omipay.utils.CodeUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

import static com.cynelio.omipay.utils.OmipayUtils.getFormatMoney;
import static com.cynelio.omipay.utils.OmipayUtils.getParameter;
import static com.cynelio.omipay.utils.OmipayUtils.handleError;
import static com.cynelio.omipay.utils.OmipayUtils.showCustomDialog;

/**
 * Implements QRCodeView.Delegate so the ZXingView reports decoded codes and camera errors back to
 * this screen.
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {


    /**
     * Camera preview and decoder for scan mode; started in onStart, stopped in onStop, released in
     * onDestroy, and hidden while the payment code panel is shown.
     */
    @BindView(R.id.zXingView)
    ZXingView mQRCodeView;
    @BindView(R.id.tv_qrcode_note)
    TextView tvQrcodeNote;
    /**
     * Replaced by queryOrderDelayed on every reschedule, so it holds at most the one pending poll
     * message; null until the first poll is scheduled.
     */
    private Handler handler;
    /**
     * Also picks the create-order endpoint, the guide image and the poll message id (521729 for 1,
     * 520729 for 2); it changes only through the switch dialog.
     */
    private int type = 1;//1-聚合收款码,2-银联动态码
    /**
     * Decimal string parsed with Double.valueOf when the right-hand icon is tapped; a null or
     * non-numeric extra throws at that point.
     */
    private String inputAmount;
    private ReceiveMoneyGuideFragment guideFragment;
    /**
     * Set by getOrderNameAndLoad and dismissed by whichever callback of the following create-order
     * request runs first, so each call must be followed by one such request.
     */
    private LoadingFragment loadingFragment;
    @BindView(R.id.tv_scan_qrcode_type)
    TextView tvScanQrcodeType;
    @BindView(R.id.tv_qrcode_amount)
    TextView tvQrcodeAmount;
    /**
     * Read once in initData and used only to choose guide images; the request methods read the
     * stored setting again each time.
     */
    private String language;
    @BindView(R.id.tv_payment_code_tips)
    TextView tvPaymentCodeTips;
    @BindView(R.id.iv_scan_qrcode)
    ImageView ivScanQrcode;
    @BindView(R.id.iv_payment_logo)
    ImageView ivPaymentLogo;
    @BindView(R.id.iv_payment_upi_logo)
    ImageView ivPaymentUpiLogo;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_qrcode)
    TextView tvQrcode;
    @BindView(R.id.ll_payment_code)
    LinearLayout llPaymentCode;
    private int queryTimes = 1;//轮询的次数，仅用于日志
    /**
     * Order number the screen is currently waiting on; queryOrderDelayed reschedules only for a
     * matching order, and it is reset to null whenever the user leaves QR mode or switches
     * variant.
     */
    private String currentOrderNo;
    @BindView(R.id.tv_scan_amount)
    TextView tvScanAmount;
    @BindView(R.id.tv_scan_note)
    TextView tvScanNote;
    /**
     * Overwritten from the "PayCurrency" extra; "AUD" selects amount and the $ sign, any other
     * value selects cnyAmount and the ¥ sign for the aggregate code.
     */
    private String mCurrentCurrency = "AUD"; //当前货币
    private String note;
    /**
     * Display strings; these initial values are replaced in initData before anything is shown.
     */
    private String str_AUD = "$0.00";
    private String str_CNY = "¥0.00";
    /**
     * Built once in initData and reused when the variant changes; wordtoSpan_cny is only built for
     * a non-AUD currency, which is the only case that reads it.
     */
    private Spannable wordtoSpan_aud;
    private Spannable wordtoSpan_cny;
    /**
     * Passed unchanged to CollectDetailsDialogFragment together with the parsed inputAmount.
     */
    private String exchangeRate;
    /**
     * Amount in AUD cents: divided by 100.0 for display and sent unchanged in the order requests,
     * e.g. 1250 is shown from 12.5 and sent as amount=1250.
     */
    private int amount;
    /**
     * Amount in cents of the non-AUD currency, used only when mCurrentCurrency is not "AUD".
     */
    private int cnyAmount;
    private double rate;

    /**
     * Runs on every return to the foreground: opens the camera, draws the scan frame and starts
     * decoding; onStop releases the camera so it is not held in the background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    /**
     * Registers this activity as the decoder delegate and sets up the title bar; the right-hand
     * icon opens a collection details dialog.
     */
    @Override
    public void initUI() {
        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpot();
        setTitle(getString(R.string.scan));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        setRightImageview(R.drawable.icon_collect_details, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount string comes from the "InputAmount" extra set in initData; this click
                // must not happen before initData has run.
                Double collectionAmount = Double.valueOf(inputAmount);
                CollectDetailsDialogFragment fragment = new CollectDetailsDialogFragment(ScanActivity.this, collectionAmount, exchangeRate);
                fragment.show(getSupportFragmentManager(), "ScanActivity");
            }
        });

    }

    /**
     * Reads the launch extras; the bundle must exist and the "Note" extra must be non-null, since
     * equals is called on it here and in getOrderNameAndLoad.
     */
    @Override
    public void initData() {
        language = (String) SPUtils.get(this, "language", "English");
        OkLogger.e(TAG, "==当前语言为==" + language);
        Bundle bundle = getIntent().getExtras();
        inputAmount = bundle.getString("InputAmount");
        mCurrentCurrency = bundle.getString("PayCurrency");
        amount = bundle.getInt("AMOUNT");
        cnyAmount = bundle.getInt("CNYAmount");
        note = bundle.getString("Note");
        // An empty note hides both note lines; otherwise the same prefixed note appears in the
        // scan and the QR panel.
        if (note.equals("")) {
            tvScanNote.setVisibility(View.GONE);
            tvQrcodeNote.setVisibility(View.GONE);
        } else {
            tvScanNote.setText(getString(R.string.note_scan) + note);
            tvQrcodeNote.setText(getString(R.string.note_scan) + note);
        }
        rate = bundle.getDouble("Rate");
        exchangeRate = bundle.getString("ExchangeRate");
        // Cents to units before formatting, e.g. amount 1234 passes 12.34 to getFormatMoney and
        // the result is prefixed with "$".
        str_AUD = "$" + getFormatMoney(amount / 100.0);
        wordtoSpan_aud = new SpannableString(str_AUD);
        //改变指定范围的字体大小
        wordtoSpan_aud.setSpan(new AbsoluteSizeSpan(50), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 第一个参数是字体大小 ，第二个和第三个为起止位置
        // The rest of the string is set to 80 pixels, so the currency sign renders smaller than
        // the digits.
        wordtoSpan_aud.setSpan(new AbsoluteSizeSpan(80), 1, str_AUD.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Both panels get the same span, so switching between scan and QR mode needs no amount
        // update.
        if (mCurrentCurrency.equals("AUD")) {
            tvScanAmount.setText(wordtoSpan_aud);
            tvQrcodeAmount.setText(wordtoSpan_aud);
        } else {
            // Same layout as the AUD string but with cnyAmount and the ¥ sign; e.g. 5000 cents
            // passes 50.0 to getFormatMoney.
            str_CNY = "¥" + getFormatMoney(cnyAmount / 100.0);
            wordtoSpan_cny = new SpannableString(str_CNY);
            wordtoSpan_cny.setSpan(new AbsoluteSizeSpan(50), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 第一个参数是字体大小 ，第二个和第三个为起止位置
            wordtoSpan_cny.setSpan(new AbsoluteSizeSpan(80), 1, str_CNY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvScanAmount.setText(wordtoSpan_cny);
            tvQrcodeAmount.setText(wordtoSpan_cny);
        }
    }

    @Override
    protected void onStop() {
        // Stops the camera before the superclass handles the stop, pairing with startCamera in
        // onStart.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity after the superclass has created it.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    /**
     * Puts the decoded text into the launching intent as "Code", so the caller gets RESULT_OK with
     * its original extras plus the result, then closes the screen.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Intent intent = getIntent();
        intent.putExtra("Code", result);
        setResult(Activity.RESULT_OK, intent);
        OkLogger.e(TAG, result);
        finish();
    }

    /**
     * Camera open failures are ignored; the preview simply stays empty.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {

    }


    /**
     * Handles the mode tabs, the two guide links and the variant switch; the QR tab creates an
     * order and the scan tab cancels polling.
     */
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    @OnClick({R.id.tv_qrcode, R.id.tv_qrcode_guide, R.id.tv_scan, R.id.tv_scan_guide, R.id.tv_scan_change_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qrcode:
                // Entering QR mode disables this tab so repeated taps cannot create extra orders
                // while the code is shown; the scan tab is re-enabled.
                tvQrcode.setEnabled(false);
                tvScan.setEnabled(true);
                //修改文字颜色和图标
                tvScan.setTextColor(Color.parseColor("#ffffff"));
                Drawable drawable_left = getResources().getDrawable(R.mipmap.saoma_white);
                drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
                tvScan.setCompoundDrawables(null, drawable_left, null, null);

                tvQrcode.setTextColor(Color.parseColor("#DB3644"));
                Drawable drawable_left_s = getResources().getDrawable(R.mipmap.fukuan_red);
                drawable_left_s.setBounds(0, 0, drawable_left_s.getMinimumWidth(), drawable_left_s.getMinimumHeight());
                tvQrcode.setCompoundDrawables(null, drawable_left_s, null, null);
                // Hides the camera view and shows the payment code panel before requesting the
                // code, so the loading dialog appears over the QR panel.
                mQRCodeView.setVisibility(View.GONE);
                llPaymentCode.setVisibility(View.VISIBLE);
                // Every entry into QR mode requests a fresh order; type decides whether it is a
                // UnionPay or an aggregate code.
                String orderName = getOrderNameAndLoad();
                if (type == 2) {
                    getUnionpayCode(orderName);
                } else {
                    makeQROrder(orderName);
                }
                break;
            case R.id.tv_qrcode_guide:
                // Guide image depends on variant and language; both Chinese settings share one
                // image and any other language gets the English one.
                if (type == 1) {
                    if (language.equals("简体中文")) {
                        guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.bg_payment, true);
                    } else if (language.equals("繁体中文")) {
                        guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.bg_payment, true);
                    } else {
                        guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.bg_payment_en, true);
                    }
                } else if (type == 2) {
                    if (language.equals("简体中文")) {
                        guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.iv_unipion_guide_zh, true);
                    } else if (language.equals("繁体中文")) {
                        guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.iv_unipion_guide_zh, true);
                    } else {
                        guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.iv_unipion_guide_en, true);
                    }
                }
                guideFragment.show(getSupportFragmentManager(), "ScanActivity");
                break;
            case R.id.tv_scan:
                tvScan.setEnabled(false);
                tvQrcode.setEnabled(true);
                // Leaving QR mode removes the pending poll using the id of the variant that
                // scheduled it; clearing currentOrderNo also stops a reply already in flight from
                // rescheduling.
                if (handler != null) {
                    if (type == 1) {
                        handler.removeMessages(521729);
                    } else if (type == 2) {
                        handler.removeMessages(520729);
                    }
                }
                queryTimes = 1;
                currentOrderNo = null;
                //修改文字颜色和图标
                tvScan.setTextColor(Color.parseColor("#DB3644"));
                Drawable drawable_right = getResources().getDrawable(R.mipmap.saoma);
                drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
                tvScan.setCompoundDrawables(null, drawable_right, null, null);

                tvQrcode.setTextColor(Color.parseColor("#ffffff"));
                Drawable drawable_right_s = getResources().getDrawable(R.mipmap.fukuan);
                drawable_right_s.setBounds(0, 0, drawable_right_s.getMinimumWidth(), drawable_right_s.getMinimumHeight());
                tvQrcode.setCompoundDrawables(null, drawable_right_s, null, null);
                mQRCodeView.setVisibility(View.VISIBLE);
                llPaymentCode.setVisibility(View.GONE);
                break;
            case R.id.tv_scan_guide:
                if (language.equals("简体中文")) {
                    guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.bg_scan, true);
                } else if (language.equals("繁体中文")) {
                    guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.bg_scan, true);
                } else {
                    guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.bg_scan_en, true);
                }
                guideFragment.show(getSupportFragmentManager(), "ScanActivity");
                break;
            case R.id.tv_scan_change_qrcode:
                // Switching asks for confirmation first; cancel changes nothing, and confirm
                // cancels polling, flips type and immediately requests a code for the new variant.
                if (type == 1) {
                    changeQRcodeEvent(getString(R.string.change_to_union_qrcode), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (handler != null) {
                                // The message is removed before type changes, because the id must
                                // match the variant that scheduled it.
                                handler.removeMessages(521729);
                            }
                            queryTimes = 1;
                            currentOrderNo = null;
                            type = 2;
                            tvScanQrcodeType.setText(R.string.unionpay_collection_code);
                            tvPaymentCodeTips.setText(R.string.use_upi_scan);
                            // The UnionPay variant always shows the AUD span, matching the AUD
                            // amount that getUnionpayCode sends whatever currency was selected.
                            tvScanAmount.setText(wordtoSpan_aud);
                            tvQrcodeAmount.setText(wordtoSpan_aud);
                            String orderName = getOrderNameAndLoad();
                            getUnionpayCode(orderName);
                            dialog.dismiss();
                        }
                    });
                } else if (type == 2) {
                    changeQRcodeEvent(getString(R.string.change_to_aggregate_qrcode), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (handler != null) {
                                // Removes the UnionPay poll message before type is set back to the
                                // aggregate variant.
                                handler.removeMessages(520729);
                            }
                            queryTimes = 1;
                            currentOrderNo = null;
                            type = 1;
                            tvScanQrcodeType.setText(R.string.collection_code);
                            tvPaymentCodeTips.setText(R.string.use_w_and_a_scan);
                            //根据币种显示金额
                            if (mCurrentCurrency.equals("AUD")) {
                                tvScanAmount.setText(wordtoSpan_aud);
                                tvQrcodeAmount.setText(wordtoSpan_aud);
                            } else {
                                tvScanAmount.setText(wordtoSpan_cny);
                                tvQrcodeAmount.setText(wordtoSpan_cny);
                            }
                            String orderName = getOrderNameAndLoad();
                            makeQROrder(orderName);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the confirmation dialog; the negative button only dismisses, while the positive
     * button runs confirmClick, which is expected to dismiss the dialog itself as both shown
     * listeners do.
     */
    private void changeQRcodeEvent(String message, DialogInterface.OnClickListener confirmClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ScanActivity.this);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.prompt_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.confirm), confirmClick);
        builder.create().show();
    }

    /**
     * Returns the note as the order name, or "OmipayOrder" when the note is empty, and shows the
     * loading dialog that the next create-order callback closes.
     */
    @NonNull
    private String getOrderNameAndLoad() {
        String orderName;
        if (note.equals("")) {
            orderName = "OmipayOrder";
        } else {
            orderName = note;
        }
        loadingFragment = new LoadingFragment(ScanActivity.this, "loading...");
        loadingFragment.show(getSupportFragmentManager(), "ScanActivity");
        return orderName;
    }

    /**
     * 生成JSAPI订单
     *
     * @param orderName 订单名称
     */
    private void makeQROrder(String orderName) {
        // Both beans must have been stored before this screen opens; a missing one throws when
        // getPos_sn or getNumber is called.
        BranchesBean branchesBean = (BranchesBean) SPUtils.getBean(this, "BranchesBean");
        TradeBean tradeBean = (TradeBean) SPUtils.getBean(this, "TradeBean");
        String url;
        // AUD orders send amount and others send cnyAmount, both in cents; out_order_no is the
        // current time in milliseconds, and redirect_url and notify_url are sent empty.
        if (mCurrentCurrency.equals("AUD")) {
            url = "https://pay-gateway.example/v2/MakeJSAPIOrder?" +
                    getParameter(this) +
                    "&order_name=" + Uri.encode(orderName) +
                    "&pos_no=" + tradeBean.getPos_sn() +
                    "&currency=" + mCurrentCurrency +
                    "&amount=" + amount +
                    "&redirect_url=" +
                    "&notify_url=" +
                    "&out_order_no=" + System.currentTimeMillis() +
                    "&o_number=" + branchesBean.getNumber();

        } else {
            url = "https://pay-gateway.example/v2/MakeJSAPIOrder?" +
                    getParameter(this) +
                    "&order_name=" + Uri.encode(orderName) +
                    "&pos_no=" + tradeBean.getPos_sn() +
                    "&currency=" + mCurrentCurrency +
                    "&amount=" + cnyAmount +
                    "&redirect_url=" +
                    "&notify_url=" +
                    "&out_order_no=" + System.currentTimeMillis() +
                    "&o_number=" + branchesBean.getNumber();
        }
        OkLogger.e(TAG, "生成JSAPI订单接口请求地址==" + url);
        OkGo instance = OkGo.getInstance();
        // Accept-Language comes from the current setting: "English" gives en-US and any other
        // value gives zh-CN; setAcceptLanguage is a static call, not tied to this request.
        String new_language = (String) SPUtils.get(this, "language", "English");
        if (new_language.equals("English")) {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("en-US");
        } else {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("zh-CN");
        }
        // Tagged with this activity; the cache key is fixed per endpoint.
        OkGo.<String>get(url)
                .tag(this)
                .cacheKey("MakeJSAPIOrder")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog is closed before parsing, so a JSONException below
                        // shows an error dialog, with no QR code and no polling.
                        loadingFragment.dismiss();
                        String result = response.body();
                        OkLogger.e(TAG, "生成二维码接口成功返回===" + result);
                        try {
                            JSONObject jsonRoot = new JSONObject(result);
                            String return_code = jsonRoot.getString("return_code");
                            // Only FAIL and SYSTEM_ERROR count as failure; any other return_code
                            // is treated as success, and a missing key throws into the JSON catch.
                            if (return_code.equals("FAIL") || return_code.equals("SYSTEM_ERROR")) {
                                String error_msg = jsonRoot.getString("error_msg");
                                // Confirming this dialog closes the whole screen.
                                showCustomDialog(ScanActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.qrcode_generate_failed), error_msg,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                            } else {
                                // A missing order_no or pay_url throws JSONException and shows the
                                // error dialog instead of a code.
                                String order_no = jsonRoot.getString("order_no");
                                String pay_url = jsonRoot.getString("pay_url");
                                try {
                                    Bitmap qrcode = CodeUtils.createQRCode(pay_url);
                                    ivScanQrcode.setImageBitmap(qrcode);
                                    ivPaymentLogo.setVisibility(View.VISIBLE);
                                    ivPaymentUpiLogo.setVisibility(View.GONE);
                                    OkLogger.e("开始轮训支付结果");
                                    // currentOrderNo is set before the first query so the guard in
                                    // queryOrderDelayed matches; the first status query runs at
                                    // once, without the 3-second delay.
                                    currentOrderNo = order_no;
                                    queryOrder(order_no);

                                } catch (WriterException e) {
                                    // A QR encoding failure is only logged, so no new code appears
                                    // and no polling starts.
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showCustomDialog(ScanActivity.this, SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.qrcode_generate_failed), e.getMessage(), null, null);
                        }

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        // Closes the loading dialog and shows an error that only dismisses, so the
                        // screen stays and the user can tap the QR tab again.
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "生成JSAPI订单接口异常==" + response.body());
                        handleError(ScanActivity.this, response, getString(R.string.qrcode_generate_failed),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                });
    }

    /**
     * Sends one status query for order_no; called directly after an order is created and then by
     * the poll handler every 3 seconds.
     */
    private void queryOrder(String order_no) {
        OkLogger.e(TAG, "第" + queryTimes + "次轮训订单状态");
        String url = "https://pay-gateway.example/v2/QueryOrder?" +
                getParameter(this) +
                "&order_no=" + order_no;
        OkLogger.e(TAG, "查询订单状态接口请求地址===" + url);
        OkGo instance = OkGo.getInstance();
        String new_language = (String) SPUtils.get(this, "language", "English");
        if (new_language.equals("English")) {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("en-US");
        } else {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("zh-CN");
        }
        OkGo.<String>get(url)
                .tag(this)
                .cacheKey("QueryOrder")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        OkLogger.e(TAG, "查询订单状态接口成功返回结果===" + result);
                        try {
                            JSONObject jsonRoot = new JSONObject(result);
                            // When success is false the msg field is shown in an error dialog and
                            // nothing is rescheduled, so polling ends.
                            boolean success = jsonRoot.getBoolean("success");
                            if (success) {
                                String resultCode = jsonRoot.getString("result_code");
//                            READY订单准备中
//                            PAYING支付中
//                            PAID已支付
//                            CANCELLED已取消
//                            CLOSED已关闭
//                            FAILED支付失败
                                int stateType;
                                // Maps the gateway's result_code to a number; any unrecognised
                                // code becomes -1.
                                switch (resultCode) {
                                    case "READY":
                                        stateType = 0;
                                        break;
                                    case "PAYING":
                                        stateType = 1;
                                        break;
                                    case "PAID":
                                        stateType = 2;
                                        break;
                                    case "CLOSED":
                                        stateType = 3;
                                        break;
                                    case "CANCELLED":
                                        stateType = 4;
                                        break;
                                    case "FAILED":
                                        stateType = 5;
                                        break;
                                    default:
                                        stateType = -1;
                                        break;
                                }
                                // Only 0, 1 and 2 are handled; CLOSED, CANCELLED, FAILED and
                                // unknown codes schedule nothing and show nothing, so polling
                                // simply stops.
                                switch (stateType) {
                                    case 0:
                                        // READY and PAYING both keep polling; queryTimes only
                                        // numbers the log lines.
                                        queryTimes++;
                                        queryOrderDelayed(order_no);
                                        break;
                                    case 1:
                                        queryTimes++;
                                        queryOrderDelayed(order_no);
                                        break;
                                    case 2:
                                        // PAID passes a PayBean holding only the order number to
                                        // the success screen and closes this one.
                                        PayBean payBean = new PayBean();
                                        payBean.setOrder_no(order_no);
                                        Intent intent = new Intent(ScanActivity.this, PaySuccessfulActivity.class);
                                        intent.putExtra("PayBean", payBean);
                                        startActivity(intent);
                                        ScanActivity.this.finish();
                                        break;
                                }
                            } else {
                                String msg = jsonRoot.getString("msg");
                                showCustomDialog(ScanActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.query_order_status_failed), msg, null, null);
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed is only logged, and polling stops
                            // because nothing is rescheduled.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        // A network or server failure shows an error dialog and schedules no
                        // retry, so polling stops here too.
                        String errorMsg = response.getException().getMessage();
                        OkLogger.e(TAG, "查询订单状态接口失败返回结果===" + errorMsg);
                        handleError(ScanActivity.this, response, getString(R.string.query_order_status_failed),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                });
    }

    /**
     * Schedules the next status query for order_no 3 seconds later, but only while that order is
     * still current.
     */
    private void queryOrderDelayed(final String order_no) {
        // Stops stale replies: if the user tapped the scan tab, currentOrderNo is null and
        // "A".equals(null) is false, so a READY reply for order A returns here without scheduling.
        if (!order_no.equals(currentOrderNo)) {
            return;
        }
        // A new Handler is made per reschedule, and the id follows the current variant so the scan
        // tab, the switch dialog and onDestroy can remove it; the callback calls queryOrder with
        // the captured order_no.
        if (type == 1) {
            handler = new Handler(new Handler.Callback() {

                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    OkLogger.e(TAG, "============================");
                    queryOrder(order_no);
                    // Returning false lets the Handler's own handleMessage run after this
                    // callback.
                    return false;
                }
            });
            handler.sendEmptyMessageDelayed(521729, 3000);//3秒
        } else if (type == 2) {
            handler = new Handler(new Handler.Callback() {

                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    OkLogger.e(TAG, "============================");
                    queryOrder(order_no);
                    return false;
                }
            });
            handler.sendEmptyMessageDelayed(520729, 3000);//3秒
        }
    }

    /**
     * 生成银联动态二维码（UPI）
     */
    private void getUnionpayCode(String orderName) {
        // Same flow as makeQROrder, but the gateway is asked for a UPI code: currency is fixed to
        // AUD, amount is always AUD cents and platform is UPI.
        TradeBean tradeBean = (TradeBean) SPUtils.getBean(this, "TradeBean");
        BranchesBean branchesBean = (BranchesBean) SPUtils.getBean(this, "BranchesBean");
        String url = "https://pay-gateway.example/v2/MakeQROrder?" +
                getParameter(this) +
                "&order_name=" + Uri.encode(orderName) +
                "&currency=" + "AUD" +
                "&amount=" + amount +
                "&pos_no=" + tradeBean.getPos_sn() +
                "&redirect_url=" +
                "&notify_url=" +
                "&out_order_no=" + System.currentTimeMillis() +
                "&o_number=" + branchesBean.getNumber() +
                "&platform=" + "UPI";
        OkLogger.e(TAG, "生成银联动态二维码接口请求地址==" + url);
        OkGo instance = OkGo.getInstance();
        // The local variable shadows the field and reads the stored language again for the
        // Accept-Language choice.
        String language = (String) SPUtils.get(this, "language", "English");
        if (language.equals("English")) {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("en-US");
        } else {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("zh-CN");
        }
        OkGo.<String>get(url)
                .tag(this)
                .cacheKey("MakeUnionpayQROrder")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingFragment.dismiss();
                        String result = response.body();
                        OkLogger.e(TAG, "生成银联动态二维码接口成功返回===" + result);
                        try {
                            JSONObject jsonRoot = new JSONObject(result);
                            String return_code = jsonRoot.getString("return_code");
                            // FAIL and SYSTEM_ERROR show an error whose confirm closes the screen;
                            // other return codes go on to read the order.
                            if (return_code.equals("FAIL") || return_code.equals("SYSTEM_ERROR")) {
                                String error_msg = jsonRoot.getString("error_msg");
                                showCustomDialog(ScanActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.qrcode_generate_failed), error_msg,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                            } else {
                                String order_no = jsonRoot.getString("order_no");
                                jsonRoot.getString("pay_url");
                                // The bitmap is built from the "qrcode" field; a missing order_no,
                                // pay_url or qrcode throws JSONException and shows the error
                                // dialog.
                                String qrcode = jsonRoot.getString("qrcode");
                                try {
                                    Bitmap bitmap = CodeUtils.createQRCode(qrcode);
                                    ivScanQrcode.setImageBitmap(bitmap);
                                    // Shows the UnionPay logo and hides the aggregate one, the
                                    // reverse of makeQROrder.
                                    ivPaymentUpiLogo.setVisibility(View.VISIBLE);
                                    ivPaymentLogo.setVisibility(View.GONE);
                                    OkLogger.e("开始轮训银联动态二维码支付结果");
                                    // Marks this order as current before the first query, so its
                                    // READY and PAYING replies keep rescheduling.
                                    currentOrderNo = order_no;
                                    queryOrder(order_no);
                                } catch (WriterException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showCustomDialog(ScanActivity.this, SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.qrcode_generate_failed), e.getMessage(), null, null);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        // Closes the loading dialog and shows a dismiss-only error, leaving the
                        // screen open for another attempt.
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "生成银联动态二维码接口异常==" + response.body());
                        handleError(ScanActivity.this, response, getString(R.string.qrcode_generate_failed),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the superclass teardown.
        mQRCodeView.onDestroy();
        super.onDestroy();
        OkLogger.e(TAG, "==onDestroy==");
        // Removes the pending poll message for the current variant so the handler cannot call
        // queryOrder after the screen is gone.
        if (handler != null) {
            if (type == 1) {
                handler.removeMessages(521729);
            } else if (type == 2) {
                handler.removeMessages(520729);
            }
        }
    }


}

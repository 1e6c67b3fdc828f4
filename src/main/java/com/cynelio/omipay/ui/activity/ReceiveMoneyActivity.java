package com.cynelio.omipay.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.PayBean;
import com.cynelio.omipay.bean.RateBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.bean.TradeBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.permission.EasyPermissions;
import com.cynelio.omipay.ui.fragment.CollectAddNotesDialogFragment;
import com.cynelio.omipay.ui.fragment.CollectDetailsDialogFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.PayWaitDialogFragment;
import com.cynelio.omipay.ui.fragment.SelectedStoreDialogFragment;
import com.cynelio.omipay.ui.fragment.TipsDailogFragment;
import com.cynelio.omipay.utils.InputKeybordUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen activity that also takes EasyPermissions callbacks, so the camera request made from the
 * keypad comes back through onPermissionsGranted or onPermissionsDenied on this same object.
 */
public class ReceiveMoneyActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Amount entry field. Its text is in whichever currency mCurrentCurrency names, is filled only
     * by the custom keypad, and is trimmed and mirrored into the three converted labels by the
     * watcher in initEditText.
     */
    @BindView(R.id.et_receive_money)
    EditText etReceiveMoney;
    @BindView(R.id.tv_cny)
    TextView tvCny;
    //当前默认为true
    private boolean          isSelectedAUD = true;
    /**
     * Shows the entry as a "¥" figure: converted with wechatpayRate while the entry is AUD, or
     * copied unchanged while it is CNY; the watcher hides it when wechatpayRate is null.
     */
    @BindView(R.id.tv_receive_money_wechat_rate)
    TextView tvReceiveMoneyWechatRate;
    /**
     * 商家微支付汇率
     */
    private String           wechatpayRate;
    /**
     * Label for the "ALIPAY" figure, built from alipayRate the same way the first label is built
     * from wechatpayRate.
     */
    @BindView(R.id.tv_receive_money_alipay_rate)
    TextView tvReceiveMoneyAlipayRate;
    /**
     * Rate string for the "ALIPAY" platform; it stays null until that request succeeds, and while
     * it is null the watcher hides its label.
     */
    private String           alipayRate;
    /**
     * Marks the end of the rate chain in getExchangeRate: while false, a successful answer
     * requests the "ALIPAY" rate; once the "ALIPAY" answer has set it true, the next success step
     * closes the loading dialog instead.
     */
    private Boolean          isGetAlipayRate         = false;
    @BindView(R.id.tv_receive_money_title)
    TextView tvReceiveMoneyTitle;
    private String               o_number;
    /**
     * Either "AUD" or "CNY". scannQrCode sends it as the order currency and uses it to choose
     * between amount and cnyAmount, and topay passes it on as "PayCurrency".
     */
    private String mCurrentCurrency = "AUD";
    @BindView(R.id.tv_aud)
    TextView       tvAud;
    /**
     * 银联国际支付的汇率
     */
    private String               upiRate;
    @BindView(R.id.tv_receive_money_unionPay_rate)
    TextView     tvReceiveMoneyUnionPayRate;
    /**
     * Row holding the "UPI" figure; the whole row is hidden when that rate is missing or its
     * request fails, and no line in this class makes it visible again.
     */
    @BindView(R.id.ll_receive_money_unionPay_rate)
    LinearLayout llReceiveMoneyUnionPayRate;
    /**
     * Wait dialog created anew for each scan result; each final outcome of scannQrCode and
     * queryOrder dismisses it.
     */
    private PayWaitDialogFragment dialogFragmeng;
    /**
     * Charge in AUD cents written by topay, including the service fee when a RateBean is stored;
     * scannQrCode sends it when the currency is "AUD".
     */
    private int amount;
    /**
     * CNY figure in cents written by topay; scannQrCode sends it instead of amount when the
     * currency is "CNY".
     */
    private int cnyAmount;
    @BindView(R.id.tv_receive_money_add_notes)
    TextView tvReceiveMoneyAddNotes;

    //扫码条码后的Key
    private final static String DECODED_CONTENT_KEY = "CaptureIsbn";
    //扫码二维码后Key
    private final static String DECODED_BITMAP_KEY  = "codedBitmap";
    /**
     * One-based count of status queries for the current order. It is set to 1 when "USERPAYING"
     * starts polling and again on timeout, and it is raised before each further poll until it
     * reaches 40.
     */
    private int queryTimes = 1;
    /**
     * Replaced with a fresh Handler on every scheduled poll, so only the latest one is held here,
     * and that is the one whose pending message cancelWait and onDestroy remove.
     */
    private Handler                      handler;
    /**
     * Set when the cashier cancels the wait or the screen is destroyed, so no further poll is
     * scheduled for the current order.
     */
    private boolean pollingStopped;
    /**
     * Currencies of the branch being parsed in getBranchList; a new list is made for each branch,
     * so each BranchesBean keeps its own list.
     */
    private List<String>                 currencyList;
    /**
     * Branches from the stored MerchantBean; the picker's selected position is used as an index
     * into this list.
     */
    private List<BranchesBean>           branchesBeanList;
    /**
     * Loading dialog covering the trade-info request and the rate chain; the final "ALIPAY"
     * success or an error callback dismisses it.
     */
    private LoadingFragment loadingFragment_TradeInfo;
    private LoadingFragment loadingFragment_Branch;

    /**
     * Prepares the view layer: white status bar, no toolbar or loading view, the watched amount
     * field and the custom keypad bound to it.
     */
    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        hideToolBar();
        hideLoadingView();
        // The watcher is attached here so that every keypad change, including the first, refreshes
        // the converted labels and the length trimming.
        initEditText();
        initKeybordHelper();
    }

    /**
     * Decides which branch this session charges for and starts the network chain that loads trade
     * credentials and rates for it.
     */
    @Override
    public void initData() {
        // The "IsSelectBranch" flag reads as true when nothing has been stored, meaning no branch
        // has been chosen yet; the single-branch and picker paths set it to false after storing
        // their branch.
        boolean isSelectBranch = (boolean) SPUtils.get(ReceiveMoneyActivity.this, "IsSelectBranch",
                true);
        if (isSelectBranch) {//还未选择过门店
            //选择商户门店
            MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(ReceiveMoneyActivity.this,
                    "MerchantBean");
            // The branch list comes from the MerchantBean stored under "MerchantBean", which is
            // read here without a null check.
            branchesBeanList = merchantBean.getBranchesList();
            // With exactly one branch there is nothing to choose, so that branch is stored and
            // used at once.
            if (1 == branchesBeanList.size()) {//只有一个门店，直接使用
                BranchesBean branchesBean = branchesBeanList.get(0);
                OkLogger.e(TAG, "==当前只有一个门店，名称==" + branchesBean.getName() + "==门店id==" + branchesBean
                        .getId());
                // The branch is stored before the trade request because scannQrCode later reads
                // "BranchesBean" to send its number, and the false flag makes the next opening
                // take the stored-branch path.
                SPUtils.putBean(ReceiveMoneyActivity.this, "BranchesBean", branchesBean);
                SPUtils.put(ReceiveMoneyActivity.this, "IsSelectBranch", false);
                //显示加载框
                loadingFragment_TradeInfo = new LoadingFragment(ReceiveMoneyActivity.this, null);
                // This dialog stays up until the rate chain finishes or one of the request error
                // callbacks dismisses it.
                loadingFragment_TradeInfo.show(ReceiveMoneyActivity.this.getSupportFragmentManager(),
                        "ReceiveMoneyActivity");
                //获取商户交易所需信息
                requestGetTrandingInfo(branchesBean.getId());
            } else {//弹出Dialog选择门店
                // With zero or several branches, the employee's role types decide whether to fetch
                // branches from the server or to show the picker.
                EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(ReceiveMoneyActivity
                        .this, "EmployeeBean");
                //跳过选择门店，直接进入支付收钱
                List<RoleBean> roleBeanList = employeeBean.getRoleList();
                // Role types are collected into a list so the check below can test membership and
                // count together.
                List<Integer> listType = new ArrayList<>();
                for (int i = 0; i < roleBeanList.size(); i++) {
                    listType.add(roleBeanList.get(i).getType());
                }
                // Passes only when the list is exactly one entry of 3, or exactly two entries that
                // include both 3 and 4; for example [4, 3] passes, while [3, 3], [3, 5] and [3, 4,
                // 5] go on to the picker.
                if ((1 == listType.size() && listType.contains(3)) || (2 == listType.size() &&
                        listType.contains(3) && listType.contains(4))) {
                    //当前角色只有收银，或者，有收银和退款，直接进入输入金额界面
                    loadingFragment_TradeInfo = new LoadingFragment(ReceiveMoneyActivity
                            .this, null);
                    loadingFragment_TradeInfo.show(getSupportFragmentManager(), TAG);
                    //发送请求，获取商户门店，还有公司汇率信息
                    getBranchList();
                    // Returning here stops the picker from also opening, since getBranchList
                    // supplies the branch.
                    return;
                }
                //正常弹出选择门店
                SelectedStoreDialogFragment selectedStoreDialogFragment = new
                        SelectedStoreDialogFragment(ReceiveMoneyActivity.this,
                        branchesBeanList);
                // The picker lists branchesBeanList and reports the chosen position through the
                // listener set next.
                selectedStoreDialogFragment.show(ReceiveMoneyActivity.this
                        .getSupportFragmentManager(), "ReceiveMoneyActivity");
                // The listener is attached after show; a selection stores the branch, clears the
                // flag, shows the loading dialog and requests trade info, the same steps as the
                // single-branch path.
                selectedStoreDialogFragment.setOnDialogClickListener(new
                                                                             SelectedStoreDialogFragment
                                                                                     .OnSelectedListener() {
                                                                                 // branchNo is the position inside branchesBeanList,
                                                                                 // not a branch id; the id sent to the server comes
                                                                                 // from the bean at that position.
                                                                                 @Override
                                                                                 public void getSelectStore(int
                                                                                                                    branchNo) {//处理事件
                                                                                     //拿到当前选中的门店
                                                                                     BranchesBean branchesBean =
                                                                                             branchesBeanList
                                                                                                     .get(branchNo);
                                                                                     OkLogger.e(TAG,
                                                                                             "==选择的门店名称==" +
                                                                                                     branchesBean
                                                                                                             .getName() + "==选择的门店id==" + branchesBean
                                                                                                     .getId());
                                                                                     SPUtils.putBean(ReceiveMoneyActivity
                                                                                             .this, "BranchesBean", branchesBean);
                                                                                     SPUtils.put(ReceiveMoneyActivity
                                                                                             .this, "IsSelectBranch", false);
                                                                                     //显示加载框
                                                                                     loadingFragment_TradeInfo =
                                                                                             new LoadingFragment(ReceiveMoneyActivity
                                                                                                     .this, null);
                                                                                     loadingFragment_TradeInfo
                                                                                             .show(ReceiveMoneyActivity.this
                                                                                                     .getSupportFragmentManager
                                                                                             ()
                                                                                                     , "ReceiveMoneyActivity");

                                                                                     //获取商户交易所需信息
                                                                                     requestGetTrandingInfo(branchesBean
                                                                                             .getId());
                                                                                 }
                                                                             }
                );
            }
        } else {//已经选择过门店
            //显示加载框
            loadingFragment_TradeInfo = new LoadingFragment(ReceiveMoneyActivity.this, null);
            // The loading dialog is shown before the stored branch is checked, so on the null path
            // the tips dialog appears on top of it.
            loadingFragment_TradeInfo.show(getSupportFragmentManager(), "ReceiveMoneyActivity");
            // Reads the branch stored by an earlier session under "BranchesBean".
            BranchesBean branchesBean = (BranchesBean) SPUtils.getBean(ReceiveMoneyActivity.this,
                    "BranchesBean");
            // The flag says a branch was chosen, but no bean is stored under "BranchesBean".
            if (branchesBean == null) {
                final TipsDailogFragment fragment = new TipsDailogFragment
                        (ReceiveMoneyActivity.this, null, getString(R.string
                                .please_select_branch), getString(R.string.ok_tips));
                fragment.show(getSupportFragmentManager(), TAG);
                // Confirming the tip closes this screen.
                fragment.setConfirmListener(new TipsDailogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        fragment.dismiss();
                        finish();
                    }
                });
            } else {
                //获取商户交易所需信息
                requestGetTrandingInfo(branchesBean.getId());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_money;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Sets the stop flag before removing the pending poll, so a status response that arrives
     * afterwards cannot schedule another one through queryOrderDelayed.
     */
    @Override
    protected void onDestroy() {
        pollingStopped = true;
        if (handler != null) {
            // This message code matches the one queryOrderDelayed posts, so it removes only that
            // pending poll.
            handler.removeMessages(521729);
        }
        super.onDestroy();
    }

    /**
     * Takes the code returned by ScanActivity; results for other request codes, cancelled scans or
     * a missing Intent are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            // The scanned payment code arrives in the "Code" extra and is sent as the qrcode
            // parameter of the order.
            String Code = data.getStringExtra("Code");
            // Clears a stop left by an earlier cancel so that this new order can poll.
            pollingStopped = false;
            dialogFragmeng = new PayWaitDialogFragment(ReceiveMoneyActivity.this);
            dialogFragmeng.show(getSupportFragmentManager(), "ReceiveMoneyActivity");
            // Cancelling stops only future polls; a status request already in flight still runs
            // its callback.
            dialogFragmeng.setOnDialogClickListener(new PayWaitDialogFragment
                    .OnCancelWaitListener() {
                @Override
                public void cancelWait() {
                    OkLogger.e(TAG, "点击了取消");
                    pollingStopped = true;
                    if (handler != null) {
                        handler.removeMessages(521729);
                    }
                }
            });
            // The placeholder label text means no note was entered, so a fixed default order name
            // is sent in its place; otherwise the note text becomes the order name.
            String text = tvReceiveMoneyAddNotes.getText().toString();
            if (text.equals(getString(R.string.collect_add_notes))) {
                scannQrCode(Code, "OmipayOrder");
            } else {
                scannQrCode(Code, text);
            }
        }
    }

    /**
     * One handler for the detail, close, AUD, CNY and note controls, told apart by view id.
     */
    @OnClick({R.id.fl_receive_money_detail, R.id.fl_receive_money_close, R.id.tv_aud, R.id.tv_cny,
            R.id.tv_receive_money_add_notes})
    public void onViewClicked(View view) {
        // The entry text is read once before the switch and used by both currency toggles.
        String s = etReceiveMoney.getText().toString();
        switch (view.getId()) {
            // Opens the collection detail dialog with the entry expressed in AUD.
            case R.id.fl_receive_money_detail://收款明细
                String amountText = etReceiveMoney.getText().toString();
                // An empty entry is shown as 0 in the detail dialog.
                if (TextUtils.isEmpty(amountText)) {
                    amountText = "0";
                }
                //如果收款的是人民币，换算成澳币
                if (!isSelectedAUD) {
                    Double cny = Double.valueOf(amountText);
                    Double aud = cny / Double.valueOf(wechatpayRate);
                    DecimalFormat dft = new DecimalFormat("#.##");
                    amountText = dft.format(aud);
                }

                // The dialog gets the AUD figure as a Double together with the raw wechatpayRate
                // string.
                final CollectDetailsDialogFragment detailsDialogFragment = new
                        CollectDetailsDialogFragment(ReceiveMoneyActivity.this,
                        Double.valueOf(amountText), wechatpayRate);
                detailsDialogFragment.show(getSupportFragmentManager(), "ReceiveMoneyActivity");
                break;
            // Closes the screen without charging.
            case R.id.fl_receive_money_close:
                finish();
                break;
            // Converts the displayed CNY figure back to AUD by dividing by wechatpayRate; for
            // example "48.5" at "4.85" gives 10, shown as "10" because "#.##" drops trailing
            // zeros.
            case R.id.tv_aud://以澳币比例的方式显示
                isSelectedAUD = true;
                tvReceiveMoneyTitle.setText("AUD");
                mCurrentCurrency = "AUD";
                //当前转换成澳币
                //实时汇率
                Double aud = Double.valueOf(s) / Double.valueOf(wechatpayRate);
                //格式化
                DecimalFormat dft = new DecimalFormat("#.##");
                OkLogger.e(TAG, "==澳币最后的总金额==" + dft.format(aud));
                etReceiveMoney.setText(dft.format(aud));
                // The active currency label turns dark and stops taking clicks, so a second tap
                // cannot run the conversion again on an already converted figure.
                tvAud.setTextColor(Color.parseColor("#333333"));
                tvCny.setTextColor(Color.parseColor("#c5c5c5"));
                tvAud.setClickable(false);
                tvCny.setClickable(true);
                break;
            // Converts the AUD entry to CNY by multiplying by wechatpayRate; for example "10" at
            // "4.85" gives 48.5, shown as "48.5", and an empty entry gives "0".
            case R.id.tv_cny:
                // Until the "WECHATPAY" rate has loaded the tap does nothing and the entry stays
                // in AUD.
                if (wechatpayRate == null) {
                    break;
                }
                isSelectedAUD = false;
                tvReceiveMoneyTitle.setText("CNY");
                mCurrentCurrency = "CNY";
                //当前转换成人民币
                //实时汇率
                Double cny = (TextUtils.isEmpty(s) ? 0d : Double.valueOf(s)) * Double.valueOf(wechatpayRate);
                //格式化
                DecimalFormat dft2 = new DecimalFormat("#.##");
                OkLogger.e(TAG, "==人民币最后的总金额==" + dft2.format(cny));
                etReceiveMoney.setText(dft2.format(cny));
                tvAud.setTextColor(Color.parseColor("#c5c5c5"));
                tvCny.setTextColor(Color.parseColor("#333333"));
                tvAud.setClickable(true);
                tvCny.setClickable(false);
                break;
            // Lets the cashier set a note that scannQrCode later sends as the order name.
            case R.id.tv_receive_money_add_notes:
                //用户备注
                final CollectAddNotesDialogFragment collectAddNotesDialogFragment = new
                        CollectAddNotesDialogFragment(ReceiveMoneyActivity.this,
                        getString(R.string.collect_notes), getString(R.string.collect_enter_notes),
                        tvReceiveMoneyAddNotes.getText().toString());
                // The dialog is pre-filled with the current label text, which may still be the
                // placeholder.
                collectAddNotesDialogFragment.show(getSupportFragmentManager(),
                        "ReceiveMoneyActivity");
                collectAddNotesDialogFragment.setOnDialogClickListener(new
                                                                               CollectAddNotesDialogFragment
                                                                                       .OnAddNotesListener
                                                                               () {
                                                                           @Override
                                                                           public void getNotes
                                                                                   (String notes) {
                                                                               // An empty note restores the placeholder text, which
                                                                               // topay and onActivityResult compare against to tell
                                                                               // "no note" apart from a real one.
                                                                               if (TextUtils.isEmpty
                                                                                       (notes)) {
                                                                                   tvReceiveMoneyAddNotes
                                                                                           .setText
                                                                                                   (getString
                                                                                                           (R
                                                                                                                   .string.collect_add_notes));
                                                                               } else {
                                                                                   tvReceiveMoneyAddNotes
                                                                                           .setText
                                                                                                   (notes);
                                                                               }
                                                                               collectAddNotesDialogFragment
                                                                                       .dismiss();
                                                                           }
                                                                       }
                );
                break;
        }
    }


    /**
     * 初始化edittext
     */
    private void initEditText() {
        // TYPE_NULL keeps the system keyboard from opening, since digits arrive from the custom
        // keypad.
        etReceiveMoney.setInputType(InputType.TYPE_NULL); //设置不显示软键盘
        // The watcher trims the entry to its allowed length and recomputes the three converted "¥"
        // labels on every change.
        etReceiveMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The current field text is read instead of the callback's CharSequence, so the
                // trimming works on the full value.
                String string = etReceiveMoney.getText().toString();
                // No decimal point: more than 7 characters arriving in one change are cut to 7,
                // for example setting "12345678" leaves "1234567".
                int post = string.indexOf(".");
                if (post == -1) {//整数
                    if (count > 7) {
                        String sub = string.substring(0, 7);
                        // setText calls this watcher again with the shorter text, which is then
                        // within the limit and is not cut again.
                        etReceiveMoney.setText(sub);
                    }
                } else {//小数
                    // With a point, at most two digits may follow it: for "12.345" the point is at
                    // 2, so a change inserting more than 5 characters keeps "12.34".
                    if (count > post + 2 + 1) {
                        String sub = string.substring(0, post + 2 + 1);
                        etReceiveMoney.setText(sub);
                    }
                }
                //当前界面输入需要扫码的金额情况
                String s1 = etReceiveMoney.getText().toString();
                // After trimming, an empty text or a lone "." counts as 0 in the next step, so
                // that parseDouble is never given either.
                OkLogger.e(TAG, "==输入真实金额=" + s1);
                //四舍五入
                DecimalFormat dft = new DecimalFormat("#.##");
                //实时根据汇率，计算微信，支付宝，zfb,银联国际汇率转换大小
                Double d1 = (TextUtils.isEmpty(s1) || ".".equals(s1)) ? 0d : Double.parseDouble(s1);
                // For an AUD entry the figure is multiplied by the rate, for example 10 at "4.85"
                // shows "¥48.5"; for a CNY entry the figure is shown as it is.
                if (wechatpayRate != null) {
                    Double wechatRateValue = Double.parseDouble(wechatpayRate);
                    Double wm = d1 * wechatRateValue;
                    if (isSelectedAUD) {//澳币根据汇率换算成人民币
                        tvReceiveMoneyWechatRate.setText("¥" + dft.format(wm));
                    } else {//
                        tvReceiveMoneyWechatRate.setText("¥" + (dft.format(d1)));
                    }
                } else {
                    // A null rate hides this label, and no line in this class shows it again.
                    tvReceiveMoneyWechatRate.setVisibility(View.GONE);
                }
                // Same handling as the first label, using the "ALIPAY" rate.
                if (alipayRate != null) {
                    Double alipayRateValue = Double.parseDouble(alipayRate);
                    Double zfb = d1 * alipayRateValue;
                    if (isSelectedAUD) {//澳币根据汇率换算成人民币
                        tvReceiveMoneyAlipayRate.setText("¥" + dft.format(zfb));
                    } else {
                        Double zfbs = d1;
                        tvReceiveMoneyAlipayRate.setText("¥" + dft.format(zfbs));
                    }
                } else {
                    tvReceiveMoneyAlipayRate.setVisibility(View.GONE);
                }
                // Same handling using the "UPI" rate, but a missing rate hides the whole row, not
                // just the text.
                if (upiRate != null) {
                    Double upiRateValue = Double.parseDouble(upiRate);
                    Double zfb = d1 * upiRateValue;
                    if (isSelectedAUD) {//澳币根据汇率换算成人民币
                        tvReceiveMoneyUnionPayRate.setText("¥" + dft.format(zfb));
                    } else {
                        Double zfbs = d1;
                        tvReceiveMoneyUnionPayRate.setText("¥" + dft.format(zfbs));
                    }
                } else {
                    llReceiveMoneyUnionPayRate.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取银联汇率
     */
    private void getUpiExchangeRate() {
        // The query is made of the common parameters from getParameter plus fixed currency, base
        // currency and the "UPI" platform.
        String url = "https://g.paygateway.example/v2/GetExchangeRate?" + OmipayUtils.getParameter
                (ReceiveMoneyActivity.this)
                + "&" + "currency=AUD&base_currency=CNY&platform=UPI";
        OkLogger.e(TAG, "==获取银联汇率请求==" + url);
        //国际化的设置，onError返回的中文匹配
        OkGo instance = OkGo.getInstance();
        // A stored "language" of "English", the default, sets Accept-Language to en-US through the
        // static HttpHeaders setter; any other value sets zh-CN.
        String language = (String) SPUtils.get(ReceiveMoneyActivity.this, "language", "English");
        if (language.equals("English")) {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("en-US");
        } else {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("zh-CN");
        }
        // Tagged with this activity and cached under "GetExchangeRate", the same key that
        // getExchangeRate uses.
        OkGo.<String>get(url).tag(this).cacheKey("GetExchangeRate").cacheMode(CacheMode.DEFAULT)
                .execute
                        (new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 String body = response.body();
                                 OkLogger.e(TAG, "=====获取银联汇率onSuccessBody======" + body);
                                 try {
                                     JSONObject obj = new JSONObject(body);
                                     // When success is false the row is hidden. When parsing fails
                                     // upiRate stays null, and the next keypad change hides the
                                     // row through the watcher.
                                     Boolean success = obj.getBoolean("success");
                                     if (success) {
                                         String upi_rate = obj.getString("rate");
                                         // Only the field is set; the displayed figure changes on
                                         // the next text change.
                                         upiRate = upi_rate;
                                     } else {
                                         llReceiveMoneyUnionPayRate.setVisibility(View.GONE);
                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }

                             @Override
                             public void onError(Response<String> response) {
                                 String body = response.body();
                                 OkLogger.e(TAG, "=====获取银联汇率onErrorBody======" + body);
                                 // A failed request hides the row, so no stale or empty "UPI"
                                 // figure is shown.
                                 llReceiveMoneyUnionPayRate.setVisibility(View.GONE);
                             }
                         }
                );
    }

    /**
     * 获取付款汇率
     *
     * @param platform
     */
    private void getExchangeRate(final String platform) {
        // The same rate query as for "UPI", with the platform taken from the argument; the first
        // call passes "WECHATPAY".
        String url = "https://g.paygateway.example/v2/GetExchangeRate?" + OmipayUtils.getParameter
                (ReceiveMoneyActivity.this)
                + "&" + "currency=AUD&base_currency=CNY&platform=" + platform;
        OkLogger.e(TAG, "==获取汇率请求==" + url);
        //国际化的设置，onError返回的中文匹配
        OkGo instance = OkGo.getInstance();
        String language = (String) SPUtils.get(ReceiveMoneyActivity.this, "language", "English");
        if (language.equals("English")) {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("en-US");
        } else {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("zh-CN");
        }
        OkGo.<String>get(url).tag(this).cacheKey("GetExchangeRate").cacheMode(CacheMode.DEFAULT)
                .execute
                        (new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 String body = response.body();
                                 OkLogger.e(TAG, "=====获取汇率onSuccessBody======" + body);
                                 try {
                                     JSONObject obj = new JSONObject(body);
                                     Boolean success = obj.getBoolean("success");
                                     if (success) {
                                         String rate = obj.getString("rate");
                                         // The branch uses the platform named in the response
                                         // body, not the one requested, to decide which field
                                         // receives the rate.
                                         String mPlatform = obj.getString("platform");
                                         switch (mPlatform) {
                                             case "WECHATPAY":
                                                 wechatpayRate = rate;
                                                 // The "WECHATPAY" rate is also stored under
                                                 // "ExchangeRate" for use outside this screen.
                                                 SPUtils.put(ReceiveMoneyActivity.this, "ExchangeRate", rate);
                                                 break;
                                             case "ALIPAY":
                                                 alipayRate = rate;
                                                 isGetAlipayRate = true;
                                                 break;
                                         }
                                         // Chaining: a "WECHATPAY" success leaves the flag false
                                         // and requests "ALIPAY"; the "ALIPAY" success sets it
                                         // true and closes the loading dialog, so rates load one
                                         // after the other.
                                         if (!isGetAlipayRate) {
                                             getExchangeRate("ALIPAY");
                                         } else {//隐藏加载框
                                             loadingFragment_TradeInfo.dismiss();
                                         }
                                     } else {
                                         // A refused rate request shows the server message, and
                                         // confirming the dialog closes the screen.
                                         String msg = obj.getString("msg");
                                         /**
                                          * 提示错误信息
                                          */
                                         OmipayUtils.showCustomDialog
                                                 (ReceiveMoneyActivity.this,
                                                         SweetAlertDialog.ERROR_TYPE,
                                                         getString(R.string.getting_exchangeRate_failed), msg,
                                                         new SweetAlertDialog.OnSweetClickListener()
                                                         {
                                                             @Override
                                                             public void onClick
                                                                     (SweetAlertDialog
                                                                              sweetAlertDialog) {
                                                                 sweetAlertDialog
                                                                         .dismissWithAnimation();
                                                                 finish();
                                                             }
                                                         }, null);

                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }

                             // A transport failure closes the loading dialog and shows the error,
                             // but unlike a refused request it leaves the screen open.
                             @Override
                             public void onError(Response<String> response) {
                                 //关闭对话框
                                 loadingFragment_TradeInfo.dismiss();
                                 String body = response.body();
                                 OkLogger.e(TAG, "=====获取汇率onErrorBody======" + body);

                                 OmipayUtils.handleError(ReceiveMoneyActivity.this, response,
                                         getString(R.string.getting_exchangeRate_failed),
                                         new SweetAlertDialog
                                                 .OnSweetClickListener() {
                                             @Override
                                             public void onClick(SweetAlertDialog
                                                                         sweetAlertDialog) {
                                                 sweetAlertDialog.dismissWithAnimation();
                                             }
                                         }, null);
                             }
                         }
                );
    }

    /**
     * 生成扫码支付订单
     */
    private void scannQrCode(String qrCodeString, String notes) {
        // The TradeBean stored by requestGetTrandingInfo supplies pos_sn, and the stored branch
        // supplies the number sent as o_number.
        TradeBean tradeBean = (TradeBean) SPUtils.getBean(ReceiveMoneyActivity.this, "TradeBean");
        //拿到当前选择门店信息
        BranchesBean mNowBranchesBean = (BranchesBean) SPUtils.getBean(ReceiveMoneyActivity.this,
                "BranchesBean");
        String url;

        //判断当前是人民币 还是澳币
        //澳币
        if (mCurrentCurrency.equals("AUD")) {
            // The "AUD" order sends amount. Only the note and the scanned code are URL-encoded,
            // notify_url is left empty, and out_order_no comes from getOrderNum.
            url = "https://g.paygateway.example/v2/MakeScanOrder?" + OmipayUtils.getParameter(ReceiveMoneyActivity.this)
                    + "&" + "order_name=" + encodeQueryValue(notes) + "&currency=" + mCurrentCurrency + "&amount=" + amount
                    + "&" + "notify_url=&qrcode=" + encodeQueryValue(qrCodeString) + "&pos_no=" + tradeBean.getPos_sn() + "&" +
                    "out_order_no=" + getOrderNum() + "&o_number=" + mNowBranchesBean.getNumber();

        } else {
            // The "CNY" order is the same, but it sends cnyAmount in cents.
            url = "https://g.paygateway.example/v2/MakeScanOrder?" + OmipayUtils.getParameter(ReceiveMoneyActivity.this)
                    + "&" + "order_name=" + encodeQueryValue(notes) + "&currency=" + mCurrentCurrency + "&amount=" + cnyAmount
                    + "&" + "notify_url=&qrcode=" + encodeQueryValue(qrCodeString) + "&pos_no=" + tradeBean.getPos_sn() + "&" +
                    "out_order_no=" + getOrderNum() + "&o_number=" + mNowBranchesBean.getNumber();


        }

        OkLogger.e(TAG, "生成扫描支付订单接口请求地址==" + url);
        //国际化的设置，onError返回的中文匹配
        OkGo instance = OkGo.getInstance();
        String language = (String) SPUtils.get(ReceiveMoneyActivity.this, "language", "English");
        if (language.equals("English")) {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("en-US");
        } else {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("zh-CN");
        }
        // Cached under "MakeScanOrder" and tagged with this activity like the other requests.
        OkGo.<String>get(url).tag(this).cacheKey("MakeScanOrder").cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback
                        () {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        OkLogger.e(TAG, "=====生成扫描支付订单onSuccessBody======" + body);
                        try {
                            JSONObject obj = new JSONObject(body);
                            String result = obj.getString("return_code");
                            // On "SUCCESS" the wait dialog closes, a success sound plays, and
                            // PaySuccessfulActivity opens with a PayBean holding order_no before
                            // this screen finishes.
                            if (result.equals("SUCCESS")) {//支付接口处理成功
                                dialogFragmeng.dismiss();
                                //显示支付成功（语音提示）
                                OmipayUtils.playSuccessVoice(ReceiveMoneyActivity.this);
                                String order_no = obj.getString("order_no");
                                //结束当前页面
                                Intent growIntent = new Intent(ReceiveMoneyActivity.this, PaySuccessfulActivity.class);
                                PayBean payBean = new PayBean();
                                payBean.setOrder_no(order_no);
                                growIntent.putExtra("PayBean", payBean);
                                startActivity(growIntent);
                                finish();
                            } else {
                                // With an error_code present, "USERPAYING" means the payer has not
                                // confirmed yet: the wait dialog stays open and polling starts for
                                // the returned order_no.
                                if (!obj.isNull("error_code")) {//业务错误
                                    String error_code = obj.getString("error_code");
                                    switch (error_code) {
                                        case "USERPAYING":
                                            String order_no = obj.getString("order_no");
                                            // The counter is reset so that this order gets the
                                            // full 40 status queries.
                                            queryTimes = 1;
                                            queryOrderDelayed(order_no);
                                            break;
                                        // Any other error code closes the wait dialog and shows
                                        // error_msg.
                                        default:
                                            String error_msg = obj.getString("error_msg");
                                            //关闭对话框
                                            dialogFragmeng.dismiss();
                                            OmipayUtils.showCustomDialog
                                                    (ReceiveMoneyActivity.this,
                                                            SweetAlertDialog.ERROR_TYPE,
                                                            getString(R.string.scann_pay_failed),
                                                            error_msg,
                                                            new SweetAlertDialog.OnSweetClickListener
                                                                    () {
                                                                @Override
                                                                public void onClick(SweetAlertDialog
                                                                                            sweetAlertDialog) {
                                                                    sweetAlertDialog.dismissWithAnimation();
                                                                }
                                                            }, null);
                                            break;
                                    }

                                } else {
                                    //关闭对话框
                                    dialogFragmeng.dismiss();
                                    // With no error_code, the wait dialog is closed and the
                                    // server's error_msg is shown.
                                    String error_msg = obj.getString("error_msg");
                                    /**
                                     * 提示错误信息
                                     */
                                    OmipayUtils.showCustomDialog
                                            (ReceiveMoneyActivity.this,
                                                    SweetAlertDialog.ERROR_TYPE,
                                                    getString(R.string.scann_pay_failed),
                                                    error_msg,
                                                    new SweetAlertDialog.OnSweetClickListener
                                                            () {
                                                        @Override
                                                        public void onClick(SweetAlertDialog
                                                                                    sweetAlertDialog) {
                                                            sweetAlertDialog.dismissWithAnimation();
                                                        }
                                                    }, null);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A transport failure closes the wait dialog and lets handleError show the
                    // message.
                    @Override
                    public void onError(Response<String> response) {
                        String body = response.body();
                        OkLogger.e(TAG, "===生成扫描支付订单接口异常===" + body);
                        dialogFragmeng.dismiss();
                        OmipayUtils.handleError(ReceiveMoneyActivity.this, response,
                                getString(R.string.scann_pay_failed),
                                new SweetAlertDialog
                                        .OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog
                                                                sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                });

    }

    /**
     * URL参数值编码
     */
    private static String encodeQueryValue(String value) {
        // String.valueOf turns null into "null" before encoding. Spaces become "+", so "Table 5 &
        // tea" becomes "Table+5+%26+tea". UTF-8 support is required by the Java platform, so the
        // checked exception is only rethrown as unchecked.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 延时三秒查询当前订单状态
     *
     * @param order_no
     */
    private void queryOrderDelayed(final String order_no) {
        // After a cancel or onDestroy no poll is scheduled, so the chain of status queries ends
        // here.
        if (pollingStopped) {
            return;
        }
        // The Handler is bound to the calling thread's looper and calls queryOrder three seconds
        // after being posted; the message code matches the one cancelWait and onDestroy remove.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returning false leaves the message for Handler.handleMessage as well, which this
                // plain Handler does not override.
                queryOrder(order_no);
                return false;
            }
        });
        //延时三秒
        handler.sendEmptyMessageDelayed(521729, 3 * 1000);
    }

    /**
     * 收银员轮训收款订单状态
     *
     * @param order_no
     */
    private void queryOrder(final String order_no) {
        // Sends one status query for order_no, and the answer decides whether to poll again, time
        // out, succeed or fail.
        OkLogger.e(TAG, "第" + queryTimes + "次轮训订单状态");
        // The query carries only the common parameters and order_no.
        String url = "https://g.paygateway.example/v2/QueryOrder?" + OmipayUtils.getParameter
                (ReceiveMoneyActivity.this)
                + "&" + "order_no=" + order_no;
        OkLogger.e(TAG, "查询订单状态接口请求地址===" + url);
        //国际化的设置，onError返回的中文匹配
        OkGo instance = OkGo.getInstance();
        String language = (String) SPUtils.get(ReceiveMoneyActivity.this, "language", "English");
        if (language.equals("English")) {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("en-US");
        } else {
            instance.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("zh-CN");
        }
        // Cached under "QueryOrder" and tagged with this activity.
        OkGo.<String>get(url).tag(this).cacheKey("QueryOrder").cacheMode(CacheMode.DEFAULT)
                .execute(new
                                 StringCallback() {
                                     @Override
                                     public void onSuccess(Response<String> response) {
                                         String body = response.body();
                                         OkLogger.e(TAG, "查询订单状态接口成功返回结果===" + body);
                                         try {
                                             JSONObject obj = new JSONObject(body);
                                             Boolean success = obj.getBoolean("success");
                                             // A true success flag means the query worked;
                                             // result_code then gives the order's payment state.
                                             if (success) {//查询成功，轮询查询订单状态
                                                 String result_code = obj.getString("result_code");
                                                 switch (result_code) {
                                                     // "READY" means not yet paid. Counting from 1, the
                                                     // 40th query ends polling; with three seconds
                                                     // between queries that is about two minutes plus
                                                     // request time.
                                                     case "READY"://待支付
                                                         // Before the 40th query the counter goes up and
                                                         // another query is scheduled three seconds later.
                                                         if (queryTimes == 40) {
                                                             OkLogger.e(TAG,
                                                                     "=========订单支付超时============");
                                                             // queryTimes is reset here on timeout and again when
                                                             // the next order starts polling.
                                                             queryTimes = 1;
                                                             //关闭对话框
                                                             dialogFragmeng.dismiss();
                                                             OmipayUtils.showCustomDialog
                                                                     (ReceiveMoneyActivity.this,
                                                                             SweetAlertDialog.ERROR_TYPE,
                                                                             getString(R.string.pay_time_out),
                                                                             getString(R.string.pay_again),
                                                                             new SweetAlertDialog.OnSweetClickListener() {
                                                                                 @Override
                                                                                 public void onClick
                                                                                         (SweetAlertDialog
                                                                                                  sweetAlertDialog) {
                                                                                     //取消掉当前对话框
                                                                                     sweetAlertDialog
                                                                                             .dismissWithAnimation();
                                                                                 }
                                                                             }, null);
                                                         } else {
                                                             queryTimes++;
                                                             queryOrderDelayed(order_no);
                                                         }
                                                         break;
                                                     // "PAYING" gets the same 40-query limit and
                                                     // rescheduling as "READY".
                                                     case "PAYING"://支付中
                                                         if (queryTimes == 40) {
                                                             OkLogger.e(TAG,
                                                                     "=========订单支付超时============");
                                                             queryTimes = 1;
                                                             //关闭对话框
                                                             dialogFragmeng.dismiss();
                                                             OmipayUtils.showCustomDialog
                                                                     (ReceiveMoneyActivity.this,
                                                                             SweetAlertDialog
                                                                                     .ERROR_TYPE,
                                                                             getString(R.string
                                                                                     .pay_time_out),
                                                                             getString(R.string
                                                                                     .pay_again),
                                                                             new SweetAlertDialog.OnSweetClickListener() {
                                                                                 @Override
                                                                                 public void onClick
                                                                                         (SweetAlertDialog
                                                                                                  sweetAlertDialog) {
                                                                                     //取消掉当前对话框
                                                                                     sweetAlertDialog
                                                                                             .dismissWithAnimation();
                                                                                 }
                                                                             }, null);
                                                         } else {
                                                             queryTimes++;
                                                             queryOrderDelayed(order_no);
                                                         }
                                                         break;
                                                     // "PAID" leads to the success screen with the polled
                                                     // order_no, then this screen finishes.
                                                     case "PAID"://已支付
                                                         dialogFragmeng.dismiss();
                                                         PayBean payBean = new PayBean();
                                                         payBean.setOrder_no(order_no);
                                                         //结束当前页面
                                                         Intent growIntent = new Intent(ReceiveMoneyActivity.this, PaySuccessfulActivity
                                                                 .class);
                                                         growIntent.putExtra("PayBean", payBean);
                                                         startActivity(growIntent);
                                                         finish();
                                                         break;
                                                     // "CLOSED", "CANCELLED" and "FAILED" each close the
                                                     // wait dialog through showPayFailed.
                                                     case "CLOSED": //已关闭
                                                         //支付失败
                                                         showPayFailed();
                                                         break;
                                                     case "CANCELLED"://已取消
                                                         //支付失败
                                                         showPayFailed();
                                                         break;
                                                     case "FAILED"://支付失败
                                                         //支付失败
                                                         showPayFailed();
                                                         break;
                                                 }
                                             } else {
                                                 /**
                                                  * 提示错误信息
                                                  */
                                                 String msg = obj.getString("msg");
                                                 // A refused query closes the wait dialog and shows
                                                 // the server's msg, without another query.
                                                 dialogFragmeng.dismiss();
                                                 OmipayUtils.showCustomDialog
                                                         (ReceiveMoneyActivity.this,
                                                                 SweetAlertDialog.ERROR_TYPE,
                                                                 getString(R.string
                                                                         .query_order_status_failed),
                                                                 msg,
                                                                 new SweetAlertDialog.OnSweetClickListener
                                                                         () {
                                                                     @Override
                                                                     public void onClick
                                                                             (SweetAlertDialog
                                                                                      sweetAlertDialog) {
                                                                         sweetAlertDialog
                                                                                 .dismissWithAnimation();
                                                                     }
                                                                 }, null);
                                             }
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         }
                                     }

                                     // A transport failure ends polling: the wait dialog closes
                                     // and handleError reports the problem.
                                     @Override
                                     public void onError(Response<String> response) {
                                         String body = response.body();
                                         OkLogger.e(TAG, "查询订单状态接口失败返回结果===" + body);
                                         dialogFragmeng.dismiss();
                                         OmipayUtils.handleError(ReceiveMoneyActivity.this, response,
                                                 getString(R.string
                                                         .query_order_status_failed),
                                                 new SweetAlertDialog
                                                         .OnSweetClickListener() {
                                                     @Override
                                                     public void onClick(SweetAlertDialog
                                                                                 sweetAlertDialog) {
                                                         sweetAlertDialog.dismissWithAnimation();
                                                     }
                                                 }, null);
                                     }
                                 }
                );
    }

    /**
     * Common ending for a closed, cancelled or failed order: it closes the wait dialog and shows
     * the failure with the "pay again" message.
     */
    private void showPayFailed() {
        dialogFragmeng.dismiss();
        OmipayUtils.showCustomDialog(ReceiveMoneyActivity.this, SweetAlertDialog.ERROR_TYPE,
                getString(R.string.scann_pay_failed), getString(R.string.pay_again),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }, null);
    }

    /**
     * 键盘帮助类
     */
    private void initKeybordHelper() {
        // Keypad confirm requests the camera permission with request code 1; onPermissionsGranted
        // is what goes on to topay and the scanner.
        InputKeybordUtils keybordUtils = new InputKeybordUtils(ReceiveMoneyActivity.this,
                new InputKeybordUtils.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        EasyPermissions.requestPermissions(ReceiveMoneyActivity.this, getString(R
                                .string.permission_tips), 1, Manifest.permission.CAMERA);
                    }
                });

        // Binds the keypad to the amount field so that key presses edit its text.
        keybordUtils.setAmountEditTextView(etReceiveMoney);
    }

    /**
     * 验证通过确定支付
     */
    private void topay() {
        // RateBean under "Rate" holds the service fee as a percentage; with no bean stored no fee
        // is added and "Rate" is sent as 0.
        RateBean rate = (RateBean) SPUtils.getBean(ReceiveMoneyActivity.this, "Rate");
        //显示的现金情况如下
        String audAmountText = etReceiveMoney.getText().toString();
        String inputAmountText;
        //如果当前为人民币，需要转成澳币
        if (isSelectedAUD) {//默认澳币，不用转换
            //确认原始最终金额为AUD澳币,分
            if (rate == null) {
                // The figure is rounded to the nearest cent. Without a stored
                // service rate, the charge is only the entered AUD figure converted to cents.
                amount = (int) Math.round(getAmountDouble(audAmountText) * 100);
                // In AUD mode cnyAmount comes from getAmountDouble("0") times 100, truncated by
                // the int cast rather than rounded.
                cnyAmount = (int) (getAmountDouble("0") * 100);
            } else {
                //服务费率要除以100
                double serviceFeeRate = rate.getValue() / 100d;
                //费率计算出的值,保留两位小数，四舍五入
                Double serviceFee = new BigDecimal(getAmountDouble(audAmountText) *
                        serviceFeeRate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // Fee is the entry times value/100, rounded half-up to cents; if getAmountDouble
                // returns 100.0 and value is 1.5, the fee is 1.50, aud_ is 101.50 and amount is
                // 10150.
                double aud_ = getAmountDouble(audAmountText) + serviceFee;
                // cny_ adds the same AUD fee to the figure from getAmountDouble("0"), and
                // cnyAmount is that sum in cents, rounded.
                double cny_ = getAmountDouble("0") + serviceFee;
                amount = (int) Math.round(aud_ * 100);
                cnyAmount = (int) Math.round(cny_ * 100);
            }
            // The entered AUD text goes to ScanActivity unchanged as "InputAmount".
            inputAmountText = audAmountText;
        } else { //人民币转成澳币

            //当前转换成澳币
            //实时汇率
            Double aud = Double.valueOf(audAmountText) / Double.valueOf(wechatpayRate);
            //格式化
            DecimalFormat dft = new DecimalFormat("#.##");
            // A CNY entry is divided by the rate and formatted "#.##", and that rounded text, not
            // the raw quotient, gives amount; for example "100" at "4.8" gives "20.83".
            String audString = dft.format(aud);
            inputAmountText = dft.format(aud);

            //确认原始最终金额为AUD澳币,分
            if (rate == null) {
                // Without a fee, "20.83" becomes 2083 AUD cents while cnyAmount keeps the entered
                // 100 CNY as 10000.
                amount = (int) Math.round(getAmountDouble(audString) * 100);
                cnyAmount = (int) Math.round(getAmountDouble(audAmountText) * 100);
            } else {
                //服务费率要除以100
                double serviceFeeRate = rate.getValue() / 100d;
                //费率计算出的值,保留两位小数，四舍五入
                Double serviceFee = new BigDecimal(getAmountDouble(audString) *
                        serviceFeeRate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                //费率计算出的值,保留两位小数，四舍五入
                Double serviceFeeCny = new BigDecimal(getAmountDouble(audAmountText) *
                        serviceFeeRate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // Fees are computed separately on each figure: at value 2, 20.83 gives 0.42 and
                // 100 gives 2.00, so amount is 2125 and cnyAmount is 10200.
                double aud_ = getAmountDouble(audString) + serviceFee;
                double cny_ = getAmountDouble(audAmountText) + serviceFeeCny;
                amount = (int) Math.round(aud_ * 100);
                cnyAmount = (int) Math.round(cny_ * 100);
            }
            // From here audAmountText holds the converted AUD text, which is what gets stored
            // under "InputAmount".
            audAmountText = audString;
        }

        // Only a positive AUD cent total goes on to the scanner; a CNY entry of 0.01 at rate
        // "4.85" formats to "0", gives amount 0 and shows the toast.
        if (amount > 0) {
            OkLogger.e(TAG, "audAmountText===" + audAmountText + "===amount===" + amount);
            // The AUD text is stored under "InputAmount", while the bundle below carries
            // inputAmountText.
            SPUtils.put(ReceiveMoneyActivity.this, "InputAmount", audAmountText);
            //跳转到扫码界面
            Bundle bundle = new Bundle();
            //用户输入的原始金额
            bundle.putString("InputAmount", inputAmountText);
            //当前选择的支付币种
            bundle.putString("PayCurrency", mCurrentCurrency);
            //当前支付的金额，单位为分
            bundle.putInt("AMOUNT", amount);
            // ScanActivity receives both cent totals, the currency, the fee percentage and the
            // rate so it can show the charge.
            bundle.putInt("CNYAmount", cnyAmount);
            //服务费
            if (rate == null) {
                bundle.putDouble("Rate", 0);
            } else {
                bundle.putDouble("Rate", rate.getValue());
            }
            // The "WECHATPAY" rate string is passed as "ExchangeRate", and may still be null if
            // that request has not succeeded.
            bundle.putString("ExchangeRate", wechatpayRate);

            //用户备注
            String text = tvReceiveMoneyAddNotes.getText().toString();
            // The placeholder text means no note, so an empty "Note" is sent instead.
            if (text.equals(getString(R.string.collect_add_notes))) {
                //默认传值空字符串过去
                bundle.putString("Note", "");
            } else {
                bundle.putString("Note", text);
            }
            // The scanner is opened for a result, and its code comes back in onActivityResult
            // under REQUEST_CODE_SCAN.
            StartActivityForResult(ScanActivity.class, bundle, Constants.REQUEST_CODE_SCAN);
        } else {
            OmipayUtils.showToast(ReceiveMoneyActivity.this, getString(R.string
                    .refund_amount_prompt), 3);
        }

    }

    /**
     * 获取商户交易所需信息
     */
    private void requestGetTrandingInfo(final String branchNo) {
        //公司当前登录用户token
        String token = (String) SPUtils.get(ReceiveMoneyActivity.this, "token", "");
        // Credentials come from storage: the token defaults to "", and the MerchantBean supplies
        // merchant_id.
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(ReceiveMoneyActivity.this,
                "MerchantBean");
        //请求接口
        try {
            // The request body has token, merchant_id, a fixed type of 3 and the chosen branch id.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("type", 3);
            jsonObject.put("branch_id", branchNo);
            OkLogger.e(TAG, "===获取商户交易所需信息请求===" + branchNo);
            //国际化的设置，onError返回的中文匹配
            OkGo instance = OkGo.getInstance();
            String language = (String) SPUtils.get(ReceiveMoneyActivity.this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // POSTs the JSON body; a success stores the point-of-sale credentials that the order
            // requests need later.
            OkGo.<String>post("https://g.paygateway.example/merchant/get_trade_info").tag(this).upJson(jsonObject).execute(new
                                                                                               StringCallback() {

                                                                                                   @Override
                                                                                                   public void onSuccess(Response<String> response) {
                                                                                                       String body = response.body();
                                                                                                       OkLogger.e(TAG,
                                                                                                               "=======获取商户交易所需信息onSuccessBody========");
                                                                                                       try {
                                                                                                           JSONObject jsonObject = new JSONObject(body);
                                                                                                           Boolean success = jsonObject.getBoolean
                                                                                                                   ("success");
                                                                                                           // pos_no and secret_key are stored as the TradeBean
                                                                                                           // that scannQrCode reads. Both rate requests then
                                                                                                           // start in parallel, and only the "WECHATPAY" chain
                                                                                                           // closes the loading dialog.
                                                                                                           if (success) {
                                                                                                               String pos_no = jsonObject.getString
                                                                                                                       ("pos_no");
                                                                                                               String secret_key = jsonObject.getString
                                                                                                                       ("secret_key");
                                                                                                               TradeBean bean = new TradeBean();
                                                                                                               bean.setSecretKey(secret_key);
                                                                                                               bean.setPos_sn(pos_no);
                                                                                                               SPUtils.putBean(ReceiveMoneyActivity
                                                                                                                               .this,
                                                                                                                       "TradeBean", bean);
                                                                                                               //获取银联汇率
                                                                                                               getUpiExchangeRate();
                                                                                                               //获取微信汇率
                                                                                                               getExchangeRate("WECHATPAY");

                                                                                                           } else {
                                                                                                               String msg = jsonObject.getString("msg");
                                                                                                               String return_code = jsonObject.getString
                                                                                                                       ("return_code");
                                                                                                               // "RE_LOGIN" sends the user to SplashActivity and
                                                                                                               // closes this screen; any other refusal shows msg
                                                                                                               // and also closes it when confirmed.
                                                                                                               if (return_code.equals
                                                                                                                       ("RE_LOGIN")) {
                                                                                                                   /**
                                                                                                                    * 提示错误信息
                                                                                                                    */
                                                                                                                   OmipayUtils
                                                                                                                           .showCustomDialog
                                                                                                                                   (ReceiveMoneyActivity
                                                                                                                                                   .this,
                                                                                                                                           SweetAlertDialog
                                                                                                                                                   .ERROR_TYPE,
                                                                                                                                           getString(R
                                                                                                                                                   .string
                                                                                                                                                   .get_transaction_information_failed),
                                                                                                                                           getString(R
                                                                                                                                                   .string
                                                                                                                                                   .token_time_out),
                                                                                                                                           new
                                                                                                                                                   SweetAlertDialog
                                                                                                                                                           .OnSweetClickListener() {
                                                                                                                                               @Override
                                                                                                                                               public void onClick
                                                                                                                                                       (SweetAlertDialog
                                                                                                                                                                sweetAlertDialog) {
                                                                                                                                                   sweetAlertDialog
                                                                                                                                                           .dismissWithAnimation();
                                                                                                                                                   //退出登录，进入第一界面
                                                                                                                                                   Intent
                                                                                                                                                           intent
                                                                                                                                                           =
                                                                                                                                                           new
                                                                                                                                                                   Intent
                                                                                                                                                                           (ReceiveMoneyActivity
                                                                                                                                                                                           .this,
                                                                                                                                                                                   SplashActivity
                                                                                                                                                                                           .class);
                                                                                                                                                   startActivity
                                                                                                                                                           (intent);
                                                                                                                                                   finish();
                                                                                                                                               }
                                                                                                                                           }, null);
                                                                                                               } else {//其它错误，提示返回的信息
                                                                                                                   /**
                                                                                                                    * 提示错误信息
                                                                                                                    */
                                                                                                                   OmipayUtils
                                                                                                                           .showCustomDialog
                                                                                                                                   (ReceiveMoneyActivity
                                                                                                                                                   .this,
                                                                                                                                           SweetAlertDialog
                                                                                                                                                   .ERROR_TYPE,
                                                                                                                                           getString(R
                                                                                                                                                   .string
                                                                                                                                                   .get_transaction_information_failed),
                                                                                                                                           msg,
                                                                                                                                           new
                                                                                                                                                   SweetAlertDialog
                                                                                                                                                           .OnSweetClickListener() {
                                                                                                                                               @Override
                                                                                                                                               public void onClick
                                                                                                                                                       (SweetAlertDialog
                                                                                                                                                                sweetAlertDialog) {
                                                                                                                                                   sweetAlertDialog
                                                                                                                                                           .dismissWithAnimation();
                                                                                                                                                   finish();
                                                                                                                                               }
                                                                                                                                           }, null);
                                                                                                               }
                                                                                                           }
                                                                                                       } catch (JSONException e) {
                                                                                                           e.printStackTrace();
                                                                                                       }
                                                                                                   }

                                                                                                   // A transport failure closes the loading dialog and
                                                                                                   // reports the problem, leaving the screen open
                                                                                                   // without rates.
                                                                                                   @Override
                                                                                                   public void onError(Response<String> response) {
                                                                                                       //关闭对话框
                                                                                                       loadingFragment_TradeInfo.dismiss();
                                                                                                       String body = response.body();
                                                                                                       OkLogger.e(TAG, "=======获取商户交易所需信息onErrorBody========" + body);
                                                                                                       OmipayUtils.handleError
                                                                                                               (ReceiveMoneyActivity.this, response, getString(R.string
                                                                                                                       .get_transaction_information_failed), new SweetAlertDialog
                                                                                                                       .OnSweetClickListener() {
                                                                                                                   @Override
                                                                                                                   public void onClick(SweetAlertDialog
                                                                                                                                               sweetAlertDialog) {
                                                                                                                       sweetAlertDialog.dismissWithAnimation();
                                                                                                                   }
                                                                                                               }, null);
                                                                                                   }
                                                                                               }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据员工信息获取门店列表
     */
    private void getBranchList() {
        //公司当前登录用户token
        String token = (String) SPUtils.get(ReceiveMoneyActivity.this, "token", "");
        // The branch list is fetched for the stored EmployeeBean's id, together with the stored
        // token.
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean
                (ReceiveMoneyActivity.this, "EmployeeBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("employee_id", employeeBean.getId());
            OkLogger.e(TAG, "==获取门店列表请求json字符串==" + employeeBean.getId());
            //国际化的设置，onError返回的中文匹配
            OkGo instance = OkGo.getInstance();
            String language = (String) SPUtils.get(ReceiveMoneyActivity.this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // The JSON is sent as a string body and the response is parsed by hand into
            // BranchesBean objects.
            OkGo.<String>post("https://g.paygateway.example/branch/get_branch_list_of_employee").tag(this).upJson(jsonObject
                    .toString())
                    .execute
                            (new StringCallback() {

                                 @Override
                                 public void onSuccess(Response<String> response) {
                                     String body = response.body();
                                     OkLogger.e(TAG, "====根据员工信息获取门店列表返回body=====" + body);
                                     try {
                                         JSONObject jsonObject = new JSONObject(body);
                                         Boolean success = jsonObject.getBoolean("success");
                                         if (success) {
                                             JSONArray jsonArray = null;
                                             // A null "branchs" ends the flow: the loading dialog
                                             // closes and no trade info is requested.
                                             if (!jsonObject.isNull("branchs")) {
                                                 jsonArray = jsonObject.getJSONArray("branchs");
                                                 // Each parsed branch is stored under "BranchesBean"
                                                 // in turn, so the last one in the array wins; for
                                                 // branches [A, B], B is used. This path never
                                                 // changes "IsSelectBranch", so the role check runs
                                                 // again on the next opening.
                                                 for (int i = 0; i < jsonArray.length(); i++) {
                                                     JSONObject object = jsonArray.getJSONObject
                                                             (i);
                                                     BranchesBean bean = new BranchesBean();
                                                     // A new list for each branch keeps one branch's
                                                     // currencies out of another's bean.
                                                     currencyList = new ArrayList<>();
                                                     bean.setId(object.getString("id"));
                                                     bean.setMerchant_id(object.getString
                                                             ("merchant_id"));
                                                     bean.setType(object.getInt("type"));
                                                     bean.setNumber(object.getString("number"));
                                                     bean.setName(object.getString("name"));
                                                     bean.setShort_name(object.getString
                                                             ("short_name"));
                                                     bean.setAddress(object.getString("address"));
                                                     bean.setMobile_phone(object.getString
                                                             ("mobile_phone"));
                                                     bean.setOffice_phone(object.getString
                                                             ("office_phone"));
                                                     // Null industry names are stored as "" so the bean
                                                     // never holds null for them.
                                                     if (object.isNull("industry_name_1st")) {
                                                         //行业一级名称
                                                         bean.setIndustry_id1st("");
                                                     } else {
                                                         bean.setIndustry_id1st(object.getString
                                                                 ("industry_name_1st"));
                                                     }
                                                     if (object.isNull("industry_name_2st")) {
                                                         //行业二级名称
                                                         bean.setIndustry_id2st("");
                                                     } else {
                                                         bean.setIndustry_id2st(object.getString
                                                                 ("industry_name_2st"));
                                                     }

                                                     // support_currency_list is required here; its
                                                     // strings are copied into the branch's own currency
                                                     // list.
                                                     JSONArray jsonArray1 = object.getJSONArray
                                                             ("support_currency_list");
                                                     for (int j = 0; j < jsonArray1.length(); j++) {
                                                         String o = jsonArray1.getString(j);
                                                         currencyList.add(o);
                                                     }
                                                     bean.setSupport_currency_list(currencyList);
                                                     OkLogger.e(TAG, "==当前收银员所在的门店名称==" + bean
                                                             .getName() + "==选择的门店id==" + bean.getId());
                                                     SPUtils.putBean
                                                             (ReceiveMoneyActivity.this,
                                                                     "BranchesBean", bean);
                                                 }
                                                 //从缓存中拿到现在选择的BranchesBean
                                                 BranchesBean branchesBean = (BranchesBean)
                                                         SPUtils.getBean(ReceiveMoneyActivity.this,
                                                                 "BranchesBean");
                                                 //获取商户交易所需信息
                                                 requestGetTrandingInfo(branchesBean.getId());
                                             } else { //关闭对话框
                                                 if (loadingFragment_TradeInfo != null) {
                                                     loadingFragment_TradeInfo.dismiss();
                                                 }
                                             }
                                         } else {
                                             String msg = jsonObject.getString("msg");
                                             String return_code = jsonObject.getString
                                                     ("return_code");
                                             // "RE_LOGIN" returns the user to SplashActivity; any
                                             // other refusal only shows msg and keeps the screen
                                             // open.
                                             if (return_code.equals("RE_LOGIN")) {
                                                 /**
                                                  * 提示错误信息
                                                  */
                                                 OmipayUtils.showCustomDialog
                                                         (ReceiveMoneyActivity.this,
                                                                 SweetAlertDialog.ERROR_TYPE,
                                                                 getString(R.string
                                                                         .get_store_info_failed),
                                                                 getString(R.string
                                                                         .token_time_out),
                                                                 new SweetAlertDialog.OnSweetClickListener() {
                                                                     @Override
                                                                     public void onClick
                                                                             (SweetAlertDialog
                                                                                      sweetAlertDialog) {
                                                                         sweetAlertDialog
                                                                                 .dismissWithAnimation();
                                                                         //退出登录，进入第一界面
                                                                         Intent intent = new
                                                                                 Intent
                                                                                 (ReceiveMoneyActivity
                                                                                                 .this,
                                                                                         SplashActivity
                                                                                                 .class);
                                                                         startActivity(intent);
                                                                         finish();
                                                                     }
                                                                 }, null);
                                             } else {//其它错误，提示返回的信息
                                                 /**
                                                  * 提示错误信息
                                                  */
                                                 OmipayUtils.showCustomDialog
                                                         (ReceiveMoneyActivity.this,
                                                                 SweetAlertDialog.ERROR_TYPE,
                                                                 getString(R.string
                                                                         .get_store_info_failed),
                                                                 msg,
                                                                 new SweetAlertDialog.OnSweetClickListener() {
                                                                     @Override
                                                                     public void onClick
                                                                             (SweetAlertDialog
                                                                                      sweetAlertDialog) {
                                                                         sweetAlertDialog
                                                                                 .dismissWithAnimation();
                                                                     }
                                                                 }, null);
                                             }
                                         }
                                     } catch (JSONException e) {
                                         e.printStackTrace();
                                     }
                                 }

                                 // A transport failure closes the loading dialog and reports the
                                 // problem through handleError.
                                 @Override
                                 public void onError(Response<String> response) {
                                     loadingFragment_TradeInfo.dismiss();
                                     String body = response.body();
                                     OkLogger.e(TAG, "====根据员工信息获取门店列表返回onError=====" + body);
                                     OmipayUtils.handleError(ReceiveMoneyActivity.this, response,
                                             getString(R.string.get_store_info_failed),
                                             new SweetAlertDialog
                                                     .OnSweetClickListener() {
                                                 @Override
                                                 public void onClick(SweetAlertDialog
                                                                             sweetAlertDialog) {
                                                     sweetAlertDialog.dismissWithAnimation();
                                                 }
                                             }, null);
                                 }
                             }
                    );

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any grant, whatever the request code, goes straight to topay.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        OkLogger.e(TAG, "==打开相机权限成功==");
        //跳转到扫码界面
        topay();
    }

    /**
     * A denial only logs, so the screen stays on the amount entry without scanning.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        OkLogger.e(TAG, "==打开相机权限失败==");
    }

    /**
     * Passes the system permission result to EasyPermissions, which then calls
     * onPermissionsGranted or onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}

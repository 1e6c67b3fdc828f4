/*
 * Collects a company payee's contact details and one of three country-specific bank forms, then
 * posts them as a new recipient or as an edit of an existing one. The intent sets the mode.
 * initData reads IsFromSelectAccount and IsEdit, and in edit mode it fills the contact fields from
 * a SingleAccountBean and hides the bank fields. The shared currentIndex (1 Australia, 2 US, 3
 * China) is set by the select and editSelect helpers. It decides both which fields the text
 * watcher requires before it enables Save and which nested bank object addOutAccount or
 * editOutAccount builds. A wheel popup changes only the dial-code prefix, and server replies lead
 * to the main screen, the splash screen on RE_LOGIN, or an error dialog.
 */
package com.cynelio.omipay.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.SendPayTypeBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.SelectCountryFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own TextWatcher, so one watcher instance, registered on every input in
 * initEditText, recomputes the Save button state whichever field changed.
 */
public class AddCompanyAccountActivity extends BaseActivity implements TextWatcher {


    /**
     * The bank account number input is shared by all three country forms. It is sent as
     * account_number for Australia and the US and as card_number for China.
     */
    @BindView(R.id.cet_add_someone_account_bank_number)
    ClearEditText cetAddSomeoneAccountBankNumber;
    /**
     * Each underline image sits under its input. The focus listeners in initEditText recolor it to
     * color_33 while its input has focus and back to color_text_E2E6E8 when focus leaves.
     */
    @BindView(R.id.line_add_someone_account_bank_number)
    ImageView lineAddSomeoneAccountBankNumber;
    /**
     * The text of this bank name input is sent as bank_name for the US and China, and under the
     * key account_name in the Australian payload.
     */
    @BindView(R.id.cet_add_someone_account_bank_name)
    ClearEditText cetAddSomeoneAccountBankName;
    @BindView(R.id.line_add_someone_account_bank_name)
    ImageView lineAddSomeoneAccountBankName;
    /**
     * This one input holds the BSB for Australia and the routing code for the US, and selectAUD or
     * selectUS swaps its hint. The China layouts hide it.
     */
    @BindView(R.id.cet_add_someone_account_bsb_number)
    ClearEditText cetAddSomeoneAccountBsbNumber;
    /**
     * Only afterTextChanged enables Save, and only once every field required by the current mode
     * is non-empty; beforeTextChanged disables it first on each edit.
     */
    @BindView(R.id.btn_add_someone_account_save)
    Button btnAddSomeoneAccountSave;
    @BindView(R.id.cet_add_someone_account_recipient_email)
    ClearEditText cetAddSomeoneAccountRecipientEmail;
    @BindView(R.id.line_add_someone_account_recipient_email)
    ImageView lineAddSomeoneAccountRecipientEmail;
    /**
     * Tapping this country row opens SelectCountryFragment. It is disabled in edit mode so the
     * stored account's form type cannot be switched.
     */
    @BindView(R.id.ll_add_someone_account_country_info)
    LinearLayout llAddSomeoneAccountCountryInfo;
    @BindView(R.id.line_add_someone_account_bsb_number)
    ImageView lineAddSomeoneAccountBsbNumber;
    @BindView(R.id.line_add_myself_account_country_info)
    ImageView lineAddMyselfAccountCountryInfo;
    @BindView(R.id.tv_add_someone_account_country)
    TextView tvAddSomeoneAccountCountry;
    @BindView(R.id.iv_add_someone_account_national_flag)
    ImageView ivAddSomeoneAccountNationalFlag;
    @BindView(R.id.iv_add_someone_account_spinner)
    ImageView ivAddSomeoneAccountSpinner;
    @BindView(R.id.cet_add_someone_account_recipient_name)
    ClearEditText cetAddSomeoneAccountRecipientName;
    @BindView(R.id.line_add_someone_account_recipient_name)
    ImageView lineAddSomeoneAccountRecipientName;
    @BindView(R.id.cet_add_someone_account_phone_number)
    ClearEditText cetAddSomeoneAccountPhoneNumber;
    @BindView(R.id.line_add_someone_account_phone_number)
    ImageView lineAddSomeoneAccountPhoneNumber;
    @BindView(R.id.cet_add_someone_account_first_name)
    ClearEditText cetAddSomeoneAccountFirstName;
    @BindView(R.id.line_add_someone_account_first_name)
    ImageView lineAddSomeoneAccountFirstName;
    @BindView(R.id.cet_add_someone_account_last_name)
    ClearEditText cetAddSomeoneAccountLastName;
    /**
     * The dial code shown in this label is prefixed to the typed phone number when the request
     * body is built.
     */
    @BindView(R.id.tv_add_someone_account_country_shorthand)
    TextView tvAddSomeoneAccountCountryShorthand;
    /**
     * The shorthand wheel popup drops down below this layout.
     */
    @BindView(R.id.linearLayout_country)
    LinearLayout linearLayout;
    @BindView(R.id.tv_add_someone_account_country_number)
    TextView tvAddSomeoneAccountCountryNumber;
    @BindView(R.id.line_add_someone_account_last_name)
    ImageView lineAddSomeoneAccountLastName;
    /**
     * The middle name input is watched and has a focus underline, but afterTextChanged never
     * requires it and no payload includes it.
     */
    @BindView(R.id.cet_add_someone_account_middle_name)
    ClearEditText cetAddSomeoneAccountMiddleName;
    @BindView(R.id.line_add_someone_account_middle_name)
    ImageView lineAddSomeoneAccountMiddleName;
    /**
     * Only the China form uses this account holder name, which it sends as user_name.
     */
    @BindView(R.id.cet_add_someone_account_name)
    ClearEditText cetAddSomeoneAccountName;
    @BindView(R.id.line_add_someone_account_name)
    ImageView lineAddSomeoneAccountName;
    /**
     * A new instance is created on each Save tap and is dismissed in both network callbacks.
     */
    private LoadingFragment loadingFragment;



    /**
     * This field is reassigned every time showPopListView inflates a new popup, and the confirm
     * listener reads whichever wheel was stored last.
     */
    private WheelView wv_pop_add_bank_account;
    /**
     * It selects the form: 1 Australia, 2 US, 3 China. It defaults to 1, so before any country is
     * picked the Australian required-field rule and the Australian payload apply.
     */
    private int currentIndex = 1;
    /**
     * This holds the most recent popup. The popup's own click listener dismisses it before
     * handling the tapped button.
     */
    private CustomPopWindow popWindow;
    /**
     * Set from the IsFromSelectAccount extra, it decides whether add-success returns a result to
     * the caller or opens the main screen.
     */
    private boolean isFromSelectAccount = false;
    /**
     * In edit mode only the contact fields are required, and the Edit endpoint is called with
     * singleAccountBean's id.
     */
    private boolean isEdit;
    /**
     * The account passed in the intent is read only when isEdit is true, and editOutAccount
     * dereferences it, so edit mode needs this extra present.
     */
    private SingleAccountBean singleAccountBean;
    

    @Override
    public void initUI() {

        setTitle(getString(R.string.company));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        
        // Every watched field shares this activity as its TextWatcher. Later setText calls,
        // including the clears after a country change, therefore also rerun the button check.
        initEditText();

    }

    @Override
    public void initData() {
        // Without the extra this is false, which makes add-success open MainActivity instead of
        // returning a result.
        isFromSelectAccount = getIntent().getBooleanExtra("IsFromSelectAccount", false);
        if (isFromSelectAccount) {
            // This is paired with the App.removeALLActivity_ call in the add-success dialog, which
            // runs only under the same flag.
            App.addActivity_(AddCompanyAccountActivity.this);
        }
        // 标记是否修改银行账户或者收款人
        isEdit = getIntent().getBooleanExtra("IsEdit", false);
        if (isEdit) {
            // Locking the country row and hiding its arrow keeps currentIndex fixed to the stored
            // account type.
            llAddSomeoneAccountCountryInfo.setEnabled(false);
            ivAddSomeoneAccountSpinner.setVisibility(View.GONE);
            // 获取传过来的账户数据
            singleAccountBean = (SingleAccountBean) getIntent().getSerializableExtra("SingleAccountBean");
            // 显示电子邮箱地址
            cetAddSomeoneAccountRecipientEmail.setText(singleAccountBean.getBeneficiary_email());
            // 显示手机号码信息
            String phoneNumber = singleAccountBean.getBeneficiary_phone();
            // The stored phone is split into dial code and local part by its first two characters.
            // For example "+61412" gives AU, +61 and "412", and "+1555" gives US, +1 and "555". A
            // string of two characters or fewer, or any other prefix, leaves the phone input empty
            // and the labels unchanged.
            if (!TextUtils.isEmpty(phoneNumber)) {
                if (phoneNumber.length() > 2) {
                    String substring_number = phoneNumber.substring(0, 2);
                    // Any phone starting with "+8" is treated as +86, and three characters are
                    // dropped from the front.
                    if (substring_number.equals("+8")) {
                        tvAddSomeoneAccountCountryShorthand.setText("CN");
                        tvAddSomeoneAccountCountryNumber.setText("+86");
                        cetAddSomeoneAccountPhoneNumber.setText(phoneNumber.substring(3, phoneNumber.length()));
                    } else if (substring_number.equals("+6")) {
                        tvAddSomeoneAccountCountryShorthand.setText("AU");
                        tvAddSomeoneAccountCountryNumber.setText("+61");
                        cetAddSomeoneAccountPhoneNumber.setText(phoneNumber.substring(3, phoneNumber.length()));
                    } else if (substring_number.equals("+1")) {
                        tvAddSomeoneAccountCountryShorthand.setText("US");
                        tvAddSomeoneAccountCountryNumber.setText("+1");
                        // The US dial code has one digit, so only two characters are stripped here
                        // instead of three.
                        cetAddSomeoneAccountPhoneNumber.setText(phoneNumber.substring(2, phoneNumber.length()));
                    }
                }
            }

            // The stored type uses the same 1/2/3 coding as currentIndex and the country picker
            // ids. Any other value sets no flag and leaves currentIndex at its default of 1.
            int type = singleAccountBean.getType();

            switch (type) {
                case 1: // 澳大利亚
                    // 选择澳大利亚选项
                    editSelectAUD();
                    // The flag and country name are set here because the editSelect helpers change
                    // only field visibility, hints and currentIndex.
                    ivAddSomeoneAccountNationalFlag.setImageResource(R.mipmap.au);
                    tvAddSomeoneAccountCountry.setText(R.string.australia);
                    break;
                case 2: // 美国
                    // 选择美国选项
                    editSelectUS();
                    ivAddSomeoneAccountNationalFlag.setImageResource(R.mipmap.us);
                    tvAddSomeoneAccountCountry.setText(R.string.united_states);
                    break;
                case 3: // 中国
                    // 选择中国选项
                    editSelectCN();
                    ivAddSomeoneAccountNationalFlag.setImageResource(R.mipmap.cn);
                    tvAddSomeoneAccountCountry.setText(R.string.china);
                    break;

            }
            // This runs after the editSelect call, so it overrides the visibility that call just
            // set and hides every bank field whatever the type. Only the contact inputs remain.
            hideLayout();

        }
    }

    /**
     * Nothing happens here; the check runs once in afterTextChanged, after the text has changed.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Because every change disables the button first, afterTextChanged only ever needs to turn
        // it on. Any edit that leaves a required field empty keeps it off.
        btnAddSomeoneAccountSave.setEnabled(false);
        btnAddSomeoneAccountSave.setBackgroundResource(R.color.color_unclick);
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Every input is read on each change, because the watcher is not told which field fired.
        String recipientName = cetAddSomeoneAccountRecipientName.getText().toString();

        String phoneNumber = cetAddSomeoneAccountPhoneNumber.getText().toString();

        String recipientEmail = cetAddSomeoneAccountRecipientEmail.getText().toString();

        String bankNumber = cetAddSomeoneAccountBankNumber.getText().toString();

        String bsbNumber = cetAddSomeoneAccountBsbNumber.getText().toString();

        String firstName = cetAddSomeoneAccountFirstName.getText().toString();

        String middleName = cetAddSomeoneAccountMiddleName.getText().toString();

        String lastName = cetAddSomeoneAccountLastName.getText().toString();

        String bankName = cetAddSomeoneAccountBankName.getText().toString();

        String accountName = cetAddSomeoneAccountName.getText().toString();

        // In edit mode the bank fields are hidden, so only the contact fields are required.
        if (isEdit) {
            // Only recipient name, phone and email are required here, because hideLayout has
            // hidden the bank inputs in this mode.
            if (!TextUtils.isEmpty(recipientName) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(recipientEmail)) {
                btnAddSomeoneAccountSave.setEnabled(true);
                btnAddSomeoneAccountSave.setBackgroundResource(R.color.color_bg_btn);
            }
            // Returning here skips the per-country rules below, which would demand fields the user
            // cannot see.
            return;
        }

        // The rules per form are: Australia needs bank number, BSB and bank name; the US also
        // needs first and last name; China needs bank number, account holder name and bank name
        // but not BSB. Any currentIndex outside 1 to 3 never enables the button.
        switch (currentIndex) {
            case 1:
                if (!TextUtils.isEmpty(recipientName) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(recipientEmail)
                        && !TextUtils.isEmpty(bankNumber) && !TextUtils.isEmpty(bsbNumber)
                        && !TextUtils.isEmpty(bankName)) {
                    btnAddSomeoneAccountSave.setEnabled(true);
                    btnAddSomeoneAccountSave.setBackgroundResource(R.color.color_bg_btn);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(recipientName) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(recipientEmail)
                        && !TextUtils.isEmpty(bsbNumber) && !TextUtils.isEmpty(bankNumber) && !TextUtils.isEmpty(firstName)
                        && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(bankName)) {
                    btnAddSomeoneAccountSave.setEnabled(true);
                    btnAddSomeoneAccountSave.setBackgroundResource(R.color.color_bg_btn);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(recipientName) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(recipientEmail)
                        && !TextUtils.isEmpty(bankNumber) && !TextUtils.isEmpty(accountName)
                        && !TextUtils.isEmpty(bankName)) {
                    btnAddSomeoneAccountSave.setEnabled(true);
                    btnAddSomeoneAccountSave.setBackgroundResource(R.color.color_bg_btn);
                }
                break;
        }


    }

    // 隐藏银行信息相关的字段
    private void hideLayout() {
        // Besides the bank fields, this also hides the account name and US first and last name
        // inputs, together with their underlines.
        cetAddSomeoneAccountName.setVisibility(View.GONE);
        lineAddSomeoneAccountName.setVisibility(View.GONE);
        cetAddSomeoneAccountFirstName.setVisibility(View.GONE);
        lineAddSomeoneAccountFirstName.setVisibility(View.GONE);
        cetAddSomeoneAccountLastName.setVisibility(View.GONE);
        lineAddSomeoneAccountLastName.setVisibility(View.GONE);
        cetAddSomeoneAccountBsbNumber.setVisibility(View.GONE);
        lineAddSomeoneAccountBsbNumber.setVisibility(View.GONE);
        cetAddSomeoneAccountBankName.setVisibility(View.GONE);
        lineAddSomeoneAccountBankName.setVisibility(View.GONE);
        cetAddSomeoneAccountBankNumber.setVisibility(View.GONE);
        lineAddSomeoneAccountBankNumber.setVisibility(View.GONE);
    }

    /**
     * The bound views are null until ButterKnife.bind runs, so every method that touches them
     * relies on this call having completed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the three bound clickables and dispatches on the view id.
     */
    @OnClick({R.id.ll_add_someone_account_country_info, R.id.ll_add_someone_account_country_shorthand, R.id.btn_add_someone_account_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_someone_account_country_info:
                // 选择国家地区
                SelectCountryFragment selectCountryFragment = new SelectCountryFragment(this);
                // A new picker is built on each tap, and its selection listener is attached right
                // after show.
                selectCountryFragment.show(getSupportFragmentManager(), TAG);
                selectCountryFragment.setmSelectCountryListener(new SelectCountryFragment.SelectCountryListener() {
                    @Override
                    public void getCountryInfo(SendPayTypeBean 选择的国籍信息) {
                        // The flag and name come straight from the picked bean, and its id then
                        // chooses the form, with the same 1/2/3 coding as currentIndex.
                        ivAddSomeoneAccountNationalFlag.setImageResource(选择的国籍信息.getImageId());
                        tvAddSomeoneAccountCountry.setText(选择的国籍信息.getName());
                        int id = 选择的国籍信息.getId();

                        // Each branch switches the form through a select helper, which also resets
                        // the dial-code labels. It then clears that form's bank inputs so values
                        // typed for another country are not sent. Clearing fires the text watcher,
                        // which keeps Save disabled until the new required fields are filled.
                        switch (id) {
                            case 1: // 澳大利亚
                                // 选择澳大利亚选项
                                selectAUD();
                                cetAddSomeoneAccountBankName.setText("");
                                cetAddSomeoneAccountBsbNumber.setText("");
                                cetAddSomeoneAccountBankNumber.setText("");
                                break;
                            case 2: // 美国
                                // 选择美国选项
                                selectUS();
                                cetAddSomeoneAccountFirstName.setText("");
                                cetAddSomeoneAccountLastName.setText("");
                                cetAddSomeoneAccountBankName.setText("");
                                cetAddSomeoneAccountBsbNumber.setText("");
                                cetAddSomeoneAccountBankNumber.setText("");
                                break;
                            case 3: // 中国
                                // 选择中国选项
                                selectCN();
                                cetAddSomeoneAccountName.setText("");
                                cetAddSomeoneAccountBankName.setText("");
                                cetAddSomeoneAccountBankNumber.setText("");
                                break;

                        }

                    }
                });

                break;
            // This branch changes only the shorthand and dial-code labels, not currentIndex or the
            // visible form.
            case R.id.ll_add_someone_account_country_shorthand:

                // 展示选择国家缩写的popWindow
                showPopListView();
                break;
            case R.id.btn_add_someone_account_save:
                // The loading dialog is shown before the request is built and sent, and each
                // request callback dismisses it.
                loadingFragment = new LoadingFragment(this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
                // The intent flag chooses the endpoint, not the fields that happen to be visible.
                if (isEdit) {
                    editOutAccount();
                } else {
                    addOutAccount();
                }

                break;
        }
    }

    /**
     * 选择中国
     */
    private void selectCN() {
        // This sets currentIndex to 3 and the CN/+86 labels. It shows the account name input and
        // hides BSB and the US name inputs, and leaves the bank number and bank name visibility as
        // they are.
        currentIndex = 3;
        tvAddSomeoneAccountCountryShorthand.setText("CN");
        tvAddSomeoneAccountCountryNumber.setText("+86");

        cetAddSomeoneAccountBsbNumber.setVisibility(View.GONE);
        lineAddSomeoneAccountBsbNumber.setVisibility(View.GONE);
        cetAddSomeoneAccountName.setVisibility(View.VISIBLE);
        lineAddSomeoneAccountName.setVisibility(View.VISIBLE);
        cetAddSomeoneAccountFirstName.setVisibility(View.GONE);
        lineAddSomeoneAccountFirstName.setVisibility(View.GONE);
        cetAddSomeoneAccountLastName.setVisibility(View.GONE);
        lineAddSomeoneAccountLastName.setVisibility(View.GONE);
    }
    /**
     * 选择中国
     */
    private void editSelectCN() {
        // The field layout matches selectCN, but the dial-code labels that initData parsed from
        // the stored phone are kept.
        currentIndex = 3;


        cetAddSomeoneAccountBsbNumber.setVisibility(View.GONE);
        lineAddSomeoneAccountBsbNumber.setVisibility(View.GONE);
        cetAddSomeoneAccountName.setVisibility(View.VISIBLE);
        lineAddSomeoneAccountName.setVisibility(View.VISIBLE);
        cetAddSomeoneAccountFirstName.setVisibility(View.GONE);
        lineAddSomeoneAccountFirstName.setVisibility(View.GONE);
        cetAddSomeoneAccountLastName.setVisibility(View.GONE);
        lineAddSomeoneAccountLastName.setVisibility(View.GONE);
    }

    /**
     * 美国信息
     */
    private void selectUS() {
        // For the US, the BSB input shows a routing-code hint, the first and last name inputs
        // appear, and the account name input is hidden.
        currentIndex = 2;

        tvAddSomeoneAccountCountryShorthand.setText("US");
        tvAddSomeoneAccountCountryNumber.setText("+1");

        cetAddSomeoneAccountBsbNumber.setHint("SWIFT Code/BIC/Routing Numbe");
        cetAddSomeoneAccountBsbNumber.setVisibility(View.VISIBLE);
        lineAddSomeoneAccountBsbNumber.setVisibility(View.VISIBLE);
        cetAddSomeoneAccountFirstName.setVisibility(View.VISIBLE);
        lineAddSomeoneAccountFirstName.setVisibility(View.VISIBLE);
        cetAddSomeoneAccountLastName.setVisibility(View.VISIBLE);
        lineAddSomeoneAccountLastName.setVisibility(View.VISIBLE);
        cetAddSomeoneAccountName.setVisibility(View.GONE);
        lineAddSomeoneAccountName.setVisibility(View.GONE);

    }
    /**
     * 美国信息
     */
    private void editSelectUS() {
        // This does the same as selectUS without touching the shorthand and dial-code labels.
        currentIndex = 2;


        cetAddSomeoneAccountBsbNumber.setHint("SWIFT Code/BIC/Routing Numbe");
        cetAddSomeoneAccountBsbNumber.setVisibility(View.VISIBLE);
        lineAddSomeoneAccountBsbNumber.setVisibility(View.VISIBLE);
        cetAddSomeoneAccountFirstName.setVisibility(View.VISIBLE);
        lineAddSomeoneAccountFirstName.setVisibility(View.VISIBLE);
        cetAddSomeoneAccountLastName.setVisibility(View.VISIBLE);
        lineAddSomeoneAccountLastName.setVisibility(View.VISIBLE);
        cetAddSomeoneAccountName.setVisibility(View.GONE);
        lineAddSomeoneAccountName.setVisibility(View.GONE);

    }

    /**
     * 选择澳大利亚
     */
    private void selectAUD() {

        // For Australia, the BSB input shows with its own hint and all three name inputs are
        // hidden.
        tvAddSomeoneAccountCountryShorthand.setText("AU");
        tvAddSomeoneAccountCountryNumber.setText("+61");
        currentIndex = 1;
        cetAddSomeoneAccountBsbNumber.setHint(getString(R.string.bsb_number));
        cetAddSomeoneAccountBsbNumber.setVisibility(View.VISIBLE);
        lineAddSomeoneAccountBsbNumber.setVisibility(View.VISIBLE);
        cetAddSomeoneAccountFirstName.setVisibility(View.GONE);
        lineAddSomeoneAccountFirstName.setVisibility(View.GONE);
        cetAddSomeoneAccountLastName.setVisibility(View.GONE);
        lineAddSomeoneAccountLastName.setVisibility(View.GONE);
        cetAddSomeoneAccountName.setVisibility(View.GONE);
        lineAddSomeoneAccountName.setVisibility(View.GONE);


    }
    /**
     * 选择澳大利亚
     */
    private void editSelectAUD() {

        // This does the same as selectAUD without overwriting the labels taken from the stored
        // phone.
        currentIndex = 1;
        cetAddSomeoneAccountBsbNumber.setHint(getString(R.string.bsb_number));
        cetAddSomeoneAccountBsbNumber.setVisibility(View.VISIBLE);
        lineAddSomeoneAccountBsbNumber.setVisibility(View.VISIBLE);
        cetAddSomeoneAccountFirstName.setVisibility(View.GONE);
        lineAddSomeoneAccountFirstName.setVisibility(View.GONE);
        cetAddSomeoneAccountLastName.setVisibility(View.GONE);
        lineAddSomeoneAccountLastName.setVisibility(View.GONE);
        cetAddSomeoneAccountName.setVisibility(View.GONE);
        lineAddSomeoneAccountName.setVisibility(View.GONE);


    }

    private void initEditText() {

        // 增加监听事件
        cetAddSomeoneAccountRecipientName.addTextChangedListener(this);
        cetAddSomeoneAccountPhoneNumber.addTextChangedListener(this);
        cetAddSomeoneAccountRecipientEmail.addTextChangedListener(this);
        cetAddSomeoneAccountBankNumber.addTextChangedListener(this);
        cetAddSomeoneAccountBsbNumber.addTextChangedListener(this);
        cetAddSomeoneAccountFirstName.addTextChangedListener(this);
        cetAddSomeoneAccountMiddleName.addTextChangedListener(this);
        cetAddSomeoneAccountLastName.addTextChangedListener(this);
        cetAddSomeoneAccountBankName.addTextChangedListener(this);
        cetAddSomeoneAccountName.addTextChangedListener(this);
        cetAddSomeoneAccountName.addTextChangedListener(this);
        

        // 设置焦点监听事件
        cetAddSomeoneAccountName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The boolean is the new focus state: true when the input gains focus and false
                // when it loses it.
                if (b) {
                    lineAddSomeoneAccountName.setBackgroundResource(R.color.color_33);
                } else {
                    lineAddSomeoneAccountName.setBackgroundResource(R.color.color_text_E2E6E8);
                }
            }
        });
        // The same pattern repeats for each input, and each listener recolors only its own
        // underline image.
        cetAddSomeoneAccountRecipientName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lineAddSomeoneAccountRecipientName.setBackgroundResource(R.color.color_33);
                } else {
                    lineAddSomeoneAccountRecipientName.setBackgroundResource(R.color.color_text_E2E6E8);
                }
            }
        });
        cetAddSomeoneAccountPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lineAddSomeoneAccountPhoneNumber.setBackgroundResource(R.color.color_33);
                } else {
                    lineAddSomeoneAccountPhoneNumber.setBackgroundResource(R.color.color_text_E2E6E8);
                }
            }
        });
        cetAddSomeoneAccountRecipientEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lineAddSomeoneAccountRecipientEmail.setBackgroundResource(R.color.color_33);
                } else {
                    lineAddSomeoneAccountRecipientEmail.setBackgroundResource(R.color.color_text_E2E6E8);
                }
            }
        });
        cetAddSomeoneAccountBankNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lineAddSomeoneAccountBankNumber.setBackgroundResource(R.color.color_33);
                } else {
                    lineAddSomeoneAccountBankNumber.setBackgroundResource(R.color.color_text_E2E6E8);
                }
            }
        });
        cetAddSomeoneAccountBsbNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lineAddSomeoneAccountBsbNumber.setBackgroundResource(R.color.color_33);
                } else {
                    lineAddSomeoneAccountBsbNumber.setBackgroundResource(R.color.color_text_E2E6E8);
                }
            }
        });
        cetAddSomeoneAccountFirstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lineAddSomeoneAccountFirstName.setBackgroundResource(R.color.color_33);
                } else {
                    lineAddSomeoneAccountFirstName.setBackgroundResource(R.color.color_text_E2E6E8);
                }
            }
        });
        cetAddSomeoneAccountMiddleName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lineAddSomeoneAccountMiddleName.setBackgroundResource(R.color.color_33);
                } else {
                    lineAddSomeoneAccountMiddleName.setBackgroundResource(R.color.color_text_E2E6E8);
                }
            }
        });
        cetAddSomeoneAccountLastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lineAddSomeoneAccountLastName.setBackgroundResource(R.color.color_33);
                } else {
                    lineAddSomeoneAccountLastName.setBackgroundResource(R.color.color_text_E2E6E8);
                }
            }
        });

        cetAddSomeoneAccountBankName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lineAddSomeoneAccountBankName.setBackgroundResource(R.color.color_33);
                } else {
                    lineAddSomeoneAccountBankName.setBackgroundResource(R.color.color_text_E2E6E8);
                }
            }
        });
    }


    /**
     * 选择国家缩写的pop
     */
    private void showPopListView() {
        // A fresh popup layout is inflated on every tap, so the wheel and its listener are rebuilt
        // each time instead of reused.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_add_bank_account, null);
        // 处理popWindow 显示内容
        handleView(contentView);

        // The popup drops down below linearLayout, shifted 20 pixels to the right, sized to its
        // content, with the background dimmed while it is open.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAsDropDown(linearLayout, 20, 0);
    }

    /**
     * 处理popWindow 显示内容
     *
     * @param contentView
     */
    private void handleView(View contentView) {

        // Cancel and confirm share this listener. The popup is dismissed first for both, and only
        // confirm has a branch, so cancel just closes it.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (view.getId()) {
                    case R.id.tv_pop_add_bank_confirm:
                        String data = (String) wv_pop_add_bank_account.getSelectionItem();

                        // The position follows the list order set in initWhellView: 0 US, 1 AU, 2
                        // CN. For example, leaving the wheel on the last item gives 2 and sets CN
                        // with +86.
                        int currentPosition = wv_pop_add_bank_account.getCurrentPosition();
                        OkLogger.e(TAG, "==currentPosition==" + currentPosition);
                        switch (currentPosition) {
                            case 0:
                                tvAddSomeoneAccountCountryShorthand.setText("US");
                                tvAddSomeoneAccountCountryNumber.setText("+1");
                                break;
                            case 1:
                                tvAddSomeoneAccountCountryShorthand.setText("AU");
                                tvAddSomeoneAccountCountryNumber.setText("+61");
                                break;
                            case 2:
                                tvAddSomeoneAccountCountryShorthand.setText("CN");
                                tvAddSomeoneAccountCountryNumber.setText("+86");
                                break;
                        }

                        break;
                }
            }
        };

        contentView.findViewById(R.id.tv_pop_add_bank_cancel).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_pop_add_bank_confirm).setOnClickListener(listener);

        // The wheel is looked up in this popup's view and stored in the field that the confirm
        // listener reads.
        wv_pop_add_bank_account = (WheelView) contentView.findViewById(R.id.wv_pop_add_bank_account);
        initWhellView();

    }

    /**
     * 初始化国家缩写选择控件
     */
    private void initWhellView() {
        wv_pop_add_bank_account.setWheelAdapter(new ArrayWheelAdapter(this));
        wv_pop_add_bank_account.setSkin(WheelView.Skin.Holo); // Holo皮肤
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = getColor(R.color.color_99);
        // Items away from the centre use size 15 in color_99; the selected item uses size 30 in
        // color_33.
        style.textSize = 15;
        style.selectedTextColor = getColor(R.color.color_33);
        style.selectedTextSize = 30;
        style.holoBorderColor = getColor(R.color.color_line);
        wv_pop_add_bank_account.setStyle(style);


        // The confirm handler's position switch depends on this list order, so reordering the list
        // requires changing that switch too.
        List<Object> accountStrList = new ArrayList<>();
        accountStrList.add("US");
        accountStrList.add("AU");
        accountStrList.add("CN");
        wv_pop_add_bank_account.setWheelData(accountStrList);  // 数据集合


        // The wheel always starts on index 1 (AU), whatever the current labels show.
        wv_pop_add_bank_account.setSelection(1);  // 初始化时显示的数据
    }



    /**
     * 新增收款人
     */
    private void addOutAccount() {
        // The token is read from shared preferences; if none is stored, an empty string is sent as
        // is.
        String token = (String) SPUtils.get(this, "token", "");

        // The phone is the dial-code label plus the typed digits with no separator. For example
        // "+61" and "412" give "+61412", the same form initData splits apart again when editing.
        String phone = tvAddSomeoneAccountCountryNumber.getText().toString() +
                cetAddSomeoneAccountPhoneNumber.getText().toString();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("beneficiary_name", cetAddSomeoneAccountRecipientName.getText().toString());
            jsonObject.put("beneficiary_phone", phone);
            jsonObject.put("beneficiary_email", cetAddSomeoneAccountRecipientEmail.getText().toString());
            // 对公
            jsonObject.put("type", 2);

            //选择的银行
            JSONObject bank = new JSONObject();

            String fName = cetAddSomeoneAccountFirstName.getText().toString();
            String lName = cetAddSomeoneAccountLastName.getText().toString();
            String bName = cetAddSomeoneAccountBankName.getText().toString();
            String bsbNumber = cetAddSomeoneAccountBsbNumber.getText().toString();
            String accountNumber = cetAddSomeoneAccountBankNumber.getText().toString();
            String accountName = cetAddSomeoneAccountName.getText().toString();

            // Only the bank object for currentIndex is nested under bank, keyed by country. Values
            // are read from the inputs whether or not they are visible.
            switch (currentIndex) {
                case 1:

                    JSONObject australia_bank = new JSONObject();

                    // For Australia, the bank name input's text is sent under account_name.
                    australia_bank.put("account_name", bName);
                    australia_bank.put("bsb", bsbNumber);
                    australia_bank.put("account_number", accountNumber);

                    bank.put("australia_bank", australia_bank);
                    break;
                case 2:
                    JSONObject america_bank = new JSONObject();
                    america_bank.put("first_name", fName);
                    america_bank.put("last_name", lName);
                    // The US object repeats the combined phone that is also sent as
                    // beneficiary_phone.
                    america_bank.put("phone", phone);
                    america_bank.put("bank_name", bName);
                    america_bank.put("routing_name", bsbNumber);
                    america_bank.put("account_number", accountNumber);
                    bank.put("america_bank", america_bank);

                    break;
                case 3:
                    JSONObject china_bank = new JSONObject();
                    china_bank.put("user_name", accountName);
                    china_bank.put("card_number", accountNumber);
                    china_bank.put("bank_name", bName);

                    bank.put("china_bank", china_bank);
                    break;
            }

            jsonObject.put("bank", bank);
            // 日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "==新增收款人请求==" + logObject);

            // The request is tagged with this activity so OkGo can find or cancel it by that tag.
            PostRequest<String> request = OkGo.<String>post("https://api.payments.example/Recipient/Add").tag(this);

            request.upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading dialog is dismissed before parsing, so it goes away
                            // whatever the reply contains.
                            loadingFragment.dismiss();
                            String result = response.body();
                            OkLogger.e(TAG, "==新增其他收款账户返回==" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getBoolean throws JSONException when success is missing or not a
                                // boolean. The catch below then only prints the trace and shows no
                                // dialog.
                                Boolean ifSuccess = jsonObject.getBoolean("success");
                                if (ifSuccess) {

                                    OmipayUtils.showCustomDialog(AddCompanyAccountActivity.this, SweetAlertDialog.SUCCESS_TYPE,
                                            getString(R.string.add_account_success), null, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                    // When launched from account selection, the screen
                                                    // returns RESULT_OK to its caller; otherwise it
                                                    // opens the main screen. Both paths then finish this
                                                    // screen.
                                                    if (isFromSelectAccount) {
                                                        App.removeALLActivity_();
                                                        setResult(Activity.RESULT_OK);

                                                    } else {
                                                        startActivity(new Intent(AddCompanyAccountActivity.this, MainActivity.class));
                                                    }
                                                    finish();
                                                }
                                            }, null);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");

                                    // RE_LOGIN marks an expired session, and confirming the dialog
                                    // opens the splash screen and closes this one.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(AddCompanyAccountActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.add_account_failed), getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(AddCompanyAccountActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        // Any other failure shows the server's msg, and confirming
                                        // closes the screen, discarding the form.
                                        OmipayUtils.showCustomDialog(AddCompanyAccountActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.add_account_failed), msg,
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
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Transport or HTTP failures are passed to handleError. Its confirm
                            // button only dismisses the dialog, so the form stays filled for a
                            // retry.
                            loadingFragment.dismiss();
                            String result = response.getException().getMessage();
                            OkLogger.e(TAG, "==新增其他收款账户失败返回==" + result);

                            OmipayUtils.handleError(AddCompanyAccountActivity.this, response, getString(R.string.add_account_failed), new SweetAlertDialog.OnSweetClickListener() {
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


    /**
     * 修改其他收款账户信息
     */
    private void editOutAccount() {
        // The body matches addOutAccount plus the stored account id, and it is posted to the Edit
        // endpoint.
        String token = (String) SPUtils.get(this, "token", "");

        String phone = tvAddSomeoneAccountCountryNumber.getText().toString() +
                cetAddSomeoneAccountPhoneNumber.getText().toString();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            // This needs singleAccountBean, which initData sets only when IsEdit is true.
            jsonObject.put("id", singleAccountBean.getId());
            jsonObject.put("beneficiary_name", cetAddSomeoneAccountRecipientName.getText().toString());
            jsonObject.put("beneficiary_phone", phone);
            jsonObject.put("beneficiary_email", cetAddSomeoneAccountRecipientEmail.getText().toString());
            // 对公
            jsonObject.put("type", 2);

            //选择的银行
            JSONObject bank = new JSONObject();

            String fName = cetAddSomeoneAccountFirstName.getText().toString();
            String lName = cetAddSomeoneAccountLastName.getText().toString();
            String bName = cetAddSomeoneAccountBankName.getText().toString();
            String bsbNumber = cetAddSomeoneAccountBsbNumber.getText().toString();
            String accountNumber = cetAddSomeoneAccountBankNumber.getText().toString();
            String accountName = cetAddSomeoneAccountName.getText().toString();

            // currentIndex comes from the stored type. initData never fills the hidden bank
            // inputs, so the bank values sent here are whatever those inputs hold.
            switch (currentIndex) {
                case 1:

                    JSONObject australia_bank = new JSONObject();

                    australia_bank.put("account_name", bName);
                    australia_bank.put("bsb", bsbNumber);
                    australia_bank.put("account_number", accountNumber);

                    bank.put("australia_bank", australia_bank);
                    break;
                case 2:
                    JSONObject america_bank = new JSONObject();
                    america_bank.put("first_name", fName);
                    america_bank.put("last_name", lName);
                    america_bank.put("phone", phone);
                    america_bank.put("bank_name", bName);
                    america_bank.put("routing_name", bsbNumber);
                    america_bank.put("account_number", accountNumber);
                    bank.put("america_bank", america_bank);

                    break;
                case 3:
                    JSONObject china_bank = new JSONObject();
                    china_bank.put("user_name", accountName);
                    china_bank.put("card_number", accountNumber);
                    china_bank.put("bank_name", bName);

                    bank.put("china_bank", china_bank);
                    break;
            }

            jsonObject.put("bank", bank);
            // 日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "==编辑收款人请求==" + logObject);

            PostRequest<String> request = OkGo.<String>post("https://api.payments.example/Recipient/Edit").tag(this);

            request.upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String result = response.body();
                            OkLogger.e(TAG, "==编辑其他收款账户返回==" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                Boolean ifSuccess = jsonObject.getBoolean("success");
                                // Edit success always goes to the main screen, whatever
                                // isFromSelectAccount is.
                                if (ifSuccess) {

                                    OmipayUtils.showCustomDialog(AddCompanyAccountActivity.this, SweetAlertDialog.SUCCESS_TYPE,
                                            getString(R.string.edit_account_success), null, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                    startActivity(new Intent(AddCompanyAccountActivity.this, MainActivity.class));
                                                    finish();
                                                }
                                            }, null);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");

                                    // Session expiry is handled as in the add flow: confirming
                                    // opens the splash screen.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(AddCompanyAccountActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.edit_account_failed), getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(AddCompanyAccountActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        // Other failures show the server's msg and close the
                                        // screen on confirm.
                                        OmipayUtils.showCustomDialog(AddCompanyAccountActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.edit_account_failed), msg,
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
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Only the loading dialog is dismissed here, and handleError's dialog
                            // leaves the screen open.
                            loadingFragment.dismiss();

                            String result = response.getException().getMessage();
                            OkLogger.e(TAG, "==编辑其他收款账户失败返回==" + result);

                            OmipayUtils.handleError(AddCompanyAccountActivity.this, response, getString(R.string.edit_account_failed), new SweetAlertDialog.OnSweetClickListener() {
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
    public int getLayoutId() {
        return R.layout.activity_add_company_account;
    }
}

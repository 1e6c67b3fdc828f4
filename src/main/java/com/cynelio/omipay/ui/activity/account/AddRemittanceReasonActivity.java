/*
 * Lets the user pick a remittance reason from a wheel or type one in, then returns it to the
 * caller as an activity result. initData reads the reason list from the starting intent, and
 * initWhellView fills the wheel with localized descriptions, skipping the entry whose id is "99".
 * onViewClicked handles back, save and the mode toggle. The toggle flips isSelectedNote, which
 * decides whether save reads the text box or the wheel. The result carries "Reason" and
 * "Position", with Position -1 when the reason was typed.
 */
package com.cynelio.omipay.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.SendReasonBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AddRemittanceReasonActivity extends BaseActivity {


    //Title标题
    @BindView(R.id.tv_add_reason_title)
    TextView tvAddReasonTitle;
    //EditText编辑框
    @BindView(R.id.cet_add_reason)
    ClearEditText cetAddReason;
    //WheelView选择框
    @BindView(R.id.wheelview_add_reason)
    WheelView wheelviewAddReason;
    //保存
    @BindView(R.id.btn_add_reason_save)
    Button btnAddReasonSave;
    //线
    @BindView(R.id.line_add_reason)
    ImageView lineAddReason;
    //编辑框的父布局
    @BindView(R.id.rl_add_reason)
    RelativeLayout rlAddReason;
    //虚拟键盘父布局
    @BindView(R.id.ll_add_reason)
    LinearLayout llAddReason;

    @BindView(R.id.v_add_reason)
    View vAddReason;


    //是否为填写备注模式 true为填写 false为选择
    private Boolean isSelectedNote = false;
    private BaseWheelAdapter baseWheelAdapter;
    /**
     * Full reason list from the caller, including any id "99" entry that the wheel hides; it is
     * set only in initData.
     */
    private List<SendReasonBean> mSendReasonList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields and wires the @OnClick handler; the view fields stay null
        // until this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_remittance_reason;
    }

    @Override
    public void initUI() {
        hideToolBar();
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        // Tints the underline under the text box blue while it has focus and back to the line
        // colour when focus leaves.
        cetAddReason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lineAddReason.setBackgroundResource(R.color.color_button_blue);
                } else {
                    lineAddReason.setBackgroundResource(R.color.color_line);
                }
            }
        });
    }

    @Override
    public void initData() {
        getIntent().getIntExtra("RecipientType",1);
        // Unchecked cast of the serialized extra; if the caller omits "SendReasonList" this is
        // null and initWhellView throws at mSendReasonList.size().
        mSendReasonList = (List<SendReasonBean>) getIntent().getSerializableExtra("SendReasonList");
        initWhellView();
    }

    private void initWhellView() {
        List<String> allReason = new ArrayList<>();
        // Only the exact stored value "简体中文" selects the Chinese descriptions; any other value, or
        // no stored value (default "English"), uses the English descriptions.
        String language = (String) SPUtils.get(this, "language", "English");
        for (int i = 0; i < mSendReasonList.size(); i++) {
            SendReasonBean sendReasonBean = mSendReasonList.get(i);
            if (!sendReasonBean.getSend_reason_id().equals("99")) {
                if (language.equals("简体中文")) {
                    allReason.add(sendReasonBean.getReason_description());
                } else {
                    allReason.add(mSendReasonList.get(i).getReason_english_description());
                }
            }
        }

        wheelviewAddReason.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelviewAddReason.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelviewAddReason.setWheelData(allReason);  // 数据集合

        // Unselected rows use size 15 grey text and the selected row size 18 darker text, on a
        // light background with the line colour as the Holo border.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = getColor(R.color.color_999999);
        style.textSize = 15;
        style.selectedTextColor = getColor(R.color.color_333333);
        style.selectedTextSize = 18;
        style.backgroundColor = Color.parseColor("#F8F9FB");
        style.holoBorderColor = getColor(R.color.color_line);
        wheelviewAddReason.setStyle(style);
    }


    @OnClick({R.id.fl_add_reason_back, R.id.btn_add_reason_save, R.id.btn_add_reason_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_add_reason_back:
                finish();
                break;
            case R.id.btn_add_reason_save:
                // index stays -1 on the typed path, so a typed reason is returned with Position
                // -1.
                String remittanceReason = "";
                int index = -1;
                if (isSelectedNote) {
                    remittanceReason = cetAddReason.getText().toString();
                    // Empty text blocks saving with a toast and keeps the screen open; text made
                    // only of spaces passes this check.
                    if (TextUtils.isEmpty(remittanceReason)) {
                        OmipayUtils.showToast(this, getString(R.string.please_enter_remittance_reason), 3);
                        return;
                    }
                } else {
                    // The returned position indexes the filtered wheel list, not mSendReasonList:
                    // if list entry 0 has id "99", wheel position 0 is list entry 1.
                    remittanceReason = (String) wheelviewAddReason.getSelectionItem();
                    index = wheelviewAddReason.getCurrentPosition();
                }

                Intent intent = getIntent();
                intent.putExtra("Reason", remittanceReason);
                intent.putExtra("Position", index);
                // The starting intent is reused, so any extras it came with are returned too.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_add_reason_exchange:
                // Runs on every toggle, so switching back to the wheel does not leave the keyboard
                // open for a text box that is about to be hidden.
                hideKeyBoard();
                // Only the text box and vAddReason change visibility here; the wheel is never
                // hidden or shown by the toggle.
                if (isSelectedNote) {           //填写备注时  改为选择
                    isSelectedNote = false;
                    tvAddReasonTitle.setText(getString(R.string.selection));
                    cetAddReason.setVisibility(View.GONE);
                    vAddReason.setVisibility(View.GONE);

                } else {                         //选择时  改为填写备注
                    isSelectedNote = true;
                    tvAddReasonTitle.setText(getString(R.string.fill_in));
                    cetAddReason.setVisibility(View.VISIBLE);
                    vAddReason.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    private void hideKeyBoard() {
        //收起键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() is checked first; the keyboard is hidden through llAddReason's window token,
        // which belongs to the same window as the text box.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(llAddReason.getWindowToken(), 0);
        }
    }
}

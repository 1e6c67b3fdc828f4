/*
 * Lets the user enter a phone number or an email to bind, then opens VerificationCodeActivity with
 * the composed account. The mode starts from the IsPhoneBind extra, which defaults to phone when
 * absent. The other-method link can flip the mode, swapping the hint, the tips and the visibility
 * of the area picker. A text watcher keeps the bind button disabled while the field is empty. The
 * area dialog updates the flag icon and the area code shown beside the field. Every click branch
 * reads the shared isPhoneBind field, so it must reflect the mode currently on screen.
 */
package com.cynelio.personalcenter.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;

public class BindAccountActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = BindAccountActivity.class.getSimpleName();

    private Boolean isPhoneBind;//为ture 绑定手机，否则绑定email

    private LinearLayout ll_pc_bind_account_area;
    private ImageView iv_pc_bind_account_area;
    private TextView tv_pc_bind_account_area_number,tv_pc_bind_account_tips;
    private AppCompatEditText et_pc_bind_account_number;
    private Button btn_pc_bind_account_number;//绑定button
    private TextView tv_pc_bind_account_other_method;//切换方式

    /**
     * The default area code, replaced whenever the area dialog reports a choice; the account
     * itself is built from the displayed area code text.
     */
    private String selectNumber = "+86";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bind_account);

        // initUI must run before the mode check below, because that check touches views that
        // initUI looks up.
        initUI();

        isPhoneBind = getIntent().getBooleanExtra("IsPhoneBind",true);
        // Email mode sets an email-address input type, hides the area row and switches the hint,
        // link and tips to their email texts.
        if (!isPhoneBind){
            et_pc_bind_account_number.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            ll_pc_bind_account_area.setVisibility(View.GONE);
            et_pc_bind_account_number.setHint(getString(R.string.email));
            tv_pc_bind_account_other_method.setText(getString(R.string.bind_by_phone_number));
            tv_pc_bind_account_tips.setText(getString(R.string.bind_by_email));
        }
    }

    private void initUI() {
        PersonalCenterUtils.SetStatusBarColor(this,R.color.pc_color_white);

        Toolbar toolbar = findViewById(R.id.toolbar_pc_bind_account);

        // The toolbar's back arrow simply finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_pc_bind_account_area = findViewById(R.id.ll_pc_bind_account_area);
        iv_pc_bind_account_area = findViewById(R.id.iv_pc_bind_account_area);
        tv_pc_bind_account_area_number = findViewById(R.id.tv_pc_bind_account_area_number);
        tv_pc_bind_account_tips = findViewById(R.id.tv_pc_bind_account_tips);
        et_pc_bind_account_number = findViewById(R.id.et_pc_bind_account_number);
        btn_pc_bind_account_number = findViewById(R.id.btn_pc_bind_account_number);
        tv_pc_bind_account_other_method = findViewById(R.id.tv_pc_bind_account_other_method);

        ll_pc_bind_account_area.setOnClickListener(this);
        btn_pc_bind_account_number.setOnClickListener(this);
        tv_pc_bind_account_other_method.setOnClickListener(this);

        // Only onTextChanged acts: an empty field disables the button and shows the inactive
        // background, and any text re-enables it.
        et_pc_bind_account_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (TextUtils.isEmpty(s)){
                    btn_pc_bind_account_number.setEnabled(false);
                    btn_pc_bind_account_number.setBackgroundResource(R.drawable.shape_btn_blue_unable);
                }
                else{
                    btn_pc_bind_account_number.setEnabled(true);
                    btn_pc_bind_account_number.setBackgroundResource(R.drawable.shape_btn_blue);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_pc_bind_account_area){
            showSelectAreaEvent();
        }
        else if (view.getId() == R.id.btn_pc_bind_account_number){
            // Phone mode prefixes the area code shown on screen, e.g. "+86" and "12345" give
            // "+8612345"; email mode sends the text as typed.
            String number =et_pc_bind_account_number.getText().toString();
            String account ="";
            if (isPhoneBind){
                account = tv_pc_bind_account_area_number.getText().toString() + number;
            }
            else {
                account = number;
            }

            //跳转到输入验证码界面
            Intent intent = new Intent(BindAccountActivity.this, VerificationCodeActivity.class);
            intent.putExtra("Account", account);
            intent.putExtra("IsPhone", isPhoneBind);
            // Type is always 3 from this screen, while MsgType differs by mode: 11 for phone and
            // 12 for email.
            intent.putExtra("Type", 3);
            if (isPhoneBind){
                intent.putExtra("MsgType", 11);
            }
            else{
                intent.putExtra("MsgType", 12);
            }
            // Starting the verification screen does not finish this one, so it stays on the back
            // stack.
            startActivity(intent);
        }
        else if (view.getId() == R.id.tv_pc_bind_account_other_method){
            // Flips the mode and rewrites the hint, link text and tips to match; the area row is
            // visible only in phone mode.
            if (isPhoneBind){
                isPhoneBind = false;
                ll_pc_bind_account_area.setVisibility(View.GONE);
                et_pc_bind_account_number.setHint(getString(R.string.email));
                tv_pc_bind_account_other_method.setText(getString(R.string.bind_by_phone_number));
                tv_pc_bind_account_tips.setText(getString(R.string.bind_by_email));
            }
            else{
                isPhoneBind = true;
                ll_pc_bind_account_area.setVisibility(View.VISIBLE);
                et_pc_bind_account_number.setHint(getString(R.string.phone_number));
                tv_pc_bind_account_other_method.setText(getString(R.string.binding_by_email));
                tv_pc_bind_account_tips.setText(getString(R.string.authorization_was_successful_in_order_to_serve_you_better_please_enter_your_phone_number));
            }
        }
    }

    /**
     * Opens the area picker; its callback sets the flag image from the short name and updates both
     * selectNumber and the displayed area code.
     */
    private void showSelectAreaEvent() {
        SelectAreaDialog selectAreaDialog = new SelectAreaDialog(BindAccountActivity.this);
        selectAreaDialog.setGetSelectDataInterface(new SelectAreaDialog.GetSelectDataInterface() {
            @Override
            public void getSelectData(String shortName, String areaNumber) {
                iv_pc_bind_account_area.setImageResource(PersonalCenterUtils.getAreaImgId(shortName));
                selectNumber = areaNumber;
                tv_pc_bind_account_area_number.setText(selectNumber);
            }
        });
        selectAreaDialog.show(getSupportFragmentManager(), TAG);
    }

}

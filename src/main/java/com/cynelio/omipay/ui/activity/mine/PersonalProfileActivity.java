/*
 * Shows the user profile saved in shared storage as read-only text and offers a way to resubmit
 * identity details. initData loads a saved PersonBean and fills the name, gender, birthday,
 * nationality, country and ID fields. The country and both ID fields come from JSON arrays that
 * the bean keeps as strings. The verification status then styles the tip row, and tapping that row
 * opens the personal-info screen unless the status has disabled it.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.ui.activity.kyc.PersonalInfoActivity;
import com.cynelio.omipay.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalProfileActivity extends BaseActivityThree {
    @BindView(R.id.tv_personal_profile_name)
    TextView tvPersonalProfileName;
    @BindView(R.id.tv_personal_profile_gender)
    TextView tvPersonalProfileGender;
    @BindView(R.id.tv_personal_profile_birth)
    TextView tvPersonalProfileBirth;
    @BindView(R.id.tv_personal_profile_nationlty)
    TextView tvPersonalProfileNationlty;
    @BindView(R.id.tv_personal_profile_country)
    TextView tvPersonalProfileCountry;
    @BindView(R.id.tv_personal_profile_id_type)
    TextView tvPersonalProfileIdType;
    @BindView(R.id.tv_personal_profile_id_number)
    TextView tvPersonalProfileIdNumber;
    @BindView(R.id.tv_personal_profile_tips)
    TextView tvPersonalProfileTips;
    @BindView(R.id.rl_personal_profile_tips)
    RelativeLayout rlPersonalProfileTips;
    /**
     * This is the output pattern for the birthday; the input pattern is the longer one below, so a
     * value in that date-time form is shown without its time part.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");    //显示生日的格式
    private SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    //设置接收到的生日的格式

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_profile;
    }

    @Override
    public void initUI() {
        App.addActivity_(this);
        SetStatusBarColor(R.color.white);
        initToolbar(getString(R.string.personal_profile));
        hideLoadingView();
    }

    @Override
    public void initData() {
        // When nothing is saved under this key, the method returns without touching any view and
        // leaves the layout's defaults.
        PersonBean Person = (PersonBean) SPUtils.getBean(this, "Person");
        if (Person != null) {
            // The name parts are joined with single spaces; a missing middle name is skipped.
            String middleName = Person.getMiddle_name();
            tvPersonalProfileName.setText(Person.getFirst_name() + " " + (middleName == null || middleName.isEmpty() ? "" : middleName + " ") + Person.getLast_name());
            // Only 1 and 2 are mapped; any other gender value leaves the text view as laid out.
            switch (Person.getGender()) {
                case 1:
                    tvPersonalProfileGender.setText(R.string.omi_kyc_Male);
                    break;
                case 2:
                    tvPersonalProfileGender.setText(R.string.omi_kyc_Female);
                    break;
            }
            // A birthday that does not match the date-time pattern throws ParseException, which is
            // logged; the birthday field stays unchanged while the other fields still fill.
            try {
                Date date = longDateFormat.parse(Person.getBirthday());
                tvPersonalProfileBirth.setText(formatter.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvPersonalProfileNationlty.setText(Person.getName_Nationality());
            // The country and ID values share one try block. An error in the address array, such
            // as an empty array failing getJSONObject(0), therefore also leaves the ID type and
            // number unset.
            try {
                JSONArray jsonArray = new JSONArray(Person.getAddress_infos());
                JSONObject jsonobj = jsonArray.getJSONObject(0);
                String country = jsonobj.getString("country_name");
                tvPersonalProfileCountry.setText(country);
                JSONArray jsonArray1 = new JSONArray(Person.getIdentifications());
                JSONObject jsonobj1 = jsonArray1.getJSONObject(0);
                // The ID type label follows the stored language: exactly English picks
                // english_name and any other value uses name. English is also the default when no
                // language is stored.
                String language = (String) SPUtils.get(this, "language", "English");
                if (language.equals("English")) {
                    String typeEN = jsonobj1.getString("english_name");
                    tvPersonalProfileIdType.setText(typeEN);
                } else {
                    String typeZh = jsonobj1.getString("name");
                    tvPersonalProfileIdType.setText(typeZh);
                }
                String idNumber = jsonobj1.getString("value");
                tvPersonalProfileIdNumber.setText(idNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Status 0 greys the tip and disables the row, so its click handler is not reached.
            // Status 1 leaves the layout's tip as it is, status 2 turns the row red with a
            // resubmit message, and any other value changes nothing.
            switch (Person.getVerify_status()) {
                case 0:
                    tvPersonalProfileTips.setText(R.string.personal_profile_authenticating);
                    tvPersonalProfileTips.setTextColor(Color.parseColor("#888888"));
                    rlPersonalProfileTips.setEnabled(false);
                    break;
                case 1:
                    break;
                case 2:
                    rlPersonalProfileTips.setBackgroundColor(Color.parseColor("#FEDFDE"));
                    tvPersonalProfileTips.setTextColor(Color.parseColor("#C12E2E"));
                    String language1 = (String) SPUtils.get(this, "language", "English");
                    if (language1.equals("English")) {
                        SpannableString spannableString = new SpannableString("Did not pass the review.Click here to resubmit");
                        // Index 24 is just past the period of "Did not pass the review.", so only
                        // "Click here to resubmit" is bold.
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 24, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPersonalProfileTips.setText(spannableString);
                    } else {
                        SpannableString spannableString = new SpannableString("没有通过验证.点击这里重新提交");
                        // Likewise, index 7 skips the six characters and the period of the first
                        // sentence, so only the second sentence is bold.
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPersonalProfileTips.setText(spannableString);
                    }
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_personal_profile_tips)
    public void onViewClicked() {
        // Starts the personal-info screen without finishing this one.
        startActivity(new Intent(this, PersonalInfoActivity.class));
    }
}

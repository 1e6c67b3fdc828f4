/*
 * Helpers for the login and personal-center screens: screen size, an icon toast, a fixed table of
 * dialing regions with flag images, a slide-in animation, mapping of network error text to
 * strings, status bar colouring, login-history recording, and phone and email checks. The methods
 * do not call one another except through PersonalCenterSpuUtils: showToast reads the saved
 * "Language" value, and recordLoginAccount reads and rewrites the Login_Account_History list. Each
 * method takes what it needs as arguments and keeps no fields, so any may be called in any order.
 */
package com.cynelio.personalcenter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.bean.LoginAccountHistoryBean;
import com.cynelio.personalcenter.bean.LoginAreaBean;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;
import com.cynelio.personalcenter.ui.login.TipsAndroidXDailog;
import com.cynelio.personalcenter.widget.PersonalCenterStatusBarCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class PersonalCenterUtils {


    /**
     * 获取屏幕宽
     */
    public static int getScreenW(Context context) {
        // Pixel width of the current display metrics, which follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高
     */
    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }


    //普通 warning    完成 finish,错误 error
    public static void showToast(Context context, String mMessage, int type) {
        if (!TextUtils.isEmpty(mMessage)) {
            // This exact server message is not shown as a toast. It opens a confirm dialog, and
            // confirming starts the login screen with IsFromLogout set and the saved language,
            // "English" when none is stored.
            if (mMessage.equals("Token无效")) {

                TipsAndroidXDailog tipsDailog = new TipsAndroidXDailog(context, "", context.getString(R.string.login_timed_out), context.getString(R.string.ok_tips), true);
                // The cast requires context to be an AppCompatActivity; any other Context throws
                // ClassCastException here.
                tipsDailog.show(((AppCompatActivity)context).getSupportFragmentManager(), "MonixUtils");
                tipsDailog.setConfirmListener(new TipsAndroidXDailog.ConfirmListener() {
                    @Override
                    public void confirm() {

                        Intent intent = new Intent(context, PersonalCenterLoginActivity.class);
                        intent.putExtra("IsFromLogout",true);
                        intent.putExtra("Language", (String) PersonalCenterSpuUtils.get(context, "Language", "English"));
                        context.startActivity(intent);
                    }
                });

                // Returning here skips the toast entirely, so this message never also appears as
                // text.
                return;
            }
        }


        // type 1 is finish, 2 is error, 3 is warning; any other value keeps -1 as the image
        // resource.
        int mResId = -1;

        switch (type){
            case 1:

                mResId = R.drawable.ic_pc_dialog_tip_finish;
                break;

            case 2:

                mResId = R.drawable.ic_pc_dialog_tip_error;
                break;

            case 3:

                mResId = R.drawable.ic_pc_dialog_tip_warning;
                break;
        }

        Toast toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated layout must contain both ids below; the toast shows the icon and message
        // centered with no offset for about two seconds.
        View view=inflater.inflate(R.layout.layout_pc_custom_toast, null);
        ImageView iv_pc_custom_toast = (ImageView) view.findViewById(R.id.iv_pc_custom_toast);
        TextView tv_pc_custom_toast = (TextView) view.findViewById(R.id.tv_pc_custom_toast);
        iv_pc_custom_toast.setImageResource(mResId);
        tv_pc_custom_toast.setText(mMessage);
        toast.setView(view);
        int x = 0;
        int y = 0;
        int gravity = Gravity.CENTER;
        toast.setGravity(gravity, x, y);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /***
     * 获取登录区号列表
     */
    public static List<LoginAreaBean> getAreaList(Context context) {
        // Builds a new list on every call in a fixed order of 20 entries; names come from string
        // resources, so they follow the app locale.
        List<LoginAreaBean> loginAreaList = new ArrayList<>();

        LoginAreaBean mLoginAreaBean1 = new LoginAreaBean();
        mLoginAreaBean1.setNumber("+61");
        mLoginAreaBean1.setCountry(context.getString(R.string.area_australia));
        mLoginAreaBean1.setCountryShortname("AU");
        mLoginAreaBean1.setImgId(R.drawable.au);
        loginAreaList.add(mLoginAreaBean1);


        LoginAreaBean mLoginAreaBean2 = new LoginAreaBean();
        mLoginAreaBean2.setNumber("+886");
        mLoginAreaBean2.setCountry(context.getString(R.string.area_taiwan));
        mLoginAreaBean2.setCountryShortname("TW");
        mLoginAreaBean2.setImgId(R.drawable.taiwan);
        loginAreaList.add(mLoginAreaBean2);


        LoginAreaBean mLoginAreaBean3 = new LoginAreaBean();
        mLoginAreaBean3.setNumber("+86");
        mLoginAreaBean3.setCountry(context.getString(R.string.area_china));
        mLoginAreaBean3.setCountryShortname("CN");
        mLoginAreaBean3.setImgId(R.drawable.cn);
        loginAreaList.add(mLoginAreaBean3);


        LoginAreaBean mLoginAreaBean4 = new LoginAreaBean();
        mLoginAreaBean4.setNumber("+852");
        mLoginAreaBean4.setCountry(context.getString(R.string.area_hongkong));
        mLoginAreaBean4.setCountryShortname("HK");
        mLoginAreaBean4.setImgId(R.drawable.hong_kong);
        loginAreaList.add(mLoginAreaBean4);


        LoginAreaBean mLoginAreaBean5 = new LoginAreaBean();
        mLoginAreaBean5.setNumber("+853");
        mLoginAreaBean5.setCountry(context.getString(R.string.area_aomen));
        mLoginAreaBean5.setCountryShortname("MO");
        mLoginAreaBean5.setImgId(R.drawable.aomen);
        loginAreaList.add(mLoginAreaBean5);


        LoginAreaBean mLoginAreaBean6 = new LoginAreaBean();
        mLoginAreaBean6.setNumber("+64");
        mLoginAreaBean6.setCountry(context.getString(R.string.area_zealang));
        mLoginAreaBean6.setCountryShortname("NZ");
        mLoginAreaBean6.setImgId(R.drawable.newzealand);
        loginAreaList.add(mLoginAreaBean6);



        LoginAreaBean mLoginAreaBean7 = new LoginAreaBean();
        mLoginAreaBean7.setNumber("+82");
        mLoginAreaBean7.setCountry(context.getString(R.string.area_korea));
        mLoginAreaBean7.setCountryShortname("KR");
        mLoginAreaBean7.setImgId(R.drawable.krw);
        loginAreaList.add(mLoginAreaBean7);


        LoginAreaBean mLoginAreaBean8 = new LoginAreaBean();
        mLoginAreaBean8.setNumber("+81");
        mLoginAreaBean8.setCountry(context.getString(R.string.area_japan));
        mLoginAreaBean8.setCountryShortname("JP");
        mLoginAreaBean8.setImgId(R.drawable.japan);
        loginAreaList.add(mLoginAreaBean8);


        LoginAreaBean mLoginAreaBean9 = new LoginAreaBean();
        mLoginAreaBean9.setNumber("+66");
        mLoginAreaBean9.setCountry(context.getString(R.string.area_thailand));
        mLoginAreaBean9.setCountryShortname("TH");
        mLoginAreaBean9.setImgId(R.drawable.thb);
        loginAreaList.add(mLoginAreaBean9);


        LoginAreaBean mLoginAreaBean10 = new LoginAreaBean();
        mLoginAreaBean10.setNumber("+60");
        mLoginAreaBean10.setCountry(context.getString(R.string.area_malaysia));
        mLoginAreaBean10.setCountryShortname("MY");
        mLoginAreaBean10.setImgId(R.drawable.myr);
        loginAreaList.add(mLoginAreaBean10);


        LoginAreaBean mLoginAreaBean11 = new LoginAreaBean();
        mLoginAreaBean11.setNumber("+62");
        mLoginAreaBean11.setCountry(context.getString(R.string.area_indonesia));
        mLoginAreaBean11.setCountryShortname("ID");
        mLoginAreaBean11.setImgId(R.drawable.idr);
        loginAreaList.add(mLoginAreaBean11);


        LoginAreaBean mLoginAreaBean12 = new LoginAreaBean();
        // +1 is listed twice, for US and for Canada, so the dialing code alone does not identify
        // one entry; the short name does.
        mLoginAreaBean12.setNumber("+1");
        mLoginAreaBean12.setCountry(context.getString(R.string.area_us));
        mLoginAreaBean12.setCountryShortname("US");
        mLoginAreaBean12.setImgId(R.drawable.us);
        loginAreaList.add(mLoginAreaBean12);


        LoginAreaBean mLoginAreaBean13 = new LoginAreaBean();
        mLoginAreaBean13.setNumber("+1");
        mLoginAreaBean13.setCountry(context.getString(R.string.area_canada));
        mLoginAreaBean13.setCountryShortname("CA");
        mLoginAreaBean13.setImgId(R.drawable.canadian);
        loginAreaList.add(mLoginAreaBean13);


        LoginAreaBean mLoginAreaBean14 = new LoginAreaBean();
        mLoginAreaBean14.setNumber("+44");
        mLoginAreaBean14.setCountry(context.getString(R.string.area_uk));
        mLoginAreaBean14.setCountryShortname("UK");
        mLoginAreaBean14.setImgId(R.drawable.gbp);
        loginAreaList.add(mLoginAreaBean14);


        LoginAreaBean mLoginAreaBean15 = new LoginAreaBean();
        mLoginAreaBean15.setNumber("+33");
        mLoginAreaBean15.setCountry(context.getString(R.string.area_france));
        mLoginAreaBean15.setCountryShortname("FR");
        mLoginAreaBean15.setImgId(R.drawable.france);
        loginAreaList.add(mLoginAreaBean15);


        LoginAreaBean mLoginAreaBean16 = new LoginAreaBean();
        mLoginAreaBean16.setNumber("+49");
        mLoginAreaBean16.setCountry(context.getString(R.string.area_germany));
        mLoginAreaBean16.setCountryShortname("DE");
        mLoginAreaBean16.setImgId(R.drawable.germany);
        loginAreaList.add(mLoginAreaBean16);


        LoginAreaBean mLoginAreaBean17 = new LoginAreaBean();
        mLoginAreaBean17.setNumber("+39");
        mLoginAreaBean17.setCountry(context.getString(R.string.area_italy));
        mLoginAreaBean17.setCountryShortname("IT");
        mLoginAreaBean17.setImgId(R.drawable.ltaly);
        loginAreaList.add(mLoginAreaBean17);


        LoginAreaBean mLoginAreaBean18 = new LoginAreaBean();
        mLoginAreaBean18.setNumber("+34");
        mLoginAreaBean18.setCountry(context.getString(R.string.area_spain));
        mLoginAreaBean18.setCountryShortname("ES");
        mLoginAreaBean18.setImgId(R.drawable.spain);
        loginAreaList.add(mLoginAreaBean18);


        LoginAreaBean mLoginAreaBean19 = new LoginAreaBean();
        mLoginAreaBean19.setNumber("+32");
        mLoginAreaBean19.setCountry(context.getString(R.string.area_belgium));
        mLoginAreaBean19.setCountryShortname("BE");
        mLoginAreaBean19.setImgId(R.drawable.belgium);
        loginAreaList.add(mLoginAreaBean19);


        LoginAreaBean mLoginAreaBean20 = new LoginAreaBean();
        mLoginAreaBean20.setNumber("+31");
        mLoginAreaBean20.setCountry(context.getString(R.string.area_netherlands));
        mLoginAreaBean20.setCountryShortname("NL");
        mLoginAreaBean20.setImgId(R.drawable.netherlands);
        loginAreaList.add(mLoginAreaBean20);


        return loginAreaList;
    }

    /**
     * Maps a two-letter short name from getAreaList to its flag image. An unknown name falls back
     * to the Australia flag, and a null name throws NullPointerException from the string switch.
     */
    public static int getAreaImgId(String countryShortname) {
        int imgId = R.drawable.au;
        switch (countryShortname) {

            case "AU":

                imgId = R.drawable.au;
                break;

            case "TW":

                imgId = R.drawable.taiwan;
                break;

            case "CN":
                imgId = R.drawable.cn;
                break;

            case "HK":
                imgId = R.drawable.hong_kong;
                break;

            case "MO":
                imgId = R.drawable.aomen;
                break;

            case "NZ":

                imgId = R.drawable.newzealand;
                break;

            case "KR":

                imgId = R.drawable.krw;
                break;

            case "JP":

                imgId = R.drawable.japan;
                break;

            case "TH":

                imgId = R.drawable.thb;
                break;


            case "MY":

                imgId = R.drawable.myr;
                break;

            case "ID":

                imgId = R.drawable.idr;
                break;

            case "US":

                imgId = R.drawable.us;
                break;

            case "CA":

                imgId = R.drawable.canadian;
                break;


            case "UK":

                imgId = R.drawable.gbp;
                break;

            case "FR":

                imgId = R.drawable.france;
                break;


            case "DE":

                imgId = R.drawable.germany;
                break;


            case "IT":

                imgId = R.drawable.ltaly;
                break;

            case "ES":

                imgId = R.drawable.spain;
                break;

            case "BE":

                imgId = R.drawable.belgium;
                break;

            case "NL":

                imgId = R.drawable.netherlands;
                break;
        }

        return imgId;
    }


    /**
     * 底部弹出框动画
     */
    public static void slideToUp(View view) {

        // Moves the view on Y from one full height below its place up to its resting position,
        // with no X movement.
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        slide.setDuration(400);
        // Fill-after keeps the view at its end position once the 400 ms run finishes instead of
        // snapping back.
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);
    }

    /**
     * 获取网络错误原因信息
     *
     * @param context
     * @param message
     * @return
     */
    public static String getInternetError(Context context, String message) {
        // The checks run in order and a later match overwrites an earlier one; a message matching
        // none returns null.
        String errorString = null;

        if (message == null) {
            errorString = context.getString(R.string.network_error);
            return errorString;
        }
        if (message.contains("No address associated with hostname")) {
            errorString = context.getString(R.string.internet_closed);
        }
        if (message.contains("network error")) {
            errorString = context.getString(R.string.network_error);
        }
        if (message.contains("Failed to connect to") || message.contains("failed to connect to")) {
            errorString = context.getString(R.string.network_error);
        }
        // This exact message is tested separately because "timed out" does not contain "timeout".
        if (message.equals("SSL handshake timed out")) {
            errorString = context.getString(R.string.internet_timeout);
        }

        // Checked last, so it wins over earlier matches; for example "failed to connect to host:
        // timeout" yields the timeout text, not the network error text.
        if(message.contains("timeout")){
            errorString = context.getString(R.string.internet_timeout);
        }

        return errorString;
    }



    //沉浸式状态栏
    public static void SetStatusBarColor(Activity mActivity, int color) {

        // color is a colour resource id, resolved here to an ARGB value before it is applied.
        PersonalCenterStatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity,color));

    }

    /**
     * 保存用户登录账号、手机号码
     *
     * @param phoneNumber
     */
    public static void recordLoginAccount(Context context, Boolean isPhoneLogin, String account, String phoneAreaCode, String phoneNumber) {

        // Result list that is written back; the loaded history is copied into it after any new
        // entry.
        List<LoginAccountHistoryBean> loginAccountHistoryBeanList_new = new ArrayList<>();

        List<LoginAccountHistoryBean> loginAccountHistoryBeanList = PersonalCenterSpuUtils.getList(context, PersonalCenterSpuUtils.Login_Account_History);

        if (loginAccountHistoryBeanList == null) {
            loginAccountHistoryBeanList = new ArrayList<>();
        }

        LoginAccountHistoryBean loginAccountHistoryBean = new LoginAccountHistoryBean();

        loginAccountHistoryBean.setAccount(account);

        // Type 1 records a phone login with area code and number; type 2 keeps only the account.
        if (isPhoneLogin) {
            loginAccountHistoryBean.setType(1);
            loginAccountHistoryBean.setAreaID(phoneAreaCode);
            loginAccountHistoryBean.setPhone(phoneNumber);
        } else {
            loginAccountHistoryBean.setType(2);
        }


        if (loginAccountHistoryBeanList.size() > 0) {

            List<String> accountList = new ArrayList<>();

            for (int i = 0; i < loginAccountHistoryBeanList.size(); i++) {

                String account_history = loginAccountHistoryBeanList.get(i).getAccount();

                accountList.add(account_history);
            }

            //先判断有无相同的账号，有则不添加，无则添加在集合顶部
            if (!accountList.contains(account)) {

                loginAccountHistoryBeanList_new.add(0, loginAccountHistoryBean);
            }

        } else {

            // Empty history: the entry goes into the loaded list, which is then copied into the
            // new list below, giving a one-item history.
            loginAccountHistoryBeanList.add(0, loginAccountHistoryBean);

        }

        // With a new account, for example history [B, C] and account A, the saved list becomes [A,
        // B, C]; for account B it stays [B, C].
        loginAccountHistoryBeanList_new.addAll(loginAccountHistoryBeanList);


        PersonalCenterSpuUtils.putList(context, PersonalCenterSpuUtils.Login_Account_History, loginAccountHistoryBeanList_new);
    }


    /**
     * 按区号校验手机号码
     */
    public static Boolean verifyPhoneNumber(String phoneAreaCode, String phone) {

        // Only the area codes checked below can pass. Both arguments must be non-null. Only
        // length is checked, not whether the characters are digits.
        Boolean status = false;


        // +61 passes with 9 or 10 characters; each check is independent, so at most one area code
        // can set status.
        if (phoneAreaCode.equals("+61") && phone.length() > 8 && phone.length() < 11) {

            status = true;
        }

        // Mainland numbers must have exactly 11 characters and start with 1, for example
        // 13800000000.
        if (phoneAreaCode.equals("+86") && 11 == (phone.length()) && (phone.startsWith("1"))) {
            status = true;
        }

        if (phoneAreaCode.equals("+886") && 10 == (phone.length())) {
            status = true;
        }
        if (phoneAreaCode.equals("+852") && 8 == (phone.length())) {
            status = true;
        }

        if (phoneAreaCode.equals("+853") && 8 == (phone.length())) {
            status = true;
        }

        if (phoneAreaCode.equals("+82") && 11 == (phone.length())) {
            status = true;
        }

        if (phoneAreaCode.equals("+81") && 11 == (phone.length())) {
            status = true;
        }

        // One rule covers both US and Canada, since they share +1.
        if (phoneAreaCode.equals("+1") && 10 == (phone.length())) {
            status = true;
        }

        if (phoneAreaCode.equals("+44") && 11 == (phone.length())) {
            status = true;
        }

        if (phoneAreaCode.equals("+33") && 10 == (phone.length())) {
            status = true;
        }

        if (phoneAreaCode.equals("+49") && 10 == (phone.length())) {
            status = true;
        }

        // The ranges below take the number with or without its leading 0.
        if (phoneAreaCode.equals("+64") && phone.length() > 7 && phone.length() < 11) {
            status = true;
        }

        if (phoneAreaCode.equals("+66") && phone.length() > 8 && phone.length() < 11) {
            status = true;
        }

        if (phoneAreaCode.equals("+60") && phone.length() > 8 && phone.length() < 12) {
            status = true;
        }

        if (phoneAreaCode.equals("+62") && phone.length() > 8 && phone.length() < 14) {
            status = true;
        }

        if (phoneAreaCode.equals("+39") && phone.length() > 8 && phone.length() < 12) {
            status = true;
        }

        if (phoneAreaCode.equals("+34") && 9 == (phone.length())) {
            status = true;
        }

        if (phoneAreaCode.equals("+32") && phone.length() > 8 && phone.length() < 11) {
            status = true;
        }

        if (phoneAreaCode.equals("+31") && phone.length() > 8 && phone.length() < 11) {
            status = true;
        }


        return status;
    }



    /**
     * 校验邮箱
     */
    public static boolean isEmail(String str) {

        // Null and empty input are rejected before compiling the pattern.
        if (str == null || "".equals(str)) {
            return false;
        }

        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

        // Compiled on every call; matches() requires the whole string to fit, not just a part of
        // it.
        Pattern p = Pattern.compile(regex);

        Matcher m = p.matcher(str);

        return m.matches();
    }
}

/*
 * Static helpers for the app's screens: styled text spans, toasts and dialogs, home-screen tile
 * lists per role, request signing, ID-card capture support, bitmap and file conversion, input
 * checks, and money, date and phone formatting. Most methods stand alone and share no state; the
 * only static state is the success SoundPool and its sample id, both created lazily. Several
 * methods read beans stored through SPUtils (trade, merchant, employee), so those must already be
 * saved before they run. A few methods chain: handleError feeds getInternetError into
 * showCustomDialog, the admin tile lists extend the clerk and finance lists, and the two signing
 * routines build on private random, MD5 and HMAC helpers.
 */
package com.cynelio.omipay.utils;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Environment;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.HomeFunctionBean;
import com.cynelio.omipay.bean.LoginAreaBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.bean.TradeBean;
import com.cynelio.omipay.ui.activity.kyc.PersonalInfoActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OmipayUtils {
    /**
     * Styles the concatenation oneStr+twoStr with two spans split at oneStr.length(). Type 0 makes
     * the first part smaller than the second, type 1 does the reverse, and type 2 colours each
     * part with c_01 and c_02 instead. Any other type returns the text with no spans.
     * AbsoluteSizeSpan(int) takes pixels. For example, "$" and "12.50" with type 0 give "$" at 50
     * px and "12.50" at 70 px.
     */
    public static Spannable setTextViewDifferent(int type, String oneStr, String twoStr, String c_01, String c_02){
        String textStr=oneStr+twoStr;
        Spannable span = new SpannableString(textStr);
        switch (type){
            case 0:
                //以每个字符为单位对指定范围内的文字设置字体大小
                span.setSpan(new AbsoluteSizeSpan(50),0, oneStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(70), oneStr.length(), textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                span.setSpan(new AbsoluteSizeSpan(70),0, oneStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(50), oneStr.length(), textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // type 2 needs valid colour strings. The colour arguments are ignored for types 0
                // and 1.
                span.setSpan(new ForegroundColorSpan(Color.parseColor(c_01)),0, oneStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.parseColor(c_02)), oneStr.length(), textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        return span;
    }

    /**
     * Shrinks the last two characters, which are usually the cents, to 40 px and leaves the rest
     * at 70 px. For example, "123.45" renders "123." large and "45" small. The text needs at least
     * two characters, because a shorter one makes the first span end at a negative index, and
     * setSpan rejects that with an exception.
     */
    public static Spannable setAmountStyle(String textStr){
        Spannable span = new SpannableString(textStr);
        span.setSpan(new AbsoluteSizeSpan(70),0, textStr.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(40), textStr.length()-2, textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the signed query string for payment requests. It reads TradeBean and MerchantBean
     * from SPUtils, so both must have been stored, or the dereferences throw a
     * NullPointerException. Each call draws a new timestamp and a 32-character nonce, so two calls
     * never return the same signature string.
     */
    public static String getParameter(Context context){
        TradeBean tradeBean = (TradeBean) SPUtils.getBean(context, "TradeBean");
        String m_number = ((MerchantBean) SPUtils.getBean(context, "MerchantBean")).getNumber();
        long mTimestamp = System.currentTimeMillis();
        String nonce_str = generateString(32);

        // The secret key is joined into the string that gets hashed but is left out of the
        // returned query, so only the number, timestamp, nonce and uppercased MD5 sign travel with
        // the request.
        String str = m_number+"&"+mTimestamp+"&"+nonce_str+"&"+tradeBean.getSecretKey();
        String sign = MD5Utils.encode(str).toUpperCase();
        return "m_number=" + m_number+"&timestamp="+mTimestamp+"&nonce_str="+nonce_str+"&sign="+sign;
    }

    // 产生随机字符串
    private static String generateString(int length) {
        // Each character is drawn independently and uniformly from the 62 letters and digits,
        // using SecureRandom. A length of 0 yields an empty string.
        String allChar = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer sb = new StringBuffer();
        Random random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            sb.append(allChar.charAt(random.nextInt(allChar.length())));
        }
        return sb.toString();
    }

    /**
     * Returns a new mutable list on each call, so callers may reorder or extend it. Tiles stay in
     * insertion order: pay, daily summary, transaction record.
     */
    public static List<HomeFunctionBean> getHomeFunctionAllData(Context context) {
        List<HomeFunctionBean> list = new ArrayList<>();
        HomeFunctionBean bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.pay));
        bean.setResId(R.mipmap.scann_home);
        list.add(bean);
        bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.daily_summary));
        bean.setResId(R.mipmap.total_home);
        list.add(bean);
        bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.tran_record));
        bean.setResId(R.mipmap.transaction_record);
        list.add(bean);
        return list;
    }

    /**
     * Second row of home tiles, in this order: QR code, risk orders, reports.
     */
    public static List<HomeFunctionBean> getHomeFunctionAllDataTwo(Context context) {
        List<HomeFunctionBean> list = new ArrayList<>();
        HomeFunctionBean bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.qrcode));
        bean.setResId(R.mipmap.qrcode);
        list.add(bean);
        bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.risk_order));
        bean.setResId(R.mipmap.dispute_order_icon);
        list.add(bean);
        bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.report_home));
        bean.setResId(R.mipmap.report_home);
        list.add(bean);
        return list;
    }

    /**
     * Clerk tiles in this order: pay, transaction record, QR code. getClerkAndAdminData builds on
     * this list and depends on it staying a mutable ArrayList.
     */
    public static List<HomeFunctionBean> getClerkData(Context context) {
        List<HomeFunctionBean> list = new ArrayList<>();
        HomeFunctionBean bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.pay));
        bean.setResId(R.mipmap.scann_home);
        list.add(bean);
        bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.tran_record));
        bean.setResId(R.mipmap.transaction_record);
        list.add(bean);
        bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.qrcode));
        bean.setResId(R.drawable.qrcode_home);
        list.add(bean);
        return list;
    }

    /**
     * Finance tiles in this order: reports, daily summary, transaction record.
     * getFinanceAndAdminData prepends to this list.
     */
    public static List<HomeFunctionBean> getFinanceData(Context context) {
        List<HomeFunctionBean> list = new ArrayList<>();
        HomeFunctionBean bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.report_home));
        bean.setResId(R.mipmap.reports_home);
        list.add(bean);
        bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.daily_summary));
        bean.setResId(R.mipmap.total_home);
        list.add(bean);
        bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.tran_record));
        bean.setResId(R.mipmap.transaction_record);
        list.add(bean);
        return list;
    }

    /**
     * Tiles of an administrator: the clerk's tiles plus the daily summary.
     */
    public static List<HomeFunctionBean> getClerkAndAdminData(Context context) {
        List<HomeFunctionBean> list = getClerkData(context);
        HomeFunctionBean bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.daily_summary));
        bean.setResId(R.mipmap.total_home);
        // Inserting at index 1 puts the summary right after pay, which gives pay, daily summary,
        // transaction record, QR code.
        list.add(1, bean);
        return list;
    }

    /**
     * Tiles of an administrator who is also in finance: the finance tiles plus receiving money.
     */
    public static List<HomeFunctionBean> getFinanceAndAdminData(Context context) {
        List<HomeFunctionBean> list = getFinanceData(context);
        HomeFunctionBean bean = new HomeFunctionBean();
        bean.setTitle(context.getString(R.string.pay));
        bean.setResId(R.mipmap.scann_home);
        // Inserting at index 0 puts pay first, which gives pay, reports, daily summary,
        // transaction record.
        list.add(0, bean);
        return list;
    }

    /**
     * Maps a low-level network exception message to a localized message. A null message maps to
     * the generic network error. The checks are not exclusive, so a later match overwrites an
     * earlier one. The last two compare the whole string exactly, while the others look for a
     * substring. A message that matches none of the checks returns null, so callers get null for
     * unknown failures.
     */
    public static String getInternetError(Context context, String appderror) {
        String response = null;
        if (appderror == null) {
            response = context.getString(R.string.network_error);
        } else {
            if (appderror.contains("No address associated with hostname")) {
                response = context.getString(R.string.internet_closed);
            }
            if (appderror.contains("network error")) {
                response = context.getString(R.string.network_error);
            }
            if (appderror.contains("Failed to connect to") || appderror.contains("failed to connect to")) {
                response = context.getString(R.string.network_error);
            }
            if (appderror.equals("SSL handshake timed out")) {
                response = context.getString(R.string.internet_timeout);
            }
            if (appderror.equals("timeout")) {
                response = context.getString(R.string.internet_timeout);
            }
        }
        return response;
    }

    /**
     * Only handles responses with no body, which are transport failures. In that case it shows an
     * error dialog with the mapped message. When a body exists the method does nothing and leaves
     * the response to the caller. The null-body branch calls getException() without checking it,
     * so it relies on the response carrying an exception whenever the body is null.
     */
    public static void handleError(Context context, Response<String> response, String title, SweetAlertDialog.OnSweetClickListener ConfirmClickListener, SweetAlertDialog.OnSweetClickListener CancelClickListener) {
        String body = response.body();
        if (body == null) {
            String appderror = response.getException().getMessage();
            OkLogger.e("====网络原因===" + appderror);
            OmipayUtils.showCustomDialog(context, SweetAlertDialog.ERROR_TYPE, title, OmipayUtils.getInternetError(context, appderror), ConfirmClickListener, CancelClickListener);
        }
    }

    /**
     * Lazily created by playSuccessVoice and kept in static fields for the life of the process, so
     * the success sample is decoded once. successSoundId is the id that load() returned for that
     * sample.
     */
    private static SoundPool successSoundPool;
    private static int successSoundId;

    public static void playSuccessVoice(Context context) {
        // The first call creates one shared SoundPool, and the sound plays from the load-complete
        // callback, because playing before loading finishes produces no sound. Later calls reuse it.
        if (successSoundPool != null) {
            // Arguments are left and right volume, priority 0, loop 0 (play once, no repeat) and
            // playback rate 1 (normal speed).
            successSoundPool.play(successSoundId, 10, 10, 0, 0, 1);
            return;
        }
        // At most 4 streams can play at once on the system audio stream. The last argument is the
        // sample-rate converter quality, which the platform documents as having no effect.
        SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_SYSTEM, 5);
        // The static field is set before the asynchronous load finishes, so any call that comes in
        // meanwhile takes the reuse branch above.
        successSoundPool = soundPool;
        successSoundId = soundPool.load(context, R.raw.successful, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPool.play(1, 10, 10, 0, 0, 1);
            }
        });
    }

    /**
     * Unlike the success sound, each call builds its own pool and loads the fail sample again.
     * Playback starts from the load-complete callback once decoding has finished.
     */
    public static void playFailedVoice(Context context) {
        SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(context, R.raw.fail, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPool.play(1, 10, 10, 0, 0, 1);
            }
        });
    }

    /**
     * Returns thirteen colours, in a fixed order, as packed ints. The one eight-digit entry is
     * parsed by Color.parseColor as an alpha byte followed by RGB, while the six-digit entries
     * come out fully opaque.
     */
    public static List<Integer> getAllColor() {
        List<Integer> list = new ArrayList<>();
        list.add(Color.parseColor("#f89671"));
        list.add(Color.parseColor("#525766"));//深灰色
        list.add(Color.parseColor("#696a66"));//浅灰色
        list.add(Color.parseColor("#e5d7c8"));//米色
        list.add(Color.parseColor("#432f48"));//紫色
        list.add(Color.parseColor("#8e75dc"));//浅紫色
        list.add(Color.parseColor("#56accc"));//浅蓝色
        list.add(Color.parseColor("#e55b84"));
        list.add(Color.parseColor("#8fd0b9"));//浅绿色
        list.add(Color.parseColor("#efece6"));
        list.add(Color.parseColor("#5894FF"));//蓝色
        list.add(Color.parseColor("#c099cc00"));
        list.add(Color.parseColor("#3F51B5"));//蓝色
        return list;
    }

    /**
     * Looks up this app's own package with the GET_CONFIGURATIONS flag. Any exception is printed
     * and the method returns null, so callers must handle a missing result.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * Shows a modal alert that the back key and outside taps cannot dismiss. A cancel button is
     * added only when a cancel listener is passed. With a null confirm listener the library's
     * default confirm behaviour applies. The buttons are styled after show(), once the dialog has
     * created its views.
     */
    public static void showCustomDialog(Context context, int type, String title, String contentText,
                                        SweetAlertDialog.OnSweetClickListener ConfirmClickListener,
                                        SweetAlertDialog.OnSweetClickListener CancelClickListener) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, type);
        sweetAlertDialog.setCancelable(false);
        if (CancelClickListener != null) {
            sweetAlertDialog.setCancelText(context.getString(R.string.prompt_cancel))
                    .showCancelButton(true);
        }
        sweetAlertDialog.setTitleText(title)
                .setContentText(contentText)
                .setConfirmClickListener(ConfirmClickListener)
                .setConfirmText(context.getString(R.string.add_refunds_confirm))
                .setCancelClickListener(CancelClickListener)
                .show();
        if (CancelClickListener != null) {
            Button cancelButton = sweetAlertDialog.getButton(SweetAlertDialog
                    .BUTTON_CANCEL);
            // Both buttons get a fixed 90×30 dp size, converted to pixels by DisplayUtils.
            // setTextSize(13) is read in sp.
            cancelButton.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dip2px(context,90),DisplayUtils.dip2px(context,30)));
            cancelButton.setTextColor(context.getColor(R.color.white));
            cancelButton.setTextSize(13);
            cancelButton.setBackgroundResource(R.drawable.shape_gray_three);
        }
        Button submitButton = sweetAlertDialog.getButton(SweetAlertDialog
                .BUTTON_CONFIRM);
        submitButton.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dip2px(context,90),DisplayUtils.dip2px(context,30)));
        submitButton.setTextColor(context.getColor(R.color.white));
        submitButton.setTextSize(13);
        submitButton.setBackgroundResource(R.drawable.shape_kyc_blue_three);
    }

    /***
     * 金额千分位
     */
    public static String getFormatMoney(Object obj) {
        // The pattern groups digits in threes and always shows two decimals, with at least one
        // integer digit. For example, 1234567.891 becomes "1,234,567.89", with DecimalFormat's
        // default half-even rounding. The separators follow the default locale, so a German locale
        // would give "1.234.567,89". obj must be a Number, or format throws
        // IllegalArgumentException. null gives "0.00".
        if (obj != null) {
            DecimalFormat df = new DecimalFormat(",###,##0.00");
            return df.format(obj);
        } else {
            return "0.00";
        }
    }

    /**
     * Joins the dial code and the local number. For +61 it restores the leading 0 that users leave
     * off numbers starting with 4. For example, "+61" with "412345678" gives "+610412345678",
     * while any other code is simply concatenated. A null areaCode throws a NullPointerException.
     */
    public static String getMobile(String areaCode, String mobile) {
        String mobileTwo;
        if (areaCode.equals("+61")) {//澳洲地区（前面的 0 省略，自己加上）
            if (mobile.startsWith("4")) {
                mobileTwo = areaCode + "0" + mobile;
            } else {
                mobileTwo = areaCode + mobile;
            }
        } else {
            mobileTwo = areaCode + mobile;
        }
        return mobileTwo;
    }

    /**
     * Builds a signature string. The plaintext is "a=secretId&b=expiry&c=now&d=random", with times
     * in epoch seconds and expiry = now + expired. For example, expired=3600 makes b one hour
     * after c. The 20-byte HMAC-SHA1 of that plaintext is followed by the plaintext bytes
     * themselves, and the whole is Base64-encoded. getBytes() uses the platform default charset.
     */
    public static String genSign(String secretId, String secretKey, long expired) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        int rand = Math.abs(new SecureRandom().nextInt());
        String original = String.format("a=%s&b=%d&c=%d&d=%d", secretId, now + expired, now, rand);
        byte[] signature = HmacSha1(original, secretKey);
        // The layout is the digest first and then the plaintext, so a receiver can split at byte
        // 20 and recompute the HMAC over the remainder.
        byte[] sign = new byte[signature.length + original.getBytes().length];
        System.arraycopy(signature, 0, sign, 0, signature.length);
        System.arraycopy(original.getBytes(), 0, sign, signature.length, original.getBytes().length);
        String result = encodeToBase64(sign);
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline. This regex
        // removes that whitespace. The character class also matches '*', which Base64 never emits.
        result = result.replaceAll("[\\s*\t\n\r]", "");
        return result;
    }

    private static byte[] HmacSha1(String original, String secretKey) throws Exception {
        return HmacSha1(original.getBytes(), secretKey);
    }

    /**
     * A new Mac is created and initialised on every call, so the method shares no state between
     * threads. The key's bytes use the default charset.
     */
    private static byte[] HmacSha1(byte[] source, String secretKey) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), "HmacSHA1");
        mac.init(secretKeySpec);
        return mac.doFinal(source);
    }

    /**
     * DEFAULT mode inserts line breaks. genSign strips them, and other callers get the text with
     * line breaks.
     */
    public static String encodeToBase64(byte[] buffer) {
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    //----------------------------------------此处：身份证-----------------------------------
    public static byte[] readModel(Context context) {
        // Copies the raw ID-card model resource into memory in 1 KB chunks. If an IOException
        // occurs, the bytes read so far are still returned, which may be none. Closing a
        // ByteArrayOutputStream has no effect, so toByteArray() still works afterwards.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream is = null;
        byte[] buf = new byte[1024];
        int read = -1;
        try {
            is = context.getResources().openRawResource(R.raw.idcardmodel);
            while ((read = is.read(buf)) != -1) {
                baos.write(buf, 0, read);
            }
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return baos.toByteArray();
    }

    /**
     * Maps a card-quality failure to an on-screen hint for the user. Out-of-frame and size
     * failures keep the default alignment hint. A wrong-side failure asks for the back or the
     * front depending on the side being captured. Any failure type not listed here returns null,
     * so callers should expect no hint.
     */
    public static String errorType2HumanStr(IDCardQualityResult.IDCardFailedType errorType, IDCardAttr.IDCardSide side) {
        String hintMessage = "请将身份证与提示框对齐";
        switch (errorType) {
            case QUALITY_FAILED_TYPE_NOIDCARD: {
                hintMessage = "请将身份证置于提示框内";
                break;
            }
            case QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH: {
                hintMessage = "太亮";
                break;
            }
            case QUALITY_FAILED_TYPE_BLUR: {
                hintMessage = "请点击屏幕对焦";
                break;
            }
            case QUALITY_FAILED_TYPE_SPECULARHIGHLIGHT: {
                hintMessage = "请调整拍摄位置，以去除光斑";
                break;
            }
            case QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW: {
                hintMessage = "太暗";
                break;
            }

            case QUALITY_FAILED_TYPE_TILT: {
                hintMessage = "请将身份证摆正";
                break;
            }
            case QUALITY_FAILED_TYPE_SHADOW: {
                hintMessage = "请调整拍摄位置，以去除阴影";
                break;
            }
            case QUALITY_FAILED_TYPE_OUTSIDETHEROI:
            case QUALITY_FAILED_TYPE_SIZETOOLARGE:
            case QUALITY_FAILED_TYPE_SIZETOOSMALL: {
                break;
            }
            case QUALITY_FAILED_TYPE_WRONGSIDE: {
                hintMessage = side == IDCardAttr.IDCardSide.IDCARD_SIDE_BACK ? "请翻到国徽面" : "请翻到人像面";
                break;
            }
            default: {
                hintMessage = null;
                break;
            }
        }
        return hintMessage;
    }

    /**
     * 将bitmap转换成byte
     */
    public static byte[] bmp2byteArr(Bitmap bm) {
        // Null or recycled bitmaps give null. Otherwise the bitmap is encoded as JPEG at quality
        // 90 in memory. Closing the byte stream first is harmless, because its buffer stays
        // readable.
        if (bm == null || bm.isRecycled())
            return null;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        closeStreamSilently(stream);
        return stream.toByteArray();
    }

    /**
     * 关闭流，忽略异常
     */
    private static void closeStreamSilently(OutputStream stream) {
        // Used for streams whose close failure would not change the result. Null is accepted.
        if (stream == null)
            return;
        try {
            stream.close();
        } catch (IOException e) {}
    }

    /**
     * Returns a stable per-install id kept under "key_uuid". The first call stores the Base64 of a
     * random UUID's 36-character text, which is 48 Base64 characters plus the trailing newline
     * that DEFAULT mode adds. Every later call returns that stored value unchanged. trim() is used
     * only for the emptiness test, so the newline stays in the value.
     */
    public static String getUUIDString(Context context) {
        SharedUtil sharedUtil = new SharedUtil(context);
        // 先从SharedPreferences中查找保存的UUID
        String uuid_key = "key_uuid";
        String uuidString = sharedUtil.getStringValueByKey(uuid_key);
        // 如果能取到值,则不再随机创建
        if (uuidString != null && uuidString.trim().length() != 0) {
            return uuidString;
        } else {
            // 没有取到值, 随机创建
            String encode = Base64.encodeToString(UUID.randomUUID().toString().getBytes(), Base64.DEFAULT);
            // 在SharedPreferences中保存
            sharedUtil.saveStringValue("key_uuid", encode);
            return encode;
        }
    }

    /**
     * bitmap转file
     */
    public static File getFile(Bitmap bm) {
        //创建法将bitmap保存为file，并返回该文件
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //50为压缩比例，0~100(低~高)
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        // Always writes to the same temp.jpg at the root of external storage, so each call
        // overwrites the previous file. The bitmap is first compressed into memory and then copied
        // to disk in 100 KB chunks. On any failure the file is deleted, but the File object is
        // still returned, so callers should check exists().
        File file = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            int x = 0;
            byte[] b = new byte[1024 * 100];
            while ((x = is.read(b)) != -1) {
                fos.write(b, 0, x);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            closeStreamSilently(fos);
        }
        return file;
    }

    /**
     * Chooses the shared-storage folder when media is mounted and the app's private files folder
     * otherwise. Each save uses a random UUID file name, so saves never overwrite each other. The
     * bitmap is written as JPEG at quality 100. Returns the absolute path, or null on an
     * IOException.
     */
    public static String saveBitmap(Context context, Bitmap bm) {
        String path = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            path = "/sdcard/omipay/pic/";
        } else {
            path = context.getApplicationContext().getFilesDir()
                    .getAbsolutePath()
                    + "/omipay/pic/";
        }
        try {
            File file = new File(path + UUID.randomUUID().toString() + ".jpg");
            if (!file.exists()) {
                File dir = file.getParentFile();
                dir.mkdirs();
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows a modal image dialog whose single confirm button only dismisses it. The button gets
     * the same styling as showCustomDialog's confirm button.
     */
    public static void showVerifyIng(Context context, String contentText, int iconRes) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        pDialog.setCancelable(false);
        pDialog.setContentText(contentText).setCustomImage(iconRes)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                }).setConfirmText(context.getString(R.string.confirm))
                .show();

        Button submitButton = pDialog.getButton(SweetAlertDialog
                .BUTTON_CONFIRM);
        submitButton.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dip2px(context,90),DisplayUtils.dip2px(context,30)));
        submitButton.setTextColor(context.getColor(R.color.white));
        submitButton.setTextSize(13);
        submitButton.setBackgroundResource(R.drawable.shape_kyc_blue_three);
    }

    /**
     * Shows a modal dialog offering to verify again. On confirm it dismisses the dialog, stores
     * isReverify under "KYC_Re_Verify", then starts PersonalInfoActivity. The flag is saved before
     * the activity starts so that the activity can read it. No new-task flag is added, so context
     * should be an Activity. Cancel only dismisses.
     */
    public static void showDenied(Context context, String title, String contentText, Boolean isReverify, int iconRes) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        pDialog.setCancelable(false);
        pDialog.setTitleText(title).setContentText(contentText).setCustomImage(iconRes)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        SPUtils.put(context, "KYC_Re_Verify", isReverify);
                        context.startActivity(new Intent(context, PersonalInfoActivity.class));
                    }
                }).setConfirmText(context.getString(R.string.re_verification))
                .setCancelText(context.getString(R.string.prompt_cancel))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                }).show();


        Button submitButton = pDialog.getButton(SweetAlertDialog
                .BUTTON_CONFIRM);
        submitButton.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dip2px(context,90),DisplayUtils.dip2px(context,30)));
        submitButton.setTextColor(context.getColor(R.color.white));
        submitButton.setTextSize(13);
        submitButton.setBackgroundResource(R.drawable.shape_kyc_blue_three);

        Button cancelButton = pDialog.getButton(SweetAlertDialog
                .BUTTON_CANCEL);
        cancelButton.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dip2px(context,90),DisplayUtils.dip2px(context,30)));
        cancelButton.setTextColor(context.getColor(R.color.white));
        cancelButton.setTextSize(13);
        cancelButton.setBackgroundResource(R.drawable.shape_gray_three);
    }

    /**
     * Shows a centred custom toast with an icon. Code 1 shows the finish icon, 2 the error icon
     * and 3 the warning icon. Any other code passes -1 to setImageResource.
     */
    public static void showToast(Context context, String message, int code) {
        int id = -1;
        if (code == 1) {
            id = R.mipmap.ic_dialog_tip_finish;
        } else if (code == 2) {
            id = R.mipmap.ic_dialog_tip_error;
        } else if (code == 3) {
            id = R.mipmap.ic_dialog_tip_warning;
        }
        Toast toast = new Toast(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null);
        ImageView iv_custom_toast = customView.findViewById(R.id.iv_custom_toast);
        TextView tv_custom_toast = customView.findViewById(R.id.tv_custom_toast);
        iv_custom_toast.setImageResource(id);
        tv_custom_toast.setText(message);

        toast.setView(customView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shows a cancelable dialog. The message is set only when content is non-empty and the title
     * only when it is non-null. Both button colours are set after show(), because
     * AlertDialog.getButton returns null until the dialog has been shown.
     */
    public static void showDialog(Context context, String title, String content, String positiveButton, String negativeButton, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeButtonClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog alertDialog = builder.setCancelable(true)
                .setPositiveButton(positiveButton, positiveClickListener)
                .setNegativeButton(negativeButton, negativeButtonClickListener)
                .create();

        if (content != null && !TextUtils.isEmpty(content)) {
            alertDialog.setMessage(content);
        }
        if (title != null) {
            alertDialog.setTitle(title);
        }
        alertDialog.show();

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.color_button_blue));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.color_button_blue));
    }

    public static boolean isEmail(String s) {
        String regex = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(regex)) {
            return false;
        } else {
            return s.matches(regex);
        }
    }

    /**
     * Receives the dial-code entry picked in showAreaDialog.
     */
    public interface GetLoginAreaBeanListener {
        void getLoginAreaBean(LoginAreaBean loginAreaBean);
    }

    /**
     * Opens a single-column picker with the same 16 dial-code entries, in the same order, as
     * getAreaList. The United States and Canada both use +1, so the number alone does not tell
     * which one was picked; countryShortname does. Australia is preselected, and tapping outside
     * does not close the picker.
     */
    public static void showAreaDialog(Context context, final GetLoginAreaBeanListener listener) {
        List<LoginAreaBean> mList = new ArrayList<>();
        LoginAreaBean loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+61");
        loginAreaBean.setCountry("Australia");
        loginAreaBean.setCountryShortname("AU");
        mList.add(loginAreaBean);
        //2
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+886");
        loginAreaBean.setCountry("China Taiwan");
        loginAreaBean.setCountryShortname("TW");
        mList.add(loginAreaBean);
        loginAreaBean = new LoginAreaBean();
        //3
        loginAreaBean.setNumber("+86");
        loginAreaBean.setCountry("China");
        loginAreaBean.setCountryShortname("CN");
        mList.add(loginAreaBean);
        //4
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+852");
        loginAreaBean.setCountry("China Hong Kong");
        loginAreaBean.setCountryShortname("HK");
        mList.add(loginAreaBean);
        //5
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+853");
        loginAreaBean.setCountry("China Macao");
        loginAreaBean.setCountryShortname("MO");
        mList.add(loginAreaBean);
        //6
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+64");
        loginAreaBean.setCountry("New Zealand");
        loginAreaBean.setCountryShortname("NZ");
        mList.add(loginAreaBean);
        loginAreaBean = new LoginAreaBean();
        //7
        loginAreaBean.setNumber("+82");
        loginAreaBean.setCountry("Korea");
        loginAreaBean.setCountryShortname("KR");
        mList.add(loginAreaBean);
        //8
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+81");
        loginAreaBean.setCountry("Japan");
        loginAreaBean.setCountryShortname("JP");
        mList.add(loginAreaBean);
        //9
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+66");
        loginAreaBean.setCountry("Thailand");
        loginAreaBean.setCountryShortname("TH");
        mList.add(loginAreaBean);
        //10
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+60");
        loginAreaBean.setCountry("Malaysia");
        loginAreaBean.setCountryShortname("MY");
        mList.add(loginAreaBean);
        loginAreaBean = new LoginAreaBean();
        //11
        loginAreaBean.setNumber("+62");
        loginAreaBean.setCountry("Indonesia");
        loginAreaBean.setCountryShortname("ID");
        mList.add(loginAreaBean);
        //12
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+1");
        loginAreaBean.setCountry("United States");
        loginAreaBean.setCountryShortname("US");
        mList.add(loginAreaBean);
        //13
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+1");
        loginAreaBean.setCountry("Canada");
        loginAreaBean.setCountryShortname("CA");
        mList.add(loginAreaBean);
        //14
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+44");
        loginAreaBean.setCountry("United Kingdom");
        loginAreaBean.setCountryShortname("UK");
        mList.add(loginAreaBean);
        loginAreaBean = new LoginAreaBean();
        //15
        loginAreaBean.setNumber("+33");
        loginAreaBean.setCountry("France");
        loginAreaBean.setCountryShortname("FR");
        mList.add(loginAreaBean);
        //16
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+49");
        loginAreaBean.setCountry("Germany");
        loginAreaBean.setCountryShortname("DE");
        mList.add(loginAreaBean);


        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                OkLogger.e("ContentValues", "==options1==" + options1 +
                        "==option2==" + option2 + "==options3==" + options3);
                // options1 is the row index, which points into mList in build order. The second
                // and third columns are unused and are only logged.
                LoginAreaBean loginAreaBean = mList.get(options1);
                if (listener != null)
                    listener.getLoginAreaBean(loginAreaBean);
            }
        }).setTextColorCenter(context.getResources().getColor(R.color.color_333333))
                .setLineSpacingMultiplier(2.0f)
                .setTitleText(context.getString(R.string.international_code))
                .setCancelColor(context.getResources().getColor(R.color.color_button_blue))
                .setSubmitColor(context.getResources().getColor(R.color.color_button_blue))
                .setSubCalSize(16)
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .setSelectOptions(0)
                .build();
        pickerView.setPicker(mList);
        pickerView.show();
    }

    /**
     * Luhn check for card numbers of 16 to 19 digits. Reading from the rightmost digit, digits at
     * even positions are added as they are. Digits at odd positions are doubled, with 9 taken off
     * any result above 9. For example, "4111111111111111" gives 8 + 22 = 30, so it passes. A null
     * cardNo throws a NullPointerException.
     */
    public static boolean validateBankCard(String cardNo) {
        // 判断格式
        if (!cardNo.matches("^\\d{16,19}$")) {// 字符串全都是由数字组成
            return false;
        }
        // 将字符串逆序排列
        String sourceStr = new StringBuffer(cardNo).reverse().toString();
        char[] array = sourceStr.toCharArray();
        int big = 0, small = 0;
        for (int i = 0; i < sourceStr.length(); i++) {
            int number = Integer.parseInt(String.valueOf(array[i]));
            if (i % 2 == 0) {
                small += number;
            } else {
                number = number * 2;
                if (number > 9) {
                    number = number - 9;
                }
                big += number;
            }
        }
        return (small + big) % 10 == 0;
    }

    public static int[] calculatePopWindowPos(final View anchorView,
                                              final View contentView) {
        // Returns screen coordinates [x, y] for a popup anchored to anchorView, with its right
        // edge against the screen edge at App.W. The popup opens below the anchor unless the space
        // left below is smaller than its measured height. For example, with a 1920 px screen, an
        // anchor top of 1700, an anchor height of 100 and a popup height of 300, only 120 px
        // remain below, so y = 1700 - 300 = 1400.
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = App.H;
        final int screenWidth = App.W;
        // Measuring with UNSPECIFIED gives the content's natural size, because the popup is not
        // yet attached and has no size of its own.
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        boolean isNeedShowUp = screenHeight - anchorLoc[1] - anchorHeight < windowHeight;
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;// 不设置默认是0,0坐标
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * Hides the soft keyboard using view's window token, so view must be attached to a window.
     * Nothing happens when no input method is active.
     */
    public static void hideKeyBoard(Context context, View view){
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setEditTextInhibitInputChat(EditText mEditText) {
        // Drops any inserted chunk that contains a listed ASCII or full-width punctuation
        // character. The whole chunk is dropped, so pasting text with one such character inserts
        // nothing. The class also contains a space, so spaces are blocked too. Returning null
        // accepts the input unchanged.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                String speChat = "[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find())
                    return "";
                return null;
            }
        };
        // setFilters replaces the whole filter array, so any earlier filter on this field,
        // including one set through maxLength, is removed.
        mEditText.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * 判断虚拟导航栏是否显示
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
        boolean haveNav = false;
        // Starts from the framework's config_showNavigationBar value. The qemu.hw.mainkeys system
        // property, read through reflection, then overrides it: "1" means no bar and "0" means a
        // bar. If reflection fails, the resource value stands.
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            haveNav = resources.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                haveNav = false;
            } else if ("0".equals(navBarOverride)) {
                haveNav = true;
            }
        } catch (Exception e) {
        }
        return haveNav;
    }

    /**
     * 获取虚拟导航栏高度
     */
    public static int getVirtualBarHeigh(Context context){
        // The bar height is the real display height from getRealMetrics, called via reflection,
        // minus the height that apps can use, in pixels. For example, 2340 minus 2214 gives 126.
        // If reflection fails, the method returns 0.
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    public static String imageToBase64(String path) {
        // An empty path returns null, and so does any failure to read the file. The file size
        // comes from available(), which for a local file is its remaining length, and the file is
        // read in a single call. The Base64 output contains line breaks (DEFAULT mode).
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 是否处于debug模式
     */
    public static boolean isApkInDebug(Context context){
        // Reads FLAG_DEBUGGABLE from the installed application info, which is set for debuggable
        // builds. If the lookup throws, the method returns false.
        boolean bln = false;
        try{
            ApplicationInfo info=context.getApplicationInfo();
            bln= (info.flags&ApplicationInfo.FLAG_DEBUGGABLE)!=0;
        }catch (Exception e){
        }
        return bln;
    }

    public static String getTimeZone(){
        Calendar c = Calendar.getInstance();//获取当前时区
        // Moving the calendar back by the raw zone offset and then subtracting it from the current
        // time leaves the offset itself in milliseconds. The few milliseconds between the two
        // clock reads are truncated away.
        c.add(Calendar.MILLISECOND, - c.get(Calendar.ZONE_OFFSET));
        Long zoneTime = c.getTimeInMillis();
        // Dividing by 3,600,000 gives whole hours, truncated. For example, UTC+8 gives "8", and
        // UTC+5:30 gives "5" because the half hour is dropped. ZONE_OFFSET excludes daylight
        // saving, so summer time is not counted.
        return String.valueOf((System.currentTimeMillis() - zoneTime) / (1000*60*60));
    }

    @SuppressWarnings("deprecation")
    /**
     * 实现文本复制功能
     */
    public static void copyStr(Context context, String content) {
        // 得到剪贴板管理器
        int sdk = 0;
        // Build.VERSION.SDK is a string. If it cannot be parsed, sdk stays 0, which sends the call
        // down the ClipData branch. On newer systems the clipboard service is an
        // android.content.ClipboardManager, which extends the text-package class, so the first
        // cast holds there.
        try {
            sdk = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        if(sdk >= 11){
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
        } else {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, content);
            cmb.setPrimaryClip(clipData);
        }
        Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show();
    }

    public static void slideToUp(View view){
        // Starts the view one full view-height below its place and slides it up to its normal
        // position over 400 ms. fillAfter keeps the final frame once the animation ends.
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);
    }

    public static Boolean isBelongEurope(String countryShortName) {
        // Exact, case-sensitive match against a fixed list of two-letter codes. A null or unknown
        // code returns false, and the result is never null.
        Boolean isBelong = false;
        List<String> europeList = new ArrayList<String>();
        europeList.add("IE");
        europeList.add("EE");
        europeList.add("AT");
        europeList.add("BY");
        europeList.add("BG");
        europeList.add("BE");
        europeList.add("IS");
        europeList.add("PL");
        europeList.add("DK");
        europeList.add("DE");
        europeList.add("RU");
        europeList.add("FR");
        europeList.add("FI");
        europeList.add("NL");
        europeList.add("HR");
        europeList.add("LV");
        europeList.add("LT");
        europeList.add("LI");
        europeList.add("LU");
        europeList.add("RO");
        europeList.add("MT");
        europeList.add("MC");
        europeList.add("NO");
        europeList.add("PT");
        europeList.add("SE");
        europeList.add("CH");
        europeList.add("CY");
        europeList.add("SM");
        europeList.add("SI");
        europeList.add("ES");
        europeList.add("GR");
        europeList.add("HU");
        europeList.add("IT");
        europeList.add("GB");
        europeList.add("CZ");
        europeList.add("SK");
        if (europeList.contains(countryShortName)) {
            isBelong = true;
        }
        return isBelong;
    }

    public static void setEditTextNoFocusInputFilter(TextInputLayout til, final TextInputEditText editText, final String regular, final String msg) {
        //设置失去焦点时监听
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String text = editText.getText().toString();
                if (!hasFocus && !text.matches(regular)
                        && !TextUtils.isEmpty(text)) {
                    if (msg != null) {
                        editText.setError(msg);
                    }
                }
            }
        });
        // Clears the error as soon as the text fully matches or becomes empty. It does not show
        // the error again while the user types, so the error only reappears on the next focus
        // loss.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.toString().matches(regular)) {
                        editText.setError(null);
                    }
                } else {
                    editText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static boolean isMobileNO(String mobiles) {
        // Matches 11-digit mobile numbers by prefix. For example, "13812345678" passes, and
        // "15412345678" fails because the 15x branch excludes 4. Numbers starting with 170 go
        // through the second branch, whose fourth digit cannot be 3, 4 or 6. A null input throws.
        Pattern p = Pattern.compile("(^(13\\d|14[57]|15[^4,\\D]|17[13678]|18\\d)\\d{8}|170[^346,\\D]\\d{7})$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean isNumber(String str) {
        // Only ASCII digits, with no sign or decimal point. Because of '*', an empty string also
        // returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static String getFormatDate(Context context, String dateTime) {
        // Parses "yyyy-MM-dd HH:mm:ss" in the default locale. Today's and yesterday's times render
        // as the localized word plus a 12-hour time such as "03:05 pm", and other days get the
        // full date in front. The AM/PM marker is lowercased afterwards. A string that fails to
        // parse leaves curDate null, which is then passed to the DateUtils checks.
        DateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = null;
        try {
            curDate = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dataStr = null;
        if (DateUtils.isCurrentyDate(curDate)) {
            dataStr = format.format(curDate);
            dataStr = dataStr.replace("AM", "am").replace("PM", "pm");
            dataStr = context.getString(R.string.today) + " " + dataStr;
        } else if (DateUtils.isYesterday(curDate)) {
            dataStr = format.format(curDate);
            dataStr = dataStr.replace("AM", "am").replace("PM", "pm");
            dataStr = context.getString(R.string.yesterday) + " " + dataStr;
        } else {
            dataStr = format1.format(curDate).replace("AM", "am").replace("PM", "pm");
        }
        return dataStr;
    }

    public static List<LoginAreaBean> getAreaList(){
        // The same 16 entries, in the same order, as showAreaDialog, so a row index from that
        // picker points at the same entry here. A new list is built on each call.
        List<LoginAreaBean> mList = new ArrayList<>();
        LoginAreaBean loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+61");
        loginAreaBean.setCountry("Australia");
        loginAreaBean.setCountryShortname("AU");
        mList.add(loginAreaBean);
        //2
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+886");
        loginAreaBean.setCountry("China Taiwan");
        loginAreaBean.setCountryShortname("TW");
        mList.add(loginAreaBean);
        loginAreaBean = new LoginAreaBean();
        //3
        loginAreaBean.setNumber("+86");
        loginAreaBean.setCountry("China");
        loginAreaBean.setCountryShortname("CN");
        mList.add(loginAreaBean);
        //4
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+852");
        loginAreaBean.setCountry("China Hong Kong");
        loginAreaBean.setCountryShortname("HK");
        mList.add(loginAreaBean);
        //5
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+853");
        loginAreaBean.setCountry("China Macao");
        loginAreaBean.setCountryShortname("MO");
        mList.add(loginAreaBean);
        //6
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+64");
        loginAreaBean.setCountry("New Zealand");
        loginAreaBean.setCountryShortname("NZ");
        mList.add(loginAreaBean);
        loginAreaBean = new LoginAreaBean();
        //7
        loginAreaBean.setNumber("+82");
        loginAreaBean.setCountry("Korea");
        loginAreaBean.setCountryShortname("KR");
        mList.add(loginAreaBean);
        //8
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+81");
        loginAreaBean.setCountry("Japan");
        loginAreaBean.setCountryShortname("JP");
        mList.add(loginAreaBean);
        //9
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+66");
        loginAreaBean.setCountry("Thailand");
        loginAreaBean.setCountryShortname("TH");
        mList.add(loginAreaBean);
        //10
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+60");
        loginAreaBean.setCountry("Malaysia");
        loginAreaBean.setCountryShortname("MY");
        mList.add(loginAreaBean);
        loginAreaBean = new LoginAreaBean();
        //11
        loginAreaBean.setNumber("+62");
        loginAreaBean.setCountry("Indonesia");
        loginAreaBean.setCountryShortname("ID");
        mList.add(loginAreaBean);
        //12
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+1");
        loginAreaBean.setCountry("United States");
        loginAreaBean.setCountryShortname("US");
        mList.add(loginAreaBean);
        //13
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+1");
        loginAreaBean.setCountry("Canada");
        loginAreaBean.setCountryShortname("CA");
        mList.add(loginAreaBean);
        //14
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+44");
        loginAreaBean.setCountry("United Kingdom");
        loginAreaBean.setCountryShortname("UK");
        mList.add(loginAreaBean);
        loginAreaBean = new LoginAreaBean();
        //15
        loginAreaBean.setNumber("+33");
        loginAreaBean.setCountry("France");
        loginAreaBean.setCountryShortname("FR");
        mList.add(loginAreaBean);
        //16
        loginAreaBean = new LoginAreaBean();
        loginAreaBean.setNumber("+49");
        loginAreaBean.setCountry("Germany");
        loginAreaBean.setCountryShortname("DE");
        mList.add(loginAreaBean);

        return mList;
    }

    public static boolean judgeIsSuperAdmin(Context context){
        // True when the stored employee has any role of type 1. A missing employee bean gives
        // false. getRoleList() must not return null when the bean exists.
        Boolean isSuperAdmin = false;

        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(context, "EmployeeBean");
        if(employeeBean!=null){
            List<RoleBean> roleList = employeeBean.getRoleList();
            List<Integer> types=new ArrayList<>();
            for (int i=0;i<roleList.size();i++){
                types.add(roleList.get(i).getType());
            }
            if(types.contains(1)){
                isSuperAdmin = true;
            }
        }

        return isSuperAdmin;
    }

    public static int getCountryImgId(String currency) {
        // Maps a currency code to a flag image, with CNY and CNH sharing one image. Any other
        // code, including AUD, falls through to the default image, which is never -1. A null
        // currency throws a NullPointerException from the string switch.
        int mResource = -1;
        switch (currency) {
            case "CNY":
            case "CNH":
                mResource = R.mipmap.cn;
                break;
            case "HKD":
                mResource = R.mipmap.hong_kong;
                break;
            case "EUR":
                mResource = R.mipmap.eur;
                break;
            case "TWD":
                mResource = R.drawable.taiwan;
                break;
            case "NZD":
                mResource = R.mipmap.newzealand;
                break;
            case "KRW":
                mResource = R.drawable.krw;
                break;
            case "JPY":
                mResource = R.mipmap.japan;
                break;
            case "USD":
                mResource = R.mipmap.us;
                break;
            case "CAD":
                mResource = R.drawable.canadian;
                break;
            case "INR":
                mResource = R.drawable.inr;
                break;
            case "GBP":
                mResource = R.drawable.gbp;
                break;
            case "IDR":
                mResource = R.drawable.idr;
                break;
            case "MYR":
                mResource = R.drawable.myr;
                break;
            case "SGD":
                mResource = R.drawable.singapore;
                break;
            case "CHF":
                mResource = R.drawable.chf;
                break;
            case "THB":
                mResource = R.drawable.thb;
                break;
            case "PHP":
                mResource = R.drawable.php;
                break;
            case "MXN":
                mResource = R.drawable.mxn;
                break;
            case "ZAR":
                mResource = R.drawable.zar;
                break;
            case "BRL":
                mResource = R.drawable.brl;
                break;
            case "VND":
                mResource = R.drawable.vnd;
                break;
            case "BDT":
                mResource = R.drawable.bdt;
                break;
            case "LKR":
                mResource = R.drawable.lkr;
                break;
            case "NPR":
                mResource = R.drawable.npr;
                break;
            case "ARS":
                mResource = R.drawable.ars;
                break;
            case "COP":
                mResource = R.drawable.cop;
                break;
            case "PEN":
                mResource = R.drawable.pen;
                break;
            case "UYU":
                mResource = R.drawable.uyu;
                break;
            case "CLP":
                mResource = R.drawable.clp;
                break;
            default:
                mResource = R.mipmap.au;
                break;
        }
        return mResource;
    }

    public static String formatCurrentNum(String s) {
        // Formats typed amount text with thousands separators and at most two decimals, truncating
        // rather than rounding. For example, "-1234567.891" becomes "-1,234,567.89". An empty
        // string returns "" and a lone "-" returns "-".
        boolean negative = false;
        if (s.startsWith("-")) {
            negative = true;
            s = s.substring(1);
        }
        // A leading zero that is not followed by '.' collapses the whole input to "0", decimals
        // included. For example, "0123" and "05.5" both become "0", while "0.5" is kept.
        if (s.indexOf('0') == 0 && s.indexOf('.') != 1) {
            s = "0";
        }
        String decStr = "";
        if (s.indexOf('.') != -1) {
            decStr = s.substring(s.indexOf('.'));
            s = s.substring(0, s.indexOf('.'));
        }
        // The integer part is cut to its first 12 digits, so longer input loses its low-order
        // digits.
        if (s.length() > 12) {
            s = s.substring(0, 12);
        }


        s = s + decStr;
        if (s.indexOf('.') == 0) {
            s = "0" + s;
        }
        decStr = null;
        if (s.indexOf('.') != -1) {
            decStr = s.substring(s.indexOf('.'));
            s = s.substring(0, s.indexOf('.'));
        }
        StringBuilder sb = new StringBuilder(s);
        sb = sb.reverse();
        // In the reversed string, each comma inserted shifts the later positions, so commas go in
        // at 3, 7, 11 and so on. For example, "7654321" becomes "765,432,1", which reverses to
        // "1,234,567".
        for (int i = 3; i < sb.length(); i += 4) {
            sb.insert(i, ',');
        }
        sb = sb.reverse();
        if (negative) {
            sb.insert(0, '-');
        }
        if (decStr != null) {
            // decStr keeps its dot, so three characters means the dot and two decimals. ".891" is
            // cut to ".89".
            sb.append(decStr.length() > 3 ? decStr.substring(0, 3) : decStr);
        }
        return sb.toString();
    }

    /**
     * Removes spaces, then adds a space after every fourth character except the last. For example,
     * "1234567890123" becomes "1234 5678 9012 3", and "12345678" becomes "1234 5678" with no
     * trailing space. Null, empty or all-space input gives "".
     */
    public static String addSpaceByCredit(String sUse) {
        if (TextUtils.isEmpty(sUse)) {
            return "";
        }
        sUse = sUse.replaceAll(" ", "");
        if (TextUtils.isEmpty(sUse)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i <= sUse.length(); i++) {
                if (i % 4 == 0 && i != sUse.length()) {
                    builder.append(sUse.charAt(i - 1) + " ");
                } else {
                    builder.append(sUse.charAt(i - 1));
                }
            }
            return builder.toString();
        }
    }
}

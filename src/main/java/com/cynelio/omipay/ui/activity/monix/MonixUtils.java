package com.cynelio.omipay.ui.activity.monix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.LoginAreaBean;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.kyc.KYCWebActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Helpers of the Monix screens (toasts, dialogs, money format, text styles, KYC and help pages);
 * the twin of utils/OmipayUtils for this module.
 */
public class MonixUtils {

    private static final String KYC_H5 = "https://dashboard.payapp.example/onestepsignup/#/";

    /** Toast with an icon: code 1 finished, 2 error, 3 warning. */
    public static void showToast(Context context, String message, int code) {
        int id = 0;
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

    /** Amount with thousands separators and two decimals ("1,234.50"); null gives "0.00". */
    public static String getFormatMoney(Object obj) {
        if (obj == null) {
            return "0.00";
        }
        return new DecimalFormat(",###,##0.00").format(obj);
    }

    /**
     * The user's text for an OkHttp failure message: no network, connection failure or timeout;
     * another message is shown as it is.
     */
    public static String getInternetError(Context context, String error) {
        if (error == null) {
            return context.getString(R.string.network_error);
        }
        if (error.contains("No address associated with hostname")) {
            return context.getString(R.string.internet_closed);
        }
        if (error.equals("timeout") || error.equals("SSL handshake timed out")) {
            return context.getString(R.string.internet_timeout);
        }
        if (error.contains("network error") || error.contains("Failed to connect to")
                || error.contains("failed to connect to")) {
            return context.getString(R.string.network_error);
        }
        return error;
    }

    /**
     * Shows msg as the field's error when it loses focus holding text that does not match
     * regular (the whole text); typing a match or clearing the text removes the error.
     */
    public static void setEditTextNoFocusInputFilter(TextInputLayout til, final TextInputEditText editText, final String regular, final String msg) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String text = editText.getText().toString();
                if (!hasFocus && !TextUtils.isEmpty(text) && !text.matches(regular) && msg != null) {
                    editText.setError(msg);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s) || s.toString().matches(regular)) {
                    editText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sets text with [colorStart, colorEnd) in color (only when isChangeColor) and
     * [boldStart, boldEnd) in bold.
     */
    public static void setDifferentStyleText(TextView textView, String text, boolean isChangeColor, int colorStart, int colorEnd, int color, int boldStart, int boldEnd) {
        SpannableString span = new SpannableString(text);
        if (isChangeColor && colorStart < colorEnd) {
            span.setSpan(new ForegroundColorSpan(color), clamp(colorStart, text), clamp(colorEnd, text), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (boldStart < boldEnd) {
            span.setSpan(new StyleSpan(Typeface.BOLD), clamp(boldStart, text), clamp(boldEnd, text), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    private static int clamp(int index, String text) {
        return Math.max(0, Math.min(index, text.length()));
    }

    /** Opens the customer-service page in the stored language. */
    public static void startToHelp(Context context) {
        String language = (String) SPUtils.get(context, "language", "English");
        Intent intent = new Intent(context, QuestionActivity.class);
        intent.putExtra("redirect_url", "https://www.payapp.example/app_h5/customer_service.html?language="
                + ("简体中文".equals(language) ? "CN" : "EN") + "&brand=payapp");
        context.startActivity(intent);
    }

    /** Slides the view up from one own-height below its place, in 400 ms. */
    public static void slideToUp(View view) {
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);
    }

    /** Digits only (an empty text counts). */
    public static boolean isNumber(String text) {
        return Pattern.compile("[0-9]*").matcher(text).matches();
    }

    /** Whether the text has at least one Chinese character. */
    public static boolean isContainChinese(String text) {
        return text != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
    }

    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A two-button dialog; a null title or empty message is left out. */
    public static void showDialog(Context context, String title, String content, String positiveButton, String negativeButton, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeButtonClickListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCancelable(true)
                .setPositiveButton(positiveButton, positiveClickListener)
                .setNegativeButton(negativeButton, negativeButtonClickListener)
                .create();
        if (!TextUtils.isEmpty(content)) {
            alertDialog.setMessage(content);
        }
        if (title != null) {
            alertDialog.setTitle(title);
        }
        alertDialog.show();
        int blue = context.getColor(R.color.color_button_blue);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(blue);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(blue);
    }

    /** Puts the text on the clipboard and says so. */
    public static void copyText(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, content));
        Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show();
    }

    /** A see-through status bar with dark icons, the content drawn beneath it. */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Status bar in the colour resource colorRes. */
    public static void SetStatusBarColor(Activity activity, int colorRes) {
        StatusBarCompat.setStatusBarColor(activity, activity.getColor(colorRes));
    }

    /** Saves the bitmap as a JPEG under the app's files; returns its path, or null on failure. */
    public static String saveBitmap(Context context, Bitmap bm) {
        File file = new File(context.getApplicationContext().getFilesDir(), "omipay/pic/" + UUID.randomUUID() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The bitmap as a JPEG file (quality 50) in the temp folder. */
    public static File getFile(Bitmap bm) {
        File file = new File(System.getProperty("java.io.tmpdir"), "temp.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 50, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** done as a whole percentage of total (0 when total is unknown). */
    public static int getPercentValue(long done, long total) {
        return total <= 0 ? 0 : (int) (done * 100 / total);
    }

    /** The standard UTC offset in whole hours ("10" for Sydney, "8" for Beijing). */
    public static String getTimeZone() {
        return String.valueOf(Calendar.getInstance().get(Calendar.ZONE_OFFSET) / (1000 * 60 * 60));
    }

    /** The phone areas offered by the area picker; imgId is the area's flag (0 when none). */
    public static List<LoginAreaBean> getAreaList() {
        String[][] areas = {{"+61", "Australia"}, {"+886", "China Taiwan"}, {"+86", "China"},
                {"+852", "China Hong Kong"}, {"+853", "China Macao"}, {"+64", "New Zealand"},
                {"+82", "Korea"}, {"+81", "Japan"}, {"+66", "Thailand"}, {"+60", "Malaysia"},
                {"+62", "Indonesia"}, {"+1", "United States"}, {"+1", "Canada"},
                {"+44", "United Kingdom"}, {"+33", "France"}, {"+49", "Germany"}};
        int[] flags = {R.mipmap.au, 0, R.mipmap.cn, R.mipmap.hong_kong, 0, R.mipmap.newzealand,
                0, R.mipmap.japan, 0, 0, 0, R.mipmap.us, 0, 0, 0, 0};
        List<LoginAreaBean> list = new ArrayList<>();
        for (int i = 0; i < areas.length; i++) {
            LoginAreaBean bean = new LoginAreaBean();
            bean.setNumber(areas[i][0]);
            bean.setCountry(areas[i][1]);
            bean.setImgId(flags[i]);
            list.add(bean);
        }
        return list;
    }

    /** Opens the PDF at url in the device's viewer. */
    public static void openPDFInNative(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** Starts identity verification (the sign-up H5). */
    public static void createKyc(Activity activity) {
        openKyc(activity, "start");
    }

    /** Reopens a refused verification to edit it. */
    public static void editKyc(Activity activity) {
        openKyc(activity, "edit");
    }

    /** Shows the passed verification. */
    public static void checkKycDetail(Activity activity) {
        openKyc(activity, "detail");
    }

    private static void openKyc(Activity activity, String page) {
        String language = (String) SPUtils.get(activity, "language", "English");
        String token = (String) SPUtils.get(activity, "token", "");
        LoginPhoneBean phone = (LoginPhoneBean) SPUtils.getBean(activity, "LoginPhoneBean");
        LoginUserBean user = (LoginUserBean) SPUtils.getBean(activity, "LoginUserBean");
        StringBuilder url = new StringBuilder(KYC_H5).append(page)
                .append("?lang=").append("简体中文".equals(language) ? "zh" : "en")
                .append("&token=").append(Uri.encode(token));
        if (phone != null) {
            url.append("&region=%2B").append(phone.getAreaId()).append("&phone=").append(phone.getMobile());
        }
        if (user != null) {
            url.append("&userId=").append(user.getId()).append("&hasverification=").append(user.getPhone_verify_status());
        }
        Intent intent = new Intent(activity, KYCWebActivity.class);
        intent.putExtra("redirect_url", url.toString());
        activity.startActivity(intent);
    }
}

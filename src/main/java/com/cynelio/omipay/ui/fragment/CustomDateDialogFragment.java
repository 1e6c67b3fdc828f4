/*
 * Builds a title-less dialog at nine tenths of App.W and fills it with a DatePicker bounded by
 * today and the parsed other date. The bounds are set once in onCreateView, and the picker opens
 * on the latest day allowed. Confirm reads the picker's day and formats it with the shared
 * formatter. If a listener was set, it receives the string after the dialog is dismissed.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks one day ("yyyy-MM-dd") for one end of a date range. A begin date can go no later than
 * the range's end date (nor today), an end date no earlier than its begin date and no later than
 * today. Confirm closes the dialog and hands the date to the listener.
 */
public class CustomDateDialogFragment extends DialogFragment {

    /**
     * Locale.US keeps the digits ASCII whatever the device locale. The same instance parses
     * otherDate and formats the result, so both use one pattern.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private Context mContext;
    private boolean isBeginDate;
    private String mOtherDate;
    private OnSelectedListener mOnSelectedListener;

    /**
     * @param isBeginDate true to pick the begin date, false the end date
     * @param otherDate   the other end of the range, "yyyy-MM-dd" (may be empty)
     */
    public CustomDateDialogFragment(Context context, boolean isBeginDate, String otherDate) {
        this.mContext = context;
        this.isBeginDate = isBeginDate;
        this.mOtherDate = otherDate;
    }

    public void setmOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.mOnSelectedListener = onSelectedListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer arithmetic: an App.W of 1080 gives 972.
        params.width = App.W * 9 / 10;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_custom_date, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_custom_date_title);
        tvTitle.setText(isBeginDate ? R.string.select_begin_date : R.string.select_end_date);
        final DatePicker datePicker = view.findViewById(R.id.dp_dialog_custom_date);

        long today = System.currentTimeMillis();
        // An empty or unparseable other date yields null, which leaves that end bounded only by
        // today.
        Date other = parse(mOtherDate);
        if (isBeginDate) {
            // The begin date is capped at the earlier of the other date and now. For example, with
            // the end date two days ago, the picker tops out at two days ago and opens there.
            long max = other != null ? Math.min(other.getTime(), today) : today;
            datePicker.setMaxDate(max);
            showDate(datePicker, max);
        } else {
            // A minimum is set only when the begin date is not after now, so it never passes the
            // maximum of today set next; a future begin date is ignored.
            if (other != null && other.getTime() <= today) {
                datePicker.setMinDate(other.getTime());
            }
            datePicker.setMaxDate(today);
            showDate(datePicker, today);
        }

        view.findViewById(R.id.tv_dialog_custom_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_dialog_custom_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar.MONTH, so they pass straight
                // through. The time of day stays at now, but only the date is formatted.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                dismiss();
                // Without a listener, the chosen date is simply dropped.
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.getSelectDate(dateFormat.format(calendar.getTime()));
                }
            }
        });
        return view;
    }

    /**
     * updateDate moves only the shown day; the bounds set earlier still apply.
     */
    private void showDate(DatePicker datePicker, long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public interface OnSelectedListener {
        void getSelectDate(String date);
    }
}

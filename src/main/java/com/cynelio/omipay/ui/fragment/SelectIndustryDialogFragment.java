/*
 * Shows a fixed two-level industry list in a centred dialog and reports the tapped entry's name
 * and id to a listener. initData builds 18 rows from string resources. Category headers sit at
 * positions 0, 3, 7, 12 and 15, and each is followed by its sub-entries. convertPosition and the
 * click handler both test those same hard-coded positions, so any change to the order in initData
 * must be matched in both checks. onCreateDialog sizes the window, onCreateView fills the list,
 * and the caller registers its receiver with setOnDialogClickListener.
 */
package com.cynelio.omipay.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.bean.IndustryBean;

import java.util.ArrayList;
import java.util.List;

public class SelectIndustryDialogFragment extends DialogFragment {
    /**
     * Set by the one-argument constructor. When the framework re-creates the fragment through the
     * empty constructor it stays null until onCreateDialog falls back to the host activity.
     */
    private Context mContext;
    private ListView lv_select_industry;
    /**
     * Rows in display order, rebuilt by initData on every onCreateView; a ListView position
     * indexes this list directly.
     */
    private List<IndustryBean> mList;
    private OnSelectedListener onSelectedListener;

    /**
     * The framework uses this constructor when it re-instantiates the fragment, and then neither
     * the context nor the listener is set.
     */
    public SelectIndustryDialogFragment() {
    }

    @SuppressLint("ValidFragment")
    public SelectIndustryDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the dialog non-cancelable, so the back key does not close it; it closes through
        // dismiss() after a selectable row is tapped.
        this.setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fallback must run before the Dialog is built, because the Dialog constructor needs a
        // context.
        if (mContext == null) {
            mContext = getActivity();
        }
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_industry);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The rounded white drawable replaces the theme's window background.
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_white);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Integer math multiplies before dividing: an App.W of 1080 gives 2160 / 3 = 720, and an
        // App.H of 1920 gives a height of 1280.
        lp.width = App.W * 2 / 3;
        lp.height = App.H * 2 / 3;
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_industry, container, false);
        lv_select_industry = view.findViewById(R.id.lv_select_industry);
        // initData must run before the adapter is built, because the adapter receives the mList
        // reference created there. getString also needs the fragment attached, which is already
        // true by onCreateView.
        initData();
        CommonAdapter<IndustryBean> adapter = new CommonAdapter<IndustryBean>(mContext, mList, R.layout.item_select_industry) {
            @Override
            public void convertPosition(ViewHolder holder, IndustryBean industryBean, int position) {
                // The row is read from mList by position, the same index the header checks below
                // rely on.
                IndustryBean bean = mList.get(position);
                TextView tv_item_select_industry = (TextView) holder.getView(R.id.tv_item_select_industry);
                tv_item_select_industry.setText(bean.getName());
                // Category header rows are shown greyed out
                if (position == 0 || position == 3 || position == 7 || position == 12 || position == 15) {
                    // Header colours; e.g. position 7 is the entertainment heading and gets grey
                    // text on a light grey background.
                    tv_item_select_industry.setTextColor(Color.parseColor("#666666"));
                    tv_item_select_industry.setBackgroundColor(Color.parseColor("#e1e1e1"));
                } else {
                    // Both branches set the colours explicitly, so a reused row view cannot keep
                    // header colours when it shows a normal entry.
                    tv_item_select_industry.setTextColor(Color.parseColor("#333333"));
                    tv_item_select_industry.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        };
        lv_select_industry.setAdapter(adapter);
        lv_select_industry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on headers are ignored and the dialog stays open. These positions must
                // match the greyed ones in convertPosition.
                if (position == 0 || position == 3 || position == 7 || position == 12 || position == 15) {
                    return;
                }
                IndustryBean bean = mList.get(position);
                // The listener may be missing after the dialog is re-created, and then a tap only
                // closes the dialog.
                if (onSelectedListener != null) {
                    // For example, tapping position 9 reports the cinema string and id 7.
                    onSelectedListener.getSelectIndustry(bean.getName(), bean.getId());
                }
                dismiss();
            }
        });
        return view;
    }

    /**
     * Header rows never call setId, so they keep IndustryBean's default id. The sub-entries get
     * ids 1 to 13, rising in display order.
     */
    private void initData() {
        mList = new ArrayList<>();
        IndustryBean retailBean = new IndustryBean();
        retailBean.setName(getString(R.string.industry_retail));
        mList.add(retailBean);
        IndustryBean souvenirBean = new IndustryBean();
        souvenirBean.setName(getString(R.string.industry_souvenir));
        souvenirBean.setId(1);
        mList.add(souvenirBean);
        IndustryBean supermarketBean = new IndustryBean();
        supermarketBean.setName(getString(R.string.industry_supermarket));
        supermarketBean.setId(2);
        mList.add(supermarketBean);
        IndustryBean restaurantBean = new IndustryBean();
        restaurantBean.setName(getString(R.string.industry_restaurant));
        mList.add(restaurantBean);
        IndustryBean foodBean = new IndustryBean();
        foodBean.setId(3);
        foodBean.setName(getString(R.string.industry_food));
        mList.add(foodBean);
        IndustryBean restaurantsBean = new IndustryBean();
        restaurantsBean.setId(4);
        restaurantsBean.setName(getString(R.string.industry_restaurants));
        mList.add(restaurantsBean);
        IndustryBean drinkBean = new IndustryBean();
        drinkBean.setId(5);
        drinkBean.setName(getString(R.string.industry_drink));
        mList.add(drinkBean);
        IndustryBean entertainmentBean = new IndustryBean();
        entertainmentBean.setName(getString(R.string.industry_entertainment));
        mList.add(entertainmentBean);
        IndustryBean karaokeBean = new IndustryBean();
        karaokeBean.setId(6);
        karaokeBean.setName(getString(R.string.industry_karaoke));
        mList.add(karaokeBean);
        IndustryBean cinemaBean = new IndustryBean();
        cinemaBean.setId(7);
        cinemaBean.setName(getString(R.string.industry_cinema));
        mList.add(cinemaBean);
        IndustryBean gameBean = new IndustryBean();
        gameBean.setId(8);
        gameBean.setName(getString(R.string.industry_game));
        mList.add(gameBean);
        IndustryBean massageBean = new IndustryBean();
        massageBean.setId(9);
        massageBean.setName(getString(R.string.industry_massage));
        mList.add(massageBean);
        IndustryBean tourismBean = new IndustryBean();
        tourismBean.setName(getString(R.string.industry_tourism));
        mList.add(tourismBean);
        IndustryBean intermediaryBean = new IndustryBean();
        intermediaryBean.setId(10);
        intermediaryBean.setName(getString(R.string.industry_intermediary));
        mList.add(intermediaryBean);
        IndustryBean attractionsBean = new IndustryBean();
        attractionsBean.setId(11);
        attractionsBean.setName(getString(R.string.industry_attractions));
        mList.add(attractionsBean);
        IndustryBean studyAboardBean = new IndustryBean();
        studyAboardBean.setName(getString(R.string.industry_study_aboard));
        mList.add(studyAboardBean);
        // This entry reuses the industry_intermediary string from position 13, so the two rows
        // show the same text and differ only by id: 10 there, 12 here.
        IndustryBean intermediaryTwoBean = new IndustryBean();
        intermediaryTwoBean.setId(12);
        intermediaryTwoBean.setName(getString(R.string.industry_intermediary));
        mList.add(intermediaryTwoBean);
        IndustryBean schoolBean = new IndustryBean();
        schoolBean.setId(13);
        schoolBean.setName(getString(R.string.industry_school));
        mList.add(schoolBean);
    }

    /**
     * The listener lives only in this field and is not saved with the instance state, so it must
     * be set again on every new instance.
     */
    public void setOnDialogClickListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Called with the display string and id of a non-header row.
     */
    public interface OnSelectedListener {
        void getSelectIndustry(String industry, int id);
    }

}

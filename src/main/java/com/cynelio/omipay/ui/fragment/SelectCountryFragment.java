/*
 * Shows a picker dialog anchored to the bottom of the screen that lists countries, currencies or
 * Australian regions, and sends the tapped entry back through one of three listener interfaces.
 * The list shown depends on the type passed to setType before the dialog is displayed.
 * onCreateDialog builds the styled window. onCreateView then inflates the list layout, binds the
 * title and list views with ButterKnife, and switches on mType to fill the list and install a
 * matching adapter and click handler. The three adapters share the isSelected flag and
 * selectIndex, which draw a check mark on the last row tapped.
 */
package com.cynelio.omipay.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.bean.AustraliaCityBean;
import com.cynelio.omipay.bean.SendPayTypeBean;

import java.util.ArrayList;
import java.util.List;

public class SelectCountryFragment extends DialogFragment {

    @BindView(R.id.tv_frag_select_country_title)
    TextView tvFragSelectCountryTitle;
    @BindView(R.id.lv_frag_select_country)
    ListView lvFragSelectCountry;

    private Context mContext;
    private List<SendPayTypeBean> list;

    private CommonAdapter<SendPayTypeBean> commonAdapter;
    /**
     * Set on the first tap and never cleared. While it is false, no row shows the check mark.
     * Together with selectIndex it stays on the instance, so showing the same instance again marks
     * the position picked before.
     */
    private Boolean isSelected = false;
    private int selectIndex;
    private SelectCountryListener mSelectCountryListener;
    private List<String> list_Currency;
    private CommonAdapter<String> adapter_Currency;
    private List<AustraliaCityBean> mAustraliaList;
    private CommonAdapter<AustraliaCityBean> adapter_Austrlia;

    /**
     * Chooses the list in onCreateView: 1 countries, 2 currencies, 3 provinces, 4 cities. Any
     * other value, including the default 0, leaves the list without an adapter and keeps the title
     * from the layout.
     */
    private int mType;
    private SelectCurrencyListener selectCurrencyListener;
    private SelectAustraliaListener selectAustraliaListener;

    public SelectCountryFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Needed for types 3 and 4, which display mAustraliaList; the single-argument constructor
     * leaves this list null.
     */
    public SelectCountryFragment(Context mContext, List<AustraliaCityBean> mAustraliaList) {
        this.mContext = mContext;
        this.mAustraliaList = mAustraliaList;
    }

    public void setSelectAustraliaListener(SelectAustraliaListener selectAustraliaListener) {
        this.selectAustraliaListener = selectAustraliaListener;
    }

    public void setSelectCurrencyListener(SelectCurrencyListener selectCurrencyListener) {
        this.selectCurrencyListener = selectCurrencyListener;
    }

    public void setmSelectCountryListener(SelectCountryListener mSelectCountryListener) {
        this.mSelectCountryListener = mSelectCountryListener;
    }

    /**
     * dialogfragment的初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the back key close the dialog; closing on an outside touch is set separately in
        // onCreateDialog.
        setCancelable(true);
    }

    /**
     * 初始化dialog的位置和样式
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);

        //去标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frag_select_country);
        dialog.setCanceledOnTouchOutside(true);

        //设置背景和进入、退出的效果
        Window window = dialog.getWindow();
        // The transparent window background lets the layout's own background show. The attributes
        // below pin the window to the bottom edge at full screen width and content height, and the
        // animation style sets how it enters and leaves.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.BottomToTopAnim);

        return dialog;
    }

    /**
     * 初始化dialog的布局及相应控件的显示，点击事件的初始化
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //填充布局文件
        View view = inflater.inflate(R.layout.frag_select_country, container, false);
        ButterKnife.bind(this, view);

        //控件的初始化

        switch (mType) {
            case 1:
                initCountryData();
                initCountryView();
                break;
            case 2:
                tvFragSelectCountryTitle.setText(R.string.please_select_currency);
                initCurrencyData();
                initCurrencyView();
                break;
            case 3:
                tvFragSelectCountryTitle.setText(R.string.please_select_province);
                initAustrliaView();
                break;
            case 4:
                tvFragSelectCountryTitle.setText(R.string.please_select_city);
                initAustrliaView();
                break;
        }

        return view;
    }

    private void initAustrliaView() {
        adapter_Austrlia = new CommonAdapter<AustraliaCityBean>(mContext, mAustraliaList, R.layout.item_frag_select_country) {
            @Override
            public void convertPosition(ViewHolder holder, AustraliaCityBean info, int position) {
                // A null entry sets neither the name text nor the check mark visibility for its
                // row.
                if (info != null) {
                    holder.setText(R.id.tv_item_select_country_name, info.getName());
                    // Only the row at selectIndex shows the check mark, and only after a tap;
                    // every other row bound here has it hidden explicitly.
                    if (isSelected) {
                        if (selectIndex == position) {
                            holder.setVisibility(R.id.iv_item_select_country, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.iv_item_select_country, View.GONE);
                        }
                    } else {
                        holder.setVisibility(R.id.iv_item_select_country, View.GONE);
                    }
                }
            }
        };
        lvFragSelectCountry.setAdapter(adapter_Austrlia);
        lvFragSelectCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's check is shown at once and the adapter is refreshed so other
                // rows hide theirs. The chosen entry then goes to the listener and the dialog
                // closes, so selectAustraliaListener must be set before any tap.
                ImageView iv_item_select_country = view.findViewById(R.id.iv_item_select_country);
                iv_item_select_country.setVisibility(View.VISIBLE);
                selectIndex = position;
                isSelected = true;
                adapter_Austrlia.notifyDataSetChanged();
                selectAustraliaListener.getAustraliaInfo(mAustraliaList.get(position));
                dismiss();
            }
        });
    }

    private void initCurrencyView() {
        adapter_Currency = new CommonAdapter<String>(mContext, list_Currency, R.layout.item_frag_select_country) {
            @Override
            public void convertPosition(ViewHolder holder, String info, int position) {
                holder.setText(R.id.tv_item_select_country_name, info);
                if (isSelected) {
                    if (selectIndex == position) {
                        holder.setVisibility(R.id.iv_item_select_country, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.iv_item_select_country, View.GONE);
                    }
                } else {
                    holder.setVisibility(R.id.iv_item_select_country, View.GONE);
                }
            }
        };
        lvFragSelectCountry.setAdapter(adapter_Currency);
        lvFragSelectCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same sequence as the other lists; selectCurrencyListener must be set before a
                // tap reaches the call below.
                ImageView iv_item_select_country = view.findViewById(R.id.iv_item_select_country);
                iv_item_select_country.setVisibility(View.VISIBLE);
                selectIndex = position;
                isSelected = true;
                adapter_Currency.notifyDataSetChanged();
                // Passes the currency code string itself; for example, tapping position 1 sends
                // "USD".
                selectCurrencyListener.geCurrencyID(list_Currency.get(position));
                dismiss();
            }
        });
    }


    private void initCountryView() {
        commonAdapter = new CommonAdapter<SendPayTypeBean>(mContext, list, R.layout.item_frag_select_country) {
            @Override
            public void convertPosition(ViewHolder holder, SendPayTypeBean info, int position) {
                holder.setText(R.id.tv_item_select_country_name, info.getName());
                if (isSelected) {
                    if (selectIndex == position) {
                        holder.setVisibility(R.id.iv_item_select_country, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.iv_item_select_country, View.GONE);
                    }
                } else {
                    holder.setVisibility(R.id.iv_item_select_country, View.GONE);
                }
            }
        };
        lvFragSelectCountry.setAdapter(commonAdapter);
        lvFragSelectCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same sequence as the other lists; mSelectCountryListener must be set before a
                // tap reaches the call below.
                ImageView iv_item_select_country = view.findViewById(R.id.iv_item_select_country);
                iv_item_select_country.setVisibility(View.VISIBLE);
                selectIndex = position;
                isSelected = true;
                commonAdapter.notifyDataSetChanged();
                // Hands over the whole SendPayTypeBean; for example, position 2 yields the entry
                // with id 3 and the China name.
                mSelectCountryListener.getCountryInfo(list.get(position));
                dismiss();
            }
        });
    }


    private void initCurrencyData() {
        // The fixed order sets the positions reported by clicks: 0 AUD, 1 USD, 2 EUR.
        list_Currency = new ArrayList<>();
        list_Currency.add("AUD");
        list_Currency.add("USD");
        list_Currency.add("EUR");
    }

    private void initCountryData() {
        // Builds a fresh list each time the view is created. Ids run 1 to 3 in list order, so each
        // id equals its position plus one. Names come from string resources, so they follow the
        // app's language.
        list = new ArrayList<>();

        SendPayTypeBean info = new SendPayTypeBean();
        info.setId(1);
        info.setName(getString(R.string.australia));
        info.setImageId(R.mipmap.au);
        list.add(info);

        SendPayTypeBean info1 = new SendPayTypeBean();
        info1.setId(2);
        info1.setName(getString(R.string.united_states));
        info1.setImageId(R.mipmap.us);
        list.add(info1);

        SendPayTypeBean info2 = new SendPayTypeBean();
        info2.setId(3);
        info2.setName(getString(R.string.china));
        info2.setImageId(R.mipmap.cn);
        list.add(info2);
    }

    /**
     * Must be called before the dialog's view is created, because onCreateView reads mType only at
     * that point.
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Callers implement these to receive the picked item; each is invoked once per tap, just
     * before dismiss.
     */
    public interface SelectCountryListener {
        void getCountryInfo(SendPayTypeBean info);
    }

    public interface SelectCurrencyListener {
        void geCurrencyID(String currencyId);
    }

    public interface SelectAustraliaListener {
        void getAustraliaInfo(AustraliaCityBean info);
    }
}

/*
 * Shows the two language labels as a single-choice list and saves the chosen label under the
 * "language" preference. Until the user taps a row, the checked row comes from the saved value
 * (default "English"); after a tap it follows the tapped label. Saving also sets "IsFromLogin",
 * posts a FinshEvent for MainActivity, calls App.removeALLActivity_ and starts MainActivity anew.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.event.FinshEvent;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置语言
 */
public class LanguageActivity extends BaseActivityThree {


    @BindView(R.id.lv_language)
    ListView lvLanguage;

    private CommonAdapter<String> commonAdapter;
    private List<String> list;
    /**
     * Label to save; empty until a row is bound or tapped, and it stays empty if the saved value
     * matches neither label.
     */
    private String language = "";
    /**
     * False until the first tap; after that, row binding follows language instead of the saved
     * preference.
     */
    private boolean isSelectLanguage = false;
    @Override
    public void initUI() {
        initToolbar(getString(R.string.activity_language_title));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        setRightTextview(getString(R.string.save_language), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(LanguageActivity.this, "language", language);
                SPUtils.put(LanguageActivity.this, "IsFromLogin", true);
                EventBus.getDefault().post(new FinshEvent("MainActivity"));
                App.removeALLActivity_();
                Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        list.add("简体中文");
        list.add("English");
        commonAdapter = new CommonAdapter<String>(this, list, R.layout.item_language) {
            @Override
            public void convertPosition(ViewHolder holder, String variable, int position) {
                holder.setText(R.id.tv_item_language_name, variable);
                RadioButton view = (RadioButton) holder.getView(R.id.rb_item_language);
                // Every visible row is rebound on notifyDataSetChanged, and the labels differ, so
                // only the row matching language stays checked.
                if (isSelectLanguage) {
                    if (language.equals(variable)) {
                        view.setChecked(true);
                    } else {
                        view.setChecked(false);
                    }
                } else {
                    String language1 = (String) SPUtils.get(LanguageActivity.this, "language", "English");
                    if (variable.equals(language1)) {
                        view.setChecked(true);
                        // Copies the saved label so that pressing save without a tap writes back
                        // the current language.
                        language = language1;
                    } else {
                        view.setChecked(false);
                    }
                }
            }
        };
        lvLanguage.setAdapter(commonAdapter);
        lvLanguage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RadioButton rb = view.findViewById(R.id.rb_item_language);
                // Checked at once; the refresh below then unchecks the row that was checked
                // before.
                rb.setChecked(true);
                isSelectLanguage = true;
                language = list.get(position);
                commonAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

}

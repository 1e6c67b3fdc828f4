package com.cynelio.omipay.ui.activity.monix;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.widget.MyEditText;

public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {

    private MyEditText editText_account_number;
    private LinearLayout ll_channel;
    private TextView textView_bank_name_title, tv_bank_name;
    private String bank_name, mBranchNameTitle;

    /**
     * Appends a bank-name block to ll_channel: a hidden caption, a tappable row and a 1dp divider,
     * in that order. currency_number must be non-null. When it is "CNY", both labels use
     * mBranchNameTitle and the row opens a different selection.
     */
    private void  initBankNameView(String currency_type,final String currency_number){
        textView_bank_name_title = new TextView(this);
        LinearLayout.LayoutParams branch_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView_bank_name_title.setText(getString(R.string.bank_name));
        if (currency_number.equals("CNY")){
            textView_bank_name_title.setText(mBranchNameTitle);
        }
        textView_bank_name_title.setTextColor(getColor(R.color.color_999999));
        textView_bank_name_title.setTextSize(13);
        // INVISIBLE rather than GONE, so the caption's height is already reserved and showing it
        // later does not push the row down.
        textView_bank_name_title.setVisibility(View.INVISIBLE);
        branch_params.setMargins(0,0,0, DisplayUtils.dip2px(this, 10));
        ll_channel.addView(textView_bank_name_title,branch_params);

        LinearLayout bank_ll = new LinearLayout(this);
        bank_ll.setOrientation(LinearLayout.HORIZONTAL);
        bank_ll.setGravity(Gravity.CENTER_VERTICAL);//设置gravity属性
        bank_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches use request code 30000, so the result handler receives the same
                // code from either selector.
                if (currency_number.equals("CNY")) {

                    String bankCode = editText_account_number.getText().toString();
                    // The CNY lookup is keyed on the typed account number, so it stops here with a
                    // toast when that field is empty.
                    if (TextUtils.isEmpty(bankCode)){
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.enter_bank_number), 3);
                        return;
                    }

                    Intent intent = new Intent(MonixAddRecipientAccountNewActivity.this, SelectCountryActivity.class);
                    intent.putExtra("Type", 2);
                    intent.putExtra("Code", bankCode);
                    startActivityForResult(intent, 30000);
                }else {

                    Intent intent = new Intent(MonixAddRecipientAccountNewActivity.this, SelectCountryActivity.class);
                    intent.putExtra("Type", 4);
                    intent.putExtra("Code", currency_type);
                    startActivityForResult(intent, 30000);
                }

            }
        });


        LinearLayout.LayoutParams bankNameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) LinearLayout.LayoutParams.WRAP_CONTENT);
        bankNameParams.setMargins(0,0,0, DisplayUtils.dip2px(this, 15));

        tv_bank_name = new TextView(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_bank_name.setText(getString(R.string.bank_name));
        if (currency_number.equals("CNY")){
            tv_bank_name.setText(mBranchNameTitle);
        }
        tv_bank_name.setTextColor(getColor(R.color.color_999999));
        tv_bank_name.setTextSize(14);
        params2.setMargins(0,0,0,0);

        View view = new View(this);
        // Zero width with weight 1 lets this spacer take all leftover width, which pushes the add
        // icon to the right edge.
        LinearLayout.LayoutParams view_params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1);

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams imageViewparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setImageResource(R.drawable.iv_add_blue);

        bank_ll.addView(tv_bank_name,params2);
        bank_ll.addView(view,view_params);
        bank_ll.addView(imageView,imageViewparams);

        ll_channel.addView(bank_ll,bankNameParams);

        ImageView imageview_line = new ImageView(this);
        imageview_line.setBackgroundResource(R.color.color_line);
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(this, 1));
        params6.setMargins(0,0,0,DisplayUtils.dip2px(this, 15));

        ll_channel.addView(imageview_line,params6);
    }

}

/*
 * Shows a list of strings as a dialog at the bottom of the screen with a trailing cancel row, and
 * reports the chosen string and its index through GetSelectDataInterface. onCreateDialog shapes
 * the window with bottom gravity, full width and a transparent background. The view built in
 * onCreateView, holding the list, becomes the dialog's content. The caller passes the list in the
 * constructor and sets the callback; without a callback, only the cancel row responds.
 */
package com.cynelio.personalcenter.ui.login;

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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;

import java.util.List;

public class CustomBottomListviewDialog extends DialogFragment {
    private List<String> mList;
    private GetSelectDataInterface mSelectDataInterface;

    public void setGetSelectDataInterface(GetSelectDataInterface selectDataInterface) {
        mSelectDataInterface = selectDataInterface;
    }

    public interface GetSelectDataInterface{
        public void getSelectData(String data,int position);
    }

    private Context mContext;

    public CustomBottomListviewDialog(Context context,List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_custom_bottom);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pc_color_transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width pins the dialog to the lower edge of the screen
        // across its full width.
        lp.gravity= Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_custom_bottom, container, false);
        // Hands the freshly inflated view to the slideToUp helper before the list is filled.
        PersonalCenterUtils.slideToUp(view);

        // The caller's list is modified in place: a cancel string is appended after this lookup,
        // so the final index always means cancel. For example, [A, B] becomes [A, B, Cancel], and
        // tapping index 2 just dismisses.
        ListView listView = view.findViewById(R.id.lv_dialog_custom_bottom);
        // 最后一项为取消
        mList.add(mContext.getString(R.string.cancel));

        ArrayAdapter<String> adapter = new MyArrayAdapter(mContext,
                android.R.layout.simple_expandable_list_item_1,
                mList);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any other row passes its string and index to the callback and then dismisses;
                // with no callback set, the tap is ignored and the dialog stays open.
                if (i == mList.size()-1){
                    dismiss();
                }else if (mSelectDataInterface != null){
                    String name = mList.get(i);
                    mSelectDataInterface.getSelectData(name,i);
                    dismiss();
                }
            }
        });

        return view;
    }

    /**
     * Raw ArrayAdapter subclass that ignores the layout resource passed to it, inflating
     * simple_list_item_1 for new rows and showing each string centred at text size 13.
     */
    private class MyArrayAdapter extends ArrayAdapter{

        public MyArrayAdapter(Context context, int resource, List objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            String text = (String) getItem(position);

            // A recycled row is reused; only a missing convertView triggers inflation.
            if (convertView == null){
                convertView = LayoutInflater.from(getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
            }

            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(text);
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
            return convertView;
        }
    }
}

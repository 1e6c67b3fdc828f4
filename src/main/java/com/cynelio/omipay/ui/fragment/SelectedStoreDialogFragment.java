/*
 * Shows a caller-supplied branch list in a square, centred dialog and reports only the tapped
 * row's position to a listener. The caller looks the branch up in its own list at that index. The
 * list is shown as given, each name indented by four spaces in the shared industry row layout, and
 * any tap closes the dialog.
 */
package com.cynelio.omipay.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.bean.BranchesBean;

import java.util.List;

public class SelectedStoreDialogFragment extends DialogFragment {
    /**
     * Set only by the two-argument constructor and handed to the adapter as is.
     */
    private Context mContext;
    private ListView lv_select_store;
    private OnSelectedListener onSelectedListener;
    /**
     * The same list object the caller passed; positions given to getSelectStore index it.
     */
    private List<BranchesBean> mList;

    public SelectedStoreDialogFragment() {
    }

    @SuppressLint("ValidFragment")
    public SelectedStoreDialogFragment(Context mContext, List<BranchesBean> branchesList) {
        this.mContext = mContext;
        this.mList = branchesList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the dialog non-cancelable, so the back key does not close it; a tapped row closes
        // it.
        this.setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_store);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_white);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = App.W * 2 / 3;
        // The height copies the width, so the window is square: an App.W of 1080 gives 720 × 720.
        lp.height = lp.width;
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_store, container, false);
        lv_select_store = view.findViewById(R.id.lv_select_store);
        CommonAdapter<BranchesBean> adapter = new CommonAdapter<BranchesBean>(mContext, mList, R.layout.item_select_industry) {
            @Override
            public void convertPosition(ViewHolder holder, BranchesBean branchesBean, int position) {
                // Reads the name from mList by position and indents it by four spaces.
                holder.setText(R.id.tv_item_select_industry, "    " + mList.get(position).getName());
            }
        };
        lv_select_store.setAdapter(adapter);
        lv_select_store.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the raw position is reported. Because the adapter shows mList unchanged,
                // the caller's list at that index is the tapped branch.
                onSelectedListener.getSelectStore(position);
                dismiss();
            }
        });
        return view;
    }

    /**
     * Stored only in this field and not restored when the fragment is re-created.
     */
    public void setOnDialogClickListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Receives the tapped row's index into the list given to the constructor.
     */
    public interface OnSelectedListener {
        void getSelectStore(int position);
    }

}

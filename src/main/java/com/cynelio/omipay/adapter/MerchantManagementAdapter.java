/*
 * Shows merchants as a single-choice list with one radio button per row, and reports the chosen
 * merchant. Until a row is tapped, the checked row is the one whose id matches the MerchantBean
 * stored under "MerchantBean". After a tap, isSelectMerchant switches the rule to the tapped id
 * kept in merchantId. A tap reads the LoginDataBean at the same position in the list stored under
 * "LoginReturnMerchantList", passes its merchant and employee to the listener, and redraws every
 * row so only one stays checked.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.LoginDataBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.utils.SPUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MerchantManagementAdapter extends SuperAdapter<MerchantBean> {

    private Context mContext;

    private List<LoginDataBean> loginDataBeanList;

    public MerchantManagementAdapter(Context context, List<MerchantBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;

        // Read once at construction. Click handling indexes it by row position, so its order must
        // match the order of the merchant items.
        loginDataBeanList = (List<LoginDataBean>) SPUtils.getBean(mContext, "LoginReturnMerchantList");
    }

    private GetMerchantBeanAndEmployeeBeanListener mGetMerchantBeanAndEmployeeBeanListener;

    public interface GetMerchantBeanAndEmployeeBeanListener {

        void getMerchantBeanAndEmployeeBean(MerchantBean bean, EmployeeBean employeeBean);

    }

    public void setmGetMerchantBeanAndEmployeeBeanListener(GetMerchantBeanAndEmployeeBeanListener l) {

        mGetMerchantBeanAndEmployeeBeanListener = l;
    }

    /**
     * Stays false until the first tap and is never reset, so from then on merchantId alone decides
     * which row is checked.
     */
    private boolean isSelectMerchant = false;

    private String merchantId = "";

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, final int layoutPosition, MerchantBean item) {

        holder.setText(R.id.tv_item_management_merchant_name, item.getName());
        final RadioButton radioButton = (RadioButton) holder.findViewById(R.id.rb_item_management);

        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        if (merchantBean.getId().equals(item.getId())) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }

        if (isSelectMerchant == true) {

            if (merchantId.equals(item.getId())) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        } else {

            MerchantBean bean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");

            if (item.getId().equals(bean.getId())) {
                radioButton.setChecked(true);
                // Before any tap, merchantId follows the stored merchant, so it already holds the
                // current selection when the first tap arrives.
                merchantId = bean.getId();
            } else {
                radioButton.setChecked(false);
            }

        }


        holder.setOnClickListener(R.id.rl_item_language, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton.setChecked(true);

                isSelectMerchant = true;
                // The merchant reported comes from the login data entry, not from the bound item,
                // so the two lists must line up by position.
                LoginDataBean loginDataBean = loginDataBeanList.get(layoutPosition);

                MerchantBean merchantBean = loginDataBean.getMerchantBean();
                merchantId = merchantBean.getId();

                EmployeeBean employeeBean = loginDataBean.getEmployeeBean();

                if (mGetMerchantBeanAndEmployeeBeanListener != null) {

                    mGetMerchantBeanAndEmployeeBeanListener.getMerchantBeanAndEmployeeBean(merchantBean, employeeBean);
                }

                // A full refresh rebinds every row against the new merchantId, which unchecks the
                // row that was checked before.
                notifyDataSetChanged();
            }
        });


    }


}

package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * One merchant of a login and the logged-in user's employee record there.
 */
public class LoginDataBean implements Serializable {

    private MerchantBean merchantBean;
    private EmployeeBean employeeBean;

    public MerchantBean getMerchantBean() {
        return merchantBean;
    }

    public void setMerchantBean(MerchantBean merchantBean) {
        this.merchantBean = merchantBean;
    }

    public EmployeeBean getEmployeeBean() {
        return employeeBean;
    }

    public void setEmployeeBean(EmployeeBean employeeBean) {
        this.employeeBean = employeeBean;
    }
}

/*
 * Carries an existing company's id, its person id and the path of its business-licence file, all
 * strings that are null until set.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A company already on file (read under "Company" by BusinessLicenseActivity when editing it).
 */
public class CompanyKycInfoBean implements Serializable {

    private String id;
    private String person_id;
    /**
     * Only a path string; this class neither reads nor checks the file it names.
     */
    private String business_license_path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getBusiness_license_path() {
        return business_license_path;
    }

    public void setBusiness_license_path(String business_license_path) {
        this.business_license_path = business_license_path;
    }
}

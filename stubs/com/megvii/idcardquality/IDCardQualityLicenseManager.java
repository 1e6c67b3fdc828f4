// Stand-in for com.megvii.idcardquality (Megvii ID-card quality SDK; a vendor SDK, not served): the
// ID-card SDK's licence. No licence is ever granted here (see Manager), so the check always
// refuses.
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

/**
 * Licence of the ID-card quality SDK.
 */
public class IDCardQualityLicenseManager implements ILicenseManager {

    private long expiry;

    public IDCardQualityLicenseManager(Context context) {
    }

    /**
     * Only a licence issued by Megvii's service counts; none reaches this build.
     */
    @Override
    public long setLicense(String license) {
        expiry = 0;
        return expiry;
    }

    @Override
    public long checkCachedLicense() {
        return expiry;
    }
}

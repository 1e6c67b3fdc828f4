// Stand-in for com.megvii.licensemanager (Megvii licence manager; a vendor SDK, not served): fetches
// licences for the registered products from Megvii's licence service. That service is outside
// this build's reach, so every request is refused: the registered products stay unlicensed.
package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Licence fetcher.
 */
public class Manager {

    private final List<ILicenseManager> licenseManagers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager licenseManager) {
        licenseManagers.add(licenseManager);
    }

    /**
     * Asks for licences for the device uuid; the request is refused, so no product gets one.
     */
    public void takeLicenseFromNetwork(String uuid) {
        for (ILicenseManager licenseManager : licenseManagers) {
            licenseManager.setLicense(null);
        }
    }
}

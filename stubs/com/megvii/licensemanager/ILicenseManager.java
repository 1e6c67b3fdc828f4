// Stand-in for com.megvii.licensemanager (Megvii licence manager; a vendor SDK, not served): a
// licence that the Manager fetches for an SDK.
package com.megvii.licensemanager;

/**
 * A product licence the {@link Manager} can fetch.
 */
public interface ILicenseManager {

    /**
     * Stores a licence fetched for this product; returns its expiry time, or 0 when refused.
     */
    long setLicense(String license);

    /**
     * The expiry time of the licence held, or 0 when there is none.
     */
    long checkCachedLicense();
}

// Stand-in for com.megvii.idcardquality (Megvii ID-card quality SDK; a vendor SDK, not served): the
// reasons an ID-card image fails the quality check.
package com.megvii.idcardquality;

/**
 * Result of an ID-card quality check.
 */
public class IDCardQualityResult {

    /**
     * Why an image failed.
     */
    public enum IDCardFailedType {
        QUALITY_FAILED_TYPE_NOIDCARD,
        QUALITY_FAILED_TYPE_WRONGSIDE,
        QUALITY_FAILED_TYPE_TILT,
        QUALITY_FAILED_TYPE_BLUR,
        QUALITY_FAILED_TYPE_SIZETOOSMALL,
        QUALITY_FAILED_TYPE_SIZETOOLARGE,
        QUALITY_FAILED_TYPE_SPECULARHIGHLIGHT,
        QUALITY_FAILED_TYPE_OUTSIDETHEROI,
        QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH,
        QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW,
        QUALITY_FAILED_TYPE_SHADOW
    }
}

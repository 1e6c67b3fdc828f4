// Stand-in for com.megvii.idcardquality (Megvii ID-card quality SDK; a vendor SDK, not served): the
// attributes of a detected ID card.
package com.megvii.idcardquality.bean;

/**
 * Attributes of an ID card.
 */
public class IDCardAttr {

    /**
     * Which side of the card.
     */
    public enum IDCardSide {
        IDCARD_SIDE_FRONT,
        IDCARD_SIDE_BACK
    }
}

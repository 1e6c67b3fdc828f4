/*
 * Holds one list choice as plain get/set pairs; imageId is an int reference to the image, not the
 * image data itself.
 */
package com.cynelio.omipay.bean;

import java.io.Serializable;

/**
 * A choice in SelectCountryFragment's list: its id, name and flag image.
 */
public class SendPayTypeBean implements Serializable {

    /**
     * id and imageId default to 0 until set, so a choice built without them has no usable image
     * reference.
     */
    private int id;
    private String name;
    private int imageId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}

/*
 * Holds a folder's name and the pictures found directly in it, in sorted order.
 */
package com.huawei.hedex.mobile.module.image.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of pictures on the device.
 */
public class PictureBucket
{
    public String name;

    public List<ImageItem> images = new ArrayList<ImageItem>();
}

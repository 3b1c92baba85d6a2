/*
 * Static state shared across the chooser: the chosen paths, kept in the order they were picked
 * because LinkedHashMap keeps insertion order, and a selecting flag set and read through its
 * accessors.
 */
package com.huawei.hedex.mobile.module.image.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pictures chosen so far, shared by the chooser's screens; the path is both key and value.
 */
public class ImageSelection
{
    public static final Map<String, String> selectedImages = new LinkedHashMap<String, String>();

    private static boolean selecting;

    public static boolean isSelecting()
    {
        return selecting;
    }

    public static void setSelecting(boolean selecting)
    {
        ImageSelection.selecting = selecting;
    }
}

/*
 * Filename filter for File.listFiles that accepts only names equal to the expected name, ignoring
 * case. findFileInDir uses it for case-insensitive lookup.
 */
package com.huawei.hedex.mobile.common.utility;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

final class NameIgnoreCaseFilter implements FilenameFilter {
    final String expectedName;

    NameIgnoreCaseFilter(String expectedName) {
        this.expectedName = expectedName;
    }

    public boolean accept(File folder, String filename) {
        return !TextUtils.isEmpty(filename) && filename.equalsIgnoreCase(expectedName);
    }
}

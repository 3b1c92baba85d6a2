package com.huawei.hedex.mobile.common.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UriUtils {
    @SuppressWarnings("deprecation")
    public static String getFilePathFromUri(String uri, Activity act) {
        String result = null;
        // if uri is "content://" format,
        if (uri.startsWith("content://")) {
            String[] proj = {
                    MediaStore.Images.Media.DATA
            };
            // managedQuery ties the cursor to the activity, which takes care of closing it.
            // getColumnIndexOrThrow throws IllegalArgumentException if the DATA column is absent.
            Cursor cursor = act.managedQuery(Uri.parse(uri), proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // A cursor with no rows leaves the result null.
                if (cursor.moveToFirst()) {
                    result = cursor.getString(column_index);
                }
            }
            // if uri is file format,
        } else if (uri.startsWith("file://")) {
            result = uri.substring(7);
            if (result.startsWith("/android_asset/")) {
                result = null;
            }
        } else {
            result = uri;
        }

        return result;
    }

    public static InputStream openInputStreamFromUri(String uriString, Activity act) {
        InputStream result = null;
        try {
            // The check is for "content" without "://", so any string with that prefix is treated
            // as a content uri.
            if (uriString.startsWith("content")) {
                Uri uri = Uri.parse(uriString);
                result = act.getContentResolver().openInputStream(uri);
            } else if (uriString.startsWith("file:///android_asset/")) {
                Uri uri = Uri.parse(uriString);
                String relativePath = uri.getPath().substring(15);
                Log.v("", "getInputStreamFromUriString relativePath=" + relativePath);
                result = act.getAssets().open(relativePath);
            } else {
                String filePath = getFilePathFromUri(uriString, act);
                result = new FileInputStream(filePath);
            }
        } catch (IOException e) {
            // The RuntimeException type argument lets the checked IOException leave without being
            // declared; the caller receives the original IOException.
            throw UriUtils.<RuntimeException>sneakyThrow(e);
        }
        return result;
    }

    @SuppressLint("DefaultLocale")
    public static String getMimeType(String uri, Activity act) {
        String type = null;
        Uri filePathUri = Uri.parse(uri);
        // Content URIs ask the resolver. Other URIs use the text after the last dot of the path,
        // lower-cased, with "3ga" mapped to audio/3gpp by hand; with no dot, the whole path is
        // looked up.
        if (uri.startsWith("content://")) {
            ContentResolver cr = act.getContentResolver();
            type = cr.getType(filePathUri);
        } else {
            String file = filePathUri.getPath();
            int dotPos = file.lastIndexOf('.');
            if (0 <= dotPos) {
                file = file.substring(dotPos + 1);
            }
            // Lower-cases with the default locale, which the DefaultLocale suppression allows.
            file = file.toLowerCase();
            if (file.equals("3ga")) {
                type = "audio/3gpp";
            } else {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file);
            }
        }
        return type;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

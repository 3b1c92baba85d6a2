/*
 * Appends text to a log file, creating the file first when it is missing. The crash handler uses
 * the static method; the constructor only stores a context.
 */
package com.huawei.hedex.mobile.enterprise.training.common.exception;

import android.content.Context;

import com.huawei.hedex.mobile.common.utility.FileUtils;
import com.huawei.hedex.mobile.common.utility.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SendErrorLog {
    
    public static final String TAG = SendErrorLog.class.getSimpleName();

    private Context context;

    public SendErrorLog(Context context) {
        super();
        this.context = context;
    }

    public static void appendToFile(String message, String fileName) {
        // A newline is added so each message ends its own entry.
        String content = message + "\n";
        RandomAccessFile randomFile = null;
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                FileUtils.createFile(file);
            }
            // Opening read-write and seeking to the current length puts the new bytes after the
            // existing content instead of over it.
            randomFile = new RandomAccessFile(file, "rw");
            long fileLength = file.length();
            randomFile.seek(fileLength);
            // Bytes are always UTF-8, whatever the platform default.
            randomFile.write(content.getBytes("utf-8"));

            randomFile.close();
        } catch (IOException io) {
            Logger.d(TAG, io.toString());

        } finally {
            try {
                if (randomFile != null)
                    randomFile.close();
            } catch (IOException io) {
                Logger.d(TAG, io.toString());
            }
        }
    }

}

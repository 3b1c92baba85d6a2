/*
 * Reads a whole input stream as UTF-8 text in chunks of 1024 chars and returns it as one String.
 * Returns null when reading or decoding fails.
 */
package com.huawei.hedex.mobile.common.component.http.parser;

import com.huawei.hedex.mobile.common.utility.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * String Parser<br>
 */
public class StringParser implements Parser<InputStream, String> {
	private static final String TAG = StringParser.class.getSimpleName();
    @Override
    public void setTimeout(long timeout) {
        // not supported
    }
    
    @Override
    public String parse(InputStream source) {
        String readStr;
        char[] readBuf = new char[1024];
        int readed;
        BufferedReader bufReader;
        try {
            bufReader = new BufferedReader(new InputStreamReader(source, "UTF-8"));
            readStr = "";
            // Each pass appends only the readed chars just filled into the buffer; an empty stream
            // ends at once and yields "".
            while ((readed = bufReader.read(readBuf)) != -1) {
                readStr += new String(readBuf, 0, readed);
            }
            // Closing the reader also closes the source stream; this step is skipped when an
            // IOException is thrown.
            bufReader.close();
        } catch (UnsupportedEncodingException e) {
        	Logger.logException(TAG, e);
        	readStr = null;
        } catch (IOException e) {
        	Logger.logException(TAG, e);
            readStr = null;
        }
        return readStr;
    }
}

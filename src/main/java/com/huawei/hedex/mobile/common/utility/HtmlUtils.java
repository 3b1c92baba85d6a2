/*
 * Converts plain text to and from HTML-safe text. toHtml escapes each special character through
 * escapeChar, then turns line breaks into "<br/>". unescapeHtml and brToNewLine reverse those
 * steps with chains of replaceAll, a literal substring replacement done on a StringBuilder.
 * replacePlusWithPercent20 rewrites plus signs for URLs. For empty or null input the public
 * methods return an empty string, except replaceAll, which returns the source as given.
 */
package com.huawei.hedex.mobile.common.utility;

import android.text.TextUtils;

public class HtmlUtils {
    private final static String TAG = HtmlUtils.class.getSimpleName();

    /**
     * Space becomes &nbsp; so runs of spaces survive rendering. Characters not listed are returned
     * as is.
     */
    private static String escapeChar(char value) {
        String rtv = String.valueOf(value);
        // Example: "(a+b)" yields "&#40;a&#43;b&#41;".
        switch (value) {
        case ' ':
            rtv = "&nbsp;";
            break;
        case '"':
            rtv = "&quot;";
            break;
        case '\'':
            rtv = "&#39;";
            break;
        case '&':
            rtv = "&amp;";
            break;
        case '<':
            rtv = "&lt;";
            break;
        case '>':
            rtv = "&gt;";
            break;
        case '(':
            rtv = "&#40;";
            break;
        case ')':
            rtv = "&#41;";
            break;
        case '+':
            rtv = "&#43;";
            break;
        case '%':
            rtv = "&#37;";
            break;
        case ';':
            rtv = "&#59;";
            break;
        default:
            break;
        }
        return rtv;
    }

    /**
     * Null or empty input gives "". Decodes the entities escapeChar emits, plus &apos; and <br>.
     * The "<br/>" tags from newLineToBr are left in place; brToNewLine handles those.
     */
    public static String unescapeHtml(String inHtml) {
        if (TextUtils.isEmpty(inHtml)) {
            return "";
        } else {
            // The innermost call runs first, so &amp; is decoded before &lt; and &gt;, and &#59;
            // is decoded last.
            return replaceAll(
                    replaceAll(
                            replaceAll(
                                    replaceAll(
                                            replaceAll(
                                                    replaceAll(
                                                            replaceAll(
                                                                    replaceAll(
                                                                            replaceAll(
                                                                                    replaceAll(
                                                                                            replaceAll(
                                                                                                    replaceAll(
                                                                                                            replaceAll(
                                                                                                                    replaceAll(
                                                                                                                            replaceAll(
                                                                                                                                    inHtml,
                                                                                                                                    "&amp;",
                                                                                                                                    "&"),
                                                                                                                            "&lt;",
                                                                                                                            "<"),
                                                                                                                    "&gt;",
                                                                                                                    ">"),
                                                                                                            "&apos;",
                                                                                                            "'"),
                                                                                                    "&quot;", "\""),
                                                                                            "<br>", "\r\n"), "<br>",
                                                                                    "\r"), "<br>", "\n"), "&nbsp;",
                                                                            " "), "&#39;", "'"), "&#37;", "%"),
                                                    "&#40;", "("), "&#41;", ")"), "&#43;", "+"), "&#59;", ";").toString();
        }
    }

    /**
     * Literal, non-regex replacement of every occurrence, scanning left to right. A null or empty
     * source comes back unchanged, as does any source when oldStr is empty or newStr is null.
     */
    public static String replaceAll(String source, String oldStr, String newStr) {
        // if source is empty, return
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        // if oldStr is empty, can't replace any sub string
        if (TextUtils.isEmpty(oldStr)) {
            // This guard also keeps the loop below finite, because indexOf of an empty string
            // matches at every position.
            return source;
        }
        // if newStr is null, then there is no string to replace old
        if (newStr == null) {
            return source;
        }
        // replace
        StringBuilder text = new StringBuilder(source);
        int begin = 0;
        int oldLen = oldStr.length();
        int newLen = newStr.length();
        while (true) {
            begin = text.indexOf(oldStr, begin);
            if (begin == -1) {
                break;
            }
            text.delete(begin, begin + oldLen);
            text.insert(begin, newStr);
            // The search resumes after the inserted text, so a newStr that contains oldStr is not
            // replaced again: replaceAll("aXb", "X", "XX") gives "aXXb" and stops.
            begin += newLen;
        }
        return text.toString();
    }

    public static String brToNewLine(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        } else {
            // Only the self-closing "<br/>" form is matched here; unescapeHtml handles the "<br>"
            // form.
            return replaceAll(replaceAll(replaceAll(source, "<br/>", "\r\n"), "<br/>", "\r"), "<br/>", "\n");
        }
    }

    public static String replacePlusWithPercent20(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // Example: "a+b c" becomes "a%20b c"; every other character, including spaces, passes
        // through.
        StringBuffer sbTemp = new StringBuffer(source.length());
        for (int i = 0; i < source.length(); i++) {
            switch (source.charAt(i)) {
            case '+':
                sbTemp.append("%20");
                break;
            default:
                sbTemp.append(source.charAt(i));
                break;
            }
        }
        return sbTemp.toString();
    }

    /**
     * Escaping runs before newline conversion. The reverse order would turn the inserted "<br/>"
     * into "&lt;br/&gt;".
     */
    public static String toHtml(String aString) {
        return StringUtils.isEmpty(aString) ? "" : newLineToBr(escapeHtmlChars(aString));
    }

    /**
     * escape html special chars, include "<,>,&,;,+,(,),%" CHAR.
     * 
     * @param aString
     * @return
     */
    public static String escapeHtmlChars(String aString) {
        if (TextUtils.isEmpty(aString)) {
            return "";
        }
        // Each character goes through escapeChar, which also maps spaces and both quote marks, so
        // "a b" becomes "a&nbsp;b".
        StringBuffer sbTemp = new StringBuffer(aString.length());
        for (int i = 0; i < aString.length(); i++) {
            sbTemp.append(escapeChar(aString.charAt(i)));
        }
        return sbTemp.toString();
    }

    public static String newLineToBr(String aString) {
        if (TextUtils.isEmpty(aString)) {
            return "";
        } else {
            // CRLF is replaced first, so "a\r\nb" yields one "<br/>" rather than two. A lone \r or
            // \n is then replaced on its own.
            return replaceAll(replaceAll(replaceAll(aString, "\r\n", "<br/>"), "\r", "<br/>"), "\n", "<br/>");
        }
    }
}

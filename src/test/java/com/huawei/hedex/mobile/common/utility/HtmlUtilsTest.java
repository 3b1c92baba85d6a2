/*
 * Pins down HtmlUtils: escaping plain text to HTML and reversing it, a literal replaceAll, and
 * turning plus signs into %20.
 */
package com.huawei.hedex.mobile.common.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlUtilsTest {
    @Test
    public void toHtmlEscapesBeforeBreakingLines() {
        // Spaces become &nbsp;, angle brackets and the plus sign become entities, and both \r\n
        // and a lone \n become one <br/>; escaping first keeps the inserted tags from being
        // escaped themselves.
        assertEquals("a&nbsp;&lt;b&gt;&#43;1<br/>c<br/>d", HtmlUtils.toHtml("a <b>+1\r\nc\nd"));
        assertEquals("", HtmlUtils.toHtml(null));
    }

    @Test
    public void unescapeDecodesEntitiesButKeepsBrSlashTags() {
        assertEquals("it's (5%) & \"ok\";<br/>x\r\ny",
                HtmlUtils.unescapeHtml("it&apos;s&nbsp;&#40;5&#37;&#41;&nbsp;&amp;&nbsp;&quot;ok&quot;&#59;<br/>x<br>y"));
        assertEquals("x\r\ny", HtmlUtils.brToNewLine("x<br/>y"));
    }

    @Test
    public void replaceAllDoesNotRescanInsertedText() {
        // Matches are taken from the original string only, so "aa" with a replaced by ab gives
        // "abab"; an empty target leaves the input unchanged instead of looping.
        assertEquals("abab", HtmlUtils.replaceAll("aa", "a", "ab"));
        assertEquals("aa", HtmlUtils.replaceAll("aa", "", "b"));
    }

    @Test
    public void plusBecomesPercent20() {
        assertEquals("a%20b%20", HtmlUtils.replacePlusWithPercent20("a+b+"));
    }
}

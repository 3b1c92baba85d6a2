/*
 * Checks UrlParams' static query helpers: an appended query goes right after the question mark,
 * cached page values are added while empty ones are skipped, and a null value leaves the earlier
 * one in place.
 */
package com.huawei.hedex.mobile.common.base;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlParamsTest {
    /**
     * pageParams is static, so it is emptied before each test to stop values leaking from one test
     * into the next.
     */
    @Before
    public void clear() {
        UrlParams.pageParams.clear();
    }

    @Test
    public void queryGoesRightAfterQuestionMark() {
        assertEquals("a?t=2&x=1", UrlParams.appendQuery("a?x=1", "t=2"));
        assertEquals("a?t=2", UrlParams.appendQuery("a?", "t=2"));
        assertEquals("a?t=2", UrlParams.appendQuery("a", "t=2"));
    }

    @Test
    public void pageValuesAreAppendedAndEmptyValuesIgnored() {
        // With nothing cached, the URL comes back unchanged.
        assertEquals("http://h/p", UrlParams.appendCachedParams("http://h/p"));
        UrlParams.setPageValue(PageKey.vt, "trainingMobile");
        UrlParams.setPageValue(PageKey.pageTitle, "");
        assertEquals("http://h/p?vt=trainingMobile&id=1", UrlParams.appendCachedParams("http://h/p?id=1"));
    }

    @Test
    public void lastTitleIsKeptWhenAPageGivesNone() {
        UrlParams.setPageValue(PageKey.pageTitle, "myspace");
        UrlParams.setPageValue(PageKey.pageTitle, null);
        assertEquals("pageTitle=myspace", UrlParams.buildQuery(UrlParams.pageParams));
    }
}

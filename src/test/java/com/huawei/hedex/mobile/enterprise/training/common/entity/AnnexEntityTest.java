/*
 * Checks equality between AnnexEntity and AttachEntity in a HashSet: two URLs differing only in
 * letter case, each given to one AnnexEntity and one AttachEntity with the same file name, make
 * four adds that must leave just two entries.
 */
package com.huawei.hedex.mobile.enterprise.training.common.entity;

import static org.junit.Assert.assertEquals;

import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AnnexEntityTest
{
    @Test
    public void equalAttachmentsAreKeptOnceInASet()
    {
        Set<Object> set = new HashSet<Object>();
        for (String url : new String[] {"http://127.0.0.1/files/a.pdf", "HTTP://127.0.0.1/files/A.PDF"})
        {
            AnnexEntity annex = new AnnexEntity();
            annex.setDownloadUrl(url);
            annex.setFileName("a.pdf");
            set.add(annex);
            AttachEntity attach = new AttachEntity();
            attach.setDownloadUrl(url);
            attach.setFileName("a.pdf");
            set.add(attach);
        }
        assertEquals(2, set.size());
    }
}

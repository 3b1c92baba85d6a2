/*
 * Checks that HttpPostClient.post returns null rather than throwing for a local login URL, with
 * the Robolectric application as context, whether the third argument is an empty map or null.
 */
package com.huawei.hedex.mobile.common.component.http;

import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpPostClientTest {
    @Test
    public void postWithoutKeystoreFailsWithNull() {
        HttpPostClient client = new HttpPostClient();
        String url = "http://127.0.0.1:18080/login";
        assertNull(client.post(url, "a=1", new HashMap<String, String>(), RuntimeEnvironment.getApplication()));
        assertNull(client.post(url, "a=1", null, RuntimeEnvironment.getApplication()));
    }
}

/*
 * Checks that CustomRetryPolicy's retry throws back the very VolleyError it was given, so Volley
 * gives up on the request instead of sending it again.
 */
package com.quavivik.detectorhiddendevices;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.android.volley.VolleyError;
import com.quavivik.detectorhiddendevices.AdController.adUtils.CustomRetryPolicy;

import org.junit.Test;

public class CustomRetryPolicyTest {

    @Test
    public void retryRethrowsTheErrorSoNoRequestIsRepeated() {
        VolleyError error = new VolleyError("timeout");
        assertSame(error, assertThrows(VolleyError.class, () -> new CustomRetryPolicy(1000, 3).retry(error)));
    }
}

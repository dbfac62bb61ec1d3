/*
 * Gives Volley a fixed per-request timeout and disables retries, because retry rethrows the error
 * for every failure.
 */
package com.quavivik.detectorhiddendevices.AdController.adUtils;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

public class CustomRetryPolicy implements RetryPolicy {
    /**
     * Timeout in milliseconds, returned unchanged for every attempt.
     */
    private final int mTimeoutMs;
    private final int mMaxNumRetries;

    public CustomRetryPolicy(int timeoutMs, int maxNumRetries) {
        this.mTimeoutMs = timeoutMs;
        this.mMaxNumRetries = maxNumRetries;
    }

    @Override
    public int getCurrentTimeout() {
        return mTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        // Reports the count as passed to the constructor; it never changes.
        return mMaxNumRetries;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;  // Throwing a VolleyError will prevent the request from being retried
    }
}

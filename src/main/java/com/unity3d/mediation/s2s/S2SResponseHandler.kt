/*
 * Logs the final result of a retried S2S send: an info line with the status on success, or a
 * warning with the last error's message on failure.
 */
package com.unity3d.mediation.s2s

import android.util.Log
import com.unity3d.mediation.retrymanager.RetryManager

/**
 * Logs the outcome of an S2S send.
 */
class S2SResponseHandler : RetryManager.ResponseHandler<Int> {
    override fun onSuccess(result: Int) {
        Log.i(TAG, "S2S event sent: HTTP $result")
    }

    override fun onFailure(error: Exception) {
        Log.w(TAG, "S2S event not sent: ${error.message}")
    }

    companion object {
        const val TAG = "S2SResponseHandler"
    }
}

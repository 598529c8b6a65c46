/*
 * Runs a task on an executor, a single-thread one by default, and retries it when it throws. The
 * handler hears the first successful result, or the exception from the final attempt.
 */
package com.unity3d.mediation.retrymanager

import android.util.Log
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs tasks off the main thread, making up to maxAttempts attempts each, retryDelayMillis apart.
 */
class RetryManagerImpl(
    private val maxAttempts: Int = 3,
    private val retryDelayMillis: Long = 500,
    private val executor: Executor = Executors.newSingleThreadExecutor(),
) : RetryManager {
    fun <T> execute(
        task: Callable<T>,
        name: String,
        handler: RetryManager.ResponseHandler<T>,
        @Suppress("UNUSED_PARAMETER") strategy: RetryManager.RetryStrategy,
    ) {
        executor.execute {
            // With the defaults, a task that fails every time runs three times and sleeps 500 ms
            // after the first and second failures; onFailure then gets the third exception. If
            // maxAttempts is below 1, the range is empty and the handler hears nothing.
            for (attempt in 1..maxAttempts) {
                val result = try {
                    task.call()
                } catch (e: Exception) {
                    Log.w(TAG, "$name attempt $attempt of $maxAttempts failed: ${e.message}")
                    if (attempt == maxAttempts) {
                        handler.onFailure(e)
                    } else {
                        Thread.sleep(retryDelayMillis)
                    }
                    continue
                }
                handler.onSuccess(result)
                return@execute
            }
        }
    }

    companion object {
        const val TAG = "RetryManagerImpl"
    }
}

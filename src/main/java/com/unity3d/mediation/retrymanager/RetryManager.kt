package com.unity3d.mediation.retrymanager

interface RetryManager {
    enum class RetryStrategy {
        /**
         * Retries the task until it completes without an error, or the attempts run out.
         */
        ON_COMPLETION
    }

    /**
     * Gets the task's result, or the last error once no attempt is left.
     */
    interface ResponseHandler<T> {
        fun onSuccess(result: T)

        fun onFailure(error: Exception)
    }
}

package com.unity3d.mediation

/**
 * What a subscriber learns of one impression.
 */
class ImpressionData(val impressionId: String?, val timestamp: String?) {
    class ImpressionDataBuilder {
        var impressionId: String? = null
        var timestamp: String? = null

        fun build() = ImpressionData(impressionId, timestamp)
    }
}

package com.belrozo.videobox.navigation.feature

/**
 * Individual feature gate. A gate answers whether a single feature is currently enabled.
 */
interface FeatureGate {
    /**
     * Called on every check; the gates shown re-query live state and never cache.
     */
    fun isEnabled(): Boolean
}

/*
 * Wraps a no-argument Boolean lambda; the class itself never calls it.
 */
package com.belrozo.videobox.provider.deeplink2

class PageEnabledChecker(
    val enabledBlock: () -> Boolean,
)

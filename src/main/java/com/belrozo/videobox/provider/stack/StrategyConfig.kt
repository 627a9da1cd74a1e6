/*
 * Holds the process-wide destroy strategy, defaulting to UniqueInstance; both getters return it
 * and setStrategy replaces it without synchronization.
 */
package com.belrozo.videobox.provider.stack

private const val MAX_RECORDS = 5

/**
 * 策略配置管理
 */
private var strategy = ThreadDestroyStrategy.UniqueInstance

fun getStrategy(): ThreadDestroyStrategy {
    return strategy
}

fun getCurrentStrategy(): ThreadDestroyStrategy {
    return strategy
}

fun setStrategy(newStrategy: ThreadDestroyStrategy) {
    strategy = newStrategy
}

package com.belrozo.videobox.repository.other

/**
 * Pairs a Status with optional data and message, either of which may be null.
 */
data class ResourceState<out T>(val status: Status, val data: T?, val message: String?)

package com.qualalor.oncallformkit.api

/**
 * An API call that was cancelled.
 */
class CancelledApiCall: Exception()

package com.qualalor.oncallformkit.api

/**
 * An error that occurred during an API call.
 *
 * @param message The message describing the error.
 */
class ApiError(message: String): Exception(message)

package com.qualalor.oncallformkit.api

/**
 * An error not directly caused by a response to an API call, but rather an internal issue.
 *
 * @param message The message describing the error.
 */
class InternalError(message: String): Exception(message)

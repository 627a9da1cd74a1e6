package com.qualalor.oncallformkit.api

/**
 * An error that occurred during the signing process.
 *
 * @property message The message describing the error.
 * @property title The title describing the error.
 */
class SignError(override val message: String, val title: String): Exception(message)

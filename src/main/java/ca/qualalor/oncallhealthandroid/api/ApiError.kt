/*
 * An Exception subclass that carries only a message string, nothing else.
 */
package ca.qualalor.oncallhealthandroid.api

class ApiError(message: String) : Exception(message)

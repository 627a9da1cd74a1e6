/*
 * Describes a paged response: one page of items plus a nullable next value.
 */
package ca.qualalor.oncallhealthandroid.api

interface Pageable<T> {
    val results: List<T>
    val next: String?
}

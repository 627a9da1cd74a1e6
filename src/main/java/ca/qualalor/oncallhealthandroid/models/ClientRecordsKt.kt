/*
 * Joins the first and last names with a space, treating a null as empty, so firstName "Ana" with a
 * null lastName gives "Ana ".
 */
@file:JvmName("ClientRecordsKt")

package ca.qualalor.oncallhealthandroid.models

val ClientRecord.fullName: String
    get() = "${this.firstName ?: ""} ${this.lastName ?: ""}"

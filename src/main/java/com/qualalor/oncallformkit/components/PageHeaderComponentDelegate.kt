/*
 * Callback that a PageHeaderComponent invokes with its page number when a non-locked header is
 * tapped.
 */
package com.qualalor.oncallformkit.components

interface PageHeaderComponentDelegate {
    fun didTapSectionHeader(pageNumber: Int)
}

/*
 * Builds an activity's identity key from its class name and hex hash code, which IMPageStack
 * compares to detect re-registration, and removes the first record with a given name from a record
 * list.
 */
package com.belrozo.videobox.provider.stack

import androidx.fragment.app.FragmentActivity
import us.zoom.bridge.core.interfaces.service.PageWindowManager
import us.zoom.core.helper.Logger2

fun FragmentActivity.getActivityKey() : String {
    return this.buildActivityKey()
}

private fun FragmentActivity.buildActivityKey() : String {
    return this.javaClass.name + ":" + Integer.toHexString(this.hashCode())
}

fun MutableList<PageWindowManager.MarkRecord>.removeRecordNamed(name: String) {
    removeFirstRecordNamed(name)
}

private fun MutableList<PageWindowManager.MarkRecord>.removeFirstRecordNamed(name: String) {
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        val record = iterator.next()
        if (record.name == name) {
            iterator.remove()
            Logger2.e("MutableList<PageRecord>", "[remove] remove $record")
            break
        }
    }
}

/*
 * Holds a fixed base notification id, read through the companion's getter.
 */
package us.zoom.component.blbase.blcore.notification

class NotificationIds {

    companion object {
        private const val BASE_ID = 1234
        private var currentId = BASE_ID + 1

        fun getBaseId() = BASE_ID
    }
}

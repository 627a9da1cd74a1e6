/*
 * Declares two no-argument callbacks: leaving messages and marking none unread.
 */
package ca.qualalor.oncallhealthandroid.messaging

interface ActivityMessageDelegate {
    fun goBackFromMessages()
    fun setHasNoUnreadMessages()
}

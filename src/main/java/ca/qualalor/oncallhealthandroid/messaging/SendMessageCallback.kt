/*
 * Completes a message send. The spinner is hidden and the attachment button and chat box are
 * restored on every outcome. A returned Message is then announced, appended and scrolled to, while
 * a failure shows an alert.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.view.View

import ca.qualalor.oncallhealthandroid.helpers.AccessibilityHelper
import ca.qualalor.oncallhealthandroid.models.Message

internal class SendMessageCallback(private val fragment: MessageThreadFragment) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // The controls are reset before the result is checked, so input works again after success
        // or failure. When binding is null these steps do nothing.
        fragment.binding?.messageSendingSpinner?.visibility = View.GONE
        fragment.binding?.buttonChatboxAttachment?.visibility = View.VISIBLE
        fragment.binding?.edittextChatbox?.isEnabled = true

        if (result.isSuccess) {
            val value = result.getOrNull()
            if (value is Message) {
                val context = fragment.context
                // Without a context, as when the fragment is detached, the sent message is not
                // added to the list.
                if (context != null) {
                    AccessibilityHelper.announceForAccessibility(context, "Message sent")
                    // The count is read before the add, so it marks where the new message lands.
                    val lastPosition = fragment.mMessageAdapter.itemCount
                    fragment.messageThread.latestMessages.add(value)
                    fragment.totalMessages += 1
                    fragment.updateThread(fragment.messageThread, shouldScrollToBottom = true, lastPosition = lastPosition)
                }
            }
        }

        if (result.exceptionOrNull() != null) {
            fragment.displayAlert()
        }
    }
}

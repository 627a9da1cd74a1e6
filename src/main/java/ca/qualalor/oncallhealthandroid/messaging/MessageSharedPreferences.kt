/*
 * Clears out per-user stored entries that map thread ids to a message id, checking each against
 * the server before deleting it. migrate fetches the thread for each numeric key. An entry is
 * dropped when its stored value no longer equals the thread's latest message id or the thread is
 * completed; otherwise the thread is marked read first and the entry is dropped only if that
 * succeeds. A DispatchGroup tracks the outstanding requests, and the removals are applied in one
 * edit inside its notify block.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.helpers.DispatchGroup
import com.qualalor.oncallformkit.models.User

class MessageSharedPreferences(
    val context: Context,
    private val messageService: MessageService,
    currentUser: User
) {
    /**
     * The file name includes the user id, so each user has a separate store.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "MessageSharedPreferences.${currentUser.id}",
        Context.MODE_PRIVATE
    )

    fun migrate() {
        if (sharedPreferences.all.isEmpty()) {
            return
        }

        val dispatchGroup = DispatchGroup()
        val itemsToDelete = mutableListOf<String>()
        for ((key, value) in sharedPreferences.all) {
            // Non-numeric keys are skipped and never removed.
            val threadId = key.toIntOrNull() ?: continue

            dispatchGroup.enter()

            messageService.fetchMessageThread(threadId) { ret ->
                if (ret.isSuccess) {
                    val thread = ret.getOrThrow()
                    if (value != thread.getLatestMessageId() || thread.completed) {
                        itemsToDelete.add(key)
                        dispatchGroup.leave()
                    } else {
                        messageService.markThreadAsRead(threadId) { ret2 ->
                            if (ret2.isSuccess) {
                                itemsToDelete.add(key)
                                dispatchGroup.leave()
                            }
                            if (ret2.exceptionOrNull() != null) {
                                // fail to mark as read, try again next time
                                dispatchGroup.leave()
                            }
                        }
                    }
                }
                // A failed fetch also leaves the key in place.
                if (ret.exceptionOrNull() != null) {
                    dispatchGroup.leave()
                }
            }

        }

        dispatchGroup.notify {
            sharedPreferences.edit {
                for (item in itemsToDelete) {
                    remove(item)
                }
            }
        }

    }
}

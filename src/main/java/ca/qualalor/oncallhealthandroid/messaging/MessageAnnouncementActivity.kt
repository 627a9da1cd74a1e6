/*
 * Shows an announcement passed in by intent for editing, with a character count in its header, and
 * returns the outcome to the caller through the activity result. The text and thread id arrive as
 * extras named by the companion constants. Save sends changed text through MessageService and, on
 * success, returns it under the same text extra with RESULT_OK. Cancel, or save with unchanged
 * text, finishes with RESULT_CANCELED, while a failed update finishes with
 * ActivityResultCodes.ANNOUNCEMENT_FAILED. A text watcher keeps the save button and count in step
 * with typing, and logged-in patients get a read-only view.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.ActivityResultCodes
import ca.qualalor.oncallhealthandroid.databinding.ActivityAnnouncementEditorBinding
import org.koin.android.ext.android.inject

class MessageAnnouncementActivity : OCActivity() {

    private val messageService by inject<MessageService>()
    private val userProvider by inject<UserProvider>()
    /**
     * Original text from the intent; save compares against it to decide whether anything changed.
     */
    private lateinit var announcementText: String
    /**
     * Defaults to 0 when the intent carries no THREAD_ID extra.
     */
    private var threadId: Int = 0
    private lateinit var binding: ActivityAnnouncementEditorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAnnouncementEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        announcementText = intent.getStringExtra(ANNOUNCEMENT_TEXT) ?: ""
        threadId = intent.getIntExtra(THREAD_ID, 0)

        // Set before the watcher is attached below, so loading the text does not trigger
        // onTextChanged.
        binding.announcementText.setText(announcementText)

        val title = this.resources.getString(R.string.announcement)
        // For a 12-character announcement the header reads the title followed by " (12)".
        binding.announcementHeader.text = "$title (${announcementText.length})"

        binding.cancelButton.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.saveButton.setOnClickListener {
            val newText: String = binding.announcementText.text.toString()

            if (newText != announcementText) {
                binding.loadingToast.show()
                // Editing is disabled while the update is pending; it is not re-enabled because
                // both outcomes finish the activity.
                binding.announcementText.isEnabled = false

                messageService.updateAnnouncement(newText, threadId) { ret ->
                    binding.loadingToast.hide {
                        if (ret.isSuccess) {
                            val data = Intent()
                            data.putExtra(ANNOUNCEMENT_TEXT, newText)
                            setResult(RESULT_OK, data)
                            finish()
                        }
                        if (ret.exceptionOrNull() != null) {
                            // A failure finishes with ANNOUNCEMENT_FAILED, unlike RESULT_OK or
                            // RESULT_CANCELED, and returns no text.
                            setResult(ActivityResultCodes.ANNOUNCEMENT_FAILED)
                            finish()
                        }
                    }
                }
            } else {
                setResult(RESULT_CANCELED)
                finish()
            }
        }

        binding.announcementText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every change re-enables save, then disables it again if the field is now empty; the
            // header count is recomputed from the current text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                this@MessageAnnouncementActivity.binding.saveButton.isEnabled = true
                this@MessageAnnouncementActivity.binding.saveButton.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))

                if (s != null && s.isEmpty()) {
                    this@MessageAnnouncementActivity.binding.saveButton.isEnabled = false
                    this@MessageAnnouncementActivity.binding.saveButton.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorButtonTextDisabled))
                }

                val title = this@MessageAnnouncementActivity.resources.getString(R.string.announcement)
                this@MessageAnnouncementActivity.binding.announcementHeader.text = "$title (${s?.length})"
            }

        })


        val user = userProvider.loggedInUser;
        // Runs last so it overrides the header count and button states set above; a null user
        // keeps the editable view.
        if (user != null && user.isPatient) {
            // patients can't edit
            binding.saveButton.visibility = View.GONE
            binding.announcementText.isEnabled = false
            binding.announcementText.setTextColor(ContextCompat.getColor(applicationContext, R.color.text))
            binding.announcementHeader.text = this.getString(R.string.announcement)
            binding.cancelButton.text = this.getString(R.string.close)

        }


    }

    companion object {
        const val THREAD_ID = "thread_id"
        const val ANNOUNCEMENT_TEXT = "announcementText"
    }
}

/*
 * Lets the user name a picked file, then uploads it and links it to an appointment or a roster
 * contact. promptForFileName shows a dialog pre-filled with the content URI's display name and
 * passes the typed name to its callback. uploadFile checks the extension, copies the URI's content
 * into a temp file and uploads it through AttachmentService. It then links the file by upload
 * mode: to an appointment directly, or through uploadAttachmentToContact. Every outcome reaches
 * the caller as a Result through a completion callback, and the helpers keep no state.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.VisibleForTesting
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AttachmentService
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import com.qualalor.oncallformkit.models.Attachment
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader

class AttachmentUploadHelper {
    companion object
    {
        fun promptForFileName(context: Context, view: View, data: Intent, completion: (String) -> Unit)
        {
            val builder = AlertDialog.Builder(context)
            // Stays null until show() returns, so the text watcher's ?. calls do nothing for the
            // pre-fill at setText below; the OK button starts enabled and is only toggled by later
            // edits.
            var alertDialog: AlertDialog? = null
            val inflater = LayoutInflater.from(context)
            // view must be a ViewGroup or the cast throws; it only supplies layout parameters,
            // since attachToRoot is false.
            val userInputDialogEditText = inflater.inflate(R.layout.alert_dialog_edit_text, view as ViewGroup, false)
            val userInputEditText = userInputDialogEditText.findViewById<EditText>(R.id.attachment_name_input)!!
            userInputEditText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //disable OK button when text field is empty
                    val okButton = alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                    okButton?.isEnabled = s.toString().isNotEmpty()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
            })

            // If the display name can't be read, the field starts empty.
            getFileName(context, data.data)?.let {
                userInputEditText.setText(it)
            }

            // OK passes the current text to completion; Cancel only dismisses, so completion is
            // never called on cancel.
            builder.setView(userInputDialogEditText)
                    .setTitle(R.string.attachment_name
                    ).setPositiveButton(R.string.ok) { dialog, which ->
                        completion(userInputEditText.text.toString())
                    }
                    .setNegativeButton(R.string.cancel) { dialog, which -> dialog.cancel() }
            alertDialog = builder.show()

        }

        // fileName from the provider names the uploaded file, while displayName is only sent in
        // the linking step; mixpanelSource is tracked only in appointment mode.
        fun uploadFile(context: Context, attachmentService: AttachmentService,  rosterService: RosterService, data: Intent, mode: AttachmentService.UploadMode, displayName: String, mixpanelSource: MixpanelSource.AttachmentAssignedSource? = null, monitor: Monitor, completion: (Result<Attachment>) -> Unit): Unit
        {
            val uri: Uri? = data.data
            val returnCursor = uri?.let {
                context.contentResolver.query(it, null, null, null, null, null)
            }

            try {

                returnCursor?.let { cursor ->
                    if (cursor.moveToFirst()) {
                        val fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        // Whitespace is stripped only to find the extension, so "my scan.pdf" is
                        // checked as "myscan.pdf" and yields "pdf"; the unstripped name is still
                        // used for the temp file and the upload.
                        val fileName_stripped = fileName.replace("\\s".toRegex(), "")
                        val extension = MimeTypeMap.getFileExtensionFromUrl(fileName_stripped)
                        if (!Attachment.ALLOWED_EXTENSIONS.contains(extension)) {
                            completion(Result.failure(Throwable(context.getString(R.string.bad_file_extension))))
                            cursor.close()
                            return
                        }

                        val inputStream = context.contentResolver.openInputStream(uri)
                        val r = BufferedReader(InputStreamReader(inputStream))
                        val total = StringBuilder()
                        for (line in r.readLines()) {
                            total.append(line)
                        }
                        // Uses the name as prefix with the default ".tmp" suffix in the system
                        // temp directory; a name shorter than three characters makes
                        // createTempFile throw, which the catch below reports as a failure.
                        val file = File.createTempFile(fileName, null, null)
                        val inS = context.contentResolver.openInputStream(uri)
                        val outS = FileOutputStream(file)
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        val buf = ByteArray(1024)
                        var read: Int
                        inS?.let {
                            while (inS.read(buf).also { read = it } > 0) {
                                outS.write(buf, 0, read)
                            }
                        }
                        inS?.close()
                        outS.close()

                        cursor.close()

                        // The upload result is the stored file name, which the linking calls below
                        // take instead of the local file.
                        attachmentService.uploadFile(file, fileName) { result ->
                            if(result.isSuccess)
                            {
                                val filename = result.getOrThrow()
                                if(mode is AttachmentService.UploadMode.APPOINTMENT)
                                {
                                    if(mixpanelSource != null) {
                                        MixpanelTracking.track(MixpanelEvent.fileAssigned(mixpanelSource))
                                    }
                                    attachmentService.addAttachementToAppointment(mode.url, mode.participantIds, filename, displayName){
                                        completion(it)
                                    }
                                }
                                else if(mode is AttachmentService.UploadMode.ROSTER_CONTACT)
                                {
                                    uploadAttachmentToContact(rosterService, mode.url, filename, displayName){
                                        completion(it)
                                    }
                                }
                            }
                            // A Result is either success or failure, so only one of the two
                            // completion paths runs per upload.
                            result.exceptionOrNull()?.let{ completion(Result.failure(it)) }
                        }
                    }
                }
            }
            catch (e:Exception){
                monitor.notify(e)
                completion(Result.failure(e))
            }
            finally {
                // Closes the cursor on every path, including the early return for a bad extension.
                returnCursor?.close()
            }
        }

        // Adds the file to the contact at url, then updates that attachment's visibility for the
        // id taken from the same url; success yields the attachment from the first step, while a
        // failed step or a url without an id yields a failure.
        @VisibleForTesting
        internal fun uploadAttachmentToContact(rosterService: RosterService, url: String, filename: String, displayName: String, completion: (Result<Attachment>) -> Unit)
        {
            rosterService.addAttachementToContact(url, filename, displayName) { result ->
                if(result.isSuccess)
                {
                    val attachment = result.getOrThrow()
                    val contactId = url.getIdFromUrl()
                    if(contactId == null)
                    {
                        completion( Result.failure(Throwable("Malformed contact url")))
                        // Leaves only this callback, so the visibility update is skipped.
                        return@addAttachementToContact
                    }

                    rosterService.updateContactAttachmentVisibility(attachment.id, contactId){ r ->
                        if(r.isSuccess)
                        {
                            completion( Result.success(attachment) )
                        }
                        r.exceptionOrNull()?.let{ completion(Result.failure(it))}
                    }
                }
                result.exceptionOrNull()?.let{ completion(Result.failure(it))}
            }
        }

        // Range is suppressed because getColumnIndex can return -1. Returns null when uri is null,
        // the query gives no cursor, or it has no rows.
        @SuppressLint("Range")
        private fun getFileName(context: Context, uri: Uri?): String? {
            val returnCursor =  uri?.let { context.contentResolver.query(it, null, null, null, null, null) }

            returnCursor?.use {
                if (it.moveToFirst()) {
                    return it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
            return null
        }


    }
}

/*
 * Wraps the app's form API: it loads the signed-in user and forms, assigns forms to participants,
 * submits answers, trades a stored token for session cookies, and uploads files to S3 before
 * linking them to forms. Most methods pass a request to makeCall and relay its Result to a
 * completion callback. Forms go through configureSchema before callers see them. An upload runs in
 * order: uploadAttachmentToS3 or uploadSignatureToS3, then uploadToS3 copies the content to a temp
 * file and fetches upload data, then awsUpload posts it, yielding the display name and stored key
 * that attachFileToForm or attachSignatureToForm can use.
 */
package com.qualalor.oncallformkit.api

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.net.toFile
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.qualalor.oncallformkit.helpers.DispatchGroup
import com.qualalor.oncallformkit.helpers.getSizeInMb
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.models.OnCallParticipant
import com.qualalor.oncallformkit.models.SignatureAnswer
import com.qualalor.oncallformkit.models.User
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ApiService(context: Context) : RequestClient<ApiInterface>(context, false, ApiInterface::class.java)  {
    companion object {
        /**
         * Shared across every instance; getUser overwrites it, setting it to null when the user
         * list comes back empty.
         */
        var loggedInUser: User? = null
    }

    /**
     * Only the first user in the results is kept; completion carries no data, so callers read
     * loggedInUser afterwards.
     */
    fun getUser(completion: (Result<Unit>) -> Unit) {
        makeCall(apiService.getUser()) {
            it.onSuccess { users ->
                loggedInUser = users.results.firstOrNull()
                completion(Result.success(Unit))
            }
            it.onFailure {
                completion(Result.failure(it))
            }
        }
    }

    /**
     * Each form's schema is configured in place before the list is handed back.
     */
    fun getAllForms(completion: (Result<List<Form>>) -> Unit) {
        makeCall(apiService.getAllForms()) {
            it.onSuccess { formsResponse ->
                formsResponse.results.forEach { it.configureSchema() }
                completion(Result.success(formsResponse.results))
            }

            it.onFailure {
                completion(Result.failure(it))
            }
        }
    }

    fun getForm(id: Int, completion: (Result<Form>) -> Unit) {
        makeCall(apiService.getForm(id)) {
            it.onSuccess { form ->
                form.configureSchema()
                completion(Result.success(form))
            }
            it.onFailure {
                completion(Result.failure(it))
            }
        }
    }

    /**
     * The preview model is rebuilt into a Form from its id, url, title, isInternal, skippable and
     * schema only, so every other Form property keeps its default.
     */
    fun getFormPreview(id: Int, completion: (Result<Form>) -> Unit) {
        makeCall(apiService.getFormPreview(id)) {
            it.onSuccess { model ->
                val form = Form(model.id, model.url, title = model.title, isInternalRaw = model.isInternal, skippable = model.skippable, schema = model.schema)
                form.configureSchema()
                completion(Result.success(form))
            }
            it.onFailure {
                completion(Result.failure(it))
            }
        }
    }

    /**
     * Sends one assign request per participant, all at once, entering the group before each call
     * and leaving it in the callback whether the call succeeded or not; completion runs once every
     * call has left and reports no failures.
     */
    fun assignForm(formUrl: String, participants: List<OnCallParticipant>, completion: () -> Unit) {
        val dispatchGroup = DispatchGroup()
        participants.forEach { participant ->
            dispatchGroup.enter()
            makeCall(apiService.assignForm(ApiInterface.AssignFormBody(formUrl, participant.url))) {
                dispatchGroup.leave()
            }
        }

        dispatchGroup.notify {
            completion()
        }
    }

    fun submitForm(formId: Int, response: List<String?>, completion: (Result<Unit>) -> Unit) {
        makeCall(apiService.submitForm(formId, ApiInterface.FormResponseBody(response)), completion)
    }

    fun getSessionFromToken(completion: (Result<List<String>>) -> Unit) {
        // Copied to a local so the null check below holds for the whole request even if the token
        // changes.
        val sessionToken = token
        if (sessionToken != null) {
            apiService.getSessionFromToken(ApiInterface.TokenBody(sessionToken)).enqueue(object : Callback<Unit> {
                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    if (response.isSuccessful) {
                        // The response body is ignored; success yields every Set-Cookie header
                        // value from the response.
                        completion(Result.success(response.headers().values("Set-Cookie")))
                    } else {
                        completion(Result.failure(ApiError("An error occurred")))
                    }

                }

                override fun onFailure(call: Call<Unit>, t: Throwable) {
                    completion(Result.failure(ApiError("An error occurred")))
                }

            })
        } else {
            completion(Result.failure(ApiError("No token found")))
        }
    }

    fun uploadAttachmentToS3(fileData: Intent, completion: (Result<Pair<String, String>>) -> Unit) {
        val uri = fileData.data ?: return
        //Max 25mb
        var path = uri.path ?: ""
        if (path.contains("document/raw:")) {
            path = path.replace("/document/raw:", "")
        }
        val fileSize = File(path).getSizeInMb()

        // A size of 25 or more is rejected before any query or network work starts.
        if (fileSize >= 25) {
            completion(Result.failure(InternalError("File size cannot exceed 25 MB.")))
            return
        }

        val cursor = context.contentResolver.query(uri, null, null, null, null, null) ?: return

        try {
            // Only the first row is read; the display name must be present.
            if (cursor.moveToFirst()) {
                val displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))!!
                // Takes the text after the last dot in lowercase, e.g. "Report.PDF" gives "pdf"; a
                // name with no dot yields the whole name.
                val extension = displayName.substringAfterLast(".").lowercase()

                if (!ApiInterface.allowedFileExtensions.contains(extension)) {
                    cursor.close()
                    completion(Result.failure(InternalError("Invalid file extension")))
                    return
                }
                // Runs while the cursor is still open; the finally block closes it after the
                // upload has been started.
                uploadToS3(uri, displayName, AttachmentType.ATTACHMENT, completion)
            }
        } catch (exception: Exception) {
            completion(Result.failure(exception))
        } finally {
            cursor.close()
        }

    }

    fun uploadSignatureToS3(uri: Uri, completion: (Result<Pair<String, String>>) -> Unit) {
        // toFile only accepts file-scheme URIs and throws otherwise; that exception is not routed
        // to completion.
        uploadToS3(uri, uri.toFile().name!!, AttachmentType.SIGNATURE, completion)
    }


    /**
     * Copies the URI's content to a temp file, asks the API for upload data for the given
     * attachment type, and only then posts the file; exceptions raised while copying or starting
     * the request reach completion as failures.
     */
    private fun uploadToS3(uri: Uri, originalFileName: String, attachmentType: AttachmentType, completion: (Result<Pair<String, String>>) -> Unit) {
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            val string = BufferedReader(InputStreamReader(inputStream)).let { reader ->
                    val result = StringBuilder()
                    var line = reader.readLine()
                    while (line != null) {
                        result.append(line)
                        line = reader.readLine()
                    }

                result
            }
            val newFile = createTempFile(originalFileName)
            val inputStream2 = context.contentResolver.openInputStream(uri)
            val output = FileOutputStream(newFile)
            // Reads in 1 KB chunks and writes exactly the number of bytes each read returned,
            // stopping once read returns zero or -1.
            val buffer = ByteArray(1024)
            var read: Int
            inputStream2?.apply {
                while (this.read(buffer).also { read = it } > 0) {
                    output.write(buffer, 0, read)
                }
                this.close()
            }
            output.close()

            // The upload data is requested only after the local copy exists, so awsUpload always
            // gets a complete file.
            makeCall(apiService.getFileUploadData(attachmentType)) {
                it.onSuccess { fileUploadData ->
                    awsUpload(newFile, originalFileName, fileUploadData, completion)
                }
                it.onFailure {
                    completion(Result.failure(it))
                }
            }
        } catch (exception: Exception) {
            completion(Result.failure(exception))
        }
    }

    /**
     * Builds a separate Retrofit instance for the storage post, with the same domain as base URL
     * and snake_case Gson naming.
     */
    private fun awsUpload(fileData: File, fileName: String, fileUploadData: UploadApi.FileUploadData, completion: (Result<Pair<String, String>>) -> Unit) {
        val awsRetrofit = Retrofit.Builder()
            .baseUrl(domain)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setFieldNamingPolicy(
                FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
            .build()
            .create(ApiInterface::class.java)
        // Replaces the literal ${filename} placeholder in the key, e.g. "uploads/abc/${filename}"
        // with "scan.png" becomes "uploads/abc/scan.png".
        val keyWithFileName = fileUploadData.fields.key.replace("\${filename}", fileName)

        // The policy fields are sent before the file part, which S3 POST uploads expect to be
        // last.
        val call = awsRetrofit.uploadToAws(fileUploadData.url,
            MultipartBody.Part.createFormData("acl", fileUploadData.fields.acl),
            MultipartBody.Part.createFormData("key", keyWithFileName),
            MultipartBody.Part.createFormData("x-amz-algorithm", fileUploadData.fields.algorithm),
            MultipartBody.Part.createFormData("x-amz-credential", fileUploadData.fields.credential),
            MultipartBody.Part.createFormData("x-amz-date", fileUploadData.fields.date),
            MultipartBody.Part.createFormData("policy", fileUploadData.fields.policy),
            MultipartBody.Part.createFormData("x-amz-signature", fileUploadData.fields.signature),
            MultipartBody.Part.createFormData("success_action_redirect", fileUploadData.fields.successActionRedirect),
            MultipartBody.Part.createFormData("file", null, RequestBody.create("multipart/form-data".toMediaTypeOrNull()!!, fileData)))

        call.enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                if (response.isSuccessful) {
                    // Success yields the original file name paired with the final object key.
                    completion(Result.success(Pair(fileName, keyWithFileName)))
                } else {
                    completion(Result.failure(ApiError("An error occurred")))
                }
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                completion(Result.failure(ApiError("An error occurred")))
            }
        })


    }

    fun attachFileToForm(formId: Int, displayName: String, fileKey: String, completion: (Result<Int>) -> Unit) {
        // Creates the attachment record from the uploaded key and returns only its new id.
        makeCall(apiService.attachFileToForm(ApiInterface.AttachFileBody(formId, displayName, fileKey))) { result ->
            result.onSuccess { formAttachment ->
                completion(Result.success(formAttachment.id))
            }

            result.onFailure {
                completion(Result.failure(it))
            }
        }
    }

    /**
     * Resolves an attachment id to its URL.
     */
    fun getFormAttachment(attachmentId: Int, completion: (Result<String>) -> Unit) {
        makeCall(apiService.getFormAttachment(attachmentId)) {
           it.onSuccess { attachment ->
               completion(Result.success(attachment.url))
           }
            it.onFailure {
                completion(Result.failure(it))
            }
        }
    }

    /**
     * Suspends on the API call; any exception it throws becomes a failure, and the signature's
     * value is sent as the file key.
     */
    suspend fun attachSignatureToForm(signatureAnswer: SignatureAnswer, function: (Result<Unit>) -> Unit) {
        try {
            apiService.attachSignatureToForm(signatureAnswer.signatureRequirementId, ApiInterface.FormSignatureRequirementRequest(firstName = signatureAnswer.firstName, lastName = signatureAnswer.lastName, fileKey = signatureAnswer.value, requirementId = signatureAnswer.signatureRequirementId))
            function(Result.success(Unit))
        } catch (e: Exception) {
            function(Result.failure(e))
        }
    }
}

/*
 * Wraps AttachmentAPI calls in methods that report a Result through a completion callback.
 * Uploading takes two steps: uploadFile fetches signed upload data from the API, then awsUpload
 * posts the file as a multipart form straight to the storage URL and reports the resolved object
 * key. Visibility changes chain two PATCH requests, so the hide request goes out only after the
 * show request succeeds. The UploadMode variants describe where an upload gets attached.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.qualalor.oncallformkit.api.UploadApi
import com.qualalor.oncallformkit.models.Attachment
import java.io.File
import kotlin.Unit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * getApiService() comes from OnCallRequest, typed to AttachmentAPI. monitor is passed to each
 * makeCall and makeCallIgnoringResponseBody, and whitelabelHelper also supplies the base URL for
 * the upload client.
 */
class AttachmentService(context: Context, userProvider: UserProvider, private val monitor: Monitor, private val whitelabelHelper: WhitelabelHelper) : OnCallRequest<AttachmentAPI>(context, userProvider, apiClass = AttachmentAPI::class.java, whitelabelHelper = whitelabelHelper) {


    fun getDownloadAttachmentLink(attachmentId: Int, completion: (Result<AttachmentAPI.DownloadLinkResponse>) -> Unit) {
        val call = getApiService().getDownloadAttachmentLink(attachmentId)
        makeCall(call, monitor, completion)
    }

    /**
     * This is the same as getDownloadAttachmentLink but for contact attachments, which use their
     * own download path.
     */
    fun getDownloadContactAttachmentLink(attachmentId: Int, completion: (Result<AttachmentAPI.DownloadLinkResponse>) -> Unit) {
        val call = getApiService().getDownloadContactAttachmentLink(attachmentId)
        makeCall(call, monitor, completion)
    }

    // Responds with AWS file key on success.
    fun uploadFile(fileData: File, fileName: String, completion: (Result<String>) -> Unit) {
        // Get file upload data:
        val call = getApiService().getFileUploadData()
        // On success the signed data goes to awsUpload, which calls completion itself. On failure
        // the error is forwarded and no upload is attempted. Only one branch runs, since a Result
        // is either success or failure.
        makeCall(call, monitor) {
            if (it.isSuccess) {
                awsUpload(fileData, fileName, it.getOrThrow(), completion)
            }
            it.exceptionOrNull()?.let {
                completion(Result.failure(it))
            }
        }

    }

    private fun awsUpload(fileData: File, fileName: String, fileUploadData: UploadApi.FileUploadData, completion: (Result<String>) -> Unit) {
        // A separate Retrofit instance is built on each upload instead of using getApiService().
        // Its Gson policy maps camelCase names to snake_case.
        val awsAPI = Retrofit.Builder()
            .baseUrl(whitelabelHelper.configuration.domain)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()))
            .build().create(AttachmentAPI::class.java)

        // The signed key is a template whose literal ${filename} is replaced by fileName. For
        // example, "uploads/${filename}" with "scan.pdf" gives "uploads/scan.pdf", which is also
        // the value reported on success.
        val keyWithFileName = fileUploadData.fields.key.replace("\${filename}", fileName)
        // The parts follow the S3 browser POST form. The file part comes last because S3 ignores
        // fields that follow the file. The signed policy covers the other values, so they must be
        // sent unchanged.
        val call = awsAPI.uploadToAws(
            fileUploadData.url,
            MultipartBody.Part.createFormData("acl", fileUploadData.fields.acl),
             MultipartBody.Part.createFormData("key", keyWithFileName),
            MultipartBody.Part.createFormData("x-amz-algorithm", fileUploadData.fields.algorithm),
            MultipartBody.Part.createFormData("x-amz-credential", fileUploadData.fields.credential),
            MultipartBody.Part.createFormData("x-amz-date", fileUploadData.fields.date),
            MultipartBody.Part.createFormData("policy", fileUploadData.fields.policy),
            MultipartBody.Part.createFormData("x-amz-signature", fileUploadData.fields.signature),
            MultipartBody.Part.createFormData("success_action_redirect", fileUploadData.fields.successActionRedirect),
            MultipartBody.Part.createFormData("file", null, RequestBody.create("multipart/form-data".toMediaTypeOrNull()!!, fileData))
        )

        call.enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                if (response.isSuccessful) {
                    // Success reports the locally built key, not anything from the response, whose
                    // body is Unit.
                    completion(Result.success(keyWithFileName))
                } else {
                    // HTTP errors and transport failures collapse into the same generic ApiError,
                    // so the status code and the Throwable are not passed on.
                    completion(Result.failure(ApiError("An error occurred")))
                }
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                completion(Result.failure(ApiError("An error occurred")))
            }

        })
    }

    fun addAttachementToAppointment(appointmentUrl: String, participantIds: List<Int>, fileName: String, displayName: String, completion: (Result<Attachment>) -> Unit) {
        val api = getApiService()
        // fileName is sent as fileKey, and displayName goes in its own field.
        val call = api.addAttachmentToAppointment(AttachmentAPI.AppointmentAttachmentBody(appointmentUrl, displayName, fileKey = fileName, participantIds))
        makeCall(call, monitor, completion)
    }

    fun updateAppointmentAttachmentVisibility(attachmentId: Int, visibleTo: List<Int>, hiddenFrom: List<Int>, completion: (Result<Unit>) -> Unit) {
        val api = getApiService()

        val call = api.updateAppointmentAttachmentVisibility(attachmentId, AttachmentAPI.ShowAttachmentBody(visibleTo))
        // The hide PATCH is sent only after the show PATCH succeeds, and its result becomes the
        // final one. If the show PATCH fails, that failure is reported and the hide request is
        // never sent.
        makeCall(call, monitor) {
            if (it.isSuccess) {
                val call2 = getApiService().hideAttachmentFromParticipants(attachmentId, AttachmentAPI.HideAttachmentBody(hiddenFrom))
                makeCall(call2, monitor, completion)
            }

            if (it.exceptionOrNull() != null) {
                completion(it)
            }
        }
    }

    fun deleteAttachment(attachmentId: Int, completion: (Result<Unit>) -> Unit) {
        val call = getApiService().deleteAttachment(attachmentId)
        // Unlike the other Unit-returning calls, this one goes through
        // makeCallIgnoringResponseBody.
        makeCallIgnoringResponseBody(call, monitor, completion)
    }

    fun getPatientFiles(page: Int, completion: (Result<AttachmentAPI.AttachmentPage>) -> Unit) {
        // Only page is passed, so the interface's default ordering of "-created_at" applies.
        val call = getApiService().getPatientFiles(page = page)
        makeCall(call, monitor, completion)
    }

    /**
     * APPOINTMENT carries a URL plus participant IDs, while ROSTER_CONTACT carries only a URL.
     */
    sealed class UploadMode() {
        class APPOINTMENT(val url: String, val participantIds: List<Int>) : UploadMode()
        class ROSTER_CONTACT(val url: String) : UploadMode()

    }

}

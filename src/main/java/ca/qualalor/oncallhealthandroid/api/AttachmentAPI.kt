/*
 * Declares the Retrofit endpoints for appointment attachments, contact-attachment download links
 * and the patient's uploaded files, on top of the upload endpoints inherited from UploadApi. Each
 * method only builds a Call, and AttachmentService runs them, including chaining the two PATCH
 * calls.
 */
package ca.qualalor.oncallhealthandroid.api

import com.google.gson.annotations.SerializedName
import com.qualalor.oncallformkit.api.UploadApi
import com.qualalor.oncallformkit.models.Attachment
import kotlin.Unit
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AttachmentAPI : UploadApi {

    class DownloadLinkResponse(val url: String)
    /**
     * The SerializedName sends appointmentUrl under the JSON key "appointment" instead of under
     * its property name.
     */
    class AppointmentAttachmentBody(@SerializedName("appointment") val appointmentUrl: String, val displayName: String, val fileKey: String, val participants: List<Int>)
    class AttachmentPage(var results: List<Attachment>, val next: String?)
    class ShowAttachmentBody(val participants: List<Int>)
    class HideAttachmentBody(val hiddenToParticipants: List<Int>)

    @GET("/download_contact_attachment/{attachmentId}/")
    fun getDownloadContactAttachmentLink(@Path("attachmentId") attachmentId: Int): Call<DownloadLinkResponse>

    @GET("/download_appointment_attachment/{attachmentId}/")
    fun getDownloadAttachmentLink(@Path("attachmentId") attachmentId: Int): Call<DownloadLinkResponse>

    @POST("/api/appointmentattachments/")
    fun addAttachmentToAppointment(@Body body: AppointmentAttachmentBody): Call<Attachment>

    /**
     * This shares its path and verb with hideAttachmentFromParticipants. Only the body differs: a
     * participants list here, a hiddenToParticipants list there.
     */
    @PATCH("/api/appointmentattachments/{attachmentId}/")
    fun updateAppointmentAttachmentVisibility(@Path("attachmentId") attachmentId: Int, @Body body: ShowAttachmentBody): Call<Unit>

    @PATCH("/api/appointmentattachments/{attachmentId}/")
    fun hideAttachmentFromParticipants(@Path("attachmentId") attachmentId: Int, @Body body: HideAttachmentBody): Call<Unit>

    @DELETE("/api/appointmentattachments/{attachmentId}/")
    fun deleteAttachment(@Path("attachmentId") attachmentId: Int): Call<Unit>

    /**
     * ordering defaults to "-created_at", which asks for newest first under the usual
     * minus-for-descending convention. Because of the default, callers pass page by name.
     */
    @GET("/api/readonlyuseruploadedfiles/")
    fun getPatientFiles(@Query("ordering") ordering: String = "-created_at", @Query("page") page: Int): Call<AttachmentPage>

}

/*
 * Declares the server's REST endpoints for token login, the user list, form assignments and
 * previews, form submission, file attachments, signatures and new assignments. A Retrofit client
 * is generated from it through RequestClient. Most endpoints return a Call, which makeCall runs
 * and unwraps into a Result. attachSignatureToForm is a suspend function instead, so it returns
 * the Signature directly and reports failures by throwing. The nested classes are the request and
 * response bodies that Gson converts to and from JSON.
 */
package com.qualalor.oncallformkit.api

import com.google.gson.annotations.SerializedName
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.models.FormAttachmentResponseModel
import com.qualalor.oncallformkit.models.FormAttachmentUrlModel
import com.qualalor.oncallformkit.models.FormPreview
import com.qualalor.oncallformkit.models.Signature
import com.qualalor.oncallformkit.models.User
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ApiInterface: UploadApi {

    /**
     * Sent as the login body. Only whether the call succeeds matters, because the response type is
     * Unit.
     */
    class TokenBody(val token: String)
    @POST("/api/login")
    fun getSessionFromToken(@Body body: TokenBody): Call<Unit>

    @GET("/api/oncallusers/")
    fun getUser(): Call<UserPageResults>

    /**
     * The call takes no page parameter, so callers get only the results list from the single
     * response.
     */
    @GET("/api/patientformassignments/")
    fun getAllForms(): Call<FormPageResults>

    @GET("/api/patientformassignments/{formId}/")
    fun getForm(@Path("formId") formId: Int): Call<Form>

    /**
     * Uses the patientforms route rather than patientformassignments, so formId is looked up
     * there, not as an assignment id.
     */
    @GET("/api/patientforms/{formId}/")
    fun getFormPreview(@Path("formId") formId: Int): Call<FormPreview>

    /**
     * Holds the answers in order, and an entry may be null.
     */
    class FormResponseBody(val response: List<String?>)
    @PATCH("/api/patientformassignments/{formId}/")
    fun submitForm(@Path("formId") formId: Int, @Body response: FormResponseBody): Call<Unit>

    @GET("/api/formattachment/{attachmentId}/download/")
    fun getFormAttachment(@Path("attachmentId") attachmentId: Int): Call<FormAttachmentUrlModel>

    /**
     * With RequestClient's snake_case naming policy these fields go out as form_assignment,
     * display_name and file_key.
     */
    class AttachFileBody(
        val formAssignment: Int,
        val displayName: String,
        val fileKey: String
    )
    @POST("/api/formattachment/")
    fun attachFileToForm(@Body body: AttachFileBody): Call<FormAttachmentResponseModel>

    /**
     * displayName defaults to "signature.png". requirementId is sent in the body as well as in the
     * path of attachSignatureToForm.
     */
    data class FormSignatureRequirementRequest(
        val displayName: String = "signature.png",
        val firstName: String,
        val lastName: String,
        val fileKey: String,
        val requirementId: Int
    )
    /**
     * Being suspend, this call skips makeCall, so there is no ApiError or CancelledApiCall
     * mapping. A non-2xx response is thrown as an exception by Retrofit.
     */
    @POST("/api/formsignaturerequirement/{signatureRequirementId}/sign/")
    suspend fun attachSignatureToForm(
        @Path("signatureRequirementId") signatureRequirementId: Int,
        @Body body: FormSignatureRequirementRequest
    ): Signature

    class FormPageResults(val results: List<Form>)

    class UserPageResults(val results: List<User>)

    class AssignFormBody(
        @SerializedName("form")
        val formUrl: String,
        @SerializedName("participant")
        val participantUrl: String,
    )
    @POST("/api/patientformassignments/")
    fun assignForm(@Body body: AssignFormBody): Call<Unit>

    companion object {
        const val formRedirectUrl = "formsapp://forms"
        private const val FORM_SIGNATURE_API_ROUTE = "/api/formsignaturerequirement/"

        /**
         * A list of accepted file extensions.
         */
        val allowedFileExtensions: List<String> = listOf(
            "dss", "ds2", "jpg", "jpeg", "tif", "png", "gif", "pdf", "doc", "docx", "mp3", "m4a", "pages",
            "txt", "ppt", "xls", "xlsx", "rtf"
        )
    }
}

/*
 * Retrofit definitions for the contacts roster. They cover listing contacts, fetching their
 * details, and adding, updating and deleting them. They also cover adding, removing or hiding
 * contact attachments, with small request-body classes placed beside the calls that use them.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.Contact
import ca.qualalor.oncallhealthandroid.models.ContactDetails
import com.google.gson.annotations.SerializedName
import com.qualalor.oncallformkit.models.Attachment
import kotlin.Unit
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RosterAPI {
    /**
     * This is the suspending version of fetchContacts for coroutine callers, and a null search
     * leaves out the query parameter. A leading slash resolves the path from the host root.
     */
    @GET("/api/contacts/")
    suspend fun fetchContactsSuspending(@Query("query") search: String?): ContactResults

    @GET("/api/contacts/")
    fun fetchContacts(@Query("query") search: String?): Call<ContactResults>

    @GET("/api/contactdetail/{contactId}")
    fun fetchContactDetails(@Path("contactId") contactId: Int): Call<ContactDetails>

    class ContactResults(var results: List<Contact>)

    @POST("/api/contacts/")
    fun addToRoster(@Body contact: Contact): Call<Contact>

    /**
     * Only contactUrl is renamed, to "contact", while the other fields keep Gson's configured
     * naming.
     */
    class ContactAttachmentBody(
        @SerializedName("contact")
        val contactUrl: String,
        val displayName: String,
        val fileKey: String
    )

    @POST("/api/contactattachments/")
    fun addAttachmentToContact(@Body body: ContactAttachmentBody): Call<Attachment>

    class DeleteContactAttachmentBody(
        val isDeleted: Boolean
    )

    /**
     * Removing an attachment is a PATCH that sets isDeleted, not an HTTP DELETE.
     */
    @PATCH("/api/contactattachments/{attachmentId}/")
    fun deleteAttachmentFromContact(@Path("attachmentId") attachmentId: Int, @Body body: DeleteContactAttachmentBody): Call<Unit>

    @DELETE("/api/contacts/{contactId}/")
    fun deleteContact(@Path("contactId") contactId: Int): Call<Unit>

    @PUT("/api/contacts/{contactId}/")
    fun updateContact(@Path("contactId") contactId: Int, @Body contact: Contact): Call<Unit>

    /**
     * isHidden defaults to false, so a no-argument body sends is_hidden false.
     */
    data class ContactVisibilityBody(
        @SerializedName("is_hidden")
        val isHidden: Boolean = false
    )

    /**
     * This uses the same path as deleteAttachmentFromContact but sends the visibility flag, with
     * contactId added as a query parameter.
     */
    @PATCH("/api/contactattachments/{attachmentId}/")
    fun updateContactAttachmentVisibility(
        @Path("attachmentId") attachmentId: Int,
        @Query("contactId") contactId: Int,
        @Body body: ContactVisibilityBody
    ): Call<Unit>
}

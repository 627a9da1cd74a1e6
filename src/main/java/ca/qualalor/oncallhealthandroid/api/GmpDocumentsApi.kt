/*
 * Retrofit interface for the GMP document endpoints. Listing documents is a suspend call that
 * returns a GmpDocumentsResponse page directly, while the action-required count returns a Call
 * that a caller must execute. FormType decides the text sent for document_type.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.GmpDocument

import com.google.gson.annotations.SerializedName

import java.util.Locale

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GmpDocumentsApi {

    companion object {
        /**
         * Used as the page_size default here and also passed explicitly by
         * GmpDocumentsServiceImpl.
         */
        const val TREATMENT_PLAN_PAGE_SIZE = 10
        const val DOCUMENT_REDIRECT_URL = "oncallmobile://gmpdocuments"
    }

    /**
     * Both fields have defaults, so a body without them gives an empty page with no next link.
     */
    data class GmpDocumentsResponse(
        override val results: List<GmpDocument> = emptyList(),
        override val next: String? = null
    ) : Pageable<GmpDocument>

    data class GmpDocumentsActionRequiredCount(
        val actionRequiredClinicalFormsSignatureCount: Int,
         val actionRequiredActiveTreatmentPlansSignatureCount: Int,
         val actionRequiredArchivedTreatmentPlansSignatureCount: Int,
    )

    @GET("api/gmpdocuments/")
     suspend fun getGmpDocuments(
        @Query("is_active") isActive: Boolean? = null,
        @Query("is_complete") isComplete: Boolean? = null,
        @Query("document_type") documentType: FormType,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = TREATMENT_PLAN_PAGE_SIZE
    ): GmpDocumentsResponse

    @GET("api/gmpdocuments/action_required_count/")
     fun getActionRequiredCount(): Call<GmpDocumentsActionRequiredCount>

    enum class FormType {
        @SerializedName("treatment_plan")
        TREATMENT_PLAN,
        @SerializedName("document")
        DOCUMENT;
        // Retrofit writes query values with toString, so this returns the @SerializedName text,
        // for example TREATMENT_PLAN gives "treatment_plan". A constant without the annotation
        // falls back to its lowercase name, and Locale.ROOT keeps that result independent of the
        // device language.
        override fun toString(): String {
            return this.javaClass
                .getField(this.name)
                .getAnnotation(SerializedName::class.java)
                ?.value ?: name.lowercase(Locale.ROOT)
        }
    }
}

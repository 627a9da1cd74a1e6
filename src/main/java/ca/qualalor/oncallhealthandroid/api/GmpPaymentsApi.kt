/*
 * Describes the Retrofit calls for GMP payments. One is a paged suspend read filtered by client
 * record. The other is a POST that pays a statement and returns an unexecuted Call for the caller
 * to run.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.Payment
import ca.qualalor.oncallhealthandroid.models.PaymentStatus
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GmpPaymentsApi {

    /**
     * Retrofit leaves out a null clientRecordId, so the query then carries only the paging
     * parameters.
     */
    @GET("api/gmppayments/")
    suspend fun getPayments(
        @Query("client_record_id") clientRecordId: String?,
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int
    ): GetPaymentsResponse

    data class GetPaymentsResponse(
        override val results: List<Payment>,
        override val next: String?
    ) : Pageable<Payment>

    @POST("api/gmppayments/")
    fun payStatement(@Body body: PaymentBody): Call<PostPaymentsResponse>

    data class PaymentBody(
        val statement: String,
        val amount: Float,
        @SerializedName("payment_attempt") val paymentAttempt: String,
        @SerializedName("stripe_token") val temporaryStripeToken: String? = null
    )

    data class PostPaymentsResponse(
        val status: PaymentStatus
    )
}

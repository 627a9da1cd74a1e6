/*
 * Abstracts GMP payments: paying a statement reports through a Result callback, while fetching a
 * payment page suspends and returns it.
 */
package ca.qualalor.oncallhealthandroid.api

interface GmpPaymentsService {
    fun payStatement(
        paymentBody: GmpPaymentsApi.PaymentBody,
        completion: (Result<GmpPaymentsApi.PostPaymentsResponse>) -> Unit
    )

    suspend fun getPayments(
        clientRecordId: String?,
        pageSize: Int,
        page: Int
    ): GmpPaymentsApi.GetPaymentsResponse
}

/*
 * Retrofit GET that downloads a receipt from a full @Url and returns the raw body.
 */
package ca.qualalor.oncallhealthandroid.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ReceiptAPI {
    @GET
    fun downloadReceipt(@Url receiptUrl: String): Call<ResponseBody>
}

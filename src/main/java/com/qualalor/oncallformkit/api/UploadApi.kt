/*
 * Describes a two-step upload over Retrofit. getFileUploadData asks the backend for a target URL
 * and a set of signed form fields. uploadToAws then posts the file as a multipart request to that
 * URL, sending each field as its own part. The companion constants name the JSON keys Gson reads
 * into FileUploadDataFields.
 */
package com.qualalor.oncallformkit.api

import com.google.gson.annotations.SerializedName
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface UploadApi {

    /**
     * The attachment type is sent as a query value and defaults to ATTACHMENT when no argument is
     * given.
     */
    @GET(GET_FILE_UPLOAD_DATA)
    fun getFileUploadData(@Query("attachment_type") attachmentType: AttachmentType = AttachmentType.ATTACHMENT): Call<FileUploadData>

    @Multipart
    @POST
    fun uploadToAws(
        @Url bucket: String,
        @Part acl: MultipartBody.Part,
        @Part key: MultipartBody.Part,
        @Part algorithm: MultipartBody.Part,
        @Part credential: MultipartBody.Part,
        @Part date: MultipartBody.Part,
        @Part policy: MultipartBody.Part,
        @Part signature: MultipartBody.Part,
        @Part successActionRedirect: MultipartBody.Part,
        @Part file: MultipartBody.Part,
    ): Call<Unit>

    data class FileUploadData(
        val url: String,
        val fields: FileUploadDataFields,
    )

    /**
     * Each property reads its lower-case form name through SerializedName, including the x-amz-
     * prefixed ones.
     */
    data class FileUploadDataFields(
        @SerializedName(ACL) val acl: String,
        @SerializedName(KEY) val key: String,
        @SerializedName(ALGORITHM) val algorithm: String,
        @SerializedName(CREDENTIAL) val credential: String,
        @SerializedName(DATE) val date: String,
        @SerializedName(POLICY) val policy: String,
        @SerializedName(SIGNATURE) val signature: String,
        @SerializedName(SUCCESSION_ACTION_REDIRECT) val successActionRedirect: String,
    )

    companion object {
        private const val GET_FILE_UPLOAD_DATA = "/get_file_upload_data/"

        const val ACL = "acl"
        const val KEY = "key"
        const val ALGORITHM = "x-amz-algorithm"
        const val CREDENTIAL = "x-amz-credential"
        const val DATE = "x-amz-date"
        const val POLICY = "policy"
        const val SIGNATURE = "x-amz-signature"
        const val SUCCESSION_ACTION_REDIRECT = "success_action_redirect"
    }
}

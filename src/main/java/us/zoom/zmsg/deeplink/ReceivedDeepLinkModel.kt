/*
 * Carries the fields of a received deep link so it can pass between Android components as a
 * Parcelable. The secondary constructor reads fields in exactly the order writeToParcel writes
 * them, and CREATOR builds instances through that constructor, so any field change must update
 * both lists together. The fields are private and exposed only through plain getters.
 */
package us.zoom.zmsg.deeplink

import android.os.Parcel
import android.os.Parcelable

data class ReceivedDeepLinkModel(
    private val sessionId: String?,
    private val uId: String?,
    private val email: String?,
    private val zoomSnsType: Long?,
    private val targetEmail: String?,
    private val messageId: String?,
    private val serverTime: Long,
    private val requestType: RequestType?,
    private val linkId: String,
    private val pmcMeetingNumber: Long
): Parcelable {

    /**
     * readValue keeps a null zoomSnsType distinct from zero, and a null linkId is read back as an
     * empty string to fit the non-null field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readParcelable(RequestType::class.java.classLoader),
        parcel.readString() ?: "",
        parcel.readLong(),
    )

    fun getSessionKey(): String? = sessionId
    fun getUIdRaw(): String? = uId
    fun getEmailAddress(): String? = email
    fun getTargetEmailAddress(): String? = targetEmail
    fun getZoomSnsTypeValue(): Long? = zoomSnsType
    fun getMessageIdValue(): String? = messageId
    fun getServerTimeValue(): Long = serverTime
    fun getRequestTypeValue(): RequestType? = requestType
    fun getLinkIdValue(): String = linkId
    fun getPmcMeetingNumberRaw(): Long = pmcMeetingNumber

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(sessionId)
            writeString(uId)
            writeString(email)
            // writeValue pairs with the readValue above so a null Long survives the round trip.
            writeValue(zoomSnsType)
            writeString(targetEmail)
            writeString(messageId)
            writeLong(serverTime)
            // requestType is written as a Parcelable and read back with RequestType's class
            // loader.
            writeParcelable(requestType, flags)
            writeString(linkId)
            writeLong(pmcMeetingNumber)
        }
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReceivedDeepLinkModel> {
        override fun createFromParcel(parcel: Parcel): ReceivedDeepLinkModel {
            return ReceivedDeepLinkModel(parcel)
        }

        override fun newArray(size: Int): Array<ReceivedDeepLinkModel?> {
            return arrayOfNulls(size)
        }
    }
}

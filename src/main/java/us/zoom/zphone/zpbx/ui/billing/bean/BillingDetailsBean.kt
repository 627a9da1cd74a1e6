/*
 * Converts a mutable billing record into a billing protobuf message. Each nullable field is copied
 * into the builder only when it is set, so unset fields keep their proto defaults. The two
 * durations are turned from milliseconds into seconds.
 */
package us.zoom.zphone.zpbx.ui.billing.bean

import com.belrozo.videobox.ptapp.PhoneProtos

data class BillingDetailsBean(
    var isCreate: Boolean?,
    var traceId: String?,
    var callStartTime: Long?,
    var callDuration: Long?,
    var contactId: String?,
    var clientCode: String?,
    var billedTime: Long = 0,
    var billingNotes: String?,
    var billTo: String?,
    var billId: String?,
    var callLogId: String?
) {

    /**
     * Starts from a new builder on each call, so the bean can be edited and converted again.
     */
    fun toProto(): PhoneProtos.CmmPBXBillingProto {
        val builder = PhoneProtos.CmmPBXBillingProto.newBuilder()

        isCreate?.let {
            builder.setIsCreate(isCreate!!)
        }
        traceId?.let {
            builder.setTraceId(traceId!!)
        }

        callStartTime?.let {
            builder.setCallStartTime(callStartTime!!)
        }

        callDuration?.let {
            // Long division truncates, so 61500 ms becomes 61 seconds.
            builder.setCallDuration(callDuration!! / 1000) //divide by 1000 to convert from milliseconds to seconds
        }

        contactId?.let {
            builder.setContactId(contactId!!)
        }

        clientCode?.let {
            builder.setClientCode(clientCode!!)
        }

        // billedTime is non-null, so it is always written, even when it is 0. 1999 ms truncates to
        // 1 second.
        builder.setBillableTime(billedTime / 1000)//divide by 1000 to convert from milliseconds to seconds

        billingNotes?.let {
            builder.setBillingNote(billingNotes!!)
        }

        billTo?.let {
            builder.setBillTo(billTo!!)
        }


        billId?.let {
            builder.setBillId(billId!!)
        }


        callLogId?.let {
            builder.setCalllogId(callLogId!!)
        }

        return builder.build()
    }
}

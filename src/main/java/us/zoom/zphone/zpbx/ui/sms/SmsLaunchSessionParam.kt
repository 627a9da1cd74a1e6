/*
 * Carries the arguments for opening an SMS session (session, message, preview, recipients, sender,
 * schedule and draft input) and passes them between Android components as a Parcelable.
 * writeToParcel and the Creator must write and read the twelve fields in the same order and with
 * the same types. equals and hashCode are hand-written so that a null list and an empty list count
 * as equal, and only the first image path matters. The two methods must be changed together
 * whenever a field is added.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.os.Parcel
import android.os.Parcelable
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils

data class SmsLaunchSessionParam(
    //会话id
    var sessionId: String? = null,
    //消息id
    var msgId: String? = null,
    //预览消息id
    var preViewMsgId: String? = null,
    //预览消息是否是本地消息
    var preViewMsgIsLocal: Boolean = false,
    //发送短信时使用的发送对象列表
    var toNumbers: ArrayList<String>?=null,
    //发送短信时我方号码
    var senderNumber: String?=null,
    //发送短信时是否需要匹配发送号码
    var isNeedMatchSenderNumber: Boolean = false,
    //是否需要匹配会话
    var isNeedMatchSession: Boolean = true,
    //定时发送短信id
    var scheduleMessageId: String? = null,
    var  scheduleMessageIsAllMode: Boolean = false,
    //输入消息
    var inputMessageText: String? = null,
    //图片路径列表
    var inputImagePathList: List<String>? = null
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SmsLaunchSessionParam> =
            SmsLaunchSessionParamCreator()
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares field by field, using StringUtils.isSameString for most strings but plain == for
     * inputMessageText.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is SmsLaunchSessionParam) {
            return false
        }
        //两个列表都为空时视为相同
        var isToNumbersDiff = !CollectionUtils.isEmpty(toNumbers) ||
            !CollectionUtils.isEmpty(other.toNumbers)
        if (!CollectionUtils.isEmpty(toNumbers) && !CollectionUtils.isEmpty(other.toNumbers)) {
            isToNumbersDiff = toNumbers != other.toNumbers
        }
        //图片列表只比较第一张
        var isImagePathsDiff = !CollectionUtils.isEmpty(inputImagePathList) ||
            !CollectionUtils.isEmpty(other.inputImagePathList)
        if (!CollectionUtils.isEmpty(inputImagePathList) &&
            !CollectionUtils.isEmpty(other.inputImagePathList)) {
            // Only element 0 is compared, so ["a","b"] and ["a","c"] are equal.
            isImagePathsDiff = !StringUtils.isSameString(inputImagePathList?.get(0), other.inputImagePathList?.get(0))
        }
        return StringUtils.isSameString(sessionId, other.sessionId) &&
            StringUtils.isSameString(preViewMsgId, other.preViewMsgId) &&
            preViewMsgIsLocal == other.preViewMsgIsLocal &&
            StringUtils.isSameString(msgId, other.msgId) &&
            !isToNumbersDiff &&
            StringUtils.isSameString(senderNumber, other.senderNumber) &&
            isNeedMatchSenderNumber == other.isNeedMatchSenderNumber &&
            isNeedMatchSession == other.isNeedMatchSession &&
            StringUtils.isSameString(scheduleMessageId, other.scheduleMessageId) &&
            scheduleMessageIsAllMode == other.scheduleMessageIsAllMode &&
            inputMessageText == other.inputMessageText &&
            !isImagePathsDiff
    }

    /**
     * Mirrors equals: empty lists add 0 and only the first image path is hashed, so objects that
     * are equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = strHash(sessionId)
        result = 31 * result + strHash(msgId)
        result = 31 * result + strHash(preViewMsgId)
        result = 31 * result + preViewMsgIsLocal.hashCode()
        result = 31 * result + (if (CollectionUtils.isEmpty(toNumbers)) 0 else toNumbers.hashCode())
        result = 31 * result + strHash(senderNumber)
        result = 31 * result + isNeedMatchSenderNumber.hashCode()
        result = 31 * result + isNeedMatchSession.hashCode()
        result = 31 * result + strHash(scheduleMessageId)
        result = 31 * result + scheduleMessageIsAllMode.hashCode()
        result = 31 * result + (inputMessageText?.hashCode() ?: 0)
        result = 31 * result + (if (CollectionUtils.isEmpty(inputImagePathList)) 0 else strHash(inputImagePathList?.get(0)))
        return result
    }

    /**
     * Gives null and empty strings the same hash of 0.
     */
    private fun strHash(s: String?): Int = if (s.isNullOrEmpty()) 0 else s.hashCode()

    class SmsLaunchSessionParamCreator : Parcelable.Creator<SmsLaunchSessionParam> {
        // Reads values in exactly the order writeToParcel writes them, and the positional
        // constructor arguments follow the field declaration order. Booleans come back from ints,
        // with any non-zero value meaning true.
        override fun createFromParcel(parcel: Parcel): SmsLaunchSessionParam {
            return SmsLaunchSessionParam(parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<SmsLaunchSessionParam?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes in declaration order, with booleans as 1 or 0. Any change here must be matched in
     * createFromParcel, or later fields will read the wrong values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sessionId)
        out.writeString(msgId)
        out.writeString(preViewMsgId)
        out.writeInt(if (preViewMsgIsLocal) 1 else 0)
        out.writeStringList(toNumbers)
        out.writeString(senderNumber)
        out.writeInt(if (isNeedMatchSenderNumber) 1 else 0)
        out.writeInt(if (isNeedMatchSession) 1 else 0)
        out.writeString(scheduleMessageId)
        out.writeInt(if (scheduleMessageIsAllMode) 1 else 0)
        out.writeString(inputMessageText)
        out.writeStringList(inputImagePathList)
    }

}

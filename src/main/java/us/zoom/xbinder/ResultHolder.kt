/*
 * Carries a method's outcome across a Parcel: the async flag, method name, timeout, flags and an
 * optional result. The result's type is written ahead of it so that ObjectAdapter can rebuild the
 * value when the parcel is read.
 */
package us.zoom.xbinder

import android.os.Parcel
import android.os.Parcelable
import java.lang.reflect.Type
import us.zoom.xbinder.serialize.ObjectAdapter
import us.zoom.xbinder.serialize.TypeAdapter

/**
 * holder for method results
 */
internal class ResultHolder() : Parcelable {
    var flags: Int = 0
    var async: Boolean = false
    var methodName: String? = null
    var result: Any? = null
    var timeout: Long = 0
    /**
     * Set only when a result is present; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var returnType: Type

    constructor(parcel: Parcel) : this() {
        async = parcel.readInt() == 1
        methodName = parcel.readString()
        timeout = parcel.readLong()
        flags = parcel.readInt()

        // The marker is 1 when a result follows and -1 when none does, matching writeToParcel, and
        // every field must be read in the order it was written.
        if (parcel.readInt() > 0) {
            // parse result
            returnType = (TypeAdapter.value(parcel, Any::class.java) as Type?)!!
            result = ObjectAdapter.value(parcel, returnType)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (async) 1 else 0)
        parcel.writeString(methodName)
        parcel.writeLong(timeout)
        // This writes the holder's own flags field, not the Parcelable flags parameter.
        parcel.writeInt(this.flags)

        if (result != null) {
            parcel.writeInt(1)
            // serialize result
            TypeAdapter.value(parcel, returnType, Any::class.java)
            ObjectAdapter.value(parcel, result, returnType)
        } else {
            parcel.writeInt(-1)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultHolder> {
        override fun createFromParcel(parcel: Parcel): ResultHolder {
            return ResultHolder(parcel)
        }

        override fun newArray(size: Int): Array<ResultHolder?> {
            return arrayOfNulls(size)
        }
    }
}

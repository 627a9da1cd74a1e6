/*
 * Describes one remote call: target class name, method, return type, flags, lookup keys, argument
 * types and values. It converts that call to and from a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order. The thread-local processName lets
 * code on the calling thread learn which process the current call targets; RpcCaller sets it and
 * clears it.
 */
package us.zoom.xbinder

import android.os.Parcel
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.UUID
import us.zoom.xbinder.misc.Stopwatch
import us.zoom.xbinder.serialize.ObjectAdapter
import us.zoom.xbinder.serialize.TypeAdapter
import us.zoom.xbinder.serialize.getRawBaseType

internal class RpcArgument {

    companion object {
        /**
         * Thread-local because threads may call different processes at the same time; reading
         * processName before it is set throws on the !! check.
         */
        private val processNameLocal: ThreadLocal<String> = ThreadLocal<String>()

        var processName: String
            get() = processNameLocal.get()!!
            set(value) = processNameLocal.set(value)

        fun clearProcessName() = processNameLocal.remove()
    }

    /**
     * requestId is not written to the parcel, so an instance rebuilt from a parcel gets a fresh
     * UUID of its own.
     */
    val requestId: String = UUID.randomUUID().toString()

    constructor()

    lateinit var fromProcess : String
    lateinit var clazz: String
    lateinit var method: String
    lateinit var returnType: String

    var isAsync: Boolean = false
    var isLocalOnly: Boolean = false
    var isOneway: Boolean = false
    var callerTag: String? = null
    var sourceName: String? = null


    var argTypes: Array<Type>? = null
    var args: Array<Any?>? = null


    /**
     * Turns each declared argument Type into the raw Class that getDeclaredMethod needs, for
     * example List<String> becomes List; the result is empty when argTypes is null.
     */
    fun getParameterClasses(): Array<Class<*>?> {
        val length = argTypes?.size ?: 0
        val result = arrayOfNulls<Class<*>>(length)
        for (i in 0 until length)
            result[i] =
            when (val type = argTypes!![i]) {
                is Class<*> -> type
                is Array<*> -> type::class.java as Class<*>
                is ParameterizedType -> type.rawType as Class<*>
                is GenericArrayType -> type.getRawBaseType() as Class<*>
                else -> throw IllegalArgumentException("unknown arg type: $type")
            }
        return result
    }

    fun describeContents(): Int {
        return 0
    }

    fun writeToParcel(parcel: Parcel, flags: Int) {
        Stopwatch.restart()

        // The current process name is written in place of the fromProcess field, so the receiver
        // learns who is calling.
        parcel.writeString(ProcessIdentity.getProcessName())
        parcel.writeString(clazz)
        parcel.writeString(method)
        parcel.writeString(returnType)
        parcel.writeInt((if(isAsync) 1 else 0))
        parcel.writeInt((if(isLocalOnly) 1 else 0))

        parcel.writeString(callerTag)
        parcel.writeString(sourceName)

        try {
            // For a zero count, neither the types block nor the values block is written, and the
            // reader then leaves argTypes and args null.
            val length = argTypes?.size ?: 0
            parcel.writeInt(length)
            if (length > 0) {
                TypeAdapter.writeValues(parcel, argTypes as Array<Any?>, arrayOfNulls<Type>(length))
                // Values are written after their types, and ObjectAdapter uses each declared type
                // to serialize the matching value.
                ObjectAdapter.writeValues(parcel, args, argTypes as Array<Type?>)
            }
        } catch (t: Throwable) {
            errorHandler().handleError(t)
            // The error is rethrown after reporting so that a half-written parcel is not sent.
            throw t
        }

        Stopwatch.logElapsed("$method writeToParcel")
    }

    constructor(parcel: Parcel) : this() {
        Stopwatch.restart()

        // These non-null reads throw if the sender wrote a null string.
        fromProcess = parcel.readString()!!
        clazz = parcel.readString()!!
        method = parcel.readString()!!
        returnType = parcel.readString()!!
        isAsync = parcel.readInt() != 0
        isLocalOnly = parcel.readInt() != 0

        callerTag = parcel.readString()
        sourceName = parcel.readString()

        val length = parcel.readInt()
        if (length > 0) {
            argTypes = TypeAdapter.readArray(parcel, Array(length, { Type::class.java })) as Array<Type>
            args = ObjectAdapter.readArray(parcel, argTypes as Array<Type?>)
        }

        Stopwatch.logElapsed("$method readParcel")
    }
}

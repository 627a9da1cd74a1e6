/*
 * Writes and reads the eight Kotlin primitive types to a Parcel, selected by the declared
 * component type. Byte, Char, Short and Boolean are widened to an int on write and narrowed back
 * on read, while Long, Float and Double use their own Parcel calls, so a reader must pass the same
 * component the writer used.
 */
package us.zoom.xbinder.serialize

import android.os.Parcel
import java.lang.reflect.Type

/**
 * 基础类型序列化器
 */
object PrimitiveSerializer : TypeSerializer<Any?> {

    // 基础类型到 TypeCode 的编码
    private val PRIMITIVE_CODES: Map<Type, Int> = mapOf(
        Byte::class.java to TypeCode.BYTE, Char::class.java to TypeCode.CHAR, Short::class.java to TypeCode.SHORT,
        Int::class.java to TypeCode.INT, Long::class.java to TypeCode.LONG, Float::class.java to TypeCode.FLOAT,
        Double::class.java to TypeCode.DOUBLE, Boolean::class.java to TypeCode.BOOLEAN
    )

    /**
     * Keys are the primitive classes (Int::class.java is int), so a boxed type such as
     * java.lang.Integer fails here with IllegalArgumentException.
     */
    private fun checkPrimitive(type: Type) {
        if (!PRIMITIVE_CODES.containsKey(type)) {
            throw IllegalArgumentException("$type is not a primitive type")
        }
    }

    override fun readBasic(parcel: Parcel, component: Type): Any? {
        this.checkPrimitive(component)
        return when (component) {
            Byte::class.java -> {
                parcel.readInt().toByte()
            }
            Char::class.java -> {
                // Narrowing reverses the write: 'A' was written as its code 65 and 65.toChar()
                // gives 'A'; a Byte -1 comes back as -1.
                parcel.readInt().toChar()
            }
            Short::class.java -> {
                parcel.readInt().toShort()
            }
            Int::class.java -> {
                parcel.readInt()
            }
            Long::class.java -> {
                parcel.readLong()
            }
            Float::class.java -> {
                parcel.readFloat()
            }
            Double::class.java -> {
                parcel.readDouble()
            }
            // Any int other than 1 reads as false.
            Boolean::class.java -> {
                (parcel.readInt() == 1)
            }
            else -> throw IllegalStateException("unreachable code.")
        }
    }

    override fun writeBasic(parcel: Parcel, value: Any?, component: Type) {
        this.checkPrimitive(component)
        // A null value of any primitive component is written as a single int 0.
        if (value == null) {
            parcel.writeInt(0)
            return
        }
        when (component) {
            Byte::class.java -> {
                parcel.writeInt((value as Byte).toInt())
            }
            Char::class.java -> {
                parcel.writeInt((value as Char).code)
            }
            Short::class.java -> {
                parcel.writeInt((value as Short).toInt())
            }
            Int::class.java -> {
                parcel.writeInt(value as Int)
            }
            Long::class.java -> {
                parcel.writeLong(value as Long)
            }
            Float::class.java -> {
                parcel.writeFloat(value as Float)
            }
            Double::class.java -> {
                parcel.writeDouble(value as Double)
            }
            Boolean::class.java -> {
                parcel.writeInt(if (value as Boolean) 1 else 0)
            }
        }
    }

    /**
     * Fixed codes per primitive; PRIMITIVE_CODES maps each primitive class to one of them.
     */
    object TypeCode {
        const val BYTE = 0
        const val CHAR = 1
        const val SHORT = 2
        const val INT = 3
        const val LONG = 4
        const val FLOAT = 5
        const val DOUBLE = 6
        const val BOOLEAN = 7
    }
}

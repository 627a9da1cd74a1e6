/*
 * Writes a ParameterizedType as a presence flag, the raw class, an argument count, and each
 * argument. Reading follows the same order and rebuilds a ParameterizedTypeImpl whose owner type
 * is null. For example, List<String> becomes 1, List, 1, and then String's kind tag and class.
 */
package us.zoom.xbinder.serialize

import android.os.Parcel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal object ParameterizedTypeAdapter : TypeSerializer<ParameterizedType?> {
    override fun writeBasic(parcel: Parcel, value: ParameterizedType?, component: Type) {
        // 1 marks a present value, -1 a null one
        if (value != null) {
            parcel.writeInt(1)
            ClassSerializer.writeBasic(parcel, value.rawType as Class<*>, component)
            val size = value.actualTypeArguments.size
            parcel.writeInt(size)
            for (i in 0 until size) {
                // Each argument is passed as its own component, so TypeAdapter writes that
                // argument's kind tag, and nested generics like Map<String, List<Int>> recurse.
                TypeAdapter.writeBasic(
                    parcel,
                    value.actualTypeArguments[i],
                    value.actualTypeArguments[i]
                )
            }
        } else {
            parcel.writeInt(-1)
        }
    }

    override fun readBasic(parcel: Parcel, component: Type): ParameterizedType? {
        if (parcel.readInt() < 0) {
            return null
        }
        val rawType = ClassSerializer.readBasic(parcel, component) as Type
        val size = parcel.readInt()
        val argTypes = Type::class.java.newArray<Type>(size)!! as Array<Type>
        for (i in 0 until size) {
            // TypeAdapter reads the kind tag itself, so the outer component is only passed
            // through.
            argTypes[i] = TypeAdapter.readBasic(parcel, component) as Type
        }
        return ParameterizedTypeImpl(null, rawType, argTypes)
    }
}

package us.zoom.xbinder.serialize

import android.os.Parcel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal object ParameterizedTypeAdapter : TypeSerializer<ParameterizedType?> {
    override fun write(parcel: Parcel, value: ParameterizedType?, component: Type) {
        // 1 marks a present value, -1 a null one
        if (value != null) {
            parcel.writeInt(1)
            ClassSerializer.write(parcel, value.rawType as Class<*>, component)
            val size = value.actualTypeArguments.size
            parcel.writeInt(size)
            for (i in 0 until size) {
                TypeAdapter.writeValue(
                    parcel,
                    value.actualTypeArguments[i],
                    value.actualTypeArguments[i]
                )
            }
        } else {
            parcel.writeInt(-1)
        }
    }

    override fun readBasic(parcel: Parcel, component: Type): ParameterizedType {
        val rawType = ClassSerializer.readValue(parcel, component) as Type
        val size = parcel.readInt()
        val argTypes = newArray(Array<Type>::class.java, size)!! as Array<Type>
        for (i in 0 until size) {
            argTypes[i] = TypeAdapter.readValue(parcel, component) as Type
        }
        return ParameterizedTypeImpl(null, rawType, argTypes)
    }
}

package us.zoom.xbinder.serialize

import android.os.Parcel
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

@Suppress("unused")
internal object TypeAdapter : TypeSerializer<Type> {
    private const val KIND_CLASS = 0
    private const val KIND_PARAMETERIZED = 1
    private const val KIND_GENERIC_ARRAY = 2

    override fun write(parcel: Parcel, value: Type?, component: Type) {
        parcel.writeInt(kindOf(component))
        when (component) {
            is Class<*> -> ClassSerializer.write(parcel, value as Class<*>?, component)
            is ParameterizedType -> ParameterizedTypeAdapter.write(
                parcel,
                value as ParameterizedType?,
                component
            )
            is GenericArrayType -> Unit
        }
    }

    override fun readBasic(parcel: Parcel, component: Type): Type? {
        return when (parcel.readInt()) {
            KIND_CLASS -> ClassSerializer.readBasic(parcel, component)
            KIND_PARAMETERIZED -> ParameterizedTypeAdapter.readBasic(parcel, component)
            else -> null
        }
    }
}

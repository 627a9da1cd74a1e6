/*
 * Writes a reflective Type as an int kind tag followed by a body, and dispatches on that tag when
 * reading. Class bodies go through ClassSerializer and parameterized bodies through
 * ParameterizedTypeAdapter. The kind comes from component rather than value, so callers pass the
 * type whose shape should be recorded.
 */
package us.zoom.xbinder.serialize

import android.os.Parcel
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

@Suppress("unused")
internal object TypeAdapter : TypeSerializer<Type> {
    private const val KIND_CLASS = CLASS_KIND
    private const val KIND_PARAMETERIZED = PARAMETERIZED_KIND
    private const val KIND_GENERIC_ARRAY = GENERIC_ARRAY_KIND

    override fun writeBasic(parcel: Parcel, value: Type?, component: Type) {
        // The tag has to come first because readBasic reads it before anything else to choose the
        // body reader.
        parcel.writeInt(component.kindOf())
        when (component) {
            is Class<*> -> ClassSerializer.writeBasic(parcel, value as Class<*>?, component)
            is ParameterizedType -> ParameterizedTypeAdapter.writeBasic(
                parcel,
                value as ParameterizedType?,
                component
            )
            is GenericArrayType -> Unit
        }
    }

    override fun readBasic(parcel: Parcel, component: Type): Type? {
        // Tags other than the class and parameterized kinds yield null, and no body is read.
        return when (parcel.readInt()) {
            KIND_CLASS -> ClassSerializer.readBasic(parcel, component)
            KIND_PARAMETERIZED -> ParameterizedTypeAdapter.readBasic(parcel, component)
            else -> null
        }
    }
}

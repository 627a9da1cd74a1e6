/*
 * Generic fallback that hands any value to Parcel.writeValue and reads it back with classLoader(),
 * ignoring the component.
 */
package us.zoom.xbinder.serialize

import android.os.Parcel
import java.lang.reflect.Type
import us.zoom.xbinder.classLoader

internal object ObjectAdapter : TypeSerializer<Any?> {
    override fun writeBasic(parcel: Parcel, value: Any?, component: Type) {
        parcel.writeValue(value)
    }

    override fun readBasic(parcel: Parcel, component: Type): Any? {
        return parcel.readValue(classLoader())
    }
}

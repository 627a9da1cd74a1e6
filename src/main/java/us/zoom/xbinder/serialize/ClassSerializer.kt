package us.zoom.xbinder.serialize

import android.os.Parcel
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * Sends a class by its name; the receiving side looks the name up with loadClass.
 */
object ClassSerializer : TypeSerializer<Class<*>> {

    /** The primitive classes, which Class.forName cannot load by name. */
    private val preloaded: Map<String, Class<*>> = listOf(
        Byte::class.java, Char::class.java, Short::class.java, Int::class.java, Long::class.java,
        Float::class.java, Double::class.java, Boolean::class.java, Void.TYPE
    ).associateBy { it.name }
    private val resolved = ConcurrentHashMap<String, Class<*>>()
    private val registered = ConcurrentHashMap<String, Class<*>>()
    private val fallback = ConcurrentHashMap<String, Class<*>>()

    fun preloadedClasses(): Map<String, Class<*>> = preloaded

    /** Classes found by reflection, kept so each name is looked up once. */
    fun resolvedClasses(): MutableMap<String, Class<*>> = resolved

    /** Classes that have a serializer in AdapterRegistry. */
    fun registeredClasses(): MutableMap<String, Class<*>> = registered

    /** Further name-to-class entries, consulted after the others. */
    fun fallbackClasses(): MutableMap<String, Class<*>> = fallback

    override fun writeBasic(parcel: Parcel, value: Class<*>?, component: Type) {
        parcel.writeString(value?.name)
    }

    override fun readBasic(parcel: Parcel, component: Type): Class<*>? {
        return parcel.readString().loadClass()
    }
}

/*
 * Picks the TypeSerializer used for a declared type, or null when the type needs none. The
 * registry keeps adapters in one map keyed by Type, filled by the init block and by register.
 * Register also records each Class under its name in ClassSerializer, where String.loadClass looks
 * names up. Binder and interface types are steered to BinderSerializer before the map is read.
 */
package us.zoom.xbinder.serialize

import us.zoom.xbinder.ILightBinder
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal object AdapterRegistry {
    /**
     * Keys match by Type equality, and a missing exact key falls back to the raw base type in
     * findAdapter.
     */
    private val adapters = HashMap<Type, TypeSerializer<*>>()
    private val basicTypes = hashSetOf(
        Byte::class.java, ByteArray::class.java,
        Char::class.java, CharArray::class.java,
        Short::class.java, ShortArray::class.java,
        Int::class.java, IntArray::class.java,
        Long::class.java, LongArray::class.java,
        Float::class.java, FloatArray::class.java,
        Double::class.java, DoubleArray::class.java,
        Boolean::class.java, BooleanArray::class.java,
        String::class.java, Array<String>::class.java
    )

    /**
     * The Any entry maps ObjectAdapter, so a type whose raw base is Object falls through to
     * generic Parcel value writing.
     */
    init {
        register(Class::class.java, ClassSerializer)
        register(Type::class.java, TypeAdapter)
        register(ParameterizedType::class.java, ParameterizedTypeAdapter)
        register(GenericArrayType::class.java, TypeAdapter)
        register(Byte::class.java, PrimitiveSerializer)
        register(Char::class.java, PrimitiveSerializer)
        register(Short::class.java, PrimitiveSerializer)
        register(Int::class.java, PrimitiveSerializer)
        register(Long::class.java, PrimitiveSerializer)
        register(Float::class.java, PrimitiveSerializer)
        register(Double::class.java, PrimitiveSerializer)
        register(Boolean::class.java, PrimitiveSerializer)
        register(ILightBinder::class.java, BinderSerializer)
        register(Any::class.java, ObjectAdapter)
    }

    fun <T : TypeSerializer<*>> register(type: Type, adapter: T) {
        adapters[type] = adapter
        if (type is Class<*>) {
            // Once a class is indexed by name here, loadClass can resolve it without reflection.
            ClassSerializer.registeredClasses()[type.name] = type
        }
    }

    fun unregister(type: Type) {
        adapters.remove(type)
    }

    /**
     * Order matters. Basic types and Lists of basic elements return null first. Next, any
     * ILightBinder subtype, for either the type or its component, collapses to the ILightBinder
     * key. Other interfaces go straight to BinderSerializer. Only then is the map read.
     */
    fun findAdapter(_type: Type, basicComponent: Type): TypeSerializer<*>? {
        var actualType = _type
        if (isBasicType(actualType)) {
            return null
        }

        // lists of basic types need no adapter
        if (actualType.getRawBaseType() == List::class.java && basicTypes.contains(actualType.getTypeArguments()!![0])) {
            return null
        }

        // For an array component, its element type is tested; otherwise basicComponent itself is,
        // so an IFoo[] and an IFoo both reach the binder checks.
        val cType = basicComponent.componentTypeOf() ?: basicComponent
        if (actualType is Class<*> && ILightBinder::class.java.isAssignableFrom(actualType)) {
            actualType = ILightBinder::class.java
        } else if (cType is Class<*> && ILightBinder::class.java.isAssignableFrom(cType)) {
            actualType = ILightBinder::class.java
        } else if (cType is Class<*> && cType.isInterface &&
            (List::class.java.isAssignableFrom(cType).not()) &&
            Type::class.java != basicComponent &&
            Map::class.java.isAssignableFrom(cType).not()
        ) {
            return BinderSerializer
        }

        // For example, ArrayList<Foo> with no exact entry is looked up again by its raw base
        // class.
        return adapters[actualType] ?: adapters[actualType.getRawBaseType()]
    }

    fun isBasicType(type: Type): Boolean {
        return basicTypes.contains(type.getRawBaseType())
    }
}

/*
 * Defines the shared Parcel encoding for serializers: implementers supply writeBasic and readBasic
 * for one value, and the default methods add arrays and type-tagged values around them. Each value
 * is written as its runtime type through TypeAdapter followed by a body from the adapter
 * AdapterRegistry finds, or by Parcel.writeValue when none matches, and the read side mirrors that
 * order. Arrays are a size, -1 for null, followed by the elements. Throwables inside either value
 * method are sent to errorHandler rather than rethrown.
 */
package us.zoom.xbinder.serialize

import android.os.Parcel
import android.os.Parcelable
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import us.zoom.xbinder.ILightBinder
import us.zoom.xbinder.classLoader
import us.zoom.xbinder.errorHandler

/**
 * 序列化器接口
 */
interface TypeSerializer<T> {

    /*******************************************************************子类实现  *****************************************************************/
    fun writeBasic(parcel: Parcel, value: T?, component: Type)

    fun readBasic(parcel: Parcel, component: Type): T?

    /*******************************************************************序列化到Parcel实现  *****************************************************************/

    fun writeValues(parcel: Parcel, values: Array<Any?>?, types: Array<Type?>) {
        // Layout: count (-1 for null), component type of values, then one tagged value per entry
        // of types; values must have at least types.size elements.
        if (values == null) {
            parcel.writeInt(-1)
            return
        }
        parcel.writeInt(types.size)
        TypeAdapter.writeBasic(parcel, values.javaClass.getComponentType(), values.javaClass.getComponentType()!!)
        for (i in types.indices) {
            // A null declared type falls back to Type itself as the basic component.
            value(parcel, values[i], types[i] ?: Type::class.java)
        }
    }

    fun value(parcel: Parcel, value: Any?, basicComponent: Type) {
        try {
            /** 写入实际类型 */
            val kind: Type = if (value is ILightBinder) {
                ILightBinder::class.java
            } else {
                value?.javaClass ?: basicComponent
            }
            TypeAdapter.writeBasic(parcel, kind, kind)
            /** 寻找适配器 */
            val adapter = AdapterRegistry.findAdapter(kind, basicComponent)
            if (adapter != null) {
                // The body's shape follows the declared type here, while the read side follows the
                // tag it reads back.
                if (basicComponent.isClassArrayKind()) {
                    adapter.writeClassArray(parcel, value as Array<Any?>?, basicComponent as Class<*>)
                } else if (basicComponent.isGenericArrayKind()) {
                    adapter.writeGenericArray(parcel, value as Array<Any?>?, basicComponent as GenericArrayType)
                } else {
                    (adapter as TypeSerializer<Any?>).writeBasic(parcel, value, basicComponent)
                }
            } else {
                /** 无适配器时，Parcelable 数组逐个写入，其他交给 Parcel */
                if (kind.isClassArrayKind()) {
                    val cls = kind.componentTypeOf() as Class<*>
                    // Parcelable arrays are written as size, their array type, then each element
                    // through writeValue; null becomes -1.
                    if (Parcelable::class.java.isAssignableFrom(cls)) {
                        if (value != null) {
                            val valueArray = value as Array<Any?>
                            parcel.writeInt(valueArray.size)
                            TypeAdapter.writeBasic(parcel, kind, kind)
                            for (v in valueArray) {
                                parcel.writeValue(v)
                            }
                        } else {
                            parcel.writeInt(-1)
                        }
                        return
                    }
                }
                parcel.writeValue(value)
            }
        } catch (ig: Throwable) {
            // Errors are reported, not thrown, so the caller continues with whatever bytes were
            // written before the failure.
            errorHandler().handleError(ig)
        }
    }

    fun writeClassArray(parcel: Parcel, array: Array<Any?>?, arrayType: Class<*>) {
        val size = array?.size ?: -1
        if (size >= 0) {
            parcel.writeInt(size)
            for (i in 0 until size) {
                val v = array?.get(i)
                val kind = arrayType.getComponentType()
                value(parcel, v, kind)
            }
        } else {
            parcel.writeInt(-1)
        }
    }

    fun writeGenericArray(parcel: Parcel, array: Array<Any?>?, component: GenericArrayType) {
        val size = array?.size ?: -1
        if (size >= 0) {
            parcel.writeInt(size)
            for (i in 0 until size) {
                val v = array?.get(i)
                // An element that is itself an array uses its own component type, e.g. a String[]
                // element gives String; other elements and nulls use the generic component type.
                val kind = (if (array != null && v != null) v.javaClass.componentTypeOf() else null) ?: component.getGenericComponentType()
                val v2 = array?.get(i)
                value(parcel, v2, kind!!)
            }
        } else {
            parcel.writeInt(-1)
        }
    }


    /*******************************************************************从parcel反序列化实现  *****************************************************************/
    fun readArray(parcel: Parcel, types: Array<Type?>): Array<Any?>? {
        val size = parcel.readInt()
        if (size >= 0) {
            // The tag read first gives the array's element class, so the result matches the
            // writer's values array, e.g. an Object[] when the writer passed Array<Any?>.
            val kind = types.javaClass.getComponentType()!!
            val arrayType = TypeAdapter.readBasic(parcel, kind)!!
            val result = arrayType.newArray<Any?>(size)!!
            for (i in 0 until size) {
                val cls = types[i]!!
                result[i] = value(parcel, cls)
            }
            return result
        }
        return null
    }

    fun value(parcel: Parcel, cls: Type): Any? {
        try {
            /** 读取实际类型 */
            val kind = TypeAdapter.readBasic(parcel, cls)
            if (kind != null) {
                /** 寻找适配器 */
                val adapter = AdapterRegistry.findAdapter((kind), cls)
                if (adapter != null) {
                    // Dispatch uses the type read from the parcel, so the adapter must decode what
                    // the writer produced for that tag.
                    if (kind.isClassArrayKind()) {
                        return adapter.readClassArray(parcel, kind as Class<*>)
                    } else if (kind.isGenericArrayKind()) {
                        return adapter.readGenericArray(parcel, kind as GenericArrayType)
                    } else {
                        return adapter.readBasic(parcel, kind)
                    }
                }
                /** 无适配器时，Parcelable 数组逐个读取，其他交给 Parcel */
                if (kind.isClassArrayKind()) {
                    val cmp = kind.componentTypeOf() as Class<*>
                    if (Parcelable::class.java.isAssignableFrom(cmp)) {
                        val size = parcel.readInt()
                        var result: Array<Any?>? = null
                        // A negative size returns null; zero gives an empty array.
                        if (size >= 0) {
                            // The tag written before the elements is the array type, so its
                            // component type sizes the result.
                            val itemKind = TypeAdapter.readBasic(parcel, cls)!!
                            result = itemKind.componentTypeOf()!!.newArray(size)
                            for (i in 0 until size) {
                                result?.set(i, parcel.readValue(classLoader()))
                            }
                        }
                        return result
                    }
                }
                // No adapter and not a Parcelable array: Parcel.readValue with the shared
                // classLoader decodes what writeValue wrote.
                return parcel.readValue(classLoader())
            }
        } catch (ig: Throwable) {
            errorHandler().handleError(ig)
        }
        // Reached when the tag is null or an error was handled; the caller gets null.
        return null
    }

    fun readClassArray(parcel: Parcel, type: Class<*>): Array<Any?>? {
        val size = parcel.readInt()
        if (size >= 0) {
            val kind = type.getComponentType()!!
            val result = kind.newArray<Any?>(size)!!
            for (i in 0 until size) {
                result[i] = value(parcel, kind)
            }
            return result
        }
        return null
    }

    fun readGenericArray(parcel: Parcel, type: GenericArrayType): Array<Any?>? {
        val size = parcel.readInt()
        if (size >= 0) {
            // The new array's element class is the raw base type, e.g. a List<String>[] type gives
            // a List array.
            val result = type.newArray<Any?>(size)
            for (i in 0 until size) {
                result?.set(i, value(parcel, type.getGenericComponentType()))
            }
            return result
        }
        return null
    }
}

/*
 * Reflection helpers that classify a Type as a class, parameterized type or generic array, take
 * arrays apart and build new ones for the serializers.
 */
package us.zoom.xbinder.serialize

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 序列化器类型扩展
 */
const val CLASS_KIND = 0
const val PARAMETERIZED_KIND = 2
const val GENERIC_ARRAY_KIND = 3

fun Type.getTypeArguments(): Array<Type>? = if (this is ParameterizedType) this.actualTypeArguments else null

/**
 * A Class is used as the element class, so String::class.java gives a String array while an array
 * class adds a dimension; types other than Class and GenericArrayType give null.
 */
fun <T> Type.newArray(size: Int): Array<T?>?  = when (this) {
    is Class<*> -> java.lang.reflect.Array.newInstance(this, size) as Array<T?>
    is GenericArrayType -> java.lang.reflect.Array.newInstance(this.getRawBaseType() as Class<*>, size) as Array<T?>
    else -> null
}

fun Type.componentTypeOf(): Type? = getComponentType2(this)

/**
 * Non-array types, including a plain class, give null.
 */
fun getComponentType2(type: Type): Type? = if (isArrayType(type)) {
    when (type) {
        is Class<*> -> type.componentType
        is GenericArrayType -> type.genericComponentType
        else -> null
    }
} else null

/**
 * Strips every array level and type argument: String[][] gives String and List<String>[] gives
 * List; type variables and wildcards throw.
 */
fun resolveRawType(type: Type): Type = when(type) {
    is Class<*> ->  { if (type.isArray) resolveRawType(type.getComponentType() as Class<*>) else type }
    is ParameterizedType -> type.rawType!!
    is GenericArrayType -> resolveRawType(type.genericComponentType)
    else ->  throw IllegalArgumentException("unknown type : $type")
}

/**
 * Only three kinds are recognised; any other Type implementation throws.
 */
fun Type.kindOf(): Int = when(this) {
    is Class<*> -> CLASS_KIND
    is GenericArrayType -> GENERIC_ARRAY_KIND
    is ParameterizedType -> PARAMETERIZED_KIND
    else -> throw IllegalArgumentException("type $this is not support")
}

fun Type.isArrayKind() = isArrayType(this)

fun isArrayType(type: Type) = when (type) {
    is Class<*> -> type.isArray
    is GenericArrayType -> true
    else -> false
}

fun Type.isClassArrayKind() = isClassArrayType(this)

fun isClassArrayType(type: Type) = isArrayType(type) && type is Class<*>


fun Type.isGenericArrayKind() = isGenericArrayType(this)

fun isGenericArrayType(type: Type) = isArrayType(type) && type is GenericArrayType

fun Type.getOwnerType2(): Type? = if (this is ParameterizedType) this.ownerType else null

fun Type.getRawBaseType(): Type = resolveRawType(this)

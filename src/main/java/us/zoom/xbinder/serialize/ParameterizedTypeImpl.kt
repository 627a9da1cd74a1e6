/*
 * Plain ParameterizedType holder whose getters return the owner, raw type and argument array
 * exactly as passed to the constructor.
 */
package us.zoom.xbinder.serialize

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

@Suppress("EqualsOrHashCode", "unused", "EqualsOrHashCode")
class ParameterizedTypeImpl(
    ownerType: Type?,
    rawType: Type,
    actualTypeArguments: Array<Type>
) :
    ParameterizedType {
    private val ownerType: Type?
    private val rawType: Type
    private val actualTypeArguments: Array<Type>

    init {
        this.actualTypeArguments = actualTypeArguments
        this.rawType = rawType
        this.ownerType = ownerType
    }

    /**
     * ParameterizedTypeAdapter always passes null here, so deserialized types have no owner.
     */
    override fun getOwnerType(): Type? {
        return ownerType
    }

    override fun getRawType(): Type {
        return rawType
    }

    /**
     * The stored array itself is returned, so changes made through it affect this instance.
     */
    override fun getActualTypeArguments(): Array<Type> {
        return actualTypeArguments
    }

}

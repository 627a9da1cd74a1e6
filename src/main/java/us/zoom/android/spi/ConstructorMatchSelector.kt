/*
 * Picks the highest-priority implementation that has a constructor with exactly the given
 * parameter types.
 */
package us.zoom.android.spi

import us.zoom.android.spi.core.ClassData
import us.zoom.android.spi.core.ClassDataSelector
import us.zoom.android.spi.core.SpiService

/**
 * 构造参数匹配选择器，从含有与指定参数类型一致的构造函数的实现类中选择优先级最高的
 */
class ConstructorMatchSelector<T : SpiService>(private val parameterTypes: Array<Class<*>> = emptyArray()) :
    ClassDataSelector<T> {

    override fun select(classDataList: List<ClassData<T>>): ClassData<T>? {
        // Class.constructors lists only public constructors, and types must match in order; the
        // default empty array matches a no-argument constructor. No match gives null.
        val resultList = classDataList.filter {
            val constructors = it.implClass.constructors
            constructors.any { constructor -> constructor.parameterTypes.contentEquals(parameterTypes) }
        }
        return resultList.maxByOrNull {
            it.priority
        }
    }
}

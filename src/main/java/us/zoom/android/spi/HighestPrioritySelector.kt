/*
 * Picks the entry with the largest priority; on a tie maxByOrNull keeps the first, and an empty
 * list gives null.
 */
package us.zoom.android.spi

import us.zoom.android.spi.core.ClassData
import us.zoom.android.spi.core.ClassDataSelector
import us.zoom.android.spi.core.SpiService

/**
 * 最大优先级的实现类
 */
class HighestPrioritySelector<T : SpiService> : ClassDataSelector<T> {

    override fun select(classDataList: List<ClassData<T>>): ClassData<T>? {
        return classDataList.maxByOrNull {
            it.priority
        }
    }
}

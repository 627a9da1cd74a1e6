package us.zoom.android.spi.core

/**
 * Interface for triage [ClassData] instantiation.
 */
interface ClassDataSelector<T : SpiService> {
    /**
     * Must return one entry, since the return type allows no null.
     */
    fun select(classDataList: List<ClassData<T>>): ClassData<T>
}

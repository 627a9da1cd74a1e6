package us.zoom.android.spi.core

/**
 * Interface for triage [ClassData] instantiation.
 */
interface ClassDataSelector<T : SpiService> {
    /**
     * Returns null when no entry fits.
     */
    fun select(classDataList: List<ClassData<T>>): ClassData<T>?
}

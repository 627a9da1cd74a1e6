package us.zoom.zmsg.list

interface SortOption<T> {

    val type: Int

    val tag: String

    val sortTitleRes: Int

    val order: Int

    /**
     * Orders items of type T when this sort option is chosen.
     */
    val comparator: Comparator<T>

}

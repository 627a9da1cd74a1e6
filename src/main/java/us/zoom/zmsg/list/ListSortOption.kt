package us.zoom.zmsg.list

/** Base of the sort options offered by the chat lists. */
abstract class ListSortOption<T> : SortOption<T>

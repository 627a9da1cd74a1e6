package us.zoom.zmsg.dataflow

/** A page that handles a tap on the search bar itself; returns true when it did. */
interface SearchBarClickHandler {
    fun onClickSearchBar(): Boolean
}

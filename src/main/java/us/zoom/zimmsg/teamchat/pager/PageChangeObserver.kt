package us.zoom.zimmsg.teamchat.pager

interface PageChangeObserver {
    /**
     * when a page has been selected.
     */
    fun onPageSelected(pagePosition: Int, curFra: FragmentSubpage)

    /**
     * Counterpart to onPageSelected, for the page that lost selection.
     */
    fun onPageDeselected(pagePosition: Int, curFra: FragmentSubpage)

    /**
     * when a tab has been added.
     */
    fun onPageAdded(position: Int, curFra: FragmentSubpage)

    /**
     * Counterpart to onPageAdded.
     */
    fun onPageRemoved(position: Int, curFra: FragmentSubpage)

    fun onPageMoved(pagePosition: Int, curFra: FragmentSubpage)
}

/*
 * Lets a list source accept RecyclerView data observers and report whether it currently holds any
 * data.
 */
package us.zoom.zmsg.list

import androidx.recyclerview.widget.RecyclerView

interface AdapterObservable<T> {

    fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver)

    fun hasAdapterData(): Boolean

}

/*
 * Loads list data page by page: loadPage starts a request, and results arrive through getLiveData
 * as an ApiResponse that wraps a LoadResult. A LoadResult pairs the page items with a loadMore
 * flag.
 */
package us.zoom.zmsg.list

import androidx.lifecycle.LiveData
import us.zoom.zmsg.dataflow.KeyedItem
import us.zoom.zmsg.viewmodel.ApiResponse

abstract class ListDataSource<K, V : KeyedItem<K>> {

    abstract fun getLiveData(): LiveData<ApiResponse<ListDataSource<K, V>.LoadResult>>

    abstract fun loadPage(firstScreen: Boolean, loadMore: Boolean)

    inner class LoadResult(
        val list: List<V>,
        val loadMore: Boolean
    )

}

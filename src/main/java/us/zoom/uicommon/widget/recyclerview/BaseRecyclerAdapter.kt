package us.zoom.uicommon.widget.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose items are diffed in the background when a new list is submitted.
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : ListAdapter<T, VH> {
    constructor(diffCallback: DiffUtil.ItemCallback<T>) : super(diffCallback)

    constructor(config: AdapterConfig<T>) : super(config.differConfig)
}

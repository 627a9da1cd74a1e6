package us.zoom.uicommon.widget.recyclerview

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

/**
 * How a list adapter's differ compares items; built with [Builder] from the item callback.
 */
class AdapterConfig<T> private constructor(val differConfig: AsyncDifferConfig<T>) {

    val diffCallback: DiffUtil.ItemCallback<T>
        get() = differConfig.diffCallback

    class Builder<T>(private val diffCallback: DiffUtil.ItemCallback<T>) {
        fun build(): AdapterConfig<T> = AdapterConfig(AsyncDifferConfig.Builder(diffCallback).build())
    }
}

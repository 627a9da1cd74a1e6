/*
 * Assigns RecyclerView view type ids to item renderers. Table row renderers supply their own id,
 * which is built by packing two 16-bit values into one Int. Every other renderer class gets a
 * negative id from a counter, cached per class, so all instances of one class share a type.
 */
package us.zoom.prism.tablelist

import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.recyclerview.multipletype.ItemRenderer
import us.zoom.prism.recyclerview.multipletype.ViewTypeGenerator

class RendererTypeRegistry : ViewTypeGenerator {

    companion object PackCodec {
        /**
         * Reverses pack. For pack(3, 5) = 3 * 65536 + 5 = 196613, shr 16 gives 3 and the 0xFFFF
         * mask gives 5.
         */
        fun unpack(concatenated: Int): Pair<Int, Int> {
            val firstValue: Int = concatenated shr 16
            val secondValue: Int = concatenated and 0xFFFF
            return Pair(firstValue, secondValue)
        }

        fun pack(leading: Int, trailing: Int): Int {
            return (leading shl 16) or trailing
        }
    }

    private val classTypeIds = HashMap<Class<*>, Int>()
    /**
     * Ids count down from -2, so other renderer classes get -2, -3, -4 in the order they are first
     * seen.
     */
    private var nextTypeId = -2

    override fun <T, VH : RecyclerView.ViewHolder> getViewType(renderer: ItemRenderer<T, VH>): Int {
        val tableRenderer = renderer as? TableListItemRenderer
        if (tableRenderer != null) {
            return tableRenderer.getViewType()
        }

        val clazz = renderer.javaClass
        var viewType = classTypeIds[clazz]
        if (viewType == null) {
            viewType = allocateTypeId()
            classTypeIds[clazz] = viewType
        }
        return viewType
    }

    private fun allocateTypeId(): Int {
        val id = nextTypeId
        nextTypeId -= 1
        return id
    }
}

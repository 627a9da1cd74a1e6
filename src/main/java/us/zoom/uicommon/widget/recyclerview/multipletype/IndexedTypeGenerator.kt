package us.zoom.uicommon.widget.recyclerview.multipletype

import androidx.recyclerview.widget.RecyclerView.ViewHolder

class IndexedTypeGenerator : ViewTypeGenerator {

    private var nextType = 0
    private val typeIds: HashMap<Class<*>, Int> = hashMapOf()

    // Each renderer class gets a sequential view type on first request.
    override fun <T, VH : ViewHolder> getViewType(clazz: Class<out ItemRenderer<T, VH>>): Int {
        // Repeated requests for a class return its first id, e.g. A gets 0, B gets 1, A again gets
        // 0. Ids are scoped to this generator instance.
        return typeIds.getOrPut(clazz) { allocateType() }
    }

    private fun allocateType(): Int = nextType++
}

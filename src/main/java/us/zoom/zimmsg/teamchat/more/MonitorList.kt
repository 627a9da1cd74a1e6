package us.zoom.zimmsg.teamchat.more

import us.zoom.core.helper.Logger2

/** The more tab's row list; bulk changes are logged, so a wrong row count can be traced. */
class MonitorList<T> : ArrayList<T>() {
    override fun clear() {
        Logger2.log(TAG, "[clear] size=$size")
        super.clear()
    }

    override fun addAll(elements: Collection<T>): Boolean {
        Logger2.log(TAG, "[addAll] size=$size, added=${elements.size}")
        return super.addAll(elements)
    }

    private companion object {
        const val TAG = "MonitorList"
    }
}

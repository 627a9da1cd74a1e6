package us.zoom.zmsg.viewmodel.helper

import java.util.LinkedList

/**
 * A list that keeps at most [maxSize] elements: adding to a full list drops the oldest one.
 */
class MaxSizeList<T>(private val maxSize: Int) : LinkedList<T>() {
    override fun add(element: T): Boolean {
        super.add(element)
        while (size > maxSize) {
            removeFirst()
        }
        return true
    }
}

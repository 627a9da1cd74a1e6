/*
 * Identifies a render unit by wallpaper id, source id and unit type, with private fields exposed
 * through read-only getters. It defaults to EMPTY_ID and NO_SOURCE (-1). equals and hashCode use
 * all three fields, so two ids are equal only when all of them agree, which keeps them consistent
 * as map keys.
 */
package us.zoom.presentmode.viewer.render.data

import java.util.Objects

data class RenderId(
    private val wallPaperId: String = EMPTY_ID,
    private val sourceId: Long = NO_SOURCE,
    private val type: RenderUnitType
) {

    companion object {
        private const val TAG = "RenderUnitId"

        const val EMPTY_ID = ""

        const val NO_SOURCE = -1L
    }

    val id: String
        get() = wallPaperId

    val sourceIdValue: Long
        get() = sourceId

    val typeValue: RenderUnitType
        get() = type

    override fun equals(other: Any?): Boolean {
        return other is RenderId && this.wallPaperId == other.wallPaperId && this.sourceId == other.sourceId && this.type == other.type
    }

    override fun hashCode(): Int {
        return Objects.hash(wallPaperId, sourceId, type)
    }

    override fun toString(): String {
        return "[RenderId] wallPaperId:$wallPaperId, sourceId:$sourceId, type:$type"
    }
}

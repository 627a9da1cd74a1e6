/*
 * Describes one customizable 3D-avatar element with its color and category. It also holds mutable
 * accessibility text and selection state. accText and isSelected are var constructor properties,
 * so changing either one changes equals and hashCode.
 */
package us.zoom.feature.videoeffects.api.data

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.feature.videoeffects.ui.avatar.customized.ElementCategory

data class ElementItem (
    val element: ConfAppProtos.Custom3DAvatarElement =
        ConfAppProtos.Custom3DAvatarElement.newBuilder().build(),
    val color: ConfAppProtos.Custom3DAvatarElementColor =
        ConfAppProtos.Custom3DAvatarElementColor.newBuilder().build(),
    val category: ElementCategory = ElementCategory(),
    var accText: String = "",
    val isNone: Boolean = false,
    var isSelected: Boolean = false,
) {
    fun matchesElement(model: ConfAppProtos.Custom3DAvatarElement?): Boolean {
        // Matches only on the element's id type and index, so other fields may differ; a null
        // model never matches.
        return model?.let { it.id.type == element.id.type && it.id.index == element.id.index }
            ?: false
    }

    fun matchesColor(color: ConfAppProtos.Custom3DAvatarElementColor?): Boolean {
        // Compares only the color field of each color message, and returns false for null.
        return color?.let { it.color == this.color.color }
            ?: false
    }

    /**
     * Overrides the generated toString and prints a label that differs from the class name.
     */
    override fun toString(): String {
        return "ZmCustomized3DAvatarElementItem(element=$element, color=$color, " +
            "category=$category, accText=$accText, isNone=$isNone, isSelected=$isSelected)"
    }
}

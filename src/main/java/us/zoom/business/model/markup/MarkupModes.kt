/*
 * Holds three one-letter string constants grouped as markup modes.
 */
package us.zoom.business.model.markup

object MarkupModes {

    const val MODE_M = "m"

    const val MODE_S = "s"

    const val MODE_L = "l"
}

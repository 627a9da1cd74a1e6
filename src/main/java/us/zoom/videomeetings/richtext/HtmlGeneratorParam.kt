/*
 * Immutable value holder with one boolean, isCrossProcess, which HtmlTagHandler receives.
 */
package us.zoom.videomeetings.richtext

data class HtmlGeneratorParam(
    val isCrossProcess: Boolean
)

/*
 * Holds the lowercase string tag names for three heading levels, h1 to h3.
 */
package us.zoom.business.model.markup

object HeadingTags {
    const val H1_TAG = "h1"
    const val H2_TAG = "h2"
    const val H3_TAG = "h3"
}

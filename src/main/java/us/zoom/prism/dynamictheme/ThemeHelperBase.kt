package us.zoom.prism.dynamictheme

/**
 * Base class for helpers that customize View properties.
 */
internal abstract class ThemeHelperBase {

    /**
     * System resources carry package id 0x01 in the top byte, e.g. 0x01080000 ushr 24 = 1.
     */
    companion object {
        const val NO_RESOURCE = 0

        /**
         * Checks whether a resource is a system resource.
         *
         * @param resId resource ID
         * @return boolean indicating whether resource is a system resource
         */
        fun isSystemResource(resId: Int) = (resId ushr 24) == 0x01
    }
}

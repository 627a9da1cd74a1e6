package us.zoom.presentmode.viewer.render.data

sealed class RenderUnitType {

    object Bitmap : RenderUnitType()

    object Video : RenderUnitType()

    object Solid : RenderUnitType()

    object Text : RenderUnitType()

    object Empty : RenderUnitType()

    /** The unit drawn over the share content (its extension layer). */
    object Extension : RenderUnitType() {
        const val DEFAULT_CODE = 5
    }

    /**
     * Prints the object's simple name, e.g. "[RenderUnitType] Bitmap".
     */
    override fun toString(): String {
        return "[RenderUnitType] ${this::class.java.simpleName}"
    }
}

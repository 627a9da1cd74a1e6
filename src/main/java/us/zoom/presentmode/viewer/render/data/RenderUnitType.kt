package us.zoom.presentmode.viewer.render.data

sealed class RenderUnitType {

    object Bitmap : RenderUnitType()

    object Video : RenderUnitType()

    object Solid : RenderUnitType()

    object Text : RenderUnitType()

    object Empty : RenderUnitType()

    /**
     * Prints the object's simple name, e.g. "[RenderUnitType] Bitmap".
     */
    override fun toString(): String {
        return "[RenderUnitType] ${this::class.java.simpleName}"
    }
}

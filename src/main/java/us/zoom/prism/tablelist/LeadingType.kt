/*
 * Lists the kinds of leading accessory a row can show. Each singleton pairs one
 * TableLeadingRenderer object with an integer code, and the seven codes are 0 to 6 with no
 * repeats. A caller can use getType to tell kinds apart and getRenderer to reach the shared
 * renderer for that kind.
 */
package us.zoom.prism.tablelist

sealed class LeadingType : ItemType<Accessory> {

    /**
     * Redeclared abstract so every subtype must supply its own code rather than inherit one.
     */
    abstract override fun getType(): Int

    object TimeType : LeadingType() {
        /**
         * The override narrows the return type to the concrete renderer, so callers get
         * TimeRenderer without casting.
         */
        override fun getRenderer(): TableLeadingRenderer.TimeRenderer = TableLeadingRenderer.TimeRenderer
        override fun getType(): Int = 6
    }

    object AvatarType : LeadingType() {
        override fun getRenderer(): TableLeadingRenderer.AvatarRenderer = TableLeadingRenderer.AvatarRenderer
        override fun getType(): Int = 3
    }

    object IconType : LeadingType() {
        override fun getRenderer(): TableLeadingRenderer.IconRenderer = TableLeadingRenderer.IconRenderer
        override fun getType(): Int = 1
    }

    object CheckableIconType : LeadingType() {
        override fun getRenderer(): TableLeadingRenderer.CheckableIconRenderer = TableLeadingRenderer.CheckableIconRenderer
        override fun getType(): Int = 2
    }

    object RadioType : LeadingType() {
        override fun getRenderer(): TableLeadingRenderer.RadioRenderer = TableLeadingRenderer.RadioRenderer
        override fun getType(): Int = 4
    }

    object CheckBoxType : LeadingType() {
        override fun getRenderer(): TableLeadingRenderer.CheckBoxRenderer = TableLeadingRenderer.CheckBoxRenderer
        override fun getType(): Int = 5
    }

    /**
     * EmptyType uses code 0 and maps to the renderer whose createView returns null.
     */
    object EmptyType : LeadingType() {
        override fun getRenderer(): TableLeadingRenderer.EmptyRenderer = TableLeadingRenderer.EmptyRenderer
        override fun getType(): Int = 0
    }
}

package us.zoom.prism.tablelist

/**
 * Type codes 0 to 6 must stay unique. Each is combined with the leading type to form the view
 * type, so changing one changes the view type ids.
 */
sealed class TableTrailingType : ItemType<BaseTableItem> {

    /**
     * Each type returns exactly one renderer object, shared by all rows of that type.
     */
    abstract override val type: Int

    object EmptyType : TableTrailingType() {
        override val type: Int
            get() = 0

        override fun getRenderer(): TableTrailingRenderer.EmptyRenderer {
            return TableTrailingRenderer.EmptyRenderer
        }
    }

    object CheckBoxType : TableTrailingType() {
        override val type: Int
            get() = 1

        override fun getRenderer(): TableTrailingRenderer.CheckBoxRenderer {
            return TableTrailingRenderer.CheckBoxRenderer
        }
    }

    object ArrowType : TableTrailingType() {
        override val type: Int
            get() = 2

        override fun getRenderer(): TableTrailingRenderer.ArrowRenderer {
            return TableTrailingRenderer.ArrowRenderer
        }
    }

    object SwitchType : TableTrailingType() {
        override val type: Int
            get() = 3

        override fun getRenderer(): TableTrailingRenderer.SwitchRenderer {
            return TableTrailingRenderer.SwitchRenderer
        }
    }

    object ButtonType : TableTrailingType() {
        override val type: Int
            get() = 4

        override fun getRenderer(): TableTrailingRenderer.ButtonRenderer {
            return TableTrailingRenderer.ButtonRenderer
        }
    }

    object IconType : TableTrailingType() {
        override val type: Int
            get() = 5

        override fun getRenderer(): TableTrailingRenderer.IconRenderer {
            return TableTrailingRenderer.IconRenderer
        }
    }

    object CheckableIconType : TableTrailingType() {
        override val type: Int
            get() = 6

        override fun getRenderer(): TableTrailingRenderer.CheckableIconRenderer {
            return TableTrailingRenderer.CheckableIconRenderer
        }
    }
}

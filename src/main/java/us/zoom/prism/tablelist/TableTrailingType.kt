/*
 * Lists the kinds of trailing content a table row can have, each as a singleton that gives a fixed
 * integer code and the renderer object that draws it. The codes 0 to 6 are packed with a leading
 * code into the adapter's view type, so each must stay unique and stable.
 */
package us.zoom.prism.tablelist

sealed class TableTrailingType : ItemType<BaseTableItem> {

    /**
     * Redeclared abstract so that each subclass must supply its own code.
     */
    abstract override fun getType(): Int

    object EmptyType : TableTrailingType() {
        /**
         * Code 0 pairs with a renderer that creates no view.
         */
        override fun getType(): Int = 0

        override fun getRenderer(): TableTrailingRenderer.EmptyRenderer {
            return TableTrailingRenderer.EmptyRenderer
        }
    }

    object CheckBoxType : TableTrailingType() {
        override fun getType(): Int = 1

        override fun getRenderer(): TableTrailingRenderer.CheckBoxRenderer {
            return TableTrailingRenderer.CheckBoxRenderer
        }
    }

    object ArrowType : TableTrailingType() {
        override fun getType(): Int = 2

        override fun getRenderer(): TableTrailingRenderer.ArrowRenderer {
            return TableTrailingRenderer.ArrowRenderer
        }
    }

    object SwitchType : TableTrailingType() {
        override fun getType(): Int = 3

        override fun getRenderer(): TableTrailingRenderer.SwitchRenderer {
            return TableTrailingRenderer.SwitchRenderer
        }
    }

    object ButtonType : TableTrailingType() {
        override fun getType(): Int = 4

        override fun getRenderer(): TableTrailingRenderer.ButtonRenderer {
            return TableTrailingRenderer.ButtonRenderer
        }
    }

    object IconType : TableTrailingType() {
        override fun getType(): Int = 5

        override fun getRenderer(): TableTrailingRenderer.IconRenderer {
            return TableTrailingRenderer.IconRenderer
        }
    }

    object CheckableIconType : TableTrailingType() {
        override fun getType(): Int = 6

        override fun getRenderer(): TableTrailingRenderer.CheckableIconRenderer {
            return TableTrailingRenderer.CheckableIconRenderer
        }
    }
}

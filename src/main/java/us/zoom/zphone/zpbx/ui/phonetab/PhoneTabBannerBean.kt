/*
 * Holds the data for one phone-tab banner (type, text fields, click actions, listener) and offers
 * a chained builder to assemble it. Each builder setter stores one value and returns the builder
 * through apply, so calls can chain in any order, and build() hands the collected values to the
 * constructor. Only pageCount and requestAxFocus are var, so they are the only fields that can
 * change after the bean is built.
 */
package us.zoom.zphone.zpbx.ui.phonetab

data class PhoneTabBannerBean(
    val type: PhoneTabBannerType,
    val content: String,
    val title: String? = null,
    val subContent: String? = null,
    val checkBoxText: String? = null,
    var pageCount: String? = null,
    val actions: List<PhoneTabClickItem> = emptyList(),
    val listener: PhoneTabBannerListener? = null,
    var requestAxFocus: Boolean = false
) {
    /**
     * Anything not set keeps its default here: type falls back to E911 and the optional texts stay
     * null.
     */
    class PhoneTabBannerBuilder {
        private var type: PhoneTabBannerType = PhoneTabBannerType.E911
        private var content: String = ""
        private var title: String? = null
        private var subContent: String? = null
        private var checkBoxText: String? = null
        private var pageCount: String? = null
        private val actions = mutableListOf<PhoneTabClickItem>()
        private var listener: PhoneTabBannerListener? = null

        fun setType(type: PhoneTabBannerType) = apply {
            this.type = type
        }

        fun setContent(content: String) = apply {
            this.content = content
        }

        fun setPageCount(pageCount: String) = apply {
            this.pageCount = pageCount
        }

        fun setSubContent(subContent: String) = apply {
            this.subContent = subContent
        }

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setCheckBoxText(checkBoxText: String) = apply {
            this.checkBoxText = checkBoxText
        }

        /**
         * Actions are kept in the order added, and adding the same item twice lists it twice.
         */
        fun addAction(action: PhoneTabClickItem) = apply {
            this.actions.add(action)
        }

        fun setListener(listener: PhoneTabBannerListener) = apply {
            this.listener = listener
        }

        /**
         * Values are passed by position in constructor order, and requestAxFocus is not passed, so
         * every built bean starts with it false.
         */
        fun build(): PhoneTabBannerBean {
            return PhoneTabBannerBean(
                type,
                content,
                title,
                subContent,
                checkBoxText,
                pageCount,
                actions,
                listener
            )
        }
    }
}

/*
 * Bundles five text fields, each defaulting to empty, with a kind from the nested enum; isAllEmpty
 * reports whether every text field is empty.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

data class DisclaimerPrivacyParam(
    val language: String = "",
    val title: String = "",
    val description: String = "",
    val linkUrl: String = "",
    val linkText: String = "",
    val type: DisclaimerType = DisclaimerType.NONE
) {

    /**
     * True only when all five strings are empty; type is ignored, so a NONE param that carries
     * text still counts as non-empty.
     */
    val isAllEmpty: Boolean
        get() = (isEmptyText(this.language)
                && isEmptyText(this.title)
                && isEmptyText(this.description)
                && isEmptyText(this.linkUrl)
                && isEmptyText(this.linkText))

    /**
     * Returns false for null, so a null text would count as non-empty; since every field here is a
     * non-null String, this acts as isEmpty.
     */
    private fun isEmptyText(text: String?): Boolean {
        return text != null && text.isEmpty()
    }

    override fun toString(): String {
        return ("DisclaimerPrivacyParam(type= '" + type
                + "', language='" + language + "', title='" + title
                + "', description='" + description
                + "', linkUrl='" + linkUrl
                + "', linkText='" + linkText + "')")
    }

    enum class DisclaimerType {
        // 初始化类型
        NONE,

        // 登录界面的免责声明
        TYPE_LOGIN,

        // 开始、加入会议界面的免责声明
        TYPE_START_OR_JOIN_MEETING,

        // 主持人录制弹窗界面的免责声明
        TYPE_START_RECORD,

        INTERNAL_MMR_MODE_GUEST_JOIN,

        MEETING_CONNECTOR_GUEST_JOIN;

    }
}

package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent

/**
 * Intent to control the state of ShareInfoLabelView
 */
sealed class ShareInfoControlIntent : IShareInfoLabelIntent {

    // 显示 ShareInfoLabelView
    object Show : ShareInfoControlIntent()

    // 隐藏 ShareInfoLabelView
    object Hide : ShareInfoControlIntent()

    // 设置 ShareInfoLabelView 的可见性
    class SetVisible(val visible: Boolean) : ShareInfoControlIntent()

    /**
     * Only the class name is printed, so the value carried by SetVisible never shows in logs.
     */
    override fun toString(): String {
        return "[ShareInfoControlIntent] ${javaClass.simpleName}"
    }
}

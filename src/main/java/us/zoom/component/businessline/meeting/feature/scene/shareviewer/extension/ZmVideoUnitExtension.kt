/*
 * Shows a centred name label on a video render unit's cover panel when the participant has no
 * outgoing video, a non-blank nickname and no avatar. The base extension's start, update and
 * size-change hooks all lead into refreshLabel. It inflates the label view when needed, fills the
 * state through updateLabelText, then either places the label or tears it down. NameLabelInfo is
 * the state these steps share: updateLabelText and neverGonnaGiveYouUp set its three flags, and
 * shouldShowNameLabel decides the outcome. Removing the label drops the view, resets the flags and
 * stops size observation, so the next refresh inflates a fresh view.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.extension

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.render.extension.EmojiBorderStyle
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.component.businessline.meeting.utils.MeetingFeatureUtil
import us.zoom.component.businessline.meeting.utils.NameTagVisibilityHelper
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R

/**
 * 视频窗口上的名字标签扩展：没有视频、有名字、没有头像时在窗口中间显示名字。
 *
 */
class ZmVideoUnitExtension : ZmBaseRenderUnitExtension(
    4,
    EmojiBorderStyle()
) {

    companion object {
        private const val TAG = "ZmVideoUnitExtension"
    }

    /**
     * 用来判断当前窗口的扩展UI（名字UI）是否有视频流、有名字、有头像，
     * 用来tracking当前是否需要显示名字uI
     */
    private data class NameLabelInfo(
        var hasName: Boolean = false,    //当前窗口是否有名字
        var hasVideoStream: Boolean = false, //当前窗口是否有视频流
        var hasAvatar: Boolean = true, // 当前窗口是否有展示头像
    ) {

        /**
         * 是否需要展示名字UI，当前窗口名字UI展示的前提：没有视频、有名字、没有头像
         */
        fun shouldShowNameLabel(): Boolean {
            // Example: hasVideoStream false, hasName true, hasAvatar false gives true; switching
            // on video or having an avatar hides the label.
            return !hasVideoStream && hasName && !hasAvatar
        }

        /**
         * 重置当前窗口的信息
         */
        fun resetToAvatar() {
            // These are the constructor defaults, so a reset state never shows the label until
            // updateLabelText sets the flags again.
            hasName = false
            hasVideoStream = false
            hasAvatar = true
        }
    }

    // extension上采用绝对布局
    private var labelView: View? = null
    /**
     * Ensures observeExtensionSize is registered only once per inflated label view; it is cleared
     * whenever a new view is inflated or the label is removed.
     */
    private var isExtensionSizeObserved: Boolean = false
    /**
     * One dp converted to pixels, computed once on first use without locking.
     */
    private val labelPanelMargin by lazy(LazyThreadSafetyMode.NONE) {
        UiUtils.dpToPxWithContext(ZmMeetingManager.appContext, 1f)
    }

    /**
     * 记录当前窗口的名字标签信息。
     */
    private val nameLabelInfo: NameLabelInfo by lazy(LazyThreadSafetyMode.NONE) {
        NameLabelInfo()
    }

    /**
     * Returns null for any host that is not a ZmVideoStreamRenderUnit, which makes updateLabelText
     * a no-op for such hosts.
     */
    private fun getStreamRenderUnit(): BaseMeetingRenderUnit? =
        mHostUnit as? ZmVideoStreamRenderUnit

    /**
     * 根据当前窗口的用户信息更新名字标签的状态和文本
     */
    fun updateLabelText() {
        // Each early return leaves nameLabelInfo with its previous values, so refreshLabel then
        // decides from stale or default flags.
        val label = labelView ?: return

        val unit = getStreamRenderUnit() ?: return

        // 如果当前窗口没有在运行，返回。
        if (!unit.isInRunning) return

        val info = NameTagVisibilityHelper.getUserInfoOfUnit(getStreamRenderUnit()) ?: return

        nameLabelInfo.hasAvatar = MeetingFeatureUtil.hasDisplayName(info)

        val videoStatus = VideoUtils.getVideoStatus(info)
        // A missing video status counts as not sending.
        nameLabelInfo.hasVideoStream = videoStatus?.isSending ?: false
        neverGonnaGiveYouUp(label, info)
    }


    /**
     * 更新名字标签视图[label]，为给定用户[info]设置文本并控制可见性，同时记录当前窗口是否有名字。
     */

    private fun neverGonnaGiveYouUp(label: View, info: UserInfo) {
        val userName = getDisplayNameFromUserInfo(info)
        val isEmptyName = userName.isBlank()
        // A blank nickname counts as no name, which also hides the text view below.
        nameLabelInfo.hasName = !isEmptyName


        // 赋名字, meet 那边的
        label.findViewById<TextView>(R.id.nameTextView)?.let { textView ->
            textView.text = userName
            textView.visibility = if (isEmptyName) View.GONE else View.VISIBLE
        }
    }

    /**
     * The base step runs first, and the label is then refreshed.
     */
    override fun checkStartExtension() {
        super.checkStartExtension()
        refreshLabel()
    }

    override fun checkUpdateExtension() {
        super.checkUpdateExtension()
        refreshLabel()
    }

    /**
     * 通过[info]获取用户名字
     */
    private fun getDisplayNameFromUserInfo(info: UserInfo): String {
        return MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().getNickName(info)

    }

    fun refreshLabel() {
        Logger2.e(TAG, "[refreshLabel]")
        if (!allowShowExtension()) {
            return
        }
        // Records whether the view is inflated in this call, so placeLabel knows whether to add it
        // to the panel or only update its layout params.
        var addNew = false
        val panel = getUnitCover() ?: return
        if (labelView == null) {
            labelView = View.inflate(
                ZmMeetingManager.appContext,
                R.layout.zm_layout_present_viewer_video_unit_label,
                null
            )
            addNew = true
            isExtensionSizeObserved = false
        }//如果当前handle 中有头像or当前参会者没有名字就显示头像
        // Must run after inflation, because updateLabelText returns at once while labelView is
        // null.
        updateLabelText()

        if (!nameLabelInfo.shouldShowNameLabel()) {
            // removeLabel also nulls labelView, so the next refresh inflates a new view and adds
            // it with addNew true.
            removeLabel()
            return
        }
        if (!isExtensionSizeObserved) {
            isExtensionSizeObserved = true
            labelView?.let { observeExtensionSize(it) }
        }
        placeLabel(addNew, panel)
    }

    fun removeLabel() {
        val panel = getUnitCover() ?: return
        // Does nothing when no label exists; the panel lookup above also returns early when there
        // is no cover.
        labelView?.also {
            stopObserveExtensionSize(it)
            clearExtensionSize()
            panel.removeView(it)
            labelView = null
            nameLabelInfo.resetToAvatar()
            isExtensionSizeObserved = false
        }
    }

    override fun onHostUnitSizeChanged(oldW: Int, oldH: Int, newW: Int, newH: Int) {
        super.onHostUnitSizeChanged(oldW, oldH, newW, newH)
        refreshLabel()
    }

    fun placeLabel(addNew: Boolean, panel: FrameLayout) {
        val label = labelView ?: return
        if (addNew) {
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.CENTER
                refreshMargin(it, labelPanelMargin)
                panel.addView(label, it)
            }
        } else {
            (label.layoutParams as? FrameLayout.LayoutParams)?.also {
                it.gravity = Gravity.CENTER
                refreshMargin(it, labelPanelMargin)
                // Assigning the params back makes the view lay out again with the new gravity and
                // margin.
                label.layoutParams = it
            }
        }
    }
}

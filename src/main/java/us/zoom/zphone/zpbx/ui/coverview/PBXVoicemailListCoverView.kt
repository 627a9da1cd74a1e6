package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListView

/**
 * Phone PBX call list cover view
 */
class PBXVoicemailListCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ListCoverView(context, attrs), ListCoverView.UIController {

    /**
     * Content shown inside the cover.
     */
    private val contentView: PBXVoicemailListCoverContentView

    /**
     * Width of the list view, used to measure the content.
     */
    private var listWidth = 0

    /**
     * The maximum expanded height, capped by the list view's height.
     */
    private var maxHeight = 0

    val itemId: String?
        get() = contentView.itemId

    override fun onAnimationEnded() {
        super.onAnimationEnded()

        // When the hide animation ends, the content cleans up and dismisses the video.
        if (!mShow) {
            contentView.onCoverViewDismiss(false)
        } else {
            // Once shown, an announcement is scheduled 1000 ms later.
            val timeBeforeCover = 1000L
            hideAfterDelay(timeBeforeCover)
        }
    }

    /**
     * Measures the content and updates the collapsed and expanded heights for the given phase.
     */
    override fun setDynamicHeight(type: ExpandPhase) {
        // Both views are required, because the selected item gives the initial collapsed height.
        if (mSelectListItemView == null || mCoverContentView == null) {
            return
        }

        // Kept so we can tell whether remeasuring changed the expanded height.
        val lastHeight: Int = getExpandedHeight()

        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(listWidth, MeasureSpec.EXACTLY)
        // The exact list width with an unbounded height, so the content reports its full natural
        // height.
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        contentView.measure(widthMeasureSpec, heightMeasureSpec)

        val contentViewHeight: Int =
            when (type) {
                // The collapsed height starts at the item's height, or at the previous expanded
                // height so a re-animation grows from the current size.
                ExpandPhase.EXPAND_PHASE_INITIALIZE -> mSelectListItemView!!.getMeasuredHeight()
                ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED -> getExpandedHeight()
            }
        setCollapsedHeight(contentViewHeight)

        // For example, 900 px of content with maxHeight 600 expands to 600.
        val maxExpandableHeight: Int = contentView.measuredHeight.coerceAtMost(maxHeight)
        setExpandedHeight(maxExpandableHeight)

        // if the expanded height changed, animate again
        if (type == ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED && lastHeight != getExpandedHeight()) {
            // Calls super.start() directly, so a re-animation skips the delayed dismissAfterDelay
            // that this class's start() adds.
            setStartDuringShow()
            super.start()
        }
    }

    override fun start() {
        super.start()
        contentView.dismissAfterDelay()
    }

    override fun onDismissRequest() {
        dismiss()
    }

    fun hideAfterDelay(delay: Long) {
        contentView.scheduleAnnouncement(delay)
    }

    fun pausePlayback(): Unit? {
        return contentView.stopMedia()
    }

    override fun dismiss() {
        contentView.onCoverViewDismiss(false)
        super.dismiss()
    }

    override fun dismissSmooth() {
        contentView.onCoverViewDismiss(true)
        super.dismissSmooth()
    }

    fun requestA11yFocus(delay: Long) {
        postDelayed({
            // Checked again because the cover may have been hidden during the delay.
            if (isShown) {
                contentView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }, delay)
    }

    fun isShowing(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * Attaches the cover to the list and its content container and takes the sizes from the list.
     */
    fun setExpandViews(listView: View, contentContainerView: View?) {
        setViews(contentView, listView, contentContainerView)

        // These sizes are read once here, so a list that has not been laid out gives 0.
        listWidth = listView.getWidth()

        // The expanded height never exceeds the list height or the dimension resource.
        maxHeight =
            listView.getHeight().coerceAtMost(getResources().getDimensionPixelSize(R.dimen.zm_sip_phone_call_videomail_expand_second_phase_item_height))

        if(listView is PhonePBXVoiceMailListView) {
            contentView.listView = listView
        }
    }

    fun bindData(pbxHistory: PbxCallHistoryItem, autoPlay: Boolean) {
        contentView.bindView(pbxHistory, autoPlay)
    }

    fun updateItem(pbxHistory: PbxCallHistoryItem) {
        contentView.refreshIfSameItem(pbxHistory)
    }

    init {
        contentView = PBXVoicemailListCoverContentView(context)
        // Lets the content send height changes and dismiss requests back to this cover.
        contentView.coverViewUIController = this
    }
}

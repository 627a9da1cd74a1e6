package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.google.android.material.tabs.TabLayout
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryExpandItemNewBinding
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem
import us.zoom.zphone.zpbx.ui.PhonePBXTabViewModel

/**
 * Cover laid over the call history list for one item: the expanded row with its player and the
 * summary / transcription sections (zm_sip_pbx_history_expand_item_new).
 */
class PhonePBXListCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListCoverView(context, attrs), ListCoverView.ExpandCallback {

    private val binding: ZmSipPbxHistoryExpandItemNewBinding =
        ZmSipPbxHistoryExpandItemNewBinding.inflate(LayoutInflater.from(context))

    private var tabViewModel: PhonePBXTabViewModel? = null

    private var item: PbxCallHistoryItem? = null

    private var expandType: CoverExpandType = CoverExpandType.TYPE_SUMMARY

    /** Present only when the item was bound with a player. */
    private var mediaHelper: MediaCoverViewHelper? = null

    /** Width of the list view, used to measure the content. */
    private var listWidth = 0

    /** The expanded height never exceeds the list view's height. */
    private var maxHeight = 0

    val itemId: String?
        get() = item?.id

    init {
        binding.viewSummary.coverViewExpandedCallback = this
        binding.viewTranscription.setCoverViewExpandedCallback(this)
        binding.tabExpand.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val current = item ?: return
                val type = if (tab.position == 0) CoverExpandType.TYPE_SUMMARY
                else CoverExpandType.TYPE_TRANSCRIPTION
                if (type != expandType) {
                    showSection(current, type)
                    setDynamicHeight(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.btnAudioPlayer.setOnClickListener { mediaHelper?.onPrimaryAction() }
    }

    fun setTabViewModel(viewModel: PhonePBXTabViewModel?) {
        tabViewModel = viewModel
    }

    /**
     * Attaches the cover to the list and its content container and takes the sizes from the list.
     */
    fun setExpandViews(listView: View, contentContainerView: View?) {
        setViews(binding.root, listView, contentContainerView)
        // Read once here, so a list that has not been laid out gives 0.
        listWidth = listView.width
        maxHeight = listView.height
        binding.viewSummary.maxWidth = listWidth
        binding.viewTranscription.setMaxWidth(listWidth)
    }

    fun bindData(item: PbxCallHistoryItem, hasPlayer: Boolean, type: CoverExpandType) {
        releaseContent()
        this.item = item
        binding.audioController.visibility = if (hasPlayer) VISIBLE else GONE
        if (hasPlayer) {
            mediaHelper = MediaCoverViewHelper(item)
        }
        showSection(item, type)
    }

    /** Rebinds the shown section when the given item is the one on the cover. */
    fun refreshItem(item: PbxCallHistoryItem) {
        if (this.item == null || this.item?.id != item.id) {
            return
        }
        this.item = item
        showSection(item, expandType)
    }

    fun stopPlayer() {
        mediaHelper?.handleStop()
    }

    fun requestA11yFocus(delay: Long) {
        postDelayed({
            // Checked again because the cover may have been hidden during the delay.
            if (isShown) {
                binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }, delay)
    }

    override fun onExpandPhaseChanged(type: ExpandPhase, animate: Boolean) {
        setDynamicHeight(type)
    }

    /**
     * Measures the content and updates the collapsed and expanded heights for the given phase.
     */
    override fun setDynamicHeight(type: ExpandPhase) {
        val selectView = mSelectListItemView ?: return
        if (mCoverContentView == null) {
            return
        }
        val lastHeight = getExpandedHeight()
        binding.root.measure(
            MeasureSpec.makeMeasureSpec(listWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        setCollapsedHeight(
            when (type) {
                ExpandPhase.EXPAND_PHASE_INITIALIZE -> selectView.measuredHeight
                ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED -> getExpandedHeight()
            }
        )
        setExpandedHeight(binding.root.measuredHeight.coerceAtMost(maxHeight))
        if (type == ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED && lastHeight != getExpandedHeight()) {
            setStartDuringShow()
            start()
        }
    }

    override fun onAnimationEnded() {
        super.onAnimationEnded()
        if (!mShow) {
            releaseContent()
        }
    }

    override fun dismiss() {
        releaseContent()
        super.dismiss()
    }

    private fun showSection(item: PbxCallHistoryItem, type: CoverExpandType) {
        expandType = type
        binding.viewSummary.release()
        binding.viewTranscription.release()
        if (type == CoverExpandType.TYPE_SUMMARY) {
            binding.viewTranscription.visibility = GONE
            binding.viewSummary.visibility = VISIBLE
            binding.viewSummary.bind(item)
        } else {
            binding.viewSummary.visibility = GONE
            binding.viewTranscription.visibility = VISIBLE
            binding.viewTranscription.bindCallHistory(item)
        }
        val index = if (type == CoverExpandType.TYPE_SUMMARY) 0 else 1
        if (binding.tabExpand.selectedTabPosition != index) {
            binding.tabExpand.getTabAt(index)?.select()
        }
    }

    private fun releaseContent() {
        mediaHelper?.release()
        mediaHelper = null
        binding.viewSummary.release()
        binding.viewTranscription.release()
    }
}

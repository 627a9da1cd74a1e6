/*
 * Shows a list of message drafts or scheduled messages in a RecyclerView. In Normal mode, taps and
 * long presses go to a listener; in Edit mode, taps toggle a per-row checkbox. The adapter keeps
 * its own mutable copy of the list and a set of selected messages. Each change to either is
 * reported to RecyclerView, and each selection change also sends the selected and total counts to
 * the listener. Every bind runs four holder steps in a fixed order, and the last step reads texts
 * that the earlier ones set. The adapter's type decides whether a row shows its last edit time or
 * its scheduled time.
 */
package us.zoom.zimmsg.teamchat.drafts.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.emoji.EmojiFormatHelper
import com.belrozo.videobox.view.AvatarView
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmImDraftItemViewBinding
import us.zoom.videomeetings.richtext.extension.applyImageSpan
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.model.ChatMessage
import us.zoom.zmsg.util.DraftStyleUtil
import us.zoom.zmsg.view.mm.BriefInfoAccount
import us.zoom.zmsg.view.mm.BriefInfoTitleItem
import us.zoom.zmsg.view.mm.MMZoomGroup

/**
 * type is fixed for the adapter's lifetime and only affects which timestamp bindDetails shows and
 * how that timestamp is labelled.
 */
class IMDraftsRecyclerViewAdapter(private val type: DraftsAdapterType) : RecyclerView.Adapter<IMDraftsRecyclerViewAdapter.DraftViewHolder>() {

    /**
     * Stays null until setDrafts is called. Every reader falls back to zero or skips work when it
     * is null, so an unset list behaves like an empty one.
     */
    private var drafts : MutableList<ChatMessage>? = null

    private var listener : DraftActionListener? = null

    /**
     * Holds messages by equality, so adding one that is already selected changes nothing. setMode
     * and selectAll clear it, and removeItem drops removed entries. setDrafts leaves it as it is.
     */
    private val selectedDrafts = mutableSetOf<ChatMessage>()

    private var mode = Mode.Normal

    override fun getItemCount(): Int {
        return drafts?.size ?: 0
    }

    /**
     * The caller's list is copied into a new mutable list, so removeItem and refreshItem edit only
     * the adapter's copy. A null argument empties the list.
     */
    fun setDrafts(data: List<ChatMessage>?) {
        drafts = data?.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Finds the first stored element equal to item, removes it and inserts the passed instance at
     * the same index. This swaps in the newer object without moving any rows: an item equal to the
     * element at index 3 ends up at index 3, and only that row is rebound.
     */
    fun refreshItem(item: ChatMessage?) {
        item ?: return
        if (this.drafts?.contains(item) != true) return
        val index = this.drafts?.indexOf(item) ?: -1
        if (index < 0) return
        if (this.drafts?.remove(item) != true) return
        this.drafts?.add(index, item)
        this.notifyItemChanged(index)
    }

    /**
     * Works as a toggle. When the selection is non-empty and its size equals the list size,
     * everything is deselected; otherwise every draft is added. With 5 drafts and 5 selected, the
     * selection becomes empty. With 3 of 5 selected, all 5 become selected. With an empty list,
     * nothing is added and the listener reports 0 of 0.
     */
    fun selectAll() {
        if (this.selectedDrafts.size != 0 && this.selectedDrafts.size == (this.drafts?.size ?: 0)) {
            this.selectedDrafts.clear()
        } else {
            drafts?.forEach { this.selectedDrafts.add(it) }
        }
        notifyDataSetChanged()
        listener?.onSelectionCountChanged(this.selectedDrafts.size, drafts?.size ?: 0)
    }

    /**
     * The call order matters. updateAccessibilityText builds its description from the title, date,
     * reply and content texts that the three earlier calls have just written into this recycled
     * holder.
     */
    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        drafts?.let {
            val draft = it[position]
            holder.bindClickHandlers(draft, this.mode)
            holder.bindTitleAndAvatar(draft)
            holder.bindDetails(draft)
            holder.updateAccessibilityText(draft)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftViewHolder {
        return DraftViewHolder(
            ZmImDraftItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The item is taken out of the selection too, so the reported count never includes a row that
     * no longer exists. notifyItemRangeChanged rebinds every row after the removed one. For
     * example, removing index 2 from 6 drafts leaves 5 and rebinds the range starting at 2 with a
     * count of 3.
     */
    fun removeItem(item : ChatMessage?) {
        item ?: return
        if (this.drafts?.contains(item) != true) return
        val index = this.drafts?.indexOf(item) ?: -1
        if (index < 0) return
        if (drafts?.remove(item) != true) return
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, (drafts?.size ?: 0) - index)
        this.selectedDrafts.remove(item)
        listener?.onSelectionCountChanged(this.selectedDrafts.size, drafts?.size ?: 0)
    }

    /**
     * Returns a snapshot, so later selection changes don't alter a list the caller already holds.
     */
    fun getSelectedItems() : List<ChatMessage> {
        return this.selectedDrafts.toList()
    }

    fun setListener(l: DraftActionListener?) {
        this.listener = l
    }

    /**
     * The selection is cleared and a count of 0 is reported before the mode switches. A full
     * rebind follows because click handlers, checkboxes and accessibility text all depend on the
     * mode.
     */
    fun setMode(mode: Mode) {
        this.selectedDrafts.clear()
        listener?.onSelectionCountChanged(0, drafts?.size ?: 0)
        this.mode = mode
        this.notifyDataSetChanged()
    }

    fun getMode() : Mode {
        return this.mode
    }

    /**
     * Looks up the first draft with the matching draftId and flips its selection. When no draft
     * matches, it returns without notifying anything.
     */
    fun toggleSelection(draftId: String) {
        val draft = drafts?.firstOrNull { it.draftId == draftId } ?: return
        if (this.selectedDrafts.contains(draft)) {
            this.selectedDrafts.remove(draft)
        } else {
            this.selectedDrafts.add(draft)
        }
        if (this.drafts?.contains(draft) != true) return
        val index = this.drafts?.indexOf(draft) ?: -1
        if (index < 0) return
        this.notifyItemChanged(index)
        listener?.onSelectionCountChanged(selectedDrafts.size, drafts?.size ?: 0)
    }

    /**
     * onItemLongClicked's return value becomes the long-click listener's result, which tells
     * Android whether the press was consumed.
     */
    interface DraftActionListener {
        fun onItemClicked(data: ChatMessage?)
        fun onItemLongClicked(view: View, data: ChatMessage?) : Boolean
        fun onSelectionCountChanged(selected: Int, total: Int)
    }

    inner class DraftViewHolder(private val binding: ZmImDraftItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

            /**
             * Handlers are set again on every bind because holders are recycled between rows and
             * modes. The Edit branch repeats toggleSelection's logic but works on the bound item
             * directly, not on a draftId lookup.
             */
            fun bindClickHandlers(item: ChatMessage, mode: Mode) {
                if (mode == Mode.Normal) {
                    binding.layout2.isLongClickable = true
                    // With no listener, the long press returns false, so it is not consumed.
                    binding.layout2.setOnLongClickListener(View.OnLongClickListener { v ->
                        listener?.onItemLongClicked(v, item) ?: false
                    })
                    binding.layout2.setOnClickListener {
                        listener?.onItemClicked(item)
                    }
                } else {
                    binding.layout2.isLongClickable = false
                    binding.layout2.setOnClickListener {
                        if (this@IMDraftsRecyclerViewAdapter.selectedDrafts.contains(item)) {
                            this@IMDraftsRecyclerViewAdapter.selectedDrafts.remove(item)
                        } else {
                            this@IMDraftsRecyclerViewAdapter.selectedDrafts.add(item)
                        }
                        if (this@IMDraftsRecyclerViewAdapter.drafts?.contains(item) != true) return@setOnClickListener
                        val index = this@IMDraftsRecyclerViewAdapter.drafts?.indexOf(item) ?: -1
                        if (index < 0) return@setOnClickListener
                        this@IMDraftsRecyclerViewAdapter.notifyItemChanged(index)
                        this@IMDraftsRecyclerViewAdapter.listener?.onSelectionCountChanged(this@IMDraftsRecyclerViewAdapter.selectedDrafts.size, drafts?.size ?: 0)
                    }
                }
            }

            /**
             * Returns before touching any view when no messenger is available. sessionId is used
             * both as the session key and as the buddy JID. isMuted stays null when there is no
             * notification setting manager, and the later `== true` checks treat that as not
             * muted.
             */
            fun bindTitleAndAvatar(item: ChatMessage) {
                val messenger = MessengerModule.getInstance().zoomMessenger ?: return
                val session = messenger.getSessionById(item.sessionId)
                val buddy = messenger.getBuddyWithJID(item.sessionId)
                val notificationSettingMgr = NavigationServiceImpl.getInstance().notificationSettingMgr
                val isGroup = session?.isGroup ?: false
                val isMuted = if (notificationSettingMgr != null) {
                    notificationSettingMgr.isMutedSession(item.sessionId)
                } else {
                    null
                }
                val group = if (isGroup) session?.sessionGroup else null
                val isArchived = group?.isArchiveChannel ?: false

                val briefInfoItem = BriefInfoTitleItem()

                val zmSessionBriefInfoTitleView = binding.sessionListItemTitleView
                val titleTextView = zmSessionBriefInfoTitleView.getTitleTextView(NavigationServiceImpl.getInstance())

                titleTextView?.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                    // The title is left out of accessibility on its own because
                    // updateAccessibilityText reads it as part of the whole row's description.
                    this.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    setTextColor(ContextCompat.getColor(binding.root.context, if (isMuted == true) R.color.zm_v2_txt_secondary else R.color.zm_v2_txt_primary))
                }

                // Picks one of three branches. A one-to-one chat with a known buddy gets the
                // screen name and an account badge. A group gets an icon and a group title.
                // Anything else gets the unknown-recipient label and no avatar info.
                val avatarInfo : AvatarView.AvatarInfo? = if (!isGroup && buddy != null) {
                    titleTextView?.text = buddy.screenName
                    val localBuddy =
                        ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance())
                            ?: return
                    briefInfoItem.addAccount(
                        BriefInfoAccount(
                            localBuddy.isZoomRoomContact,
                            localBuddy.getIsRobot(),
                            localBuddy.isExternalUser,
                            localBuddy.isExternalUserForUi,
                            localBuddy.accountStatus
                        )
                    )
                    // A null avatar info here, or a null localBuddy above, returns from the whole
                    // method, so the checkbox and brief-info steps below don't run for that row.
                    ChatAppHelper.getAvatarInfo(localBuddy) ?: return
                } else {
                    if (isGroup) {
                        val group = messenger.getGroupById(item.sessionId)
                        val mmZoomGroup =
                            if (group != null) MMZoomGroup.initWithZoomGroup(
                                group,
                                MessengerModule.getInstance()
                            ) else null
                        // The first matching case wins, so an archived announcement channel shows
                        // the archive icon, and a recurring PMC group shows the recurring icon
                        // rather than the plain PMC one.
                        val localAvatarInfo = when {
                            isArchived -> AvatarView.AvatarInfo(0, true).withIcon(R.drawable.zm_ic_archive_in_draft, null)
                            MessengerModule.getInstance().isAnnouncement(item.sessionId) -> AvatarView.AvatarInfo(0, true).withIcon(R.drawable.zm_ic_announcement, null)
                            mmZoomGroup?.isPMCRecurring == true -> AvatarView.AvatarInfo(0, true).withIcon(R.drawable.zm_ic_pmc_recurring, null)
                            mmZoomGroup?.isPMCGroup == true -> AvatarView.AvatarInfo(0, true).withIcon(R.drawable.zm_ic_pmc, null)
                            group?.isRoom == true -> if (group.isPublicRoom || group.isSharedSpaceGeneralChannel) {
                                AvatarView.AvatarInfo(0, true).withIcon(R.drawable.zm_ic_avatar_room, null)
                            } else {
                                AvatarView.AvatarInfo(0, true).withIcon(R.drawable.zm_ic_avatar_private_room, null)
                            }
                            else -> AvatarView.AvatarInfo(0, true).withIcon(R.drawable.zm_ic_avatar_group, null)
                        }
                        briefInfoItem.setMuted(isMuted == true)
                        briefInfoItem.setArchived(isArchived)
                        // A shared-space general channel whose name is empty uses the group's
                        // display name. Otherwise the title becomes the general-channel label
                        // followed by the name in parentheses, for example "label (Design)".
                        if (group?.isSharedSpaceGeneralChannel == true) {
                            val groupName = group.groupName ?: ""
                            if (StringUtils.isEmptyOrNull(groupName)) {
                                titleTextView?.text = group?.getGroupDisplayName(binding.root.context)
                            } else {
                                titleTextView?.text = binding.root.context.getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + groupName + ")"
                            }
                        } else {
                            titleTextView?.text = if (group != null) group.groupName ?: "" else ""
                        }

                        // The E2E flag is set only in the group branch, and only when mmZoomGroup
                        // reports E2E.
                        binding.imgE2EFlag.isVisible = mmZoomGroup?.isE2E == true
                        localAvatarInfo
                    } else {
                        titleTextView?.text = binding.root.context.getString(R.string.zm_draft_unknown_recipient_743553)
                        null
                    }
                }

                // In Edit mode the checkbox is shown and setBriefInfo is skipped. Badges such as
                // muted, archived and account flags are applied only in Normal mode.
                if (this@IMDraftsRecyclerViewAdapter.mode == Mode.Edit) {
                    binding.checkBoxLayout.isVisible = true
                    if (this@IMDraftsRecyclerViewAdapter.selectedDrafts.contains(item)) {
                        binding.checkImageView.isVisible = true
                        binding.uncheckImageView.visibility = View.GONE
                    } else {
                        binding.checkImageView.visibility = View.GONE
                        binding.uncheckImageView.isVisible = true
                    }
                } else {
                    binding.checkBoxLayout.isVisible = false
                    binding.sessionListItemTitleView.setBriefInfo(briefInfoItem, false)
                }

                // The avatar info is applied only when one was built. The avatar view is made
                // visible either way, including for unknown recipients.
                avatarInfo?.let {
                    binding.avatarView.setAvatarInfo(it)
                }

                binding.avatarView.visibility = View.VISIBLE
            }

            /**
             * The date shows only the 12-hour time when the timestamp falls on today's date, and
             * the full date and time otherwise. For example, a draft edited earlier today shows
             * just its time, while one edited yesterday shows date and time. The result is then
             * prefixed with the last-edited label for drafts, or placed into the schedule-date
             * string for scheduled messages. The sync checks below can replace this text.
             */
            fun bindDetails(item: ChatMessage) {
                binding.datetimeTextview.text = DateTimeUtils.startOfDayMillis(System.currentTimeMillis()).let {
                    val lastEditTime =
                        if (this@IMDraftsRecyclerViewAdapter.type == DraftsAdapterType.Draft) item.lastEditTime else item.getScheduledTime()
                    if (it != DateTimeUtils.startOfDayMillis(lastEditTime)) {
                        DateTimeUtils.formatDateTimeAlternate(binding.root.context, lastEditTime)
                    } else {
                        DateTimeUtils.format12HourTime(lastEditTime)
                    }
                }.let {
                    if (this@IMDraftsRecyclerViewAdapter.type == DraftsAdapterType.Draft) {
                        String.format(
                            "%s, %s",
                            binding.root.context.getString(R.string.zm_draft_tab_last_edited_426252),
                            it
                        )
                    } else {
                        binding.root.context.getString(R.string.zm_scheduled_message_schedule_date_579327, it)
                    }
                }
                // The progress indicator is hidden first so a recycled holder doesn't carry it
                // over. Only the uploading branch shows it again.
                binding.progressIndicator.visibility = View.GONE
                // Sync failed: show the error text with a warning icon in place of the date
                if (item.syncStatus == -1 || item.syncErrorCode != 0) {
                    binding.datetimeTextview.text = String.format(
                        "%s %s",
                        binding.root.context.getString(R.string.zm_draft_tab_sync_error_warning_478534) ?: "[warning]",
                        binding.root.context.getString(R.string.zm_draft_tab_sync_error_478534) ?: "",
                    )
                    // Receives the same warning string that begins the text, the warning drawable,
                    // and a width and height both taken from the 16sp dimension, falling back to 0
                    // when resources are null.
                    binding.datetimeTextview.applyImageSpan(
                        binding.root.context.getString(R.string.zm_draft_tab_sync_error_warning_478534) ?: "[warning]",
                        R.drawable.zm_ic_warning,
                        binding.root.context.resources?.getDimension(R.dimen.zm_ui_kit_text_size_16sp)?.toInt() ?: 0,
                        binding.root.context.resources?.getDimension(R.dimen.zm_ui_kit_text_size_16sp)?.toInt() ?: 0
                    )
                } else if (item.isUploading && item.syncStatus != 1) {
                    if (item.syncStatus == 2 || item.syncStatus == 3) {
                        binding.progressIndicator.visibility = View.VISIBLE
                    }
                } else {
                    binding.datetimeTextview.text = binding.root.context.getText(R.string.zm_draft_tab_local_draft_478534) ?: ""
                }

                // When a font style is present, it is applied to the normalized content, which is
                // then emoji-formatted at the text view's current size. Null content, or a null
                // formatting result, becomes an empty string.
                binding.contentTextview.text = item.content?.let { content ->
                    val size = binding.contentTextview.textSize
                    val formatedText = EmojiFormatHelper.formatEmoji(size, item.fontStyle?.let { style ->
                        DraftStyleUtil.applyFontStyle(StringUtils.normalize(content), style, MessengerModule.getInstance())
                    } ?: content, true)
                    formatedText ?: ""
                } ?: ""

                // With no attachments, the content gets two lines and the file row is hidden. With
                // attachments, the content gets one line. When files are present, the file label
                // replaces the image label and counts both: 2 images and 1 file end up as the file
                // string for 3. If the label is still empty, the two-line, no-file layout is
                // restored.
                if ((item.fileCount + item.imageCount) == 0) {
                    binding.contentTextview.maxLines = 2
                    binding.fileImageview.visibility = View.GONE
                    binding.fileTextview.visibility = View.GONE
                } else {
                    binding.contentTextview.maxLines = 1
                    binding.fileImageview.visibility = View.VISIBLE
                    binding.fileTextview.visibility = View.VISIBLE

                    if (item.imageCount > 0) {
                        binding.fileTextview.text = binding.root.context.resources?.getQuantityString(R.plurals.zm_draft_tab_image_426252, item.imageCount, item.imageCount) ?: ""
                    }

                    if (item.fileCount > 0 ) {
                        binding.fileTextview.text = binding.root.context.resources?.getQuantityString(R.plurals.zm_draft_tab_file_426252, item.fileCount + item.imageCount, item.fileCount + item.imageCount) ?: ""
                    }
                    if (StringUtils.isEmptyOrNull(binding.fileTextview.text)) {
                        binding.contentTextview.maxLines = 2
                        binding.fileImageview.visibility = View.GONE
                        binding.fileTextview.visibility = View.GONE
                    }
                }

                // Empty content is hidden rather than left as a blank line.
                if (StringUtils.isEmptyOrNull(binding.contentTextview.text)) {
                    binding.contentTextview.visibility = View.GONE
                } else {
                    binding.contentTextview.visibility = View.VISIBLE
                }

                // Without a messenger, the method returns here, before the reply-to row is
                // updated.
                val messenger = MessengerModule.getInstance().zoomMessenger ?: return

                // The sender name of the replied-to message comes from the thread data provider. A
                // missing messageId, provider, message or sender name all give an empty string,
                // which hides the reply row.
                val replayTo = if (StringUtils.isEmptyOrNull(item.messageId)) {
                    ""
                } else {
                    messenger.threadDataProvider?.getMessagePtr(
                        item.sessionId,
                        item.messageId
                    )?.senderName ?: ""
                }

                if (StringUtils.isEmptyOrNull(replayTo)) {
                    binding.replytoTextview.text = ""
                    binding.replytoTextview.visibility = View.GONE
                } else {
                    binding.replytoTextview.text =
                        binding.root.context.getString(R.string.zm_draft_tab_reply_to_478534, replayTo) ?: ""
                    binding.replytoTextview.visibility = View.VISIBLE
                }
            }

            /**
             * Builds one newline-separated description for the whole row from the texts already on
             * screen. In Edit mode it starts with the selected or unselected label. Because it
             * reads the current view texts, it has to run after bindTitleAndAvatar and
             * bindDetails.
             */
            fun updateAccessibilityText(item : ChatMessage?) {
                val zmSessionBriefInfoTitleView = binding.sessionListItemTitleView
                val titleTextView = zmSessionBriefInfoTitleView.getTitleTextView(NavigationServiceImpl.getInstance())
                binding.layout2.contentDescription = StringBuilder().apply {
                    if (this@IMDraftsRecyclerViewAdapter.mode == Mode.Edit) {
                        if (this@IMDraftsRecyclerViewAdapter.selectedDrafts.contains(item)) {
                            append(binding.root.context.getString(R.string.zm_draft_ax_selected_478534) ?: "")
                        } else {
                            append(binding.root.context.getString(R.string.zm_draft_ax_unselected_478534) ?: "")
                        }
                        append("\n")
                    }
                    append(binding.root.context.getString(R.string.zm_draft_tab_accessibility_recipient_426252) ?: "")
                    append("\n")
                    append(titleTextView?.text ?: "")
                    append("\n")
                    append(binding.datetimeTextview.text ?: "")
                    append("\n")
                    append(binding.replytoTextview.text ?: "")
                    append("\n")
                    append(binding.contentTextview.text ?: "")
                    append("\n")
                    append(binding.fileTextview.text ?: "")
                }.toString()
            }
    }

    /**
     * Normal forwards taps and long presses to the listener. Edit turns taps into selection
     * toggles and shows checkboxes.
     */
    enum class Mode {
        Normal,
        Edit,
    }

    /**
     * Draft rows show lastEditTime with the last-edited label. Schedule rows show
     * getScheduledTime() inside the schedule-date string.
     */
    enum class DraftsAdapterType {
        Draft,
        Schedule
    }
}

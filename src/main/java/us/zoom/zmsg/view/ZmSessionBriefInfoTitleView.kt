/*
 * A ConstraintLayout that shows a chat session's title row: a title text view, badge icons for
 * private channel, muted, encrypted and archived, an account-status label and a classification
 * label. The layout binding is inflated during construction, and every other method reads it. The
 * row is filled in one of two ways: setBriefInfo takes a prepared BriefInfoTitleItem, and
 * updateSession reads live messenger and notification state. Both ways use setAccountStatusText to
 * choose the status label. The title text view is made separately from a ChatViewFactory stub and
 * placed in a packed chain ahead of the sub name text.
 */
package us.zoom.zmsg.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSessionBriefInfoTitleNewBinding
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.chat.ChatViewFactory
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr
import us.zoom.zmsg.view.mm.BriefInfoTitleItem

class ZmSessionBriefInfoTitleView : ConstraintLayout {

    /**
     * Assigned by initView, which the four-argument constructor calls. The other constructors all
     * delegate to that one, so binding is set before any public method can run.
     */
    private lateinit var binding: ZmSessionBriefInfoTitleNewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    /**
     * All construction ends here. The shorter constructors pass null attributes and zero style
     * values down to it.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun initView() {
        // The two-argument inflate uses this view as the parent, so the layout's views become
        // children of this ConstraintLayout rather than a separate root.
        binding = ZmSessionBriefInfoTitleNewBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    /**
     * Each icon's drawable is wrapped and mutated before it is tinted. The tint then changes only
     * this view's copy and not other drawables loaded from the same resource. An ImageView with no
     * drawable is skipped.
     */
    private fun setIconsColor(@ColorInt txtColor: Int) {
        // 获取各个 ImageView 的 Drawable
        val drawable1 = binding.ivPrivateChannel.drawable
        val drawable2 = binding.ivMuted.drawable
        val drawable3 = binding.ivEncrypted.drawable
        val drawable4 = binding.ivArchived.drawable

        // 为每个 ImageView 的 Drawable 设置颜色
        drawable1?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrappedDrawable, txtColor)
            binding.ivPrivateChannel.setImageDrawable(wrappedDrawable)
        }
        drawable2?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrappedDrawable, txtColor)
            binding.ivMuted.setImageDrawable(wrappedDrawable)
        }
        drawable3?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrappedDrawable, txtColor)
            binding.ivEncrypted.setImageDrawable(wrappedDrawable)
        }
        drawable4?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrappedDrawable, txtColor)
            binding.ivArchived.setImageDrawable(wrappedDrawable)
        }
    }

    /**
     * Uses the navigation component's chat controller as the ChatViewFactory that builds the
     * title.
     */
    fun getTitleTextView(navContext: NavigationComponent): ZMSimpleEmojiTextView? {
        return createTitleViewFromFactory(navContext.getChatController())
    }

    fun createTitleViewFromFactory(factory: ChatViewFactory): ZMSimpleEmojiTextView? {
        // Wrap-content width with constrainedWidth lets the title shrink to the space before the
        // sub name, so the END ellipsis can take effect. A bias of 0 in a packed chain keeps the
        // title and the sub name grouped at the start edge.
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.constrainedWidth = true
        params.bottomToBottom = ConstraintSet.PARENT_ID
        params.endToStart = binding.txtSubCmcName.id
        params.horizontalBias = 0.0f
        params.horizontalChainStyle = ConstraintSet.CHAIN_PACKED
        params.startToStart = ConstraintSet.PARENT_ID
        params.topToTop = ConstraintSet.PARENT_ID

        // The factory inflates the stub into a view with the title id. The styled view is returned
        // from inside apply, so the method returns null only when the factory produces no view.
        factory.inflateEmojiTextView(this, R.id.stubTitle, R.id.txtSessionListTitle)?.apply {
            setTextAppearance(R.style.ZmTextView_Content_Primary)
            maxLines = 1
            gravity = Gravity.CENTER_VERTICAL or Gravity.START
            // The 8dp end padding keeps a gap between the title and the sub name it chains to.
            setPadding(0, 0, UiUtils.dpToPx(8f), 0)
            ellipsize = TextUtils.TruncateAt.END
            layoutParams = params
            return this
        }
        return null
    }


    /**
     * Sets one label for txtSessionListExternal, or hides it. Account status takes precedence.
     * After that, the robot flag is checked before the external flag, and the external flag before
     * the room flag. For example, an external robot whose status is 0 shows the robot text. A null
     * status with every flag null or false hides the label.
     */
    private fun setAccountStatusText(
        accountStatus: Int?,
        isExternalUserForUi: Boolean?,
        isRobot: Boolean?,
        isZoomRoom : Boolean?,
    ) {
        when (accountStatus) {
            1 -> {
                // The short visible text and the longer content description come from different
                // strings, so screen readers hear the fuller wording.
                binding.txtSessionListExternal.text =
                    binding.txtSessionListExternal.context?.resources?.getString(
                        R.string.zm_lbl_icon_deactivated_147326
                    )
                binding.txtSessionListExternal.contentDescription =
                    binding.txtSessionListExternal.context?.resources?.getString(
                        R.string.zm_lbl_deactivated_acc_147326
                    )
                binding.txtSessionListExternal.visibility = View.VISIBLE
            }

            2 -> {
                binding.txtSessionListExternal.text =
                    binding.txtSessionListExternal.context?.resources?.getString(
                        R.string.zm_lbl_icon_deleted_147326
                    )
                binding.txtSessionListExternal.contentDescription =
                    binding.txtSessionListExternal.context?.resources?.getString(
                        R.string.zm_lbl_deleted_acc_147326
                    )
                binding.txtSessionListExternal.visibility = View.VISIBLE
            }

            else -> {
                when {
                    isRobot == true -> {
                        binding.txtSessionListExternal.text =
                            binding.txtSessionListExternal.context?.resources?.getString(
                                R.string.zm_accessibility_robot_icon_395123
                            )
                        binding.txtSessionListExternal.contentDescription =
                            binding.txtSessionListExternal.context?.resources?.getString(
                                R.string.zm_accessibility_robot_icon_395123
                            )
                        binding.txtSessionListExternal.visibility = View.VISIBLE
                    }

                    isExternalUserForUi == true -> {
                        binding.txtSessionListExternal.text =
                            binding.txtSessionListExternal.context?.resources?.getString(
                                R.string.zm_lbl_external_128508
                            )
                        binding.txtSessionListExternal.contentDescription =
                            binding.txtSessionListExternal.context?.resources?.getString(
                                R.string.zm_lbl_external_acc_128508
                            )
                        binding.txtSessionListExternal.visibility = View.VISIBLE
                    }

                    isZoomRoom == true -> {
                        binding.txtSessionListExternal.text =
                            binding.txtSessionListExternal.context?.resources?.getString(
                                R.string.zm_lbl_zoom_room_194181
                            )
                        binding.txtSessionListExternal.contentDescription =
                            binding.txtSessionListExternal.context?.resources?.getString(
                                R.string.zm_lbl_zoom_room_194181
                            )
                        binding.txtSessionListExternal.visibility = View.VISIBLE
                    }

                    else -> binding.txtSessionListExternal.visibility = View.GONE
                }
            }
        }
    }

    private fun updateClassification(
        classificationInfo: IMProtos.ChatClassificationInfo?,
        isTitleBar: Boolean,
    ) {
        // The background is handled as a GradientDrawable so that its fill colour can be set.
        // ChatAppHelper picks the colour resource from the classification colour and the title-bar
        // flag. A missing colour is passed as -1.
        binding.txtSessionListClassification.background?.also { d ->
            val w = DrawableCompat.wrap(d)
            val p = w.mutate()
            val dr = p as GradientDrawable
            dr.setColor(
                ContextCompat.getColor(
                    context,
                    ChatAppHelper.getClassificationColorRes(
                        classificationInfo?.color ?: -1,
                        isTitleBar
                    )
                )
            )
            binding.txtSessionListClassification.background = p
        }

        binding.txtSessionListClassification.text = classificationInfo?.name ?: ""
        binding.txtSessionListClassification.textSize = 8F
        // Visibility depends only on the text. Because setBriefInfo calls this after it sets
        // isShowClassification, an empty or missing name hides the label even when that flag is
        // true.
        binding.txtSessionListClassification.visibility =
            if (StringUtils.isEmptyOrNull(binding.txtSessionListClassification.text)) View.GONE else View.VISIBLE
    }

    /**
     * Uses the same wrap-and-mutate step as the icons, so that only this label's background fill
     * changes. The status label also gets the given text colour and a fixed text size of 8.
     */
    private fun applyStatusColors(
        @ColorInt bgColor: Int,
        @ColorInt txtColor: Int,
    ) {
        binding.txtSessionListExternal.background?.also { d ->
            val w = DrawableCompat.wrap(d)
            val p = w.mutate()
            val dr = p as GradientDrawable
            dr.setColor(bgColor)
            binding.txtSessionListExternal.background = p
        }
        binding.txtSessionListExternal.apply {
            setTextColor(txtColor)
            textSize = 8F
        }
    }

    /**
     * A null item changes nothing. The visibility flags are applied first, because
     * updateClassification afterwards can hide the classification label again. If account or
     * classificationInfo is null, that label keeps whatever text it had before, and only its
     * visibility follows the item's flags.
     */
    fun setBriefInfo(briefInfoTitleItem: BriefInfoTitleItem?, isTitleBar: Boolean) {
        briefInfoTitleItem ?: return
        binding.ivPrivateChannel.visibility =
            if (briefInfoTitleItem.isPrivateChannel) View.VISIBLE else View.GONE
        binding.ivMuted.visibility = if (briefInfoTitleItem.isMuted) View.VISIBLE else View.GONE
        binding.ivEncrypted.visibility = if (briefInfoTitleItem.isEncrypted) View.VISIBLE else View.GONE
        binding.txtSessionListClassification.visibility =
            if (briefInfoTitleItem.isShowClassification) View.VISIBLE else View.GONE
        binding.ivArchived.visibility = if (briefInfoTitleItem.isArchived) View.VISIBLE else View.GONE

        briefInfoTitleItem.account?.let {
            setAccountStatusText(
                it.accountStatus,
                it.isExternalUserForUi,
                it.isRobot,
                it.isZoomRoom
            )
        }

        briefInfoTitleItem.classificationInfo?.let {
            updateClassification(it, isTitleBar)
        }

        // The title bar uses its own label and icon colors
        if (isTitleBar) {
            context?.let {
                // Three colour resources are used: one tints all four icons, and the other two set
                // the status label's background and text colours.
                val bgColor = ContextCompat.getColor(it, R.color.zm_v2_label_account_status_bg)
                val txtColor = ContextCompat.getColor(it, R.color.zm_v2_label_account_status)
                setIconsColor(ContextCompat.getColor(it, R.color.text_text_stronger_neutral))
                applyStatusColors(bgColor, txtColor)
            }
        }
    }

    /**
     * Reads the session from the live messenger. Nothing happens when the session id or the
     * messenger is null. This path never touches the encrypted icon, the archived icon or the
     * classification label, so those keep their earlier state.
     */
    fun updateSession(
        sessionId: String?,
        messengerInst: MessengerInstance?,
        navContext: NavigationComponent
    ) {
        if (sessionId == null || messengerInst == null) {
            return
        }
        val zoomMessenger = messengerInst.zoomMessenger
        val session: ZoomChatSession? = zoomMessenger?.getSessionById(sessionId)
        // A session that cannot be found falls into the else branch. There, a null buddy is passed
        // to ZmBuddyMetaInfo.fromZoomBuddy.
        if (session != null && session.isGroup()) {
            val group = session.sessionGroup
            val notiSettingMgr: NotificationSettingMgr? =
                navContext.notificationSettingMgr
            // The lock icon shows only for a group that is a room and is not public. Plain group
            // chats and public rooms hide it.
            binding.ivPrivateChannel.visibility =
                if (group != null && group.isRoom() && !group.isPublicRoom()) View.VISIBLE
                else View.GONE
            binding.ivMuted.visibility =
                if (notiSettingMgr != null && notiSettingMgr.isMutedSession(sessionId)) View.VISIBLE
                else View.GONE
            // Group sessions never show an account-status label.
            binding.txtSessionListExternal.visibility = View.GONE
        } else {
            val buddy = session?.sessionBuddy
            val zmBuddyMetaInfo: ZmBuddyMetaInfo? =
                ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst)
            // One-to-one sessions hide the private-channel and muted icons regardless of
            // notification settings.
            binding.ivPrivateChannel.visibility = View.GONE
            binding.ivMuted.visibility = View.GONE
            // The room flag is read from the buddy itself, while the other three values come from
            // the meta info. A null meta info passes nulls for those three.
            setAccountStatusText(
                zmBuddyMetaInfo?.accountStatus,
                zmBuddyMetaInfo?.isExternalUserForUi,
                zmBuddyMetaInfo?.isRobot,
                buddy?.isZoomRoom()
            )
        }
    }
}

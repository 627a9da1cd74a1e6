/*
 * Shows a row of status badges beside a chat session title: private-channel, muted, encrypted and
 * archived icons, an account-status label and a classification label. Callers fill it either
 * through bindBriefInfoTitleItem with a prepared item, or through bindSession, which looks the
 * session up in the messenger and derives the flags itself. createTitleView inflates the title
 * text into a stub and makes it ellipsize at the end. onMeasure then caps that one ellipsizing
 * text so the badges still fit inside an exact width. In title-bar mode, colors are picked by
 * device type, and icons and label backgrounds are recolored through mutated drawable copies.
 */
package us.zoom.zmsg.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.belrozo.videobox.ptapp.IMProtos
import kotlin.math.max
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSessionBriefInfoTitleSlimBinding
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.chat.ChatViewFactory
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.BriefInfoTitleItem

class ZmSessionBriefInfoTitleSlimView : LinearLayout {
    companion object {
        /**
         * Text size for both labels; the TextView.textSize setter reads it as scaled pixels (sp).
         */
        private const val DEFAULT_TEXT_SIZE = 8
    }

    /**
     * Set by initBinding while the object is being built, so every public method can rely on it.
     */
    private lateinit var binding: ZmSessionBriefInfoTitleSlimBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    /**
     * Every shorter constructor delegates here, so initBinding runs once per instance.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initBinding()
    }

    private fun initBinding() {
        // The two-argument inflate attaches the layout's views straight to this row, so they are
        // the children that onMeasure scans.
        binding =
            ZmSessionBriefInfoTitleSlimBinding.inflate(LayoutInflater.from(context), this)

        // onMeasure only adjusts widths when the orientation is HORIZONTAL, so this setting is
        // what turns the shrink-to-fit logic on.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * For each icon that has a drawable, wraps it and calls mutate() so the tint changes only this
     * copy and not drawables that share its state. Icons with no drawable are skipped.
     */
    private fun setIconsColor(@ColorInt txtColor: Int) {
        val privateChannelIcon: Drawable? = binding.ivPrivateChannel.drawable
        val mutedIcon: Drawable? = binding.ivMuted.drawable
        val encryptedIcon: Drawable? = binding.ivEncrypted.drawable
        val archivedIcon = binding.ivArchived.drawable

        if (privateChannelIcon != null) {
            val wrappedDrawable: Drawable = DrawableCompat.wrap(privateChannelIcon).mutate()
            DrawableCompat.setTint(wrappedDrawable, txtColor)
            binding.ivPrivateChannel.setImageDrawable(wrappedDrawable)
        }
        if (mutedIcon != null) {
            val wrappedDrawable: Drawable = DrawableCompat.wrap(mutedIcon).mutate()
            DrawableCompat.setTint(wrappedDrawable, txtColor)
            binding.ivMuted.setImageDrawable(wrappedDrawable)
        }
        if (encryptedIcon != null) {
            val wrappedDrawable: Drawable = DrawableCompat.wrap(encryptedIcon).mutate()
            DrawableCompat.setTint(wrappedDrawable, txtColor)
            binding.ivEncrypted.setImageDrawable(wrappedDrawable)
        }
        if (archivedIcon != null) {
            val wrappedDrawable: Drawable = DrawableCompat.wrap(archivedIcon).mutate()
            DrawableCompat.setTint(wrappedDrawable, txtColor)
            binding.ivArchived.setImageDrawable(wrappedDrawable)
        }
    }

    /**
     * Example: exact width 300 with no padding. Title measures 250 and two badges take 40 and 30,
     * margins included, so the total is 320. The title's maxWidth becomes 250 - (320 - 300) = 230,
     * and super.onMeasure then lays out with that cap.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (orientation == HORIZONTAL && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // Only a single ellipsizing TextView without weighted siblings is shrunk to fit
            val count = childCount
            var adjustable: TextView? = null
            var skipAdjust = false
            var totalWidth = 0
            var index = 0
            while (index < count && !skipAdjust) {
                val child: View? = getChildAt(index)
                if (child != null && child.visibility != View.GONE) {
                    if (child is TextView && child.ellipsize != null) {
                        if (adjustable == null) {
                            // Clears any cap left by an earlier pass, so the title is measured at
                            // its natural width and caps do not shrink further on each pass.
                            child.maxWidth = Int.MAX_VALUE
                            adjustable = child
                        } else {
                            skipAdjust = true
                        }
                    }
                    // Weighted children make the pass bail out, because super.onMeasure shares
                    // spare width among them by weight.
                    val params = child.layoutParams as LayoutParams
                    skipAdjust = skipAdjust or (params.weight > 0f)
                    // Each child is measured against the full width with no width used yet, so
                    // totalWidth is the row's natural width, margins included.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                    totalWidth += child.measuredWidth + params.leftMargin + params.rightMargin
                }
                index++
            }
            // Nothing is adjusted when there is no single ellipsizing text or when nothing visible
            // was measured.
            skipAdjust = skipAdjust || adjustable == null || totalWidth == 0

            val totalSpace: Int =
                MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
            if (!skipAdjust && totalWidth > totalSpace) {
                // The cap is kept at zero or more for the case where the badges alone are wider
                // than the available space.
                adjustable!!.maxWidth =
                    max(adjustable.measuredWidth - (totalWidth - totalSpace), 0)
            }
        }

        // Always runs, so the final layout uses any cap set above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun createTitleView(navContext: NavigationComponent): ZMSimpleEmojiTextView? {
        // Gets the view factory from the navigation component's chat controller.
        return createTitleView(navContext.getChatController())
    }

    fun createTitleView(factory: ChatViewFactory): ZMSimpleEmojiTextView? {
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_VERTICAL

        // Returns null when the factory inflates nothing; otherwise the stub is replaced by a
        // single-line title view.
        return factory.inflateEmojiTextView(this, R.id.stubTitle, R.id.txtSessionListTitle)?.run {
            setTextAppearance(R.style.ZmTextView_Content_Primary)
            maxLines = 1
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // The 8dp end padding spaces the title from the badges that follow it.
            setPadding(0, 0,UiUtils.dpToPx(8f),0)
            // End ellipsizing makes this the one child that onMeasure may shrink.
            ellipsize = TextUtils.TruncateAt.END
            this.layoutParams = layoutParams
            this
        }
    }

    private fun updateAccountStatus(
        accountStatus: Int?,
        isExternalUserForUi: Boolean?,
        isRobot: Boolean?,
        isZoomRoom: Boolean?
    ) {
        // The first matching branch wins: deactivated (1), then deleted (2), robot, external and
        // Zoom Room. A null flag never matches, because each check is == true. For example, a
        // robot that is also external shows only the robot label. When nothing matches, the label
        // is hidden.
        when {
            // deactivated account
            accountStatus == 1 -> {
                binding.txtSessionListExternal.apply {
                    text = context?.resources?.getString(R.string.zm_lbl_icon_deactivated_147326)
                    contentDescription =
                        context?.resources?.getString(R.string.zm_lbl_deactivated_acc_147326)
                    visibility = View.VISIBLE
                }
            }
            // deleted account
            accountStatus == 2 -> {
                binding.txtSessionListExternal.apply {
                    text = context?.resources?.getString(R.string.zm_lbl_icon_deleted_147326)
                    contentDescription =
                        context?.resources?.getString(R.string.zm_lbl_deleted_acc_147326)
                    visibility = View.VISIBLE
                }
            }
            isRobot == true -> {
                binding.txtSessionListExternal.apply {
                    text = context?.resources?.getString(R.string.zm_accessibility_robot_icon_395123)
                    contentDescription =
                        context?.resources?.getString(R.string.zm_accessibility_robot_icon_395123)
                    visibility = View.VISIBLE
                }
            }
            isExternalUserForUi == true -> {
                binding.txtSessionListExternal.apply {
                    text = context?.resources?.getString(R.string.zm_lbl_external_128508)
                    contentDescription =
                        context?.resources?.getString(R.string.zm_lbl_external_acc_128508)
                    visibility = View.VISIBLE
                }
            }
            isZoomRoom == true -> {
                binding.txtSessionListExternal.apply {
                    text = context?.resources?.getString(R.string.zm_lbl_zoom_room_194181)
                    contentDescription =
                        context?.resources?.getString(R.string.zm_lbl_zoom_room_194181)
                    visibility = View.VISIBLE
                }
            }
            else -> {
                binding.txtSessionListExternal.visibility = View.GONE
            }
        }
    }

    private fun updateBackgroundAndTextColor(
        @ColorInt bgColor: Int,
        @ColorInt txtColor: Int
    ) {
        binding.txtSessionListExternal.background?.let {
            // Casts to GradientDrawable, so the label background must be a shape drawable.
            // mutate() keeps the new fill color from reaching other views that share the drawable.
            val bg = DrawableCompat.wrap(it).mutate() as GradientDrawable
            bg.setColor(bgColor)
            binding.txtSessionListExternal.background = bg
        }
        binding.txtSessionListExternal.apply {
            setTextColor(txtColor)
            textSize = DEFAULT_TEXT_SIZE.toFloat()
        }
    }

    private fun updateClassification(
        classificationInfo: IMProtos.ChatClassificationInfo?,
        isTitleBar: Boolean
    ) {
        binding.txtSessionListClassification.background?.let {
            val bg = DrawableCompat.wrap(it).mutate() as GradientDrawable
            // A null info maps to color code -1 before the color resource is looked up.
            bg.setColor(
                ContextCompat.getColor(
                    context,
                    ChatAppHelper.getClassificationColorRes(
                        classificationInfo?.color ?: -1,
                        isTitleBar
                    )
                )
            )
            binding.txtSessionListClassification.background = bg
        }
        binding.txtSessionListClassification.apply {
            text = classificationInfo?.name ?: ""
            textSize = DEFAULT_TEXT_SIZE.toFloat()
            // When info is present, this visibility replaces the one bindBriefInfoTitleItem set
            // from isShowClassification(), so an empty name hides the label.
            visibility = if (!StringUtils.isEmptyOrNull(text)) View.VISIBLE else View.GONE
        }
    }

    /**
     * bind briefInfoTitleItem.
     */
    fun bindBriefInfoTitleItem(
        briefInfoTitleItem: BriefInfoTitleItem?,
        isTitleBar: Boolean
    ) {
        // A null item leaves every badge as it was last bound.
        if (briefInfoTitleItem == null) {
            return
        }
        //private channel
        val isPrivateChannel = briefInfoTitleItem.isPrivateChannel()
        binding.ivPrivateChannel.visibility = if (isPrivateChannel) View.VISIBLE else View.GONE
        // muted
        binding.ivMuted.visibility = if (briefInfoTitleItem.isMuted()) View.VISIBLE else View.GONE
        // encrypted
        binding.ivEncrypted.visibility = if (briefInfoTitleItem.isEncrypted()) View.VISIBLE else View.GONE
        // classification
        binding.txtSessionListClassification.visibility =
            if (briefInfoTitleItem.isShowClassification()) View.VISIBLE else View.GONE
        // archived
        binding.ivArchived.visibility = if (briefInfoTitleItem.isArchived()) View.VISIBLE else View.GONE

        // With no account info, the account label keeps whatever state an earlier binding left.
        briefInfoTitleItem.getAccount()?.let {
            updateAccountStatus(it.getAccountStatus(), it.isExternalUserForUi(), it.isRobot(), it.isZoomRoom())
        }
        briefInfoTitleItem.getClassificationInfo()?.let {
            updateClassification(it, isTitleBar)
        }
        // Outside the title bar, label and icon colors stay as the layout set them; only
        // visibility changes.
        if (isTitleBar) {
            context?.let {ctx ->
                val isNewTablet: Boolean = ZmDeviceUtils.isTabletNew(context)
                // update textColor and bgColor according to the new tablet UI or the default one
                val bgColor: Int = if (isNewTablet) ContextCompat.getColor(
                    ctx, R.color.zm_v2_label_account_status_bg
                ) else ContextCompat.getColor(ctx, R.color.zm_v1_gray_3400)
                val txtColor: Int = if (isNewTablet) ContextCompat.getColor(
                    ctx, R.color.zm_v2_label_account_status
                ) else ContextCompat.getColor(ctx, R.color.zm_v1_gray_3500)
                // Icons are tinted with the primary text color on the new tablet UI and with white
                // otherwise.
                setIconsColor(
                    if (isNewTablet) ContextCompat.getColor(ctx, R.color.zm_v2_txt_primary) else ContextCompat.getColor(ctx, R.color.zm_v1_white)
                )
                updateBackgroundAndTextColor(bgColor, txtColor)
            }
        }
    }

    fun bindSession(
        sessionId: String?,
        messengerInst: MessengerInstance?,
        navContext: NavigationComponent
    ) {
        // Binds nothing when the id or the messenger is missing. The encrypted, archived and
        // classification views are never touched by this method.
        if (sessionId == null || messengerInst == null) {
            return
        }
        val zoomMessenger = messengerInst.zoomMessenger
        // Session is null when zoomMessenger is null or the id is unknown; that case takes the
        // else branch with a null buddy.
        val session = zoomMessenger?.getSessionById(sessionId)

        if (session != null && session.isGroup) {
            val group = session.sessionGroup
            val notificationSettingMgr = navContext.notificationSettingMgr
            // Only rooms that are not public count as private channels.
            binding.ivPrivateChannel.visibility =
                if (group != null && group.isRoom && !group.isPublicRoom) View.VISIBLE else View.GONE
            binding.ivMuted.visibility =
                if (notificationSettingMgr?.isMutedSession(sessionId) == true) View.VISIBLE else View.GONE
            // Groups never show an account-status label.
            binding.txtSessionListExternal.visibility = View.GONE
        } else {
            val buddy = session?.sessionBuddy
            val buddyMetaInfo: ZmBuddyMetaInfo? =
                ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst)

            binding.ivPrivateChannel.visibility = View.GONE
            binding.ivMuted.visibility = View.GONE
            // If buddyMetaInfo and buddy are both null, every argument is null, so
            // updateAccountStatus hides the label.
            updateAccountStatus(
                buddyMetaInfo?.accountStatus,
                buddyMetaInfo?.isExternalUserForUi,
                buddyMetaInfo?.isRobot,
                buddy?.isZoomRoom
            )
        }
    }
}

/*
 * Shows an avatar image that falls back from a profile picture, to a name-initials drawable, to a
 * themed default drawable, with an optional presence icon and an inactive tint. The avatar size
 * selects an AvatarStyle object that supplies text style, dimensions, corner radius and presence
 * handling, and changing the size rebuilds the image through refreshImage. The content builders
 * either swap the content of an existing ShapeMaskDrawable or create one when the style returns a
 * presence patch. The presence icon lives in a DelegatingDrawable placed on the parent's overlay,
 * so a parent ViewGroup is needed before it can be attached. Name, presence status and
 * customContentDescription together produce the accessibility description.
 */
package us.zoom.prism.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.IntDef
import us.zoom.prism.drawable.DelegatingDrawable
import us.zoom.prism.drawable.ScaledDrawable
import us.zoom.prism.drawable.ShapeMaskDrawable
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.log.PrismLog
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R

/**
 * An avatar ImageView showing a profile picture, the initials of a name or a default avatar,
 * optionally with a presence status.
 */
open class ZMPrismAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismAvatarStyle
) : ZMPrismImageView(context, attrs, defStyleAttr) {

    /**
     * Avatar sizes.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [SIZE_110, SIZE_80, SIZE_64, SIZE_48, SIZE_40, SIZE_32, SIZE_24, SIZE_20])
    annotation class AvatarSize

    /**
     * Created lazily by the presenceStatus setter, then attached to the parent's overlay; it is
     * set back to null when the current style has no presence.
     */
    private var presenceDrawable: DelegatingDrawable? = null
    /**
     * When non-null, this takes priority over the name, both here and in refreshImage.
     */
    private var profilePicture: Drawable? = null
    private var colorSeed: String? = null
    private var inactive: Boolean = false
    /**
     * Non-null only while inactive; onDraw uses it when the drawable is not a ShapeMaskDrawable,
     * which tints itself through setFillColor.
     */
    private var inactivePaint: Paint? = null

    /**
     * Get the [name] associated with the drawable.
     */
    var name: String? = null
        /**
         * Only setNameAndColorSeed changes the name, so the image and the description stay in step
         * with it.
         */
        private set

    /**
     * Custom content description; when set, it replaces the one built from the name and presence status.
     */
    var customContentDescription: CharSequence? = null
        set(value) {
            // Applied at once; an empty value falls back to the description built from the name
            // and presence.
            field = value
            updateContentDescription()
        }

    @AvatarSize
    private var avatarSize = SIZE_24
    /**
     * Must match avatarSize; only updateSizeStyle reassigns it, and SIZE_24 maps to AvatarSize24.
     */
    private var sizeStyle: AvatarStyle = AvatarSize24

    // Backing value of [presenceStatus]; reset directly when the size doesn't support presence status.
    private var presenceStatusValue: PresenceStatus = PresenceStatus.Empty

    /**
     * A missing prismAvatarSize attribute gives SIZE_24. updateSizeStyle already refreshes the
     * image, and with no picture or name that ends in setDefaultDrawable.
     */
    init {
        val attrArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismAvatarView,
            defStyleAttr,
            0
        )
        avatarSize = attrArray.getInt(R.styleable.ZMPrismAvatarView_prismAvatarSize, SIZE_24)
        attrArray.recycle()
        updateSizeStyle()
        setDefaultDrawable()
    }

    /**
     * If the current drawable is already a ShapeMaskDrawable, only its content is swapped, so its
     * presence shape and inactive fill are kept. Otherwise a new mask is built only when the style
     * returns a presence patch for the current status, with the inactive fill applied if needed.
     */
    private fun applyNameDrawable(name: String, colorSeed: String?) {
        val drawable = ZMPrismNameAvatarDrawable(context, name, colorSeed)
        drawable.setTextStyle(sizeStyle.getStyleRes())
        val maskDrawable = this.drawable as? ShapeMaskDrawable
        if (maskDrawable != null) {
            maskDrawable.setContentDrawable(drawable)
        } else {
            val presencePatchDrawable = sizeStyle.getPresenceDrawable(context, presenceStatus)
            if (presencePatchDrawable != null) {
                val patchedDrawable = ShapeMaskDrawable(drawable, presencePatchDrawable)
                if (inactive) {
                    patchedDrawable.setFillColor(context.getColor(R.color.state_state_inactive))
                }
                super.setImageDrawable(patchedDrawable)
            } else {
                super.setImageDrawable(drawable)
            }
        }
    }

    /**
     * Returns silently when the parent is not a ViewGroup. The icon is put on the overlay only for
     * a non-empty status, so an Empty status attaches without drawing.
     */
    private fun attachPresenceDrawable() {
        val parent = parent as? ViewGroup ?: return
        presenceDrawable?.also {
            it.attachToContent(this, parent)

            if (presenceStatus !is PresenceStatus.Empty) {
                it.addToOverlay()
            }
        }
    }

    /**
     * Clearing the image first makes the builders below skip the reuse branch, so the mask is
     * rebuilt from the current style and status instead of keeping a stale shape.
     */
    private fun refreshImage() {
        super.setImageDrawable(null)

        val profilePicture = profilePicture
        val name = this.name
        when {
            profilePicture != null -> setProfileDrawable(profilePicture)
            !name.isNullOrEmpty() -> {
                applyNameDrawable(name, colorSeed)
            }
            else -> setDefaultDrawable()
        }
    }

    /**
     * Unknown sizes fall back to AvatarSize40, and SIZE_80 uses DefaultAvatarStyle.
     */
    private fun updateSizeStyle() {
        sizeStyle =
            when (avatarSize) {
                SIZE_110 -> AvatarStyle110
                SIZE_80 -> DefaultAvatarStyle
                SIZE_64 -> AvatarSize64
                SIZE_48 -> AvatarSize48
                SIZE_40 -> AvatarSize40
                SIZE_32 -> AvatarSize32
                SIZE_24 -> AvatarSize24
                SIZE_20 -> AvatarSize20
                else -> AvatarSize40
            }
        // The status is reset through the backing field because the public setter refuses changes
        // for styles without presence. The overlay is detached and dropped so that a later size
        // that supports presence creates a fresh one.
        if (sizeStyle.hasPresence().not()) {
            if (presenceStatusValue !is PresenceStatus.Empty) {
                presenceStatusValue = PresenceStatus.Empty
                updateContentDescription()
            }
            presenceDrawable?.detach()
            presenceDrawable = null
        }
        refreshImage()
    }

    /**
     * Uses the same reuse-or-mask logic as applyNameDrawable, but with the themed default avatar
     * as content.
     */
    private fun setDefaultDrawable() {
        val drawable = ThemeResolverProvider.getResolver().getDrawable(context, R.drawable.zm_prism_default_avatar)
        val maskDrawable = this.drawable as? ShapeMaskDrawable
        if (maskDrawable != null) {
            maskDrawable.setContentDrawable(drawable)
        } else {
            val presencePatchDrawable = sizeStyle.getPresenceDrawable(context, presenceStatus)
            if (presencePatchDrawable != null) {
                val patchedDrawable = ShapeMaskDrawable(drawable, presencePatchDrawable)
                if (inactive) {
                    patchedDrawable.setFillColor(context.getColor(R.color.state_state_inactive))
                }
                super.setImageDrawable(patchedDrawable)
            } else {
                super.setImageDrawable(drawable)
            }
        }
    }

    /**
     * Example: name "Ann Lee" with an empty status description and a non-zero
     * defaultDescriptionRes that resolves to "Away" gives "Ann Lee, Away". With no name it gives
     * "Away", and with neither it gives an empty string.
     */
    private fun updateContentDescription() {
        if(customContentDescription.isNullOrEmpty().not()){
            contentDescription = customContentDescription
            return
        }
        val description = StringBuilder()
        if (name.isNullOrEmpty().not()) {
            description.append(name)
        }
        val presenceDescription = when {
            // An explicit status description wins over the resource, and a resource id of 0 means
            // there is no fallback.
            presenceStatus.description.isNullOrEmpty().not() -> presenceStatus.description
            presenceStatus.defaultDescriptionRes != 0 -> context.getString(presenceStatus.defaultDescriptionRes)
            else -> null
        }
        if (presenceDescription.isNullOrEmpty().not()) {
            if (description.isNotEmpty()) {
                description.append(", ")
            }
            description.append(presenceDescription)
        }
        contentDescription = description.toString()
    }

    /**
     * Uses the same reuse-or-mask logic as the other builders, with the caller's drawable as
     * content.
     */
    private fun setProfileDrawable(profilePicture: Drawable) {
        val drawable = profilePicture
        val maskDrawable = this.drawable as? ShapeMaskDrawable
        if (maskDrawable != null) {
            maskDrawable.setContentDrawable(drawable)
        } else {
            val presencePatchDrawable = sizeStyle.getPresenceDrawable(context, presenceStatus)
            if (presencePatchDrawable != null) {
                val patchedDrawable = ShapeMaskDrawable(drawable, presencePatchDrawable)
                if (inactive) {
                    patchedDrawable.setFillColor(context.getColor(R.color.state_state_inactive))
                }
                super.setImageDrawable(patchedDrawable)
            } else {
                super.setImageDrawable(drawable)
            }
        }
    }

    /**
     * Sets the name and color seed to generate a colored drawable with initials.
     *
     * @param name The name used for generating the initials.
     * @param colorSeed The seed string used to generate a consistent background color.
     */
    fun setNameAndColorSeed(name: String?, colorSeed: String?) {
        // While a profile picture is set, the name and seed are only stored and the image is left
        // alone. refreshImage or setProfilePicture(null) shows them later.
        this.name = name
        this.colorSeed = colorSeed
        if (profilePicture == null) {
            if (!name.isNullOrEmpty()) {
                applyNameDrawable(name, colorSeed)
            } else {
                setDefaultDrawable()
            }
        }
        updateContentDescription()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-attaches the overlay that onDetachedFromWindow detached; the DelegatingDrawable
        // reference is kept across detach.
        attachPresenceDrawable()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenceDrawable?.detach()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The tint covers the whole view as a rounded rectangle, using the style's corner radius
        // for both x and y.
        if (!inactive) return
        val inactivePaint = inactivePaint ?: return
        if (drawable is ShapeMaskDrawable) {
            // ShapeMaskDrawable already fills the color of inactive, don't need to draw again.
            return
        }
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            sizeStyle.getCornerRadius(context),
            sizeStyle.getCornerRadius(context),
            inactivePaint
        )
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Clearing the class name keeps the node from being announced as an image, so only the
        // content description is read.
        info.className = null
    }

    /**
     * Repositions the presence icon with the new dimensions; this also covers a status set before
     * the first layout, when width and height were still 0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val presenceDrawable = presenceDrawable ?: return
        sizeStyle.drawPresenceStatus(context, presenceStatus, w, h, presenceDrawable)
    }

    /**
     * The target avatar image view size.
     */
    val targetSize: Int
        get() = sizeStyle.getAvatarSize(context)

    /**
     * Set the current presence status.
     */
    var presenceStatus: PresenceStatus
        get() = presenceStatusValue
        /**
         * Order matters here. The backing value is updated before any rebuild so the builders
         * query the style with the new status. An Empty status or one with iconRes 0 removes the
         * icon and rebuilds only a masked image. Any other status loads its icon into a
         * ScaledDrawable inside the DelegatingDrawable. The style then positions the icon, and the
         * mask shape is updated in place when possible, otherwise the image is rebuilt.
         */
        @JvmName("updatePresenceStatus") set(value) {
            if (sizeStyle.hasPresence().not()) {
                PrismLog.w(TAG, "current size($avatarSize) not support presence status.")
                return
            }
            if (presenceStatusValue == value) return
            presenceStatusValue = value
            updateContentDescription()

            val currentDrawable = drawable
            val iconRes = value.iconRes
            if (value is PresenceStatus.Empty || iconRes == 0) {
                if (currentDrawable is ShapeMaskDrawable) {
                    refreshImage()
                }
                presenceDrawable?.removeFromOverlay()
                return
            }

            // Attached now only if the view is already in a window; otherwise onAttachedToWindow
            // attaches it.
            val presenceDrawable = presenceDrawable ?: DelegatingDrawable().also {
                presenceDrawable = it
                if (isAttachedToWindow) {
                    attachPresenceDrawable()
                }
            }

            // The existing ScaledDrawable delegate is reused, so repeated status changes only swap
            // its inner icon.
            val presenceContentDrawable = presenceDrawable.getDelegate().let {
                if (it is ScaledDrawable) {
                    it
                } else {
                    ScaledDrawable().also { scaledDrawable ->
                        presenceDrawable.setDelegate(scaledDrawable)
                    }
                }
            }
            presenceContentDrawable.setDelegate(
                ThemeResolverProvider.getResolver().getDrawable(context, iconRes))

            sizeStyle.drawPresenceStatus(context, value, width, height, presenceDrawable)
            // An existing mask gets the new shape in place when the style provides one; without a
            // shape, refreshImage drops the mask.
            if (currentDrawable is ShapeMaskDrawable) {
                val presencePatchDrawable = sizeStyle.getPresenceDrawable(context, value)
                if (presencePatchDrawable != null) {
                    currentDrawable.setShapeDrawable(presencePatchDrawable)
                } else {
                    refreshImage()
                }
            } else {
                refreshImage()
            }
            presenceDrawable.addToOverlay()
        }

    /** The call form most callers use; the same as assigning presenceStatus. */
    fun setPresenceStatus(value: PresenceStatus) {
        // Goes through the property setter, so the same size check and equality check apply.
        presenceStatus = value
    }

    /**
     * Change the size of the avatar. Note 24 is the default size.
     * @param size One of the [AvatarSize] values.
     */
    fun setAvatarSize(@AvatarSize size: Int) {
        // Setting the same size does nothing. Otherwise the style is switched, which may clear
        // presence and rebuilds the image, and then the style's default layout resizes the view.
        if (size == avatarSize) {
            return
        }
        avatarSize = size
        updateSizeStyle()
        sizeStyle.applyDefaultLayout(context, this)
    }

    /**
     * Set the inactive state.
     *
     * @param inactive: true will set as inactive, false will clear inactive.
     */
    fun setInactive(inactive: Boolean) {
        // Setting the same state does nothing. The tint goes to the ShapeMaskDrawable fill when
        // one is shown, and otherwise to inactivePaint, which onDraw uses. invalidate redraws in
        // both cases.
        if (this.inactive == inactive) return
        this.inactive = inactive

        val currentDrawable = drawable
        if (inactive) {
            // inactive
            val color = context.getColor(R.color.state_state_inactive)
            if (currentDrawable is ShapeMaskDrawable) {
                currentDrawable.setFillColor(color)
            }
            inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = color
            }
        } else {
            // active
            if (currentDrawable is ShapeMaskDrawable) {
                currentDrawable.setFillColor(Color.TRANSPARENT)
            }
            inactivePaint = null
        }
        invalidate()
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        // The style's layout runs after every params assignment, so it has the last word on corner
        // radius and size.
        sizeStyle.applyDefaultLayout(context, this)
    }

    /**
     * Sets the profile picture drawable.
     * If the drawable is null, it will fallback to a colored drawable with initials or default drawable.
     */
    fun setProfilePicture(profilePicture: Drawable?) {
        // Uses the same priority as refreshImage but does not clear the image first, so an
        // existing mask is reused and only its content changes.
        this.profilePicture = profilePicture
        val name = name
        when {
            profilePicture != null -> {
                setProfileDrawable(profilePicture)
            }
            !name.isNullOrEmpty() -> {
                applyNameDrawable(name, colorSeed)
            }
            else -> {
                setDefaultDrawable()
            }
        }
    }

    /**
     * DO NOT SUPPORT: Setting the custom drawable will be ignored.
     */
    override fun setImageDrawable(drawable: Drawable?) {}

    /**
     * DO NOT SUPPORT: Setting the image resource will be ignored.
     */
    override fun setImageResource(resId: Int) {}

    /**
     * These values are both the AvatarSize IntDef values and the integers read from the
     * prismAvatarSize attribute, and updateSizeStyle maps them to styles.
     */
    companion object {
        private const val TAG = "ZMPrismAvatarView"

        /**
         * Avatar size 20. This is the smallest size of avatar.
         */
        const val SIZE_20 = 20

        /**
         * Avatar size 24. This is the default size for avatar.
         */
        const val SIZE_24 = 24

        /**
         * Avatar size 32.
         */
        const val SIZE_32 = 32

        /**
         * Avatar size 40.
         */
        const val SIZE_40 = 40

        /**
         * Avatar size 48.
         */
        const val SIZE_48 = 48

        /**
         * Avatar size 64.
         */
        const val SIZE_64 = 64

        /**
         * Avatar size 80.
         */
        const val SIZE_80 = 80

        /**
         * Avatar size 110, the biggest theme avatar.
         */
        const val SIZE_110 = 110
    }
}

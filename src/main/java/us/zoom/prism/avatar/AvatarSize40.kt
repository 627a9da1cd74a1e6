/*
 * Defines the 40-size avatar: the style, and a pixel size and corner radius taken from dimension
 * resources and pushed onto a ZMPrismAvatarView by applyDefaultLayout. A presence status maps to
 * one of five 40-size shape drawables. drawPresenceStatus then offsets the DelegatingDrawable
 * holding it from the view's current width and height. Unlike the 24 and 32 sizes, the badge is
 * left at its natural scale.
 */
package us.zoom.prism.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import us.zoom.prism.drawable.DelegatingDrawable
import us.zoom.prism.drawable.ScaledDrawable
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R

internal object AvatarSize40 : AvatarStyle {

    override fun getStyleRes(): Int = R.style.Body1_Emphsis

    override fun getAvatarSize(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_40)
    }

    override fun applyDefaultLayout(context: Context, avatarView: ZMPrismAvatarView) {
        context.resources.run {
            avatarView.setCornerRadius(getDimension(R.dimen.zm_prism_avatar_radius_40))
            // The size is written only when layout params exist, and requestLayout is then needed
            // so the new width and height take effect.
            avatarView.layoutParams?.run {
                height = getDimensionPixelSize(R.dimen.zm_prism_avatar_size_40)
                width = getDimensionPixelSize(R.dimen.zm_prism_avatar_size_40)
                avatarView.requestLayout()
            }
        }
    }

    override fun getCornerRadius(context: Context): Float =
        context.resources.getDimension(R.dimen.zm_prism_avatar_radius_40)

    override fun hasPresence() = true

    override fun getPresenceDrawable(context: Context, presenceStatus: PresenceStatus): Drawable? {
        // Statuses are grouped by shape: circle, calendar, phone, video, mobile. Any other status,
        // Empty included, falls to else and returns null.
        return when (presenceStatus) {
            is PresenceStatus.Blocked,
            is PresenceStatus.Away,
            is PresenceStatus.Busy,
            is PresenceStatus.Dnd,
            is PresenceStatus.Offline,
            is PresenceStatus.Online -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_circle_40,
                    null
                )
            }

            is PresenceStatus.Calendar2,
            is PresenceStatus.Ooo -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_calendar_40,
                    null
                )
            }

            is PresenceStatus.Call2 -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_phone_40,
                    null
                )
            }

            is PresenceStatus.Meeting -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_video_40,
                    null
                )
            }

            is PresenceStatus.MobileOnline -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_mobile_40,
                    null
                )
            }

            else -> {
                null
            }
        }
    }

    override fun drawPresenceStatus(
        context: Context,
        presenceStatus: PresenceStatus,
        viewWidth: Int,
        viewHeight: Int,
        presStatusDrawable: DelegatingDrawable
    ) {
        // The method stops here for an Empty status or a view not yet measured, leaving scale and
        // offset as they were.
        if (presenceStatus is PresenceStatus.Empty || viewWidth <= 0 || viewHeight <= 0) {
            return
        }
        (presStatusDrawable.getDelegate() as? ScaledDrawable)?.setScale(1f)
        // Scale 1f resets a ScaledDrawable delegate to full size, which undoes any factor set
        // earlier. The intrinsic size is read after this.
        val drawableWidth = presStatusDrawable.intrinsicWidth
        val drawableHeight = presStatusDrawable.intrinsicHeight
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            // return early for invalid drawable
            return
        }
        presStatusDrawable.apply {
            // The horizontal offset adds an outward dimen to viewWidth - drawableWidth, choosing
            // the video dimen for Meeting. The vertical offset is the negated normal dimen. A 40
            // px view, 16 px badge and 3 px dimen give x = 40 - 16 + 3 = 27 and y = -3.
            setOffset(
                viewWidth - drawableWidth + context.resources.getDimensionPixelSize(
                    when (presenceStatus) {
                        is PresenceStatus.Meeting -> R.dimen.zm_prism_avatar_40_presence_status_out_size_video
                        else -> R.dimen.zm_prism_avatar_40_presence_status_out_size_normal
                    }
                ),
                -context.resources.getDimensionPixelSize(
                    R.dimen.zm_prism_avatar_40_presence_status_out_size_normal
                )
            )
        }
    }
}

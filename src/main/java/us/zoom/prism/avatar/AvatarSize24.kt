/*
 * Defines the 24-size avatar: style, pixel size and corner radius come from dimension resources
 * and are written onto a ZMPrismAvatarView by applyDefaultLayout. Presence is on:
 * getPresenceDrawable maps a PresenceStatus to one of five shape drawables. drawPresenceStatus
 * then scales and offsets the DelegatingDrawable holding that badge, using the view's current
 * width and height, so it changes nothing until the view has a nonzero size.
 */
package us.zoom.prism.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import us.zoom.prism.drawable.DelegatingDrawable
import us.zoom.prism.drawable.ScaledDrawable
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R

internal object AvatarSize24 : AvatarStyle {

    override fun getStyleRes(): Int = R.style.Label

    override fun getAvatarSize(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_24)
    }

    override fun applyDefaultLayout(context: Context, avatarView: ZMPrismAvatarView) {
        context.resources.run {
            avatarView.setCornerRadius(getDimension(R.dimen.zm_prism_avatar_radius_24))
            // The radius uses getDimension, a float, while width and height use
            // getDimensionPixelSize, which gives whole pixels. Without layout params, only the
            // radius is applied.
            avatarView.layoutParams?.run {
                height = getDimensionPixelSize(R.dimen.zm_prism_avatar_size_24)
                width = getDimensionPixelSize(R.dimen.zm_prism_avatar_size_24)
                avatarView.requestLayout()
            }
        }
    }

    override fun getCornerRadius(context: Context): Float =
        context.resources.getDimension(R.dimen.zm_prism_avatar_radius_24)

    override fun hasPresence() = true

    override fun getPresenceDrawable(
        context: Context,
        presenceStatus: PresenceStatus
    ): Drawable? {
        // Six statuses share the circle shape. Any status not named in these branches falls to
        // else and gets a null drawable.
        return when (presenceStatus) {
            is PresenceStatus.Blocked,
            is PresenceStatus.Away,
            is PresenceStatus.Busy,
            is PresenceStatus.Dnd,
            is PresenceStatus.Offline,
            is PresenceStatus.Online -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_circle_24,
                    null
                )
            }

            is PresenceStatus.Calendar2,
            is PresenceStatus.Ooo -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_calendar_24,
                    null
                )
            }

            is PresenceStatus.Call2 -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_phone_24,
                    null
                )
            }

            is PresenceStatus.Meeting -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_video_24,
                    null
                )
            }

            is PresenceStatus.MobileOnline -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_mobile_24,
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
        // An Empty status or an unmeasured view returns before anything is touched, so the badge
        // keeps its earlier scale and offset.
        if (presenceStatus is PresenceStatus.Empty || viewWidth <= 0 || viewHeight <= 0) {
            return
        }
        (presStatusDrawable.getDelegate() as? ScaledDrawable)?.setScale(32f / 48f)
        // The delegate is scaled to 32/48 (about 0.667) only if it is a ScaledDrawable. The size
        // is read after that, so these values are whatever the wrapper reports at that scale.
        val drawableWidth = presStatusDrawable.intrinsicWidth
        val drawableHeight = presStatusDrawable.intrinsicHeight
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            // return early for invalid drawable
            return
        }
        presStatusDrawable.apply {
            // The x offset is the view width minus the badge width plus an outward dimen, using
            // the video dimen for Meeting. The y offset is minus the normal dimen. For example, a
            // 24 px view, an 11 px badge and a 2 px dimen give x = 24 - 11 + 2 = 15 and y = -2.
            setOffset(
                viewWidth - drawableWidth + context.resources.getDimensionPixelSize(
                    when (presenceStatus) {
                        is PresenceStatus.Meeting -> R.dimen.zm_prism_avatar_24_presence_status_out_size_video
                        else -> R.dimen.zm_prism_avatar_24_presence_status_out_size_normal
                    }
                ),
                -context.resources.getDimensionPixelSize(
                    R.dimen.zm_prism_avatar_24_presence_status_out_size_normal
                )
            )
        }
    }
}

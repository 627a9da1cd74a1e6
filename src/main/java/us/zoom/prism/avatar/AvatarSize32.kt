/*
 * Defines the 32-size avatar: a text style, plus a size and corner radius from dimension resources
 * that applyDefaultLayout applies to a ZMPrismAvatarView. getPresenceDrawable picks a 32-size
 * shape drawable for the presence status. drawPresenceStatus scales that badge inside its
 * DelegatingDrawable and sets its offset from the view's measured size, making no change while the
 * view is unmeasured or the status is Empty.
 */
package us.zoom.prism.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import us.zoom.prism.drawable.DelegatingDrawable
import us.zoom.prism.drawable.ScaledDrawable
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R

internal object AvatarSize32 : AvatarStyle {

    override fun getStyleRes(): Int = R.style.Body2_Emphsis

    override fun getAvatarSize(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_32)
    }

    override fun applyDefaultLayout(context: Context, avatarView: ZMPrismAvatarView) {
        context.resources.run {
            avatarView.setCornerRadius(getDimension(R.dimen.zm_prism_avatar_radius_32))
            // A view with no layout params yet gets only its corner radius; its size is set, and
            // requestLayout called, only when params exist.
            avatarView.layoutParams?.run {
                height = getDimensionPixelSize(R.dimen.zm_prism_avatar_size_32)
                width = getDimensionPixelSize(R.dimen.zm_prism_avatar_size_32)
                avatarView.requestLayout()
            }
        }
    }

    override fun getCornerRadius(context: Context): Float =
        context.resources.getDimension(R.dimen.zm_prism_avatar_radius_32)

    override fun hasPresence() = true

    override fun getPresenceDrawable(context: Context, presenceStatus: PresenceStatus): Drawable? {
        // Blocked, Away, Busy, Dnd, Offline and Online all map to the circle shape. Calendar2 and
        // Ooo share the calendar shape, and unlisted statuses give null.
        return when (presenceStatus) {
            is PresenceStatus.Blocked,
            is PresenceStatus.Away,
            is PresenceStatus.Busy,
            is PresenceStatus.Dnd,
            is PresenceStatus.Offline,
            is PresenceStatus.Online -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_circle_32,
                    null
                )
            }

            is PresenceStatus.Calendar2,
            is PresenceStatus.Ooo -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_calendar_32,
                    null
                )
            }

            is PresenceStatus.Call2 -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_phone_32,
                    null
                )
            }

            is PresenceStatus.Meeting -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_video_32,
                    null
                )
            }

            is PresenceStatus.MobileOnline -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zm_prism_avatar_shape_mobile_32,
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
        // Zero or negative view dimensions mean layout has not happened yet, so the badge is left
        // untouched.
        if (presenceStatus is PresenceStatus.Empty || viewWidth <= 0 || viewHeight <= 0) {
            return
        }
        (presStatusDrawable.getDelegate() as? ScaledDrawable)?.setScale(32f / 48f)
        // The scale here is 32/48, the same factor the 24 size uses. It is applied to a
        // ScaledDrawable delegate before this size is read, so the width and height are measured
        // after scaling.
        val drawableWidth = presStatusDrawable.intrinsicWidth
        val drawableHeight = presStatusDrawable.intrinsicHeight
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            // return early for invalid drawable
            return
        }
        presStatusDrawable.apply {
            // Meeting uses the video outward dimen for x, while every other status uses the normal
            // one. y is always the negated normal dimen. With a 32 px view, a 14 px badge and a 3
            // px dimen, x = 32 - 14 + 3 = 21 and y = -3.
            setOffset(
                viewWidth - drawableWidth + context.resources.getDimensionPixelSize(
                    when (presenceStatus) {
                        is PresenceStatus.Meeting -> R.dimen.zm_prism_avatar_32_presence_status_out_size_video
                        else -> R.dimen.zm_prism_avatar_32_presence_status_out_size_normal
                    }
                ),
                -context.resources.getDimensionPixelSize(
                    R.dimen.zm_prism_avatar_32_presence_status_out_size_normal
                )
            )
        }
    }
}

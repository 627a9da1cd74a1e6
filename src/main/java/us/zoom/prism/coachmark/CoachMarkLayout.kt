/*
 * Inflates the coach mark's content layout into this constraint layout and exposes its title,
 * message, two buttons and badge so the popup in this package can configure them. Construction
 * sets the badge's subtle primary style and "NEW" text, and raises the view with the shared coach
 * mark elevation dimension.
 */
package us.zoom.prism.coachmark

import android.content.Context
import android.view.LayoutInflater
import us.zoom.prism.badge.BadgeDrawable
import us.zoom.prism.badge.ZMPrismTextBadgeImageView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismCoachMarkLayoutBinding

/**
 * A custom coach mark layout view
 * This layout view includes badge, title, message, primary button and secondary button
 */
internal class CoachMarkLayout(context: Context) : ZMPrismConstraintLayout(context, null, 0) {

    /**
     * Passing this view as the parent attaches the inflated children directly here, so every
     * getter below returns a view already in this layout's hierarchy.
     */
    private val binding = ZmPrismCoachMarkLayoutBinding.inflate(LayoutInflater.from(context), this)

    val coachMarkTitle: ZMPrismTextView get() = binding.title
    val coachMarkMessage: ZMPrismTextView get() = binding.message
    val secondaryButton: ZMPrismButton get() = binding.secondaryButton
    val primaryButton: ZMPrismButton get() = binding.primaryButton
    val badge: ZMPrismTextBadgeImageView get() = binding.badge

    init {
        badge.colorStyle = BadgeDrawable.BadgeStyle.SubtlePrimaryStyle
        badge.text = "NEW"
        elevation = context.resources.getDimension(R.dimen.zm_prism_coach_mark_elevation)
    }

}

/*
 * Inflates the invite-link onboarding layout into this constraint layout and sets whether its
 * "new" badge shows. All three constructors do the same steps in the same order: inflate into
 * this, look up the badge view, then set its visibility from shouldShowBadge. The lookup has to
 * come after the inflate, because the badge only exists once the layout is attached. Because
 * shouldShowBadge returns true, the badge is visible after construction whenever the layout
 * contains it.
 */
package us.zoom.zimmsg.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R

class MMChatInfoInviteLinkOnBoardingWindow : ZMPrismConstraintLayout {

    /**
     * Nullable because findViewById gives null if the layout has no such id; the safe call then
     * skips setting visibility.
     */
    private var badgeTextView: ZMPrismTextView? = null

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.zm_mm_chatinfo_invite_link_onboarding, this)
        badgeTextView = findViewById(R.id.new_badge_text_view)
        badgeTextView?.visibility = if (shouldShowBadge()) View.VISIBLE else View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.zm_mm_chatinfo_invite_link_onboarding, this)
        badgeTextView = findViewById(R.id.new_badge_text_view)
        badgeTextView?.visibility = if (shouldShowBadge()) View.VISIBLE else View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        View.inflate(getContext(), R.layout.zm_mm_chatinfo_invite_link_onboarding, this)
        badgeTextView = findViewById(R.id.new_badge_text_view)
        badgeTextView?.visibility = if (shouldShowBadge()) View.VISIBLE else View.GONE
    }

    /**
     * Returns true, so each constructor sets the badge to VISIBLE and never to GONE.
     */
    private fun shouldShowBadge(): Boolean {
        return true
    }
}

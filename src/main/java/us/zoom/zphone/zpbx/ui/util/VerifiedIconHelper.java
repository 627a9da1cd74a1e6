/*
 * Static helpers for caller-ID display: one checks a call's direction and state codes, one flags a
 * number by its spam type, and one adds a verified badge with an accessible label to a name
 * TextView.
 */
package us.zoom.zphone.zpbx.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import us.zoom.videomeetings.R;

public class VerifiedIconHelper {
    /**
     * True only for direction 0 when the state is neither 2 nor 3, so direction 0 with state 1
     * qualifies but state 3 does not.
     */
    public static boolean isVerifiable(String callId, int direction, int state) {
        return state != 3 && state != 2 && direction == 0;
    }

    /** A number the spam check marks as spam (2) or maybe spam (3) is shown as suspicious. */
    public static boolean isSuspiciousNumber(String number, int attestLevel, int spamCallType) {
        return number != null && !number.isEmpty() && (spamCallType == 2 || spamCallType == 3);
    }

    /**
     * Does nothing if either argument is null; otherwise puts the badge at the end of the text,
     * which is on the right in left-to-right layouts.
     */
    public static void setVerifiedIcon(Context context, TextView primaryTextView, int textAppearance) {
        if (context == null || primaryTextView == null) {
            return;
        }
        Resources res = context.getResources();
        Drawable verifyIcon = res.getDrawable(R.drawable.zm_ic_sip_verified);

        // textAppearance is read as a dimension resource, and its pixel value is used as both the
        // width and the height of the badge.
        int defaultIconSize = res.getDimensionPixelSize(textAppearance);
        verifyIcon.setBounds(0, 0, defaultIconSize, defaultIconSize);

        primaryTextView.setCompoundDrawablesRelative(null, null, verifyIcon, null);
        primaryTextView.setCompoundDrawablePadding(
                res.getDimensionPixelSize(R.dimen.zm_dimen_smallest)
        );

        // Appends the verified label to the text as it is now, so screen readers announce the
        // badge; text set later is not added to this description.
        primaryTextView.setContentDescription(
                primaryTextView.getText().toString() + " " + res.getString(R.string.zm_phone_caller_verified_261041)
        );
    }
}

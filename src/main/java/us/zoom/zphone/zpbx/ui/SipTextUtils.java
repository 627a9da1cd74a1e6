/*
 * Static helpers that turn text from a TextView into strings for spoken output. One inserts a
 * comma between every character; the other rewrites a colon-separated time into parts labelled
 * with units. A null view or empty text yields an empty string.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class SipTextUtils {
    public static String getDigitsFromView(final TextView timeView) {
        return (timeView == null) ? "" : spellDigits(timeView.getText().toString());
    }

    @Nullable
    public static String getNumberListFromView(@Nullable final TextView timeView) {
        if (null == timeView) return "";
        String time =  timeView.getText().toString();
        return spellDigitsList(time);
    }

    public static String getAccessibleText(final TextView timeView) {
        if (timeView == null) {
            return "";
        }
        // Only a visible view produces text.
        if (timeView.getVisibility() != View.VISIBLE) {
            return "";
        }
        final String digits = timeView.getText().toString();
        return formatTimeForAccessibility(timeView.getContext(), digits);

    }

    public static String spellDigits(final String numberStr)  {
        if (TextUtils.isEmpty(numberStr)) {
            return "";
        }
        //use regex to split the numbers.
        String[] reg = numberStr.split("");
        // Splitting on the empty string gives one element per character, so "123" becomes "1,2,3".
        return StringUtils.join(reg, ",");
    }

    public static String spellDigitsList(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String[] reg = text.split("");
        return StringUtils.join(reg, ",");
    }

    public static String formatTimeForAccessibility(Context context, final String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        String timeToAccessibilityStr = time;
        // Dashes are dropped before parsing, so "-01:05" becomes "01:05".
        if (timeToAccessibilityStr.contains("-")) {
            timeToAccessibilityStr = timeToAccessibilityStr.replaceAll("-", "");
        }

        if (!timeToAccessibilityStr.contains(":")) {
            //when time format is wrong, return the time
            return timeToAccessibilityStr;
        }

        String[] reg = timeToAccessibilityStr.split(":");
        // Every part except the last must be digits only; otherwise the dash-free text is returned
        // unchanged.
        for (int i = 0; i < reg.length - 1; i++) {
            if (!TextUtils.isDigitsOnly(reg[i])) {
                return timeToAccessibilityStr;
            }
        }

        reg = StringUtils.reverse(reg);
        StringBuilder result = new StringBuilder();
        if (null == reg) {
            return "";
        }
        // Parts are read from the end: seconds, minutes, hours, days
        switch (reg.length) {
            // Cases fall through, so a longer input also appends every smaller unit. For example,
            // "1:02:03" reverses to [03, 02, 1]: case 3 appends 1 with the hour label, then case 2
            // appends 02 with the minute label and 03 with the second label. Any other part count
            // leaves the result empty.
            case 4:
                result.append(reg[3] + context.getString(R.string.zm_sip_accessbility_day_67408));
            case 3:
                result.append(reg[2] + context.getString(R.string.zm_sip_accessbility_hour_67408));
            case 2:
                // A minutes part of exactly "00" is left out, so "00:45" yields only 45 followed
                // by the second label.
                if ("00".equals(reg[1])) {
                    result.append(reg[0] + context.getString(R.string.zm_sip_accessbility_second_67408));
                } else {
                    result.append(reg[1] + context.getString(R.string.zm_sip_accessbility_minute_67408) +
                            reg[0] +context.getString(R.string.zm_sip_accessbility_second_67408));
                }
                break;
        }
        return result.toString();
    }

}

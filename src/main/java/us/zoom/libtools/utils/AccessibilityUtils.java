/*
 * Wraps the system AccessibilityManager so that callers can ask whether a screen reader is on,
 * make it speak, send it events or move its focus. Each public method accepts null views, contexts
 * and text. Announcements, events and focus requests go out only while accessibility is enabled.
 * The delayed variants post to the view's queue and check that state when the runnable runs, not
 * when it is posted. Two text helpers reshape strings and link text for spoken output.
 */
package us.zoom.libtools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/** Screen reader state and announcements. */
public final class AccessibilityUtils {
    private AccessibilityUtils() {
    }

    @Nullable
    private static AccessibilityManager manager(@Nullable Context context) {
        // A null context yields a null manager, and each caller below treats a null manager as
        // accessibility being off.
        return context == null ? null : (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    // --- state

    public static boolean isAccessibilityEnabled(@Nullable Context context) {
        AccessibilityManager am = manager(context);
        // True only when the system reports accessibility enabled; this check gates the announce,
        // event and focus calls below.
        return am != null && am.isEnabled();
    }

    public static boolean b(@Nullable Context context) { return isAccessibilityEnabled(context); }

    /** A spoken-feedback service (TalkBack) is on. */
    public static boolean isSpokenFeedbackEnabled(@Nullable Context context) {
        AccessibilityManager am = manager(context);
        // All three must hold: accessibility on, touch exploration on, and at least one enabled
        // service that gives spoken feedback.
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled()
                && !am.getEnabledAccessibilityServiceList(android.accessibilityservice.AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty();
    }

    /** In desktop mode (a mouse or keyboard drives a large screen) a screen reader needs no touch tweaks. */
    public static boolean needOptimizeForDesktopMode(@Nullable Context context) {
        if (context == null || !isAccessibilityEnabled(context)) {
            return false;
        }
        Configuration c = context.getResources().getConfiguration();
        // Any keyboard type other than no-keys plus a smallest width of at least 600dp; e.g. a
        // tablet at 800dp with a keyboard qualifies, a phone at 411dp does not.
        return c.keyboard != Configuration.KEYBOARD_NOKEYS && c.smallestScreenWidthDp >= 600;
    }

    // --- announcing

    public static void announceForAccessibility(@Nullable View view, @Nullable CharSequence text) {
        // A null view or text, empty text, or accessibility being off means nothing is spoken; the
        // resource, interrupting and activity overloads all end here.
        if (view != null && text != null && text.length() > 0 && isAccessibilityEnabled(view.getContext())) {
            view.announceForAccessibility(text);
        }
    }

    public static void announceForAccessibility(@Nullable View view, @StringRes int resId) {
        if (view != null) {
            // The string is resolved from the view's own context, so it follows that context's
            // resources and locale.
            announceForAccessibility(view, view.getContext().getText(resId));
        }
    }

    /** With interrupt, what the reader is saying is cut short first. */
    public static void announceForAccessibility(@Nullable View view, @Nullable CharSequence text, boolean interrupt) {
        // The interrupt comes before the announcement so the new text does not wait behind current
        // speech; it is skipped while accessibility is off.
        if (interrupt && view != null) {
            AccessibilityManager am = manager(view.getContext());
            if (am != null && am.isEnabled()) {
                am.interrupt();
            }
        }
        announceForAccessibility(view, text);
    }

    /** As the view overload, from the activity's window (its decor view). */
    public static void announceForAccessibility(@Nullable Activity activity, @Nullable CharSequence text, boolean interrupt) {
        // A null activity passes a null view, which the view overload turns into a no-op.
        announceForAccessibility(activity == null ? null : activity.getWindow().getDecorView(), text, interrupt);
    }

    public static void a(@Nullable View view, @Nullable CharSequence text) { announceForAccessibility(view, text); }
    /** Announces the view's content description after a delay. */
    public static void announceDelayed(@Nullable View view, long delayMs) {
        if (view != null) {
            // The content description is read when the runnable runs, so a description set during
            // the delay is the one spoken; a null or empty one speaks nothing.
            view.postDelayed(() -> announceForAccessibility(view, view.getContentDescription()), delayMs);
        }
    }

    // --- focus and events

    public static void sendAccessibilityEvent(@Nullable View view, int eventType) {
        // Events are dropped while accessibility is off, including those fired late by the delayed
        // variants.
        if (view != null && isAccessibilityEnabled(view.getContext())) {
            view.sendAccessibilityEvent(eventType);
        }
    }

    public static void sendAccessibilityFocusEvent(@Nullable View view) {
        sendAccessibilityEvent(view, AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public static void sendAccessibilityFocusEvent(@Nullable View view, long delayMs) {
        if (view != null) {
            view.postDelayed(() -> sendAccessibilityFocusEvent(view), delayMs);
        }
    }

    /** Moves the screen reader's focus to the view. */
    public static void requestAccessibilityFocus(@Nullable View view) {
        if (view != null && isAccessibilityEnabled(view.getContext())) {
            // The action moves the reader's focus, and the focused event that follows tells
            // services listening for that event type.
            view.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    public static void requestAccessibilityFocus(@Nullable View view, long delayMs) {
        if (view != null) {
            // As with the delayed focus event, the enabled check happens only when the runnable
            // runs.
            view.postDelayed(() -> requestAccessibilityFocus(view), delayMs);
        }
    }

    // --- text

    /** Digits spaced out so that a reader says them one by one (ids, codes). */
    public static String toContentDescription(@Nullable CharSequence text) {
        // Null gives an empty string rather than null, so the result can go straight into a
        // content description.
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Spaces are dropped and one space goes between every remaining pair of characters,
            // letters included: "12 34" becomes "1 2 3 4" and "ab" becomes "a b".
            if (c == ' ') {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /** Links in the text can be reached and followed with a screen reader. */
    public static void setLinkAccessibility(@Nullable TextView view) {
        if (view != null) {
            // LinkMovementMethod makes the clickable spans in the text respond, and focusable lets
            // the reader reach the view to act on them.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setFocusable(true);
        }
    }
}

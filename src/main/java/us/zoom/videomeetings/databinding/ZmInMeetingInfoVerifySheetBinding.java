/*
 * Binds the views of the zm_in_meeting_info_verify_sheet layout, whose root is a NestedScrollView,
 * to typed final fields so callers can reach them without repeated lookups. Callers either use one
 * of the two inflate methods, which create the layout and hand it to bind, or pass an already
 * inflated view to bind directly. bind looks up fifteen child views by resource ID in a fixed
 * order. It builds the object only when every one is found, and the private constructor just
 * stores them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every public field is
 * final and set once by the constructor, so a binding never points at a different view after
 * creation.
 */
public final class ZmInMeetingInfoVerifySheetBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as NestedScrollView
     * rather than as a plain View.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ZMCommonTextView back;

    @NonNull
    public final LinearLayout firstLineCode;

    @NonNull
    public final ZMCommonTextView num11;

    @NonNull
    public final ZMCommonTextView num12;

    @NonNull
    public final ZMCommonTextView num13;

    @NonNull
    public final ZMCommonTextView num14;

    @NonNull
    public final ZMCommonTextView num21;

    @NonNull
    public final ZMCommonTextView num22;

    @NonNull
    public final ZMCommonTextView num23;

    @NonNull
    public final ZMCommonTextView num24;

    @NonNull
    public final LinearLayout secondLineCode;

    @NonNull
    public final ZMCommonTextView time;

    @NonNull
    public final ZMCommonTextView txtVerifyHint;

    @NonNull
    public final LinearLayout verifyCodeContainer;

    @NonNull
    public final ZMCommonTextView verifyTitle;

    /**
     * Private, so the only way to get an instance is bind, which has already checked that each
     * argument is non-null before it gets here.
     */
    private ZmInMeetingInfoVerifySheetBinding(
            @NonNull NestedScrollView rootView,
            @NonNull ZMCommonTextView back,
            @NonNull LinearLayout firstLineCode,
            @NonNull ZMCommonTextView num11,
            @NonNull ZMCommonTextView num12,
            @NonNull ZMCommonTextView num13,
            @NonNull ZMCommonTextView num14,
            @NonNull ZMCommonTextView num21,
            @NonNull ZMCommonTextView num22,
            @NonNull ZMCommonTextView num23,
            @NonNull ZMCommonTextView num24,
            @NonNull LinearLayout secondLineCode,
            @NonNull ZMCommonTextView time,
            @NonNull ZMCommonTextView txtVerifyHint,
            @NonNull LinearLayout verifyCodeContainer,
            @NonNull ZMCommonTextView verifyTitle) {
        this.rootView = rootView;
        this.back = back;
        this.firstLineCode = firstLineCode;
        this.num11 = num11;
        this.num12 = num12;
        this.num13 = num13;
        this.num14 = num14;
        this.num21 = num21;
        this.num22 = num22;
        this.num23 = num23;
        this.num24 = num24;
        this.secondLineCode = secondLineCode;
        this.time = time;
        this.txtVerifyHint = txtVerifyHint;
        this.verifyCodeContainer = verifyCodeContainer;
        this.verifyTitle = verifyTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that inflates with no parent and no attachment, so the root gets no
     * layout params from a container until the caller adds it somewhere.
     */
    @NonNull
    public static ZmInMeetingInfoVerifySheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInMeetingInfoVerifySheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means parent only supplies layout params, and inflate returns the
        // layout's own root instead of parent, which bind needs; when attachToParent is true, the
        // addView below does the attaching afterwards.
        View root = inflater.inflate(R.layout.zm_in_meeting_info_verify_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmInMeetingInfoVerifySheetBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the resource ID
        // of the lookup that failed; for example, if back is found but first_line_code is not, id
        // equals R.id.first_line_code when control reaches the throw.
        int id;
        // A null result from any lookup breaks out of this labeled block and skips the return;
        // lookups run in field order, so only the first missing view is reported.
        missingId: {
            id = R.id.back;
            // ViewBindings.findChildViewById searches the children of rootView for the ID and
            // returns null when nothing matches, which the check below turns into a break.
            ZMCommonTextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.first_line_code;
            LinearLayout firstLineCode = ViewBindings.findChildViewById(rootView, id);
            if (firstLineCode == null) {
                break missingId;
            }

            id = R.id.num11;
            ZMCommonTextView num11 = ViewBindings.findChildViewById(rootView, id);
            if (num11 == null) {
                break missingId;
            }

            id = R.id.num12;
            ZMCommonTextView num12 = ViewBindings.findChildViewById(rootView, id);
            if (num12 == null) {
                break missingId;
            }

            id = R.id.num13;
            ZMCommonTextView num13 = ViewBindings.findChildViewById(rootView, id);
            if (num13 == null) {
                break missingId;
            }

            id = R.id.num14;
            ZMCommonTextView num14 = ViewBindings.findChildViewById(rootView, id);
            if (num14 == null) {
                break missingId;
            }

            id = R.id.num21;
            ZMCommonTextView num21 = ViewBindings.findChildViewById(rootView, id);
            if (num21 == null) {
                break missingId;
            }

            id = R.id.num22;
            ZMCommonTextView num22 = ViewBindings.findChildViewById(rootView, id);
            if (num22 == null) {
                break missingId;
            }

            id = R.id.num23;
            ZMCommonTextView num23 = ViewBindings.findChildViewById(rootView, id);
            if (num23 == null) {
                break missingId;
            }

            id = R.id.num24;
            ZMCommonTextView num24 = ViewBindings.findChildViewById(rootView, id);
            if (num24 == null) {
                break missingId;
            }

            id = R.id.second_line_code;
            LinearLayout secondLineCode = ViewBindings.findChildViewById(rootView, id);
            if (secondLineCode == null) {
                break missingId;
            }

            id = R.id.time;
            ZMCommonTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.txtVerifyHint;
            ZMCommonTextView txtVerifyHint = ViewBindings.findChildViewById(rootView, id);
            if (txtVerifyHint == null) {
                break missingId;
            }

            id = R.id.verifyCodeContainer;
            LinearLayout verifyCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeContainer == null) {
                break missingId;
            }

            id = R.id.verifyTitle;
            ZMCommonTextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (verifyTitle == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast requires the inflated root
            // to be a NestedScrollView and throws ClassCastException otherwise.
            return new ZmInMeetingInfoVerifySheetBinding((NestedScrollView) rootView, back,
                    firstLineCode, num11, num12, num13, num14, num21, num22, num23, num24,
                    secondLineCode, time, txtVerifyHint, verifyCodeContainer, verifyTitle);
        }
        // getResourceName turns the numeric ID into its package:type/name form so the exception
        // message names the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

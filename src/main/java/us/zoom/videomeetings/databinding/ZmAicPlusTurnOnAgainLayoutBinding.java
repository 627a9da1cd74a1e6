/*
 * Gives typed access to a layout whose LinearLayout root holds three ZMCommonTextView children,
 * each exposed as a final field so callers skip repeated lookups. Both inflate entry points
 * inflate the layout resource and pass the result to bind. bind can also be called on a view
 * inflated elsewhere. bind looks up each child id in a fixed order and constructs the object only
 * when all three are found. Otherwise it throws, naming the first id it could not find. Once
 * built, the object holds no mutable state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmAicPlusTurnOnAgainLayoutBinding implements ViewBinding {
    @NonNull
    public final ZMCommonTextView aicTurnOnAgainDelWarnMsg;
    @NonNull
    public final ZMCommonTextView aicTurnOnAgainMessage;
    @NonNull
    public final ZMCommonTextView aicTurnOnAgainTitle;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null before calling here.
     */
    private ZmAicPlusTurnOnAgainLayoutBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView aicTurnOnAgainDelWarnMsg, @NonNull ZMCommonTextView aicTurnOnAgainMessage, @NonNull ZMCommonTextView aicTurnOnAgainTitle) {
        this.rootView = rootView;
        this.aicTurnOnAgainDelWarnMsg = aicTurnOnAgainDelWarnMsg;
        this.aicTurnOnAgainMessage = aicTurnOnAgainMessage;
        this.aicTurnOnAgainTitle = aicTurnOnAgainTitle;
    }

    @NonNull
    public static ZmAicPlusTurnOnAgainLayoutBinding bind(@NonNull View view) {
        // i always holds the id currently being sought. When a lookup returns null the nesting
        // falls through, and i still names that first missing view for the exception below. Later
        // ids are never searched.
        int i = R.id.aic_turn_on_again_del_warn_msg;
        ZMCommonTextView aicTurnOnAgainDelWarnMsg = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
        if (aicTurnOnAgainDelWarnMsg != null) {
            i = R.id.aic_turn_on_again_message;
            ZMCommonTextView aicTurnOnAgainMessage = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
            if (aicTurnOnAgainMessage != null) {
                i = R.id.aic_turn_on_again_title;
                ZMCommonTextView aicTurnOnAgainTitle = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                if (aicTurnOnAgainTitle != null) {
                    // The root is cast only after all three children are found. A root of another
                    // type therefore fails here with ClassCastException rather than with the
                    // missing-view exception.
                    return new ZmAicPlusTurnOnAgainLayoutBinding((LinearLayout) view, aicTurnOnAgainDelWarnMsg, aicTurnOnAgainMessage, aicTurnOnAgainTitle);
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the warning and message views
        // exist but the title does not, the message ends with the resource name for
        // aic_turn_on_again_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmAicPlusTurnOnAgainLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout attributes are not resolved against any
        // container and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAicPlusTurnOnAgainLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // the parent while still returning the layout's own root. Attaching is then done
        // explicitly below. A true attachToParent requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.zm_aic_plus_turn_on_again_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

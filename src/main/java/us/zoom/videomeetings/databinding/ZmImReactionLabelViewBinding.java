/*
 * Wraps an inflated zm_im_reaction_label_view layout whose root is itself a ReactionLabelView, so
 * callers get a typed handle to it. The inflate overloads build the view from the layout resource
 * and pass it to bind. bind casts the root and stores it twice, as the root and as labelView, so
 * both names refer to the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ReactionLabelView;

public final class ZmImReactionLabelViewBinding implements ViewBinding {
    @NonNull
    private final ReactionLabelView rootView;

    /**
     * Holds the same instance as rootView, because the layout's root is the label itself and bind
     * looks up no child views.
     */
    @NonNull
    public final ReactionLabelView labelView;

    private ZmImReactionLabelViewBinding(@NonNull ReactionLabelView rootView, @NonNull ReactionLabelView labelView) {
        this.rootView = rootView;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public ReactionLabelView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImReactionLabelViewBinding bind(@NonNull View rootView) {
        // This check turns a null argument into a NullPointerException with the message
        // "rootView", even though the parameter is annotated non-null. A non-null view of another
        // type fails with ClassCastException at the cast below.
        if (rootView != null) {
            ReactionLabelView labelView = (ReactionLabelView) rootView;
            return new ZmImReactionLabelViewBinding(labelView, labelView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ZmImReactionLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImReactionLabelViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent is passed only so the inflater can build layout parameters for the root.
        // attachToRoot stays false so the call returns the inflated root rather than parent, and
        // that root is what bind must cast. Calling with attachToParent true requires a non-null
        // parent, because it is added by hand here.
        View inflate = inflater.inflate(R.layout.zm_im_reaction_label_view, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

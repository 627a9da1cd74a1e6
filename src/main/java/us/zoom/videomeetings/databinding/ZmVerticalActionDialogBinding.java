/*
 * Binds the zm_vertical_action_dialog layout: a LinearLayout root with a title, a message and
 * three button TextViews. inflate creates the views and hands the root to bind, which looks up all
 * five children in a fixed order and stops at the first one missing. A returned binding therefore
 * never has a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmVerticalActionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three buttons are plain TextViews, not Button widgets, so only TextView methods are
     * available on them.
     */
    @NonNull
    public final TextView btnNegative;

    @NonNull
    public final TextView btnNeutral;

    @NonNull
    public final TextView btnPositive;

    @NonNull
    public final TextView msg;

    @NonNull
    public final TextView title;

    private ZmVerticalActionDialogBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView btnNegative, @NonNull TextView btnNeutral, @NonNull TextView btnPositive,
                                          @NonNull TextView msg, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnNeutral = btnNeutral;
        this.btnPositive = btnPositive;
        this.msg = msg;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmVerticalActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmVerticalActionDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent but without attaching, so the layout root comes back and gets the
        // parent's layout params. attachToParent true with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.zm_vertical_action_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmVerticalActionDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btnNegative, btnNeutral, btnPositive, msg, title, and id holds
        // the one being tried. If btnNeutral is absent, the block is left with id set to
        // R.id.btnNeutral, the remaining three lookups never run, and the message names
        // btnNeutral.
        missingId: {
            id = R.id.btnNegative;
            TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btnNeutral;
            TextView btnNeutral = ViewBindings.findChildViewById(rootView, id);
            if (btnNeutral == null) {
                break missingId;
            }

            id = R.id.btnPositive;
            TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.msg;
            TextView msg = ViewBindings.findChildViewById(rootView, id);
            if (msg == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ZmVerticalActionDialogBinding((LinearLayout) rootView, btnNegative,
                    btnNeutral, btnPositive, msg, title);
        }
        // Converts the id to its resource name so the failure points at the layout entry rather
        // than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

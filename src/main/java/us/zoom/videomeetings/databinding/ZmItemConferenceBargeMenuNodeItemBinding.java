/*
 * Binds the barge menu node item layout, whose ConstraintLayout root contains a description, a
 * divider, a main text and a verified label, to typed fields. inflate creates the layout and hands
 * its root to bind; bind can also be called on a root inflated elsewhere. Child views are looked
 * up by id in a fixed order, and the first one missing aborts with an exception naming it. The
 * root is exposed twice, through getRoot and as menuLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmItemConferenceBargeMenuNodeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMCommonTextView menuDesc;

    @NonNull
    public final View menuDivider;

    /**
     * Same object as rootView: bind takes it from the root itself rather than by id lookup, so it
     * can never be the missing view.
     */
    @NonNull
    public final ConstraintLayout menuLayout;

    @NonNull
    public final ZMCommonTextView menuText;

    @NonNull
    public final ZMCommonTextView tvVerified;

    private ZmItemConferenceBargeMenuNodeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZMCommonTextView menuDesc, @NonNull View menuDivider,
            @NonNull ConstraintLayout menuLayout, @NonNull ZMCommonTextView menuText,
            @NonNull ZMCommonTextView tvVerified) {
        this.rootView = rootView;
        this.menuDesc = menuDesc;
        this.menuDivider = menuDivider;
        this.menuLayout = menuLayout;
        this.menuText = menuText;
        this.tvVerified = tvVerified;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmItemConferenceBargeMenuNodeItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemConferenceBargeMenuNodeItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout root that bind expects; attaching happens in the
        // branch below.
        View root = inflater.inflate(R.layout.zm_item_conference_barge_menu_node_item, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmItemConferenceBargeMenuNodeItemBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment precedes its lookup so a break leaves id set to the view not found; a
        // layout lacking menu_text reports that name even though menu_desc and menu_divider were
        // already found.
        missingId: {
            id = R.id.menu_desc;
            ZMCommonTextView menuDesc = ViewBindings.findChildViewById(rootView, id);
            if (menuDesc == null) {
                break missingId;
            }

            id = R.id.menu_divider;
            View menuDivider = ViewBindings.findChildViewById(rootView, id);
            if (menuDivider == null) {
                break missingId;
            }

            // Taken straight from the root with no lookup, so this step cannot break out; a root
            // that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout menuLayout = (ConstraintLayout) rootView;

            id = R.id.menu_text;
            ZMCommonTextView menuText = ViewBindings.findChildViewById(rootView, id);
            if (menuText == null) {
                break missingId;
            }

            id = R.id.tv_verified;
            ZMCommonTextView tvVerified = ViewBindings.findChildViewById(rootView, id);
            if (tvVerified == null) {
                break missingId;
            }

            return new ZmItemConferenceBargeMenuNodeItemBinding((ConstraintLayout) rootView,
                    menuDesc, menuDivider, menuLayout, menuText, tvVerified);
        }
        // Converts the failing numeric id into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

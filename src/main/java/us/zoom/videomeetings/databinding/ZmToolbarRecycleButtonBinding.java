/*
 * Binds the inflated zm_toolbar_recycle_button layout to typed fields, so callers reach the icon,
 * title and three bubble views without their own lookups. Either inflate overload creates the
 * layout and hands it to bind. bind finds each required child by id and throws if one is absent;
 * otherwise it builds the binding through the private constructor. The fields are final, so a
 * binding keeps referring to the views found in that one bind call.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmToolbarRecycleButtonBinding implements ViewBinding {
    /**
     * Root of the layout, exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ZMCommonTextView title;

    @NonNull
    public final ZMCommonTextView txtNoteBubble;

    @NonNull
    public final AppCompatTextView txtNumberBubble;

    @NonNull
    public final ImageView unreadBubble;

    private ZmToolbarRecycleButtonBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView icon, @NonNull ZMCommonTextView title,
            @NonNull ZMCommonTextView txtNoteBubble,
            @NonNull AppCompatTextView txtNumberBubble, @NonNull ImageView unreadBubble) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.txtNoteBubble = txtNoteBubble;
        this.txtNumberBubble = txtNumberBubble;
        this.unreadBubble = unreadBubble;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmToolbarRecycleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmToolbarRecycleButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps it
        // detached. Attaching happens below only when asked, and then parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.zm_toolbar_recycle_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmToolbarRecycleButtonBinding bind(@NonNull View rootView) {
        // On the first missing child, leave the block and report its id.
        int id;
        // Each lookup first stores its id in id, so a break leaves id holding the id of the child
        // that was absent. For example, with icon found but title missing, id is R.id.title and
        // the later lookups never run.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.txtNoteBubble;
            ZMCommonTextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
            if (txtNoteBubble == null) {
                break missingId;
            }

            id = R.id.txtNumberBubble;
            AppCompatTextView txtNumberBubble = ViewBindings.findChildViewById(rootView, id);
            if (txtNumberBubble == null) {
                break missingId;
            }

            id = R.id.unreadBubble;
            ImageView unreadBubble = ViewBindings.findChildViewById(rootView, id);
            if (unreadBubble == null) {
                break missingId;
            }

            // The cast requires the bound view to be a RelativeLayout; any other root type fails
            // here with ClassCastException after all children were found.
            return new ZmToolbarRecycleButtonBinding((RelativeLayout) rootView, icon, title,
                    txtNoteBubble, txtNumberBubble, unreadBubble);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

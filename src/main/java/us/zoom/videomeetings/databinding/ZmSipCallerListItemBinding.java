/*
 * Gives typed access to the zm_sip_caller_list_item layout: a ZMPrismRelativeLayout root with
 * three ZMPrismTextView children found by ID. The inflate overloads inflate the layout and hand it
 * to bind. bind throws NullPointerException if any child is absent; otherwise it returns a binding
 * whose four views are set once and never reassigned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmSipCallerListItemBinding implements ViewBinding {
    @NonNull
    private final ZMPrismRelativeLayout rootView;

    @NonNull
    public final ZMPrismTextView txtLabel;

    @NonNull
    public final ZMPrismTextView txtSubLabel;

    @NonNull
    public final ZMPrismTextView verifiedCallerText;

    private ZmSipCallerListItemBinding(@NonNull ZMPrismRelativeLayout rootView,
            @NonNull ZMPrismTextView txtLabel, @NonNull ZMPrismTextView txtSubLabel,
            @NonNull ZMPrismTextView verifiedCallerText) {
        this.rootView = rootView;
        this.txtLabel = txtLabel;
        this.txtSubLabel = txtSubLabel;
        this.verifiedCallerText = verifiedCallerText;
    }

    @Override
    @NonNull
    public ZMPrismRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipCallerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so a
        // caller that adds the view to a container later gets default params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipCallerListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView means bind always receives the
        // layout's own root; LayoutInflater would return parent instead if asked to attach.
        View root = inflater.inflate(R.layout.zm_sip_caller_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSipCallerListItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order txtLabel, txtSubLabel, verifiedCallerText; if both txtSubLabel
        // and verifiedCallerText are missing, id still holds txtSubLabel's ID when the block
        // exits, so only that one is reported.
        missingId: {
            id = R.id.txtLabel;
            ZMPrismTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            id = R.id.txtSubLabel;
            ZMPrismTextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtSubLabel == null) {
                break missingId;
            }

            id = R.id.verifiedCallerText;
            ZMPrismTextView verifiedCallerText = ViewBindings.findChildViewById(rootView, id);
            if (verifiedCallerText == null) {
                break missingId;
            }

            return new ZmSipCallerListItemBinding((ZMPrismRelativeLayout) rootView, txtLabel,
                    txtSubLabel, verifiedCallerText);
        }
        // getResourceName turns the numeric ID into a readable package:id/name string for the
        // message, for example one ending in id/txtLabel when the first lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

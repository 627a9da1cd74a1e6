/*
 * Binds the zm_fragment_more_send_options layout: a RelativeLayout root with three ZMButton
 * children, three divider views and two ConstraintLayouts. inflate builds the tree and passes its
 * root to bind. bind looks up all eight children by id in the order the public fields are declared
 * and returns a binding only when each one is found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMButton;
import us.zoom.videomeetings.R;

public final class ZmFragmentMoreSendOptionsBinding implements ViewBinding {
    public final ZMButton closeButton;
    /**
     * The dividers are kept as plain View with no cast, so any view type in the layout satisfies
     * them.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout layout;
    public final ZMButton scheduleMessageButton;
    public final ZMButton sendToMultipleButton;
    /**
     * Declared after the public fields but still set first in the constructor; field order has no
     * effect on behaviour.
     */
    private final RelativeLayout rootView;

    /**
     * Parameters are positional. Swapping two of the same type, such as the three Views or the
     * three ZMButtons, still compiles but binds the wrong views.
     */
    private ZmFragmentMoreSendOptionsBinding(RelativeLayout relativeLayout, ZMButton zMButton, View view, View view2, View view3, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ZMButton zMButton2, ZMButton zMButton3) {
        this.rootView = relativeLayout;
        this.closeButton = zMButton;
        this.divider1 = view;
        this.divider2 = view2;
        this.divider3 = view3;
        this.headerLayout = constraintLayout;
        this.layout = constraintLayout2;
        this.scheduleMessageButton = zMButton2;
        this.sendToMultipleButton = zMButton3;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ZmFragmentMoreSendOptionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup, since addView is called on it.
     */
    public static ZmFragmentMoreSendOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_more_send_options, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ZmFragmentMoreSendOptionsBinding bind(View view) {
        // Ids here use underscores (close_button, header_layout) while the fields use camelCase;
        // each field is paired with its id only by this method.
        int i = R.id.close_button;
        ZMButton zMButton = (ZMButton) ViewBindings.findChildViewById(view, R.id.close_button);
        if (zMButton != null) {
            i = R.id.divider1;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.divider1);
            if (findChildViewById != null) {
                i = R.id.divider2;
                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.divider2);
                if (findChildViewById2 != null) {
                    i = R.id.divider3;
                    View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.divider3);
                    if (findChildViewById3 != null) {
                        i = R.id.header_layout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.header_layout);
                        if (constraintLayout != null) {
                            // R.id.layout names a child, not the root; the root is never looked
                            // up, only cast when the binding is built.
                            i = R.id.layout;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout);
                            if (constraintLayout2 != null) {
                                i = R.id.schedule_message_button;
                                ZMButton zMButton2 = (ZMButton) ViewBindings.findChildViewById(view, R.id.schedule_message_button);
                                if (zMButton2 != null) {
                                    i = R.id.send_to_multiple_button;
                                    ZMButton zMButton3 = (ZMButton) ViewBindings.findChildViewById(view, R.id.send_to_multiple_button);
                                    if (zMButton3 != null) {
                                        // Reached only after all eight lookups succeed. The root
                                        // must be a RelativeLayout, or the cast throws.
                                        return new ZmFragmentMoreSendOptionsBinding((RelativeLayout) view, zMButton, findChildViewById, findChildViewById2, findChildViewById3, constraintLayout, constraintLayout2, zMButton2, zMButton3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id whose lookup returned null, so the message names the first missing
        // child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

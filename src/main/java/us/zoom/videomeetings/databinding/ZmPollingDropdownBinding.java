/*
 * Binds the polling dropdown layout, a ConstraintLayout root, to typed references for its dropdown
 * button, hint text, check image and right barrier. Callers can inflate the layout with either
 * inflate method, and both end in bind, or they can pass an already inflated view straight to
 * bind. bind finds every child by ID before it builds the object, so any instance it returns holds
 * only non-null views. getRoot then hands back the root layout, ready to add to a hierarchy.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingDropdownBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnDropdown;
    @NonNull
    public final ZMCommonTextView dropDownHint;
    @NonNull
    public final ImageView imgCorrect;
    /**
     * This field is private and is reached only through getRoot, which meets the ViewBinding
     * contract.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Barrier rightBarrier;

    private ZmPollingDropdownBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnDropdown, @NonNull ZMCommonTextView dropDownHint, @NonNull ImageView imgCorrect, @NonNull Barrier rightBarrier) {
        this.rootView = rootView;
        this.btnDropdown = btnDropdown;
        this.dropDownHint = dropDownHint;
        this.imgCorrect = imgCorrect;
        this.rightBarrier = rightBarrier;
    }

    @NonNull
    public static ZmPollingDropdownBinding bind(@NonNull View view) {
        // id is set again before each lookup. When a lookup returns null, the exception below
        // therefore names exactly that view, and no later view is searched.
        int id = R.id.btnDropdown;
        ImageButton btnDropdown = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (btnDropdown != null) {
            id = R.id.dropDownHint;
            ZMCommonTextView dropDownHint = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
            if (dropDownHint != null) {
                id = R.id.imgCorrect;
                ImageView imgCorrect = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgCorrect != null) {
                    id = R.id.rightBarrier;
                    Barrier rightBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                    if (rightBarrier != null) {
                        // The root is cast without a check, so a root that is not a
                        // ConstraintLayout fails here with a ClassCastException rather than the
                        // NullPointerException below.
                        return new ZmPollingDropdownBinding((ConstraintLayout) view, btnDropdown, dropDownHint, imgCorrect, rightBarrier);
                    }
                }
            }
        }
        // Reached from any failed check above, with id still holding the ID of the first missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingDropdownBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingDropdownBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_polling_dropdown, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

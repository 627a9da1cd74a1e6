/*
 * Binds an inflated tablet top-bar layout to typed fields, so callers reach its buttons, images,
 * layout sections and text views without repeated lookups. Either inflate overload inflates the
 * layout resource and passes its root to bind. bind looks up each required child by ID in a fixed
 * order and stops at the first one that is absent, throwing with that ID's resource name. When
 * every lookup succeeds, the private constructor stores the views and the instance only hands them
 * back. getRoot returns the top-level ConstraintLayout, which is the same object held in the
 * topbar field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmConfControlViewTopbarTabletBinding implements ViewBinding {
    @NonNull
    public final Button btnLeave;
    @NonNull
    public final Button btnQA;
    @NonNull
    public final LinearLayout center;
    @NonNull
    public final ImageView dropDown;
    @NonNull
    public final ImageView encryption;
    @NonNull
    public final ImageView imgAudioSource;
    @NonNull
    public final ImageView imgMinimize;
    @NonNull
    public final LinearLayout left;
    @NonNull
    public final LinearLayout meetingTitle;
    @NonNull
    public final LinearLayout right;
    @NonNull
    public final FrameLayout rlQa;
    /**
     * Kept private and exposed only through getRoot, as the ViewBinding contract requires; it is
     * always the same object as topbar.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Not found by ID: bind casts the root view itself into this field, so it never needs a null
     * check.
     */
    @NonNull
    public final ConstraintLayout topbar;
    @NonNull
    public final ZMCommonTextView txtCountdown;
    @NonNull
    public final ZMCommonTextView txtMeetingNumber;
    @NonNull
    public final ZMCommonTextView txtQAOpenNumber;
    @NonNull
    public final ZMCommonTextView txtTimer;

    private ZmConfControlViewTopbarTabletBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLeave, @NonNull Button btnQA, @NonNull LinearLayout center, @NonNull ImageView dropDown, @NonNull ImageView encryption, @NonNull ImageView imgAudioSource, @NonNull ImageView imgMinimize, @NonNull LinearLayout left, @NonNull LinearLayout meetingTitle, @NonNull LinearLayout right, @NonNull FrameLayout rlQa, @NonNull ConstraintLayout topbar, @NonNull ZMCommonTextView txtCountdown, @NonNull ZMCommonTextView txtMeetingNumber, @NonNull ZMCommonTextView txtQAOpenNumber, @NonNull ZMCommonTextView txtTimer) {
        this.rootView = rootView;
        this.btnLeave = btnLeave;
        this.btnQA = btnQA;
        this.center = center;
        this.dropDown = dropDown;
        this.encryption = encryption;
        this.imgAudioSource = imgAudioSource;
        this.imgMinimize = imgMinimize;
        this.left = left;
        this.meetingTitle = meetingTitle;
        this.right = right;
        this.rlQa = rlQa;
        this.topbar = topbar;
        this.txtCountdown = txtCountdown;
        this.txtMeetingNumber = txtMeetingNumber;
        this.txtQAOpenNumber = txtQAOpenNumber;
        this.txtTimer = txtTimer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmConfControlViewTopbarTabletBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left detached;
        // the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfControlViewTopbarTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params. Attaching is still passed as false so
        // that inflate returns the layout's own root rather than the parent, and that root is what
        // bind needs. A true attachToParent requires a non-null parent, because addView is then
        // called on it.
        View root = inflater.inflate(R.layout.zm_conf_control_view_topbar_tablet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfControlViewTopbarTabletBinding bind(@NonNull View rootView) {
        // Set only in the failure branches and read only after the nested checks fall through, to
        // name the view that could not be found.
        int id;
        // Children are searched among rootView's descendants in this order, and only the first
        // missing one is reported. For example, if btnLeave is present but btnQA and txtTimer are
        // both absent, the exception names btnQA and txtTimer is never looked up.
        Button btnLeave = (Button) ViewBindings.findChildViewById(rootView, R.id.btnLeave);
        if (btnLeave != null) {
            Button btnQA = (Button) ViewBindings.findChildViewById(rootView, R.id.btnQA);
            if (btnQA != null) {
                LinearLayout center = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.center);
                if (center != null) {
                    ImageView dropDown = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dropDown);
                    if (dropDown != null) {
                        ImageView encryption = (ImageView) ViewBindings.findChildViewById(rootView, R.id.encryption);
                        if (encryption != null) {
                            ImageView imgAudioSource = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgAudioSource);
                            if (imgAudioSource != null) {
                                ImageView imgMinimize = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgMinimize);
                                if (imgMinimize != null) {
                                    LinearLayout left = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.left);
                                    if (left != null) {
                                        LinearLayout meetingTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.meetingTitle);
                                        if (meetingTitle != null) {
                                            LinearLayout right = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.right);
                                            if (right != null) {
                                                FrameLayout rlQa = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.rlQa);
                                                if (rlQa != null) {
                                                    // No lookup or null check is needed because this is
                                                    // the root itself. The cast throws
                                                    // ClassCastException if the layout root is not a
                                                    // ConstraintLayout.
                                                    ConstraintLayout topbar = (ConstraintLayout) rootView;
                                                    ZMCommonTextView txtCountdown = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtCountdown);
                                                    if (txtCountdown != null) {
                                                        ZMCommonTextView txtMeetingNumber = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtMeetingNumber);
                                                        if (txtMeetingNumber != null) {
                                                            ZMCommonTextView txtQAOpenNumber = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtQAOpenNumber);
                                                            if (txtQAOpenNumber != null) {
                                                                ZMCommonTextView txtTimer = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, R.id.txtTimer);
                                                                if (txtTimer != null) {
                                                                    // Reached only when all fifteen ID lookups
                                                                    // succeeded. The root view fills both the rootView
                                                                    // and topbar slots.
                                                                    return new ZmConfControlViewTopbarTabletBinding((ConstraintLayout) rootView, btnLeave, btnQA, center, dropDown, encryption, imgAudioSource, imgMinimize, left, meetingTitle, right, rlQa, topbar, txtCountdown, txtMeetingNumber, txtQAOpenNumber, txtTimer);
                                                                }
                                                                // Each else branch records the ID whose lookup just
                                                                // failed, then control falls to the throw below.
                                                                id = R.id.txtTimer;
                                                            } else {
                                                                id = R.id.txtQAOpenNumber;
                                                            }
                                                        } else {
                                                            id = R.id.txtMeetingNumber;
                                                        }
                                                    } else {
                                                        id = R.id.txtCountdown;
                                                    }
                                                } else {
                                                    id = R.id.rlQa;
                                                }
                                            } else {
                                                id = R.id.right;
                                            }
                                        } else {
                                            id = R.id.meetingTitle;
                                        }
                                    } else {
                                        id = R.id.left;
                                    }
                                } else {
                                    id = R.id.imgMinimize;
                                }
                            } else {
                                id = R.id.imgAudioSource;
                            }
                        } else {
                            id = R.id.encryption;
                        }
                    } else {
                        id = R.id.dropDown;
                    }
                } else {
                    id = R.id.center;
                }
            } else {
                id = R.id.btnQA;
            }
        } else {
            id = R.id.btnLeave;
        }
        // Converts the integer ID into its package-qualified "package:id/name" form, so the
        // message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partially bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

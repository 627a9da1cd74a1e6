/*
 * Wraps one inflated layout and exposes its nine required child views as final fields, so callers
 * reach them without repeated lookups. Control enters through inflate, which builds the view tree
 * and passes it to bind, or through bind directly when a tree already exists. bind looks up each
 * child by ID in a fixed order and builds the object only if every lookup succeeds; otherwise it
 * throws, naming the first ID not found. The layout's top-level element must be a LinearLayout,
 * because bind casts the root to one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMEllipsizeTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

/**
 * Instances come only from bind through the private constructor, so every public field holds a
 * non-null view once an instance exists.
 */
public final class ZmForwardedMsgUnfuringTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A ConstraintLayout helper positioned from the views it references; it is checked first, so a
     * layout without it fails before any other lookup.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final AvatarView zmForwardedAttributeAvatar;

    @NonNull
    public final ZMEllipsizeTextView zmForwardedAttributeChannel;

    @NonNull
    public final TextView zmForwardedAttributeEdited;

    @NonNull
    public final ConstraintLayout zmForwardedAttributeLayout;

    @NonNull
    public final ZMTextView zmForwardedAttributeName;

    @NonNull
    public final TextView zmForwardedAttributeTime;

    @NonNull
    public final ImageView zmForwardedInfo;

    @NonNull
    public final ZMTextView zmForwardedMessageTxt;

    /**
     * Stores views that bind has already found and checked; it validates nothing itself, which is
     * why only bind may call it.
     */
    private ZmForwardedMsgUnfuringTitleBinding(@NonNull LinearLayout rootView,
            @NonNull Barrier barrier, @NonNull AvatarView zmForwardedAttributeAvatar,
            @NonNull ZMEllipsizeTextView zmForwardedAttributeChannel, @NonNull TextView zmForwardedAttributeEdited,
            @NonNull ConstraintLayout zmForwardedAttributeLayout, @NonNull ZMTextView zmForwardedAttributeName,
            @NonNull TextView zmForwardedAttributeTime, @NonNull ImageView zmForwardedInfo,
            @NonNull ZMTextView zmForwardedMessageTxt) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.zmForwardedAttributeAvatar = zmForwardedAttributeAvatar;
        this.zmForwardedAttributeChannel = zmForwardedAttributeChannel;
        this.zmForwardedAttributeEdited = zmForwardedAttributeEdited;
        this.zmForwardedAttributeLayout = zmForwardedAttributeLayout;
        this.zmForwardedAttributeName = zmForwardedAttributeName;
        this.zmForwardedAttributeTime = zmForwardedAttributeTime;
        this.zmForwardedInfo = zmForwardedInfo;
        this.zmForwardedMessageTxt = zmForwardedMessageTxt;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must place getRoot() into a
     * container itself.
     */
    @NonNull
    public static ZmForwardedMsgUnfuringTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmForwardedMsgUnfuringTitleBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passes false here and attaches by hand below, so bind receives the inflated root rather
        // than the parent; parent is still given so its layout parameters are applied to the root.
        View view = inflater.inflate(R.layout.zm_forwarded_msg_unfuring_title, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup runs only if the one before it succeeded, and id is reassigned before every
     * lookup, so on failure id still holds the ID that came back null.
     */
    @NonNull
    public static ZmForwardedMsgUnfuringTitleBinding bind(@NonNull View rootView) {
        int id = R.id.barrier;
        // findChildViewById searches below rootView and returns null when no view carries the ID;
        // a view of the wrong type fails this cast with ClassCastException, not with the
        // missing-view error.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = R.id.zm_forwarded_attribute_avatar;
            AvatarView zmForwardedAttributeAvatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
            if (zmForwardedAttributeAvatar != null) {
                id = R.id.zm_forwarded_attribute_channel;
                ZMEllipsizeTextView zmForwardedAttributeChannel = (ZMEllipsizeTextView) ViewBindings.findChildViewById(rootView, id);
                if (zmForwardedAttributeChannel != null) {
                    id = R.id.zm_forwarded_attribute_edited;
                    TextView zmForwardedAttributeEdited = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (zmForwardedAttributeEdited != null) {
                        id = R.id.zm_forwarded_attribute_layout;
                        ConstraintLayout zmForwardedAttributeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (zmForwardedAttributeLayout != null) {
                            id = R.id.zm_forwarded_attribute_name;
                            ZMTextView zmForwardedAttributeName = (ZMTextView) ViewBindings.findChildViewById(rootView, id);
                            if (zmForwardedAttributeName != null) {
                                id = R.id.zm_forwarded_attribute_time;
                                TextView zmForwardedAttributeTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (zmForwardedAttributeTime != null) {
                                    id = R.id.zm_forwarded_info;
                                    ImageView zmForwardedInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (zmForwardedInfo != null) {
                                        id = R.id.zm_forwarded_message_txt;
                                        ZMTextView zmForwardedMessageTxt = (ZMTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (zmForwardedMessageTxt != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null; the root cast happens only here, so a root
                                            // that is not a LinearLayout fails with
                                            // ClassCastException even when every child is present.
                                            return new ZmForwardedMsgUnfuringTitleBinding((LinearLayout) rootView, barrier, zmForwardedAttributeAvatar, zmForwardedAttributeChannel, zmForwardedAttributeEdited, zmForwardedAttributeLayout, zmForwardedAttributeName, zmForwardedAttributeTime, zmForwardedInfo, zmForwardedMessageTxt);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the barrier and avatar are found but the channel view is not, id still holds
        // the channel ID and the message ends with its full resource name in package:type/entry
        // form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Gives typed access to one zm_mm_content_file_item2 row, whose root is a ConstraintLayout. The
 * row holds a file icon area, a GIF-capable logo view, a link indicator, two ViewStubs and a
 * sender text. Both inflate overloads pass the inflated tree to bind. bind checks ten children by
 * ID in order and throws a NullPointerException naming the first one missing. Unlike the other
 * lookups, itemMmContentFileItem2 is taken from the root by a cast, so it and getRoot() return the
 * same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;

public final class ZmMmContentFileItem2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView externalFileLinkIndicatorImageView;

    @NonNull
    public final FrameLayout iconFrameLayout;

    @NonNull
    public final ImageView iconVideo;

    @NonNull
    public final TextView imgEmoji;

    @NonNull
    public final ZMGifView imgFileLogo;

    /**
     * Not found by ID: bind casts the root into this field, so it never triggers the missing-view
     * exception.
     */
    @NonNull
    public final ConstraintLayout itemMmContentFileItem2;

    @NonNull
    public final View separatorLine;

    /**
     * Holds the ViewStub itself. Once a ViewStub is inflated, it removes itself from the
     * hierarchy, so after inflation this field still points at the detached stub and the inflated
     * view must be reached some other way.
     */
    @NonNull
    public final ViewStub subFileName;

    @NonNull
    public final ViewStub subSenderNameTextView;

    @NonNull
    public final FrameLayout titleFrameLayout;

    @NonNull
    public final TextView txtFileFrom;

    private ZmMmContentFileItem2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView externalFileLinkIndicatorImageView,
            @NonNull FrameLayout iconFrameLayout, @NonNull ImageView iconVideo,
            @NonNull TextView imgEmoji, @NonNull ZMGifView imgFileLogo,
            @NonNull ConstraintLayout itemMmContentFileItem2, @NonNull View separatorLine,
            @NonNull ViewStub subFileName, @NonNull ViewStub subSenderNameTextView,
            @NonNull FrameLayout titleFrameLayout, @NonNull TextView txtFileFrom) {
        this.rootView = rootView;
        this.externalFileLinkIndicatorImageView = externalFileLinkIndicatorImageView;
        this.iconFrameLayout = iconFrameLayout;
        this.iconVideo = iconVideo;
        this.imgEmoji = imgEmoji;
        this.imgFileLogo = imgFileLogo;
        this.itemMmContentFileItem2 = itemMmContentFileItem2;
        this.separatorLine = separatorLine;
        this.subFileName = subFileName;
        this.subSenderNameTextView = subSenderNameTextView;
        this.titleFrameLayout = titleFrameLayout;
        this.txtFileFrom = txtFileFrom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmContentFileItem2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's root layout_* attributes are not applied, so it suits building
        // a row that is attached to a list container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmContentFileItem2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only for layout params and attaches by hand when asked. attachToParent
        // true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.zm_mm_content_file_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmContentFileItem2Binding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // id is written before each lookup, so after a break it holds the view that failed. For
        // example, if iconVideo is missing, the message names iconVideo's resource and the seven
        // later IDs are never searched.
        missingId: {
            id = R.id.externalFileLinkIndicatorImageView;
            ImageView externalFileLinkIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
            if (externalFileLinkIndicatorImageView == null) {
                break missingId;
            }

            id = R.id.iconFrameLayout;
            FrameLayout iconFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconFrameLayout == null) {
                break missingId;
            }

            id = R.id.iconVideo;
            ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
            if (iconVideo == null) {
                break missingId;
            }

            id = R.id.imgEmoji;
            TextView imgEmoji = ViewBindings.findChildViewById(rootView, id);
            if (imgEmoji == null) {
                break missingId;
            }

            id = R.id.imgFileLogo;
            ZMGifView imgFileLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgFileLogo == null) {
                break missingId;
            }

            // This cast sits in the middle of the chain. A root that is not a ConstraintLayout
            // throws ClassCastException here before separatorLine and the later children are
            // checked. Because no ID is assigned for this step, a later break still reports a real
            // child ID.
            ConstraintLayout itemMmContentFileItem2 = (ConstraintLayout) rootView;

            id = R.id.separatorLine;
            View separatorLine = ViewBindings.findChildViewById(rootView, id);
            if (separatorLine == null) {
                break missingId;
            }

            id = R.id.subFileName;
            // Finds the stub only while it is still in the tree. Binding a row after this stub has
            // been inflated would fail here with the missing-view exception.
            ViewStub subFileName = ViewBindings.findChildViewById(rootView, id);
            if (subFileName == null) {
                break missingId;
            }

            id = R.id.subSenderNameTextView;
            ViewStub subSenderNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (subSenderNameTextView == null) {
                break missingId;
            }

            id = R.id.titleFrameLayout;
            FrameLayout titleFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleFrameLayout == null) {
                break missingId;
            }

            id = R.id.txtFileFrom;
            TextView txtFileFrom = ViewBindings.findChildViewById(rootView, id);
            if (txtFileFrom == null) {
                break missingId;
            }

            // rootView is cast again for the root argument, giving the same reference already held
            // in itemMmContentFileItem2. The twelve arguments must keep the constructor's
            // parameter order.
            return new ZmMmContentFileItem2Binding((ConstraintLayout) rootView, externalFileLinkIndicatorImageView, iconFrameLayout, iconVideo, imgEmoji, imgFileLogo, itemMmContentFileItem2, separatorLine, subFileName, subSenderNameTextView, titleFrameLayout, txtFileFrom);
        }
        // Reached only through a break, with id holding the first missing child's ID, which
        // getResourceName turns into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates zm_picker_picker_item_pager and binds three required views under a FrameLayout root: a
 * play button ImageView, a ZMGifView and a TouchImageView. inflate builds the tree and passes it
 * to bind, which finds btnPlay, viewGif and viewImage in that order. bind constructs the binding
 * only when all three are present; the first missing id is reported in the exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;
import us.zoom.uicommon.widget.view.TouchImageView;

public final class ZmPickerPickerItemPagerBinding implements ViewBinding {
    @NonNull
    public final ImageView btnPlay;
    @NonNull
    private final FrameLayout rootView;
    /**
     * Cast to ZMGifView in bind, so the view with id viewGif must be that class or a subclass of
     * it.
     */
    @NonNull
    public final ZMGifView viewGif;
    /**
     * Cast to TouchImageView in bind; a view of another class under viewImage throws
     * ClassCastException.
     */
    @NonNull
    public final TouchImageView viewImage;

    private ZmPickerPickerItemPagerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnPlay, @NonNull ZMGifView viewGif, @NonNull TouchImageView viewImage) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.viewGif = viewGif;
        this.viewImage = viewImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPickerPickerItemPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerPickerItemPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_picker_picker_item_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPickerPickerItemPagerBinding bind(@NonNull View rootView) {
        int id = R.id.btnPlay;
        ImageView btnPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnPlay != null) {
            id = R.id.viewGif;
            ZMGifView viewGif = (ZMGifView) ViewBindings.findChildViewById(rootView, id);
            if (viewGif != null) {
                id = R.id.viewImage;
                TouchImageView viewImage = (TouchImageView) ViewBindings.findChildViewById(rootView, id);
                if (viewImage != null) {
                    // The root cast throws ClassCastException unless the layout's outermost view
                    // is a FrameLayout.
                    return new ZmPickerPickerItemPagerBinding((FrameLayout) rootView, btnPlay, viewGif, viewImage);
                }
            }
        }
        // For example, a tree lacking viewGif ends here with id equal to R.id.viewGif, and
        // viewImage is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

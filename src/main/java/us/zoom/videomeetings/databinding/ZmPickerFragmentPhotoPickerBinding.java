/*
 * Turns the zm_picker_fragment_photo_picker layout into a typed holder of its views. inflate
 * builds the view tree from that resource and hands the root to bind. bind looks up nine required
 * descendant views by id and passes them to the private constructor, together with the root cast
 * to LinearLayout. Every field is final and set once, so a binding always refers to the views of
 * exactly one tree. Callers either inflate a new tree or call bind on one that already exists; on
 * both routes a missing view ends in an exception, never in a half-filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPickerFragmentPhotoPickerBinding implements ViewBinding {
    @NonNull
    public final TextView actualSizeLabel;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final TextView btnPreview;
    @NonNull
    public final TextView button;
    @NonNull
    public final CheckBox enableSelectedImagesOriginalSizeCb;
    @NonNull
    public final CheckBox rbSource;
    @NonNull
    public final RecyclerView rvPhotos;
    /**
     * Private, and exposed only through getRoot; it is the same view object that was passed to
     * bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout totalActualSizeLayout;
    @NonNull
    public final TextView totalSizeText;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null before calling it.
     */
    private ZmPickerFragmentPhotoPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView actualSizeLabel, @NonNull ConstraintLayout bottomBar, @NonNull TextView btnPreview, @NonNull TextView button, @NonNull CheckBox enableSelectedImagesOriginalSizeCb, @NonNull CheckBox rbSource, @NonNull RecyclerView rvPhotos, @NonNull ConstraintLayout totalActualSizeLayout, @NonNull TextView totalSizeText) {
        this.rootView = rootView;
        this.actualSizeLabel = actualSizeLabel;
        this.bottomBar = bottomBar;
        this.btnPreview = btnPreview;
        this.button = button;
        this.enableSelectedImagesOriginalSizeCb = enableSelectedImagesOriginalSizeCb;
        this.rbSource = rbSource;
        this.rvPhotos = rvPhotos;
        this.totalActualSizeLayout = totalActualSizeLayout;
        this.totalSizeText = totalSizeText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPickerFragmentPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerFragmentPhotoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_picker_fragment_photo_picker, parent, false);
        if (attachToParent) {
            // Runs before bind, so the root is already attached even if bind then throws for a
            // missing view.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPickerFragmentPhotoPickerBinding bind(@NonNull View rootView) {
        int id = R.id.actual_size_label;
        // Each cast assumes the view found under that id has the matching class; a view of another
        // class with the same id throws ClassCastException here.
        TextView actualSizeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (actualSizeLabel != null) {
            id = R.id.bottomBar;
            ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBar != null) {
                id = R.id.btnPreview;
                TextView btnPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (btnPreview != null) {
                    id = R.id.button;
                    TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (button != null) {
                        id = R.id.enable_selected_images_original_size_cb;
                        CheckBox enableSelectedImagesOriginalSizeCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                        if (enableSelectedImagesOriginalSizeCb != null) {
                            id = R.id.rbSource;
                            CheckBox rbSource = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                            if (rbSource != null) {
                                id = R.id.rv_photos;
                                RecyclerView rvPhotos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (rvPhotos != null) {
                                    id = R.id.total_actual_size_layout;
                                    ConstraintLayout totalActualSizeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (totalActualSizeLayout != null) {
                                        id = R.id.total_size_text;
                                        TextView totalSizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (totalSizeText != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null. The root cast throws ClassCastException if
                                            // the layout's outermost view is not a LinearLayout.
                                            return new ZmPickerFragmentPhotoPickerBinding((LinearLayout) rootView, actualSizeLabel, bottomBar, btnPreview, button, enableSelectedImagesOriginalSizeCb, rbSource, rvPhotos, totalActualSizeLayout, totalSizeText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, and only the first missing id is reported. For
        // example, if both bottomBar and rv_photos are absent, the chain stops at bottomBar, id
        // holds R.id.bottomBar, and the message names that resource only.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Turns an inflated translation-panel layout into an object holding its LinearLayout root and
 * seven child views as typed fields, so callers skip repeated lookups. Both inflate overloads end
 * in bind, and bind also accepts a tree inflated elsewhere. bind looks up each child once, in a
 * fixed order, and either builds the object or throws naming the first absent id. Only final
 * references are stored, so one instance belongs to one inflated tree and never changes.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public final class ZmMmTranslationFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public final ConstraintLayout panelTitleBar;

    /**
     * Only the reference is held; this class sets no adapter or layout manager, so the caller must
     * attach both before the list can show rows.
     */
    @NonNull
    public final RecyclerView translationTargetsRecycleView;

    @NonNull
    public final ZMDynTextSizeTextView txtSubTitle;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    private ZmMmTranslationFragmentBinding(@NonNull LinearLayout rootView,
                                           @NonNull ImageButton btnBack,
                                           @NonNull Button btnClose,
                                           @NonNull FrameLayout leftButton,
                                           @NonNull ConstraintLayout panelTitleBar,
                                           @NonNull RecyclerView translationTargetsRecycleView,
                                           @NonNull ZMDynTextSizeTextView txtSubTitle,
                                           @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.leftButton = leftButton;
        this.panelTitleBar = panelTitleBar;
        this.translationTargetsRecycleView = translationTargetsRecycleView;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's own layout attributes from the XML are not resolved until the
     * caller adds it to a container.
     */
    @NonNull
    public static ZmMmTranslationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static ZmMmTranslationFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards means the layout's own root is returned and
        // bound; with true, inflate would return parent instead.
        View root = inflater.inflate(R.layout.zm_mm_translation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the descendants of rootView for the seven ids. The root itself must be a
     * LinearLayout, or the cast at the end throws ClassCastException.
     */
    @NonNull
    public static ZmMmTranslationFragmentBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves its id for the error below.
        int id;
        // The labelled block is the single exit for every failed lookup. A break skips
        // construction and falls through to the throw, while success returns from inside the
        // block.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.leftButton;
            FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ConstraintLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.translation_targets_recycle_view;
            RecyclerView translationTargetsRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (translationTargetsRecycleView == null) {
                break missingId;
            }

            id = R.id.txtSubTitle;
            ZMDynTextSizeTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. Example: if btnBack and btnClose exist
            // but leftButton does not, id still holds R.id.leftButton at the break, and the error
            // names that resource.
            return new ZmMmTranslationFragmentBinding((LinearLayout) rootView, btnBack, btnClose,
                    leftButton, panelTitleBar, translationTargetsRecycleView, txtSubTitle, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

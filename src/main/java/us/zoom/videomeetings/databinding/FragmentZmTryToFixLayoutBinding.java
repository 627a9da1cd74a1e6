/*
 * Binds the fragment_zm_try_to_fix_layout layout: a LinearLayout root holding two ZMImageButton
 * views, an AppCompatTextView, a TextView and a ZMIOSStyleTitlebarLayout. inflate inflates the
 * layout against an optional parent and always routes the root through bind. bind resolves the
 * five children by their snake_case resource ids in field order. A missing child stops binding
 * with a NullPointerException naming that id; a complete tree yields an object whose fields never
 * change.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.videomeetings.R;

public final class FragmentZmTryToFixLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMImageButton fixBtnBack;

    @NonNull
    public final ZMImageButton fixBtnResize;

    /**
     * Declared as AppCompatTextView, so the view with id fix_quick_goto must be that class or a
     * subclass; a plain TextView would fail with ClassCastException on assignment in bind.
     */
    @NonNull
    public final AppCompatTextView fixQuickGoto;

    @NonNull
    public final TextView fixTxtTitle;

    /**
     * Looked up last, so when it is missing the four other views were already found and the
     * exception names title_bar_try_to_fix.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout titleBarTryToFix;

    private FragmentZmTryToFixLayoutBinding(@NonNull LinearLayout rootView, @NonNull ZMImageButton fixBtnBack, @NonNull ZMImageButton fixBtnResize, @NonNull AppCompatTextView fixQuickGoto, @NonNull TextView fixTxtTitle, @NonNull ZMIOSStyleTitlebarLayout titleBarTryToFix) {
        this.rootView = rootView;
        this.fixBtnBack = fixBtnBack;
        this.fixBtnResize = fixBtnResize;
        this.fixQuickGoto = fixQuickGoto;
        this.fixTxtTitle = fixTxtTitle;
        this.titleBarTryToFix = titleBarTryToFix;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentZmTryToFixLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentZmTryToFixLayoutBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZmTryToFixLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if any, shapes the root's LayoutParams only; the tree is not attached by this
        // call.
        View root = inflater.inflate(R.layout.fragment_zm_try_to_fix_layout, parent, false);
        // When true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentZmTryToFixLayoutBinding.bind(root);
    }

    @NonNull
    public static FragmentZmTryToFixLayoutBinding bind(@NonNull View rootView) {
        int viewId;
        // Field names are camelCase forms of the ids, e.g. R.id.fix_btn_back maps to fixBtnBack;
        // the labeled block exits to the shared throw on the first null.
        missingId: {
            viewId = R.id.fix_btn_back;
            ZMImageButton fixBtnBack = ViewBindings.findChildViewById(rootView, viewId);
            if (fixBtnBack == null) {
                break missingId;
            }

            viewId = R.id.fix_btn_resize;
            ZMImageButton fixBtnResize = ViewBindings.findChildViewById(rootView, viewId);
            if (fixBtnResize == null) {
                break missingId;
            }

            viewId = R.id.fix_quick_goto;
            AppCompatTextView fixQuickGoto = ViewBindings.findChildViewById(rootView, viewId);
            if (fixQuickGoto == null) {
                break missingId;
            }

            viewId = R.id.fix_txt_title;
            TextView fixTxtTitle = ViewBindings.findChildViewById(rootView, viewId);
            if (fixTxtTitle == null) {
                break missingId;
            }

            viewId = R.id.title_bar_try_to_fix;
            ZMIOSStyleTitlebarLayout titleBarTryToFix = ViewBindings.findChildViewById(rootView, viewId);
            if (titleBarTryToFix == null) {
                break missingId;
            }

            // Casting the root last means a non-LinearLayout root throws ClassCastException only
            // after every child was found.
            return new FragmentZmTryToFixLayoutBinding((LinearLayout) rootView, fixBtnBack, fixBtnResize, fixQuickGoto, fixTxtTitle, titleBarTryToFix);
        }

        // Reached only through a break, with viewId still holding the id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}

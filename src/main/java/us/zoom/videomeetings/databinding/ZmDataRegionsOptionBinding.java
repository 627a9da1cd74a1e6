/*
 * Binds the zm_data_regions_option layout under a LinearLayout root: a title bar with a back
 * button and title, a description text, a RecyclerView and an OK button. bind resolves the six
 * required children one at a time in a fixed order and builds the holder only after all are found.
 * inflate creates the layout, optionally attaches it to a parent and then binds it, while getRoot
 * returns the bound root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmDataRegionsOptionBinding implements ViewBinding {

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private and reachable only through getRoot; it is the view handed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtTemplateDesp;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Private, so the only way to get an instance is through bind, after every child has passed
     * its null check.
     */
    private ZmDataRegionsOptionBinding(@NonNull LinearLayout linearLayout, @NonNull ImageButton imageButton, @NonNull Button button, @NonNull ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull ZMDynTextSizeTextView zMDynTextSizeTextView) {
        this.rootView = linearLayout;
        this.btnBack = imageButton;
        this.btnOK = button;
        this.panelTitleBar = zMIOSStyleTitlebarLayout;
        this.recyclerView = recyclerView;
        this.txtTemplateDesp = textView;
        this.txtTitle = zMDynTextSizeTextView;
    }

    @NonNull
    public static ZmDataRegionsOptionBinding bind(@NonNull View view) {
        // i is overwritten before each lookup so that, on the first null, the exception below
        // names exactly that id; later lookups are never attempted.
        int i = R.id.btnBack;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = R.id.btnOK;
            // Cast to Button; an ImageButton under btnOK would fail this cast, since ImageButton
            // does not extend Button.
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.panelTitleBar;
                ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                if (zMIOSStyleTitlebarLayout != null) {
                    i = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.txtTemplateDesp;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.txtTitle;
                            ZMDynTextSizeTextView zMDynTextSizeTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                            if (zMDynTextSizeTextView != null) {
                                // All six children were found; a root that is not a LinearLayout
                                // still throws ClassCastException at this cast.
                                return new ZmDataRegionsOptionBinding((LinearLayout) view, imageButton, button, zMIOSStyleTitlebarLayout, recyclerView, textView, zMDynTextSizeTextView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup; the message carries the resource name for i, such as
        // the name of txtTemplateDesp when that view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmDataRegionsOptionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDataRegionsOptionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attaching happens below when
        // asked, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.zm_data_regions_option, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

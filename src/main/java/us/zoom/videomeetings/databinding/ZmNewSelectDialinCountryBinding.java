/*
 * Holds typed references to the views of the zm_new_select_dialin_country layout, so callers reach
 * them without repeated lookups. A caller either inflates the layout through an inflate overload,
 * which hands the new view to bind, or calls bind directly on a view that is already inflated.
 * bind looks up the ten required children by id in a fixed order and builds the binding only once
 * all of them are present. The first missing child stops it with an exception that names its
 * resource id. All fields are final and are set once in the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmNewSelectDialinCountryBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnCancel;
    @NonNull
    public final Button btnOK;
    @NonNull
    public final LinearLayout edtSearchDummy;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final LinearLayout panelSelect;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final QuickSearchListView phoneNumberListView;
    /**
     * Holds the view passed to bind, cast to LinearLayout. Unlike the child fields it is private,
     * and callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtBtnClear;
    @NonNull
    public final TextView txtBtnSelect;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Only bind calls this constructor, after checking that every argument is non-null. The root
     * comes first, and the rest arrive in the order the fields are assigned.
     */
    private ZmNewSelectDialinCountryBinding(@NonNull LinearLayout linearLayout, @NonNull ImageButton imageButton, @NonNull Button button, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout3, @NonNull ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout, @NonNull QuickSearchListView quickSearchListView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ZMDynTextSizeTextView zMDynTextSizeTextView) {
        this.rootView = linearLayout;
        this.btnCancel = imageButton;
        this.btnOK = button;
        this.edtSearchDummy = linearLayout2;
        this.listContainer = frameLayout;
        this.panelSelect = linearLayout3;
        this.panelTitleBar = zMIOSStyleTitlebarLayout;
        this.phoneNumberListView = quickSearchListView;
        this.txtBtnClear = textView;
        this.txtBtnSelect = textView2;
        this.txtTitle = zMDynTextSizeTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmNewSelectDialinCountryBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so when a lookup returns null it still holds the
        // id that failed, and the throw names that view. For example, if btnOK is absent, id
        // equals R.id.btnOK when control falls out of the nested ifs.
        int id = R.id.btnCancel;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = R.id.btnOK;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.edtSearchDummy;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.listContainer;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = R.id.panelSelect;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            id = R.id.panelTitleBar;
                            ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, id);
                            if (zMIOSStyleTitlebarLayout != null) {
                                id = R.id.phoneNumberListView;
                                QuickSearchListView quickSearchListView = (QuickSearchListView) ViewBindings.findChildViewById(view, id);
                                if (quickSearchListView != null) {
                                    id = R.id.txtBtnClear;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = R.id.txtBtnSelect;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            id = R.id.txtTitle;
                                            ZMDynTextSizeTextView zMDynTextSizeTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                            if (zMDynTextSizeTextView != null) {
                                                // The root is cast to LinearLayout only here, after
                                                // all ten lookups succeed. A root of another type
                                                // throws ClassCastException rather than the
                                                // missing-view exception.
                                                return new ZmNewSelectDialinCountryBinding((LinearLayout) view, imageButton, button, linearLayout, frameLayout, linearLayout2, zMIOSStyleTitlebarLayout, quickSearchListView, textView, textView2, zMDynTextSizeTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the integer id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmNewSelectDialinCountryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is supplied, so no layout parameters are built for the root against a parent,
        // and the view is left unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmNewSelectDialinCountryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build the root's layout parameters.
        // Attachment is always false here and, when wanted, is done explicitly below.
        View inflate = layoutInflater.inflate(R.layout.zm_new_select_dialin_country, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true. The one-argument
            // overload never takes this branch.
            viewGroup.addView(inflate);
        }
        // bind runs after any attachment, so a missing child throws even though the view may
        // already have been added to the parent.
        return bind(inflate);
    }
}

/*
 * Binds the zm_fragment_pbx_setting_callout_title layout, whose root is a
 * ZMIOSStyleTitlebarLayout. inflate builds the tree from that layout and passes its root to bind.
 * bind looks up btnBack, btnClose, leftButton and txtTitle by ID and takes panelTitleBar from the
 * root itself instead of searching for it. The constructor runs only when all four lookups
 * succeed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxSettingCalloutTitleBinding implements ViewBinding {

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final FrameLayout leftButton;

    /**
     * Always the same object as rootView, since bind passes the root for both parameters.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Typed as ZMIOSStyleTitlebarLayout rather than LinearLayout, so getRoot returns that class
     * directly.
     */
    @NonNull
    private final ZMIOSStyleTitlebarLayout rootView;

    /**
     * Private and called only from bind. The first and fifth parameters receive the same reference
     * there.
     */
    private ZmFragmentPbxSettingCalloutTitleBinding(@NonNull ZMIOSStyleTitlebarLayout rootView, @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull FrameLayout leftButton, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.leftButton = leftButton;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMIOSStyleTitlebarLayout getRoot() {
        // Returns the same instance as panelTitleBar.
        return this.rootView;
    }

    @NonNull
    public static ZmFragmentPbxSettingCalloutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSettingCalloutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, and addView attaches it only when requested. A null
        // parent with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxSettingCalloutTitleBinding bind(@NonNull View rootView) {
        // id tracks the ID being sought so that a miss is reported by name. If btnClose is absent,
        // for example, leftButton and txtTitle are never searched.
        int id = R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnClose;
            Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnClose != null) {
                id = R.id.leftButton;
                FrameLayout leftButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (leftButton != null) {
                    // The root view itself serves as the title bar
                    ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;
                    // panelTitleBar involves no lookup, so it can never be the ID reported as
                    // missing. A root of another class fails at the cast above with
                    // ClassCastException before txtTitle is searched.
                    id = R.id.txtTitle;
                    ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtTitle != null) {
                        // panelTitleBar is passed twice, as rootView and as the panelTitleBar
                        // field, which is why getRoot and that field return one object.
                        return new ZmFragmentPbxSettingCalloutTitleBinding(panelTitleBar, btnBack, btnClose, leftButton, panelTitleBar, txtTitle);
                    }
                }
            }
        }
        // Reached only when one of the four lookups fails. The message ends with the full
        // package:type/entry name of that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

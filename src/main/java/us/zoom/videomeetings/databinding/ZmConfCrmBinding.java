/*
 * Binds an inflated page layout to typed fields: a back button, a title bar with its title text, a
 * right-hand view, a loading progress bar and a WebView. inflate inflates the layout and passes
 * its root to bind. bind finds the six required children by ID in a fixed order and throws on the
 * first missing one. On success, the private constructor stores them next to the LinearLayout root
 * that getRoot returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmConfCrmBinding implements ViewBinding {
    @NonNull
    public final Button btnBack;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;
    /**
     * Typed as plain View, so its lookup needs no cast and accepts any view type carrying that ID.
     */
    @NonNull
    public final View viewRight;
    @NonNull
    public final ProgressBar webLoadingProgress;
    @NonNull
    public final WebView webviewPage;

    private ZmConfCrmBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight, @NonNull ProgressBar webLoadingProgress, @NonNull WebView webviewPage) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
        this.webLoadingProgress = webLoadingProgress;
        this.webviewPage = webviewPage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmConfCrmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root rather than the parent; it is
        // attached afterwards only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_conf_crm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfCrmBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from btnBack to webviewPage. If panelTitleBar and webviewPage were both
        // missing, the exception would name panelTitleBar, since the search stops there.
        Button btnBack = (Button) ViewBindings.findChildViewById(rootView, R.id.btnBack);
        if (btnBack != null) {
            ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, R.id.panelTitleBar);
            if (panelTitleBar != null) {
                ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
                if (txtTitle != null) {
                    View viewRight = ViewBindings.findChildViewById(rootView, R.id.viewRight);
                    if (viewRight != null) {
                        ProgressBar webLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.webLoadingProgress);
                        if (webLoadingProgress != null) {
                            WebView webviewPage = (WebView) ViewBindings.findChildViewById(rootView, R.id.webviewPage);
                            if (webviewPage != null) {
                                // The root is cast to LinearLayout here, which throws
                                // ClassCastException if the layout's top element has another type.
                                return new ZmConfCrmBinding((LinearLayout) rootView, btnBack, panelTitleBar, txtTitle, viewRight, webLoadingProgress, webviewPage);
                            }
                            id = R.id.webviewPage;
                        } else {
                            id = R.id.webLoadingProgress;
                        }
                    } else {
                        id = R.id.viewRight;
                    }
                } else {
                    id = R.id.txtTitle;
                }
            } else {
                id = R.id.panelTitleBar;
            }
        } else {
            id = R.id.btnBack;
        }
        // The failing ID is turned into its resource name so the exception message points at the
        // exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

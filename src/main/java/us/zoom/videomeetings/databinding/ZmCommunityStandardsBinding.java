/*
 * Holds a top bar, a ProgressBar and a pooled web view container found inside a
 * LinearLayout-rooted layout. Either inflate overload creates the tree and passes it to bind. bind
 * looks up the three children by ID in order and builds the holder only when all are found, so its
 * fields are never null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmCommunityStandardsBinding implements ViewBinding {
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    @NonNull
    public final ProgressBar webLoadingProgress;
    @NonNull
    public final PooledWebviewParent webviewPage;
    @NonNull
    private final LinearLayout rootView;

    private ZmCommunityStandardsBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismDefaultTopBar topBar, @NonNull ProgressBar webLoadingProgress, @NonNull PooledWebviewParent webviewPage) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.webLoadingProgress = webLoadingProgress;
        this.webviewPage = webviewPage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmCommunityStandardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCommunityStandardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself; when attachToParent is true, parent
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.zm_community_standards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCommunityStandardsBinding bind(@NonNull View rootView) {
        // Lookups go in the order topBar, webLoadingProgress, webviewPage, and id is reassigned
        // before each one. If webLoadingProgress is missing, id still holds its ID when the
        // exception is built, and webviewPage is never searched.
        int id = R.id.topBar;
        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
        if (topBar != null) {
            id = R.id.webLoadingProgress;
            ProgressBar webLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (webLoadingProgress != null) {
                id = R.id.webviewPage;
                // The cast to PooledWebviewParent throws ClassCastException if a view with this ID
                // has another type.
                PooledWebviewParent webviewPage = (PooledWebviewParent) ViewBindings.findChildViewById(rootView, id);
                if (webviewPage != null) {
                    return new ZmCommunityStandardsBinding((LinearLayout) rootView, topBar, webLoadingProgress, webviewPage);
                }
            }
        }
        // Thrown only after a null lookup; the message carries the resource name of that first
        // missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Gives typed access to the zm_real_time_media_stream_webview_disclamer layout, whose
 * ConstraintLayout root also serves as mediaStreamWebViewMsg. inflate creates the layout and hands
 * it to bind. bind needs only one child, the FrameLayout mediaStreamWebViewPage, which it finds by
 * id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmRealTimeMediaStreamWebviewDisclamerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout mediaStreamWebViewMsg;

    @NonNull
    public final FrameLayout mediaStreamWebViewPage;

    private ZmRealTimeMediaStreamWebviewDisclamerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout mediaStreamWebViewMsg, @NonNull FrameLayout mediaStreamWebViewPage) {
        this.rootView = rootView;
        // Holds the same object as rootView, since bind passes the cast root for both.
        this.mediaStreamWebViewMsg = mediaStreamWebViewMsg;
        this.mediaStreamWebViewPage = mediaStreamWebViewPage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmRealTimeMediaStreamWebviewDisclamerBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root of another class throws ClassCastException
        // even if the page child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.media_stream_webViewPage;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            return new ZmRealTimeMediaStreamWebviewDisclamerBinding(constraintLayout, constraintLayout, frameLayout);
        }
        // Reached only when media_stream_webViewPage is absent beneath the root; the message names
        // that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmRealTimeMediaStreamWebviewDisclamerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmRealTimeMediaStreamWebviewDisclamerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_real_time_media_stream_webview_disclamer, viewGroup, false);
        // Attachment happens here rather than inside inflate, so when z is true the root is added
        // to viewGroup exactly once; viewGroup must then be non-null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

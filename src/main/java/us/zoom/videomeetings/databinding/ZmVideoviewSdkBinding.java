/*
 * Binds the zm_videoview_sdk layout, a RelativeLayout root containing an SDKVideoView, an
 * SDKShareInView and a FrameLayout. inflate builds the tree, and bind looks up the three children
 * by id. bind constructs the binding only when all three are present and otherwise throws with the
 * missing id's name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.sdk.SDKShareInView;
import com.belrozo.videobox.sdk.SDKVideoView;

import us.zoom.videomeetings.R;

public final class ZmVideoviewSdkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SDKVideoView videoContainer;

    /**
     * Held only as a FrameLayout reference; nothing in this class puts content into it.
     */
    @NonNull
    public final FrameLayout wbFragmentContainer;

    @NonNull
    public final SDKShareInView zmSdkViewingShare;

    private ZmVideoviewSdkBinding(@NonNull RelativeLayout rootView,
                                  @NonNull SDKVideoView videoContainer, @NonNull FrameLayout wbFragmentContainer,
                                  @NonNull SDKShareInView zmSdkViewingShare) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.wbFragmentContainer = wbFragmentContainer;
        this.zmSdkViewingShare = zmSdkViewingShare;
    }

    /**
     * Typed as RelativeLayout to match the root cast applied in bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmVideoviewSdkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmVideoviewSdkBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root for bind to cast. A true
        // attachToParent adds it to parent afterwards, so parent must be non-null then.
        View root = inflater.inflate(R.layout.zm_videoview_sdk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmVideoviewSdkBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run videoContainer, wbFragmentContainer, zm_sdk_viewingShare. If the second is
        // missing, id stays R.id.wbFragmentContainer and the share view is never searched.
        missingId: {
            id = R.id.videoContainer;
            SDKVideoView videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.wbFragmentContainer;
            FrameLayout wbFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (wbFragmentContainer == null) {
                break missingId;
            }

            id = R.id.zm_sdk_viewingShare;
            SDKShareInView zmSdkViewingShare = ViewBindings.findChildViewById(rootView, id);
            if (zmSdkViewingShare == null) {
                break missingId;
            }

            return new ZmVideoviewSdkBinding((RelativeLayout) rootView, videoContainer,
                    wbFragmentContainer, zmSdkViewingShare);
        }
        // The resource name of whichever id was last assigned becomes part of the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

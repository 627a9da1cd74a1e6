/*
 * Maps the camera screen layout onto typed view fields. inflate builds the view tree from the
 * activity_camera layout and hands its root to bind, which looks up twelve descendant views by id,
 * one after another, and passes them with the root to the private constructor. Every field is
 * final and assigned once, so a binding refers to the tree it was built from. The first missing
 * view stops the chain and raises a NullPointerException naming that view, so no partly filled
 * binding is returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AutoFitSurfaceView;

import us.zoom.videomeetings.R;

public final class ActivityCameraBinding implements ViewBinding {
    @NonNull
    public final ImageView btnCapture;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageButton btnRetake;
    @NonNull
    public final ImageButton btnSend;
    @NonNull
    public final ImageView btnSwitchCamera;
    @NonNull
    public final View overlay;
    @NonNull
    public final ImageView photoViewer;
    @NonNull
    public final LinearLayout previewPanel;
    @NonNull
    public final TextView sendButtonText;
    @NonNull
    public final AutoFitSurfaceView surfaceView;
    @NonNull
    public final LinearLayout tapShootPanel;
    @NonNull
    public final RelativeLayout tapShootRl;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked every view argument for
     * null.
     */
    private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCapture,
                                  @NonNull ImageView btnClose, @NonNull ImageButton btnRetake,
                                  @NonNull ImageButton btnSend, @NonNull ImageView btnSwitchCamera,
                                  @NonNull View overlay, @NonNull ImageView photoViewer,
                                  @NonNull LinearLayout previewPanel, @NonNull TextView sendButtonText,
                                  @NonNull AutoFitSurfaceView surfaceView, @NonNull LinearLayout tapShootPanel,
                                  @NonNull RelativeLayout tapShootRl) {
        this.rootView = rootView;
        this.btnCapture = btnCapture;
        this.btnClose = btnClose;
        this.btnRetake = btnRetake;
        this.btnSend = btnSend;
        this.btnSwitchCamera = btnSwitchCamera;
        this.overlay = overlay;
        this.photoViewer = photoViewer;
        this.previewPanel = previewPanel;
        this.sendButtonText = sendButtonText;
        this.surfaceView = surfaceView;
        this.tapShootPanel = tapShootPanel;
        this.tapShootRl = tapShootRl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root passed to bind, which is the inflated layout root when the binding was
        // made through inflate.
        return rootView;
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot stays false even when attaching, because inflate would otherwise return the
        // parent rather than the layout's own root that bind expects; a given parent still
        // supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            // Callers passing attachToParent as true must give a non-null parent, since addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when one returns null, the throw below
        // still holds that lookup's id; for example, if btnRetake is absent, control falls through
        // with id equal to R.id.btnRetake and the message names it.
        int id = R.id.btnCapture;
        // findChildViewById searches only below rootView, never rootView itself, and returns null
        // when the root is not a ViewGroup, in which case the chain stops at btnCapture.
        ImageView btnCapture = ViewBindings.findChildViewById(rootView, id);
        if (btnCapture != null) {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose != null) {
                id = R.id.btnRetake;
                ImageButton btnRetake = ViewBindings.findChildViewById(rootView, id);
                if (btnRetake != null) {
                    id = R.id.btnSend;
                    ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
                    if (btnSend != null) {
                        id = R.id.btnSwitchCamera;
                        ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
                        if (btnSwitchCamera != null) {
                            id = R.id.overlay;
                            View overlay = ViewBindings.findChildViewById(rootView, id);
                            if (overlay != null) {
                                id = R.id.photoViewer;
                                ImageView photoViewer = ViewBindings.findChildViewById(rootView, id);
                                if (photoViewer != null) {
                                    id = R.id.previewPanel;
                                    LinearLayout previewPanel = ViewBindings.findChildViewById(rootView, id);
                                    if (previewPanel != null) {
                                        id = R.id.sendButtonText;
                                        TextView sendButtonText = ViewBindings.findChildViewById(rootView, id);
                                        if (sendButtonText != null) {
                                            id = R.id.surfaceView;
                                            AutoFitSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
                                            if (surfaceView != null) {
                                                id = R.id.tapShootPanel;
                                                LinearLayout tapShootPanel = ViewBindings.findChildViewById(rootView, id);
                                                if (tapShootPanel != null) {
                                                    id = R.id.tapShootRl;
                                                    RelativeLayout tapShootRl = ViewBindings.findChildViewById(rootView, id);
                                                    if (tapShootRl != null) {
                                                        // The cast runs only after all twelve lookups
                                                        // succeed; a layout whose root is not a
                                                        // RelativeLayout fails here with ClassCastException
                                                        // rather than the NullPointerException below.
                                                        return new ActivityCameraBinding((RelativeLayout) rootView,
                                                                btnCapture, btnClose, btnRetake, btnSend,
                                                                btnSwitchCamera, overlay, photoViewer, previewPanel,
                                                                sendButtonText, surfaceView, tapShootPanel, tapShootRl);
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
            }
        }
        // Reached only from a failed lookup; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

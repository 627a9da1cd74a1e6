/*
 * Binds the zm_calling layout, rooted in a RelativeLayout, to typed fields for an avatar, two view
 * stubs, a surface holder, a top bar, a preview SurfaceView and two text views. inflate hands the
 * inflated root to bind. bind finds all eight children in declaration order before building the
 * instance, and getRoot returns the RelativeLayout root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmCallingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    /**
     * Holds the ViewStub itself, not what it inflates. Once a stub is inflated it removes itself
     * from the hierarchy, so this field then refers to a detached stub, and the inflated view must
     * be taken from the return value of the stub's inflate call.
     */
    @NonNull
    public final ViewStub panelBottomBar;

    @NonNull
    public final ViewStub panelBottomBarForPBX;

    @NonNull
    public final FrameLayout panelSurfaceHolder;

    @NonNull
    public final LinearLayout panelTopBar;

    @NonNull
    public final SurfaceView svPreview;

    @NonNull
    public final TextView txSendMessage;

    @NonNull
    public final TextView unlockMsg;

    private ZmCallingBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatarView,
            @NonNull ViewStub panelBottomBar, @NonNull ViewStub panelBottomBarForPBX,
            @NonNull FrameLayout panelSurfaceHolder, @NonNull LinearLayout panelTopBar,
            @NonNull SurfaceView svPreview, @NonNull TextView txSendMessage,
            @NonNull TextView unlockMsg) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.panelBottomBar = panelBottomBar;
        this.panelBottomBarForPBX = panelBottomBarForPBX;
        this.panelSurfaceHolder = panelSurfaceHolder;
        this.panelTopBar = panelTopBar;
        this.svPreview = svPreview;
        this.txSendMessage = txSendMessage;
        this.unlockMsg = unlockMsg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmCallingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCallingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_calling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both stubs must still be in the tree. If one was already inflated, its ID is either gone,
     * which gives the missing-view error, or carried by a view of another class, which fails the
     * cast to ViewStub.
     */
    @NonNull
    public static ZmCallingBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.panelBottomBar;
            ViewStub panelBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (panelBottomBar == null) {
                break missingId;
            }

            id = R.id.panelBottomBarForPBX;
            ViewStub panelBottomBarForPBX = ViewBindings.findChildViewById(rootView, id);
            if (panelBottomBarForPBX == null) {
                break missingId;
            }

            id = R.id.panelSurfaceHolder;
            FrameLayout panelSurfaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (panelSurfaceHolder == null) {
                break missingId;
            }

            id = R.id.panelTopBar;
            LinearLayout panelTopBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTopBar == null) {
                break missingId;
            }

            id = R.id.svPreview;
            SurfaceView svPreview = ViewBindings.findChildViewById(rootView, id);
            if (svPreview == null) {
                break missingId;
            }

            id = R.id.txSendMessage;
            TextView txSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (txSendMessage == null) {
                break missingId;
            }

            // The resource entry is unlock_msg while the field is unlockMsg, so a missing view
            // here is reported as "<package>:id/unlock_msg", not by the field name.
            id = R.id.unlock_msg;
            TextView unlockMsg = ViewBindings.findChildViewById(rootView, id);
            if (unlockMsg == null) {
                break missingId;
            }

            // The cast runs only after all eight lookups succeed, so a root that is not a
            // RelativeLayout throws ClassCastException instead of the missing-view error.
            return new ZmCallingBinding((RelativeLayout) rootView, avatarView, panelBottomBar,
                    panelBottomBarForPBX, panelSurfaceHolder, panelTopBar, svPreview, txSendMessage,
                    unlockMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

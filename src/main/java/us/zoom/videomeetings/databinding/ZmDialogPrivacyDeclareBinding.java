/*
 * Binds the zm_dialog_privacy_declare layout. inflate creates the tree, and bind finds the two
 * buttons and the PooledWebviewParent by id. bind returns an instance only when all three exist
 * and otherwise throws a NullPointerException naming the first missing one. The LinearLayout root
 * stays private behind getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.videomeetings.R;

public final class ZmDialogPrivacyDeclareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final Button btnDisagree;

    /**
     * Looked up in bind under R.id.webiewPage, which must match the id declared in the layout. The
     * name is used as it stands.
     */
    @NonNull
    public final PooledWebviewParent webiewPage;

    private ZmDialogPrivacyDeclareBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
            @NonNull Button btnDisagree, @NonNull PooledWebviewParent webiewPage) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.webiewPage = webiewPage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmDialogPrivacyDeclareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root's layout_* attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDialogPrivacyDeclareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. attachToParent true adds the view to parent afterwards and requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.zm_dialog_privacy_declare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmDialogPrivacyDeclareBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be named in the exception.
        int id;
        // Order is btnAgree, btnDisagree, then webiewPage. The first null breaks out with id
        // naming that view.
        missingId: {
            id = R.id.btnAgree;
            Button btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btnDisagree;
            Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
            if (btnDisagree == null) {
                break missingId;
            }

            id = R.id.webiewPage;
            // A view under this id that is not a PooledWebviewParent fails at this assignment with
            // ClassCastException.
            PooledWebviewParent webiewPage = ViewBindings.findChildViewById(rootView, id);
            if (webiewPage == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; otherwise bind throws
            // ClassCastException instead of returning.
            return new ZmDialogPrivacyDeclareBinding((LinearLayout) rootView, btnAgree, btnDisagree,
                    webiewPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

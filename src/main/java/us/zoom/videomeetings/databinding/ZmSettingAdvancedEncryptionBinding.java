/*
 * Binds the title bar and option container of the zm_setting_advanced_encryption layout to typed
 * fields. The inflate overloads build the tree and delegate to bind. bind looks up seven child
 * views in turn: the back and close buttons, the left button frame, the option container, the
 * title bar, its title text and the right-hand view. Only when all seven are found is the binding
 * built around the root, cast to LinearLayout; otherwise a NullPointerException names the first
 * missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmSettingAdvancedEncryptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public final LinearLayout optionActivity;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMCommonTextView txtTitle;

    /**
     * Typed as plain View, so any view class carrying this id satisfies bind.
     */
    @NonNull
    public final View viewRight;

    private ZmSettingAdvancedEncryptionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnBack, @NonNull Button btnClose,
            @NonNull FrameLayout leftButton, @NonNull LinearLayout optionActivity,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView txtTitle,
            @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.leftButton = leftButton;
        this.optionActivity = optionActivity;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSettingAdvancedEncryptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root carries no parent-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingAdvancedEncryptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so layout params match its type; the root is added to it below
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_setting_advanced_encryption, parent, false);
        // attachToParent true requires a non-null parent, as addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSettingAdvancedEncryptionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field declaration order; when several views are missing, only the first
        // in that order is reported.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.leftButton;
            FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.optionActivity;
            LinearLayout optionActivity = ViewBindings.findChildViewById(rootView, id);
            if (optionActivity == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // Casts the root; a layout whose top element is not a LinearLayout fails here with
            // ClassCastException rather than the missing-view error.
            return new ZmSettingAdvancedEncryptionBinding((LinearLayout) rootView, btnBack, btnClose,
                    leftButton, optionActivity, panelTitleBar, txtTitle, viewRight);
        }
        // For example, if btnBack is present but btnClose is absent, id is R.id.btnClose here and
        // the message ends with id/btnClose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

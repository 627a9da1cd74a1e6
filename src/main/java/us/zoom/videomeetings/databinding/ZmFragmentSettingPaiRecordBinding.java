/*
 * Gives typed, non-null access to the seven views of R.layout.zm_fragment_setting_pai_record: a
 * back image button, a close button, a ZMPrismButton, a left-side frame, a title bar layout, a
 * progress bar and a title text view. inflate expands the layout and passes its root to bind,
 * which finds each view by id in field order and calls the private constructor only when all seven
 * exist. A missing view makes bind throw a NullPointerException naming it, and a root that is not
 * a LinearLayout makes the final cast throw.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentSettingPaiRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final ZMPrismButton btnRecording;

    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Only bind calls this, after every argument has passed its null check, so all seven fields
     * are set and non-null on any instance that exists.
     */
    private ZmFragmentSettingPaiRecordBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull ZMPrismButton btnRecording,
            @NonNull FrameLayout leftButton, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull ProgressBar progressBar, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.btnRecording = btnRecording;
        this.leftButton = leftButton;
        this.panelTitleBar = panelTitleBar;
        this.progressBar = progressBar;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentSettingPaiRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false; the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSettingPaiRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the step below is the only attachment and is
        // skipped when attachToParent is false.
        View root = inflater.inflate(R.layout.zm_fragment_setting_pai_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentSettingPaiRecordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup so that, if findChildViewById returns null, the break
        // carries that view's id to the error path below. For example, a layout without
        // progressBar passes the first five checks and breaks on the sixth.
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

            id = R.id.btnRecording;
            ZMPrismButton btnRecording = ViewBindings.findChildViewById(rootView, id);
            if (btnRecording == null) {
                break missingId;
            }

            id = R.id.leftButton;
            FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            // Looked up on its own like every other view. The lookup does not require btnBack or
            // txtTitle to sit inside this title bar, only that each id exists somewhere under
            // rootView.
            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            return new ZmFragmentSettingPaiRecordBinding((LinearLayout) rootView, btnBack, btnClose,
                    btnRecording, leftButton, panelTitleBar, progressBar, txtTitle);
        }
        // getResourceName gives the failed id's resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

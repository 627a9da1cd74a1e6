/*
 * Binds a layout whose root is itself a ZmOldLegalNoticeAnnotationPanel, with no child views kept.
 * inflate builds the tree, and bind only checks that the root is non-null before casting it.
 * getRoot returns the panel with that type, so callers need no cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.conference.ui.view.share.ZmOldLegalNoticeAnnotationPanel;

import us.zoom.videomeetings.R;

public final class ZmShareLegalNoticePanelBinding implements ViewBinding {
    @NonNull
    private final ZmOldLegalNoticeAnnotationPanel rootView;

    private ZmShareLegalNoticePanelBinding(@NonNull ZmOldLegalNoticeAnnotationPanel rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ZmOldLegalNoticeAnnotationPanel getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmShareLegalNoticePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmShareLegalNoticePanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_share_legal_notice_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No ids are looked up. A null root throws a NullPointerException with the message "rootView",
     * and a root of another type throws a ClassCastException at the cast.
     */
    @NonNull
    public static ZmShareLegalNoticePanelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ZmShareLegalNoticePanelBinding((ZmOldLegalNoticeAnnotationPanel) rootView);
    }
}

/*
 * Binds the zm_sip_in_call_panel_record_view layout, a LinearLayout with a RecordView and a text,
 * to typed fields. Both inflate methods end in bind, which looks up panelImage and then panelText
 * among the root's children and throws a NullPointerException naming the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.RecordView;

public final class ZmSipInCallPanelRecordViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind expects the child with ID panelImage to be a RecordView; a view of any other class at
     * that ID fails with a ClassCastException during the lookup.
     */
    @NonNull
    public final RecordView panelImage;

    @NonNull
    public final TextView panelText;

    /**
     * Same object as rootView, since bind takes the root itself rather than a looked-up child.
     */
    @NonNull
    public final LinearLayout panelView;

    private ZmSipInCallPanelRecordViewBinding(@NonNull LinearLayout rootView,
            @NonNull RecordView panelImage, @NonNull TextView panelText,
            @NonNull LinearLayout panelView) {
        this.rootView = rootView;
        this.panelImage = panelImage;
        this.panelText = panelText;
        this.panelView = panelView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipInCallPanelRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipInCallPanelRecordViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params without attaching; when attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.zm_sip_in_call_panel_record_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSipInCallPanelRecordViewBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out to the error path below.
        missingId: {
            id = R.id.panelImage;
            RecordView panelImage = ViewBindings.findChildViewById(rootView, id);
            if (panelImage == null) {
                break missingId;
            }

            id = R.id.panelText;
            TextView panelText = ViewBindings.findChildViewById(rootView, id);
            if (panelText == null) {
                break missingId;
            }

            // Cast of the root itself; a root that is not a LinearLayout throws a
            // ClassCastException here.
            LinearLayout panelView = (LinearLayout) rootView;

            return new ZmSipInCallPanelRecordViewBinding((LinearLayout) rootView, panelImage,
                    panelText, panelView);
        }
        // id still holds the ID whose lookup failed, turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

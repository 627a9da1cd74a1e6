/*
 * Binds the meeting Kubi item layout, a linear-layout root with a name label of the
 * dynamic-text-size class and a status label. inflate builds the layout and passes it to bind,
 * which requires both labels and checks txtKubiName before txtKubiStatus.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public final class ZmSettingMeetingKubiItemBinding implements ViewBinding {
    /**
     * Private; reach the root through getRoot, which returns it already typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMDynTextSizeTextView txtKubiName;

    @NonNull
    public final ZMCommonTextView txtKubiStatus;

    private ZmSettingMeetingKubiItemBinding(@NonNull LinearLayout rootView, @NonNull ZMDynTextSizeTextView txtKubiName, @NonNull ZMCommonTextView txtKubiStatus) {
        this.rootView = rootView;
        this.txtKubiName = txtKubiName;
        this.txtKubiStatus = txtKubiStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSettingMeetingKubiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingMeetingKubiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below so that bind always gets this layout's root, not
        // the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.zm_setting_meeting_kubi_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSettingMeetingKubiItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.txtKubiName;
            ZMDynTextSizeTextView txtKubiName = ViewBindings.findChildViewById(rootView, id);
            if (txtKubiName == null) {
                break missingId;
            }

            id = R.id.txtKubiStatus;
            ZMCommonTextView txtKubiStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtKubiStatus == null) {
                break missingId;
            }

            // The cast requires the root element to be a LinearLayout or a subclass of it; other
            // roots throw ClassCastException.
            return new ZmSettingMeetingKubiItemBinding((LinearLayout) rootView, txtKubiName, txtKubiStatus);
        }
        // For a missing txtKubiStatus, the name label was found but is discarded, and the
        // exception reports the status id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

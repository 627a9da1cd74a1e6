/*
 * Binds a layout whose root is a LinearLayout holding a RadioGroup and a top bar, exposing both as
 * typed fields. inflate builds the tree and passes it to bind, which checks that both children
 * exist before constructing the binding and otherwise throws, naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxSettingVoicemailTranscriptionBinding implements ViewBinding {
    @NonNull
    public final RadioGroup rgLanguages;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    private ZmFragmentPbxSettingVoicemailTranscriptionBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgLanguages, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.rgLanguages = rgLanguages;
        this.topBar = topBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmFragmentPbxSettingVoicemailTranscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSettingVoicemailTranscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; attaching, when asked for, happens in the
        // next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_setting_voicemail_transcription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxSettingVoicemailTranscriptionBinding bind(@NonNull View rootView) {
        // rgLanguages is looked up first, so if both views are missing the error names
        // rgLanguages; id always holds the last id tried, for that message.
        int id = R.id.rgLanguages;
        RadioGroup rgLanguages = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
        if (rgLanguages != null) {
            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
            if (topBar != null) {
                // The cast throws ClassCastException if the given root is not a LinearLayout.
                return new ZmFragmentPbxSettingVoicemailTranscriptionBinding((LinearLayout) rootView, rgLanguages, topBar);
            }
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

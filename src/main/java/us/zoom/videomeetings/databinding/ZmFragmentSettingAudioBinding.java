/*
 * Gives typed, non-null access to the twelve views of R.layout.zm_fragment_setting_audio. Among
 * them are two ZMPrismButton views, three ZMPrismImageView checks, four ZMPrismLinearLayout rows,
 * a RoundedPrismLinearLayout, the scroll container and the top bar. inflate expands the layout and
 * passes its root to bind, which looks each view up by id in field order. It builds the instance
 * through the private constructor only after all twelve are found. The class holds no other state:
 * the fields are final references into one inflated hierarchy.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.RoundedPrismLinearLayout;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFragmentSettingAudioBinding implements ViewBinding {
    /**
     * Private and typed as LinearLayout, so the root is reached only through getRoot, which
     * narrows the ViewBinding return type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismButton btnDeleteAudioIso;

    @NonNull
    public final ZMPrismButton btnUpdateAudioIso;

    /**
     * Typed as RoundedPrismLinearLayout from a separate package; the layout must declare that
     * class, or a subclass, at this id for the assignment in bind to succeed.
     */
    @NonNull
    public final RoundedPrismLinearLayout catAudioProfile;

    @NonNull
    public final ZMPrismImageView chkAudioIso;

    @NonNull
    public final ZMPrismImageView chkAutoNoise;

    @NonNull
    public final ZMPrismImageView chkOriginalSound;

    @NonNull
    public final ZMPrismLinearLayout layoutAudioIso;

    @NonNull
    public final ZMPrismLinearLayout optionAudioIso;

    @NonNull
    public final ZMPrismLinearLayout optionAutoNoise;

    @NonNull
    public final ZMPrismLinearLayout optionOriginalSound;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    private ZmFragmentSettingAudioBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismButton btnDeleteAudioIso, @NonNull ZMPrismButton btnUpdateAudioIso, @NonNull RoundedPrismLinearLayout catAudioProfile, @NonNull ZMPrismImageView chkAudioIso, @NonNull ZMPrismImageView chkAutoNoise, @NonNull ZMPrismImageView chkOriginalSound, @NonNull ZMPrismLinearLayout layoutAudioIso, @NonNull ZMPrismLinearLayout optionAudioIso, @NonNull ZMPrismLinearLayout optionAutoNoise, @NonNull ZMPrismLinearLayout optionOriginalSound, @NonNull ScrollView svContent, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.btnDeleteAudioIso = btnDeleteAudioIso;
        this.btnUpdateAudioIso = btnUpdateAudioIso;
        this.catAudioProfile = catAudioProfile;
        this.chkAudioIso = chkAudioIso;
        this.chkAutoNoise = chkAutoNoise;
        this.chkOriginalSound = chkOriginalSound;
        this.layoutAudioIso = layoutAudioIso;
        this.optionAudioIso = optionAudioIso;
        this.optionAutoNoise = optionAutoNoise;
        this.optionOriginalSound = optionOriginalSound;
        this.svContent = svContent;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentSettingAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSettingAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only so the root's layout attributes are resolved against it. The
        // root is attached afterwards only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.zm_fragment_setting_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentSettingAudioBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup follows the same pattern: store the id, search under rootView, break out on
        // null. A layout missing both chkAutoNoise and svContent fails on chkAutoNoise, because it
        // is checked fifth and svContent eleventh, and the message names only that one.
        missingId: {
            id = R.id.btnDeleteAudioIso;
            // The generic lookup result is cast to the declared local type, so a view with the
            // right id but a different class throws ClassCastException here instead of breaking to
            // the missing-view path.
            ZMPrismButton btnDeleteAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAudioIso == null) {
                break missingId;
            }

            id = R.id.btnUpdateAudioIso;
            ZMPrismButton btnUpdateAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateAudioIso == null) {
                break missingId;
            }

            id = R.id.catAudioProfile;
            RoundedPrismLinearLayout catAudioProfile = ViewBindings.findChildViewById(rootView, id);
            if (catAudioProfile == null) {
                break missingId;
            }

            id = R.id.chkAudioIso;
            ZMPrismImageView chkAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (chkAudioIso == null) {
                break missingId;
            }

            id = R.id.chkAutoNoise;
            ZMPrismImageView chkAutoNoise = ViewBindings.findChildViewById(rootView, id);
            if (chkAutoNoise == null) {
                break missingId;
            }

            id = R.id.chkOriginalSound;
            ZMPrismImageView chkOriginalSound = ViewBindings.findChildViewById(rootView, id);
            if (chkOriginalSound == null) {
                break missingId;
            }

            id = R.id.layoutAudioIso;
            ZMPrismLinearLayout layoutAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (layoutAudioIso == null) {
                break missingId;
            }

            id = R.id.optionAudioIso;
            ZMPrismLinearLayout optionAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (optionAudioIso == null) {
                break missingId;
            }

            id = R.id.optionAutoNoise;
            ZMPrismLinearLayout optionAutoNoise = ViewBindings.findChildViewById(rootView, id);
            if (optionAutoNoise == null) {
                break missingId;
            }

            id = R.id.optionOriginalSound;
            ZMPrismLinearLayout optionOriginalSound = ViewBindings.findChildViewById(rootView, id);
            if (optionOriginalSound == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several share a type, so
            // swapping two of them would compile but bind the wrong views.
            return new ZmFragmentSettingAudioBinding((LinearLayout) rootView, btnDeleteAudioIso,
                    btnUpdateAudioIso, catAudioProfile, chkAudioIso, chkAutoNoise, chkOriginalSound,
                    layoutAudioIso, optionAudioIso, optionAutoNoise, optionOriginalSound, svContent,
                    topBar);
        }
        // Builds the message from the resource name of the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

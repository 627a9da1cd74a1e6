/*
 * Binds the video-mail recording screen: a ConstraintLayout root with an end-call image, a
 * recording panel, a top FrameLayout container and a title text. bind finds the four children by
 * id in order and reuses the root as contentView, so one object backs both contentView and
 * getRoot. Any missing child aborts the binding with an exception naming it. inflate creates the
 * layout and passes it to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.sip.videomail.SipInRecordVideomailPanelView;

import us.zoom.videomeetings.R;

public final class ActivitySipRecordVideomailBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView btnEndCall;
    /**
     * Same object as rootView, filled from the root view rather than a lookup.
     */
    @NonNull
    public final ConstraintLayout contentView;
    @NonNull
    public final SipInRecordVideomailPanelView panelInCall;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout topContainer;
    @NonNull
    public final TextView txtTitle;

    /**
     * bind supplies the root for both the first and third parameters.
     */
    private ActivitySipRecordVideomailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull ConstraintLayout constraintLayout2, @NonNull SipInRecordVideomailPanelView sipInRecordVideomailPanelView, @NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.btnEndCall = appCompatImageView;
        this.contentView = constraintLayout2;
        this.panelInCall = sipInRecordVideomailPanelView;
        this.topContainer = frameLayout;
        this.txtTitle = textView;
    }

    @NonNull
    public static ActivitySipRecordVideomailBinding bind(@NonNull View view) {
        // Lookups run btnEndCall, panelInCall, topContainer, txtTitle; id is set before each so
        // the throw below identifies the first absent view.
        int id = R.id.btnEndCall;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            // The root is cast only after btnEndCall is found; if the view is not a
            // ConstraintLayout this throws ClassCastException instead of the missing-view
            // exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.panelInCall;
            SipInRecordVideomailPanelView sipInRecordVideomailPanelView = (SipInRecordVideomailPanelView) ViewBindings.findChildViewById(view, id);
            if (sipInRecordVideomailPanelView != null) {
                id = R.id.topContainer;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = R.id.txtTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // Reached only after all four lookups returned non-null views.
                        return new ActivitySipRecordVideomailBinding(constraintLayout, appCompatImageView, constraintLayout, sipInRecordVideomailPanelView, frameLayout, textView);
                    }
                }
            }
        }
        // For example, with txtTitle absent, every earlier lookup passed, id holds R.id.txtTitle,
        // and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySipRecordVideomailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySipRecordVideomailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind gets the layout's own root; when z is true the root is
        // added to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_sip_record_videomail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

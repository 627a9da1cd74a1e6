/*
 * Binds the greeting-recording screen: a ConstraintLayout root with a refresh button, a recording
 * panel and a top FrameLayout container. The root doubles as contentView. bind looks up the three
 * children in order and returns an instance only when all are found; otherwise it throws an
 * exception naming the first missing id. inflate creates the layout and routes it through bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.sip.videomail.SipInRecordGreetingPanelView;

import us.zoom.videomeetings.R;

public final class ActivitySipMyGreetingBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnRefresh;
    /**
     * Not a separate child: bind stores the root view here as well as in rootView.
     */
    @NonNull
    public final ConstraintLayout contentView;
    @NonNull
    public final SipInRecordGreetingPanelView panelInCall;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout topContainer;

    private ActivitySipMyGreetingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull ConstraintLayout constraintLayout2, @NonNull SipInRecordGreetingPanelView sipInRecordGreetingPanelView, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.btnRefresh = imageButton;
        this.contentView = constraintLayout2;
        this.panelInCall = sipInRecordGreetingPanelView;
        this.topContainer = frameLayout;
    }

    @NonNull
    public static ActivitySipMyGreetingBinding bind(@NonNull View view) {
        // Lookup order is btnRefresh, panelInCall, topContainer; id is advanced before each lookup
        // so the final throw reports the failing one.
        int id = R.id.btnRefresh;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            // The cast happens once the refresh button is found and before the panel lookup; a
            // root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.panelInCall;
            SipInRecordGreetingPanelView sipInRecordGreetingPanelView = (SipInRecordGreetingPanelView) ViewBindings.findChildViewById(view, id);
            if (sipInRecordGreetingPanelView != null) {
                id = R.id.topContainer;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    // The root is passed twice, as rootView and as contentView.
                    return new ActivitySipMyGreetingBinding(constraintLayout, imageButton, constraintLayout, sipInRecordGreetingPanelView, frameLayout);
                }
            }
        }
        // For example, with the top container missing, id was last set to R.id.topContainer and
        // the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySipMyGreetingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySipMyGreetingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With z true the inflated root is added to viewGroup before binding; viewGroup must then
        // be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_sip_my_greeting, viewGroup, false);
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

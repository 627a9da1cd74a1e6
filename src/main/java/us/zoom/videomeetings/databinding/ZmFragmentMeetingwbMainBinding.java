/*
 * Binds the zm_fragment_meetingwb_main layout: a LinearLayout root containing a Button, a
 * ConstraintLayout, two FrameLayouts, an ImageView, a ProgressBar and a WebWbErrorTipView. inflate
 * produces the view tree, and bind gathers the seven children into final fields, throwing if any
 * is absent. Callers reach the children through the public fields and the whole tree through
 * getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.webwb.view.WebWbErrorTipView;

import us.zoom.videomeetings.R;

public final class ZmFragmentMeetingwbMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnClose;
    public final ConstraintLayout clTitle;
    public final FrameLayout flLoading;
    public final ImageView ibRefresh;
    /**
     * Custom view type. The cast in bind ties the layout to this class, so the layout entry must
     * be a WebWbErrorTipView or a subclass.
     */
    public final WebWbErrorTipView mErrorTipView;
    public final ProgressBar mProgressBar;
    /**
     * Filled from the id real_container_webview; the field name is matched to that id only by
     * bind, not by any naming rule.
     */
    public final FrameLayout realContainerWebview;

    private ZmFragmentMeetingwbMainBinding(LinearLayout linearLayout, Button button, ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, WebWbErrorTipView webWbErrorTipView, ProgressBar progressBar, FrameLayout frameLayout2) {
        this.rootView = linearLayout;
        this.btnClose = button;
        this.clTitle = constraintLayout;
        this.flLoading = frameLayout;
        this.ibRefresh = imageView;
        this.mErrorTipView = webWbErrorTipView;
        this.mProgressBar = progressBar;
        this.realContainerWebview = frameLayout2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmFragmentMeetingwbMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup; the parent is otherwise used only for the
     * root's layout params.
     */
    public static ZmFragmentMeetingwbMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_meetingwb_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ZmFragmentMeetingwbMainBinding bind(View view) {
        // The seven lookups run in field order, and i tracks the current id. Example: if btnClose,
        // clTitle and flLoading are found but ibRefresh is missing, i is R.id.ibRefresh when
        // control falls through to the throw.
        int i = R.id.btnClose;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnClose);
        if (button != null) {
            i = R.id.clTitle;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clTitle);
            if (constraintLayout != null) {
                i = R.id.flLoading;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flLoading);
                if (frameLayout != null) {
                    i = R.id.ibRefresh;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ibRefresh);
                    if (imageView != null) {
                        i = R.id.mErrorTipView;
                        // A view under this id of another type makes the cast throw
                        // ClassCastException rather than the NullPointerException below.
                        WebWbErrorTipView webWbErrorTipView = (WebWbErrorTipView) ViewBindings.findChildViewById(view, R.id.mErrorTipView);
                        if (webWbErrorTipView != null) {
                            i = R.id.mProgressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.mProgressBar);
                            if (progressBar != null) {
                                i = R.id.real_container_webview;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.real_container_webview);
                                if (frameLayout2 != null) {
                                    // The root is cast to LinearLayout. Arguments follow the
                                    // constructor's order, and the two FrameLayouts are told apart
                                    // only by position.
                                    return new ZmFragmentMeetingwbMainBinding((LinearLayout) view, button, constraintLayout, frameLayout, imageView, webWbErrorTipView, progressBar, frameLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource for the id left in i, which is the first child not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

/*
 * Gives typed access to a dialog layout whose ConstraintLayout root holds two AppCompatTextViews,
 * a TextView and a FrameLayout. Each child is exposed as a final field. The inflate methods
 * inflate the layout resource and hand the root to bind. bind casts the root first, then looks up
 * the four children in order, throwing with the first missing id. The root is stored twice, as
 * aicWebViewMsg and as the value getRoot returns, so both name the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAicWebviewDisclamerDialogV2Binding implements ViewBinding {
    /**
     * Always the same instance as rootView, because bind passes the single cast root for both
     * constructor arguments.
     */
    @NonNull
    public final ConstraintLayout aicWebViewMsg;
    @NonNull
    public final AppCompatTextView describeText;
    @NonNull
    public final AppCompatTextView extDescText;
    @NonNull
    public final TextView htmlText;
    @NonNull
    public final FrameLayout livestreamWebviewPage;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; only bind calls it, after confirming every child lookup succeeded.
     */
    private ZmAicWebviewDisclamerDialogV2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout aicWebViewMsg, @NonNull AppCompatTextView describeText, @NonNull AppCompatTextView extDescText, @NonNull TextView htmlText, @NonNull FrameLayout livestreamWebviewPage) {
        this.rootView = rootView;
        this.aicWebViewMsg = aicWebViewMsg;
        this.describeText = describeText;
        this.extDescText = extDescText;
        this.htmlText = htmlText;
        this.livestreamWebviewPage = livestreamWebviewPage;
    }

    @NonNull
    public static ZmAicWebviewDisclamerDialogV2Binding bind(@NonNull View view) {
        // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
        // at once with ClassCastException, even when every child is present.
        ConstraintLayout aicWebViewMsg = (ConstraintLayout) view;
        // i tracks the id being sought so the exception can name the first one missing. For
        // example, if describeText is found but the ext_desc_text lookup returns null, i still
        // holds that id when control reaches the throw.
        int i = R.id.describeText;
        AppCompatTextView describeText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (describeText != null) {
            i = R.id.ext_desc_text;
            AppCompatTextView extDescText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (extDescText != null) {
                i = R.id.htmlText;
                TextView htmlText = (TextView) ViewBindings.findChildViewById(view, i);
                if (htmlText != null) {
                    i = R.id.livestream_webviewPage;
                    FrameLayout livestreamWebviewPage = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (livestreamWebviewPage != null) {
                        // The cast root fills both the rootView and aicWebViewMsg parameters.
                        return new ZmAicWebviewDisclamerDialogV2Binding(aicWebViewMsg, aicWebViewMsg, describeText, extDescText, htmlText, livestreamWebviewPage);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null. getResourceName turns the
        // numeric id in i into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmAicWebviewDisclamerDialogV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent, so no layout params come from a container and the view is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAicWebviewDisclamerDialogV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false yields the layout's root with
        // params fitted to that parent. Attaching is left to the next step. A true attachToParent
        // requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.zm_aic_webview_disclamer_dialog_v2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as the public aicWebViewMsg field.
        return this.rootView;
    }
}

/*
 * Gives typed access to a layout whose LinearLayout root holds two buttons, an image and two text
 * views, each exposed as a final field. The inflate methods inflate the layout resource and pass
 * the resulting root to bind. bind can also wrap a view inflated elsewhere. bind looks up the five
 * child ids in a fixed order and throws, naming the first missing id, as soon as one is absent.
 * The object keeps no state beyond these references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAlertConnectAudioBinding implements ViewBinding {
    @NonNull
    public final Button btCancel;
    @NonNull
    public final Button btRaiseHand;
    @NonNull
    public final ImageView imgAudioConnected;
    @NonNull
    public final TextView txtMsg;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private; bind is the only caller and supplies views it has already checked for null.
     */
    private ZmAlertConnectAudioBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel, @NonNull Button btRaiseHand, @NonNull ImageView imgAudioConnected, @NonNull TextView txtMsg, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btRaiseHand = btRaiseHand;
        this.imgAudioConnected = imgAudioConnected;
        this.txtMsg = txtMsg;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmAlertConnectAudioBinding bind(@NonNull View view) {
        // Lookups run in the order btCancel, btRaiseHand, imgAudioConnected, txtMsg, txtTitle. The
        // first null result stops the chain, and i keeps that id for the exception.
        int i = R.id.btCancel;
        Button btCancel = (Button) ViewBindings.findChildViewById(view, i);
        if (btCancel != null) {
            i = R.id.btRaiseHand;
            Button btRaiseHand = (Button) ViewBindings.findChildViewById(view, i);
            if (btRaiseHand != null) {
                i = R.id.imgAudioConnected;
                ImageView imgAudioConnected = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imgAudioConnected != null) {
                    i = R.id.txtMsg;
                    TextView txtMsg = (TextView) ViewBindings.findChildViewById(view, i);
                    if (txtMsg != null) {
                        i = R.id.txtTitle;
                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, i);
                        if (txtTitle != null) {
                            // The root cast comes only after all five children are found, so a
                            // wrong root type surfaces as ClassCastException, not as a
                            // missing-view error.
                            return new ZmAlertConnectAudioBinding((LinearLayout) view, btCancel, btRaiseHand, imgAudioConnected, txtMsg, txtTitle);
                        }
                    }
                }
            }
        }
        // If, say, the two buttons and the image are found but txtMsg is not, i still holds the
        // txtMsg id and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmAlertConnectAudioBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent. The root's layout attributes are therefore not resolved
        // against a container, and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAlertConnectAudioBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot false keeps the returned view as
        // the layout root. Adding it is done explicitly below, which requires a non-null viewGroup
        // when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.zm_alert_connect_audio, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // The LinearLayout that bind received and cast.
        return this.rootView;
    }
}

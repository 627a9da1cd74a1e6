/*
 * Binds the views of the R.layout.zm_pbx_message_pic_send layout to typed, final fields. Inflation
 * and binding work the same way as in the receive binding, with one more required view, txtRatio.
 * bind checks the children one at a time, in a fixed order, and gives up at the first one that is
 * missing. The root LinearLayout is both the value of getRoot and the panelMsgLayout field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxMessagePicSendBinding implements ViewBinding {
    /**
     * Returned by getRoot; holds the same object as panelMsgLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMGifView imgPic;
    @NonNull
    public final ImageView imgStatus;
    @NonNull
    public final TextView newMessage;
    /**
     * Filled from the root cast in bind rather than from a child lookup.
     */
    @NonNull
    public final LinearLayout panelMsgLayout;
    @NonNull
    public final LinearLayout panelProgress;
    @NonNull
    public final ProgressBar progressBarDownload;
    /**
     * The one view this binding requires beyond the receive layout, so bind fails here if the send
     * layout lacks that id.
     */
    @NonNull
    public final TextView txtRatio;
    @NonNull
    public final ZMSimpleEmojiTextView txtScreenName;
    @NonNull
    public final LinearLayout zmMessageListItemTitleLinear;

    /**
     * Only bind calls this, after all eight child lookups have returned non-null views.
     */
    private ZmPbxMessagePicSendBinding(@NonNull LinearLayout rootView, @NonNull ZMGifView imgPic,
            @NonNull ImageView imgStatus, @NonNull TextView newMessage,
            @NonNull LinearLayout panelMsgLayout, @NonNull LinearLayout panelProgress,
            @NonNull ProgressBar progressBarDownload, @NonNull TextView txtRatio,
            @NonNull ZMSimpleEmojiTextView txtScreenName,
            @NonNull LinearLayout zmMessageListItemTitleLinear) {
        this.rootView = rootView;
        this.imgPic = imgPic;
        this.imgStatus = imgStatus;
        this.newMessage = newMessage;
        this.panelMsgLayout = panelMsgLayout;
        this.panelProgress = panelProgress;
        this.progressBarDownload = progressBarDownload;
        this.txtRatio = txtRatio;
        this.txtScreenName = txtScreenName;
        this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the root gets no
     * parent-derived LayoutParams.
     */
    @NonNull
    public static ZmPbxMessagePicSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMessagePicSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the returned view is the layout root and
        // not the parent.
        View root = inflater.inflate(R.layout.zm_pbx_message_pic_send, parent, false);
        // parent must be non-null here; with attachToParent false, a null parent is fine.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxMessagePicSendBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this block, which skips the constructor call and reaches
        // the throw below.
        missingId: {
            // Assigning id before every lookup leaves it holding the first missing id; e.g. with
            // all views present except txtRatio, the error names txtRatio.
            id = R.id.imgPic;
            ZMGifView imgPic = ViewBindings.findChildViewById(rootView, id);
            if (imgPic == null) {
                break missingId;
            }

            id = R.id.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = R.id.newMessage;
            TextView newMessage = ViewBindings.findChildViewById(rootView, id);
            if (newMessage == null) {
                break missingId;
            }

            // No lookup is needed because the root view plays this role; a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout panelMsgLayout = (LinearLayout) rootView;

            id = R.id.panelProgress;
            LinearLayout panelProgress = ViewBindings.findChildViewById(rootView, id);
            if (panelProgress == null) {
                break missingId;
            }

            id = R.id.progressBarDownload;
            ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressBarDownload == null) {
                break missingId;
            }

            id = R.id.txtRatio;
            // The result is cast to TextView; a view of an incompatible class under this id throws
            // ClassCastException rather than reaching the error path.
            TextView txtRatio = ViewBindings.findChildViewById(rootView, id);
            if (txtRatio == null) {
                break missingId;
            }

            id = R.id.txtScreenName;
            ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            id = R.id.zm_message_list_item_title_linear;
            LinearLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
            if (zmMessageListItemTitleLinear == null) {
                break missingId;
            }

            // The root appears twice in the arguments: once as the binding's root and once as
            // panelMsgLayout.
            return new ZmPbxMessagePicSendBinding((LinearLayout) rootView, imgPic, imgStatus,
                    newMessage, panelMsgLayout, panelProgress, progressBarDownload, txtRatio,
                    txtScreenName, zmMessageListItemTitleLinear);
        }
        // Converts the failing numeric id into its full resource name so the exception says which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

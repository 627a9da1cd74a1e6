/*
 * Holds typed references to the views of the R.layout.zm_pbx_message_pic_receive layout, so
 * callers do not have to look each view up again. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child by id and fails at once, naming the first
 * id it cannot find. Once built, the object does not change, and every field points into the one
 * tree that getRoot returns.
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

public final class ZmPbxMessagePicReceiveBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which the ViewBinding interface requires.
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
     * Never looked up by id: bind fills it with the root view itself, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final LinearLayout panelMsgLayout;
    @NonNull
    public final LinearLayout panelProgress;
    @NonNull
    public final ProgressBar progressBarDownload;
    @NonNull
    public final ZMSimpleEmojiTextView txtScreenName;
    @NonNull
    public final LinearLayout zmMessageListItemTitleLinear;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ZmPbxMessagePicReceiveBinding(@NonNull LinearLayout rootView,
            @NonNull ZMGifView imgPic, @NonNull ImageView imgStatus, @NonNull TextView newMessage,
            @NonNull LinearLayout panelMsgLayout, @NonNull LinearLayout panelProgress,
            @NonNull ProgressBar progressBarDownload, @NonNull ZMSimpleEmojiTextView txtScreenName,
            @NonNull LinearLayout zmMessageListItemTitleLinear) {
        this.rootView = rootView;
        this.imgPic = imgPic;
        this.imgStatus = imgStatus;
        this.newMessage = newMessage;
        this.panelMsgLayout = panelMsgLayout;
        this.panelProgress = panelProgress;
        this.progressBarDownload = progressBarDownload;
        this.txtScreenName = txtScreenName;
        this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so no parent LayoutParams are built for the root's layout_ attributes,
     * and the caller must attach the returned root.
     */
    @NonNull
    public static ZmPbxMessagePicReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMessagePicReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutParams can be generated; attach is always false, so
        // the inflater returns the layout root rather than parent.
        View root = inflater.inflate(R.layout.zm_pbx_message_pic_receive, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxMessagePicReceiveBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a break skips the return and lands on the error path, with id still
        // holding the lookup that failed.
        missingId: {
            // id is set before each lookup so that it names the missing view after a break; e.g.
            // if imgPic and imgStatus are found but newMessage is not, id holds R.id.newMessage
            // when the exception is built.
            id = R.id.imgPic;
            // findChildViewById searches the root's descendants, not the root itself, and its
            // result is cast to the declared type, so a view of another class with this id throws
            // ClassCastException instead of breaking.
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

            // The root stands in for panelMsgLayout, so this cast throws ClassCastException if the
            // layout root is not a LinearLayout.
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

            // Reached only if all seven lookups succeed; the root is passed twice, once as
            // rootView and once as panelMsgLayout.
            return new ZmPbxMessagePicReceiveBinding((LinearLayout) rootView, imgPic, imgStatus,
                    newMessage, panelMsgLayout, panelProgress, progressBarDownload, txtScreenName,
                    zmMessageListItemTitleLinear);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

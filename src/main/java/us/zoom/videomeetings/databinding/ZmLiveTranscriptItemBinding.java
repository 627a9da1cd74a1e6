/*
 * Wraps one transcript entry layout: a LinearLayout root with an avatar, a message text, a
 * screen-name text and a time text. inflate builds the entry and passes it to bind. bind resolves
 * the four children in that order and either returns the holder or throws a NullPointerException
 * naming the first id it could not find.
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

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmLiveTranscriptItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    /**
     * The view with this id must be a ZMTextView, unlike the name and time, which are
     * ZMCommonTextView. Another class fails with ClassCastException at the lookup rather than with
     * the missing-id error.
     */
    @NonNull
    public final ZMTextView txtMessage;

    @NonNull
    public final ZMCommonTextView txtScreenName;

    @NonNull
    public final ZMCommonTextView txtTime;

    private ZmLiveTranscriptItemBinding(
            @NonNull final LinearLayout rootView, @NonNull final AvatarView avatarView,
            @NonNull final ZMTextView txtMessage,
            @NonNull final ZMCommonTextView txtScreenName, @NonNull final ZMCommonTextView txtTime
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.txtMessage = txtMessage;
        this.txtScreenName = txtScreenName;
        this.txtTime = txtTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmLiveTranscriptItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLiveTranscriptItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the returned root is always this entry's own
        // LinearLayout; attaching inside inflate would make the inflater return the parent
        // instead.
        final View root = inflater.inflate(R.layout.zm_live_transcript_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmLiveTranscriptItemBinding bind(@NonNull View rootView) {
        // Keeps the id being searched so the failure path below can name it.
        int id;
        missingId:
        {
            id = R.id.avatarView;
            final AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            final ZMTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }


            id = R.id.txtScreenName;
            final ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            id = R.id.txtTime;
            final ZMCommonTextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            return new ZmLiveTranscriptItemBinding((LinearLayout) rootView, avatarView,
                    txtMessage, txtScreenName, txtTime);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

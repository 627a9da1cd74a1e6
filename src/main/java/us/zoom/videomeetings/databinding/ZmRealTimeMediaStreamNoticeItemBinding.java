/*
 * Gives typed access to the views of one real-time media stream notice item: a LinearLayout root
 * holding an open-url button, an icon, a panel and three text views. inflate builds the tree from
 * the layout resource and passes the root to bind. bind looks up the six children in a fixed order
 * and stops at the first one absent. If all are found, it stores them with the root in a new
 * instance; otherwise it throws with that child's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmRealTimeMediaStreamNoticeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ZMTextButton despite its image-style name; the lookup in bind requires that type.
     */
    @NonNull
    public final ZMTextButton imgOpenUrl;

    @NonNull
    public final AppCompatImageView imgRtmsIcon;

    /**
     * Found by id as a descendant, unlike dialog bindings that reuse the root, so it is a separate
     * view from getRoot().
     */
    @NonNull
    public final LinearLayout panelRtmsNotice;

    @NonNull
    public final TextView txtRtmsNoticeName;

    @NonNull
    public final TextView txtRtmsNoticeService;

    @NonNull
    public final TextView txtRtmsNoticeServiceStatus;

    private ZmRealTimeMediaStreamNoticeItemBinding(@NonNull LinearLayout rootView,
            @NonNull ZMTextButton imgOpenUrl, @NonNull AppCompatImageView imgRtmsIcon,
            @NonNull LinearLayout panelRtmsNotice, @NonNull TextView txtRtmsNoticeName,
            @NonNull TextView txtRtmsNoticeService, @NonNull TextView txtRtmsNoticeServiceStatus) {
        this.rootView = rootView;
        this.imgOpenUrl = imgOpenUrl;
        this.imgRtmsIcon = imgRtmsIcon;
        this.panelRtmsNotice = panelRtmsNotice;
        this.txtRtmsNoticeName = txtRtmsNoticeName;
        this.txtRtmsNoticeService = txtRtmsNoticeService;
        this.txtRtmsNoticeServiceStatus = txtRtmsNoticeServiceStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmRealTimeMediaStreamNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root comes back detached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRealTimeMediaStreamNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; the addView below is the only
        // attachment, so bind sees the same root either way.
        View root = inflater.inflate(R.layout.zm_real_time_media_stream_notice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmRealTimeMediaStreamNoticeItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so a break exits naming the missing view; e.g. if
        // the first three views exist but txtRtmsNoticeName does not, id is R.id.txtRtmsNoticeName
        // and the two later lookups never run.
        missingId: {
            id = R.id.imgOpenUrl;
            ZMTextButton imgOpenUrl = ViewBindings.findChildViewById(rootView, id);
            if (imgOpenUrl == null) {
                break missingId;
            }

            id = R.id.imgRtmsIcon;
            AppCompatImageView imgRtmsIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgRtmsIcon == null) {
                break missingId;
            }

            id = R.id.panelRtmsNotice;
            LinearLayout panelRtmsNotice = ViewBindings.findChildViewById(rootView, id);
            if (panelRtmsNotice == null) {
                break missingId;
            }

            id = R.id.txtRtmsNoticeName;
            TextView txtRtmsNoticeName = ViewBindings.findChildViewById(rootView, id);
            if (txtRtmsNoticeName == null) {
                break missingId;
            }

            id = R.id.txtRtmsNoticeService;
            TextView txtRtmsNoticeService = ViewBindings.findChildViewById(rootView, id);
            if (txtRtmsNoticeService == null) {
                break missingId;
            }

            id = R.id.txtRtmsNoticeServiceStatus;
            TextView txtRtmsNoticeServiceStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtRtmsNoticeServiceStatus == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed; the root cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ZmRealTimeMediaStreamNoticeItemBinding((LinearLayout) rootView, imgOpenUrl,
                    imgRtmsIcon, panelRtmsNotice, txtRtmsNoticeName, txtRtmsNoticeService,
                    txtRtmsNoticeServiceStatus);
        }
        // Reached only through a break; getResourceName turns the recorded id into the name shown
        // in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout that merges into a given parent. inflate adds its views to parent, then bind
 * finds a TextView, an ImageButton, a ProgressBar and a VoiceTalkRecordProgressBar beneath it. The
 * parent becomes the root that getRoot returns. bind stops at the first id it cannot find and
 * reports that id's resource name in a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.VoiceTalkRecordProgressBar;

public final class ZmMmVoiceTalkRecordViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Bound as a plain TextView, so only TextView methods are available without a cast.
     */
    @NonNull
    public final TextView chronometer;

    @NonNull
    public final ImageButton playImg;

    @NonNull
    public final ProgressBar playProgressBar;

    @NonNull
    public final VoiceTalkRecordProgressBar processBar;

    private ZmMmVoiceTalkRecordViewBinding(@NonNull View rootView, @NonNull TextView chronometer,
                                           @NonNull ImageButton playImg,
                                           @NonNull ProgressBar playProgressBar,
                                           @NonNull VoiceTalkRecordProgressBar processBar) {
        this.rootView = rootView;
        this.chronometer = chronometer;
        this.playImg = playImg;
        this.playProgressBar = playProgressBar;
        this.processBar = processBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmVoiceTalkRecordViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        // Checked explicitly because the annotation alone does not stop a null at runtime; the
        // message is "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.zm_mm_voice_talk_record_view, parent);
        // Calling inflate twice on one parent adds the children twice, leaving duplicate ids
        // beneath it.
        return bind(parent);
    }

    @NonNull
    public static ZmMmVoiceTalkRecordViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves its id for the error below.
        int id;
        missingId: {
            id = R.id.chronometer;
            TextView chronometer = ViewBindings.findChildViewById(rootView, id);
            if (chronometer == null) {
                break missingId;
            }

            id = R.id.play_img;
            ImageButton playImg = ViewBindings.findChildViewById(rootView, id);
            if (playImg == null) {
                break missingId;
            }

            id = R.id.play_progress_bar;
            ProgressBar playProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (playProgressBar == null) {
                break missingId;
            }

            // Checked last, so a layout missing both play_img and processBar reports play_img.
            id = R.id.processBar;
            VoiceTalkRecordProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
            if (processBar == null) {
                break missingId;
            }

            return new ZmMmVoiceTalkRecordViewBinding(rootView, chronometer, playImg, playProgressBar,
                    processBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

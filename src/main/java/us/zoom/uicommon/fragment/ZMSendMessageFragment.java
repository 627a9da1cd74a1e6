package us.zoom.uicommon.fragment;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/** Sends a text message (a subject and its text) through an app the user picks. */
public class ZMSendMessageFragment {

    private ZMSendMessageFragment() {
    }

    /** Opens the system chooser for sharing the text, with the topic as its subject. */
    public static void show(@Nullable String topic, @Nullable String content, @NonNull ZMActivity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, topic);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, null));
    }
}

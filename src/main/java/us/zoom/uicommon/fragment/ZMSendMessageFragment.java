package us.zoom.uicommon.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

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

    /**
     * Opens the messaging app addressed to the phone numbers (the emails when there are no
     * numbers), with the topic as subject and the content as text.
     */
    public static void show(@NonNull Context context, @Nullable FragmentManager fragmentManager,
            @Nullable String[] emails, @Nullable String[] phoneNumbers, @Nullable String topic,
            @Nullable String content, @Nullable String htmlContent, @Nullable Uri imageUri,
            @Nullable String imageMimeType, int sendType) {
        Intent intent;
        if (phoneNumbers != null && phoneNumbers.length > 0) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + TextUtils.join(";", phoneNumbers)));
            intent.putExtra("sms_body", content);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, emails);
            intent.putExtra(Intent.EXTRA_SUBJECT, topic);
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.setType("text/plain");
        }
        context.startActivity(Intent.createChooser(intent, null));
    }
}

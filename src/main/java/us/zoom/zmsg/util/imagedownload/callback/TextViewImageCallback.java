/*
 * Swaps a placeholder StyleSpan in a TextView's text for the downloaded image. onResourceReady
 * looks for the span; if the span is not attached yet, the drawable is posted once to a
 * main-looper handler that calls onResourceReady again. Once the span is found, it is removed and
 * an ImageSpan with the same flags takes its place. When the text could not be edited in place, it
 * is copied and set on the view again.
 */
package us.zoom.zmsg.util.imagedownload.callback;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class TextViewImageCallback extends TextViewTarget<TextView> {

    private final StyleSpan styleSpan;

    public TextViewImageCallback(TextView view, StyleSpan styleSpan) {
        super(view);
        this.styleSpan = styleSpan;
    }

    /**
     * Runs on the main thread, so the retried onResourceReady updates the view there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper())  {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            if (obj instanceof Drawable) {
                TextViewImageCallback.this.onResourceReady((Drawable) obj);
            }
        }
    };

    @Override
    public void onResourceReady(Drawable resource) {
        TextView v = viewRef.get();
        if (v == null) {
            return;
        }
        int size = (int) (v.getTextSize() * 1.25f);
        resource.setBounds(0, 0, size, size);

        CharSequence textSequence = v.getText();
        if (!(textSequence instanceof Spanned)) {
            return;
        }

        // getSpanFlags returns 0 for a span that is not in the text.
        int flag = ((Spanned) textSequence).getSpanFlags(styleSpan);

        // span not attached yet: retry once through the main thread handler
        if (flag <= 0) {
            // retryCount is never reset, so each instance retries once in its lifetime.
            if (retryCount < 1) {
                sendDrawableToHandler(resource);
                retryCount++;
            }
            return;
        }
        Spannable text;
        boolean updateText = false;
        if (textSequence instanceof Spannable) {
            text = (Spannable) textSequence;
        } else {
            text = new SpannableStringBuilder(textSequence);
            updateText = true;
        }

        int start = text.getSpanStart(styleSpan);
        int end = text.getSpanEnd(styleSpan);
        int styleSpanFlags = text.getSpanFlags(styleSpan);
        text.removeSpan(styleSpan);
        int end1 = start + 1;

        char lastChar = text.charAt(start);

        // When the span's first char is not a space, an editable text gets one: a zero-width space
        // there is turned into a space, any other char gets a space inserted before it, and the
        // image covers only that single char. When it is a space, the image covers the whole
        // former span range.
        if (lastChar != ' ') {
            if (!(textSequence instanceof Editable)) {
                text = new SpannableStringBuilder(textSequence);
            } else {
                text = (Editable) textSequence;
            }

            Editable editable = (Editable) text;
            if (lastChar == '\u200b') {
                editable.replace(start, end1, " ");
            } else {
                editable.insert(start, " ");
            }
            updateText = true;
        } else {
            end1 = end;
        }

        text.setSpan(new ImageSpan(resource), start, end1, styleSpanFlags);
        if (updateText) {
            v.setText((CharSequence) text);
        }
    }

    private void sendDrawableToHandler(Drawable drawable) {
        Message message = handler.obtainMessage();
        message.obj = drawable;
        message.sendToTarget();
    }

    private int retryCount = 0;
}

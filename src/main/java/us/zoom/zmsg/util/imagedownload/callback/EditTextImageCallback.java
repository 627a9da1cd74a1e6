/*
 * Puts a downloaded image in place of every occurrence of a marker text inside an EditText. Each
 * occurrence becomes a zero-width space followed by the tag. An ImageSpan draws the drawable over
 * the zero-width space, and a UrlClickableSpan carrying the URL covers the whole replacement.
 */
package us.zoom.zmsg.util.imagedownload.callback;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan;

public class EditTextImageCallback extends TextViewTarget<EditText> {

    public EditTextImageCallback(@NonNull EditText view, @NonNull String tag,
            @NonNull String text, @NonNull String url) {
        super(view);
        this.tag = tag;
        this.text = text;
        this.url = url;
    }

    @Override
    public void onResourceReady(Drawable resource) {
        EditText v = viewRef.get();
        if (v == null) {
            return;
        }
        if (StringUtils.isAnyEmpty(tag, text)) {
            return;
        }
        // The image is square at 1.25 times the text size; for example, 40px text gives a 50x50
        // image.
        int size = (int) (v.getTextSize() * 1.25f);
        resource.setBounds(0, 0, size, size);

        Editable text = v.getText();
        String tmpTag = ZERO_WIDTH_SPACE + tag;
        int index;
        // The next search starts after the inserted replacement, and the string is re-read on each
        // pass because replace changes the text. With tag "cat", the replacement is 4 chars long:
        // the image sits on the first char and the click span covers all four.
        for (int i = 0; i < text.length(); i = index + tmpTag.length()) {
            String msg = text.toString();
            index = msg.indexOf(this.text, i);
            if (index == -1) {
                break;
            }

            text.replace(index, index + this.text.length(), tmpTag);
            text.setSpan(new ImageSpan(resource), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            UrlClickableSpan urlSpan = new UrlClickableSpan(tag, this.text);
            urlSpan.setDescription(url);
            text.setSpan(urlSpan, index, index + tmpTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private final static String ZERO_WIDTH_SPACE = "\u200B";

    private final String tag;
    private final String text;
    private final String url;
}

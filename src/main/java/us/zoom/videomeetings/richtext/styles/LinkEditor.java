/*
 * Adds, edits and removes hyperlink spans in a rich-text EditText, and auto-links text as it is
 * typed. Tapping the image view opens a dialog holding the selected text and any existing link
 * URL; Save then either removes the link under the selection or applies one, reading the editor's
 * selection again at that moment. onTextEdited runs after each edit: it stretches an existing
 * UrlClickableSpan that the typing touches, or else tries to turn the edited range into a web or
 * email link. The editText and imageView fields, which the constructor and setters assign, are
 * shared by all of these paths. applyQuoteColor is a separate static helper that recolors marker
 * spans lying inside a quoted span.
 */
package us.zoom.videomeetings.richtext.styles;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.spans.MarkerSpan;
import us.zoom.videomeetings.richtext.spans.RichTextSpan;
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan;

public class LinkEditor extends RichTextStyle2<UrlClickableSpan> {

    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    /**
     * Wires the button's click listener at construction, so the dialog is reachable as soon as an
     * image view is supplied.
     */
    public LinkEditor(@NonNull Context context, @Nullable EditText editText, @Nullable ImageView imageView) {
        super(context);
        this.editText = editText;
        this.imageView = imageView;
        if (imageView != null) {
            setupImageView(imageView);
        }
    }


    /**
     * Builds and shows the link dialog for the current selection. It gives up when the context is
     * not an Activity, because the dialog needs one, or when the selection overlaps two or more
     * links, since it cannot choose which one to edit.
     */
    private void showLinkDialog() {
        final EditText etText = getEditText();
        if (!(context instanceof Activity) || etText == null) {
            return;
        }
        final Editable spanStr = etText.getText();
        final int startIndex = etText.getSelectionStart();
        final int endIndex = etText.getSelectionEnd();

        UrlClickableSpan[] oldSpans = spanStr.getSpans(startIndex, endIndex, UrlClickableSpan.class);
        if (oldSpans != null && oldSpans.length >= 2) {
            return;
        }
        String oldUrl = "";
        if (oldSpans != null && oldSpans.length == 1) {
            oldUrl = oldSpans[0].getUrl();
        }
        final Activity activity = (Activity) context;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.are_link_title);
        View view = activity.getLayoutInflater().inflate(R.layout.zm_rich_text_link_insert, null);

        final TextView linkEdit = (EditText) view.findViewById(R.id.are_insert_link_edit);
        final WeakReference<TextView> mLinkEdit = new WeakReference<TextView>(linkEdit);
        if (linkEdit != null) {
            linkEdit.setText(oldUrl);
        }
        final TextView textEdit = (EditText) view.findViewById(R.id.contextText);
        if (textEdit != null) {
            textEdit.setText(spanStr.subSequence(startIndex, endIndex).toString());
        }
        final WeakReference<TextView> mTextEdit = new WeakReference<TextView>(textEdit);
        // When the selection is empty or only whitespace there is no display text, so Save stays
        // disabled until a URL is typed.
        final boolean autoChange = StringUtils.isEmptyOrSpace(spanStr.subSequence(startIndex, endIndex).toString());

        builder.setView(view).setPositiveButton(R.string.zm_btn_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                EditText textEdit = (EditText) mTextEdit.get();
                if (textEdit == null) {
                    return;
                }
                EditText linkEdit = (EditText) mLinkEdit.get();
                if (linkEdit == null) {
                    return;
                }

                String link = linkEdit.getText().toString();
                if (TextUtils.isEmpty(link)) {
                    removeLinkSpan(textEdit.getText());
                } else {
                    applyLink(textEdit.getText(), link);
                }
            }
        });
        builder.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        if (linkEdit != null) {
            linkEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (autoChange) {
                        View button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        if (button != null) {
                            button.setEnabled(!StringUtils.isEmptyOrNull(s));
                        }
                    }
                }
            });
        }
        dialog.show();
        // Disabled only after show(), because the dialog's buttons are not created before the
        // dialog is shown.
        if (autoChange) {
            View button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                button.setEnabled(false);
            }
        }

    }

    @Override
    public void setupImageView(@NonNull ImageView button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLinkDialog();
            }
        });
    }

    /**
     * Find any occurrences of an email in a given text block. Create
     * hyperlinks around those email addresses.
     *
     * @param txt   The string to search
     * @param start The start index
     * @param end   End index
     */
    boolean linkifyEmails(Editable txt, int start, int end) {
        boolean insideUrl = false;
        String url = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+.[a-zA-Z]{2,}$";
        Matcher m = Pattern.compile(url).matcher(txt);
        while (m.find()) {
            if (m.start() <= start && m.end() >= end) {
                insideUrl = true;
            }
            txt.setSpan(new URLSpan(txt.subSequence(m.start(), m.end()).toString()), m.start(),
                    m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return insideUrl;
    }

    @NonNull
    @Override
    public UrlClickableSpan createSpan() {
        // A blank span: both the display text and the href are empty.
        return new UrlClickableSpan("", "");
    }


    @Override
    public EditText getEditText() {
        return this.editText;
    }

    @Override
    public void setChecked(boolean checked) {
        // Always passes false, so the link style never shows as checked, whatever the caller asks
        // for.
        super.setChecked(false);
    }

    /**
     * @param text    linkEditText
     * @param linkUrl real link url
     */
    private void applyLink(Editable text, String linkUrl) {

        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        String urlHref = linkUrl;
        if (!urlHref.startsWith(HTTP_PREFIX) && !urlHref.startsWith(HTTPS_PREFIX)) {
            urlHref = HTTP_PREFIX + urlHref;
        }

        if (editText != null) {
            Editable editable = editText.getText();
            final int startIndex = editText.getSelectionStart();
            int endIndex = editText.getSelectionEnd();

            UrlClickableSpan[] oldSpans = editable.getSpans(startIndex, endIndex, UrlClickableSpan.class);
            if (oldSpans != null && oldSpans.length >= 2) {
                return;
            }

            // With one existing link, its text is swapped for the dialog text if the two differ.
            // The new span ends at spanStart plus the new length; for example, replacing 0..7 with
            // a 3-character text gives 0..3.
            if (oldSpans != null && oldSpans.length == 1) {
                int spanStart = editable.getSpanStart(oldSpans[0]);
                int spanEnd = editable.getSpanEnd(oldSpans[0]);
                editable.removeSpan(oldSpans[0]);
                if (!TextUtils.equals(editable.subSequence(spanStart, spanEnd), text)) {
                    editable.replace(spanStart, spanEnd, text);
                    spanEnd = spanStart + text.length();
                }
                UrlClickableSpan span = new UrlClickableSpan(text.toString(), urlHref);
                editable.setSpan(span, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                // For a bare caret, inserts the dialog text, or the href when that text is empty,
                // and links the inserted range. A non-empty selection is linked as it stands, with
                // no text change.
                if (startIndex == endIndex) {
                    CharSequence displayText = text;
                    if (StringUtils.isEmptyOrNull(text)) {
                        displayText = urlHref;
                    }
                    editable.insert(startIndex, displayText);
                    endIndex = startIndex + displayText.length();
                }

                UrlClickableSpan span = new UrlClickableSpan(text.toString(), urlHref);
                editable.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
    }


    /**
     * Add and mark link spans for the text the URL range carry in the given text.
     *
     * @param sourceText The text to apply linkification
     * @param start      The start position marks the text area that might carry URLs
     * @param end        The end position indicates the end of the urlable region
     */
    private void linkifyWebUrl(Editable sourceText, int start, int end) {
        // Ranges under 4 characters are skipped. An email match wins over a web URL. Web URLs must
        // match Patterns.WEB_URL across the whole range, and the span then uses that range as both
        // its text and its href.
        if (end - start < 4) {
            // too short to be a URL
            return;
        }
        if (linkifyEmails(sourceText, start, end)) {
            // this indicates an email detected
            return;
        }
        Matcher m = Patterns.WEB_URL.matcher(sourceText.subSequence(start, end).toString());
        if (m.matches()) {
            String url = sourceText.subSequence(start, end).toString();
            UrlClickableSpan span = new UrlClickableSpan(url, url);
            sourceText.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Removes the link span at the current selection and puts the given text in its place.
     *
     * @param spannable the text to show instead of the link
     */
    private void removeLinkSpan(Editable spannable) {
        // Acts only when exactly one link overlaps the selection; with zero or several links
        // nothing changes.
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        UrlClickableSpan[] spans = editable.getSpans(editText.getSelectionStart(), editText.getSelectionEnd(), UrlClickableSpan.class);
        if (spans != null && spans.length == 1) {
            int spanStart = editable.getSpanStart(spans[0]);
            int spanEnd = editable.getSpanEnd(spans[0]);
            editable.removeSpan(spans[0]);
            if (!TextUtils.equals(editable.subSequence(spanStart, spanEnd).toString(), spannable)) {
                editable.replace(spanStart, spanEnd, spannable);
            }
        }
    }

    @Override
    public void onTextEdited(Editable sourceText, int editStart, int editEnd) throws Exception {

        // When editStart is 0, textStart is also 0, and the range textStart..editStart would be
        // empty, so the edit is treated as a new URL candidate.
        int textStart = Math.max(editStart - 1, 0);// avoid from -1;
        if (editStart < 0 || textStart >= editStart) {// for safety
            linkifyWebUrl(sourceText, editStart, editEnd);
            return;
        }

        // An edit that begins with a space or newline starts a new word, so it is not joined to a
        // link ending just before it.
        if (editEnd > editStart && (sourceText.charAt(editStart) == ' ' || sourceText.charAt(editStart) == '\n')) {
            linkifyWebUrl(sourceText, editStart, editEnd);
            return;
        }

        // Looks for a link that touches the character before the edit. Anything other than exactly
        // one such link falls back to plain linkification.
        UrlClickableSpan[] urlClickableSpans = sourceText.getSpans(textStart, editStart, UrlClickableSpan.class);
        // if the inserted text is just trudging the previous span, extend the scope of the existing span,
        // else it's a new url case
        if (urlClickableSpans.length != 1) {
            linkifyWebUrl(sourceText, editStart, editEnd);
            return;
        }

        int spanStart = sourceText.getSpanStart(urlClickableSpans[0]);
        int spanEnd = sourceText.getSpanEnd(urlClickableSpans[0]);
        String original = null;
        // Builds a pattern that the old href must fully match for it to follow the new text. For
        // an edit inside the link, the pattern is the text before the edit, then ".*" when the
        // range is empty (a deletion), then the text after the edit up to the next space. Example:
        // deleting "c" from "abcd" gives "ab.*d", which matches the href "abcd". For an append at
        // the end, the pattern is the whole old span text.
        if (editEnd < spanEnd) {
            int firstSpaceAfter = sourceText.toString().indexOf(' ', editEnd);
            if (firstSpaceAfter < 0) {
                firstSpaceAfter = sourceText.length();
            }
            // inserting in the middle of a link span
            original = Pattern.quote(sourceText.subSequence(spanStart, editStart).toString())
                    + (editStart == editEnd ? ".*" : "") // wildcard where nothing was inserted
                    + Pattern.quote(sourceText.subSequence(editEnd, firstSpaceAfter).toString());
        } else {// append at the end of the url spans
            original = Pattern.quote(sourceText.subSequence(spanStart, spanEnd).toString());
        }

        boolean matched = Pattern.compile(original).matcher(urlClickableSpans[0].getHref()).matches();

        int spaceEd = Math.max(spanEnd, editEnd);
        char[] url = new char[spaceEd - spanStart];
        sourceText.getChars(spanStart, spaceEd, url, 0);

        sourceText.removeSpan(urlClickableSpans[0]);
        String displayText = new String(url);
        String href = matched ? displayText : urlClickableSpans[0].getHref();
        UrlClickableSpan span = new UrlClickableSpan(displayText, href);
        sourceText.setSpan(span, spanStart, spaceEd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    public void setEditText(@Nullable EditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getImageView() {
        return this.imageView;
    }

    /**
     * For each MarkerSpan overlapping the span, adds a link color over the part of the marker that
     * lies inside the span's range. Does nothing when no marker overlaps.
     */
    public static void applyQuoteColor(@NonNull Editable sourceText, @NonNull RichTextSpan span, @NonNull Context context) {
        if (context == null) {
            return;
        }
        final int startIndex = sourceText.getSpanStart(span);
        final int endIndex = sourceText.getSpanEnd(span);
        MarkerSpan[] spanItems = sourceText.getSpans(startIndex, endIndex, MarkerSpan.class);
        if (spanItems == null || spanItems.length == 0) {
            return;
        }
        for (MarkerSpan childSpan : spanItems) {
            int spanStartIndex = sourceText.getSpanStart(childSpan);
            int spanEndIndex = sourceText.getSpanEnd(childSpan);
            // color the part of the child span that lies within the quoted span
            if (spanStartIndex <= startIndex && spanEndIndex >= endIndex) {
                sourceText.setSpan(new ForegroundColorSpan(
                                context.getResources().getColor(R.color.zm_v2_link_color_in_quoted_text, null)),
                        spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (spanStartIndex <= startIndex && spanEndIndex < endIndex) {
                sourceText.setSpan(new ForegroundColorSpan(
                                context.getResources().getColor(R.color.zm_v2_link_color_in_quoted_text, null)),
                        startIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (spanStartIndex > startIndex && spanEndIndex >= endIndex) {
                sourceText.setSpan(new ForegroundColorSpan(
                                context.getResources().getColor(R.color.zm_v2_link_color_in_quoted_text, null)),
                        spanStartIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (spanStartIndex > startIndex && spanEndIndex < endIndex) {
                sourceText.setSpan(new ForegroundColorSpan(
                                context.getResources().getColor(R.color.zm_v2_link_color_in_quoted_text, null)),
                        spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}

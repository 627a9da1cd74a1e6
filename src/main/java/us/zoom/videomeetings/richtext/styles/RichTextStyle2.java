package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.ImageView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.StyleValueSpan;
import us.zoom.videomeetings.richtext.spans.UnderlineTextSpan;

/**
 * Base of the rich-text editor styles: spans of type E applied to the EditText's text, toggled by
 * an ImageView. applyStyle is called for every edit of the text.
 */
public abstract class RichTextStyle2<E> {

    public interface StyleListener {
        void onStyleChanged(RichTextStyle2<?> style);
    }

    protected Context context;
    protected EditText editText;
    protected ImageView imageView;
    /** The span class E, read from the subclass's type argument. */
    protected Class<E> spanClass;
    protected boolean checked;
    protected boolean dirty;
    /** Set around the style's own edits so that applyStyle does not handle them again. */
    protected boolean ignoreChanges;
    /** The text as it was before the current edit. */
    protected CharSequence previousText;
    private StyleListener listener;

    @SuppressWarnings("unchecked")
    public RichTextStyle2(Context context) {
        this.context = context;
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                spanClass = (Class<E>) arg;
            }
        }
    }

    public abstract EditText getEditText();

    public abstract ImageView getImageView();

    public abstract void setupImageView(ImageView imageView);

    public abstract E createSpan();

    public void setListener(StyleListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        boolean changed = this.checked != checked;
        this.checked = checked;
        if (changed && listener != null) {
            listener.onStyleChanged(this);
        }
    }

    /**
     * Handles an edit: start..end is the inserted text, start == end a deletion. While the style is
     * checked, inserted text gets a new span of the style.
     */
    public void applyStyle(Editable editable, int start, int end) throws Exception {
        if (ignoreChanges) {
            return;
        }
        if (checked && end > start) {
            E span = createSpan();
            if (span != null) {
                editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                applyStyle(editable, start, end, span);
            }
        } else if (end > start && spanClass != null) {
            applyValueAt(editable, start);
            E probe = createSpan();
            // The style is off here. Only toggled character styles are split; keyed and paragraph
            // spans keep covering what is typed inside them.
            if (probe instanceof StyleValueSpan || probe instanceof UnderlineTextSpan) {
                for (E span : editable.getSpans(start, end, spanClass)) {
                    boolean sameStyle = probe instanceof UnderlineTextSpan || span.equals(probe);
                    if (sameStyle && editable.getSpanStart(span) < start) {
                        splitAround(editable, span, start, end);
                    }
                }
            }
        }
        onTextEdited(editable, start, end);
    }

    /** Puts the effect of styleSpan on start..end; styles whose span is only a marker override it. */
    protected void applyStyle(Editable editable, int spanStart, int spanEnd, E styleSpan) {
    }

    /** Takes over the value of the style's span at position; keyed styles override it. */
    protected void applyValueAt(Editable editable, int position) {
    }

    /** Called after each edit; styles that rewrite typed text (links) override it. */
    public void onTextEdited(Editable editable, int editStart, int editEnd) throws Exception {
    }

    /** Called by the editor before each edit with the text as it still is. */
    public void beforeTextChanged(CharSequence text) {
        previousText = text.toString();
    }

    protected boolean isTextDeleted(Editable editable) {
        return previousText != null && previousText.length() > editable.length();
    }

    /**
     * Toggles the style and puts it on, or takes it off, the selected text. Taking it off keeps
     * the parts of the style's spans outside the selection.
     */
    protected void toggleOnSelection() {
        ZMRichTextUtil.updateCheckStatus(this, !checked);
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (end <= start) {
            return;
        }
        E probe = createSpan();
        if (checked) {
            editable.setSpan(probe, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return;
        }
        for (E span : editable.getSpans(start, end, spanClass)) {
            if (span.equals(probe)) {
                splitAround(editable, span, start, end);
            }
        }
    }

    /**
     * Takes span off start..end: it is removed, and new spans of the style keep its parts before
     * start and after end.
     */
    private void splitAround(Editable editable, E span, int start, int end) {
        int spanStart = editable.getSpanStart(span);
        int spanEnd = editable.getSpanEnd(span);
        editable.removeSpan(span);
        if (spanStart < start) {
            editable.setSpan(createSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (spanEnd > end) {
            editable.setSpan(createSpan(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    protected <T> void removeSpans(Editable editable, int start, int end, Class<T> clazz) {
        T[] spans = editable.getSpans(start, end, clazz);
        if (spans == null) {
            return;
        }
        for (T span : spans) {
            editable.removeSpan(span);
        }
    }
}

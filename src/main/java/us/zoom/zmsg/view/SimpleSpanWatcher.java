package us.zoom.zmsg.view;

import android.text.SpanWatcher;
import android.text.Spannable;

/** SpanWatcher with empty callbacks, so a subclass overrides only the ones it needs. */
public class SimpleSpanWatcher implements SpanWatcher {
    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
    }
}

package us.zoom.libtools.model;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Gestures on a list that has a search box above it: scrolling the list puts the keyboard away
 * from the search box, so the list is seen whole.
 */
public class ListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    @NonNull
    private final View listView;
    @Nullable
    private final EditText searchEditText;

    public ListViewGestureListener(@NonNull View listView, @Nullable EditText searchEditText) {
        this.listView = listView;
        this.searchEditText = searchEditText;
    }

    @Override
    public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        if (searchEditText != null && searchEditText.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) listView.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
        }
        return false;
    }
}

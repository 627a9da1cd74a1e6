/*
 * Lets the user pick one or several SelectItem entries from a searchable list and returns them to
 * the caller as JSON strings. The static show methods serialize the preselected and available
 * items into string lists in the arguments and launch the fragment inside SimpleActivity;
 * onActivityCreated hands those lists to the list view. In multi-select mode each pick is mirrored
 * as a TempBeanSpan chip in the search field, and deleting a chip's text unselects its item. The
 * text typed after the last chip becomes a list filter applied after a 300 ms pause. Results go
 * back through activity.setResult, with the caller's optional extra bundle merged in.
 */
package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.stream.JsonWriter;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.view.ContactMovementMethod;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.model.ListViewGestureListener;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.tempbean.SelectItem;
import us.zoom.zmsg.view.TempBeanSpan;
import us.zoom.zmsg.view.mm.MMSelectCustomListView;

public class MMSelectCustomFragment extends ZMDialogFragment
        implements AdapterView.OnItemClickListener, View.OnClickListener,
        ZMKeyboardDetector.KeyboardListener {

    private static final String EXTRA_PRE_SELECTS = "preSelects";
    private static final String EXTRA_SELECT_DATA = "selectData";
    private static final String EXTRA_IS_MULT_SELECT = "isMultSelect";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_RESULT_DATA = "resultData";

    /**
     * Result intent key under which the chosen items come back as an ArrayList of JSON strings,
     * one per item that serialized without error.
     */
    public static final String EXTRA_SELECT_ITEMS = "selectItems";

    private boolean isMultSelect = false;

    private MMSelectCustomListView listView;
    private ZMEditText searchEditText;
    private Button okButton;
    private TextView titleView;
    /**
     * Defers span and filter work until the current text edit has finished, and runs the delayed
     * filter and focus tasks.
     */
    private Handler handler = new Handler();
    private GestureDetector gestureDetector;
    /**
     * Caller-supplied extras copied into every result intent; null when the caller passed none.
     */
    private Bundle resultBundle;

    public static void show(Fragment fragment, boolean isMultSelect,
                            List<SelectItem> preSelects, List<SelectItem> selectData,
                            String title, int requestCode) {
        // Same as showWithBundle with no extra result data.
        showWithBundle(fragment, isMultSelect, preSelects, selectData,
                title, requestCode, null);
    }

    public static void showWithBundle(Fragment fragment, boolean isMultSelect,
                                      List<SelectItem> preSelects, List<SelectItem> selectData,
                                      String title, int requestCode, Bundle resultData) {
        // A null fragment launches nothing.
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();

        // Null or empty lists leave the key absent, so onActivityCreated later reads null for it.
        if (preSelects != null && !preSelects.isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            for (SelectItem item : preSelects) {
                JsonWriter writer = null;
                try {
                    StringWriter stringWriter = new StringWriter();
                    writer = new JsonWriter(stringWriter);
                    // An item whose serialization throws is skipped, so the list can hold fewer
                    // strings than the input; the writer is still closed in finally.
                    item.writeJson(writer);
                    list.add(stringWriter.toString());
                } catch (Exception e) {
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            args.putStringArrayList(EXTRA_PRE_SELECTS, list);
        }

        // Available items are serialized the same way, skipping any that fail.
        if (selectData != null && !selectData.isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            for (SelectItem item : selectData) {
                JsonWriter writer = null;
                try {
                    StringWriter stringWriter = new StringWriter();
                    writer = new JsonWriter(stringWriter);
                    item.writeJson(writer);
                    list.add(stringWriter.toString());
                } catch (Exception e) {
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            args.putStringArrayList(EXTRA_SELECT_DATA, list);
        }
        args.putBoolean(EXTRA_IS_MULT_SELECT, isMultSelect);
        args.putString(EXTRA_TITLE, title);
        if (resultData != null) {
            args.putBundle(EXTRA_RESULT_DATA, resultData);
        }
        // The chosen items reach the caller as the result for requestCode.
        SimpleActivity.show(fragment, MMSelectCustomFragment.class.getName(), args, requestCode, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        // Arguments are read here, after onCreateView, so listView and titleView already exist.
        isMultSelect = args.getBoolean(EXTRA_IS_MULT_SELECT);
        ArrayList<String> zmPreSelectItems = args.getStringArrayList(EXTRA_PRE_SELECTS);
        ArrayList<String> zmSelectItems = args.getStringArrayList(EXTRA_SELECT_DATA);
        resultBundle = args.getBundle(EXTRA_RESULT_DATA);
        // The list view receives the raw JSON strings, not deserialized items.
        if (listView != null) {
            listView.setIsMultSelect(isMultSelect);
            listView.setPreSelects(zmPreSelectItems);
            listView.setData(zmSelectItems);
        }

        String title = args.getString(EXTRA_TITLE);
        // A null or empty title keeps the layout's own title text.
        if (!StringUtils.isEmptyOrNull(title) && titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before finishing so it does not stay over the previous screen.
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        finishFragment(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_select_custom, container, false);
        listView = view.findViewById(R.id.listView);
        searchEditText = view.findViewById(R.id.edtSearch);
        okButton = view.findViewById(R.id.btnOK);
        titleView = view.findViewById(R.id.txtTitle);

        if (listView != null) {
            listView.setOnItemClickListener(this);
        }

        view.findViewById(R.id.btnBack).setOnClickListener(this);
        if (okButton != null) {
            okButton.setOnClickListener(this);
        }
        if (searchEditText != null) {
            searchEditText.setOnClickListener(this);
            searchEditText.setSelected(true);
            searchEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Only edits that shrink the text can drop a chip: typing one character has
                    // count 0 and after 1, so it returns here.
                    if (after >= count) {
                        return;
                    }

                    // The dropped range runs from start+after to start+count; deleting 3
                    // characters at offset 5 (count 3, after 0) looks for chips in 5..8.
                    final TempBeanSpan[] removedSpans = searchEditText.getText()
                            .getSpans(start + after, start + count, TempBeanSpan.class);
                    if (removedSpans.length <= 0) {
                        return;
                    }

                    // Unselecting is posted so it runs after the edit completes, and is skipped
                    // once the fragment is no longer resumed.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (!isResumed()) {
                                return;
                            }

                            for (TempBeanSpan span : removedSpans) {
                                SelectItem item = span.getTempBean();
                                if (item != null) {
                                    listView.unselect(item);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit first regroups chips, then filters on the trailing text; if
                    // moveSpansToEnd calls setText this watcher fires again, but on that pass
                    // nothing moves and updateFilter sees the same query.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (!isResumed()) {
                                return;
                            }

                            moveSpansToEnd();
                            String searchKey = getSearchText();
                            updateFilter(searchKey);
                        }
                    });
                }
            });
            searchEditText.setMovementMethod(ContactMovementMethod.getInstance());
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done and Enter are consumed and do nothing, so no default editor action runs
                    // for them.
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        return true;
                    }

                    return false;
                }
            });
        }

        // Touches on the list are routed through a gesture detector built from the list and the
        // search field.
        gestureDetector = new GestureDetector(getActivity(),
                new ListViewGestureListener(listView, searchEditText));
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listView == null) {
            return;
        }

        // A position with no item is ignored.
        SelectItem item = listView.getSelectItemAt(position);
        if (item == null) {
            return;
        }

        // Toggles the item, then reads its new state back to add or remove its chip and to enable
        // or disable OK.
        if (isMultSelect) {
            listView.toggleSelect(item);

            boolean isSelected = listView.isItemSelected(item);

            updateSpanForItem(isSelected, item);
            updateOkButton();
        } else {
            // Single-select returns the tapped item at once as a one-element list; without an
            // activity no result is set, but the screen is still dismissed.
            Activity activity = getActivity();
            if (activity != null) {
                Intent data = new Intent();
                ArrayList<String> list = new ArrayList<>();
                JsonWriter writer = null;
                try {
                    StringWriter stringWriter = new StringWriter();
                    writer = new JsonWriter(stringWriter);
                    item.writeJson(writer);
                    list.add(stringWriter.toString());
                } catch (Exception e) {
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                        }
                    }
                }
                data.putStringArrayListExtra(EXTRA_SELECT_ITEMS, list);
                if (resultBundle != null) {
                    // putExtras merges the caller's keys after the list, so a caller key equal to
                    // EXTRA_SELECT_ITEMS would replace it.
                    data.putExtras(resultBundle);
                }
                activity.setResult(Activity.RESULT_OK, data);
            }

            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Back leaves without setting a result.
        if (id == R.id.btnBack) {
            cancelAndDismiss();
        } else if (id == R.id.btnOK) {
            confirmSelection();
        }
    }

    // 更新Span
    private void updateSpanForItem(boolean isSelected, SelectItem item) {
        // Keeps at most one chip per item in the search field, matching chips to items with
        // equals.
        if (item == null || searchEditText == null) {
            return;
        }
        Editable editable = searchEditText.getText();
        int length = editable.length();
        TempBeanSpan[] spans = editable.getSpans(0, length, TempBeanSpan.class);
        TempBeanSpan span = null;
        for (TempBeanSpan s : spans) {
            SelectItem t = s.getTempBean();
            if (item.equals(t)) {
                span = s;
                break;
            }
        }
        if (isSelected) {
            if (span != null) {
                // An existing chip only gets its item reference refreshed.
                span.setTempBean(item);
            } else {
                // Before a new chip is appended, typed text after the last chip returned by
                // getSpans is cut (or all text when there are no chips); with a chip "Ann" ending
                // at 3 and text "Annbo", characters 3..5 are removed.
                if (spans.length > 0) {
                    int previousEnd = editable.getSpanEnd(spans[spans.length - 1]);
                    int len = editable.length();
                    if (previousEnd < len) {
                        editable.delete(previousEnd, len);
                    }
                } else {
                    editable.clear();
                }

                span = new TempBeanSpan(getActivity(), item);
                int padding = UiUtils.dpToPxWithContext(getActivity(), 2.0F);
                span.setPadding(padding);

                String displayName = item.getDisplayName();
                int start = editable.length();
                // The span covers exactly the appended name: start 3 with "Bob" gives 3..6, and
                // the cursor moves to 6.
                int end = start + (displayName != null ? displayName.length() : 0);
                editable.append(displayName);
                editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Guards setSelection against a position beyond the field's current length.
                if (end <= searchEditText.length()) {
                    searchEditText.setSelection(end);
                }
                searchEditText.setCursorVisible(true);
            }
        } else {
            if (span == null) {
                return;
            }
            // Negative positions mean the span is no longer attached, so nothing is deleted.
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            if (start >= 0 && end >= 0 && end >= start) {
                editable.delete(start, end);
                editable.removeSpan(span);
            }
        }
    }

    /**
     * A reusable Runnable holding the latest query; a null query is stored as the empty string.
     */
    public class FilterTask implements Runnable {

        private String filter = "";

        public void setFilter(String filter) {
            this.filter = filter == null ? "" : filter;
        }

        @Override
        public void run() {
            if (listView != null) {
                listView.setFilter(filter);
            }
        }

        public String getFilter() {
            return filter;
        }
    }

    /**
     * One shared instance, so removeCallbacks in updateFilter can cancel a pending run.
     */
    private FilterTask filterTask = new FilterTask();

    /**
     * The query is only the text after the end of the last chip: chips "Ann" and "Bob" followed by
     * "jo" give "jo"; with no chips the whole text is used, and text ending at a chip gives "".
     */
    private String getSearchText() {
        String searchKey = "";
        if (searchEditText != null) {
            Editable editable = searchEditText.getText();
            TempBeanSpan[] spans = editable.getSpans(0, editable.length(), TempBeanSpan.class);
            if (spans.length <= 0) {
                searchKey = editable.toString();
            } else {
                int end = editable.getSpanEnd(spans[spans.length - 1]);
                int len = editable.length();
                if (end < len) {
                    searchKey = editable.subSequence(end, len).toString();
                }
            }
        }
        return searchKey;
    }

    private void updateFilter(String filter) {
        if (filter == null) {
            filter = "";
        }
        // A query equal to the last one scheduled is not rescheduled, so chip edits that leave the
        // trailing text unchanged do not refilter.
        if (filter.equals(filterTask.getFilter())) {
            return;
        }

        filterTask.setFilter(filter);
        // Debounce: each new query cancels the pending run and reschedules it 300 ms later, so
        // only the last query typed within that window reaches the list.
        handler.removeCallbacks(filterTask);
        handler.postDelayed(filterTask, 300);
    }

    /**
     * Gathers chips at the front: text before the first chip or between two chips is cut and
     * reinserted after the last chip, so getSearchText always finds the query at the tail.
     */
    private void moveSpansToEnd() {
        if (searchEditText == null) {
            return;
        }
        Editable editable = searchEditText.getEditableText();
        TempBeanSpan[] spans = StringUtils.getSpans(editable, TempBeanSpan.class);
        if (spans != null && spans.length > 0) {
            boolean isMoved = false;
            // Works on a copy and calls setText only if something moved, so unchanged text does
            // not retrigger the watcher. Example: "xAnnBob" with chips at 1..4 and 4..7; at i=0,
            // start 1 differs from 0, so "x" is cut, giving "AnnBob", then appended at the last
            // chip's end 6, giving "AnnBobx".
            Editable text = new SpannableStringBuilder(editable);
            for (int i = 0; i < spans.length; i++) {
                int start = text.getSpanStart(spans[i]);
                int previousEnd = i == 0 ? 0 : text.getSpanEnd(spans[i - 1]);
                if (start != previousEnd) {
                    CharSequence strMoved = text.subSequence(previousEnd, start);
                    text.replace(previousEnd, start, "");
                    int end = text.getSpanEnd(spans[spans.length - 1]);
                    text.replace(end, end, strMoved);
                    isMoved = true;
                }
            }
            if (isMoved) {
                searchEditText.setText(text);
                // Puts the cursor after the moved query text.
                if (text.length() <= searchEditText.length()) {
                    searchEditText.setSelection(text.length());
                }
            }
        }
    }

    private int getSelectedCount() {
        // A missing list view counts as zero selected.
        return listView != null ? listView.getSelectedItems().size() : 0;
    }

    private void cancelAndDismiss() {
        KeyboardUtils.hideSoftInput(getActivity(), searchEditText);
        dismiss();
    }

    private void confirmSelection() {
        submitSelection();
    }

    private void submitSelection() {
        if (listView == null) {
            return;
        }
        ArrayList<SelectItem> items = listView.getSelectedItems();

        // OK with nothing selected acts like Back and sets no result.
        if (items.size() == 0) {
            cancelAndDismiss();
        } else {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            // Without arguments it returns without setting a result or dismissing.
            Bundle arguments = getArguments();
            if (arguments == null) {
                return;
            }
            KeyboardUtils.hideSoftInput(activity, getView());

            Intent data = new Intent();
            ArrayList<String> list = new ArrayList<>();
            for (SelectItem item : items) {
                JsonWriter writer = null;
                try {
                    StringWriter stringWriter = new StringWriter();
                    writer = new JsonWriter(stringWriter);
                    // Items that fail to serialize are left out of the result.
                    item.writeJson(writer);
                    list.add(stringWriter.toString());
                } catch (Exception e) {
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            data.putStringArrayListExtra(EXTRA_SELECT_ITEMS, list);
            if (resultBundle != null) {
                data.putExtras(resultBundle);
            }
            activity.setResult(Activity.RESULT_OK, data);
            dismiss();
        }
    }

    /**
     * In multi-select mode OK is enabled only while at least one item is selected; in
     * single-select mode it is hidden because a tap returns immediately.
     */
    private void updateOkButton() {
        if (isMultSelect) {
            if (okButton != null) {
                okButton.setEnabled(getSelectedCount() > 0);
            }
        } else {
            if (okButton != null) {
                okButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onKeyboardClosed() {
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
        }

        handler.post(new Runnable() {

            @Override
            public void run() {
                if (searchEditText != null) {
                    searchEditText.requestLayout();
                }
            }
        });
    }

    @Override
    public void onKeyboardOpen() {
        if (searchEditText != null) {
            searchEditText.setCursorVisible(true);
        }
    }

    private void refreshState() {
        updateOkButton();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the OK button state on every resume, so pre-selected items count from the start.
        refreshState();

        // Focus and keyboard are requested 100 ms later, and only if the fragment is still resumed
        // by then.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isResumed()) {
                    if (searchEditText != null) {
                        searchEditText.requestFocus();
                    }
                    KeyboardUtils.showSoftInput(getActivity(), searchEditText);
                }
            }
        }, 100);
    }
}

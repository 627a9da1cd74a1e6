/*
 * Drives the contact-picker text field, where selected contacts appear as email chip spans
 * followed by free text. Edits are watched: deleting text that covers chips deselects their
 * contacts, and after each change the chips are moved ahead of any free text. The text after the
 * chips is then sent, debounced, as a search query through one shared runnable. Pressing Done or
 * Enter can turn the typed text into an email contact. bindInput must be called to attach these
 * listeners, and the posted steps run only while a view owner is present.
 */
package us.zoom.zimmsg.contacts.select.biz;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.ContactMovementMethod;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.zimmsg.contacts.EmailChipSpan;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.BaseContactsLoader;
import us.zoom.zimmsg.contacts.select.comm.ContactSelectionManager;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.dataflow.MMViewOwner;

public abstract class SelectContactsInputModule extends MMFragmentModule implements View.OnClickListener {

    private final BaseContactsLoader selectCallback;
    private final ZMEditText inputView;
    private final SelectContactsParamter contactsParam;

    /**
     * One shared runnable always holds the latest query, so a debounced run searches whatever text
     * was set last.
     */
    private final PendingQuery queryRunnable = new PendingQuery();

    public SelectContactsInputModule(@NonNull ZMEditText editView, @NonNull BaseContactsLoader selectItemsView, @NonNull SelectContactsParamter paramter) {
        this.inputView = editView;
        this.selectCallback = selectItemsView;
        this.contactsParam = paramter;
    }

    /**
     * Moves any free text lying before or between chips to the end, so chips form a block at the
     * start. For example, "ab" followed by chip X at 2..4: "ab" is removed, X moves to 0..2, and
     * "ab" is reinserted after the last chip, giving X then "ab". setText fires the text watcher
     * again, which reruns this method; that pass finds no gaps, so isChanged stays false and the
     * cycle ends.
     */
    private void reorderChipSpans() {
        Editable editable = inputView.getEditableText();
        EmailChipSpan[] spans = StringUtils.getSpans(editable, EmailChipSpan.class);

        if (spans == null || spans.length == 0) {
            return;
        }
        boolean isChanged = false;
        SpannableStringBuilder builder = new SpannableStringBuilder(editable);
        for (int i = 0; i < spans.length; i++) {
            int spanStart = builder.getSpanStart(spans[i]);
            int spanEnd;
            if (i == 0) {
                spanEnd = 0;
            } else {
                spanEnd = builder.getSpanEnd(spans[i - 1]);
            }
            if (spanStart != spanEnd) {
                CharSequence content = builder.subSequence(spanEnd, spanStart);
                builder.replace(spanEnd, spanStart, "");
                // Positions are read again after each edit, because removing text shifts every
                // later span.
                spanEnd = builder.getSpanEnd(spans[spans.length - 1]);
                builder.replace(spanEnd, spanEnd, content);
                isChanged = true;
            }
        }
        if (isChanged) {
            inputView.setText(builder);
            inputView.setSelection(builder.length());
        }
    }

    /**
     * Does nothing unless the trimmed text after the chips is a valid email and the main service
     * turns it into a selectable list item.
     */
    private void addEmailItem() {
        String email = StringUtils.safeString(getTextAfterChips()).trim();
        if (StringUtils.isValidEmail(email)) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                Object emailItem = mainService.transformEmailToMMSelectContactsListItem(email);
                if (emailItem instanceof MMSelectContactsListItem) {
                    ContactSelectionManager contactSelectionManager = selectCallback;
                    if (contactSelectionManager != null) {
                        contactSelectionManager.addSelected((MMSelectContactsListItem) emailItem);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        inputView.requestFocus();
        KeyboardUtils.showSoftInput(getContext(), inputView);
    }

    @Override
    protected void onViewReady() {
        MMViewOwner viewOwner = this.viewOwner;
        if (viewOwner != null) {
            // Focus and the soft keyboard are deferred by 100 ms, and are skipped when inviting to
            // a channel or when there are no parameters.
            viewOwner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contactsParam != null && !contactsParam.inviteChannel) {
                        inputView.requestFocus();
                        KeyboardUtils.showSoftInput(getContext(), inputView);
                    }
                }
            }, 100);
        }
    }

    public void bindInput(SelectContactsParamter params) {
        if (params != null) {
            String hint = params.editHint;
            if (hint == null) {
                hint = "";
            }
            inputView.setHint(hint);
        }

        inputView.setOnClickListener(this);

        inputView.setSelected(true);

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A replaced range longer than its replacement means text is being deleted. Chips
                // inside the deleted part are collected before the edit, and their contacts are
                // deselected afterwards in a posted task.
                if (after < count) {
                    final EmailChipSpan[] spans = inputView.getText().getSpans(start + after, start + count, EmailChipSpan.class);
                    if (spans.length == 0) {
                        return;
                    }
                    if (viewOwner == null) {
                        return;
                    }
                    viewOwner.post(new Runnable() {
                        @Override
                        public void run() {
                            boolean isChanged = false;
                            for (EmailChipSpan span : spans) {
                                MMSelectContactsListItem item = span.getItem();
                                if (item != null) {
                                    ContactSelectionManager contactSelectionManager = selectCallback;
                                    if (contactSelectionManager != null) {
                                        contactSelectionManager.deselect(item);
                                    }
                                    isChanged = true;
                                }
                            }

                            // Called with true only when at least one chip carried an item that
                            // was deselected.
                            onPendingChanged(isChanged);
                        }
                    });
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onFilterTextChanged(s);
            }

            @Override
            public void afterTextChanged(final Editable s) {
                if (viewOwner == null) {
                    return;
                }
                viewOwner.post(new Runnable() {

                    @Override
                    public void run() {
                        // Runs after the edit completes: chips are reordered first, so the text
                        // after the chips that is read next is the real free text.
                        reorderChipSpans();
                        String text = getTextAfterChips();
                        dispatchQuery(text);
                        onEditorTextChanged(s, text);
                    }
                });

            }

        });

        inputView.setMovementMethod(ContactMovementMethod.getInstance());

        // when user click enter key ,we will put edit content into email chip list
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event returns false, except for IME_ACTION_DONE.
                if (event == null && actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                // Done, or an Enter key-down, is always consumed, but it adds an email only for
                // alternative-host selection. An Enter key-up returns false.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (contactsParam != null && contactsParam.isAlternativeHost) {
                        addEmailItem();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    protected abstract void onFilterTextChanged(CharSequence text);

    protected abstract void onEditorTextChanged(Editable editable, String text);

    protected abstract void onPendingChanged(boolean hasPending);

    /**
     * Returns the whole text when there are no chips, and "" when the last chip ends the text. For
     * example, a chip at 0..3 in a 6-character text gives characters 3..6. The last span in the
     * array is taken as the last chip.
     */
    public String getTextAfterChips() {
        String search = null;
        Editable listEditor = inputView.getText();
        final EmailChipSpan[] spans = listEditor.getSpans(0, listEditor.length(), EmailChipSpan.class);
        if (spans.length == 0) {
            search = listEditor.toString();
        } else {
            int end = listEditor.getSpanEnd(spans[spans.length - 1]);
            int resultLen = listEditor.length();
            if (end < resultLen) {
                search = listEditor.subSequence(end, resultLen).toString();
            } else {
                search = "";
            }
        }
        return search;
    }

    private void dispatchQuery(String query) {
        String queryString = query;
        if (query == null) {
            queryString = "";
        }

        // A query equal to the last one dispatched is not searched again; null is treated as "".
        if (queryString.equals(queryRunnable.getQuery())) {
            return;
        }
        queryRunnable.setQuery(queryString);
        MMViewOwner viewOwner = this.viewOwner;
        if (viewOwner != null) {
            viewOwner.postDebounced(queryRunnable, 300);
        }
    }

    public class PendingQuery implements Runnable {
        private String query = "";

        public String getQuery() {
            return query;
        }

        @Override
        public void run() {
            if (selectCallback != null) {
                selectCallback.search(query);
            }
        }

        public void setQuery(String qeyWord) {
            this.query = qeyWord == null ? "" : qeyWord;
        }
    }

}

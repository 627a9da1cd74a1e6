/*
 * Adds contact-list behaviour to the quick-search RecyclerView: when scrolling stops, and while
 * the top row is visible, it asks the adapter to refresh buddy vCards, and after each
 * visible-range change it posts an email prefetch. Each of the three constructors installs the
 * same scroll listener. Adapter calls only happen once setAdapter has stored a
 * SelectContactsAdapter; until then the callbacks return without effect.
 */
package us.zoom.zimmsg.contacts.select;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.widget.recyclerview.ZMQuickSearchRecyclerView;
import us.zoom.videomeetings.R;
import us.zoom.zcontacts.ZmContactApp;

public class MMSelectContactsRecyclerView extends ZMQuickSearchRecyclerView {

    /**
     * Typed copy of the adapter given to setAdapter, kept so the listeners can call
     * adapter-specific methods.
     */
    @Nullable
    private SelectContactsAdapter selectAdapter;

    public MMSelectContactsRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    private void initScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Read once into a local, so both calls use the same adapter.
                    SelectContactsAdapter adapter = selectAdapter;
                    if (adapter == null) {
                        return;
                    }
                    // The refresh runs before clearBuddyJids, so the JIDs gathered while scrolling
                    // are used before they are dropped.
                    adapter.refreshBuddyVCards();
                    adapter.clearBuddyJids();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    int fi = llm.findFirstVisibleItemPosition();
                    int cc = lm.getChildCount();
                    // Fires on every scroll event while row 0 is visible, not only once on
                    // reaching it.
                    if (fi == 0 && cc > 0) {
                        // try refresh buddy info when arrived at top
                        SelectContactsAdapter adapter = selectAdapter;
                        if (adapter != null) {
                            adapter.refreshBuddyVCards();
                        }
                    }
                }
            }
        });
        // Runs once per constructor, after the listener is attached.
        initView();
    }

    @Override
    public void onRangeChanged(int start, int end) {
        super.onRangeChanged(start, end);
        // Posted so the prefetch runs on a later turn of the message loop, after the range change
        // has been handled.
        listView.post(() -> {
            if (selectAdapter != null) {
                selectAdapter.prefetchEmails();
            }
        });
    }

    public void refreshSection(int position) {
        // Posted for the same reason; position is captured by the lambda.
        post(() -> {
            if (selectAdapter != null) {
                selectAdapter.notifySectionChanged(position);
            }
        });
    }

    public void setupEmptyView() {
        setEmptyViewText(R.string.zm_mm_lbl_chat_bot_empty_419005);
        setEmptyViewButton(R.string.zm_mm_lbl_chat_bot_empty_button_336431,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens when no chat bot URL is set; the view's own context
                        // opens the link.
                        String link = ZmContactApp.getInstance().getChatBotUrl();
                        // Open the chat bot link
                        if (TextUtils.isEmpty(link)) return;
                        if (!TextUtils.isEmpty(link)) {
                            Context context = getContext();
                            if (context != null) {
                                UiUtils.openUrl(context, link);
                            }
                        }
                    }
                });
    }

    public void setAdapter(SelectContactsAdapter adapter) {
        super.setAdapter(adapter);
        selectAdapter = adapter;
    }

    public MMSelectContactsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public MMSelectContactsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }
}

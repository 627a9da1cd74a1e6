/*
 * Lays out call buttons in a three-column grid, backed by a SipInCallPanelAdapter built over the
 * panel's own item list. initView has to run, from a subclass constructor, before the panel has an
 * adapter or a layout manager; the base constructors only call super. The DTMF flag is plain state
 * that callers read to decide whether the keypad replaces this grid, and setting it changes
 * nothing in the panel itself.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;

/**
 * The in-call button grid. Subclasses run initView from their constructors and may swap in their
 * own adapter; the panel also remembers whether the keypad (DTMF) is showing.
 */
public class SipInCallPanelView extends RecyclerView implements RecyclerAdapterBase.OnRecyclerViewListener {

    private static final int SPAN_COUNT = 3;

    /**
     * Null until initView assigns it.
     */
    protected SipInCallPanelAdapter<PanelItem> mAdapter;
    @NonNull
    private final List<PanelItem> mPanelItems = new ArrayList<>();
    private boolean mDTMFMode;

    public SipInCallPanelView(Context context) {
        super(context);
    }

    public SipInCallPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SipInCallPanelView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void initView() {
        mAdapter = new SipInCallPanelAdapter<>(getContext());
        // The adapter gets whatever getPanelItems returns, so a subclass that overrides it
        // supplies the buttons; the base list starts empty.
        mAdapter.setData(getPanelItems());
        mAdapter.setOnRecyclerViewListener(this);
        // The layout manager is set before the adapter, and a subclass can override initLayout to
        // use another layout.
        initLayout();
        setAdapter(mAdapter);
        // Each initView starts with the button grid shown, not the keypad.
        setDTMFMode(false);
    }

    protected void initLayout() {
        setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
    }

    @NonNull
    protected List<PanelItem> getPanelItems() {
        return mPanelItems;
    }

    public boolean isDTMFMode() {
        return mDTMFMode;
    }

    public void setDTMFMode(boolean dtmfMode) {
        mDTMFMode = dtmfMode;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /** One button of the panel: the menu item's action, label and icon, plus its panel state. */
    public static class PanelItem extends MenuItem2 {

        public boolean accessibilityHidden;
        /**
         * disabled and forceEnabled are stored independently, and nothing in this class decides
         * what an item with both set means.
         */
        private boolean disabled;
        private boolean forceEnabled;
        /**
         * Stays 0 until set, and 0 is never a valid Android resource id.
         */
        private int iconBackgroundRes;

        public PanelItem(int action, String label, Drawable icon) {
            super(action, label, icon);
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public boolean isForceEnabled() {
            return forceEnabled;
        }

        public void setForceEnabled(boolean forceEnabled) {
            this.forceEnabled = forceEnabled;
        }

        public int getIconBackgroundRes() {
            return iconBackgroundRes;
        }

        public void setIconBackgroundRes(int iconBackgroundRes) {
            this.iconBackgroundRes = iconBackgroundRes;
        }
    }
}

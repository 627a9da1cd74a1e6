package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A panel that swaps in SipInCallOutPanelAdapter. Every constructor runs initView after the base
 * constructor.
 */
public class SipInCallOutPanelView extends SipInCallPanelView {

    public final String logTag = "SipInCallOutPanelView";

    public SipInCallOutPanelView(Context context) {
        super(context);
        initView();
    }
    public SipInCallOutPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SipInCallOutPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The adapter gets its data and listener before initLayout and setAdapter. The panel starts
     * out of DTMF mode.
     */
    @Override
    protected void initView() {
        mAdapter = new SipInCallOutPanelAdapter(getContext());
        mAdapter.setData(getPanelItems());
        mAdapter.setOnRecyclerViewListener(this);
        initLayout();
        setAdapter(mAdapter);
        setDTMFMode(false);
    }
}

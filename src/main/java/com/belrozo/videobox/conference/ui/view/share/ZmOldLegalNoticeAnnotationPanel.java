/*
 * Shows a legal-notice panel that listens to a conference command observer while it is attached to
 * a window inside a FragmentActivity. Whenever that observer delivers a value, it refreshes both
 * its notice and its panel. Observers are registered in onAttachedToWindow and all are dropped in
 * onDetachedFromWindow, so each attach/detach pair sets up and tears down one subscription.
 */
package com.belrozo.videobox.conference.ui.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.ui.dialog.ZmBaseLegalNoticeAnnotationPanel;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

@Deprecated
public class ZmOldLegalNoticeAnnotationPanel extends ZmBaseLegalNoticeAnnotationPanel {
    private static final String TAG = "ZmNewLegalNoticeAnnotationPanel";

    /**
     * Holds the command observers registered on attach; onDetachedFromWindow removes them all.
     */
    protected ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();

    public ZmOldLegalNoticeAnnotationPanel(Context context) {
        super(context);
    }

    public ZmOldLegalNoticeAnnotationPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ZmOldLegalNoticeAnnotationPanel(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    private void observeRecordStatus(FragmentActivity fragmentActivity) {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // The observer sits under key 95. A null value is reported through throwNullPointer and,
        // if that returns, is ignored without refreshing.
        sparseArray.put(95, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                Logger2.debug(ZmOldLegalNoticeAnnotationPanel.TAG, "onChanged: ");
                if (bool == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_RECORD_STATUS");
                    return;
                }
                ZmOldLegalNoticeAnnotationPanel.this.refreshNotice();
                ZmOldLegalNoticeAnnotationPanel.this.refreshPanel();
            }
        });
        this.observerHelper.addConfCmdObservers(fragmentActivity, fragmentActivity, sparseArray);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Edit mode and a context that is not a FragmentActivity both skip registration; if
        // wrapAndThrow returns, the panel stays without observers.
        if (isInEditMode()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (!(getContext() instanceof FragmentActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException("ZmNewLegalNoticeAnnotationPanel-> onAttachedToWindow: " + getContext()));
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) getContext();
        if (fragmentActivity != null) {
            observeRecordStatus(fragmentActivity);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.observerHelper.removeAllObservers();
    }
}

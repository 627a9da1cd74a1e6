/*
 * Shows call queue configs in a vertical list and lets the user switch each queue on or off.
 * Adapter clicks reach onOptClick, which records the newest state per queue id in optStates and
 * restarts a 300 ms timer on the handler. When the timer fires, applyOptChanges turns the recorded
 * ids into configs and sends them in one update call. If that call returns false or the messenger
 * reports a stream conflict, an error toast is shown and a reload is posted after the same delay.
 * optStates is emptied after each update call, whatever its outcome.
 */
package us.zoom.zphone.ui.mm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXCallQueueConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.ToastStyleHelper;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.ui.ToastHelper;
import us.zoom.zphone.zpbx.ui.adapter.CallQueueAdapter;

public class MMCallQueueOptRecyclerView extends RecyclerView implements CallQueueAdapter.OnOptClickListener {
    private static final int MSG_REFRESH = 0;
    /**
     * Serves both as the window that groups toggles and as the wait before reloading after a
     * failed update.
     */
    private static final int REFRESH_DELAY_MS = 300;

    private CallQueueAdapter adapter;
    private CallQueueHandler handler = new CallQueueHandler(this);

    /**
     * Maps queue id to the latest requested state, so toggling a queue on and then off inside one
     * window sends only off.
     */
    private HashMap<String, Boolean> optStates = new HashMap<>();

    public MMCallQueueOptRecyclerView(Context context) {
        super(context);
        initView();
    }

    public MMCallQueueOptRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MMCallQueueOptRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so the adapter exists and this view is its click listener
     * before any public method runs.
     */
    private void initView() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CallQueueAdapter();
        adapter.setOnOptClickListener(this);
        setAdapter(adapter);
    }

    private void loadCallQueues() {
        List<CmmPBXCallQueueConfig> callQueues = CmmSipApi.getCallQueueConfigs();
        if (callQueues == null || callQueues.isEmpty()) {
            // A null or empty result hides the whole view instead of showing an empty list.
            // A later non-empty result makes it visible again.
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            adapter.setData(callQueues);
        }
    }

    /**
     * Unlike loadCallQueues, this hands the list to the adapter as is and leaves visibility
     * unchanged.
     */
    public void setCallQueues(@Nullable List<CmmPBXCallQueueConfig> list) {
        if (adapter == null) {
            return;
        }
        adapter.setData(list);
    }

    public void setOptEnable(boolean enable) {
        adapter.setOptEnable(enable);
    }

    public void refreshCallQueues() {
        if (adapter == null) {
            return;
        }
        loadCallQueues();
    }

    /**
     * Sends the collected call queue toggles to the server; on failure the list is reloaded.
     */
    public void applyOptChanges() {
        if (getLayoutManager() == null) {
            return;
        }

        // Ids whose config the adapter no longer returns are skipped and drop out of this batch.
        List<CmmPBXCallQueueConfig> list = new ArrayList<>();
        for (String id : optStates.keySet()) {
            CmmPBXCallQueueConfig config = adapter.getConfigById(id);
            if (config == null) {
                continue;
            }

            boolean isEnable = false;
            Boolean enable = optStates.get(id);
            if (enable != null) {
                isEnable = enable;
            }

            // Only the name and code come from the adapter's config; the enable flag comes from
            // the toggle, and each string goes through safeString before the builder.
            CmmPBXCallQueueConfig newConfig = CmmPBXCallQueueConfig.newBuilder()
                    .setEnable(isEnable)
                    .setUserCallQueueId(StringUtils.safeString(id))
                    .setCallQueueName(StringUtils.safeString(config.getCallQueueName()))
                    .setOutCallQueueCode(StringUtils.safeString(config.getOutCallQueueCode()))
                    .build();
            list.add(newConfig);
        }
        boolean ret = CmmSipApi.updateCallQueueConfigs(list);
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if ((zoomMessenger != null && zoomMessenger.isStreamConflict()) || !ret) {
            // The reload goes through refreshCallQueues, which reads the server list again and
            // hides the view if it comes back empty.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshCallQueues();
                }
            }, REFRESH_DELAY_MS);

            showOptToast(null, false);
        }
        // Cleared on failure too; the reload then shows what the server holds.
        optStates.clear();
    }

    private void showOptToast(@Nullable String name, boolean enable) {
        String text = getContext().getString(R.string.zm_sip_error_turn_on_or_off_specific_call_queue_181771);
        if (name != null) {
            // With enable true the turn-off text is chosen; showCallQueues passes the inverse of
            // the queue's flag, e.g. a queue reported disabled yields enable true.
            text = getContext().getString(enable ?
                    R.string.zm_sip_error_turn_off_specific_call_queue_181771 : R.string.zm_sip_error_turn_on_specific_call_queue_181771, name);
        }
        Toast toast = ToastHelper.makeToastWithGravity(getContext(), text, Toast.LENGTH_LONG);
        ToastStyleHelper.applyStyle(toast);

        toast.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending apply message and any posted reload, so toggles still waiting in
        // optStates are not sent once the view detaches.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // Toggles are collected and applied together after a short delay
    @Override
    public void onOptClick(String id, boolean enable) {
        optStates.put(id, enable);

        // Restarting the timer on each click batches bursts: clicks at 0, 200 and 400 ms lead to
        // one apply at 700 ms.
        handler.removeMessages(MSG_REFRESH);
        handler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_DELAY_MS);
    }

    public void showCallQueues(boolean needSet, List<CmmPBXCallQueueConfig> list) {
        if (adapter == null) {
            return;
        }

        // true replaces the data; false only redraws and reports an error, naming the queue when
        // the list holds exactly one entry, so the list must be non-null on that path.
        if (needSet) {
            adapter.updateData(list);
        } else {
            adapter.notifyDataSetChanged();

            if (list.size() == 1) {
                showOptToast(list.get(0).getCallQueueName(), !list.get(0).getEnable());
            } else {
                showOptToast(null, false);
            }
        }
    }

    /**
     * Static with a weak reference so a queued message does not keep a detached view alive.
     */
    private static class CallQueueHandler extends Handler {
        private WeakReference<MMCallQueueOptRecyclerView> viewRef;

        public CallQueueHandler(MMCallQueueOptRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (viewRef.get() == null) {
                return;
            }

            switch (msg.what) {
                case MSG_REFRESH:
                    viewRef.get().applyOptChanges();
                    break;
            }
        }
    }
}

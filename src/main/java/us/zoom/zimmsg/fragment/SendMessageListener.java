/*
 * Reacts to each stage of one message send on behalf of the chat input fragment, reached through
 * the factory. onCreated opens a perf telemetry stack under a fresh ID stored on the fragment, and
 * onResponse or onXmppError closes it with either the attachment byte total or the XMPP error
 * code. A state-9 response refreshes the session and UI, links pending nested items, deletes a
 * sent scheduled draft and may show the send-end dialog. Failure paths show a toast or hand off to
 * the navigation error handler. Most terminal paths end with resetSendState(true) so the input can
 * send again.
 */
package us.zoom.zimmsg.fragment;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry;

import java.util.UUID;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.send.Call2;
import us.zoom.zmsg.message.send.listeners.SendListener;
import us.zoom.zmsg.message.send.model.MMFileInfo;
import us.zoom.zmsg.message.send.model.MessageSendModel;
import us.zoom.zmsg.message.send.model.MsgResponse;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ImHelper;
import us.zoom.zmsg.util.SessionEntityManager;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.view.SeparateSendDialogHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.widget.ZmToast;

/**
 * compose send pipeline
 */
class SendMessageListener extends SendListener {

    /**
     * Gives access to the target fragment and to the send-end flag that all listeners from one
     * factory share.
     */
    final SendListenerFactory factory;

    SendMessageListener(SendListenerFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onNetworkFailure(Call2 call, boolean hasMsg) {
        // With hasMsg false nothing happens: no toast, no telemetry and no reset of send state.
        if (hasMsg) {
            // Perf info is reported with error code 1001 and zero duration, then cleared so it is
            // not reported twice.
            if (factory.fragment.getPerfTrackInfo() != null) {
                factory.fragment.getPerfTrackInfo().setErrorCode("1001");
                factory.fragment.getPerfTrackInfo().setDuration(0L);
                ZoomLogEventTracking.eventTrackIMPerformance(factory.fragment.getPerfTrackInfo());
                factory.fragment.clearPerfTrackInfo();
            }

            Context context = factory.fragment.getContext();
            if (context != null) {
                ZmToast.show(context.getString(R.string.zm_hint_msg_send_failed), Toast.LENGTH_LONG);
            }

            factory.fragment.resetSendState(true);
        }
    }

    @Override
    public void onSending(Call2 call) {
        Logger2.info("MMChatInputFragment", "[interceptStart] send message in interceptor start node.");
    }

    @Override
    public void onSent(Call2 call) {
        Logger2.info("MMChatInputFragment", "[processEnd] send message in process end node.");
    }

    @Override
    public void onCanceled(Call2 call) {
        Logger2.info("MMChatInputFragment", "[processStart] send message in process start node.");
    }

    @Override
    public void onPrepared(Call2 call) {
        Logger2.info("MMChatInputFragment", "[interceptEnd] send message in interceptor end node.");
    }

    /**
     * Handles a send result in two paths: progress 3 is handled first and returns early; every
     * other progress must carry state 9, or the method throws.
     */
    @Override
    public void onResponse(Call2 call, MsgResponse response, MessageSendModel model) {
        int state = response.getState();
        String msgId = response.getMsgId();

        // tracker
        long totalSize = 0;
        for (MMFileInfo info : model.getImages()) {
            totalSize += info.getResolvedFileSize();
        }
        for (MMFileInfo info : model.getFiles()) {
            totalSize += info.getResolvedFileSize();
        }

        // On progress 3 the session entities are updated and the interaction telemetry is sent
        // before the state check, so they run even when the send then fails.
        if (response.getProgress() == 3) {
            SessionEntityManager.updateMessageEntity(factory.fragment.getMessengerInst(), factory.fragment.peerId, factory.fragment.sessionId);
            SessionEntityManager.updateMessageEntity(factory.fragment.getMessengerInst(), factory.fragment.sessionId, msgId);

            ChatInteractTelemetry.sendChatInteractSrcByFlagSub29Evt179(factory.fragment.getMessengerInst(), factory.fragment.isReplyMode);

            if (response.getState() == 9) {
                factory.fragment.getMessengerInst().getSessionObserver().onSessionChanged(factory.fragment.sessionId);
                // The session change is signalled now and again in a posted UI-thread task, where
                // the message list and input state are refreshed too.
                factory.fragment.uiHandler.post(() -> {
                    factory.fragment.getMessengerInst().getSessionObserver().onSessionChanged(factory.fragment.sessionId);
                    factory.fragment.refreshMessageList();
                    factory.fragment.refreshInputState();
                });
            } else {
                // Any other state is routed to onXmppError as state 8, which takes its non-9
                // failure path.
                onXmppError(call, 8, response.getXmppStateCode());
            }

            return;
        }

        if (state == 9) {
            ZoomMessenger zoomMessenger = factory.fragment.getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                // Without a messenger this returns early, so send state is not reset and the
                // telemetry stack is not closed.
                return;
            }

            if (response.getState() == 9) {
                factory.fragment.getMessengerInst().getSessionObserver().onSessionChanged(factory.fragment.sessionId);
                // Same refresh as on progress 3, but posted with a 100 ms delay.
                factory.fragment.uiHandler.postDelayed(() -> {
                    factory.fragment.getMessengerInst().getSessionObserver().onSessionChanged(factory.fragment.sessionId);
                    factory.fragment.refreshMessageList();
                    factory.fragment.refreshInputState();
                }, 100);

                // Pending nested items are attached to the new message only when the session ID
                // and message ID are both non-empty; then the list is cleared so it is not
                // attached to a later send.
                if (!CollectionUtils.isEmpty(factory.fragment.pendingNestedItems)
                    && !StringUtils.isEmptyOrNull(factory.fragment.sessionId)
                    && !StringUtils.isEmptyOrNull(response.getMsgId())
                ) {
                    ImHelper.getInstance().addToNestedSet(factory.fragment.sessionId, response.getMsgId(), factory.fragment.pendingNestedItems);
                    factory.fragment.pendingNestedItems.clear();
                }

                if (factory.fragment.getFragmentHost() != null) {
                    factory.fragment.getFragmentHost().onMessageSent(factory.fragment.sessionId, msgId);
                }

                // A message sent from a scheduled draft removes that draft; the ID is cleared only
                // if the draft manager exists, so without it the ID remains set.
                if (!StringUtils.isEmptyOrNull(factory.fragment.scheduledMessageId)) {
                    DraftMessageMgr draftMgr = zoomMessenger.getDraftMessageMgr();
                    if (draftMgr != null) {
                        draftMgr.deleteScheduledMessage(factory.fragment.scheduledMessageId);
                        factory.fragment.scheduledMessageId = "";
                    }
                }

                // The flag is set only after the dialog is actually shown; with no activity it
                // stays false, so a later send can still show it.
                if (!factory.sendEndShown) {
                    FragmentActivity activity = factory.fragment.getActivity();
                    if (activity != null) {
                        new SeparateSendDialogHelper().show(activity, model, call, true);
                        factory.sendEndShown = true;
                    } else {
                        Logger2.error("MMChatInputFragment", "[sendEnd] activity is null.");
                    }
                }

                // Disables the send button after a successful send.
                if (factory.fragment.sendButton != null) {
                    factory.fragment.sendButton.setEnabled(false);
                }

                // finally clear state
                factory.fragment.resetSendState(true);

                // add finish telemetry
                PTAppProtos.PerfMetricsEvents event = PTAppProtos.PerfMetricsEvents.newBuilder()
                    .addPerfAttribMapInt(PTAppProtos.PerfMetricsMapInt.newBuilder().setKey(3).setValue(totalSize).build())
                    .setPlatformEvent(17)
                    .build();
                // Closes the stack opened in onCreated under the same perfStackId, with the
                // attachment total under key 3.
                ZoomPerfTelemetry.addPerfTelemetryEndWStack(event, factory.fragment.perfStackId);
            } else {
                // On failure the pending nested items are dropped, not kept for a retry.
                if (!CollectionUtils.isEmpty(factory.fragment.pendingNestedItems)) {
                    factory.fragment.pendingNestedItems.clear();
                }
                onXmppError(call, 8, response.getXmppStateCode());
            }
        } else {
            // Reached when progress is not 3 and state is not 9; callers must not deliver that
            // combination.
            throw new RuntimeException("error logic: state[~9] appeared here.");
        }
    }

    @Override
    public void onXmppError(Call2 call, int state, int xmppErrorCode) {
        // add finish telemetry
        PTAppProtos.PerfMetricsEvents event = PTAppProtos.PerfMetricsEvents.newBuilder()
            .addPerfAttribMapInt(PTAppProtos.PerfMetricsMapInt.newBuilder().setKey(2).setValue(xmppErrorCode).build())
            .setPlatformEvent(17)
            .build();
        // The telemetry stack is closed first, so it is closed on every path below, with the XMPP
        // error code under key 2.
        ZoomPerfTelemetry.addPerfTelemetryEndWStack(event, factory.fragment.perfStackId);

        // State 10 shows only the sticker toast and returns without resetting send state.
        if (state == 10) {
            ZmToast.show(R.string.zm_hint_sticker_send_failed, Toast.LENGTH_LONG);
            return;
        }
        if (state != 9) {
            // XMPP code 60 hands off to the navigation error handler and returns early, skipping
            // both the toast and the reset.
            if (xmppErrorCode == 60) {
                factory.fragment.getNavContext().getErrorHandler().handleSendError(factory.fragment.getActivity(), 16L);
                return;
            }
            ZmToast.show(R.string.zm_hint_msg_send_failed, Toast.LENGTH_LONG);
            // Perf info is reported with error code 1003 and cleared, the same way as in
            // onNetworkFailure.
            if (factory.fragment.getPerfTrackInfo() != null) {
                factory.fragment.getPerfTrackInfo().setErrorCode("1003");
                factory.fragment.getPerfTrackInfo().setDuration(0L);
                ZoomLogEventTracking.eventTrackIMPerformance(factory.fragment.getPerfTrackInfo());
                factory.fragment.clearPerfTrackInfo();
            }
        }

        // Reached for state 9 and for non-9 states other than the code-60 case.
        factory.fragment.resetSendState(true);
    }

    @Override
    public void onFailed(Call2 call, int state, int code, Exception ex, MsgResponse response) {
        // In state 4, codes 3 and 4 both notify the host, and any other code only resets; every
        // state-4 case falls through to the reset.
        if (state == 4) {
            if (code == 4) {
                if (factory.fragment.getFragmentHost() != null) {
                    factory.fragment.getFragmentHost().onSendFailed(factory.fragment.sessionId, factory.fragment.threadId);
                }
            } else if (code == 3) {
                if (factory.fragment.getFragmentHost() != null) {
                    factory.fragment.getFragmentHost().onSendFailed(factory.fragment.sessionId, factory.fragment.threadId);
                }
            }
        } else {
            // State 15 with XMPP code 60 passes the response timestamp to the error handler and
            // returns, so send state is not reset and the exception is not logged.
            if (state == 15
                && response.getXmppStateCode() == 60) {
                factory.fragment.getNavContext().getErrorHandler().handleSendError(factory.fragment.getActivity(), response.getTimestamp());
                return;
            }
        }

        // Runs for all other failures, before the exception is logged.
        factory.fragment.resetSendState(true);

        if (ex != null) {
            Logger2.error("MMChatInputFragment", "send failed, state[" + state + "], error message: " + ex.getMessage());
        }
    }

    @Override
    public void onCreated(Call2 call) {
        Logger2.info("MMChatInputFragment", "[EventListener_buzzStart] send message in buzz start node.");
        // start the perf telemetry stack
        factory.fragment.perfStackId = UUID.randomUUID().toString();
        PTAppProtos.PerfMetricsEvents event = PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(17)
            .build();
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(event, factory.fragment.perfStackId);
    }

    @Override
    public void onStateChanged(Call2 call, int state) {
        // Only delegates to the base class.
        super.onStateChanged(call, state);
    }
}

/*
 * Relays two conference UI commands to whichever participant list is on screen: a failed promote
 * confirmation and a conference status change. The session subscribes its command types on the UI
 * events node when a session starts, and removes them when the activity is destroyed.
 * handleUICommand accepts a command only while the attached activity is a PListActivity or a
 * multitask activity. It then posts a named EventTask whose run looks up either the recycler list
 * fragment or the tagged multitask fragment and calls its promote callback. Each accepted command
 * is finally handed to the base class.
 */
package us.zoom.plist.uisession;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.uisession.DialogSession;
import com.belrozo.videobox.conference.helper.MultiTaskHelper;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.plist.newplist.fragment.ZmMultiTaskPListFragment;
import us.zoom.plist.newplist.fragment.ZmRecyclerPListFragment;
import us.zoom.plist.view.PListActivity;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Forwards webinar panelist promote / depromote results to the participant list views.
 */
public class PListDialogSession extends DialogSession {

    /**
     * Log tag for the debug line written on every command that reaches handleUICommand.
     */
    private static final String TAG = "ZMPListDialogSession";

    /**
     * Registers the two command types this session reacts to. onSessionStart and onActivityDestroy
     * pass this same list, so subscribing and unsubscribing always cover the same types.
     */
    public PListDialogSession(ConfUIEventsNode uiEventsNode, ConfInnerMsgNode innerMsgNode) {
        super(uiEventsNode, innerMsgNode);
        uiCommandTypes.add(ZmConfUICmdType.PROMOTE_CONFIRM_RECEIVE_FAILED);
        uiCommandTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    @Override
    public void onSessionStart(ZMActivity activity, ZmContextGroupSessionType sessionType) {
        // The base start runs before the subscription, so commands arrive only after the base
        // session has started.
        super.onSessionStart(activity, sessionType);
        if (uiEventsNode != null) {
            uiEventsNode.addConfUICommands(this, uiCommandTypes);
        } else {
            // With no UI events node there is nothing to subscribe on; the failure is reported
            // through ThrowUtils under the name of the skipped call.
            ThrowUtils.throwNullPointer("addConfUICommands");
        }
    }

    @Override
    public <T> boolean handleUICommand(ConfUICommand<T> uiCommand) {
        Logger2.debug(TAG, "handleUICommand cmd=%s mActivity=" + mActivity, uiCommand.toString());
        // Gate: a PListActivity passes at once, while any other activity passes only if it is
        // non-null and a multitask activity. Otherwise the method returns false here without
        // reaching the base handler.
        if (!(mActivity instanceof PListActivity)) {
            ZMActivity zmActivity = (ZMActivity) mActivity;
            if (zmActivity == null || !MultiTaskHelper.isMultiTaskActivity(zmActivity)) {
                return false;
            }
        }
        // The payload is generic, so each branch below checks its runtime class before casting; a
        // payload of the wrong type posts nothing and falls through to the base handler.
        ZmConfUICmdType type = uiCommand.getCmdInfo().getType();
        T data = uiCommand.getData();
        if (type == ZmConfUICmdType.PROMOTE_CONFIRM_RECEIVE_FAILED) {
            if (data instanceof Long) {
                // Copied into a final local so the anonymous task can capture it after this method
                // returns.
                final long userId = (Long)data;
                // The update is posted as a named task rather than run now, and run receives its
                // own event target. Because run re-checks that target's type, the same task serves
                // both the full-screen list and the multitask list.
                mActivity.getNonNullEventTaskManagerOrThrowException().post("sinkPromotePanelistDeclined", new EventTask("sinkPromotePanelistDeclined") {
                    @Override
                    public void run(EventTarget eventTarget) {
                        if (eventTarget instanceof PListActivity) {
                            // A null result means no recycler list fragment is in this manager,
                            // and the declined event is dropped.
                            ZmRecyclerPListFragment pListFragment = ZmRecyclerPListFragment.getPListFragment(((PListActivity)eventTarget).getSupportFragmentManager());
                            if (pListFragment != null) {
                                pListFragment.onPromoteDeclined(userId);
                            }
                        } else if (eventTarget instanceof ZMActivity) {
                            ZMActivity zmActivity = (ZMActivity)eventTarget;
                            // Both conditions are needed: a multitask activity with multitasking
                            // turned off gets no update.
                            if (MultiTaskHelper.isMultiTaskActivity(zmActivity) && MultiTaskHelper.isMultiTaskEnabled()) {
                                // The multitask list is found by this shared tag; a fragment of
                                // any other type under the tag is ignored.
                                Fragment fragment = zmActivity.getSupportFragmentManager().findFragmentByTag("MULTITASKING_COMMENT_FRAGMENT_TAG");
                                if (fragment instanceof ZmMultiTaskPListFragment) {
                                    ((ZmMultiTaskPListFragment)fragment).onPromoteDeclined(userId);
                                }
                            }
                        }
                    }
                });
            }
        } else if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            // Only command values 128 and 129 are acted on; any other status change posts nothing.
            if (data instanceof ConfStatusData) {
                int cmd = ((ConfStatusData)data).getCmd();
                // 128: promote panelist result
                if (cmd == 128) {
                    // Same dispatch as the declined case, but the whole ConfStatusData is
                    // forwarded with true.
                    mActivity.getNonNullEventTaskManagerOrThrowException().post("sinkPromotePanelistResult", new EventTask("sinkPromotePanelistResult") {
                        @Override
                        public void run(EventTarget eventTarget) {
                            if (eventTarget instanceof PListActivity) {
                                ZmRecyclerPListFragment pListFragment = ZmRecyclerPListFragment.getPListFragment(((PListActivity)eventTarget).getSupportFragmentManager());
                                if (pListFragment != null) {
                                    pListFragment.onPromotionResult((ConfStatusData)data, true);
                                }
                            } else if (eventTarget instanceof ZMActivity) {
                                ZMActivity zmActivity = (ZMActivity)eventTarget;
                                if (MultiTaskHelper.isMultiTaskActivity(zmActivity) && MultiTaskHelper.isMultiTaskEnabled()) {
                                    Fragment fragment = zmActivity.getSupportFragmentManager().findFragmentByTag("MULTITASKING_COMMENT_FRAGMENT_TAG");
                                    if (fragment instanceof ZmMultiTaskPListFragment) {
                                        ((ZmMultiTaskPListFragment)fragment).onPromotionResult((ConfStatusData)data, true);
                                    }
                                }
                            }
                        }
                    });
                // 129: depromote panelist
                } else if (cmd == 129) {
                    // Depromote goes to the same fragment methods as promote. Here both the
                    // recycler list and the multitask list get false.
                    mActivity.getNonNullEventTaskManagerOrThrowException().post("sinkDePromotePanelist", new EventTask("sinkDePromotePanelist") {
                        @Override
                        public void run(EventTarget eventTarget) {
                            if (eventTarget instanceof PListActivity) {
                                ZmRecyclerPListFragment pListFragment = ZmRecyclerPListFragment.getPListFragment(((PListActivity)eventTarget).getSupportFragmentManager());
                                if (pListFragment != null) {
                                    pListFragment.onPromotionResult((ConfStatusData)data, false);
                                }
                            } else if (eventTarget instanceof ZMActivity) {
                                ZMActivity zmActivity = (ZMActivity)eventTarget;
                                if (MultiTaskHelper.isMultiTaskActivity(zmActivity) && MultiTaskHelper.isMultiTaskEnabled()) {
                                    Fragment fragment = zmActivity.getSupportFragmentManager().findFragmentByTag("MULTITASKING_COMMENT_FRAGMENT_TAG");
                                    if (fragment instanceof ZmMultiTaskPListFragment) {
                                        ((ZmMultiTaskPListFragment)fragment).onPromotionResult((ConfStatusData)data, false);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }

        // Handled or not, every command that passed the gate also reaches the base handler, and
        // its result is what the caller gets.
        return super.handleUICommand(uiCommand);
    }

    @Override
    public void onActivityDestroy(ZMActivity activity) {
        // Unsubscribes with the same list used in onSessionStart, after the base detach.
        super.onActivityDestroy(activity);
        if (uiEventsNode != null) {
            uiEventsNode.removeConfUICommands(this, uiCommandTypes);
        } else {
            // A missing node is reported the same way as in onSessionStart, so the unsubscribe is
            // skipped rather than attempted.
            ThrowUtils.throwNullPointer("removeConfUICommands");
        }
    }
}

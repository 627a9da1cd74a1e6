/*
 * Base fragment that gathers the optional message action handlers its subclass supplies through
 * the create methods and keeps them in one lazily built list. getHandler searches that list by
 * type, so the first lookup is what calls the create methods. It also shows the reaction limit
 * alert, but only when the host is a ZMActivity that is active.
 */
package us.zoom.zmsg.fragment;

import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.MessageActionHandler;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.handler.impl.opt.DelegatingActionHandler;
import us.zoom.zmsg.message.handler.itf.base.ClickHandler;
import us.zoom.zmsg.message.handler.itf.base.DeleteHandler;
import us.zoom.zmsg.message.handler.itf.base.RenderHandler;
import us.zoom.zmsg.message.handler.itf.base.ViewHandler;
import us.zoom.zmsg.message.handler.itf.opt.AudioHandler;
import us.zoom.zmsg.message.handler.itf.opt.ForwardHandler;
import us.zoom.zmsg.message.handler.itf.opt.PinHandler;
import us.zoom.zmsg.message.handler.itf.opt.QuoteHandler;
import us.zoom.zmsg.message.handler.itf.opt.StickerHandler;
import us.zoom.zmsg.message.handler.itf.opt.ThreadHandler;
import us.zoom.zmsg.message.handler.itf.opt.VideoHandler;
import us.zoom.zmsg.view.mm.MessageActionParams;

/**
 * Base of the message list and input fragments. Subclasses supply the action handlers they support
 * through the create methods (null: none of that kind); the handlers are created once, on first lookup.
 */
public abstract class MMCommonMsgFragment extends ZMDialogFragment implements MessageHost {
    /**
     * Stays null until the first getHandlers call and is never reset, so each create method runs
     * once per fragment instance.
     */
    @Nullable
    private List<MessageActionHandler<?>> handlers;

    /**
     * Each create method returns null by default; a subclass overrides only the kinds it supports,
     * and the null results are left out of the list.
     */
    @Nullable
    protected QuoteHandler createQuoteHandler() {
        return null;
    }

    @Nullable
    protected AudioHandler createAudioHandler() {
        return null;
    }

    @Nullable
    protected VideoHandler createVideoHandler() {
        return null;
    }

    @Nullable
    protected RenderHandler createRenderHandler() {
        return null;
    }

    @Nullable
    protected PinHandler createPinHandler() {
        return null;
    }

    @Nullable
    protected ViewHandler createViewHandler() {
        return null;
    }

    @Nullable
    protected StickerHandler createStickerHandler() {
        return null;
    }

    @Nullable
    protected ThreadHandler createThreadHandler() {
        return null;
    }

    @Nullable
    protected ClickHandler createClickHandler() {
        return null;
    }

    @Nullable
    protected DeleteHandler createDeleteHandler() {
        return null;
    }

    @Nullable
    protected MessageActionHandler<MessageActionParams> createContextMenuHandler() {
        return null;
    }

    @Nullable
    protected ForwardHandler createForwardHandler() {
        return null;
    }

    @Nullable
    protected DelegatingActionHandler createItemActionHandler() {
        return null;
    }

    /** The handler of this fragment that is of the given type, or null. */
    @Nullable
    protected MessageActionHandler<?> getHandler(Class<?> type) {
        // Returns the first match in the list's fixed order. A handler that also implements
        // another kind's interface can therefore shadow the later handler of that kind.
        for (MessageActionHandler<?> handler : getHandlers()) {
            if (type.isInstance(handler)) {
                return handler;
            }
        }
        return null;
    }

    protected List<MessageActionHandler<?>> getHandlers() {
        if (handlers == null) {
            List<MessageActionHandler<?>> list = new ArrayList<>();
            // The array order sets the lookup order. For example, if only the pin and delete
            // methods return handlers, the list becomes [pin, delete].
            MessageActionHandler<?>[] created = {createQuoteHandler(), createAudioHandler(), createVideoHandler(),
                    createRenderHandler(), createPinHandler(), createViewHandler(), createStickerHandler(),
                    createThreadHandler(), createClickHandler(), createDeleteHandler(), createContextMenuHandler(), createForwardHandler(),
                    createItemActionHandler()};
            for (MessageActionHandler<?> handler : created) {
                if (handler != null) {
                    list.add(handler);
                }
            }
            // The field is set only after the list is complete, so a later call never sees a
            // partly filled list.
            handlers = list;
        }
        return handlers;
    }

    /**
     * The "reaction limit reached" alert, as CommReactionHandler shows it. Does nothing when there is
     * no activity or the activity is not active.
     */
    public void showReactionLimitDialog() {
        ZMActivity activity = getZMActivity();
        // A null result covers both a detached fragment and a host that isn't a ZMActivity; an
        // inactive activity is also skipped.
        if (activity == null || !activity.isActive()) {
            return;
        }
        new ZmDialog.ZmAlertDialogBuilder(activity).setTitle(R.string.zm_lbl_reach_reaction_limit_title_88133).setMessage(R.string.zm_lbl_reach_reaction_limit_message_88133).setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
            // The listener does nothing, so the button only closes the alert.
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).create().show();
    }

    @Nullable
    protected ZMActivity getZMActivity() {
        FragmentActivity activity = getActivity();
        // Returns null when the fragment is detached or its activity is some other
        // FragmentActivity.
        return activity instanceof ZMActivity ? (ZMActivity) activity : null;
    }

    protected String getLogTag() {
        // Uses the runtime class, so each subclass logs under its own simple name.
        return getClass().getSimpleName();
    }
}

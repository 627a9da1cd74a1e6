/*
 * Shows a short "+1" or "-1" floating text over a message view when a reaction changes, keeping at
 * most one on screen. A new text dismisses the previous one, and onDestroy dismisses any text
 * still showing.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.message.handler.itf.opt.ScrollHandler;
import us.zoom.zmsg.view.floatingtext.FloatingText;
import us.zoom.zmsg.view.mm.FloatingTextData;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * Float text animation on add reaction.
 */
public class ReactionFloatingTextModule extends MMFragmentModule implements ScrollHandler {
    /**
     * The floating text currently shown, or null when none is shown.
     */
    @Nullable
    private FloatingText floatingText;

    private void clearFloatingText() {
        if (floatingText != null) {
            floatingText.dismiss();
            floatingText = null;
        }
    }

    @Override
    public boolean handleAction(
            @NonNull Fragment fragment,
            AbsMessageView.MessageActionListener listener, MessageItemAction messageItemAction,
            FloatingTextData data) {
        if (messageItemAction == MessageItemAction.ReactionShowFloatingText) {
            // The view, offset and sign from the action data are passed straight through.
            onScrollByOffset(data.getView(), data.getOffset(), data.isPositive());
        }
        return false;
    }

    @Override
    public @NonNull
    List<MessageItemAction> getActions() {
        return Collections.singletonList(MessageItemAction.ReactionShowFloatingText);
    }

    @Override
    protected void onDestroy() {
        clearFloatingText();
    }

    @Override
    public void onScrollByOffset(View view, int offset, boolean positive) {
        // A null view leaves any current floating text showing.
        if (view == null) {
            return;
        }
        // Dismissing first keeps only one floating text on screen, even during rapid reactions.
        if (floatingText != null) {
            floatingText.dismiss();
            floatingText = null;
        }
        // positive true shows "+1" and false shows "-1"; the offset is passed to the builder.
        floatingText =
                new FloatingText.Builder(getActivity())
                        .setText(positive ? "+1" : "-1")
                        .setOffset(offset)
                        .build();
        floatingText.show();
        floatingText.attachTo(view);
    }
}

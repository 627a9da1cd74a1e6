/*
 * Dialog for changing the participant-list appearance, built on ZmBaseChangePlistAppearanceDialog,
 * that listens for the session-branding appearance-info set-result UI command while it is resumed.
 * show passes a user id, a template id and a type of 1 through the arguments. onResume registers a
 * handler that weakly references the dialog with ConfHandlerRegistry, as a Dialog session, for
 * that command set. onPause unregisters it, so commands are delivered only between those two
 * calls. The handler is created once and reused, with its target refreshed on each resume.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmBaseChangePlistAppearanceDialog;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import us.zoom.core.helper.Logger2;

import java.util.HashSet;

public class ChangePlistAppearanceDialog extends ZmBaseChangePlistAppearanceDialog {

    private static final String TAG = "ChangePlistAppearanceDialog";
    /**
     * A static set of the command types the handler subscribes to; the static block fills it once
     * and every instance shares it.
     */
    private static final HashSet<ZmConfUICmdType> UI_COMMANDS = new HashSet<>();

    static {
        UI_COMMANDS.add(ZmConfUICmdType.ON_SESSIONBRANDING_APPEARANCEINFO_SET_RESULT);
    }

    private UICommandHandler handler;

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause pairs with the registration in onResume, so the registry stops
        // delivering commands to a paused dialog.
        if (handler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, handler, UI_COMMANDS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler == null) {
            handler = new UICommandHandler(this);
        } else {
            // On later resumes the existing handler is pointed at this instance instead of a new
            // one being made.
            handler.setTarget(this);
        }
        if (handler != null) {
            ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, handler, UI_COMMANDS);
        }
    }

    public static void show(@Nullable FragmentManager manager, long userId, @NonNull String templateId) {
        // A null manager makes the call a no-op.
        if (manager == null) {
            return;
        }
        ChangePlistAppearanceDialog dialog = new ChangePlistAppearanceDialog();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        args.putString("templateid", templateId);
        args.putInt("type", 1);
        dialog.setArguments(args);
        dialog.show(manager, TAG);
    }

    /**
     * Holds the dialog through a weak reference, so a pending command cannot keep a destroyed
     * dialog alive. A cleared reference makes handling return false.
     */
    private static class UICommandHandler extends WeakRefUiHandler<ChangePlistAppearanceDialog> {

        public UICommandHandler(ChangePlistAppearanceDialog changePlistAppearanceDialog) {
            super(changePlistAppearanceDialog);
        }

        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> confUICommand) {
            Logger2.debug(getClass().getName(), "handleUICommand cmd=%s", confUICommand.toString());
            if (mRef == null) {
                return false;
            }
            ChangePlistAppearanceDialog changePlistAppearanceDialog = mRef.get();
            if (changePlistAppearanceDialog == null) {
                return false;
            }

            confUICommand.getCmdInfo().getType();
            confUICommand.getData();
            return false;
        }
    }
}

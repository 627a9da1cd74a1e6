/*
 * Serves two smart-summary web actions through the app bridge: showing a menu card and opening
 * translation settings. Both reach the chat service through the service bridge and act on the
 * current app fragment. Every action returns null, so no reply event goes back to the web side.
 */
package us.zoom.zimmsg.module;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.bridge.BridgeEvent;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.chat.ISmartSummaryService;
import us.zoom.zmsg.appbridge.DeepLinkActions;
import us.zoom.zmsg.appbridge.SingleAppBridge;

public class ZmIMSmartSummaryServiceImpl extends SingleAppBridge implements ISmartSummaryService {

    public static final String TAG = "ZmIMSmartSummaryServiceImpl";

    @Override
    public List<String> getActions() {
        // Registers for the menu action list.
        return DeepLinkActions.MENU_ACTIONS;
    }

    @Override
    public String getModuleName() {
        return TAG;
    }

    @Override
    public IModule createModule(ZmMainboardType mainboardType) {
        return null;
    }

    @Override
    public BridgeEvent onAction(String action, String payload) {
        // Any other action is ignored.
        switch (action) {
            case "DLAct_ShowMenuCard":
                handleShowMenuCardInSummary(payload);
                break;
            case "DLAct_OpenMessageTranslationOnChatSettings":
                // The fragment is not null-checked here; it is passed to the chat service as is.
                Fragment fragment = getAppFragment();

                IIMChatService chatService = ServiceBridge.getInstance().getService(IIMChatService.class);
                if (chatService != null) {
                    chatService.navigateToTranslationSetting(fragment);
                }

                // After navigating, a dialog-hosted summary is dismissed only on tablets; on
                // phones it stays open.
                if (fragment instanceof DialogFragment) {
                    if (ZmDeviceUtils.isTabletNew(fragment.getContext())) {
                        ((DialogFragment) fragment).dismiss();
                    }
                }
                break;
        }
        return null;
    }

    @Override
    public <T> void onMessageReceived(BridgeMessage<T> event) {

    }

    /**
     * Needs both an app fragment and a registered chat service; if either is missing, the payload
     * is dropped without logging.
     */
    private void handleShowMenuCardInSummary(String payload) {
        Fragment fragment = getAppFragment();
        if (fragment == null) {
            return;
        }
        IIMChatService chatService = ServiceBridge.getInstance().getService(IIMChatService.class);
        if (chatService != null) {
            chatService.showSummaryActionMenuDialog(fragment, payload);
        }
    }
}

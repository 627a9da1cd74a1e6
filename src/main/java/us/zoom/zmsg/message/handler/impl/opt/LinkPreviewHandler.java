/*
 * Opens the URL of a tapped link preview, trying three routes in order. First is an in-app join
 * through the main service, used when the app config accepts the URL. Next is a subclass deep-link
 * hook, used when the messenger recognises the URL as a deep link. Otherwise an external view
 * intent is started. The deep-link view model is stored for subclasses.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.handler.itf.opt.ThreadHandler;
import us.zoom.zmsg.view.mm.LinkData;
import us.zoom.zmsg.view.mm.LinkPreviewData;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public abstract class LinkPreviewHandler extends MessageModule implements ThreadHandler {
    @NonNull
    protected final DeepLinkViewModel deepLinkViewModel;

    public LinkPreviewHandler(MessageHost host, @NonNull DeepLinkViewModel deepLinkViewModel) {
        super(host);
        this.deepLinkViewModel = deepLinkViewModel;
    }

    @Override
    public boolean handleAction(@NonNull Fragment fragment, @Nullable AbsMessageView.MessageActionListener listener, @Nullable MessageItemAction messageItemAction, LinkPreviewData data) {
        if (messageItemAction == MessageItemAction.MessageItemClickLinkPreview) {
            openLink(data.getLinkData());
        }
        // Returns false on every path.
        return false;
    }

    @NonNull
    @Override
    public List<MessageItemAction> getActions() {
        return Collections.singletonList(MessageItemAction.MessageItemClickLinkPreview);
    }

    private void openLink(LinkData link) {

        String url = null;
        // A null link or an empty URL ends here with no action.
        if (link != null) {
            url = link.getLinkUrl();
        }
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }

        // In-app navigation is tried before the deep-link check, so a URL handled there never
        // reaches onDeepLink.
        if (tryInternalNavigate(url)) {
            return;
        }
        if (getMessengerInst().isDeepLink(url)) {
            onDeepLink(url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Exceptions from parsing the URL or starting the activity are swallowed.
                ActivityLauncher.startActivity(fragment, intent);
            } catch (Exception e) {
                // Ignored exception
            }
        }
    }

    private boolean tryInternalNavigate(String url) {
        // Returns true only when the config accepts the URL and the main service exists; if the
        // service is missing, the URL falls through to the other routes.
        if (AppConfigHolder.getInstance().getConfig().openUrl(2, url)) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.joinByURL(url);
                return true;
            }
        }
        return false;
    }

    protected abstract void onDeepLink(String url);
}

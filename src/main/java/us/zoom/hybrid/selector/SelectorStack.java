package us.zoom.hybrid.selector;

import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;

import us.zoom.hybrid.FileChooserHost;

/**
 * The file choosers opened and not yet removed, the newest on top.
 */
public class SelectorStack {

    /**
     * The params are handed to the chooser again when it is opened, so only the host is kept.
     */
    public static class Request {
        final FileChooserHost host;

        public Request(FileChooserHost host, WebChromeClient.FileChooserParams params) {
            this.host = host;
        }
    }

    private final ArrayDeque<IInerSelector> selectors = new ArrayDeque<>();

    /**
     * The newest chooser, or null when none is left.
     */
    @Nullable
    public IInerSelector get() {
        return selectors.peek();
    }

    /**
     * Creates a chooser for the request and puts it on top.
     */
    @NonNull
    public IInerSelector get(@NonNull Request request) {
        IInerSelector selector = new WebFileSelector(request.host);
        selectors.push(selector);
        return selector;
    }

    public void remove(@Nullable IInerSelector selector) {
        if (selector != null) {
            selectors.remove(selector);
        }
    }
}

/*
 * Ties a ZmSafeWebView to a native UniteInstance and to a host IUniteLogic, so page messages,
 * native callbacks and host UI actions meet in one object. The expected call order is
 * initUniteInstance, which creates the instance and gives its controller a CallbackProxy, then
 * setupWebView or attachCallback, which register this object under the instance id and point the
 * proxy at the real controller. Page messages enter handleJsRequest and pass a chain of handlers:
 * notify-answer shortcut, host filter, registered JsApi, host sink hook, then the native listener.
 * Web fetches for picked files are answered as byte ranges by interceptWebFetch. destroy,
 * releaseInstance and detachInstance undo these steps separately.
 */
package us.zoom.unite.wrapper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.core.JsSinker;
import us.zoom.hybrid.safeweb.core.SafeWebChromeClient;
import us.zoom.hybrid.safeweb.core.SafeWebClient;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.funcs.FileChooserListener;
import us.zoom.hybrid.safeweb.funcs.UrlLoadingListener;
import us.zoom.hybrid.safeweb.funcs.WindowCloseListener;
import us.zoom.hybrid.safeweb.funcs.CustomViewListener;
import us.zoom.hybrid.safeweb.funcs.WindowOpenListener;
import us.zoom.hybrid.safeweb.jsbridge.ConfigJsInterface;
import us.zoom.hybrid.safeweb.jsbridge.JsMessageWrapper;
import us.zoom.hybrid.safeweb.jsbridge.NormalJsInterface;
import us.zoom.hybrid.HybridManager;
import us.zoom.core.helper.Logger2;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.AppContextHolder;
import us.zoom.libtools.utils.FileCopyUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.XmlListLoader;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.unifywebview.UniteWebViewHealthMonitorHelper;
import us.zoom.unifywebview.UnifyWebViewUtil;
import us.zoom.unite.base.IFilePickerCallback;
import us.zoom.unite.base.PermissionResultCallback;
import us.zoom.unite.base.UnifyWebViewController2;
import us.zoom.unite.base.WebViewCallback;
import us.zoom.unite.base.WebViewListener;
import us.zoom.unite.jni.UniteInstance;
import us.zoom.unite.jni.UniteInstanceManager;
import us.zoom.unite.jsapi.JsApi;
import us.zoom.unite.jsapi.UniteJsApiRegister;
import us.zoom.unite.logic.IUniteLogic;

/**
 * Serves as the web view's listener for URL loading, window close, file chooser, custom view and
 * JS sink events, and as WebViewCallback for the native side; most handlers forward to uniteLogic
 * or to a HybridManager service.
 */
public class UniteWebViewWrapper
        implements
        UrlLoadingListener,
        WindowCloseListener,
        FileChooserListener,
        CustomViewListener,
        JsSinker,
        WebViewCallback {

    private static final String LOG_TAG = "UniteSafeWebViewWrapper";
    /**
     * Given to the native controller before any real controller exists; attachCallback later sets
     * its delegate, and destroy or detachInstance clear it, so native calls made outside that
     * window do nothing or get empty defaults.
     */
    @NonNull private final CallbackProxy callbackProxy;

    /**
     * Created together with uniteJni in initUniteInstance; while it is null, selectWebClient
     * returns null unless the host supplies its own client.
     */
    private UniteWebClient defaultClient;

    /**
     * Null until initUniteInstance runs; nearly every method checks it and then skips work or
     * returns an empty value.
     */
    protected UniteInstance uniteJni;

    protected IUniteLogic uniteLogic = null;

    protected ZmSafeWebView webView = null;

    private UniteWebViewHealthMonitorHelper healthMonitor;

    /**
     * Created lazily in attachCallback and kept, so repeated attach calls register the same object
     * that destroy later unregisters.
     */
    private TimeFormatListener timeFormatListener;

    public UniteWebViewWrapper(IUniteLogic uniteLogic) {
        this.uniteLogic = uniteLogic;
        this.callbackProxy = new CallbackProxy();
        healthMonitor = new UniteWebViewHealthMonitorHelper();
    }

    /**
     * Answers requests whose last path segment equals the file picker name; any other URI, or a
     * missing instance, yields null so the request is handled normally. The pathId query parameter
     * is mapped to a file path by the native listener, and rangeStart and rangeEnd select the
     * bytes. Success is a 200 response carrying range-start and range-end headers and a stream
     * advanced to the start; failures are 404 or 400 responses with no body.
     */
    @Nullable
    private WebResourceResponse buildRangeResponse(ContentResolver resolver, Uri uri) {
        final String expectedPath = HybridManager.getFilePicker().getPickerName();
        if (StringUtils.isEmptyOrNull(expectedPath) || !expectedPath.equals(uri.getLastPathSegment())
                || uniteJni == null) {
            return null;
        }
        String id = uri.getQueryParameter("pathId");
        String filePath = uniteJni.getListener().onGetFilePickerFilePath(id);
        if (StringUtils.isEmptyOrNull(filePath)) {
            return new WebResourceResponse("", "", HttpURLConnection.HTTP_NOT_FOUND,
                    "File is not found, invalid file ID", null, null);
        }
        // Check the range parameters
        int startRegion = 0;
        // A missing or non-numeric value makes parseInt throw; values parsed before the failure
        // are kept, so with rangeStart=10 and a bad rangeEnd the pair becomes 10 and 0, and both
        // missing leaves 0 and 0.
        int endRegion = 0;
        String startRegionStr = uri.getQueryParameter("rangeStart");
        String endRegionStr = uri.getQueryParameter("rangeEnd");
        try {
            startRegion = Integer.parseInt(startRegionStr != null ? startRegionStr : "");
            endRegion = Integer.parseInt(endRegionStr != null ? endRegionStr : "");
        } catch (NumberFormatException e) {
            Logger2.error(LOG_TAG, "Invalid region start/end parameter: startRegion(%s), endRegion(%s)",
                    startRegionStr, endRegionStr);
        }
        // Clamping keeps 0 <= start <= end. Example: rangeStart=-5, rangeEnd=100 becomes 0..100,
        // while rangeStart=50, rangeEnd=10 becomes 50..50 and is rejected as empty just below.
        startRegion = startRegion < 0 ? 0 : startRegion;
        endRegion = endRegion < startRegion ? startRegion : endRegion;
        Logger2.info(LOG_TAG, "Request: start(%d), end(%d)", startRegion, endRegion);
        // Invalid parameters
        if (endRegion - startRegion == 0) {
            // After clamping, a zero difference is the only invalid case left, as when both
            // parameters were missing or unparsable.
            return new WebResourceResponse("", "", 400, "Invalid range parameters", null, null);
        }
        // A non-empty content URI from the picker is read through the ContentResolver; otherwise
        // filePath is opened as a plain file.
        Uri contentUri = HybridManager.getFilePicker().getFileUri(filePath);
        InputStream inputStream = null;
        try {
            String mimeType;
            if (contentUri != null && !contentUri.toString().isEmpty()) {
                inputStream = resolver.openInputStream(contentUri);
                if (inputStream == null) {
                    // ContentResolver.openInputStream can return null rather than throw, so that
                    // case gets its own 404.
                    return new WebResourceResponse("", "",
                            HttpURLConnection.HTTP_NOT_FOUND,
                            "Can't open stream", null, null);
                }
                mimeType = resolver.getType(contentUri);
            } else {
                File file = new File(filePath);
                // A missing path or a directory throws FileNotFoundException, which the catch
                // below turns into a 400 response.
                if (!file.exists() || !file.isFile()) {
                    throw new FileNotFoundException();
                }
                inputStream = new FileInputStream(filePath);
                mimeType = URLConnection.guessContentTypeFromStream(inputStream);
                // When the stream gives no MIME type, the guess falls back to the file name's
                // extension.
                if (StringUtils.isEmptyOrNull(mimeType)) {
                    Logger2.error(LOG_TAG, "mime type:%s from stream", mimeType);
                    mimeType = URLConnection.guessContentTypeFromName(filePath);
                }
            }
            // The byte count from available() is taken as the content length that the range is
            // checked against.
            int contentLength = inputStream.available();
            if (contentLength <= 0) {
                Logger2.error(LOG_TAG, "Invalid available size: %d", contentLength);
            }
            Logger2.info(LOG_TAG, "File Size: %d", contentLength);
            // Invalid start region parameter
            if (startRegion > contentLength) {
                // A start past the length is rejected; a start equal to the length passes here but
                // becomes an empty range after the clamp below.
                FileCopyUtils.closeQuietly(inputStream);
                return new WebResourceResponse(mimeType, "", 400, "Invalid range parameters: rangeStart", null, null);
            }
            // Example: with 1000 available bytes, a request for 900..2000 becomes 900..1000, while
            // 1000..1200 becomes 1000..1000 and gets the 400 below.
            endRegion = endRegion > contentLength ? contentLength : endRegion;
            // Invalid parameters
            if (endRegion - startRegion == 0) {
                // The stream is closed because no response takes ownership of it on this path.
                FileCopyUtils.closeQuietly(inputStream);
                return new WebResourceResponse(mimeType, "", 400, "Invalid range parameters", null, null);
            }
            // Only startRegion moves the stream; endRegion reaches the page only in the range-end
            // header, and the web view reads the body from this stream.
            if (startRegion > 0) {
                // Skip to the start offset
                if (ZmOsUtils.isAtLeastU()) {
                    // skipNBytes throws EOFException when fewer bytes remain, which the
                    // IOException catch turns into a 400 response.
                    Logger2.info(LOG_TAG, "skipNBytes: %d", startRegion);
                    inputStream.skipNBytes(startRegion);
                } else {
                    // On this branch skip may move fewer bytes than asked; a short skip is only
                    // logged and the response still goes out.
                    final long skipLen = inputStream.skip(startRegion);
                    Logger2.info(LOG_TAG, "skip: %d", startRegion);
                    if (skipLen != startRegion) {
                        Logger2.error(LOG_TAG, "Skip: %d - %d", startRegion, skipLen);
                    }
                }
            }
            // The clamped bounds are returned in these headers so the page learns which range was
            // actually served.
            Map<String, String> headers = new HashMap<>();
            headers.put("range-start", String.valueOf(startRegion));
            headers.put("range-end", String.valueOf(endRegion));

            Logger2.info(LOG_TAG, "Response: start(%d), end(%d)", startRegion, endRegion);
            Logger2.info(LOG_TAG, "File path = %s, mime type = %s", filePath, mimeType);
            return new WebResourceResponse(mimeType, "", HttpURLConnection.HTTP_OK, "Success",
                    headers, inputStream);
        } catch (IOException e) {
            // FileNotFoundException comes from the plain-file check or from opening the stream;
            // both cases give the same 400 response.
            if (e instanceof FileNotFoundException) {
                Logger2.error(LOG_TAG, "File is not found");
            } else {
                Logger2.error(LOG_TAG, "Read file error");
            }
            // On failure the stream, if it was opened, is closed here because no response will own
            // it.
            FileCopyUtils.closeQuietly(inputStream);
            return new WebResourceResponse("", "", HttpURLConnection.HTTP_BAD_REQUEST,
                    "Can't read file", null, null);
        }
    }

    /**
     * attach callback to controller
     *
     * @param controller UnifyWebViewController2
     */
    public void attachCallback(@NonNull UnifyWebViewController2 controller) {
        // With the delegate set, native calls through callbackProxy now reach the controller.
        // Registration under the instance id happens only when initUniteInstance has already run,
        // so call that first.
        callbackProxy.setDelegate(controller);
        if (uniteJni != null) {
            // register the business layer callback
            UniteInstanceManager.getInstance().getCallbackRegistry().registerCallback(uniteJni.getId(), this);
            if (timeFormatListener == null) {
                timeFormatListener = new TimeFormatListener(uniteJni);
            }
            // The listener instance is reused across calls and is removed again in destroy.
            HybridManager.getSystemConfig().register(timeFormatListener);
        }
    }

    /**
     * Order matters: configureWebView must see defaultClient and uniteJni, so initUniteInstance
     * should run first; the file chooser and custom view listeners are stored in builder params
     * before NormalJsInterface is built from them.
     */
    public void setupWebView(ZmSafeWebView view) {
        view.applyDefaultSettings();
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.getBuilderParams().setFileChooserListener((FileChooserListener)this);
        view.getBuilderParams().setCustomViewListener((CustomViewListener)this);
        configureWebView(view);
        NormalJsInterface normalJsInterface = new NormalJsInterface(view, view.getBuilderParams());
        view.setJsInterface(JsMessageWrapper.wrap(normalJsInterface));
        view.setJsInterface(ConfigJsInterface.create());
        view.setSafeWebClient(createWebClient(view));
        view.setSafeWebChromeClient(new SafeWebChromeClient(view.getBuilderParams()));
        // Every web fetch passes through interceptWebFetch, which serves picked-file ranges and
        // zmdf content.
        view.setWebFetchContentInterceptor(this::interceptWebFetch);
        if (uniteLogic.isWindowOpenEnabled()) {
            // Multiple windows are enabled only when the host allows window opening.
            view.getSettings().setSupportMultipleWindows(true);
            view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // These casts require uniteLogic to implement both WindowCloseListener and
            // WindowOpenListener; otherwise a ClassCastException is thrown here.
            view.getBuilderParams().setWindowCloseListener((WindowCloseListener)uniteLogic);
            view.getBuilderParams().setWindowOpenListener((WindowOpenListener)uniteLogic);
        }
    }

    public String getUniteId() {
        // Returns an empty string instead of null when no instance exists.
        return (uniteJni == null) ? "" : uniteJni.getId();
    }

    public UniteWebViewHealthMonitorHelper getHealthMonitor() {
        return healthMonitor;
    }

    @Override
    public void onHideCustomView() {
        // getActivity returns null when the fragment is not attached, and then fullscreen exit is
        // skipped.
        FragmentActivity activity = uniteLogic.getFragment().getActivity();
        if (activity != null) {
            HybridManager.getPlay().exitFullscreen(activity);
        }
    }

    /**
     * callback of file chooser
     *
     * @param result uri list of filechooser
     */
    @Override
    public void fileChooserCallback(@Nullable Uri[] result) {
        // A null result is what onFileChooserResult passes on a cancelled or failed pick.
        HybridManager.getSelector().fileChooserCallback(result);
    }

    public ZmSafeWebView getWebView() {
        return webView;
    }

    /**
     *  get TimeZoneEntry of uniteJni
     */
    public TimeZoneEntry getUniteEntry() {
        // Entries are shared per instance id through a static map, so several wrappers of one
        // instance get the same entry; null when there is no instance.
        return (uniteJni == null) ? null : TimeZoneEntry.getOrCreate(uniteJni);
    }


    @Override
    public void handleFileChooser(@NonNull ValueCallback<Uri[]> callback,
                                  @NonNull WebChromeClient.FileChooserParams fileChooserParams) {
        // The chooser runs through the host fragment and permission object; its result returns
        // through onFileChooserResult and fileChooserCallback.
        HybridManager.getSelector().openFileChooser(uniteLogic.getFragment(), uniteLogic.getPermission(),
                callback, fileChooserParams);
    }

    public WebViewListener getUniteCallback() {
        // Null before initUniteInstance; callers such as the visibility listener in createWebView
        // check for it.
        return (uniteJni == null) ? null : uniteJni.getListener();
    }

    protected InterceptResult interceptSinkJs(ZmJsRequest request) {
        // Overridable hook in the JS request chain; by default the host logic decides whether the
        // request is consumed.
        return uniteLogic.interceptSinkJs(request);
    }

    /**
     * Create the Unite instance once
     */
    public void initUniteInstance() {
        // The null guard keeps the first instance on repeated calls. The controller gets the
        // proxy, not the real controller, because the real one only arrives later through
        // attachCallback.
        if (uniteJni == null) {
            uniteJni = UniteInstanceManager.getInstance().createInstance();
            defaultClient = new UniteWebClient(uniteJni);
            uniteJni.getController().init(callbackProxy);
        }
    }

    /**
     * we have to update the status of webview when WebView is resumed
     */
    public void onResumeWebView() {
        // Lets the file picker helper refresh its state for the host fragment when the page comes
        // back.
        HybridManager.getFilePickerHelper().onResume(uniteLogic.getFragment());
    }

    /**
     * we have to update the status of webview when WebView is Paused
     */
    public void onPauseWebView() {
        // Counterpart of onResumeWebView for the same fragment.
        HybridManager.getFilePickerHelper().onPause(uniteLogic.getFragment());
    }

    public void destroy() {
        // Clears the delegate first so late native calls hit empty defaults; the native instance
        // itself stays alive until releaseInstance or detachInstance.
        callbackProxy.clearDelegate();
        if (uniteJni != null) {
          // unregister the business layer callback
          UniteInstanceManager.getInstance().getCallbackRegistry().unregisterCallback(uniteJni.getId());
        }
        if (timeFormatListener != null) {
            HybridManager.getSystemConfig().unregister(timeFormatListener);
        }
    }

    /**
     * destroy Unite module
     */
    public void releaseInstance() {
        if (uniteJni != null) {
            // Reverses combineInstance: the listener hears of destruction before the controller
            // uncombines.
            uniteJni.getListener().onInstDestroyed();
            uniteJni.getController().uncombine();
        }
    }

    public void detachInstance() {
        if (uniteJni != null) {
            // unregister the business layer callback
            callbackProxy.clearDelegate();
            // After the delegate is cleared and the callback unregistered, the manager takes back
            // the instance.
            UniteInstanceManager.getInstance().getCallbackRegistry().unregisterCallback(uniteJni.getId());
            UniteInstanceManager.getInstance().releaseInstance(uniteJni);
        }
    }



    /**
     * Takes the web view out of the layout of the UI it was shown in, so another UI can insert it.
     */
    public void detach() {
        // Only a ViewGroup parent can remove a child, so views without such a parent are left as
        // they are.
        if (webView != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    /**
     * The layout of the UI the web view is shown in (where detach takes it from); null when it is
     * in none.
     */
    @Nullable
    public ViewGroup getContainerView() {
        // Returns the same parent that detach removes the view from.
        if (webView != null && webView.getParent() instanceof ViewGroup) {
            return (ViewGroup) webView.getParent();
        }
        return null;
    }

    /**
     * close the window
     */
    @Override
    public void onWindowClosed() {
        // Window close events go to the host logic.
        uniteLogic.onWindowClosed();
    }

    public int combineInstance(ZmHybridProtos.UnifyWebViewInitPara para) {
        // 12 is returned unchanged when no instance exists; otherwise the controller's code is
        // returned, and only 0 triggers onInstCreated(true).
        int ret = 12;
        if (uniteJni != null) {
            ret = uniteJni.getController().combine(para);
            if (ret == 0) {
                uniteJni.getListener().onInstCreated(true);
            }
        }
        return ret;
    }

    /**
     * attach the webview
     *
     * @param context context
     */
    public void attachWebView(Context  context, boolean foreground) {
        // A foreground call reuses an existing view; any other call builds a new one. Example:
        // attachWebView(ctx, true) twice creates the view only once, while attachWebView(ctx,
        // false) always replaces it.
        if (!foreground || webView == null) {
            webView = createWebView(context);
        }
        uniteLogic.insertWebViewLayout(webView);
    }

    public ZmSafeWebView createWebView(Context context) {
        try {
            // A MutableContextWrapper allows the view's base context to be swapped later. If
            // construction throws, a toast is shown and the previous webView value, possibly null,
            // is returned.
            webView = new ZmSafeWebView(new MutableContextWrapper(context));
            webView.setListener(visible -> {
                // The callback is looked up on each change, so visibility reaches an instance
                // created after the view.
                if (getUniteCallback() != null) {
                    getUniteCallback().onWebViewVisibilityChanged(visible);
                }
            });
        } catch (Exception e) {
            uniteLogic.showToast(IUniteLogic.ToastType.CREATE_WEBVIEW_ERROR);
        }
        return webView;
    }

    /**
     * return custom view for full screen
     *
     * @return custom view of video
     */
    @Override
    public View getCustomView() {
        // The fullscreen view comes from the player service, not from the page.
        return HybridManager.getPlay().getVideoView();
    }

    /**
     * create the client
     *
     * @param view safeWebView
     * @return safeWebClient
     */
    private SafeWebClient createWebClient(@NonNull ZmSafeWebView view) {
        // The subclass only adds logging and then defers to the base client's handling.
        return new SafeWebClient(view.getBuilderParams()) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView safeWeb,
                                                              WebResourceRequest request) {
                Logger2.info(LOG_TAG, "shouldInterceptRequest in WebView client");
                return super.shouldInterceptRequest(safeWeb, request);
            }
        };
    }


    private WebResourceResponse interceptWebFetch(ContentResolver resolver, Uri uri) {
        // A null resolver or URI leaves the request to the web view.
        if (resolver == null || uri == null) {
            return null;
        }
        Logger2.info(LOG_TAG, "interceptWebFetchContentIfNeeded, url: %s", uri.toString());
        // The zmdf handler gets the first chance; only when it returns null is the picked-file
        // range response tried.
        WebResourceResponse resp =
                UnifyWebViewUtil.INSTANCE.shouldInterceptZmdfRequest(uri, getUniteCallback());
        if (resp != null) {
            return resp;
        }
        return buildRangeResponse(resolver, uri);
    }

    /**
     * get or create UrlLoadingListener
     *
     * @return UrlLoadingListener
     */
    private UrlLoadingListener selectWebClient(IUniteLogic uniteLogic) {
        // A client from the host wins; otherwise the default client is used, which is null before
        // initUniteInstance.
        UrlLoadingListener webClient = uniteLogic.getNewWebClient();
        return (webClient == null) ? defaultClient : webClient;
    }

    @Override
    public JsResponse handleJsRequest(ZmJsRequest  request) {
        // The default response has code 0 and is returned when a field is missing, when a notify
        // answer is handled, or when the message is passed to the native listener.
        JsResponse jsRsp = new JsResponse.Builder().setCode(0).build();
        String data = request.getData();
        String arg = request.getArg();
        String func = request.getFunc();
        if (arg == null || data == null || func == null) {
            return jsRsp;
        }
        // Notify answers skip the JSON filters and go straight to the native listener.
        if (handleNotifyAnswer(func, arg)) {
            return jsRsp;
        }

        // invoke business callback
        InterceptResult filterResult = filterJsRequest(data, func);
        // func is parsed as JSON by filterJsRequest; an intercepted result without data does not
        // end the chain, and the request falls through to interceptSinkJs.
        if (filterResult.intercepted && filterResult.data != null) {
            return filterResult.data;
        }
        InterceptResult result = interceptSinkJs(request);

        // When the host consumes the request or there is no instance, the host's data, if any,
        // replaces the default; otherwise the raw func and arg go to the native listener.
        if (result.intercepted || uniteJni == null) {
            if (result.data != null) {
                jsRsp = result.data;
            }
        } else {
            uniteJni.getListener().onRecvWebMessage(func, arg);
        }
        return jsRsp;
    }
    private boolean handleNotifyAnswer(String method, String arg) {
        // The match ignores case; without a callback it returns false and the request continues
        // down the chain.
        if (method.equalsIgnoreCase("on_webview_notify_answer")) {
            WebViewListener callback  = getUniteCallback();
            if (callback != null) {
                callback.onRecvWebMessage(method, arg);
                return true;
            }
        }
        return false;
    }

    private InterceptResult filterJsRequest(String data, String func) {
        try {
            // func must be a JSON object with functionName and params; a non-JSON func returns
            // not-intercepted. optString gives an empty string for a missing name, and
            // optJSONObject gives null for missing params.
            JSONObject obj = new JSONObject(func);
            String functionName = obj.optString("functionName");
            JSONObject params = obj.optJSONObject("params");
            // The host's default filter runs first; if it intercepts, its result is returned and
            // no JsApi is looked up.
            InterceptResult filterResult =
                    uniteLogic.defaultFilter(data, functionName, obj, params);
            if (filterResult.intercepted) {
                Logger2.debug(LOG_TAG, "defaultFilter, intercepted " + functionName);
                return filterResult;
            }
            return invokeJsApi(data, functionName, obj, params);
        } catch (JSONException e) {
            return new InterceptResult(false, null);
        }
    }

    private InterceptResult invokeJsApi(String data, String func, JSONObject obj, JSONObject params)
            throws JSONException {
        // A function name with no registered JsApi is not intercepted; a JSONException thrown by
        // invoke or publish lands in filterJsRequest's catch and also counts as not intercepted.
        UniteJsApiRegister register = UniteJsApiRegister.getRegister(func);
        if (register == null) {
            return new InterceptResult(false, null);
        }
        JsApi api = register.getJsApi();
        JsResponse response = api.invoke(obj, params);
        // The response from invoke is kept; publish runs after invoke with the raw data and
        // params.
        api.publish(data, params);
        return new InterceptResult(true, response);
    }

    /**
     * sync primary url to callbackProxy
     */
    public void syncPrimaryUrl() {
        // A null or empty primary URL leaves the home URL unchanged; the value reaches the
        // controller only while a delegate is set.
        String mainUrl = HybridManager.getUrlProvider().getPrimary().getUrl();
        if (!StringUtils.isEmptyOrNull(mainUrl)) {
            callbackProxy.setHomeUrl(mainUrl);
        }
    }

    /**
     * Show custom view full screen
     *
     * @param view video view
     * @param callback custom view callback
     */
    @Override
    public void onShowCustomView(@NonNull View view,
                                 @NonNull WebChromeClient.CustomViewCallback callback) {
        // Fullscreen needs an attached activity; without one the request is dropped.
        FragmentActivity activity = uniteLogic.getFragment().getActivity();
        if (activity != null) {
            HybridManager.getPlay().enterFullscreen(activity, view, callback);
        }
    }

    public void onFileChooserResult(int req, int result, Intent data) {
        FragmentActivity activity = uniteLogic.getFragment().getActivity();
        // Any non-OK result or missing activity is reported as a null file list through
        // fileChooserCallback.
        if (activity != null && result == Activity.RESULT_OK) {
            HybridManager.getSelector().onActivityResult(activity, req, result, data);
        } else {
            fileChooserCallback(null);
        }
    }

    /**
     * perform the request permissions result
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                             int[] grantResults) {
        // The selector and the file picker both receive the same result.
        FragmentActivity activity = uniteLogic.getFragment().getActivity();
        if (activity != null) {
            HybridManager.getSelector().onRequestPermissionsResult(uniteLogic.getFragment(), requestCode,
                    permissions, grantResults);
            HybridManager.getFilePicker().onPermissionsResult(uniteLogic.getFragment(), requestCode,
                    permissions, grantResults);
        }
    }

    @Override
    public boolean openFilePicker(int requestCode, boolean multiple, int maxSize,
                                  @NonNull IFilePickerCallback callback) {
        // Uses the host's hybrid permission object; the outcome arrives through the given
        // callback.
        return HybridManager.getFilePicker().openPicker(uniteLogic.getFragment(), requestCode,
                multiple, maxSize, uniteLogic.getUnifyHybridPermission(), callback);
    }

    @Override
    public boolean checkInterruptPath(String url) {
        // A URL counts as interrupted when the file picker knows it as one of its file URIs.
        return HybridManager.getFilePicker().hasFileUri(url);
    }

    public void bindLifecycle(LifecycleOwner owner) {
        // Gives the health monitor the lifecycle to follow.
        healthMonitor.setLifecycleOwner(owner);
    }

    /**
     * set the url loading client, js client and business callback of the webview
     */
    protected void configureWebView(ZmSafeWebView view) {
        // A host client that is a BaseUniteWebClient receives the default client as fallback, but
        // only when initUniteInstance has already created it.
        UrlLoadingListener webClient = selectWebClient(uniteLogic);
        if (webClient instanceof BaseUniteWebClient) {
            if (defaultClient != null) {
                ((BaseUniteWebClient) webClient).setDefaultClient(defaultClient);
            }
        }
        if (uniteJni != null) {
            // Registering here as well means a view set up after initUniteInstance gets native
            // callbacks even before attachCallback.
            UniteInstanceManager.getInstance().getCallbackRegistry().registerCallback(uniteJni.getId(), this);
        }
        view.getBuilderParams().setUrlLoadingListener(webClient);
        view.getBuilderParams().setJsClient(uniteLogic.getJsClient());
    }

    /**
     * sync secondary url to callbackProxy
     */
    public void syncSecondaryUrl() {
        // Same rule as syncPrimaryUrl; of the two calls, the later one sets the home URL.
        String url = HybridManager.getUrlProvider().getSecondary().getUrl();
        if (!StringUtils.isEmptyOrNull(url)) {
            callbackProxy.setHomeUrl(url);
        }
    }

    /**
     * Forwards every controller call to the delegate when one is set; without one, void calls do
     * nothing, string getters return an empty string, protobuf getters return empty messages and
     * checks return false. setBackgroundMode never forwards, even with a delegate.
     */
    private static class CallbackProxy implements UnifyWebViewController2 {

        private UnifyWebViewController2 delegate;

        @Override
        public void setHomeUrl(String homeUrl) {
            if (delegate != null) {
                delegate.setHomeUrl(homeUrl);
            }
        }

        @Override
        public void setBackgroundMode(boolean isOn) {

        }

        @NonNull
        @Override
        public ZmHybridProtos.HttpsHeaders getHttpsHeaders() {
            if (delegate != null) {
                return delegate.getHttpsHeaders();
            }
            // An empty message is built instead of returning null, to keep the @NonNull contract.
            return ZmHybridProtos.HttpsHeaders.newBuilder().build();
        }

        @NonNull
        @Override
        public ZmHybridProtos.PerformanceMetrics getPerformanceMetrics2() {
            if (delegate != null) {
                return delegate.getPerformanceMetrics2();
            }
            return ZmHybridProtos.PerformanceMetrics.newBuilder().build();
        }

        void clearDelegate() {
            this.delegate = null;
        }

        @NonNull
        @Override
        public String getHomeUrl() {
            if (delegate != null) {
                return delegate.getHomeUrl();
            }
            return "";
        }

        @NonNull
        @Override
        public String getUrl() {
            if (delegate != null) {
                return delegate.getUrl();
            }
            return "";
        }

        @Override
        public void refresh() {
            if (delegate != null) {
                delegate.refresh();
            }
        }

        @Override
        public void setZmdfFolderMap(String entryType, String zmdfFolderName, String schemeName) {
            if (delegate != null) {
                delegate.setZmdfFolderMap(entryType, zmdfFolderName, schemeName);
            }
        }

        void setDelegate(@NonNull UnifyWebViewController2 delegate) {
            this.delegate = delegate;
        }

        @Override
        public void navigate(ZmHybridProtos.NavigateParam param) {
            if (delegate != null) {
                delegate.navigate(param);
            }
        }

        @Override
        public void resetState() {
            if (delegate != null) {
                delegate.resetState();
            }
        }

        @Override
        public void navigateWithDomains(ZmHybridProtos.NavigateParamWithDomains param) {
            if (delegate != null) {
                delegate.navigateWithDomains(param);
            }
        }

        @Override
        public boolean checkBlacklist(String[] param, PermissionResultCallback callback) {
            if (delegate != null) {
                return delegate.checkBlacklist(param, callback);
            }
            // Without a delegate the check fails and the callback is not invoked.
            return false;
        }

        @Override
        public void sendMessage(String jsName, String jsFunc, String data) {
            if (delegate != null) {
                delegate.sendMessage(jsName, jsFunc, data);
            }
        }

        @Override
        public void showDialog(String title, String msg, String positiveBtnStr,
                               String negativeBtnStr, boolean isCancelable,
                               boolean isCancelOnTouchOutside) {
            if (delegate != null) {
                delegate.showDialog(title, msg,  positiveBtnStr, negativeBtnStr,
                        isCancelable, isCancelOnTouchOutside);
            }
        }

        @Override
        public void clearCache() {
            if (delegate != null) {
                delegate.clearCache();
            }
        }

        @Override
        public void setWhitelist(String[] whitelist) {
            if (delegate != null) {
                delegate.setWhitelist(whitelist);
            }
        }

        @Override
        public void setCookieEnabled(String host, String cookie, boolean withPath) {
            if (delegate != null) {
                delegate.setCookieEnabled(host, cookie, withPath);
            }
        }

        @Override
        public void openLocalPath(ZmHybridProtos.LocalPathInfo path) {
            if (delegate != null) {
                delegate.openLocalPath(path);
            }
        }

        @Override
        public void onDownloadProgress(int type, long thisTime, long documentSize) {
            if (delegate != null) {
                delegate.onDownloadProgress(type, thisTime, documentSize);
            }
        }

        @Override
        public void setProgress(int newProgress) {
            if (delegate != null) {
                delegate.setProgress(newProgress);
            }
        }

        @Override
        public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param) {
            if (delegate != null) {
                delegate.showErrorPage(param);
            }
        }

        @Override
        public String getNewWindowUrl(ZmHybridProtos.OpenUrlWithNewWindowParam param) {
            if (delegate != null) {
                return delegate.getNewWindowUrl(param);
            }
            return "";
        }

        @Override
        public String getDialogUrl(ZmHybridProtos.UnifyWebViewDialogParam param) {
            if (delegate != null) {
                return delegate.getDialogUrl(param);
            }
            return "";
        }

        @Override
        public boolean checkWhitelist(String[] param, PermissionResultCallback callback) {
            if (delegate != null) {
                return delegate.checkWhitelist(param, callback);
            }
            // Same as checkBlacklist: false, and the callback is left uncalled.
            return false;
        }

        @Override
        public void loadUrl(String url) {
            if (delegate != null) {
                delegate.loadUrl(url);
            }
        }
    }

    /**
     * Holds one entry per instance id and an optional receiver for time zone change broadcasts;
     * the receiver reports the new zone id and offset to the native listener.
     */
    public static class TimeZoneEntry {

        /**
         * Keyed by instance id and shared by all wrappers; an entry stays until dispose removes
         * it.
         */
        private static final Map<String, TimeZoneEntry> instances = new HashMap<>();

        private class TimeZoneChangeReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The zone is read again at broadcast time, so the current default is reported.
                String id = TimeZone.getDefault().getID();
                // The offset is divided by 60000 with integer division; for example 19800000
                // becomes 330 and 3630000 becomes 60.
                uniteJni.getListener().onTimeZoneChanged(id,
                        XmlListLoader.getTimeZoneOffset(id) / (1000 * 60));
            }
        }

        private final UniteInstance uniteJni;

        private TimeZoneChangeReceiver timeZoneReceiver;

        private TimeZoneEntry(UniteInstance uniteJni) {
            this.uniteJni = uniteJni;
        }

        private static TimeZoneEntry getOrCreate(UniteInstance unite) {
            String id = unite.getId();
            // A missing id yields null and a new entry is stored, so later calls for that id
            // return the same object.
            TimeZoneEntry timeEntry = instances.containsKey(id) ? instances.get(id) : null;
            if (timeEntry == null) {
                timeEntry = new TimeZoneEntry(unite);
                instances.put(id, timeEntry);
            }
            return timeEntry;
        }

        public void dispose() {
            Context appContext = AppContextHolder.getAppContext();
            if (appContext != null) {
                // unregister BroadcastReceiver
                if (timeZoneReceiver != null) {
                    // Unregisters only if a receiver is held; the field is cleared so a second
                    // dispose skips this step. Without an app context the receiver stays
                    // registered, though the entry is still removed.
                    appContext.unregisterReceiver(timeZoneReceiver);
                    timeZoneReceiver = null;
                }
            }
            instances.remove(uniteJni.getId());
        }

        /**
         * Each call creates a new receiver and overwrites the field, and dispose unregisters only
         * the receiver held there, so call this once per entry.
         */
        public void registerTimeZoneReceiver() {
            Context appContext = AppContextHolder.getAppContext();
            if (appContext != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
                timeZoneReceiver = new TimeZoneChangeReceiver();
                // On the newer branch the receiver is registered with RECEIVER_EXPORTED; the older
                // branch uses the two-argument overload.
                if (ZmOsUtils.isAtLeastU()) {
                    appContext.registerReceiver(timeZoneReceiver, filter,
                            Context.RECEIVER_EXPORTED);
                } else {
                    appContext.registerReceiver(timeZoneReceiver, filter);
                }
            }
        }
    }

    public void setForeground(boolean isFront) {
        if (uniteJni != null) {
            // Tells the native side whether the page is in front; does nothing without an
            // instance.
            uniteJni.getListener().onSwitchFrontBack(isFront);
        }
    }

    /**
     * Ignores the int it receives and reads the device's current 24-hour setting instead.
     */
    public static class TimeFormatListener implements
        us.zoom.hybrid.misc.TimeFormatListener {

        private final UniteInstance uniteJni;

        TimeFormatListener(UniteInstance uniteJni) {
            this.uniteJni = uniteJni;
        }

        @Override
        public void onTimeFormatChanged2(int i) {
            uniteJni.getListener().onTimeFormatChanged(
                    DateFormat.is24HourFormat(ResourceHelper.getContext()));
        }
    }

    /**
     * intercepted ends the JS request chain only where the caller's checks allow it, and data is
     * an optional response that replaces the default. The outer class reads these private fields
     * directly.
     */
    public static class InterceptResult {
        private boolean intercepted;
        private JsResponse data;

        public InterceptResult(boolean intercepted, JsResponse data) {
            this.intercepted = intercepted;
            this.data = data;
        }
    }
}

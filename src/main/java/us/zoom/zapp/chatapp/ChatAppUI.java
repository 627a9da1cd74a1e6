/*
 * Hosts a chat app's web content inside a dialog fragment, with a title bar above it. onCreateView
 * copies the fragment arguments into fields and builds the title bar, which stays hidden for now.
 * onViewCreated registers this object with the container logic, attaches a layout listener and
 * asks for the app context, either the launcher context or one built from the chat app data.
 * onStart then observes the view models: they close the dialog, reload a web view, or deliver a
 * context that fills and shows the title bar. The layout listener pads the container by the
 * measured keyboard height, onDestroyView detaches it, and onDestroy clears the web view's
 * cookies.
 */
package us.zoom.zapp.chatapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Method;

import us.zoom.hybrid.HybridManager;
import us.zoom.hybrid.HybridWebUtils;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.FileChooserListener;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.hybrid.safeweb.funcs.WindowCloseListener;
import us.zoom.hybrid.safeweb.jsbridge.ConfigJsInterface;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zapp.ZappCommonSdkService;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.data.ZappDataEvent;
import us.zoom.zapp.internal.jni.chatapp.ZappChatAppNativeCall;
import us.zoom.zapp.module.CommonZappModule;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.ui.ZappDialogView;
import us.zoom.zapp.view.ZappContainerManager;
import us.zoom.zapp.viewmodel.ZappViewModel;
import us.zoom.zapp.web.ZappWebView;

/**
 * Acts as its own listener for title bar clicks, window close, container events and file choosing.
 * Most fields are filled from the fragment arguments in onCreateView and read later by the title
 * bar, the context handling and the observers.
 */
public class ChatAppUI extends ZappDialogView implements View.OnClickListener,
        WindowCloseListener,
        ZappContainerManager.ContainerListener, FileChooserListener {
    private static final String TAG = "ZmChatAppUI";

    /**
     * Last value computed by the layout listener. It can be negative when the bars are larger than
     * the hidden area, so the padding step clamps it at 0.
     */
    private int mKeyboardHeight;
    private TextView mTxtAppName;
    private TextView mTxtAction;
    private View mViewRight;
    private Button mBtnCancel;
    private String mTitle;
    /**
     * Starts false, but onCreateView reads the "app" argument with a default of true when that key
     * is missing. When true, the context's display name is not shown unless openSrc is 3.
     */
    private boolean mFromApp = false;
    private String mInputText;
    private boolean mIsThread;
    /**
     * When non-empty, replaces the home URL of every context delivered by the ZappViewModel
     * observer.
     */
    private String mTargetUrl;
    /**
     * Returned by getRunningEnv. It stays 0 until onCreateView reads the arguments.
     */
    private int mAppType;
    /**
     * In launcher mode the cancel button goes back instead of dismissing, and onViewCreated
     * requests the launcher context instead of the chat app context.
     */
    private boolean mIsLauncherApp = false;
    /**
     * May be null. It drives the context menu, the title bar text, the context requests and the
     * cookie cleanup, and each of these is skipped when it is null.
     */
    protected ZmChatAppModel.Data mChatAppData;

    public ChatAppUI(@NonNull ZMDialogFragment fragment, ZappAppInst inst) {
        super(fragment, inst);
    }

    @Override
    protected int getRunningEnv() {
        return mAppType;
    }

    @Override
    protected void onCancel() {
        super.onCancel();

        // Dismissing with state loss allowed lets this run after the activity has saved its state
        // without throwing.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentActivity activity = fragment.getActivity();
        // If the activity is gone or the result is not OK, the chooser is answered with null, so
        // the page's file callback still completes.
        if (activity != null && resultCode == Activity.RESULT_OK) {
            HybridManager.getSelector().onActivityResult(activity, requestCode, resultCode, data);
        } else {
            fileChooserCallback(null);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // In launcher mode cancel steps back through onbackpressed; otherwise it closes the whole
        // dialog.
        if (id == R.id.cancelBtn) {
            if (mIsLauncherApp) {
                onbackpressed();
            } else {
                fragment.dismissAllowingStateLoss();
            }
        } else if (id == R.id.viewRight) {
            // Only reachable once initTitleBar has made the right view clickable. The menu gets
            // the same three flags that decided that view's visibility.
            IIMChatService service = ServiceBridge.getInstance().getService(IIMChatService.class);
            if (service != null && mChatAppData != null) {
                service.showChatAppContextMenu(fragment, mChatAppData.sessionId,
                        mChatAppData.messageId, mChatAppData.templateIndex, mChatAppData.isNeedReload,
                        mChatAppData.isNeedForwardMsg, mChatAppData.isNeedCopyLink);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results are passed to the hybrid selector after the base class has handled
        // them.
        HybridManager.getSelector().onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowClosed() {
        fragment.dismissAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Observers are registered here rather than in onCreateView because they read fields and
        // view models set up by then.
        setupObservers();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before super.onCreateView and initTitleBar, because the title bar
        // uses mTitle and mChatAppData.
        Bundle args = fragment.getArguments();
        if (args != null) {
            mInputText = args.getString("inputText", "");
            mIsThread = args.getBoolean("isThread", false);
            mTargetUrl = args.getString("targetUrl", null);
            mTitle = args.getString("title", null);
            mFromApp = args.getBoolean("app", true);
            // Group chats get type 12 and others 11. In the meeting process (meeting chat) 36
            // replaces both.
            mAppType = args.getBoolean("isGroup", false) ? 12 : 11;
            if (AppConfigHolder.getInstance().isConfProcess()) {
                mAppType = 36;
            }
            mIsLauncherApp = args.getBoolean("isLauncherApp", false);
            // Null when the "data" key is absent, which disables the menu, cookie cleanup and
            // context requests.
            mChatAppData = (ZmChatAppModel.Data) args.getSerializable("data");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initTitleBar(inflater, container);

        return view;
    }

    @Override
    public void onDestroy() {
        // Clears cookies for the current URL of the web view tied to this app id. This is skipped
        // when there is no data, no web view or an empty URL.
        if (containerManager != null && mChatAppData != null) {
            ZappWebView webView = containerManager.findWebViewByAppId(mChatAppData.appId);
            if (webView != null && !StringUtils.isEmptyOrNull(webView.getUrl())) {
                ZmCookieManager.Companion.getInstance().removeCookies(webView.getUrl());
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onUnbindViewModelProvider(ViewModelProvider provider) {
        // Native unbinding happens before the base class unbinds, mirroring
        // onBindViewModelProvider, which binds natively only after the base class.
        ZappChatAppNativeCall.getInstance().unbindViewModelProvider();

        super.onUnbindViewModelProvider(provider);
    }

    @Override
    protected void onBindViewModelProvider(ViewModelProvider provider) {
        super.onBindViewModelProvider(provider);

        ZappChatAppNativeCall.getInstance().bindViewModelProvider(provider);
    }

    /**
     * Looks up the platform's status bar dimension by name and returns 0 when the platform has
     * none.
     */
    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Does nothing without a title bar container. Otherwise it inflates the bar into the container
     * and keeps the bar hidden until onZappContextReady shows it.
     */
    public void initTitleBar(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {

        if (null == titleBarContainer) {
            return;
        }
        View titleBar = inflater.inflate(R.layout.zm_chatapp_titlebar, container, false);
        titleBarContainer.addView(titleBar);

        mTxtAction = titleBarContainer.findViewById(R.id.txtAction);
        mTxtAppName = titleBarContainer.findViewById(R.id.txtAppName);
        mViewRight = titleBarContainer.findViewById(R.id.viewRight);
        mBtnCancel = titleBarContainer.findViewById(R.id.cancelBtn);
        if (mBtnCancel != null) {
            mBtnCancel.setOnClickListener(this);
        }
        View title = titleBarContainer.findViewById(R.id.title);

        // An explicit title argument wins; onPageTitleChanged only fills the action text when
        // mTitle is empty.
        if (mTxtAction != null && mTitle != null) {
            mTxtAction.setText(mTitle);
        }

        titleBarContainer.setVisibility(View.GONE);

        if (mChatAppData != null) {
            // The right view is shown and clickable only when openSrc is 3 and at least one menu
            // option flag is set; in every other case with data it is hidden.
            if (mChatAppData.openSrc == 3 && (mChatAppData.isNeedReload || mChatAppData.isNeedForwardMsg
                    || mChatAppData.isNeedCopyLink)) {
                if (mViewRight != null) {
                    mViewRight.setVisibility(View.VISIBLE);
                    mViewRight.setOnClickListener(this);
                }
            } else if (mViewRight != null) {
                mViewRight.setVisibility(View.GONE);
            }

            // openSrc 3 also relabels the cancel button as close and uses the black button text
            // color.
            if (mChatAppData.openSrc == 3) {
                mBtnCancel.setText(R.string.zm_btn_close);
                mBtnCancel.setTextColor(ContextCompat
                        .getColor(ResourceHelper.getContext(), R.color.zm_v2_btn_black_text_color));
            }
        }

        if (null == title) {
            return;
        }
        // Accessibility reads the title as the action text followed by the app name, with no
        // separator. The text is built each time node info is requested, so it reflects the
        // current labels: action "A" and name "B" read as "AB".
        AccessibilityDelegateCompat delegateCompat = new AccessibilityDelegateCompat() {

            @Override
            public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
                StringBuilder contentDescription = new StringBuilder();
                if (null != mTxtAction && null != mTxtAction.getText()) {
                    contentDescription.append(mTxtAction.getText());
                }

                if (null != mTxtAppName && null != mTxtAppName.getText()) {
                    contentDescription.append(mTxtAppName.getText());
                }

                info.setText(contentDescription);
                info.setContentDescription(contentDescription);

                super.onInitializeAccessibilityNodeInfo(view, info);
            }
        };
        ViewCompat.setAccessibilityDelegate(title, delegateCompat);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Activity activity = fragment.getActivity();
        if (activity != null && activity.getWindow() != null) {
            // Removes the same listener instance that onViewCreated added, so it stops padding the
            // container after the view is gone.
            activity.getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        // Without fragment arguments nothing is wired: no web view listeners, no layout listener
        // and no context request.
        if (fragment.getArguments() == null) {
            Logger2.error(TAG, "initZappContext=> bundle is null");
            return;
        }

        // This object receives the web view, file chooser, window close and container callbacks
        // from the container logic.
        if (containerLogic != null) {
            containerLogic.setWebViewEventListener((WebViewEventListener) this);
            containerLogic.setFileChooserListener((FileChooserListener) this);
            containerLogic.setEnabled(true);
            containerLogic.setWindowCloseListener((WindowCloseListener) this);
            containerLogic.setContainerListener((ZappContainerManager.ContainerListener) this);
        }

        Activity activity = fragment.getActivity();
        if (activity != null && activity.getWindow() != null) {
            // The listener is attached to the decor view, so it fires on every layout pass of the
            // window, including keyboard show and hide.
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }

        // Launcher mode asks the common module for the launcher context with this dialog's
        // ZappViewModel, then returns and skips the chat app context request.
        if (mIsLauncherApp) {
            CommonZappModule commonZappModule = ZappCommonSdkService.getPtInstance().getBaseCommonModule();
            if (commonZappModule != null && viewModelProvider != null) {
                ZappViewModel viewModel = viewModelProvider.get(ZappViewModel.class);
                // The open type passed is 1 in the meeting process and 0 otherwise.
                int openType = AppConfigHolder.getInstance().isConfProcess() ? 1 : 0;
                commonZappModule.getCommonZapp().getZappLauncherContext(openType, viewModel);
            }
            return;
        }
        if (mChatAppData != null) {
            // A non-null pending id is registered together with this dialog's ZappViewModel; a
            // null id leaves nothing pending.
            String pendingId = ChatAppContextHelper.getOpenChatAppContext(zappAppInst, mChatAppData);
            if (pendingId != null) {
                if (viewModelProvider != null) {
                    ZappViewModel viewModel = viewModelProvider.get(ZappViewModel.class);
                    ZappCommonSdkService.getInstance(zappAppInst).addPendingCallbackUI(pendingId, viewModel);
                }
            }
        }
    }

    @Override
    protected void onPendingCallback(@NonNull String callbackId) {
        // The callback id is not used; the same context request as in onViewCreated is made again.
        if (mChatAppData == null) {
            return;
        }
        String pendingId = ChatAppContextHelper.getOpenChatAppContext(zappAppInst, mChatAppData);
        if (pendingId != null && viewModelProvider != null) {
            ZappViewModel viewModel = viewModelProvider.get(ZappViewModel.class);
            ZappCommonSdkService.getInstance(zappAppInst).addPendingCallbackUI(pendingId, viewModel);
        }
    }

    /** A bare notification (no action text): the app's context is requested again with the current action. */
    public void onEmptyEvent() {
        updateActionCallback("", null);
    }

    public void updateActionCallback(@NonNull String callbackId, String appAction) {
        if (mChatAppData == null) {
            return;
        }
        // A null or empty action keeps the previous action, so onEmptyEvent re-requests with the
        // unchanged action.
        if (!StringUtils.isEmptyOrNull(appAction)) {
            mChatAppData.action = appAction;
        }
        String pendingId = ChatAppContextHelper.getOpenChatAppContext(zappAppInst, mChatAppData);
        if (pendingId != null && viewModelProvider != null) {
            ZappViewModel viewModel = viewModelProvider.get(ZappViewModel.class);
            ZappCommonSdkService.getInstance(zappAppInst).addPendingCallbackUI(pendingId, viewModel);
        }
    }

    @Override
    protected void onZappContextReady(ZappProtos.ZappContext context) {
        // A null context is ignored, and the title bar stays hidden.
        if (context == null) {
            return;
        }

        if (mTxtAppName != null) {
            String title = StringUtils.safeString(context.getDisplayName());
            // For openSrc 3 the title is the data's display name, then " ,", then the formatted
            // server time, or just the time when there is no name. A name D with time T gives "D
            // ,T".
            if (mChatAppData != null && mChatAppData.openSrc == 3) {
                String timeStr = DateTimeUtils.formatDayMonthYearTime(mChatAppData.serverSideTime);
                title = !StringUtils.isEmptyOrNull(mChatAppData.displayName)
                        ? mChatAppData.displayName + " ," + timeStr : timeStr;
            } else {
                title = mFromApp ? "" : title;
            }
            mTxtAppName.setText(StringUtils.safeString(title));
            // The name view is hidden whenever the final text is empty, for example when mFromApp
            // is true.
            mTxtAppName.setVisibility(mTxtAppName.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }

        if (titleBarContainer != null) {
            // This is the only place the title bar container is made visible.
            titleBarContainer.setVisibility(View.VISIBLE);
        }

        super.onZappContextReady(context);
    }

    private void setupObservers() {
        if (viewModelProvider == null || containerLogic == null || containerManager == null) {
            ThrowUtils.wrapAndThrow(new IllegalArgumentException("viewModelProvider, containerLogic or containerManager is null"));
            return;
        }

        // The view model's id comes from the input text, with null turned into a safe string, and
        // its visibility comes from isThread.
        ChatAppViewModel viewModel = viewModelProvider.get(ChatAppViewModel.class);
        viewModel.setId(StringUtils.safeString(mInputText));
        viewModel.setVisibility(mIsThread);

        viewModel.getContentData().observe(fragment.getViewLifecycleOwner(), new Observer<ChatAppHolder<String>>() {

            @Override
            public void onChanged(ChatAppHolder<String> data) {
                // Only the text "closeModal" closes the dialog; any other content is ignored.
                if ("closeModal".equals(data.getText())) {
                    fragment.dismissAllowingStateLoss();
                }
            }
        });

        ZappViewModel zappViewModel = viewModelProvider.get(ZappViewModel.class);
        zappViewModel.getDataEvent().observe(fragment.getViewLifecycleOwner(), new Observer<ZappDataEvent>() {

            @Override
            public void onChanged(ZappDataEvent zappDataEvent) {
                // An event type of 0 is ignored. Any other type reloads the web view for the
                // event's app id, loading its original URL when there is one and otherwise calling
                // reload.
                if (zappDataEvent.getEventType() == 0) {
                    return;
                }
                if (containerManager != null) {
                    ZappWebView webView = containerManager.findWebViewByAppId(zappDataEvent.getAppId());
                    if (webView != null) {
                        ZmSafeWebView safeWebView = webView.getWebView();
                        if (safeWebView != null) {
                            String originalUrl = safeWebView.getOriginalUrl();
                            if (!StringUtils.isEmptyOrNull(originalUrl)) {
                                webView.loadUrl(originalUrl);
                            } else {
                                safeWebView.reload();
                            }
                        }
                    }
                }
            }
        });

        zappViewModel.getZappContext().observe(fragment.getViewLifecycleOwner(), new Observer<ZappProtos.ZappContext>() {

            @Override
            public void onChanged(ZappProtos.ZappContext context) {
                // The override is built on a copy made by the builder, so only the home URL
                // differs from the context that was delivered.
                if (!StringUtils.isEmptyOrNull(mTargetUrl)) {
                    context = context.toBuilder().setHomeUrl(mTargetUrl).build();
                }

                onZappContextReady(context);
            }
        });
    }

    /**
     * The height counts only when a navigation bar is present. The system property read through
     * reflection decides this: "1" means no bar, "0" forces one, and any other value defers to the
     * platform's config flag. Any reflection failure is logged and returns 0.
     */
    private int getNavigationBarHeight(Activity activity) {
        int result = 0;
        int id = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = false;
        if (id > 0) {
            hasNavigationBar = activity.getResources().getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if (!"1".equals(navBarOverride) && ("0".equals(navBarOverride) || hasNavigationBar)) {
                id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (id > 0) {
                    result = activity.getResources().getDimensionPixelSize(id);
                }
            }

            return result;
        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
            return result;
        }
    }

    @Override
    public void handleFileChooser(@NonNull final ValueCallback<Uri[]> filePathCallback,
                                  @NonNull final WebChromeClient.FileChooserParams fileChooserParams) {
        // The chosen files come back through onActivityResult, which passes them to the selector
        // or answers null.
        HybridManager.getSelector().openFileChooser(fragment, HybridWebUtils.getDefault(),
                filePathCallback, fileChooserParams);
    }

    @Override
    public void fileChooserCallback(Uri[] uris) {
        // A null array reports a cancelled or failed choice to the selector.
        HybridManager.getSelector().fileChooserCallback(uris);
    }

    @Override
    public void onPageTitleChanged(WebView view, String title) {
        super.onPageTitleChanged(view, title);
        // The page title replaces the action text only when no explicit title was given and the
        // page title is non-empty.
        if (mTxtAction != null && StringUtils.isEmptyOrNull(mTitle) && !StringUtils.isEmptyOrNull(title)) {
            mTxtAction.setText(title);
        }
    }

    @Override
    public void onWebViewCreated(ZmSafeWebView webView, String webType) {
        Context ctx = webView.getContext();
        if (ctx != null) {
            webView.setBackground(ctx.getDrawable(R.drawable.zm_zapp_webview_bg));
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        // Every web view created for this dialog gets a fresh config JavaScript interface.
        webView.setJsInterface(ConfigJsInterface.create());
    }

    /**
     * The keyboard height is the screen height minus the visible frame height, the status bar and
     * the navigation bar. For example, 2400 − 1500 − 80 − 120 = 700 px of bottom padding; with the
     * keyboard hidden the result is about 0 or below.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Activity activity = ((ZMDialogFragment) fragment).getActivity();
            if (activity == null) {
                return;
            }

            Window window = activity.getWindow();
            if (window == null) {
                return;
            }

            Rect r = new Rect();
            View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(r);
            int statusBarHeight = getStatusBarHeight(activity);
            int screenHeight = UiUtils.getDisplayHeightPixels(activity);
            int navigationBarHeight = getNavigationBarHeight(activity);

            int windowHeight = r.height();
            int keyboardHeight = screenHeight - windowHeight - statusBarHeight - navigationBarHeight;
            // The debug log fires only when the height changes, but the field and the padding are
            // updated on every layout pass.
            if (keyboardHeight != mKeyboardHeight) {
                Logger2.debug(TAG, "onGlobalLayout");
            }
            mKeyboardHeight = keyboardHeight;

            // adjust padding to keep layout when keyboard pop up and hide.
            if (containerManager != null) {
                View rootView = containerManager.getContainer();
                if (rootView != null) {
                    // Padding the container's bottom by the keyboard height keeps its content
                    // above the keyboard, and negative heights become 0.
                    rootView.setPadding(0, 0, 0, Math.max(0, mKeyboardHeight));
                }
            }
        }
    };
}

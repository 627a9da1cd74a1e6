/*
 * In-meeting scene fragment that shows the docs page a presenter is sharing. It hands its
 * lifecycle, activity results and permission results to a DocsShareLogic created with the
 * fragment. onViewCreated blocks gesture and back-press dismissal, observes the share-source doc
 * info, and then starts navigation. When the shared doc changes, the observer gets its URL from
 * the conference docs bridge. It then reloads the web view with cache and history cleared, and
 * skips reloading a URL that is already shown.
 */
package us.zoom.docs.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import us.zoom.core.helper.Logger2;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.service.ZoomDocsService;
import us.zoom.meeting.sharesource.ShareSourceMgr;
import us.zoom.meeting.sharesource.data.ShareSourceData;
import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ZoomDocsShareFragment extends BaseInsideSceneFragment<MainInsideScene> {

    private static final String TAG = "ZoomDocsShareFragment";

    public static ZoomDocsShareFragment newInstance(Bundle bundle) {
        ZoomDocsShareFragment fragment = new ZoomDocsShareFragment();
        fragment.setArguments(bundle);
        // bundle must be non-null, since toString is called on it for logging.
        Logger2.d(TAG, bundle.toString());
        return fragment;
    }

    /**
     * Created along with the fragment, so it exists before any lifecycle callback; this is why the
     * forwards below have no null checks.
     */
    private final DocsShareLogic shareUI = new DocsShareLogic(this);

    @Override
    public String getTAG() {
        return "ZoomDocsShareFragment";
    }

    @Override
    protected String getFragmentTAG() {
        return "zoom_docs_fragment";
    }

    @Override
    protected void registerUIs() {
    }

    @Override
    protected void unRegisterUIs() {

    }

    @Override
    protected void initLiveData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareUI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareUI.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = shareUI.onCreateView(inflater, container, savedInstanceState);
        rootView.setBackgroundColor(getResources().getColor(R.color.zm_white));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shareUI.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The logic releases its view before the base class destroys it.
        shareUI.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        shareUI.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        shareUI.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerObservers();
        FragmentActivity activity = getActivity();
        // Only a ZMActivity host gets the gesture and back-press blocking; other hosts keep their
        // default handling.
        if (activity instanceof ZMActivity) {
            // 不能通过窗口手势关闭文件浏览器界面
            ((ZMActivity) activity).disableFinishActivityByGesture(true);
            ((ZMActivity) activity).getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    Logger2.d(TAG, "handleOnBackPressed");
                }
            });
        }
        // Navigation starts only after the doc-info observer and back handling are in place.
        shareUI.executeBusinessForNavigate();
    }

    @Override
    public MainInsideScene getCurrentInsideScene() {
        return MainInsideScene.ZoomDocsShareScene;
    }

    private void registerObservers() {
        Logger2.d(TAG, "DocsShareFragment registerObservers");
        // 监听共享文档信息
        Observer<ShareSourceData.ApplicationShare> docInfoObServer = new Observer<ShareSourceData.ApplicationShare>() {
            @Override
            public void onChanged(ShareSourceData.ApplicationShare applicationShare) {
                // Null updates are ignored.
                if (applicationShare != null) {
                    Logger2.e(TAG, "[DisplayDocInfoLiveData] instanceType:" + applicationShare.getInstanceType() + ", shareSourceId:" + applicationShare.getShareSourceId() + ", presenterId:" + applicationShare.getPresenterId());
                    IConfZoomDocs confZoomDocs = ZoomDocsService.getConfDocs();
                    // Without the conference docs bridge no share URL can be built, so the update
                    // is dropped.
                    if (confZoomDocs == null) {
                        return;
                    }
                    String url = confZoomDocs.getShareDocUrl(applicationShare.getShareSourceId());
                    // This assumes url is non-null. An equal URL means the same doc is already
                    // shown, so there is no reload and the share source id is left as it is.
                    if (url.equals(shareUI.getUrl())) {
                        Logger2.d(TAG, "registerObservers:loadUrlWithDocsUrl url == CurURL");
                        return;
                    }
                    // The share source id is recorded before the web view check, so it changes
                    // even when no web view is available to load the URL.
                    confZoomDocs.setShareSourceId(applicationShare.getShareSourceId());
                    WebView webView = shareUI.getSafeWebView();
                    if (webView != null) {
                        // Cache and history are cleared so the new doc starts without the previous
                        // doc's back stack.
                        webView.clearCache(true);
                        webView.clearHistory();
                        Logger2.d(TAG, "registerObservers:loadUrlWithDocsUrl url =" + url);
                        // setUrl runs before loading so getUrl() matches, and a repeated update
                        // for this doc is caught by the equality check above.
                        shareUI.setUrl(url);
                        shareUI.loadUrlFromData(url);
                    }
                }
            }
        };
        // Bound to the view lifecycle owner, so the observer stops when the view is destroyed and
        // a new one is added each time the view is recreated.
        ShareSourceMgr.INSTANCE.getStates().getDocInfo().observe(getViewLifecycleOwner(), docInfoObServer);
    }
}

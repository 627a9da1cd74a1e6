/*
 * Attaches the activity to the in-meeting whiteboard controller on create and detaches it on
 * destroy, and hosts the viewer fragment in a container built in code. Both the launch intent and
 * any later intent go through openDocument. It opens a document only when type is 1 and docId and
 * the whiteboard API are all present.
 */
package us.zoom.internal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import us.zoom.component.features.webwhiteboard.WebWhiteboardManager;
import us.zoom.component.features.webwhiteboard.api.WebWhiteboardApi;
import us.zoom.internal.impl.WhiteboardControllerImpl;
import us.zoom.internal.view.SDKWBViewerFragment;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Shows the meeting's web whiteboard in the SDK: the whiteboard itself (extra "type" 0), or the whiteboard document
 * given by "docId" (type 1).
 */
public class SDKWhiteBoardActivity extends ZMActivity {
    private WhiteboardControllerImpl whiteboardController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        if (service != null) {
            whiteboardController = (WhiteboardControllerImpl) service.getInMeetingWhiteboardController();
        }
        // No meeting service or no controller: the activity closes at once, before any content
        // view or fragment exists.
        if (whiteboardController == null) {
            finish();
            return;
        }
        whiteboardController.attach(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        // Added only on a fresh start, so a recreated activity does not get a second viewer
        // fragment on top of the one the fragment manager restores.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new SDKWBViewerFragment(this)).commit();
        }
        openDocument(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openDocument(intent);
    }

    private void openDocument(Intent intent) {
        String docId = intent.getStringExtra("docId");
        WebWhiteboardApi api = WebWhiteboardManager.INSTANCE.getApi();
        if (intent.getIntExtra("type", 0) == 1 && docId != null && api != null) {
            api.openDocument(docId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate finished early, in which case attach never ran either.
        if (whiteboardController != null) {
            whiteboardController.detach(this, true);
        }
    }
}

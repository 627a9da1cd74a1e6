/*
 * Whiteboard canvas fragment that, when built with an activity, reloads the whiteboard page each
 * time the shared view model reports a page event of type 2 during a meeting.
 */
package us.zoom.internal.view;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.webwb.WebWbManager;

import us.zoom.component.features.webwhiteboard.ui.canvas.ZMWbCanvasFragmentKt;
import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.libtools.utils.ThrowUtils;

public class SDKWBViewerFragment extends ZMWbCanvasFragmentKt {
    private static final String TAG = "SDKWBViewerFragment";

    /**
     * This constructor registers no observer, so an instance built this way, including one the
     * system recreates, does not react to page events.
     */
    public SDKWBViewerFragment() {
        super();
    }

    /**
     * The page-event observer is tied to this fragment's lifecycle, so it is removed when this
     * fragment is destroyed. It is registered only when a view model exists.
     */
    public SDKWBViewerFragment(final FragmentActivity activity) {
        super();
        WebWbViewModel webWbViewModel = WebWbManager.getInstance().getViewModel();
        if (webWbViewModel != null) {
            webWbViewModel.getPageEvent().observe(this, new Observer<Pair<Integer, String>>() {
                @Override
                public void onChanged(Pair<Integer, String> event) {
                    // Page events that arrive while no meeting is in progress are ignored.
                    if (!MeetingStateHelper.isInMeeting()) {
                        return;
                    }
                    if (event == null) {
                        // A null event is reported through ThrowUtils and then skipped, so its
                        // fields are never read.
                        ThrowUtils.throwNullPointer("getLoadUrl");
                        return;
                    }
                    int type = event.first;
                    String url = event.second;
                    Logger2.debug(TAG, "this hashcode=%s, getLoadUrl onChanged:type=%s,url=%s ", hashCode(), type, url);
                    // Only type 2 reloads the page; other types are only logged. Errors from
                    // loadWbPage are logged so the observer keeps receiving later events.
                    if(type == 2) {
                        try{
                            loadWbPage(true);
                        } catch (Exception e) {
                            Logger2.error(TAG, "loadUrl error for exception ", e);
                        }
                    }
                }
            });
        }
    }
}

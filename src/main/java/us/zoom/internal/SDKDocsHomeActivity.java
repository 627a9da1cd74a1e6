/*
 * Shows a docs conference fragment in its own activity and closes the activity when the user
 * closes that fragment or when the docs start LiveData emits. onCreate reads the docs home URL
 * from the SDK docs helper and shows the fragment with it. It then subscribes to the start
 * LiveData. onResume binds the fragment's close button to finish().
 */
package us.zoom.internal;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.utils.ZoomDocsHelper;

import java.util.List;

import us.zoom.docs.ui.conf.ZoomDocsConfFragment;
import us.zoom.internal.jni.helper.ZoomMeetingSDKDocsHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class SDKDocsHomeActivity extends ZMActivity {
  /**
   * Any value emitted by the start LiveData finishes the activity. The observer is bound to this
   * activity's lifecycle, and nothing is observed when the helper returns null.
   */
  private void initZoomDocsShareViewModel() {
    LiveData liveData = ZoomDocsHelper.DocsLiveDataHelper.getStartLiveData(this);
    if (liveData != null) {
      liveData.observe(this, (Observer<String>) value -> finish());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sdkdocs_home);

    Bundle args = new Bundle();
    final String url = ZoomMeetingSDKDocsHelper.getInstance().getDocsHomeUrl();
    // With a null or empty URL the activity stays open with only its layout: no fragment is shown
    // and no observer is registered.
    if (StringUtils.isEmptyOrNull(url)) {
      return;
    }
    args.putString("url", url);
    // These fixed values reach the fragment only through this argument bundle.
    args.putInt("module_type", 9);
    args.putInt("process", 1);
    args.putInt("from", 0);
    ZoomDocsConfFragment.showWithArguments(this, args);
    initZoomDocsShareViewModel();
  }

  @Override
  protected void onResume() {
    super.onResume();
    FragmentManager fm = getSupportFragmentManager();
    List<Fragment> fragmentList = fm.getFragments();
    // Only fragments whose view already exists get the listener. Binding repeats on every resume,
    // and each call replaces the earlier click listener.
    for (Fragment fragment : fragmentList) {
      if (fragment instanceof ZoomDocsConfFragment) {
        View view = fragment.getView();
        if (view != null) {
          View ivClose = view.findViewById(R.id.zm_docs_btn_close);
          if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                finish();
              }
            });
          }
        }
      }
    }
  }
}

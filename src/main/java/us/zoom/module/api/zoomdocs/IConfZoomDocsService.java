/*
 * Extends the Zoom Docs service for in-meeting docs sharing. It sets up the module, reports who is
 * sharing, and stops shares for one user id, for your own shares or for all shares. It also shows
 * the home page and tip dialogs, and exposes the share fragment and typed LiveData for an
 * activity.
 */
package us.zoom.module.api.zoomdocs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

public interface IConfZoomDocsService extends IZoomDocsService {

   void initConfDocsModule();

   boolean isSharingDocs();

   boolean isOtherSharingDocs();

   boolean isSharingPresenter();

   boolean canNewDocs();

   void stopAllMyDocsShare();

   void stopAllDocsShare();

   void stopDocsShare(long userId);

   void showZoomDocsHomePage();

   void showDocsShareTipDialog(FragmentActivity activity, DocsShareDialogType type);

   Fragment getZoomDocsShareFragment();
   boolean isZoomDocsShareFragment(Fragment fragment);

   <T> LiveData<T> getLiveData(FragmentActivity activity, DocsShareViewModelType type, Class<T> clazz);
}

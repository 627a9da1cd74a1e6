/*
 * Hosts the scrollable gallery in a container layout and, on each real resume, adds the child
 * scrollable gallery fragment to that container unless one is already there. performResume and
 * performStop pass the parent's resume and stop on to whatever view-page fragment sits in the
 * container, but only after the superclass step succeeds and this fragment is attached. The child
 * is looked up through the fragment manager from getFragmentManagerByType(2). If that manager is
 * null, nothing is added and both passing methods return false.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.fragment.ZmMvvmViewPageFragment;
import us.zoom.videomeetings.R;

public class ZmMainScrollableGalleryFragment extends ZmBaseRootSceneFragment {

    private static final String TAG_MAIN_GALLERY = "ZmMainScrollableGalleryFragment";
    private static final String TAG_SCROLLABLE_GALLERY = "TagScrollableGalleryFragment";

    /**
     * A separate registry from the inherited one; it is emptied both on real pause and in
     * onDestroyView, so anything added to it lasts only until the next pause.
     */
    protected ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();

    public ZmMainScrollableGalleryFragment() {
        super();
    }

    public static ZmMainScrollableGalleryFragment newInstance() {
        ZmMainScrollableGalleryFragment fragment = new ZmMainScrollableGalleryFragment();
        return fragment;
    }

    @Override
    protected String getTAG() {
        return TAG_MAIN_GALLERY;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultView = inflater.inflate(R.layout.fragment_main_scrollable_gallery, container, false);
        return resultView;
    }

    @Override
    public void onDestroyView() {
        liveDataHelper.removeAllObservers();
        super.onDestroyView();
    }

    @Override
    protected void onRealPause() {
        super.onRealPause();
        liveDataHelper.removeAllObservers();
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        showContent();
    }

    /**
     * Because of the instanceof check, repeated resumes do not stack a second gallery. If another
     * fragment type occupies the container, a gallery is still added with the tag.
     */
    private void showContent() {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        Fragment gridVideoFragment = fragmentManager.findFragmentById(R.id.scrollalbeGalleryFragment);
        if (!(gridVideoFragment instanceof ZmScrollableGalleryFragment)) {
            ZmScrollableGalleryFragment optionFragment =
                    ZmScrollableGalleryFragment.newMainSceneInstance();
            // Reordering is allowed so the FragmentManager may optimize the add within this
            // transaction.
            new FragmentOperator(fragmentManager).execute(transaction -> {
                transaction.setReorderingAllowed(true);
                transaction.addToContainerWithTag(R.id.scrollalbeGalleryFragment, optionFragment, TAG_SCROLLABLE_GALLERY);
            });
        }
    }

    @Override
    public boolean performResume() {
        Logger2.log(getTAG(), "performResume mResumed=%b", mResumed);
        // Returns false when the superclass declines, when this fragment is not added (reported,
        // not thrown) or when no manager is found. It returns true otherwise, even if the
        // container holds no child.
        if (!super.performResume()) {
            return false;
        }
        if (!isAdded()) {
            ThrowUtils.reportException(new IllegalStateException("--Fragment " + this + " has not been attached yet."));
            return false;
        } else {
            FragmentManager fragmentManager = getFragmentManagerByType(2);
            if (fragmentManager == null) {
                return false;
            }
            Fragment gridVideoFragment = fragmentManager.findFragmentById(R.id.scrollalbeGalleryFragment);
            if (gridVideoFragment instanceof ZmMvvmViewPageFragment) {
                ((ZmMvvmViewPageFragment) gridVideoFragment).performResume();
            }
            return true;
        }
    }

    @Override
    public boolean performStop() {
        // Uses the same rules and return values as performResume, passing the stop to the child
        // fragment.
        if (!super.performStop()) {
            return false;
        }
        if (!isAdded()) {
            ThrowUtils.reportException(new IllegalStateException("--Fragment " + this + " has not been attached yet."));
            return false;
        } else {
            FragmentManager fragmentManager = getFragmentManagerByType(2);
            if (fragmentManager == null) {
                return false;
            }
            Fragment gridVideoFragment = fragmentManager.findFragmentById(R.id.scrollalbeGalleryFragment);
            if (gridVideoFragment instanceof ZmMvvmViewPageFragment) {

                ((ZmMvvmViewPageFragment) gridVideoFragment).performStop();
            }
            return true;
        }
    }

}

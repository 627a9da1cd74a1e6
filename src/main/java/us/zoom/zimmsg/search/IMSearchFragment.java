/*
 * Hosts an IMSearchView and feeds it the keyword and the answers to its searches. applyKeyword
 * stores the keyword, and startSearch runs it only when both the view and a non-empty keyword
 * exist. A keyword set before onCreateView is therefore searched as soon as the view is built. Two
 * listeners forward answers into the view: the local contact search answer and the server buddy
 * search answer. Both are added in onResume and removed in onPause, and each checks that the view
 * still exists.
 */
package us.zoom.zimmsg.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmImSearchBinding;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.IMCallbackSingleton;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;

/**
 * The "All" page of the search tabs over zm_im_search: the keyword the tab host applies is
 * searched in its IMSearchView, whose answers come back through the listeners registered while the
 * page is resumed (as in IMSearchContactsFragment).
 */
public class IMSearchFragment extends ZMDialogFragment {

    /**
     * Null before onCreateView and after onDestroyView; every forwarding path checks it, so an
     * answer that arrives while there is no view is dropped.
     */
    @Nullable
    private IMSearchView searchResultView;
    @Nullable
    private String searchKeyword;
    @Nullable
    private IZoomMessengerUIListener messengerUiListener;

    /**
     * A final field, so the instance removed in onPause is the same one added in onResume.
     */
    private final IMCallbackUI.IIMCallbackUIListener localSearchListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
        @Override
        public void Indicate_LocalSearchContactResponse(String reqId, List<String> ids) {
            if (searchResultView != null) {
                searchResultView.onLocalSearchContactResponse(reqId, ids);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmImSearchBinding binding = ZmImSearchBinding.inflate(inflater, container, false);
        searchResultView = binding.searchResultListView;
        startSearch();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built once and then reused, so each resume and pause adds and removes the same listener
        // object rather than a new one.
        if (messengerUiListener == null) {
            messengerUiListener = new SimpleZoomMessengerUIListener() {
                @Override
                public void onSearchBuddyByKeyV2(String str, String str2, String str3, int i,
                        MessengerInstance messengerInstance) {
                    if (searchResultView != null) {
                        // Only the key and the result code are passed on; the view itself checks
                        // the key against its current keyword.
                        searchResultView.onSearchBuddyByKey(str, i);
                    }
                }
            };
        }
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUiListener);
        IMCallbackSingleton.getInstance().addListener(localSearchListener);
    }

    @Override
    public void onPause() {
        if (messengerUiListener != null) {
            MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUiListener);
        }
        IMCallbackSingleton.getInstance().removeListener(localSearchListener);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cleared so that later callbacks and applyKeyword calls do not touch a view that is gone;
        // a later onCreateView searches the stored keyword again.
        searchResultView = null;
        super.onDestroyView();
    }

    /** Searches the keyword; before the view exists it is kept and searched once the view is built. */
    public void applyKeyword(@Nullable String keyword) {
        searchKeyword = keyword;
        startSearch();
    }

    private void startSearch() {
        // A null or empty keyword returns without calling the view, so the view keeps whatever
        // results it already shows.
        if (searchResultView == null || TextUtils.isEmpty(searchKeyword)) {
            return;
        }
        // IMSearchView reads none of the three option flags.
        searchResultView.startSearch(searchKeyword, false, false, false);
    }
}

/*
 * Runs a channel search screen: keywords typed in the search bar or passed to applySearchKeyword
 * go through performSearch into the IMSearchView, which runs the search and holds the results.
 * Messenger, IM callback and public-room search events are forwarded to that view, and the
 * empty-result panel is then recomputed. Listeners are added in onResume; the messenger and IM
 * callback ones are removed in onPause and the public-room one in onDestroyView. Joining a public
 * channel sends a request, shows a waiting dialog, and closes the screen when onJoinRoom reports
 * back. Previewing a channel opens a sheet whose result can lead to a join.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chatlist.module.MMCLContextMenu;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.single.DeepLinkSingleton;
import us.zoom.zimmsg.single.IMCallbackSingleton;
import us.zoom.zimmsg.single.PublicRoomSearchSingleton;
import us.zoom.zimmsg.telemetry.SearchTelemetry;
import us.zoom.zimmsg.utils.ChatStarter;
import us.zoom.zimmsg.view.mm.ZMChannelPreviewSheetFragment;
import us.zoom.zimmsg.view.mm.PublicChannelJoinListener;
import us.zoom.zimmsg.view.mm.EmptyViewUpdateListener;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory;
import us.zoom.zmsg.dialog.InformationBarriesDialog;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Handles its own clicks, public-room search callbacks and result-item actions, and hosts the
 * long-press context menu. The search bar, result view and context menu are created in
 * onCreateView, so methods that use searchResultView without a null check assume the view has been
 * created.
 */
public class IMSearchChannelFragment extends ZMDialogFragment implements View.OnClickListener, SimpleActivity.ActivityEventListener, ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener, IMSearchView.OnItemActionListener, MMCLContextMenu.ContextMenuHost {
   /**
    * Argument key for the jump-chats flag; showWithJumpChats writes and onActivityCreated reads a
    * string literal with the same text.
    */
   private static final String ARG_JUMP_CHATS = "jumpChats";
   private static final String TAG = "IMSearchChannelFragment";
   private RelativeLayout titleBarPanel;
   private ZMSearchBar searchBar;
   private IMSearchView searchResultView;
   private TextView emptyTextView;
   private View emptyPanel;
   private View channelSearchErrorView;
   private TextView searchInputKeyView;
   /**
    * Chooses whether the title bar shows and whether the empty check reads the live search-bar
    * text or the last applied keyword.
    */
   private boolean inputSearchMode;
   /**
    * Last keyword submitted through applySearchKeyword or the keyboard search action; it is also
    * shown in quotes in the no-result panel.
    */
   private String searchKeyword;
   /**
    * Set only when the telemetry tracker is marked; before each search it is pushed to the tracker
    * if it is non-empty.
    */
   private String searchSessionId;
   /**
    * Created once in onResume and reused, so the instance removed in onPause is the same one that
    * was added.
    */
   private IZoomMessengerUIListener messengerUIListener;
   public DeepLinkViewModel deepLinkViewModel;
   @Nullable
   private MMCLContextMenu contextMenu;
   /**
    * Event id given to the tracker before each search; it is either a new search id or the
    * tracker's own event id.
    */
   private String searchSessionTag;
   /**
    * Forwards local contact and channel search responses to the private handlers below; it is
    * registered only between onResume and onPause.
    */
   private IMCallbackUI.IIMCallbackUIListener ipUiListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
      @Override
      public void Indicate_LocalSearchContactResponse(String reqId, List<String> recentContacts) {
         IMSearchChannelFragment.this.Indicate_LocalSearchContactResponse(reqId, recentContacts);
      }

      @Override
      public void Indicate_SearchChannelResponse(String keyword, int result, IMProtos.ChannelSearchResponse response) {
         IMSearchChannelFragment.this.Indicate_SearchChannelResponse(keyword, result, response);
      }
   };

   /**
    * A response that arrives before onCreateView has bound the result view is dropped.
    */
   private void Indicate_LocalSearchContactResponse(String reqId, List<String> recentContacts) {
      if (this.searchResultView != null) {
         this.searchResultView.onLocalSearchContactResponse(reqId, recentContacts);
      }

   }

   /**
    * The listener's keyword and result values arrive here as reqId and cmd and are passed through
    * in the same order.
    */
   private void Indicate_SearchChannelResponse(String reqId, int cmd, IMProtos.ChannelSearchResponse response) {
      if (this.searchResultView != null) {
         this.searchResultView.onSearchChannelResponse(reqId, cmd, response);
      }

   }

   /**
    * Opens the screen with the jump-chats flag off.
    */
   public static void show(Fragment fragment, int requestCode) {
      showWithJumpChats(fragment, false, requestCode);
   }

   /**
    * An empty id, a missing messenger or missing search data ends silently. A true result from
    * joinRoom only starts the join, and onJoinRoom or onForbidJoinRoom later closes the waiting
    * dialog. A false result shows a toast built with code 1 and no GroupAction; 1 is neither 8 nor
    * 40, so the generic failure text formatted with 1 is used.
    */
   private void joinPublicRoom(String groupID) {
      if (!StringUtils.isEmptyOrNull(groupID)) {
         ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
         if (zoomMessenger != null) {
            ZoomPublicRoomSearchData searchData = zoomMessenger.getPublicRoomSearchData();
            if (searchData == null) {
               return;
            }

            if (searchData.joinRoom(groupID)) {
               this.showWaitingDialog();
            } else {
               this.showMakeGroupFailedToast(1, (GroupAction)null);
            }
         }
      }

   }

   /**
    * Builds the view model lazily with an activity-scoped provider, so repeated calls, and other
    * users of the same activity and class key, get the same instance. The result is cached in the
    * public field.
    */
   private DeepLinkViewModel getDeepLinkViewModel() {
      if (this.deepLinkViewModel == null) {
         DeepLinkViewModelFactory factory = new DeepLinkViewModelFactory(DeepLinkSingleton.getInstance(), MessengerModule.getInstance());
         this.deepLinkViewModel = (DeepLinkViewModel)(new ViewModelProvider(this.requireActivity(), factory)).get(DeepLinkViewModel.class);
      }

      return this.deepLinkViewModel;
   }

   /**
    * Goes through the dismiss override, so the keyboard is hidden and the result is canceled.
    */
   private void closeSelf() {
      this.dismiss();
   }

   /**
    * Only a parent IMSearchTabFragment can rerun the search; under any other parent the button
    * does nothing.
    */
   private void searchAgain() {
      Fragment parentFragment = this.getParentFragment();
      if (parentFragment instanceof IMSearchTabFragment) {
         ((IMSearchTabFragment)parentFragment).onSearchAgain();
      }

   }

   /**
    * Does nothing for an empty keyword or an unbound view. If the keyword differs from the view's
    * current filter, the old results are reset and the error panel is hidden. If it is the same,
    * the old results stay and the list is hidden while they are empty. For example, filter "dev",
    * keyword "dev" and no results gives a GONE list, and the search still restarts. The tracker
    * ids are set before startSearch so the new search is recorded under them.
    */
   private void performSearch() {
      if (!TextUtils.isEmpty(this.searchKeyword)) {
         if (this.searchResultView != null) {
            if (!TextUtils.equals(this.searchKeyword, this.searchResultView.getFilter())) {
               this.searchResultView.resetSearch();
               this.searchResultView.setVisibility(View.VISIBLE);
               if (this.channelSearchErrorView != null) {
                  this.channelSearchErrorView.setVisibility(View.GONE);
               }
            } else if (this.searchResultView.isResultEmpty()) {
               this.searchResultView.setVisibility(View.GONE);
            } else {
               this.searchResultView.setVisibility(View.VISIBLE);
            }

            SearchTelemetry.Tracker tracker = SearchTelemetry.Tracker.getInstance();
            if (!StringUtils.isEmptyOrNull(this.searchSessionTag)) {
               tracker.setEventId(this.searchSessionTag);
            }

            if (!StringUtils.isEmptyOrNull(this.searchSessionId)) {
               tracker.setSessionId(this.searchSessionId);
            }

            this.searchResultView.startSearch(this.searchKeyword, false, true, false);
         }
      }
   }

   // Shows the "no channel found" panel when the search returned nothing for a non-empty keyword.
   private void updateEmptyView() {
      // With inputSearchMode false, zero results and keyword "" show nothing, while zero results
      // and keyword "dev" show the error panel.
      boolean resultEmpty = this.searchResultView.isResultEmpty();
      boolean shouldShowEmpty = false;
      if (this.inputSearchMode) {
         shouldShowEmpty = resultEmpty & this.searchBar.getText().trim().length() != 0;
      } else {
         shouldShowEmpty = resultEmpty & !TextUtils.isEmpty(this.searchKeyword);
      }

      if (this.channelSearchErrorView != null) {
         this.channelSearchErrorView.setVisibility(shouldShowEmpty ? View.VISIBLE : View.GONE);
      }

      if (shouldShowEmpty) {
         if (this.searchInputKeyView != null) {
            // The quoted text always comes from searchKeyword, even in input mode; for example dev
            // is shown as "dev".
            this.searchInputKeyView.setText("\"" + this.searchKeyword + "\"");
         }
      }

   }

   /**
    * The title bar is visible only in input search mode.
    */
   private void updateTitleBarVisibility() {
      if (this.inputSearchMode) {
         this.titleBarPanel.setVisibility(View.VISIBLE);
      } else {
         this.titleBarPanel.setVisibility(View.GONE);
      }

   }

   /**
    * Has no effect if it is called before onCreateView binds the result view.
    */
   public void setAutoSearchArchived(boolean autoSearchArchived) {
      if (this.searchResultView != null) {
         this.searchResultView.setAutoSearchArchivedChannel(autoSearchArchived);
      }

   }

   /**
    * Hides the keyboard first and then finishes with RESULT_CANCELED, so every close path reports
    * canceled, including the one after a join.
    */
   @Override
   public void dismiss() {
      if (this.getActivity() != null) {
         KeyboardUtils.hideSoftInput(this.getActivity(), this.getView());
      }

      this.finishFragment(Activity.RESULT_CANCELED);
   }

   /**
    * Finds the dialog by the same tag showWaitingDialog uses. dismissAllowingStateLoss lets this
    * run from callbacks that arrive after the state has been saved.
    */
   public void dismissWaitingDialog() {
      FragmentManager fragmentManager = this.getFragmentManager();
      if (fragmentManager != null) {
         Fragment fragment = fragmentManager.findFragmentByTag("WaitingDialog");
         if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment)fragment).dismissAllowingStateLoss();
         }

      }
   }

   /**
    * Gets a new search id for every call. If the tracker is flagged, its existing event id is
    * reused as the tag and the flag is cleared, and the session id stays as it was. Otherwise, if
    * it is marked, the new id becomes both session id and tag and the mark is cleared. In any
    * other case only the tag changes. The flag is checked first, so when both are set only the
    * flag is cleared on this call.
    */
   public void applySearchKeyword(String keyword) {
      this.searchKeyword = keyword;
      String searchId = ChatStarter.newSearchId();
      this.searchSessionTag = searchId;
      SearchTelemetry.Tracker tracker = SearchTelemetry.Tracker.getInstance();
      if (tracker.isFlagged()) {
         this.searchSessionTag = tracker.getEventId();
         tracker.setFlagged(false);
      } else if (tracker.isMarked()) {
         this.searchSessionId = searchId;
         this.searchSessionTag = searchId;
         tracker.setMarked(false);
      }

      this.performSearch();
   }

   /**
    * The preview sheet gets the request key that the result listener registered in onCreate
    * watches for.
    */
   public void joinOrPreviewChannel(String id, boolean isjoin) {
      if (isjoin) {
         this.joinPublicRoom(id);
      } else {
         FragmentManager fragmentManager = this.getFragmentManager();
         if (fragmentManager != null) {
            ZMChannelPreviewSheetFragment.showPreview(fragmentManager, id, "req_key", 29);
         }

      }
   }

   /**
    * Shown under the tag that dismissWaitingDialog looks up, and the user can cancel it.
    */
   public void showWaitingDialog() {
      FragmentManager fragmentManager = this.getFragmentManager();
      if (fragmentManager != null) {
         WaitingDialog waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
         waitingDialog.setCancelable(true);
         waitingDialog.show(fragmentManager, "WaitingDialog");
      }
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      if (!ZmDeviceUtils.isTabletNew(this.getActivity())) {
         // Resize the window for the keyboard and keep it visible.
         this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      }

      super.onActivityCreated(savedInstanceState);
      StatusBarUtils.applyStatusBarStyle(this.getActivity(), !UiUtils.isSystemNightMode(), R.color.zm_white, StatusBarColorHelper.isStatusBarColorLocked(this.getActivity()));
      Bundle args = this.getArguments();
      if (args != null) {
         // Missing arguments leave the result view's jump-chats setting as it was.
         boolean jumpChatsPanel = args.getBoolean("jumpChats");
         if (this.searchResultView != null) {
            this.searchResultView.setJumpChats(jumpChatsPanel);
         }
      }

      if (this.searchResultView != null) {
         this.searchResultView.setFooterType(0);
      }

      this.updateTitleBarVisibility();
   }

   @Override
   public void onClick(View v) {
      // Dispatches on view id; only the back and search-again buttons are registered here.
      int id = v.getId();
      if (id == R.id.btnBack) {
         this.closeSelf();
      } else if (id == R.id.searchAgain) {
         this.searchAgain();
      }

   }

   /**
    * Assumes the result view exists, because the messenger listener is added only in onResume.
    */
   public void onConfirm_MessageSent(String sessionId, String messageId, int serverResult) {
      this.searchResultView.onConfirmMessageSent(sessionId, messageId, serverResult);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentManager fragmentManager = this.getFragmentManagerByType(2);
      if (fragmentManager != null) {
         fragmentManager.setFragmentResultListener("req_key", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
               if ("req_key".equals(requestKey)) {
                  ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                  if (zoomMessenger != null) {
                     MMZoomXMPPRoom xmppRoom = (MMZoomXMPPRoom)result.getSerializable("room");
                     if (xmppRoom == null) {
                        return;
                     }

                     IMSearchChannelFragment.this.joinPublicRoom(xmppRoom.getJid());
                  }
               }

            }
         });
      }
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Binds the views, wires the search bar, the empty-view callback, the join or preview and
      // start-chat actions and item clicks, and then builds the context menu.
      View v = inflater.inflate(R.layout.zm_im_search_channel, container, false);
      this.titleBarPanel = (RelativeLayout)v.findViewById(R.id.panelTitleBar);
      this.searchBar = (ZMSearchBar)v.findViewById(R.id.panelSearchBar);
      this.searchResultView = (IMSearchView)v.findViewById(R.id.searchResultListView);
      this.searchResultView.setFooterType(1);
      this.emptyTextView = (TextView)v.findViewById(R.id.txtEmptyView);
      // The empty view is attached before the search type is set, so the view has it from the
      // first search on.
      this.searchResultView.setEmptyView(this.emptyTextView);
      this.searchResultView.setSearchType(6);
      this.emptyPanel = v.findViewById(R.id.panelEmptyView);
      this.channelSearchErrorView = v.findViewById(R.id.channelSearchError);
      this.searchInputKeyView = (TextView)v.findViewById(R.id.txtSearchInputKey);
      v.findViewById(R.id.btnBack).setOnClickListener(this);
      v.findViewById(R.id.searchAgain).setOnClickListener(this);
      this.searchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // This path makes a new search id but skips the reuse and new-session checks that
            // applySearchKeyword makes.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               // The trimmed bar text becomes the keyword, so a query of only spaces is empty and
               // performSearch does nothing.
               IMSearchChannelFragment.this.searchKeyword = IMSearchChannelFragment.this.searchBar.getText().trim();
               IMSearchChannelFragment.this.searchSessionTag = ChatStarter.newSearchId();
               IMSearchChannelFragment.this.performSearch();
            }

            // Returns false, so the event is not reported as consumed.
            return false;
         }

         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
         }

         @Override
         public void onClearSearch() {
         }
      });
      // The view's boolean is ignored, and emptiness is recomputed from the result view and the
      // keyword.
      this.searchResultView.setUpdateEmptyViewListener(new EmptyViewUpdateListener() {
         @Override
         public void onEmptyViewUpdated(boolean unused) {
            IMSearchChannelFragment.this.updateEmptyView();
         }
      });
      // Public channels are joined directly; for the others a preview sheet is opened with the
      // same request key and code as joinOrPreviewChannel.
      this.searchResultView.setJoinPublicChannel(new PublicChannelJoinListener() {
         @Override
         public void onJoinOrPreview(String channelId, boolean isPublic) {
            if (isPublic) {
               IMSearchChannelFragment.this.joinPublicRoom(channelId);
            } else {
               FragmentManager fragmentManager = IMSearchChannelFragment.this.getFragmentManagerByType(2);
               if (fragmentManager != null) {
                  ZMChannelPreviewSheetFragment.showPreview(fragmentManager, channelId, "req_key", 29);
               }

            }
         }

         @Override
         public void onStartChat(String sessionId) {
            // A null activity is only logged, and a host that is not a ZMActivity is reported as
            // an exception; in both cases no chat is opened.
            if (IMSearchChannelFragment.this.getActivity() == null) {
               Logger2.error("IMSearchChannelFragment", "startChat, activity is null");
            } else if (!(IMSearchChannelFragment.this.getActivity() instanceof ZMActivity)) {
               ThrowUtils.reportException(new ClassCastException("IMSearchChannelFragment-> startChat: " + IMSearchChannelFragment.this.getActivity()));
            } else {
               ChatNavigator.startGroupChat(IMSearchChannelFragment.this, sessionId, (Intent)null, false);
            }
         }
      });
      this.searchResultView.setOnItemClickListener(this);
      // The getter caches, so the second call on the next line returns the same view model.
      this.deepLinkViewModel = this.getDeepLinkViewModel();
      this.contextMenu = new MMCLContextMenu(this, this.getDeepLinkViewModel());
      MMViewOwner owner = new MMViewOwner(this);
      // The menu is attached with a view owner built from this fragment.
      this.contextMenu.attach(this, owner);
      return v;
   }

   @Override
   public void onDestroy() {
      // Any public-room search still running is cancelled before the fragment is destroyed.
      ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
      if (zoomMessenger != null) {
         ZoomPublicRoomSearchData searchData = zoomMessenger.getPublicRoomSearchData();
         if (searchData != null) {
            searchData.cancelSearch();
         }
      }

      super.onDestroy();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The public-room listener lives until the view is destroyed, not just until pause, so join
      // results can still arrive while paused.
      PublicRoomSearchSingleton.getInstance().removeListener(this);
   }

   @Override
   public void onForbidJoinRoom(String groupId, int reason) {
      this.dismissWaitingDialog();
      if (reason == 1) {
         InformationBarriesDialog.showMessageRes(this.getActivity(), R.string.zm_mm_information_barries_dialog_join_channel_115072, false);
      }

   }

   /**
    * Forwards the event to the result view and always returns false.
    */
   public boolean onIndicateMessageReceived(String sessionId, String messageGuid, String senderId) {
      this.searchResultView.onIndicateMessageReceived(sessionId, messageGuid, senderId);
      return false;
   }

   @Override
   public void onJoinRoom(String id, int status) {
      this.dismissWaitingDialog();
      if (status != 0) {
         Context context = this.getActivity();
         if (context == null) {
            return;
         }

         String errorMsg = context.getString(R.string.zm_mm_msg_join_group_failed_59554, status);
         ZmToast.show(errorMsg, Toast.LENGTH_LONG);
      }

      this.dismiss();
   }

   public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
      this.searchResultView.onGroupInfoUpdated(groupId);
   }

   @Override
   public void onPause() {
      if (this.messengerUIListener != null) {
         MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(this.messengerUIListener);
      }

      IMCallbackSingleton.getInstance().removeListener(this.ipUiListener);
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Built on the first resume only and then re-added on every resume.
      if (this.messengerUIListener == null) {
         this.messengerUIListener = new SimpleZoomMessengerUIListener() {
            @Override
            public void onConfirm_MessageSent(String sessionId, String messageId, int serverResult) {
               IMSearchChannelFragment.this.onConfirm_MessageSent(sessionId, messageId, serverResult);
            }

            @Override
            public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
               IMSearchChannelFragment.this.onNotify_MUCGroupInfoUpdatedImpl(groupId);
            }

            @Override
            public void onGroupAction(int result, GroupAction groupAction, String userId, MessengerInstance messengerInstance) {
               IMSearchChannelFragment.this.handleGroupAction(result, groupAction, userId);
            }

            @Override
            public boolean onIndicateMessageReceived(String sessionId, String messageId, String senderId) {
               return IMSearchChannelFragment.this.onIndicateMessageReceived(sessionId, messageId, senderId);
            }

            @Override
            public void onSearchBuddyByKeyV2(String requestKey, String extraStr, String requestId, int pageNo, MessengerInstance messengerInstance) {
               IMSearchChannelFragment.this.onSearchBuddyResult(requestKey, pageNo);
            }
         };
      }

      MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(this.messengerUIListener);
      IMCallbackSingleton.getInstance().addListener(this.ipUiListener);
      PublicRoomSearchSingleton.getInstance().addListener(this);
   }

   @Override
   public void onSaveInstanceState(@NonNull Bundle outState) {
      super.onSaveInstanceState(outState);
   }

   @Override
   public void onSearchResponse(int requestType, int responseCode, int requestId) {
      this.searchResultView.onPublicRoomSearchResponse(requestType, responseCode, requestId);
      this.updateEmptyView();
   }

   /**
    * Receives the request key as keyword and the page number as resultCode from
    * onSearchBuddyByKeyV2.
    */
   public void onSearchBuddyResult(String keyword, int resultCode) {
      this.searchResultView.onSearchBuddyByKey(keyword, resultCode);
      this.updateEmptyView();
   }

   /**
    * Stores the flag under the same key onActivityCreated reads and launches this class in a
    * SimpleActivity with the caller's request code.
    */
   public static void showWithJumpChats(Fragment fragment, boolean jumpChats, int requestCode) {
      Bundle args = new Bundle();
      args.putBoolean("jumpChats", jumpChats);
      SimpleActivity.show(fragment, IMSearchChannelFragment.class.getName(), args, requestCode, 2);
   }

   public void handleGroupAction(int groupAction, GroupAction grpAction, String groupID) {
      this.searchResultView.onGroupAction(groupAction, grpAction, groupID);
   }

   /**
    * Code 8 uses a fixed message. Code 40 with a GroupAction whose limit is above 0 shows the
    * limit; for example a limit of 50 gives the max-allowed text with 50. Every other case shows
    * the generic text with the code, and nothing is shown without an activity.
    */
   private void showMakeGroupFailedToast(int groupAction, GroupAction grpAction) {
      Context context = this.getActivity();
      if (context == null) {
         return;
      }

      if (groupAction == 8) {
         ZmToast.show(R.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, Toast.LENGTH_LONG);
      } else {
         String errMsg = context.getString(R.string.zm_mm_msg_make_group_failed_59554, groupAction);
         if (groupAction == 40 && grpAction != null && grpAction.getMaxAllowed() > 0) {
            String msg = context.getString(R.string.zm_mm_msg_max_allowed_buddies_50731, grpAction.getMaxAllowed());
            ZmToast.show(msg, Toast.LENGTH_LONG);
         } else {
            ZmToast.show(errMsg, Toast.LENGTH_LONG);
         }

      }
   }

   @Override
   public void onKeyboardOpen() {
   }

   @Override
   public void onKeyboardClosed() {
   }

   /**
    * This and the following callbacks return false and do not handle the event.
    */
   @Override
   public boolean onTipLayerTouched() {
      return false;
   }

   @Override
   public boolean onBackPressed() {
      return false;
   }

   @Override
   public boolean onSearchRequested() {
      return false;
   }

   @Override
   public boolean onItemLongClick(Object item) {
      if (item instanceof ZmBuddyMetaInfo) {
         ZmBuddyMetaInfo buddyMetaInfo = (ZmBuddyMetaInfo)item;
         String sessionId = buddyMetaInfo.getJid();
         ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
         if (zoomMessenger == null) {
            return false;
         }

         ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
         if (session == null) {
            return false;
         }

         ChatListItem chatItem = ChatListItem.fromSession(session, zoomMessenger, this.getContext(), MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
         if (this.contextMenu == null || chatItem == null) {
            return false;
         }

         return this.contextMenu.showMenu(chatItem);
      } else if (item instanceof ChatListItem) {
         return this.contextMenu != null && this.contextMenu.showMenu((ChatListItem)item);
      } else {
         return false;
      }
   }
}

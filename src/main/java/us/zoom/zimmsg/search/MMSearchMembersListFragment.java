/*
 * Shows the members of one chat as a searchable list and returns the member the user taps to the
 * caller, either as an activity result or, on tablets, as a fragment result. Members come from the
 * local group through loadAllBuddies, or from loadSelfAndChatBuddy when the jid names a single
 * buddy. Each load fills the adapter and keeps a copy in memberItems. Typing sets the adapter
 * filter. For a large group, a non-empty keyword instead starts a server member search, and only
 * the reply whose id matches searchReqId is used. Two listeners, registered in onCreateView and
 * removed in onDestroyView, send messenger and IM callbacks to private handlers. Those handlers
 * reload the list, reset the selection, or post event tasks that close the screen when the group
 * goes away.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.SortKeyUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.single.IMCallbackSingleton;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zmsg.view.mm.MentionGroupMembersAdapter;

/**
 * Handles clicks on the header widgets and item callbacks from the members adapter. uiMode and
 * selectedBuddyJid come from the arguments and are passed on to that adapter.
 */
public class MMSearchMembersListFragment extends ZMDialogFragment
  implements View.OnClickListener, MentionGroupMembersAdapter.OnRecyclerViewListener
{
  public static final String UI_MODE_ARG = "uiMode";
  public static final String GROUP_JID_ARG = "groupJid";
  public static final String SELECTED_BUDDY_JID_ARG = "selectedBuddyJid";
  protected static final String TAG = "MMSessionMembersListFragment";
  private View backButton;
  private TextView titleText;
  private ZMSearchBar searchBar;
  private Button cancelButton;
  private ZMSearchBar dummySearchBar;
  private RelativeLayout searchBarPanel;
  private LinearLayout titleBar;
  private RecyclerView membersRecyclerView;
  private MentionGroupMembersAdapter membersAdapter;
  private View emptyView;
  private View processView;
  private View footerView;
  private TextView footerTextView;
  /**
   * Jid of the chat whose members are listed. It may name a group or a single buddy; in the second
   * case loadAllBuddies switches to loadSelfAndChatBuddy.
   */
  private String groupJid;
  private String groupName;
  private int uiMode;
  /**
   * The member currently chosen, or the literal anyone marker. loadAllBuddies hides this buddy
   * unless it is the current user, and a removal event can reset it to the marker.
   */
  private String selectedBuddyJid;
  /**
   * Last applied keyword, trimmed and lower-cased in the display locale. It stays null until the
   * first search and is then treated as empty.
   */
  private String searchKeyword;
  /**
   * Id of the latest server member search. Replies with a different id are ignored, and
   * refreshMemberList sets it to null so that any reply still in flight no longer matches.
   */
  private String searchReqId;
  /**
   * Created in onCreateView, which also posts to it from the text watcher, so it must exist before
   * any text change arrives.
   */
  private Handler handler;
  /**
   * Reads the search bar when it fires, not when it was posted, so a delayed run always uses the
   * latest input.
   */
  private Runnable searchRunnable = new Runnable()
  {
    public void run()
    {
      String searchStr = MMSearchMembersListFragment.this.searchBar.getText();
      MMSearchMembersListFragment.this.applySearchKeyword(searchStr);
    }
  };
  /**
   * Last full or server-searched list. refreshMemberList hands it back to the adapter when a
   * filter is cleared on a group that is not large.
   */
  List<MMBuddyItem> memberItems;
  List<String> buddyJids;
  /**
   * Every callback forwards to a private method of the fragment, so the logic lives in the
   * fragment and this object only needs to stay registered.
   */
  private IZoomMessengerUIListener messengerUiListener = new SimpleZoomMessengerUIListener()
  {
    public void onIndicateInfoUpdatedWithJID(String jid)
    {
      // The title is refreshed only when the adapter reports that it replaced an existing item for
      // this jid.
      if (MMSearchMembersListFragment.this.tryAddBuddy(jid)) {
        MMSearchMembersListFragment.this.updateTitleText();
      }
    }
    
    public void onNotify_MUCGroupInfoUpdatedImpl(String groupId)
    {
      MMSearchMembersListFragment.this.onNotify_MUCGroupInfoUpdatedImpl(groupId);
    }
    
    public void Indicate_BuddyPresenceChanged(String jid)
    {
      MMSearchMembersListFragment.this.Indicate_BuddyPresenceChanged(jid);
    }
    
    public void On_DestroyGroup(IMProtos.ReducedGroupCallBackInfo groupCallBackInfo)
    {
      MMSearchMembersListFragment.this.On_DestroyGroup(groupCallBackInfo);
    }
    
    public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo groupCallBackInfo)
    {
      MMSearchMembersListFragment.this.On_NotifyGroupDestroyV2(groupCallBackInfo);
    }
    
    public void onGroupAction(int groupAction, GroupAction gAction, String groupID, MessengerInstance messenger)
    {
      MMSearchMembersListFragment.this.handleGroupAction(groupAction, gAction, groupID);
    }
    
    public void On_AssignGroupAdmins(int operationID, String reqID, String jid, List<String> adminJids, long attr, int errorCode)
    {
      MMSearchMembersListFragment.this.On_AssignGroupAdmins(operationID, reqID, jid, adminJids, attr, errorCode);
    }
  };
  /**
   * Carries only server member-search replies back to the fragment, which match them against
   * searchReqId.
   */
  private IMCallbackUI.IIMCallbackUIListener imCallbackListener = new IMCallbackUI.SimpleIMCallbackUIListener()
  {
    public void Indicate_SearchChannelMemberResponse(String reqId, int errorCode, IMProtos.ChannelMemberSearchResponse memberSearchResponse)
    {
      MMSearchMembersListFragment.this.Indicate_SearchChannelMemberResponse(reqId, errorCode, memberSearchResponse);
    }
  };
  
  /**
   * Does nothing for a null host fragment or an empty group jid. Tablets get the dialog variant
   * with the same inputs plus gid. Phones host this fragment in SimpleActivity, and the choice
   * comes back through requestCode. gid is used only on the tablet path.
   */
  public static void show(Fragment fragment, String groupJid, int uiMode, String selectedBuddyJid, int requestCode, String gid)
  {
    if (fragment == null) {
      return;
    }
    if (StringUtils.isEmptyOrNull(groupJid)) {
      return;
    }
    Context context = ZmBaseApplication.getAppContext();
    if (ZmDeviceUtils.isTabletNew(context))
    {
      MMSearchMembersListDialogFragment.showMembersList(fragment, groupJid, uiMode, selectedBuddyJid, requestCode, gid);
      return;
    }
    // These literal keys must match UI_MODE_ARG, GROUP_JID_ARG and SELECTED_BUDDY_JID_ARG, which
    // onActivityCreated reads.
    Bundle args = new Bundle();
    args.putString("groupJid", groupJid);
    args.putInt("uiMode", uiMode);
    args.putString("selectedBuddyJid", selectedBuddyJid);
    SimpleActivity.show(fragment, MMSearchMembersListFragment.class.getName(), args, requestCode, false, 1);
  }
  
  /**
   * Reuses tryAddBuddy but ignores its result. So, unlike an info update, a presence change never
   * refreshes the title.
   */
  private void Indicate_BuddyPresenceChanged(String jid)
  {
    if (StringUtils.isEmptyOrNull(jid)) {
      return;
    }
    tryAddBuddy(jid);
  }
  
  /**
   * Normalises the keyword and always passes it to the adapter filter. It reloads only when the
   * keyword differs from the previous one. Example: typing " Ann " and then "ann" gives "ann" both
   * times, so the second call only re-applies the filter. Before onCreateView the adapter is null
   * and the call is dropped.
   */
  public void applySearchKeyword(String keyword)
  {
    if (this.membersAdapter == null) {
      return;
    }
    if (keyword == null) {
      keyword = "";
    }
    // A null keyword becomes empty first. The display locale is the same one used for member sort
    // keys in loadAllBuddies.
    keyword = keyword.trim().toLowerCase(LocaleRegionUtils.getDisplayLocale());
    String oldKeyword = this.searchKeyword;
    if (oldKeyword == null) {
      oldKeyword = "";
    }
    this.searchKeyword = keyword;
    // The filter is set before the equality check, so the adapter stays in step even when no
    // reload follows.
    this.membersAdapter.setFilter(this.searchKeyword);
    if (StringUtils.isSameString(oldKeyword, this.searchKeyword)) {
      return;
    }
    refreshMemberList();
  }
  
  /**
   * Ignores other groups. The result is checked inside the posted task, so only a zero result
   * closes the screen. The close runs on the fragment received as the EventTarget rather than
   * directly inside the callback.
   */
  private void On_DestroyGroup(IMProtos.ReducedGroupCallBackInfo info)
  {
    if (!StringUtils.isSameString(info.getGroupID(), this.groupJid)) {
      return;
    }
    getNonNullEventTaskManagerOrThrowException().post(new EventTask("DestroyGroup")
    {
      public void run(@NonNull EventTarget target)
      {
        if (!(target instanceof MMSearchMembersListFragment)) {
          return;
        }
        if (info.getResult() == 0) {
          ((MMSearchMembersListFragment)target).finishFragment(true);
        }
      }
    });
  }
  
  /**
   * Unlike On_DestroyGroup, the null and result checks happen before posting, so a non-zero result
   * never queues a task.
   */
  private void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo info)
  {
    if ((info == null) || (info.getResult() != 0)) {
      return;
    }
    if (!StringUtils.isSameString(info.getGroupID(), this.groupJid)) {
      return;
    }
    getNonNullEventTaskManagerOrThrowException().post(new EventTask("NotifyGroupDestroy")
    {
      public void run(@NonNull EventTarget target)
      {
        if (!(target instanceof MMSearchMembersListFragment)) {
          return;
        }
        ((MMSearchMembersListFragment)target).finishFragment(true);
      }
    });
  }
  
  /**
   * Error code 2 only shows a toast and leaves the list as it is. Any other code, including other
   * failures, reloads the title and the member list for this group.
   */
  private void On_AssignGroupAdmins(int operationID, String reqID, String groupId, List<String> adminJids, long attr, int errorCode)
  {
    if (!StringUtils.isSameString(groupId, this.groupJid)) {
      return;
    }
    if (errorCode == 2)
    {
      ZmToast.show(R.string.zm_mm_lbl_assign_new_admin_e2e_external_dec_600490, Toast.LENGTH_LONG);
      return;
    }
    updateTitleText();
    loadAllBuddies(groupId);
  }
  
  /**
   * Clears the adapter first, so every early return below leaves the list empty. A jid that is not
   * a group but resolves to a buddy gets the one-to-one list instead. Each group member is wrapped
   * with its repository meta info, and audit robots are dropped. The current user gets sort key
   * "!" and a notes-style name; every other member gets a locale sort key. The result replaces
   * both memberItems and the adapter items.
   */
  public void loadAllBuddies(String groupJid)
  {
    // Needs an attached fragment because getString is called for the current user's name below.
    if (!isAdded()) {
      return;
    }
    if (this.membersAdapter == null) {
      return;
    }
    this.membersAdapter.clear();
    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }
    if (StringUtils.isEmptyOrNull(groupJid)) {
      return;
    }
    ZoomGroup groupFromGroupList = zoomMessenger.getGroupById(groupJid);
    if (groupFromGroupList == null)
    {
      ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(groupJid);
      if (buddy != null) {
        loadSelfAndChatBuddy();
      }
      return;
    }
    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself == null) {
      return;
    }
    int buddyCount = groupFromGroupList.getBuddyCount();
    List<MMBuddyItem> items = new ArrayList();
    for (int i = 0; i < buddyCount; i++)
    {
      ZoomBuddy buddy = groupFromGroupList.getBuddyAt(i);
      // Null members and members without a jid are logged and skipped, so the list can be shorter
      // than getBuddyCount.
      if ((buddy == null) || (buddy.getJid() == null)) {
        Logger2.error("MMSessionMembersListFragment", "loadAllBuddies, ZoomGroup.getBudyAt() returns null. index=%d", new Object[] { Integer.valueOf(i) });
      } else {
        ZmBuddyMetaInfo buddyMetaInfo = MessengerModule.getInstance().getBuddyRepository().getBuddyByJid(buddy.getJid());
        MMBuddyItem item = new MMBuddyItem(MessengerModule.getInstance(), buddy, buddyMetaInfo);
        // The selected buddy is left out unless it is the current user
        if ((StringUtils.isSameString(myself.getJid(), this.selectedBuddyJid) || !StringUtils.isSameString(buddy.getJid(), this.selectedBuddyJid))
          && !item.isAuditRobot())
        {
          String buddyJid = buddy.getJid();
          if (StringUtils.isSameString(buddyJid, myself.getJid()))
          {
            item.setIsMySelf(true);
            // "!" is below every ASCII letter and digit, so under plain string ordering the
            // current user's row comes first.
            item.setSortKey("!");
            // The name is read from myself, not from the item, and wrapped in the notes string.
            // With no name, the generic "you" label is used.
            String name = myself.getScreenName();
            if (!StringUtils.isEmptyOrNull(name)) {
              name = getString(R.string.zm_mm_msg_my_notes_65147, new Object[] { name });
            } else {
              name = getString(R.string.zm_lbl_content_you);
            }
            item.setScreenName(name);
          }
          else
          {
            item.setSortKey(SortKeyUtil.getSortKey(item.getScreenName(), LocaleRegionUtils.getDisplayLocale()));
          }
          items.add(item);
        }
      }
    }
    // memberItems gets its own list object. refreshMemberList later passes that object back to the
    // adapter.
    this.memberItems = new ArrayList(items);
    this.membersAdapter.setItems(items);
  }
  
  /**
   * The title is set only when the jid resolves to a group. For a one-to-one chat, the title from
   * the layout is left unchanged.
   */
  private void updateTitleText()
  {
    if (StringUtils.isEmptyOrNull(this.groupJid)) {
      return;
    }
    Context context = getContext();
    if (context == null) {
      return;
    }
    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }
    ZoomGroup groupFromGroupList = zoomMessenger.getGroupById(this.groupJid);
    if (groupFromGroupList == null) {
      return;
    }
    this.titleText.setText(R.string.zm_lbl_filters_sent_from_365159);
  }
  
  /**
   * Takes one of three paths. A non-empty keyword on a large group clears the list and starts a
   * server search for page 1 with up to 500 results. An empty keyword on a large group reloads
   * every member and shows the footer hint. Otherwise the saved memberItems are passed back and
   * the adapter filter narrows them; with no saved items, nothing is reloaded.
   */
  private void refreshMemberList()
  {
    if (this.membersAdapter == null) {
      return;
    }
    boolean largeGroup = (!StringUtils.isEmptyOrNull(this.searchKeyword)) && (MessengerModule.getInstance().isLargeGroup(this.groupJid));
    if (largeGroup)
    {
      SearchMgr searchMgr = MessengerModule.getInstance().getSearchMgr();
      if (searchMgr == null) {
        return;
      }
      // The list is emptied and redrawn before the request, so old rows are not shown while
      // processView is visible.
      this.membersAdapter.clear();
      this.membersAdapter.notifyDataSetChanged();
      showProcessing();
      IMProtos.ChannelMemberSearchFilter.Builder builder = IMProtos.ChannelMemberSearchFilter.newBuilder();
      builder.setKeyWord(this.searchKeyword);
      builder.setChannelId(this.groupJid);
      builder.setPageNum(1);
      builder.setPageSize(500);
      // Only the returned id is kept here. The results arrive later through imCallbackListener and
      // Indicate_SearchChannelMemberResponse.
      this.searchReqId = searchMgr.searchChannelMember(builder.build());
      // The footer stays hidden until the reply's getHasMore decides whether the "more results"
      // hint applies.
      this.membersAdapter.hideFooter();
    }
    else
    {
      // A pending server search is dropped, so its progress view is hidden here.
      this.searchReqId = null;
      hideProcessing();
      // At this point the keyword is empty or the group is not large. Example: a large group with
      // an empty search box takes this branch and reloads from the local group.
      boolean searchNoKey = (StringUtils.isEmptyOrNull(this.searchKeyword)) && (MessengerModule.getInstance().isLargeGroup(this.groupJid));
      if (searchNoKey)
      {
        loadAllBuddies(this.groupJid);
        setFooterHint(R.string.zm_at_buddy_list_overmany_hint_when_key_empty_384998);
        this.membersAdapter.showFooter();
      }
      else if (!CollectionUtils.isEmpty(this.memberItems))
      {
        this.membersAdapter.setItems(this.memberItems);
        setFooterHint(R.string.zm_at_buddy_list_overmany_hint_when_key_empty_384998);
        this.membersAdapter.showFooter();
      }
    }
  }
  
  /**
   * Called once from onActivityCreated. A missing messenger or an unknown group jid skips the
   * refresh.
   */
  private void refreshGroupAdminVcard()
  {
    ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
    if (messenger == null) {
      return;
    }
    ZoomGroup groupFromGroupList = messenger.getGroupById(this.groupJid);
    if (groupFromGroupList == null) {
      return;
    }
    groupFromGroupList.refreshAdminVcard();
  }
  
  /**
   * Sends all buddy jids the adapter currently holds to the messenger in one call; an empty list
   * sends nothing. Runs when scrolling stops, and on scroll events while the first row is visible.
   */
  private void refreshBuddyVCards()
  {
    if (this.membersAdapter == null) {
      return;
    }
    List<String> buddyJids = this.membersAdapter.getBuddyJids();
    if (CollectionUtils.isEmpty(buddyJids)) {
      return;
    }
    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }
    zoomMessenger.refreshBuddyVCards(buddyJids);
  }
  
  /**
   * Code 10 gets the disconnected toast. Any other code is filled into the generic failure text.
   * The 1 passed to ZmToast equals Toast.LENGTH_LONG on Android.
   */
  private void showRemoveBuddyError(int responseCode)
  {
    Context context = getActivity();
    if (context == null) {
      return;
    }
    if (responseCode == 10) {
      showDisconnectedToast();
    } else {
      ZmToast.show(context.getString(R.string.zm_mm_msg_remove_buddy_from_group_failed_59554, 
        new Object[] { Integer.valueOf(responseCode) }), 1);
    }
  }
  
  /**
   * Used by the back button, the group-removal handlers and the item click path. Each of them
   * closes through finishFragment(true).
   */
  public void dismiss()
  {
    finishFragment(true);
  }
  
  /**
   * Runs after onCreateView has built the adapter. It requires arguments set as show() does. For a
   * group that is large at this point, a footer is inflated and attached with the empty-keyword
   * hint. Only those groups get a footerTextView, which setFooterHint checks for.
   */
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    Bundle args = getArguments();
    this.groupJid = args.getString("groupJid");
    this.uiMode = args.getInt("uiMode");
    this.selectedBuddyJid = args.getString("selectedBuddyJid");
    if (this.membersAdapter != null)
    {
      this.membersAdapter.setUiMode(this.uiMode);
      this.membersAdapter.setSelectedBuddyJid(this.selectedBuddyJid);
    }
    // Runs before onResume starts the first member load.
    refreshGroupAdminVcard();
    boolean largeGroup = MessengerModule.getInstance().isLargeGroup(this.groupJid);
    if (largeGroup)
    {
      // The recycler view is given only for layout params; the adapter places the footer itself
      // through setFooterView.
      this.footerView = LayoutInflater.from(getContext()).inflate(R.layout.zm_search_more_list_footer, this.membersRecyclerView, false);
      this.footerTextView = ((TextView)this.footerView.findViewById(R.id.footer_text));
      setFooterHint(R.string.zm_at_buddy_list_overmany_hint_when_key_empty_384998);
      this.membersAdapter.setFooterView(this.footerView);
    }
  }
  
  /**
   * Does nothing unless onActivityCreated created the footer.
   */
  private void setFooterHint(@StringRes int resId)
  {
    if (this.footerTextView != null) {
      this.footerTextView.setText(resId);
    }
  }
  
  /**
   * Reached through a posted task when this user removed a member. Success reloads the list;
   * failure logs and shows the error toast.
   */
  private void handleRemoveBuddyResult(int responseCode, GroupAction groupAction)
  {
    hideProcessing();
    if (responseCode == 0) {
      loadAllBuddies(this.groupJid);
    } else {
      Logger2.error("MMSessionMembersListFragment", "handleGroupActionRemoveBuddy, remove buddy failed. groupId=%s", new Object[] { this.groupJid });
      showRemoveBuddyError(responseCode);
    }
  }
  
  /**
   * Maps error codes to toasts. Code 10 gives the disconnected message and code 8 a fixed string.
   * Code 50 refreshes admin vCards and picks channel or group wording from isRoom. Other codes
   * show the generic text with the code, except code 40 with a positive max allowed. Example: code
   * 40 with getMaxAllowed 200 shows the limit string with 200; with 0 it shows the generic text
   * with 40.
   */
  private void handleAddBuddiesError(int errorCode, GroupAction groupAction)
  {
    Context context = getActivity();
    if (context == null) {
      return;
    }
    if (errorCode == 10)
    {
      showDisconnectedToast();
    }
    else if (errorCode == 8)
    {
      ZmToast.show(R.string.zm_mm_msg_add_buddies_to_group_failed_too_many_buddies_59554, Toast.LENGTH_LONG);
    }
    else if (errorCode == 50)
    {
      ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
      if (messenger == null) {
        return;
      }
      ZoomGroup group = messenger.getGroupById(this.groupJid);
      if (group == null) {
        return;
      }
      group.refreshAdminVcard();
      
      int resId = group.isRoom() ? R.string.zm_mm_lbl_cannot_add_member_to_channel_358252 : R.string.zm_mm_lbl_cannot_add_member_to_muc_358252;
      ZmToast.show(resId, Toast.LENGTH_LONG);
    }
    else
    {
      String errorMsg = context.getString(R.string.zm_mm_msg_add_buddies_to_group_failed_59554, new Object[] { Integer.valueOf(errorCode) });
      if ((errorCode == 40) && (groupAction != null) && (groupAction.getMaxAllowed() > 0)) {
        errorMsg = context.getString(R.string.zm_mm_msg_max_allowed_buddies_50731, new Object[] { Integer.valueOf(groupAction.getMaxAllowed()) });
      }
      ZmToast.show(errorMsg, Toast.LENGTH_LONG);
    }
  }
  
  /**
   * The null check lets this run before onCreateView has set processView. hideProcessing below
   * follows the same rule.
   */
  private void showProcessing()
  {
    if (this.processView != null) {
      this.processView.setVisibility(View.VISIBLE);
    }
  }
  
  private void hideProcessing()
  {
    if (this.processView != null) {
      this.processView.setVisibility(View.GONE);
    }
  }
  
  /**
   * The dummy search bar is a placeholder. Tapping it swaps the title bar for the real search
   * panel and opens the keyboard. Cancel restores the title bar and dummy bar.
   */
  public void onClick(View view)
  {
    if (view == null) {
      return;
    }
    if (view == this.backButton) {
      dismiss();
    } else if (view == this.dummySearchBar) {
      this.titleBar.setVisibility(View.GONE);
      this.dummySearchBar.setVisibility(View.GONE);
      this.searchBarPanel.setVisibility(View.VISIBLE);
      this.searchBar.requestFocus();
      showSoftInput();
    } else if (view == this.cancelButton) {
      // Clearing the text fires the text watcher with an empty field, so the empty keyword is
      // applied at once rather than after the delay.
      this.searchBar.setText("");
      hideSoftInput();
      this.searchBarPanel.setVisibility(View.GONE);
      this.titleBar.setVisibility(View.VISIBLE);
      this.dummySearchBar.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Clears focus first and hides the keyboard only while the input method is active. It expects
   * searchBar to be set, which onCreateView does before onResume or onDestroyView call this.
   */
  private void hideSoftInput()
  {
    Context context = getActivity();
    if (context == null) {
      return;
    }
    this.searchBar.clearFocus();
    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    }
    if (imm.isActive()) {
      KeyboardUtils.hideSoftInput(imm, this.searchBar.getWindowToken(), 0);
    }
  }
  
  /**
   * SHOW_IMPLICIT asks for the keyboard without forcing it. The click handler requests focus on
   * searchBar before calling this.
   */
  private void showSoftInput()
  {
    Context context = getActivity();
    if (context == null) {
      return;
    }
    if (this.searchBar == null) {
      return;
    }
    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    }
    imm.showSoftInput(this.searchBar.getEditText(), InputMethodManager.SHOW_IMPLICIT);
  }
  
  /**
   * Builds the views, the adapter and both listeners, and registers the two callback listeners.
   * onDestroyView removes them, so the two must stay paired. Other methods treat a null adapter as
   * "no view yet" because it is created only here.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Context context = getActivity();
    boolean isTabletNew = (context != null) && (ZmDeviceUtils.isTabletNew(context));
    // On phones the window pans for the keyboard while this screen is shown. Tablets are skipped.
    if ((getActivity() != null) && (!isTabletNew)) {
      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
    View view = inflater.inflate(R.layout.zm_mm_search_members, container, false);
    
    this.titleBar = ((LinearLayout)view.findViewById(R.id.panelTitleBar));
    this.backButton = view.findViewById(R.id.btnBack);
    this.titleText = ((TextView)view.findViewById(R.id.txtTitle));
    this.searchBarPanel = ((RelativeLayout)view.findViewById(R.id.panelSearchBar));
    this.searchBar = ((ZMSearchBar)view.findViewById(R.id.edtSearch));
    this.cancelButton = ((Button)view.findViewById(R.id.btnCancel));
    this.dummySearchBar = ((ZMSearchBar)view.findViewById(R.id.edtSearchDummy));
    this.dummySearchBar.clearFocus();
    this.membersRecyclerView = ((RecyclerView)view.findViewById(R.id.members_recycler_view));
    this.membersAdapter = new MentionGroupMembersAdapter(getContext(), MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    this.membersRecyclerView.setLayoutManager(layoutManager);
    this.membersRecyclerView.setAdapter(this.membersAdapter);
    this.membersRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
    {
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
      {
        super.onScrollStateChanged(recyclerView, newState);
        // vCards for the visible buddies are refreshed only once scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
        {
          MMSearchMembersListFragment.this.refreshBuddyVCards();
          if (MMSearchMembersListFragment.this.membersAdapter == null) {
            return;
          }
          MMSearchMembersListFragment.this.membersAdapter.onScrollIdle();
        }
      }
      
      // While the first row is visible and the adapter has items, vCards are refreshed on every
      // scroll event, not only when scrolling stops.
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
      {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if ((layoutManager instanceof LinearLayoutManager))
        {
          int firstItem = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
          int loadedCount = layoutManager.getItemCount();
          if ((firstItem == 0) && (loadedCount > 0)) {
            MMSearchMembersListFragment.this.refreshBuddyVCards();
          }
        }
      }
    });
    this.emptyView = view.findViewById(R.id.emptyLinear);
    this.processView = view.findViewById(R.id.processLinear);
    this.membersAdapter.setEmptyView(this.emptyView);
    this.backButton.setOnClickListener(this);
    this.cancelButton.setOnClickListener(this);
    this.dummySearchBar.setOnClickListener(this);
    this.membersAdapter.setOnRecyclerViewListener(this);
    this.handler = new Handler();
    TextView editText = this.searchBar.getEditText();
    if (editText != null) {
      editText.addTextChangedListener(new TextWatcher()
      {
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        
        public void afterTextChanged(Editable s)
        {
          // Debounce the search while the user is typing; an empty field is applied at once
          MMSearchMembersListFragment.this.handler.removeCallbacks(MMSearchMembersListFragment.this.searchRunnable);
          MMSearchMembersListFragment.this.handler.postDelayed(MMSearchMembersListFragment.this.searchRunnable, (s != null) && (s.length() != 0) ? 300L : 0L);
        }
      });
    }
    MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(this.messengerUiListener);
    IMCallbackSingleton.getInstance().addListener(this.imCallbackListener);
    
    return view;
  }
  
  /**
   * Resets the window input mode on phones, hides the keyboard, and unregisters both listeners so
   * callbacks stop reaching a view that is gone.
   */
  public void onDestroyView()
  {
    super.onDestroyView();
    Context context = getActivity();
    boolean isTabletNew = (context != null) && (ZmDeviceUtils.isTabletNew(context));
    // On phones this hides the keyboard and resizes for it again when the view is torn down.
    if ((getActivity() != null) && (!isTabletNew)) {
      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    hideSoftInput();
    MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(this.messengerUiListener);
    IMCallbackSingleton.getInstance().removeListener(this.imCallbackListener);
  }
  
  /**
   * Builds the list for a one-to-one chat. The current user comes first, named with the notes
   * string, and is always included. The other party follows unless it is the current user, the
   * selected buddy or an audit robot. Example: with selectedBuddyJid equal to the other party's
   * jid, only the current user is listed.
   */
  private void loadSelfAndChatBuddy()
  {
    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }
    if (this.membersAdapter == null) {
      return;
    }
    List<MMBuddyItem> items = new ArrayList();
    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself != null)
    {
      ZmBuddyMetaInfo zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(myself, MessengerModule.getInstance());
      if (zmBuddyMetaInfo != null)
      {
        MMBuddyItem item = new MMBuddyItem(MessengerModule.getInstance(), myself, zmBuddyMetaInfo);
        String name = item.getScreenName();
        if (!StringUtils.isEmptyOrNull(name)) {
          name = getString(R.string.zm_mm_msg_my_notes_65147, new Object[] { name });
        } else {
          name = getString(R.string.zm_lbl_content_you);
        }
        item.setScreenName(name);
        items.add(item);
      }
    }
    String groupJid = this.groupJid;
    // In a chat with yourself the jid equals your own, so no second row is added.
    if ((groupJid != null) && (myself != null) && (!groupJid.equals(myself.getJid())))
    {
      ZoomBuddy chatBuddy = zoomMessenger.getBuddyWithJID(this.groupJid);
      if (chatBuddy != null)
      {
        String specifiedJid = this.selectedBuddyJid;
        if ((chatBuddy.getJid() != null) && (!chatBuddy.getJid().equals(specifiedJid)))
        {
          ZmBuddyMetaInfo zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(chatBuddy, MessengerModule.getInstance());
          if ((zmBuddyMetaInfo != null) && (!zmBuddyMetaInfo.getIsAuditRobot()))
          {
            MMBuddyItem item = new MMBuddyItem(MessengerModule.getInstance(), chatBuddy, zmBuddyMetaInfo);
            items.add(item);
          }
        }
      }
    }
    // Kept as a separate list, as in loadAllBuddies, so refreshMemberList can restore it.
    this.memberItems = new ArrayList(items);
    this.membersAdapter.setItems(items);
  }
  
  /**
   * Each resume reloads the title and the members from local data, then hides the keyboard.
   */
  public void onResume()
  {
    super.onResume();
    updateTitleText();
    loadAllBuddies(this.groupJid);
    hideSoftInput();
  }
  
  /**
   * Acts on action types 3, 4, 2 and 5 for this group only. When another user performed the
   * action, the title and list are refreshed directly while resumed. When this user performed it,
   * or myself is unknown, a task is posted to that type's result handler. For type 4, the screen
   * closes instead if it is resumed and groupAction.isMeInBuddies() is true.
   */
  private void handleGroupAction(final int responseCode, final GroupAction groupAction, final String buddyJid)
  {
    if (groupAction.getActionType() == 3)
    {
      if (!StringUtils.isSameString(groupAction.getGroupId(), this.groupJid)) {
        return;
      }
      if (isResumed()) {
        updateTitleText();
      }
      ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
      if (messenger == null) {
        return;
      }
      ZoomBuddy myself = messenger.getMyself();
      // A null myself falls into the else branch, so the posted result handler runs.
      if ((myself != null) && (!StringUtils.isSameString(myself.getJid(), groupAction.getActionOwnerId())))
      {
        if (isResumed()) {
          loadAllBuddies(this.groupJid);
        }
      }
      else
      {
        getNonNullEventTaskManagerOrThrowException().post(new EventTask("GroupAction.ACTION_ADD_BUDDIES")
        {
          public void run(@NonNull EventTarget target)
          {
            if (!(target instanceof MMSearchMembersListFragment)) {
              return;
            }
            ((MMSearchMembersListFragment)target).handleAddBuddiesResult(responseCode, groupAction);
          }
        });
      }
    }
    else if (groupAction.getActionType() == 4)
    {
      if (!StringUtils.isSameString(groupAction.getGroupId(), this.groupJid)) {
        return;
      }
      if ((isResumed()) && (groupAction.isMeInBuddies()))
      {
        dismiss();
      }
      else
      {
        if (isResumed()) {
          updateTitleText();
        }
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
          return;
        }
        String[] buddyJids = groupAction.getBuddyJids();
        // A removed selected buddy falls back to "anyone"
        if ((responseCode == 0) && (!"search_member_selected_type_anyone_jid".equals(this.selectedBuddyJid)) && (buddyJids != null))
        {
          // Example: removing jids [a, b] while b is selected resets the selection to the anyone
          // marker, both here and in the adapter. The loop stops at the first match.
          for (String buddyjid : buddyJids)
          {
            if (StringUtils.isSameString(buddyjid, this.selectedBuddyJid))
            {
              this.selectedBuddyJid = "search_member_selected_type_anyone_jid";
              if (this.membersAdapter != null) {
                this.membersAdapter.setSelectedBuddyJid("search_member_selected_type_anyone_jid");
              }
              break;
            }
          }
        }
        ZoomBuddy myself = messenger.getMyself();
        if ((myself != null) && (!StringUtils.isSameString(myself.getJid(), groupAction.getActionOwnerId())))
        {
          if (isResumed()) {
            loadAllBuddies(this.groupJid);
          }
        }
        else
        {
          getNonNullEventTaskManagerOrThrowException().post(new EventTask("GroupAction.ACTION_REMOVE_BUDDY")
          {
            public void run(@NonNull EventTarget target)
            {
              if ((target instanceof MMSearchMembersListFragment)) {
                ((MMSearchMembersListFragment)target).handleRemoveBuddyResult(responseCode, groupAction);
              }
            }
          });
        }
      }
    }
    else if ((groupAction.getActionType() == 2) || (groupAction.getActionType() == 5))
    {
      if (!StringUtils.isSameString(groupAction.getGroupId(), this.groupJid)) {
        return;
      }
      ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
      if (messenger == null) {
        return;
      }
      ZoomBuddy myself = messenger.getMyself();
      if ((myself != null) && (!StringUtils.isSameString(myself.getJid(), groupAction.getActionOwnerId())))
      {
        if (isResumed())
        {
          updateTitleText();
          loadAllBuddies(this.groupJid);
        }
      }
      else
      {
        getNonNullEventTaskManagerOrThrowException().post(new EventTask("GroupAction.ACTION_DELETE_GROUP")
        {
          public void run(@NonNull EventTarget target)
          {
            if ((target instanceof MMSearchMembersListFragment)) {
              ((MMSearchMembersListFragment)target).handleDeleteGroupResult(responseCode, groupAction);
            }
          }
        });
      }
    }
  }
  
  /**
   * Closes only on success. A failure just hides the progress view, with no message.
   */
  private void handleDeleteGroupResult(int responseCode, GroupAction groupAction)
  {
    hideProcessing();
    if (responseCode == 0) {
      dismiss();
    }
  }
  
  private void showDisconnectedToast()
  {
    if (getActivity() == null) {
      return;
    }
    ZmToast.show(R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG);
  }
  
  /**
   * Reached through a posted task when this user added members. Success reloads the list; failure
   * logs and passes the code to handleAddBuddiesError.
   */
  private void handleAddBuddiesResult(int responseCode, GroupAction groupAction)
  {
    hideProcessing();
    if (responseCode == 0) {
      loadAllBuddies(this.groupJid);
    } else {
      Logger2.error("MMSessionMembersListFragment", "handleGroupActionAddBuddies, add buddies to group failed. groupId=%s", new Object[] { this.groupJid });
      handleAddBuddiesError(responseCode, groupAction);
    }
  }
  
  /**
   * Builds an item from repository info only and asks the adapter to update it. Returns false for
   * an empty jid, an unknown buddy or a missing adapter; otherwise returns the adapter's answer.
   */
  private boolean tryAddBuddy(String jid)
  {
    if (StringUtils.isEmptyOrNull(jid)) {
      return false;
    }
    ZmBuddyMetaInfo buddyMetaInfo = MessengerModule.getInstance().getBuddyRepository().getBuddyByJid(jid);
    if (buddyMetaInfo == null) {
      return false;
    }
    MMBuddyItem buddyItem = new MMBuddyItem(buddyMetaInfo);
    return (this.membersAdapter != null) && (this.membersAdapter.updateItem(buddyItem));
  }
  
  @Override
  public void onItemLongClick(MMBuddyItem buddyItem) {}
  
  /**
   * Returns the choice twice: as an activity result extra for the phone host and, on tablets,
   * through setTabletFragmentResult with a copy of the original arguments plus the choice. The
   * anyone row maps to the marker string. A row with no jid is ignored and the screen stays open.
   */
  @Override
  public void onItemClick(MMBuddyItem buddyItem)
  {
    if (buddyItem == null) {
      return;
    }
    Intent intent = new Intent();
    Bundle args = new Bundle(getArguments());
    if (buddyItem.isAnyone())
    {
      intent.putExtra("memberSelectedBuddyJid", "search_member_selected_type_anyone_jid");
      args.putString("memberSelectedBuddyJid", "search_member_selected_type_anyone_jid");
    }
    else
    {
      if (StringUtils.isEmptyOrNull(buddyItem.getBuddyJid())) {
        return;
      }
      intent.putExtra("memberSelectedBuddyJid", buddyItem.getBuddyJid());
      args.putString("memberSelectedBuddyJid", buddyItem.getBuddyJid());
    }
    Activity activity = getActivity();
    if (activity != null) {
      activity.setResult(Activity.RESULT_OK, intent);
    }
    Context context = ZmBaseApplication.getAppContext();
    if (ZmDeviceUtils.isTabletNew(context)) {
      setTabletFragmentResult(args);
    }
    dismiss();
  }
  
  /**
   * Any info change for this group reloads the title and the list from local data; other groups
   * are ignored.
   */
  private void onNotify_MUCGroupInfoUpdatedImpl(String groupId)
  {
    if (!StringUtils.isSameString(groupId, this.groupJid)) {
      return;
    }
    updateTitleText();
    loadAllBuddies(groupId);
  }
  
  /**
   * Only the reply matching searchReqId is used, so replies for an older keyword are dropped. A
   * non-zero error only hides the spinner, leaving the list as refreshMemberList cleared it. On
   * success, memberItems becomes the found members, skipping unknown buddies and audit robots. The
   * footer then shows the "more results" hint when getHasMore is true.
   */
  private void Indicate_SearchChannelMemberResponse(String reqId, int errorCode, IMProtos.ChannelMemberSearchResponse memberSearchResponse)
  {
    if (!StringUtils.isSameString(reqId, this.searchReqId)) {
      return;
    }
    hideProcessing();
    if (errorCode != 0) {
      return;
    }
    List<IMProtos.ChannelMemberSearchResult> list = memberSearchResponse.getMembersList();
    // memberItems is reset before the empty check, so an empty reply clears both the saved list
    // and the adapter.
    this.memberItems = new ArrayList();
    if (CollectionUtils.isEmpty(list))
    {
      if (this.membersAdapter != null) {
        this.membersAdapter.setItems(this.memberItems);
      }
      return;
    }
    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      // If the messenger is missing here, memberItems stays empty and the adapter keeps its
      // cleared state.
      return;
    }
    for (IMProtos.ChannelMemberSearchResult searchResult : list)
    {
      ZoomBuddy zBuddy = zoomMessenger.getBuddyWithJID(searchResult.getJid());
      if ((zBuddy == null) || (zBuddy.getJid() == null)) {
        Logger2.error("MMSessionMembersListFragment", "Indicate_SearchChannelMemberResponse,searchResults returns null", new Object[0]);
      } else {
        ZmBuddyMetaInfo buddyMetaInfo = MessengerModule.getInstance().getBuddyRepository().getBuddyByJid(zBuddy.getJid());
        if ((buddyMetaInfo != null) && (!buddyMetaInfo.getIsAuditRobot()))
        {
          MMBuddyItem item = new MMBuddyItem(MessengerModule.getInstance(), zBuddy, buddyMetaInfo);
          this.memberItems.add(item);
        }
      }
    }
    if (this.membersAdapter != null)
    {
      boolean isMore = memberSearchResponse.getHasMore();
      if (isMore)
      {
        setFooterHint(R.string.zm_at_buddy_list_overmany_hint_when_key_not_empty_384998);
        this.membersAdapter.showFooter();
      }
      else
      {
        this.membersAdapter.hideFooter();
      }
      this.membersAdapter.setItems(this.memberItems);
    }
  }
}

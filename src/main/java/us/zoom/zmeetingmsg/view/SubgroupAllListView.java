/*
 * Shows a searchable list of meeting sub-chat groups that starts with the adapter's everyone group
 * for the main session. populateItems rebuilds the adapter from SubChatMgr's group list, skips
 * entries with no id, with a hidden creator or with no title, keeps only the rows that match the
 * filter, and then sorts. applyFilter normalizes the query and narrows the current rows when the
 * new query extends the old one; otherwise it reloads everything. Set the main session id before a
 * reload. The filter and the top visible row survive a state save and restore.
 */
package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.adapter.SubgroupAllListAdapter;
import us.zoom.zmeetingmsg.adapter.SubgroupItem;
import us.zoom.zmeetingmsg.view.mm.SubgroupListener;

public class SubgroupAllListView extends QuickSearchListView implements AdapterView.OnItemClickListener {

	private static final String TAG = "SubgroupAllListView";

	@Nullable
	private SubgroupAllListAdapter listAdapter;

	/**
	 * Row to scroll to on attach. A value of -1, restored as the default or because no row sat
	 * under the probe point, skips scrolling.
	 */
	protected int topPosition = 0;
	/**
	 * applyFilter stores this trimmed and lower-cased, but setFilter stores it raw. matchesFilter
	 * compares it as it is against lower-cased names.
	 */
	protected String filter;
	protected TextView emptyView;
	protected SubgroupBuddyListView.BuddyListCallback buddyListCallback;

	private String mainSessionId;

	SubgroupListener uiCallBack;

	/**
	 * With disableLazyLoad set, avatars load at once for 1000 ms, and then a posted runnable turns
	 * lazy loading back on. The rows are redrawn right away in both cases.
	 */
	public void refreshAvatarsWithDelay(boolean disableLazyLoad) {
		if (listAdapter != null) {
			if (disableLazyLoad) {
				listAdapter.setLazyLoadAvatarDisabled(true);
				postDelayed(new Runnable() {
					@Override
					public void run() {
						if (listAdapter != null) {
							listAdapter.setLazyLoadAvatarDisabled(false);
						}
					}
				}, 1000);
			}
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Redraws the rows after a reload, with the avatars loaded at once for the first second.
	 */
	public void updateUI() {
		refreshAvatarsWithDelay(true);
	}

	public String getFilter() {
		return filter;
	}


	public SubgroupAllListView(Context context) {
		super(context);
		initAdapter();
	}

	public SubgroupAllListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAdapter();
	}

	public SubgroupAllListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAdapter();
	}

	/**
	 * Runs from every constructor, so the adapter exists before any setter is called; it is only
	 * set on the list in onAttachedToWindow.
	 */
	protected void initAdapter() {
		listAdapter = new SubgroupAllListAdapter(getContext());
		setOnItemClickListener(this);
		initViews();
	}

	private void initViews() {
	}

	/**
	 * 获取各个小组的ID，人数，名称
	 * @return  每个小组item列表 已经设置好初始参数
	 */
	@NonNull
	private List<SubgroupItem> getSubgroupsListInfo() {
		List<SubgroupItem> items = new ArrayList<>();
		// 取得当前所有sub-chat  list，并判断该group不为空
		ConfAppProtos.SubChatGroupList subChatGroupList = SubChatMgr.getInstance().getSubChatGroupList();
		// A missing or empty group list gives an empty result, which leaves populateItems with
		// only the everyone entry.
		if (subChatGroupList == null || subChatGroupList.getGroupsList().isEmpty()) {
			return items;
		}

		for (ConfAppProtos.CmmSubChatGroupInfo info : subChatGroupList.getGroupsList()) {
			if (info == null) {continue;}
			String groupId = info.getGroupId();
			// Groups with no id or with a hidden creator are left out, and so are groups without a
			// title below.
			if (groupId == null || MeetingChatUtils.isCreatorHidden(info.getCreaterJoinIndex())) {
				continue;
			}

			String subgroupTitle = MeetingChatUtils.getSubgroupTitle(groupId);
			if (subgroupTitle == null) {
				continue;
			}

			String groupCountStr = MeetingChatUtils.getGroupCountText(info);

			// The sort key comes from the title, while filtering matches the display name, so
			// ordering and searching can use different text.
			SubgroupItem item = new SubgroupItem(groupId, subgroupTitle, MeetingChatUtils.getSubgroupDisplayName(groupId, info.getGroupName()),
					MeetingChatUtils.getSortKey(subgroupTitle), false, false, groupCountStr, info.getGroupType());
			items.add(item);
		}

		return items;
	}

	/**
	 * 重新加载所有的item
	 */
	@UiThread
	protected void populateItems() {
		setQuickSearchEnabled(true);

		if (listAdapter == null) {return;}

		// Clearing first stops repeated reloads from duplicating rows; when there are no subgroups
		// the method returns before sorting.
		listAdapter.clear();
		listAdapter.initEveryoneGroup(mainSessionId);

		List<SubgroupItem> subgroups = getSubgroupsListInfo();

		if (subgroups.isEmpty()) {
			return;
		}

		// Example: the filter "te" keeps a group displayed as "Team A" (lower-cased to "team a")
		// and drops "Sales".
		boolean isFilterEmpty = StringUtils.isEmptyOrNull(filter);
		for (SubgroupItem item : subgroups) {
			if (!isFilterEmpty) {//说明搜索框有内容
				if (matchesFilter(item)) {//判断搜索框的内容是否和item匹配
					listAdapter.addItem(item);
				}
			} else {
				listAdapter.addItem(item);
			}
		}

		// sortItems also notifies the adapter, and the descriptions are then updated on the sorted
		// rows.
		sortItems();

		listAdapter.updateItemDescription();
	}

	protected boolean matchesFilter(@NonNull SubgroupItem item) {
		// A null filter or a null display name means no match. The filter must already be
		// lower-case, because only the name is lower-cased here.
		return item.getDisplayName() != null && filter != null && item.getDisplayName().toLowerCase(LocaleRegionUtils.getDisplayLocale()).contains(filter);
	}

	public void refreshAdapter() {
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}

	public void reloadAllGroupsItems() {
		long startTime = System.currentTimeMillis();
		// With a null adapter this only logs the elapsed milliseconds.
		if (listAdapter != null) {
			listAdapter.clear();
			populateItems();
			listAdapter.notifyDataSetChanged();
		}

		Logger2.i(TAG, "reloadAllGroupsItems, timeUsed=%d", System.currentTimeMillis() - startTime);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		setAdapter(listAdapter);
		// Restores the saved scroll row; -1 means there is nothing to restore.
		if (topPosition >= 0) {
			setSelectionFromTop(topPosition, 0);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		Bundle ss = new Bundle();
		ss.putParcelable("SubgroupAllListView.superState", superState);
		ss.putString("SubgroupAllListView.mFilter", filter);
		// Records the row under a point 10 px into the list, which gives -1 when no row is there.
		int topPosition = getListView().pointToPosition(10, 10);
		ss.putInt("SubgroupAllListView.topPosition", topPosition);
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// A state that is not a Bundle goes to the parent unchanged.
		Parcelable superState = state;
		if (state instanceof Bundle) {
			Bundle ss = (Bundle) state;
			superState = ss.getParcelable("SubgroupAllListView.superState");
			filter = ss.getString("SubgroupAllListView.mFilter");
			// Defaults to -1 so that a missing key skips scrolling on attach.
			topPosition = ss.getInt("SubgroupAllListView.topPosition", -1);
		}
		super.onRestoreInstanceState(superState);
	}

	/**
	 * 排序
	 */
	public void sortItems() {
		if (listAdapter != null) {
			listAdapter.sort();
			listAdapter.notifyDataSetChanged();
		}
	}

	public void setFilter(@Nullable String filter) {
		this.filter = filter;
	}

	public void setEmptyViewText(String text) {
		if (emptyView != null) {
			emptyView.setText(text);
		}
	}

	public void setMainSessionId(String sessionId) {
		this.mainSessionId = sessionId;
	}

	public void setUICallBack(SubgroupListener callBack) {
		uiCallBack = callBack;
		if (listAdapter != null) {
			listAdapter.setUICallBack(callBack);
		}
	}

	public void applyFilter(String filter) {
		//规整
		filter = (filter == null ? "" : filter).trim().toLowerCase(LocaleRegionUtils.getDisplayLocale());

		String oldFilter = this.filter;
		this.filter = filter;
		//旧搜索框内容判空
		if (oldFilter == null) {
			oldFilter = "";
		}
		//搜索框内容是否改变了
		if (oldFilter.equals(filter)) {
			// filter not changed
			return;
		}

		//搜索框内容是否更详细，看看当前搜索中是否有，有就从现有item中筛
		if (listAdapter != null && !StringUtils.isEmptyOrNull(filter) && !StringUtils.isEmptyOrNull(oldFilter) && filter.contains(oldFilter)) {
			listAdapter.filter(filter);
			listAdapter.notifyDataSetChanged();
		} else {
			reloadAllGroupsItems();
		}

		// The empty view text is cleared after every change to the query.
		setEmptyViewText("");
	}
}

/*
 * Lets RecyclerView's DiffUtil compare cached item groups with freshly fetched label-to-users
 * pairs, taking each old group's id and each new pair's label as the group's identity.
 */
package us.zoom.component.features.plist.business

import androidx.recyclerview.widget.DiffUtil
import us.zoom.component.features.plist.api.PListUser
import us.zoom.component.features.plist.data.PListItemDataGroup

class PListGroupsDiffCallback(
  private val oldList: List<PListItemDataGroup>,
  private val newList: List<Pair<String, List<PListUser>>>
) : DiffUtil.Callback() {
  override fun getOldListSize() = oldList.size

  override fun getNewListSize() = newList.size

  /**
   * A new pair's first element is its label, which is matched against the old group's id.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
    oldList[oldItemPosition].id == newList[newItemPosition].first

  /**
   * Repeats the label check from areItemsTheSame, so only the labels are compared here, never the
   * user lists.
   */
  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
    oldList[oldItemPosition].id == newList[newItemPosition].first

  companion object {
    private const val TAG = "ZmPListGroupsDiffCallback"
  }
}

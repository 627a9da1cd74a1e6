/*
 * Shows a bottom sheet that lists sub-menu choices built from a JSON string passed in through the
 * fragment arguments. show() stores the JSON, a menu key and a title in the arguments bundle, and
 * onCreateView then inflates the binding, styles the sheet and starts parsing. Parsing runs on the
 * IO dispatcher once the view lifecycle is started. Each valid entry becomes a SubMenuAction whose
 * payload is the menu key and the entry's key, serialized together as JSON. The binding exists
 * only between onCreateView and onDestroyView.
 */
package us.zoom.zmsg.chatapp.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAbsActionSheetBinding
import us.zoom.zmsg.util.launchInViewScope
import us.zoom.zmsg.view.adapter.ActionItemAdapter

class SummaryActionBottomSheetFragment : ZMPrismBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding may be called only while the
     * view exists.
     */
    private var binding: ZmAbsActionSheetBinding? = null

    /**
     * Assigned only after the JSON has been parsed.
     */
    private lateinit var adapter: ActionItemAdapter

    companion object {
        private const val TAG = "SummaryActionBottomSheetFragment"

        private const val MENU_JSON_KEY = "menu_json_string"

        private const val MENU_KEY_KEY = "menu_key"

        private const val MENU_TITLE_KEY = "menu_title"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, subMenuString: String, menuKey: String, menuTitle: String) {
            val bottomSheetDialogFragment = SummaryActionBottomSheetFragment()
            bottomSheetDialogFragment.arguments = bundleOf(
                MENU_JSON_KEY to subMenuString,
                MENU_KEY_KEY to menuKey,
                MENU_TITLE_KEY to menuTitle,
            )
            // showNow commits the transaction right away instead of queueing it.
            bottomSheetDialogFragment.showNow(fragmentManager, TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZmAbsActionSheetBinding.inflate(inflater, container, false)
        setupViews()
        initData()
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is gone; getBinding throws if it is called
        // after this point.
        binding = null
    }

    override fun onClick(v: View?) {
        // Only the cancel button uses this listener, so clicks on views with any other id are
        // ignored.
        if (v?.id == R.id.btnCancel) {
            dismiss()
        }
    }

    private fun getBinding(): ZmAbsActionSheetBinding {
        return binding!!
    }

    private fun setupViews() {
        val decoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        ContextCompat.getDrawable(requireContext(), R.drawable.zm_divider_line_decoration)
            ?.let { decoration.setDrawable(it) }
        getBinding().rvContent.addItemDecoration(decoration)

        getBinding().btnCancel.setOnClickListener(this)

        // Falls back to an empty title when the title key is absent from the arguments.
        getBinding().tvHeader.text = arguments?.getString(MENU_TITLE_KEY, "")

        dialog?.run {
            setDragHandleVisibility(View.INVISIBLE)
            behavior.run {
                // With skipCollapsed set, dragging the sheet down from the expanded state hides it
                // instead of stopping at the peek height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                // The peek height is half the screen height; for example, 2400 px gives 1200.
                peekHeight = (resources.displayMetrics.heightPixels / 2.0).toInt()
            }
        }
    }

    private fun initData() {
        val subMenuJsonStr = arguments?.getString(MENU_JSON_KEY, "")
        val menuKey = arguments?.getString(MENU_KEY_KEY, "")
        // Filled inside the coroutine and handed to the adapter once parsing finishes.
        val menuList = mutableListOf<SubMenuAction>()
        val gson = Gson()
        launchInViewScope {
            // Parse the sub menu JSON off the main thread once the view is started
            viewLifecycleOwner.withStarted {
                launch {
                    val subMenuList: List<SubMenu> = try {
                        // Gson returns null for an empty or null string, so !! throws and the
                        // catch below yields an empty list.
                        withContext(Dispatchers.IO) { gson.fromJson<List<SubMenu>?>(subMenuJsonStr, object : TypeToken<List<SubMenu>>() {}.type) }!!
                    } catch (e: Exception) {
                        Logger2.error(TAG, "parse json error =>", e.message)
                        emptyList()
                    }
                    subMenuList.forEach {
                        // Entries missing text or key are skipped, because each row needs a label
                        // and each payload needs the key.
                        if (it.text.isNullOrEmpty() || it.key.isNullOrEmpty()) return@forEach
                        menuList.add(object : SubMenuAction {
                            // A null arrow value counts as false.
                            override fun isNavigationItem(): Boolean = it.arrow == true

                            override fun getText(): String = it.text

                            override val payload: String
                                get() {
                                    // Rebuilt on every access; for example, menu key "m1" and
                                    // entry key "k2" give {"menuKey":"m1","action":"k2"}.
                                    val model = SummaryRespItem(StringUtils.safeString(menuKey), it.key)
                                    return gson.toJson(model)
                                }
                        })
                    }
                    adapter = ActionItemAdapter(menuList, this@SummaryActionBottomSheetFragment)
                    getBinding().rvContent.adapter = adapter
                }
            }
        }
    }
}

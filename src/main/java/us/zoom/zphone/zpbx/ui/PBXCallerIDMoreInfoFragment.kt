/*
 * Opens a screen that shows a caller ID's attributes as label and value rows. launch packs the
 * item into arguments and starts the fragment through SimpleActivity with the caller's request
 * code. onCreateView reads the item, sets the top bar title, and fills a RecyclerView with rows
 * from buildDetailItems, adding a divider decoration. Pressing back in the top bar finishes the
 * fragment with result -1. The decoration keeps a stroke-height gap above each row except the
 * first and paints a line in that gap.
 */
package us.zoom.zphone.zpbx.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Full-screen list of caller ID details for a single PBXCallerDetailInfoItem passed in the
 * arguments.
 */
class PBXCallerIDMoreInfoFragment: ZMDialogFragment(), ZMPrismDefaultTopBar.ActionListener {

    companion object {

        const val DEFAULT_REQUEST_CODE = 10000

        private const val KEY_CALLER_ITEM = "caller_item_key"

        fun launch(
            fragment: Fragment?,
            requestCode: Int,
            pbxCallerDetailInfoItem: PBXCallerDetailInfoItem
        ) {
            val args = Bundle().apply {
                // The item must be Parcelable. onCreateView reads it back under the same key.
                putParcelable(KEY_CALLER_ITEM, pbxCallerDetailInfoItem)
            }

            SimpleActivity.show(
                fragment,
                PBXCallerIDMoreInfoFragment::class.java.name,
                args,
                requestCode,
                1,
                1
            )
        }
    }


    private var topBar: ZMPrismDefaultTopBar? = null
    private var detailList: RecyclerView? = null
    private var adapter: CallerIdDetailAdapter? = null

    private var detailItem: PBXCallerDetailInfoItem? = null

    /**
     * Builds the rows from detailItem and returns an empty list when detailItem is null. When
     * phoneNumberType is 3 there is only the assigned-name row. Otherwise there are four rows:
     * assigned name, number type, capability and display name.
     */
    private fun buildDetailItems(): ArrayList<CallerIdDetailItem> {
        // The number type row shows "--" unless disableShowNumberType is false. In that case
        // toolFree picks the toll-free or the toll label.
        var disP = "--"
        val list = arrayListOf<CallerIdDetailItem>()
        detailItem?.let {
            if (it.phoneNumberType == 3) {
                list.add(CallerIdDetailItem(getString(R.string.zm_caller_id_assign_title_932747), it.assignedName))
            } else {
                if (!it.disableShowNumberType) {
                    if (it.toolFree) {
                        disP = getString(R.string.zm_lbl_toll_free_number_hint)
                    } else {
                        disP = getString(R.string.zm_lbl_toll_number_hint)
                    }
                }

                list.add(CallerIdDetailItem(getString(R.string.zm_caller_id_assign_title_932747), it.assignedName))
                list.add(CallerIdDetailItem(getString(R.string.zm_caller_id_number_type_title_932747), disP))
                list.add(CallerIdDetailItem(getString(R.string.zm_caller_id_capability_title_932747), it.capability))
                // Example: a null or empty cliName shows as "--" in the display row.
                val cliName = if (!StringUtils.isEmptyOrNull(it.cliName)) it.cliName else "--"
                list.add(
                    CallerIdDetailItem(
                        getString(R.string.zm_caller_id_display_title_932747),
                        cliName
                    )
                )
            }
        }
        return list
    }

    override fun onBack() {
        // Sets result -1 before the base back handling runs.
        finishFragment(-1)
        super.onBack()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        val rootView = inflater.inflate(R.layout.zm_pbx_callerid_detail_layout, null)

        topBar = rootView.findViewById(R.id.caller_id_detail_title)
        topBar?.setActionListener(this)
        detailList = rootView.findViewById(R.id.recyclerView_detail_info)
        // The item is read here rather than in onCreate, so it is parsed again each time the view
        // is rebuilt.
        arguments?.let {
            detailItem = it.getParcelable(KEY_CALLER_ITEM)
            Logger2.info("PBXCallerIDMoreInfoFragment", detailItem.toString())
        }
        detailItem?.let {
            topBar?.setTitle(it.title)
        }
        // The data is set before the adapter is attached, so the list has its rows on first
        // layout.
        adapter = CallerIdDetailAdapter(activity)
        adapter?.setData(buildDetailItems())
        detailList?.setLayoutManager(LinearLayoutManager(activity))

        // The decoration needs a context for its color and sizes, so it is skipped when the
        // fragment has no activity.
        val dividerDecoration = activity?.let {
            DividerDecoration(it)
        }
        if (dividerDecoration != null) {
            detailList?.addItemDecoration(dividerDecoration)
        }
        detailList?.setAdapter(adapter)

        return rootView
    }

    /**
     * Draws a divider of strokeWidth height above each row except adapter position 0.
     * getItemOffsets reserves the space and onDraw paints it.
     */
    private class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.border_border_subtle_neutral)
        }
        private val rect = Rect()

        /**
         * Left inset of each divider, so the line starts at the list items' horizontal padding and
         * not at the edge.
         */
        private val paddingStart: Int
        private val strokeWidth = context.resources.getDimensionPixelSize(
            R.dimen.dimension_control_stroke_md
        )

        init {
            paddingStart = context.resources.getDimensionPixelSize(
                R.dimen.dimension_list_item_list_item_padding_horizontal_lg
            )
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Saving the canvas and restoring it in finally returns the canvas to its earlier
            // state even if drawing throws.
            val lastDrawState = c.save()

            try {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    // Adapter position is used rather than child index, so only the true first row
                    // lacks a divider, even after scrolling.
                    val index = parent.getChildAdapterPosition(child)

                    if (index == 0) {
                        continue
                    }

                    // These bounds include the offset from getItemOffsets, so rect.top is the top
                    // of the reserved gap. Example: a strokeWidth of 2 and a decorated top of 100
                    // fill y 100 to 102, from paddingStart to the list's right edge.
                    parent.getDecoratedBoundsWithMargins(child, rect)

                    val top = rect.top.toFloat()
                    val bottom = top + strokeWidth

                    c.drawRect(paddingStart.toFloat(), top, parent.width.toFloat(), bottom, paint)
                }
            } finally {
                c.restoreToCount(lastDrawState)
            }
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Must agree with onDraw: every row with an adapter position other than 0 gets a top
            // gap of strokeWidth.
            val index = parent.getChildAdapterPosition(view)
            if (index != 0) {
                outRect.set(0, strokeWidth, 0, 0)
            }
        }
    }
}

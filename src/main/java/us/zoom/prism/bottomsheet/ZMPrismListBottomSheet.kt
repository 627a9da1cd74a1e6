package us.zoom.prism.bottomsheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismListSheetLayoutBinding

/**
 * A bottom sheet dialog fragment for displaying a list of items using a RecyclerView.
 *
 * This class can be used to create customizable bottom sheets with a list of items, headers, and footers.
 * It supports various configuration options through the nested [Builder] class.
 *
 * To use:
 * 1. Create an instance of [ZMPrismListBottomSheet] using the [Builder].
 * 2. Configure its appearance and behavior (adapter, header, footer, etc.).
 * 3. Show the fragment using the appropriate `show` method (e.g., `show(fragmentManager, tag)`).
 *
 * @see ZMPrismBottomSheetDialogFragment
 */
open class ZMPrismListBottomSheet : ZMPrismBottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated does nothing if a
     * subclass leaves it null.
     */
    private var binding: ZmPrismListSheetLayoutBinding? = null

    /** The adapter for the RecyclerView, provided by the [Builder]. */
    private var adapter: RecyclerView.Adapter<*>? = null

    /** The optional header view to be added above the RecyclerView. */
    private var headerView: View? = null

    /** The optional footer view to be added below the RecyclerView. */
    private var footerView: View? = null

    /** A flag indicating whether to show a divider between list items. */
    private var showDivider = true

    /** An optional callback to apply configuration to the top bar of the dialog. */
    private var topBarConfig: (ZMPrismDefaultTopBar.() -> Unit)? = null

    /** Sets the [ZmPrismListSheetLayoutBinding]  */
    protected fun setBinding(value: ZmPrismListSheetLayoutBinding?) {
        binding = value
    }

    /** Gets the [ZmPrismListSheetLayoutBinding].   */
    protected fun getBinding(): ZmPrismListSheetLayoutBinding? = binding

    /** Gets the footer view (can be `null`).   */
    protected fun getFooterView(): View? = footerView

    /** Returns `true` if a divider should be shown  */
    protected fun getShowDivider(): Boolean = showDivider

    /** Gets the top bar configuration callback (can be `null`).    */
    protected fun getTopBarConfig(): (ZMPrismDefaultTopBar.() -> Unit)? = topBarConfig

    /** Gets the header view (can be `null`). */
    protected fun getHeaderView(): View? = headerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here; the dialog fragment attaches the returned view itself.
        return ZmPrismListSheetLayoutBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that no view reference outlives the fragment's view.
        binding = null
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bd = binding ?: return
        val context = requireContext()

        // A fresh RecyclerView comes with each new view, so adding the decoration here does not
        // stack duplicates.
        if (showDivider) {
            bd.recyclerView.addItemDecoration(DividerItemDecoration2(context))
        }
        // Clips list items to the view's outline, e.g. the rounded corners of its background.
        bd.recyclerView.clipToOutline = true
        adapter?.let {
            // A layout manager is only set when an adapter was supplied; with no adapter the list
            // stays unconfigured.
            val ll = ZMPrismLinearLayoutManager(context)
            bd.recyclerView.layoutManager = ll
            // The link to the adapter is set up before the adapter is attached to the
            // RecyclerView.
            ll.managerAdapterLink = ZMPrismLinearLayoutManager.ManagerAdapterLink(ll, it)
            bd.recyclerView.adapter = it
        }

        headerView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            // Index 0 puts the header above the list. Existing layout params are copied into
            // ZMPrismLinearLayout.LayoutParams; otherwise the header gets full width and its own
            // height.
            bd.root.addView(
                it,
                0,
                it.layoutParams?.let { oldLp ->
                    ZMPrismLinearLayout.LayoutParams(oldLp)
                } ?: ZMPrismLinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        footerView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            // Index -1 appends the footer after every other child, below the list.
            bd.root.addView(
                it,
                -1,
                it.layoutParams?.let { oldLp ->
                    ZMPrismLinearLayout.LayoutParams(oldLp)
                } ?: ZMPrismLinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        return super.onCreateDialog(savedInstanceState).also {
            // The background is set first, then the optional top bar callback runs once per
            // created dialog. The callback must be present before this point to take effect.
            it.setBackgroundColor(
                it.context.getColor(R.color.background_bg_darker_neutral)
            )
            topBarConfig?.invoke(it.getTopBar())
        }
    }

    /** Gets the RecyclerView adapter (can be `null`). */
    protected fun getAdapter(): RecyclerView.Adapter<*>? = adapter

    /** Sets the header view. Must be called before `onViewCreated` to be effective. */
    protected fun setHeaderView(value: View?) {
        headerView = value
    }

    /** Sets whether dividers should be displayed between items. */
    protected fun setShowDivider(value: Boolean) {
        showDivider = value
    }

    /** Sets the RecyclerView adapter. */
    protected fun setAdapter(value: RecyclerView.Adapter<*>?) {
        adapter = value
    }

    /** Sets the footer view. Must be called before `onViewCreated` to be effective. */
    protected fun setFooterView(value: View?) {
        footerView = value
    }

    /** Sets a callback to configure the top bar. Must be called before `onCreateDialog`. */
    protected fun setTopBarConfig(value: (ZMPrismDefaultTopBar.() -> Unit)?) {
        topBarConfig = value
    }

    /**
     * Draws a line above every item except adapter position 0, inset on the left by the list-item
     * horizontal padding.
     */
    private class DividerItemDecoration2(context: Context) : RecyclerView.ItemDecoration() {

        private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.border_border_subtle_neutral)
        }

        private val dividerHeight = context.resources.getDimensionPixelSize(
            R.dimen.dimension_control_stroke_md
        )

        private val dividerInsetStart = context.resources.getDimensionPixelSize(
            R.dimen.dimension_list_item_list_item_padding_horizontal_lg
        )

        private val bounds = Rect()

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Saved and restored in finally, so the canvas state is put back even if drawing
            // throws.
            val save = c.save()
            try {
                val childCount = parent.childCount
                for (index in 0 until childCount) {
                    val child = parent.getChildAt(index)
                    // Children with NO_POSITION (-1), such as items being removed, are not 0, so
                    // they also get a divider.
                    if (parent.getChildAdapterPosition(child) != 0) {
                        parent.getDecoratedBoundsWithMargins(child, bounds)
                        // bounds include the decoration offsets, so the line fills the gap
                        // reserved by getItemOffsets. Example: dividerHeight 1, decorated top 100
                        // gives a rect from y 100 to 101, and on x from dividerInsetStart to
                        // parent.width.
                        val top = bounds.top.toFloat()
                        val bottom = top + dividerHeight
                        c.drawRect(
                            dividerInsetStart.toFloat(),
                            top,
                            parent.width.toFloat(),
                            bottom,
                            dividerPaint
                        )
                    }
                }
            } finally {
                c.restoreToCount(save)
            }
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Must use the same position test as onDraw, or the lines would draw over items or
            // leave empty gaps.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.set(0, dividerHeight, 0, 0)
            }
        }
    }

    /**
     * Builder class for creating [ZMPrismListBottomSheet] instances.
     *
     * Use this class to construct a [ZMPrismListBottomSheet] with the desired configurations.
     * Example usage:
     * ```
     * val bottomSheet = ZMPrismListBottomSheet.Builder()
     * .withAdapter(myAdapter)
     * .withHeaderView(headerView)
     * .withFooterView(footerView)
     * .withShowDivider(true)
     * .build()
     * ```
     */
    class Builder {

        private var adapter: RecyclerView.Adapter<*>? = null
        private var headerView: View? = null
        private var footerView: View? = null
        private var showDivider = true
        private var topBarConfig: (ZMPrismDefaultTopBar.() -> Unit)? = null

        /** Sets the adapter for the RecyclerView in the bottom sheet.
         * @param adapter The adapter to use.
         *  @return The Builder instance for chaining.
         */
        fun withAdapter(adapter: RecyclerView.Adapter<*>?) = apply {
            this.adapter = adapter
        }

        /** Sets the header view for the bottom sheet.
         * @param headerView The header view.
         * @return The Builder instance for chaining.
         */
        fun withHeaderView(headerView: View?) = apply {
            this.headerView = headerView
        }

        /** Sets the footer view for the bottom sheet.
         * @param footerView The footer view.
         * @return The Builder instance for chaining.
         */
        fun withFooterView(footerView: View?) = apply {
            this.footerView = footerView
        }

        /** Sets whether to show a divider between items in the list.
         * @param showDivider `true` to show the divider, `false` otherwise.
         * @return The Builder instance for chaining.
         */
        fun withShowDivider(showDivider: Boolean) = apply {
            this.showDivider = showDivider
        }

        /** Sets a callback to configure the [ZMPrismDefaultTopBar] of the bottom sheet.
         *
         * @param topBarConfig A lambda receiver function that configures the top bar.
         * @return The Builder instance for chaining.
         */
        fun withTopBarConfig(topBarConfig: (ZMPrismDefaultTopBar.() -> Unit)?) = apply {
            this.topBarConfig = topBarConfig
        }

        /** Builds and returns a new [ZMPrismListBottomSheet] instance with the configured properties.    */
        fun build(): ZMPrismListBottomSheet {
            // Settings are copied into instance fields, not the arguments Bundle, and must be in
            // place before the fragment creates its dialog and view.
            return ZMPrismListBottomSheet().apply {
                setAdapter(adapter)
                setHeaderView(headerView)
                setFooterView(footerView)
                setShowDivider(showDivider)
                setTopBarConfig(topBarConfig)
            }
        }
    }
}

package us.zoom.prism.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismActionSheetLayoutBinding

/**
 * Holds title, message and items in fields so values set before the view exists are applied in
 * onViewCreated, and setters called later update the bound views directly.
 */
class ZMPrismActionSheet : ZMPrismBottomSheetDialogFragment() {

    private var binding: ZmPrismActionSheetLayoutBinding? = null

    /**
     * Title to be shown on the AtionSheet.
     */
    private var title: CharSequence? = null

    /**
     * Message to be shown on the AtionSheet.
     */
    private var message: CharSequence? = null

    /**
     * Items to be shown on the AtionSheet.
     */
    private var items: List<BottomSheetItem>? = null

    /**
     * Created once per fragment instance, so it and its click listener outlive view recreation
     * between onCreateView and onDestroyView.
     */
    private val adapter = ActionSheetAdapter(this)

    /**
     * Sets the items to be displayed on the ActionSheet.
     * @param items The list of items to be displayed.
     */
    fun setItems(items: List<BottomSheetItem>?) {
        this.items = items
        // Notifies only while a view is bound and the fragment is added; before that,
        // onViewCreated hands the stored items to the adapter.
        if (binding != null && isAdded) {
            items?.let { adapter.items = it }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ZmPrismActionSheetLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so setters called after the view is gone only store their values instead of
        // touching detached views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            val context = requireContext()
            it.title.text = title
            it.title.isVisible = !title.isNullOrEmpty()
            it.message.text = message
            it.message.isVisible = !message.isNullOrEmpty()
            // Must run after both visibilities are set, because updateLayout derives the title bar
            // visibility from them.
            updateLayout()

            // A new layout manager is created on every view creation, while the adapter instance
            // is reused.
            val layoutManager = ZMPrismLinearLayoutManager(context)
            it.recyclerView.layoutManager = layoutManager
            // link the adapter to the layout manager.
            layoutManager.managerAdapterLink = ZMPrismLinearLayoutManager.ManagerAdapterLink(layoutManager, adapter)
            it.recyclerView.adapter = adapter
            // A null item list leaves the adapter untouched.
            items?.let {
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sets the title of the ActionSheet.
     * @param title the title of the ActionSheer
     */
    fun setTitle(title: CharSequence?) {
        this.title = title
        // Without a bound view the title is only stored and gets applied in onViewCreated.
        binding?.let {
            it.title.text = title
            it.title.isVisible = !title.isNullOrEmpty()
            updateLayout()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // ActionSheet background should be default background color.
            setBackgroundColor(context.getColor(R.color.background_bg_default))
        }
    }

    private fun updateLayout() {
        // Returns without changing padding when the fragment has no context, such as before it is
        // attached.
        val context = context ?: return
        binding?.let {
            // The title bar is hidden only when both the title and the message are hidden. The
            // list gets top padding only under a visible title bar, and always gets bottom
            // padding.
            val showTitleBar = it.title.isVisible || it.message.isVisible
            it.titleBar.isVisible = showTitleBar
            if (showTitleBar) {
                it.recyclerView.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.zm_prism_action_sheet_list_top_padding), 0,
                    context.resources.getDimensionPixelSize(R.dimen.zm_prism_action_sheet_list_bottom_padding))
            } else {
                it.recyclerView.setPadding(0, 0, 0, context.resources.getDimensionPixelSize(R.dimen.zm_prism_action_sheet_list_bottom_padding))
            }
        }
    }

    /**
     * Sets the message of the ActionSheet.
     * @param message the message of the ActionSheet.
     */
    fun setMessage(message: CharSequence?) {
        this.message = message
        binding?.let {
            it.message.text = message
            it.message.isVisible = !message.isNullOrEmpty()
            updateLayout()
        }
    }

    /**
     * Sets the item click listener of the ActionSheet.
     * @param itemClickListener the item click listener of the ActionSheet.
     */
    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        adapter.actionListener = itemClickListener
    }

    interface ItemClickListener {
        /**
         * Callback method to be invoked when an item in this BottomSheetItem has been selected.
         * @param item The item that was clicked.
         */
        fun onItemClick(item: BottomSheetItem)
    }

    /**
     * Collects the configuration and copies it into a new sheet in build; nothing is shown until
     * the caller shows the returned fragment.
     */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var items: List<BottomSheetItem>? = null
        private var itemClickListener: ItemClickListener? = null

        /**
         * Set the message to be displayed in the dialog
         * @param message to be displayed.
         */
        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        /**
         * Set the title to be displayed in the dialog
         * @param title to be displayed.
         */
        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        /**
         * Set the message to be displayed in the dialog
         * @param messageRes to be displayed, from the supplied resource id.
         */
        fun setMessageRes(@StringRes messageRes: Int): Builder {
            // context.getText keeps any styling in the string resource.
            return setMessage(context.getText(messageRes))
        }

        /**
         * Set the title to be displayed in the dialog
         * @param titleRes to be displayed, from the supplied resource id.
         */
        fun setTitleRes(@StringRes titleRes: Int): Builder {
            return setTitle(context.getText(titleRes))
        }

        /**
         * Sets the items to be set in the list.
         * @param items List of the items to be show on the ActionSheet.
         */
        fun setItems(items: List<BottomSheetItem>?): Builder {
            this.items = items
            return this
        }

        /**
         * Sets the action listener to dispatch item click actions on the ActionSheet.
         * @param itemClickListener Listener that will be called back on item click actions.
         */
        fun setItemClickListener(itemClickListener: ItemClickListener?): Builder {
            this.itemClickListener = itemClickListener
            return this
        }

        /**
         * Builds and returns a completely configured ActionSheet instance.
         * @return a ActionSheet instance
         */
        fun build(): ZMPrismActionSheet {
            // Fields are assigned directly because no view is bound yet; they take effect in
            // onViewCreated.
            val actionSheet = ZMPrismActionSheet()
            actionSheet.title = title
            actionSheet.message = message
            actionSheet.items = items
            actionSheet.setItemClickListener(itemClickListener)
            return actionSheet
        }
    }
}

/*
 * Shows a bottom sheet that lists a translation-settings row followed by one row per language from
 * the shared TranslationViewModel, and reports the key of a tapped language to a registered
 * LanguageSelectListener. onCreateView inflates the binding, then configureBottomSheet styles the
 * sheet and wires the cancel button, then setupRecyclerView builds the rows and hands them to an
 * ActionItemAdapter along with this fragment. The binding exists only between onCreateView and
 * onDestroyView.
 */
package us.zoom.zmsg.translation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.chat.IIMChatService
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAbsActionSheetBinding
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.model.ActionItem
import us.zoom.zmsg.model.LanguageInfo
import us.zoom.zmsg.repository.TranslationRepositories
import us.zoom.zmsg.view.adapter.ActionItemAdapter
import us.zoom.zmsg.viewmodel.TranslationViewModel
import us.zoom.zmsg.viewmodel.factory.ChatRepoViewModelFactory

abstract class MMTranslationActionBottomSheetFragment : ZMPrismBottomSheetDialogFragment(),
    View.OnClickListener, ChatContext {

    /**
     * Receives the map key of the chosen language, not its display name.
     */
    interface LanguageSelectListener {
        fun onLanguageSelected(targetLanguage: String)
    }

    private var viewBinding: ZmAbsActionSheetBinding? = null
    private lateinit var adapter: ActionItemAdapter
    /**
     * Read by LanguageMenuItem through its owner at click time; while null, taps on languages do
     * nothing.
     */
    private var listener: LanguageSelectListener? = null
    /**
     * Looked up once when the fragment is constructed; if it is null, the settings row does
     * nothing on click.
     */
    private val chatService = ServiceBridge.getInstance().getService(IIMChatService::class.java)

    /**
     * The settings row always comes first, then one LanguageMenuItem per map entry in the map's
     * iteration order, so two languages give three rows.
     */
    private fun setupRecyclerView() {
        val actionItems = ArrayList<ActionItem>()
        actionItems.add(object : ActionItem {

            override fun getText(): String {
                return getString(R.string.zm_translation_menu_item_setting_text_915370)
            }

            override fun isNavigationItem(): Boolean {
                return true
            }

            override fun onItemClick(fragment: Fragment) {
                chatService?.navigateToTranslationSetting(fragment)
            }
        })

        // Reading viewModel triggers its lazy creation, which calls requireActivity, so this must
        // run while the fragment is attached.
        val targetLanguages = viewModel.getLanguages()
        for (entry in targetLanguages) {
            actionItems.add(LanguageMenuItem(entry, this@MMTranslationActionBottomSheetFragment))
        }

        adapter = ActionItemAdapter(
            actionItems,
            this@MMTranslationActionBottomSheetFragment
        )
        binding.rvContent.adapter = adapter
    }

    private fun configureBottomSheet() {
        // If the custom drawable cannot be loaded, the decoration keeps its default divider.
        val dividerDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.zm_divider_line_decoration)
        if (dividerDrawable != null) {
            dividerDecoration.setDrawable(dividerDrawable)
        }
        binding.rvContent.addItemDecoration(dividerDecoration)

        binding.btnCancel.setOnClickListener(this)
        binding.tvHeader.text = getString(R.string.zm_translation_menu_item_selector_text_915370)

        // skipCollapsed with STATE_EXPANDED opens the sheet fully; peekHeight is half the screen
        // height in pixels, so a 2400 px screen gives 1200.
        dialog?.apply {
            setDragHandleVisibility(View.INVISIBLE)
            behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = (resources.displayMetrics.heightPixels / 2.0).toInt()
            }
        }
    }

    /**
     * Only the cancel button is given this listener, so any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set before both setup calls, because each of them reads binding.
        viewBinding = ZmAbsActionSheetBinding.inflate(inflater, container, false)
        configureBottomSheet()
        setupRecyclerView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: ZmAbsActionSheetBinding
        get() = viewBinding!!

    /**
     * The model is scoped to the activity, so fragments in the same activity share one
     * TranslationViewModel; the factory is used only when none exists yet.
     */
    private val viewModel: TranslationViewModel by lazy {
        val factory = ChatRepoViewModelFactory(TranslationRepositories.getTranslationRepository(messengerInst, navContext))
        ViewModelProvider(requireActivity(), factory)[TranslationViewModel::class.java]
    }

    fun setListener(listener: LanguageSelectListener?) {
        this@MMTranslationActionBottomSheetFragment.listener = listener
    }

    /**
     * The entry key is what gets reported to the listener, and the value supplies the row label.
     */
    internal class LanguageMenuItem(
        private val entry: Map.Entry<String, LanguageInfo>,
        private val owner: MMTranslationActionBottomSheetFragment
    ) : ActionItem {

        override fun getText(): String {
            return entry.value.getDisplayName()
        }

        override fun isNavigationItem(): Boolean {
            return false
        }

        /**
         * Always returns false, so no language row is reported as the current choice.
         */
        override fun isSelected(): Boolean {
            return false
        }

        /**
         * The fragment argument is ignored; the listener is read at click time, so a listener set
         * after the list is built still receives the event.
         */
        override fun onItemClick(fragment: Fragment) {
            owner.listener?.onLanguageSelected(entry.key)
        }
    }
}

/*
 * Lets the user pick one fax cover template from a two-column grid and returns the chosen id to
 * the hosting activity as a result. The companion starts the screen with an optional preselected
 * id. onViewCreated reads that id, builds the adapter around it and fills the grid from
 * PBXFaxManager. Item clicks toggle the selection, which is mirrored in selectedCoverId and in the
 * adapter's coverId. A tap opens a one-entry popup that swaps the grid for a full preview panel.
 * Save looks the selected id up in the loaded list and sets RESULT_OK, while Cancel finishes
 * without setting a result.
 */
package us.zoom.zphone.zpbx.ui.efax.view

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.common.IconItem
import us.zoom.prism.image.ZMPrismImageButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFaxCoverFragmentBinding
import us.zoom.zphone.zpbx.efax.PBXFaxManager
import us.zoom.zphone.zpbx.ui.efax.FaxCoverInfo
import us.zoom.zphone.zpbx.ui.efax.adapter.FaxCoverAdapter
import us.zoom.zphone.zpbx.ui.efax.adapter.FaxCoverItemListener

class FaxCoverFragment : ZMDialogFragment(), View.OnClickListener, FaxCoverItemListener {

    companion object Launcher {
        const val TAG = "FaxCoverFragment"

        const val ARG_COVER_ID = "arg_cover_id"

        /**
         * 打开封面列表界面，从 [Fragment] 中打开
         */
        fun show(
            fragment: Fragment,
            coverId: String?,
        ) {
            // A null coverId is stored as it is, so the screen opens with nothing selected. The
            // fragment is passed by class name together with the arguments and request code 0.
            val args = Bundle()
            args.putString(ARG_COVER_ID, coverId)
            SimpleActivity.show(
                fragment,
                FaxCoverFragment::class.java.name,
                args,
                0
            )
        }
    }

    /**
     * All view fields are bound in onCreateView; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutCovers: ZMPrismConstraintLayout
    private lateinit var titleBar: ZMPrismConstraintLayout
    private lateinit var btnCancel: ZMPrismButton
    private lateinit var btnSave: ZMPrismButton
    private lateinit var rvCover: ZMPrismRecyclerView
    private lateinit var layoutPreview: ZMPrismLinearLayout
    private lateinit var tvPreviewTitle: ZMPrismTextView
    private lateinit var btnClose: ZMPrismImageButton
    private lateinit var imgPreview: ZMPrismImageView

    /**
     * Stays null until loadCovers runs; submitSelection searches it to confirm the chosen id.
     */
    private var covers: List<FaxCoverInfo>? = null
    /**
     * Seeded from ARG_COVER_ID and kept equal to the adapter's coverId by onItemClickedAt; null
     * means no selection.
     */
    private var selectedCoverId: String? = null
    /**
     * Holds the open popup so that a new tap can dismiss it first; it is cleared when the popup
     * dismisses.
     */
    private var popupMenu: MenuPopup? = null

    private lateinit var faxCoverAdapter: FaxCoverAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ZmFaxCoverFragmentBinding.inflate(inflater, container, false)
        layoutCovers = binding.layoutCovers
        titleBar = binding.titleBar
        btnCancel = binding.btnCancel
        btnSave = binding.btnSave
        rvCover = binding.rvCover
        layoutPreview = binding.layoutPreview
        tvPreviewTitle = binding.tvPreviewTitle
        btnClose = binding.btnClose
        imgPreview = binding.imgPreview

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the arguments must be read before setupViews builds the adapter from
        // selectedCoverId, and loadCovers needs the adapter to exist.
        setupStartArguments(arguments)
        bindClickListeners()
        setupViews()
        loadCovers()
    }

    private fun setupStartArguments(args: Bundle?) {
        args?.let {
            selectedCoverId = it.getString(ARG_COVER_ID)
        }
    }

    private fun bindClickListeners() {
        btnCancel.setOnClickListener(this)
        btnSave.setOnClickListener(this)
        btnClose.setOnClickListener(this)
    }

    private fun setupViews() {
        // Save stays disabled until the user clicks an item, even when a cover was preselected.
        btnSave.isEnabled = false
        layoutCovers.visibility = View.VISIBLE
        layoutPreview.visibility = View.GONE
        setupAdapter()
        setupRecyclerView()
    }

    private fun setupAdapter() {
        faxCoverAdapter = FaxCoverAdapter(requireContext()).apply {
            coverId = selectedCoverId
            setListener(this@FaxCoverFragment)
        }
    }

    private fun setupRecyclerView() {
        // Two columns per row.
        rvCover.layoutManager = GridLayoutManager(
            requireContext(),
            2
        )
        rvCover.adapter = faxCoverAdapter
    }

    private fun loadCovers() {
        covers = PBXFaxManager.getAllCoverTemplates()
        // A null result leaves the adapter's items untouched.
        covers?.let {
            faxCoverAdapter.items = it
        }
    }

    override fun onItemClickedAt(it: View, position: Int, item: FaxCoverInfo) {
        val coverId = item.getCoverId()
        // Clicking the selected cover again clears the selection. For example, with A selected,
        // clicking A gives null and clicking B gives B. Save is enabled either way, so saving
        // after a clear returns a null id.
        if (coverId != faxCoverAdapter.coverId) {
            faxCoverAdapter.coverId = coverId
            selectedCoverId = coverId
        } else {
            faxCoverAdapter.coverId = null
            selectedCoverId = null
        }
        // Rebinds all rows after coverId changes.
        faxCoverAdapter.notifyDataSetChanged()
        btnSave.isEnabled = true
    }

    override fun onItemTapped(v: View, item: FaxCoverInfo) {
        // Returns early when the fragment has no context.
        val context = context ?: return

        // Dismisses any earlier popup so that only one is open and referenced at a time.
        dismissPopupMenu()
        popupMenu = MenuPopup.factory.create(context).apply {
            setItems(
                listOf(
                    MenuItem2(getString(us.zoom.videomeetings.R.string.zm_mm_title_image_send_confirm)).apply {
                        trailingIcon = IconItem(R.drawable.zm_fax_cover_icon_preview)
                    }
                )
            )
            setOnDismissListener { clearPopupMenu() }
            // The single entry opens the preview for the tapped item.
            setOnMenuItemClickListener { showPreview(item, it) }
            show(v)
        }
    }

    private fun showPreview(item: FaxCoverInfo, menuItem: MenuItem2) {
        layoutCovers.visibility = View.GONE
        layoutPreview.visibility = View.VISIBLE

        tvPreviewTitle.text = item.getTitle()
        // decodeFile returns null for a missing or unreadable file, which leaves the preview image
        // empty.
        imgPreview.setImageBitmap(BitmapFactory.decodeFile(item.getOriginalPreviewPath()))
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            us.zoom.videomeetings.R.id.btnCancel -> {
                // Finishes without setting a result.
                finishFragment(true)
            }

            us.zoom.videomeetings.R.id.btnSave -> {
                submitSelection()
            }

            R.id.btnClose -> {
                showCovers()
            }
            else -> {}
        }
    }

    private fun showCovers() {
        layoutCovers.visibility = View.VISIBLE
        layoutPreview.visibility = View.GONE
    }

    private fun submitSelection() {
        activity?.let {
            val coverId = faxCoverAdapter.coverId
            // If covers is null or holds no matching id, the extra is null. The result is only set
            // when the fragment has an activity, but the screen finishes either way.
            val selectedCover = covers?.firstOrNull { it.getCoverId() == coverId }
            it.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("arg_select_cover_id", selectedCover?.getCoverId())
            })
        }
        finishFragment(true)
    }

    private fun clearPopupMenu() {
        popupMenu = null
    }

    private fun dismissPopupMenu() {
        // When the fragment is not added, the popup is neither dismissed nor cleared.
        if (!isAdded) {
            return
        }
        popupMenu?.dismiss()
        clearPopupMenu()
    }
}

/*
 * Shows one fax as a PDF, first downloading the file with a progress panel and Cancel/Retry button
 * when it is not yet on the device. onCreateView binds the views, reads the fax id argument and
 * caches the matching history item and sender fax number. onViewCreated shows the download panel,
 * registers the shared fax event listener and click handlers, then initDownloadState picks between
 * showing a local file, showing progress, or starting a download. Transfer events for this fax
 * drive the three update*UI methods, which switch between the download panel and the PDF panel and
 * keep isDownloading in step with the button label. onDestroy releases the viewer, unregisters the
 * listener and cancels a download still marked in progress.
 */
package us.zoom.zphone.zpbx.ui.efax.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.pdf.PDFView

import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.FileSizeUtils
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFaxDownloadFragmentBinding
import us.zoom.zphone.utils.CallTimeFormatter
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI
import us.zoom.zphone.zpbx.efax.PBXFaxManager
import us.zoom.zphone.zpbx.ui.efax.CallerIdCache
import us.zoom.zphone.zpbx.ui.efax.FaxHistoryItem
import us.zoom.zphone.zpbx.ui.efax.listener.DefaultFaxEventSinkUI

class FaxDownloadFragment : ZMDialogFragment(), View.OnClickListener {
    private lateinit var titleBar: ZMIOSStyleTitlebarLayout
    private lateinit var btBack: Button
    private lateinit var layoutPdf: LinearLayout
    private lateinit var infoBanner: RelativeLayout
    private lateinit var tvFrom: TextView
    private lateinit var tvInfo: TextView
    private lateinit var btClose: ImageButton
    private lateinit var pdfView: PDFView
    private lateinit var layoutDownload: RelativeLayout
    private lateinit var panelFileProgress: LinearLayout
    private lateinit var tvDisplayName: TextView
    private lateinit var tvDownloadSpeed: TextView
    private lateinit var fileProgressBar: ProgressBar
    private lateinit var btCancel: Button
    private lateinit var tabBar: LinearLayout
    private lateinit var btTabDown: ImageButton
    private lateinit var btTabUp: ImageButton

    private var faxItem: FaxHistoryItem? = null
    private var displayName: String? = null

    /**
     * True only after updateDownloadingUI until a downloaded, failed or successful-cancel path
     * clears it; it decides whether the button cancels or retries and whether onDestroy cancels
     * the request.
     */
    private var isDownloading = false
    /**
     * Once openPdf reports success this stays true, and loadPdf then returns early, so a later
     * completion event does not reopen the file.
     */
    private var isPdfLoaded = false
    /**
     * Holds the id returned by PBXFaxManager.downloadFax, not the locally generated request id; it
     * is the handle passed to cancelDownload, and null means the manager refused the request.
     */
    private var requestDownloadId: String? = null

    // arguments
    private var faxId: String? = null

    /**
     * Added in registerListeners and removed in onDestroy; the sink reports every fax, so each
     * callback compares the fax id first and ignores events for other faxes.
     */
    private val faxEventListener = object : DefaultFaxEventSinkUI() {
        override fun onFileTransferFailed(faxId: String) {
            if (!StringUtils.isSameString(faxId, this@FaxDownloadFragment.faxId)) {
                return
            }
            updateDownloadFailedUI()
        }

        override fun onFileTransferProgress(
            faxId: String,
            ratio: Int,
            completeSize: Int,
            bitPerSecond: Int
        ) {
            // The sink reports every fax transfer, not only this one. Events for other faxes
            // are ignored.
            if (!StringUtils.isSameString(faxId, this@FaxDownloadFragment.faxId)) {
                return
            }
            fileProgressBar.progress = ratio
            val prettyCompleteSize =
                FileSizeUtils.formatFileSize(activity, completeSize.toLong())
            val prettyBps =
                FileSizeUtils.formatFileSize(activity, bitPerSecond.toLong())
            tvDownloadSpeed.text = getString(
                R.string.zm_pbx_fax_file_transmit_speed_644913,
                prettyCompleteSize,
                prettyBps
            )
            Logger2.e(
                TAG,
                "[OnFileTransferProgress] ratio: $ratio, completeSize: $completeSize, bitPerSecond: $bitPerSecond"
            )
        }

        override fun onFileTransferDownloaded(faxId: String, result: Boolean) {
            Logger2.e(TAG, "[OnFileTransferDownloaded]")
            if (!StringUtils.isSameString(faxId, this@FaxDownloadFragment.faxId)) {
                return
            }
            // Re-fetches the history item before reading its local path, so the path comes from
            // the manager's current record rather than the copy cached in onCreateView.
            storeFaxId(this@FaxDownloadFragment.faxId)
            if (result) {
                val filePath = faxItem?.getFileItem()?.getLocalFilePath()
                loadPdf(filePath)
                // loadPdf swallows open errors and leaves isPdfLoaded false, so a downloaded file
                // that will not open lands in the retry state instead of an empty viewer.
                if (isPdfLoaded) updateDownloadedUI() else updateDownloadFailedUI()
            } else {
                updateDownloadFailedUI()
            }
        }
    }


    companion object {
        const val TAG = "FaxDownloadFragment"
        const val ARG_FAX_ID = "arg_fax_id"

        /**
         * Puts the fax id in the arguments and opens this fragment by class name inside
         * SimpleActivity; a null id makes onCreateView finish the fragment.
         */
        fun show(fragment: Fragment?, faxID: String?) {
            val bundle = Bundle().apply {
                putString(ARG_FAX_ID, faxID)
            }
            SimpleActivity.show(fragment, FaxDownloadFragment::class.java.name, bundle, 0)
        }
    }

    private fun downloadFile(faxId: String?) {
        if (faxId == null) {
            return
        }
        // This generated id is only logged; cancellation uses the id the manager returns.
        val reqId = CallerIdCache.generateUuid()
        requestDownloadId = PBXFaxManager.downloadFax(faxId, reqId)
        Logger2.log(TAG, "[downloadFile] reqId: $reqId, requestDownloadId: $requestDownloadId")
        // A null return leaves no request to track, so the button switches straight to Retry.
        if (requestDownloadId == null) {
            updateDownloadFailedUI()
        }
    }

    /**
     * Does nothing when either the history item or its file item is null, leaving the download
     * panel from showDownloadLayout on screen. A file already downloading only gets the progress
     * UI; no new request is issued and requestDownloadId is not set here.
     */
    private fun initDownloadState() {
        faxItem?.let {
            val fileItem = it.getFileItem() ?: return
            if (fileItem.isDownloaded()) {
                loadPdf(fileItem.getLocalFilePath())
                if (isPdfLoaded) updateDownloadedUI() else updateDownloadFailedUI()
            } else if (fileItem.isDownloading()) {
                updateDownloadingUI()
            } else {
                updateDownloadingUI()
                downloadFile(faxId)
            }
        }
    }

    private fun storeFaxId(faxId: String?) {
        faxId?.let {
            this.faxId = faxId
            faxItem = PBXFaxManager.getFaxHistoryItem(faxId)
        }
    }

    private fun registerListeners() {
        IPBXFaxEventSinkUI.getInstance().addListener(faxEventListener)
        btBack.setOnClickListener(this)
        btClose.setOnClickListener(this)
        btCancel.setOnClickListener(this)
        btTabDown.setOnClickListener(this)
        btTabUp.setOnClickListener(this)
    }

    /**
     * Skips a null path and a PDF that is already open; isPdfLoaded takes openPdf's result, and an
     * exception leaves it unchanged.
     */
    private fun loadPdf(filePath: String?) {
        if (filePath == null || isPdfLoaded) {
            return
        }
        try {
            isPdfLoaded = pdfView.openPdf(filePath, null)
        } catch (e: Exception) {
            Logger2.log(TAG, "loadPDF failed!", e)
        }
    }

    /**
     * Sets up only the download panel; the sender line falls back to an empty name when no fax
     * number was found.
     */
    private fun showDownloadLayout() {
        titleBar.visibility = View.VISIBLE
        layoutDownload.visibility = View.VISIBLE
        layoutPdf.visibility = View.GONE
        tvDisplayName.text =
            getString(R.string.zm_pbx_fax_details_fax_from_866916, displayName ?: "")
    }

    /**
     * Acts as a toggle on isDownloading. While downloading, a successful cancel relabels the
     * button Retry and clears the flag, so the next tap takes the else branch and starts a fresh
     * download; a failed cancel changes nothing. With no request id the tap has no effect.
     */
    private fun onClickBtCancel() {
        Logger2.log(TAG, "onClickBtCancel isDownloading: $isDownloading")
        if (isDownloading) {
            requestDownloadId?.let {
                val ret = PBXFaxManager.cancelDownload(it)
                if (ret) {
                    Logger2.log(TAG, "onClickBtCancel cancelDownload success, requestDownloadId: $requestDownloadId")
                    btCancel.text = getString(R.string.zm_btn_retry)
                    isDownloading = false
                } else {
                    Logger2.log(TAG, "onClickBtCancel cancelDownload failed, requestDownloadId: $requestDownloadId")
                }
            }
        } else {
            updateDownloadingUI()
            downloadFile(faxId)
        }
    }

    /**
     * Keeps the download panel visible and turns the button into Retry, the state onClickBtCancel
     * reads as not downloading.
     */
    private fun updateDownloadFailedUI() {
        Logger2.log(TAG, "updateDownloadFailedUI")
        titleBar.visibility = View.VISIBLE
        layoutDownload.visibility = View.VISIBLE
        layoutPdf.visibility = View.GONE
        btCancel.text = getString(R.string.zm_btn_retry)
        isDownloading = false
    }

    /**
     * Hides the title bar and download panel to give the PDF the screen; the info line joins the
     * recipient number with the formatted creation time and is skipped when the fragment has no
     * context.
     */
    private fun updateDownloadedUI() {
        Logger2.log(TAG, "updateDownloadedUI")
        titleBar.visibility = View.GONE
        layoutDownload.visibility = View.GONE
        layoutPdf.visibility = View.VISIBLE
        displayName?.let {
            tvFrom.text = getString(R.string.zm_pbx_fax_details_fax_from_866916, it)
        }
        val context = context
        if (context != null) {
            faxItem?.let {
                tvInfo.text =
                    "${it.getToNumber()}, ${CallTimeFormatter.formatWhen(context, it.getCreateTime())}"
            }
        }
        isDownloading = false
    }

    /**
     * Resets the progress bar and speed text to zero before the first progress event arrives, and
     * sets the button to Cancel so a tap cancels the request.
     */
    private fun updateDownloadingUI() {
        Logger2.log(TAG, "updateDownloadingUI")
        titleBar.visibility = View.VISIBLE
        layoutDownload.visibility = View.VISIBLE
        layoutPdf.visibility = View.GONE
        fileProgressBar.progress = 0
        val prettyBps =
            FileSizeUtils.formatFileSize(context, 0L)
        tvDownloadSpeed.text = resources.getString(
            R.string.zm_pbx_fax_file_transmit_speed_644913,
            prettyBps,
            "0"
        )
        btCancel.text = getString(R.string.zm_btn_cancel)
        isDownloading = true
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Back and Close both finish the fragment; the tab buttons pass 0 and 1 to turnPage.
        when(v.id) {
            R.id.btBack -> finishFragment(true)
            R.id.btClose -> finishFragment(true)
            R.id.btCancel -> onClickBtCancel()
            R.id.btTabDown -> pdfView.turnPage(0)
            R.id.btTabUp -> pdfView.turnPage(1)
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ZmFaxDownloadFragmentBinding =
            ZmFaxDownloadFragmentBinding.inflate(inflater, container, false)

        titleBar = binding.titleBar
        btBack = binding.btBack
        layoutPdf = binding.layoutPdf
        infoBanner = binding.infoBanner
        tvFrom = binding.tvFrom
        tvInfo = binding.tvInfo
        btClose = binding.btClose
        pdfView = binding.pdfView
        layoutDownload = binding.layoutDownload
        panelFileProgress = binding.panelFileProgress
        tvDisplayName = binding.tvDisplayName
        tvDownloadSpeed = binding.tvDownloadSpeed
        fileProgressBar = binding.fileProgressBar
        btCancel = binding.btCancel
        tabBar = binding.tabBar
        btTabDown = binding.btTabDown
        btTabUp = binding.btTabUp

        // A missing fax id finishes the fragment; the root view is still returned either way.
        arguments?.let {
            val faxId = it.getString(ARG_FAX_ID)
            if (faxId == null) {
                finishFragment(true)
                return@let
            }
            this.faxId = faxId
            // A null history item leaves faxItem null and displayName unset; displayName is the
            // sender's fax number, not a contact name.
            with(PBXFaxManager.getFaxHistoryItem(faxId)) {
                faxItem = this
                val number = this?.getFromEntity()?.faxNumber
                number?.let {
                    displayName = it
                }
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the viewer and drops the listener before cancelling, so no further transfer
        // events reach this fragment's views.
        pdfView.release()
        IPBXFaxEventSinkUI.getInstance().removeListener(faxEventListener)
        // Only a download this fragment still marks in progress, and for which the manager
        // returned an id, is cancelled.
        if (isDownloading) {
            requestDownloadId?.let {
                PBXFaxManager.cancelDownload(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Converts 40dp to pixels for the current activity on every resume.
        pdfView.setSeekBarBottomPadding(UiUtils.dpToPxWithContext(activity, 40f))
    }

    /**
     * Registering the listener before initDownloadState means it is in place before any download
     * request is issued.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pdfView.setEnableClickAutoHideSeekBar(true)
        showDownloadLayout()
        registerListeners()
        initDownloadState()
    }
}

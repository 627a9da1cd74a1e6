/*
 * Shows a local PDF file full screen with a back button and a title. The static show stores the
 * path and name as arguments and launches this fragment through SimpleActivity. onCreateView reads
 * the arguments and binds the views, onViewCreated wires the click listener and loads the PDF
 * once, and onDestroy releases the PDF view.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.pdf.PDFView
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ZmPbxFaxLocalPreviewFragmentBinding

class PBXFaxLocalPreviewFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PBXFaxLocalPreviewFragment"

        private const val ARG_FILE_PATH = "arg_file_path"

        private const val ARG_FILE_NAME = "arg_file_name"

        @JvmStatic
        fun show(fragment: Fragment, filePath: String, fileName: String?) {
            val args = Bundle()
            args.putString(ARG_FILE_PATH, filePath)
            args.putString(ARG_FILE_NAME, fileName)
            SimpleActivity.show(
                fragment,
                PBXFaxLocalPreviewFragment::class.java.getName(),
                args,
                0
            )
        }
    }

    private var filePath: String? = null

    private var fileName: String? = null

    /**
     * Holds openPdf's result, so a successful load is not repeated. It stays false after a failed
     * open or an exception, so a later loadPdf call can try again.
     */
    private var isLoaded = false

    private lateinit var btnBack: ImageButton

    private lateinit var tvTitle: TextView
    private lateinit var pdfView: PDFView

    private fun loadPdf(filePath: String?) {
        // Null or empty paths are ignored without logging, and isLoaded keeps its current value.
        if (filePath == null || filePath.isEmpty()) {
            return
        }
        if (isLoaded) {
            return
        }

        try {
            // Any exception from openPdf is logged and swallowed, and isLoaded then keeps its
            // previous value.
            isLoaded = pdfView.openPdf(filePath, null)
        } catch (e: Exception) {
            Logger2.error(TAG, "loadPDF failed!", e)
        }
    }

    override fun onClick(v: View?) {
        if (v == btnBack) {
            finishFragment(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var args = getArguments()
        if (args != null) {
            filePath = args.getString(ARG_FILE_PATH)
            fileName = args.getString(ARG_FILE_NAME)
            // If the path is missing, the fragment finishes, but inflation below still runs. That
            // keeps the lateinit views assigned for onViewCreated and onDestroy.
            if (filePath == null) {
                finishFragment(true)
            }
        }
        val binding = ZmPbxFaxLocalPreviewFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        btnBack = binding.btnBack
        tvTitle = binding.tvTitle
        pdfView = binding.pdfView
        return binding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        // pdfView was set in onCreateView, and release runs after super.onDestroy.
        pdfView.release()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and converts 40 dp to pixels using the current activity.
        pdfView.setSeekBarBottomPadding(
            UiUtils.dpToPxWithContext(
                getActivity(),
                40.0f
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        btnBack.setOnClickListener(this)
        // loadPdf needs the views bound in onCreateView, so it is called here rather than earlier.
        pdfView.setEnableClickAutoHideSeekBar(true)
        loadPdf(filePath)
        tvTitle.setText(fileName)
    }
}

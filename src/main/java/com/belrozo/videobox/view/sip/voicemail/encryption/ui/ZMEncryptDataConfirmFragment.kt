/*
 * Opens the encrypted-data confirm page either as a full page through SimpleActivity or inside a
 * container dialog. Every route passes the page type in the arguments bundle under one key. The
 * page itself only inflates fragment_encrypt_data_confirm.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R

/**
 * The confirm page of the encrypted-data flow, opened with the page type it confirms.
 */
class ZMEncryptDataConfirmFragment : ZMDialogFragment() {

    companion object {

        private const val ARG_PAGE_TYPE = "arg_page_type"

        private fun args(pageType: EncryptDataFlow): Bundle = Bundle().apply {
            // EncryptDataFlow is Serializable, so any page type travels in the bundle, including
            // the backup key that one type carries.
            putSerializable(ARG_PAGE_TYPE, pageType)
        }

        fun show(fragment: Fragment, pageType: EncryptDataFlow) {
            SimpleActivity.show(
                fragment,
                ZMEncryptDataConfirmFragment::class.java.name,
                args(pageType),
                0)
        }

        /** Pushed onto the parent container dialog; from a dialog page, in a new container dialog. */
        fun showInContainer(fragment: Fragment, pageType: EncryptDataFlow) {
            val containerFragment = fragment.parentFragment
            // Inside a container dialog, the new page is pushed onto that container instead of
            // opening another window.
            if (containerFragment is ZmContainerDialogFragment) {
                containerFragment.pushFragment(ZMEncryptDataConfirmFragment().apply {
                    arguments = args(pageType)
                })
            } else if (fragment is ZMDialogFragment) {
                ZmContainerDialogFragment.showDialog(
                    fragment.getFragmentManagerByType(2),
                    ZMEncryptDataConfirmFragment::class.java.name,
                    args(pageType))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_encrypt_data_confirm, container, false)
    }
}

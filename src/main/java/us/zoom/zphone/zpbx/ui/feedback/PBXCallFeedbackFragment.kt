/*
 * Asks the user to rate a finished PBX call and sends the answer through CmmSIPCallManager. The
 * screen opens either as a dialog through showFeedbackDialog or inside PBXCallFeedbackActivity
 * through startFeedbackActivity. Both entry points refuse while another instance is alive; a
 * static flag set in onCreate and cleared in onDestroy tracks this. The screen starts on the ask
 * group, and unless the user picks "had issues", a 30-second timer closes it. Picking "had issues"
 * swaps to the comment group, blocks back and cancel, and stops the timer; this step and the typed
 * text survive recreation through saved state.
 */
package us.zoom.zphone.zpbx.ui.feedback

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.belrozo.videobox.SimpleActivity
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.server.IPBXCallServiceListenerUI

class PBXCallFeedbackFragment : ZMDialogFragment(), View.OnClickListener,
    SimpleActivity.ActivityEventListener {

    companion object {

        private const val TAG = "PBXCallFeedbackFragment"

        private const val ARG_CALL_ID = "arg_call_id"

        private const val STATE_SHOW_COMMENT = "state_show_comment"
        private const val STATE_COMMENT = "state_comment"

        /**
         * 30000 ms, which is 30 seconds, before the ask step closes on its own.
         */
        private const val FINISH_DELAY_MS = 30000L

        /**
         * Static and shared by all instances; it is true from onCreate until onDestroy.
         */
        private var sVisible: Boolean = false

        @JvmStatic
        fun startFeedbackActivity(activity: Activity?, callId: String?) {
            // Nothing is shown if an instance is already alive, if the activity is not a
            // ZMActivity, or if the call id is null or empty.
            if (sVisible) {
                return
            }
            if (activity is ZMActivity) {
                if (callId.isNullOrEmpty()) {
                    return
                }
                val bundle = Bundle()
                bundle.putString(ARG_CALL_ID, callId)
                PBXCallFeedbackActivity.show(activity, bundle)
            }
        }

        @JvmStatic
        fun showFeedbackDialog(activity: Activity?, callId: String?) {
            if (sVisible) {
                return
            }
            if (activity is ZMActivity) {
                if (callId.isNullOrEmpty()) {
                    return
                }
                val bundle = Bundle()
                bundle.putString(ARG_CALL_ID, callId)
                ZmContainerDialogFragment.showDialog(
                    activity.supportFragmentManager,
                    PBXCallFeedbackFragment::class.java.name,
                    bundle
                )
            }
        }
    }

    private var cancelButton: Button? = null
    private var submitButton: Button? = null
    private var greatLayout: View? = null
    private var hadIssuesLayout: View? = null
    private var feedbackEdit: EditText? = null
    private var reachedLimitText: TextView? = null
    private var askGroup: Group? = null
    private var whatWrongGroup: Group? = null

    private var callId: String? = null
    /**
     * Becomes false once the comment step is shown, and nothing sets it back to true afterwards.
     */
    private var canGoBack: Boolean = true

    /**
     * Tied to the main looper so that finishRunnable runs on the UI thread; onDestroy clears every
     * callback it holds.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val finishRunnable = Runnable {
        finishFragment(true)
    }

    override fun onTipLayerTouched(): Boolean {
        return false
    }

    override fun onKeyboardOpen() {}

    override fun onKeyboardClosed() {}

    override fun onSearchRequested(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, which happens only after the comment step is
        // shown.
        if (canGoBack) {
            return false
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> {
                finishFragment(true)
            }

            R.id.llGreat -> {
                // Code 1 with empty text records a good call; btnSubmit sends code 2 with the
                // comment.
                CmmSIPCallManager.getInstance().sendCallMessage(callId, 1, "")
                finishFragment(true)
            }

            R.id.llHadIssues -> {
                askGroup?.visibility = View.GONE
                whatWrongGroup?.visibility = View.VISIBLE
                canGoBack = false
                // If there is no container fragment, the safe call skips this step; the back block
                // through canGoBack still applies.
                getContainerFragment()?.isCancelable = false
                // Stopping the timer gives the user unlimited time to write a comment.
                mainHandler.removeCallbacks(finishRunnable)
            }

            R.id.btnSubmit -> {
                // A missing edit field sends an empty comment instead of null.
                val comment = (feedbackEdit?.text ?: "").toString()
                CmmSIPCallManager.getInstance().sendCallMessage(callId, 2, comment)
                KeyboardUtils.hideSoftInput(context, feedbackEdit)
                finishFragment(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sVisible = true
        callId = arguments?.getString(ARG_CALL_ID)
        // An empty id closes the screen right away, without starting the timer or registering the
        // listener; onDestroy still calls removeListener for the listener that was never added.
        if (callId.isNullOrEmpty()) {
            Logger2.error(TAG, "some thing is wrong, call id is null, finish.")
            finishFragment(false)
        } else {
            // The timer is posted again on every onCreate, including after recreation;
            // onViewCreated cancels it if the comment step is restored.
            mainHandler.postDelayed(finishRunnable, FINISH_DELAY_MS)
            IPBXCallServiceListenerUI.getInstance().addListener(callServiceListener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_call_feedback, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so that a later startFeedbackActivity or showFeedbackDialog call is allowed
        // again.
        sVisible = false
        mainHandler.removeCallbacksAndMessages(null)
        IPBXCallServiceListenerUI.getInstance().removeListener(callServiceListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves state only for the comment step; a recreated ask step starts fresh with a new
        // timer.
        if (whatWrongGroup?.visibility == View.VISIBLE) {
            outState.putBoolean(STATE_SHOW_COMMENT, true)
            val comment = feedbackEdit?.text?.toString()
            outState.putString(STATE_COMMENT, comment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cancelButton = view.findViewById<Button>(R.id.btnCancel).apply {
            setOnClickListener(this@PBXCallFeedbackFragment)
        }
        submitButton = view.findViewById<Button>(R.id.btnSubmit).apply {
            setOnClickListener(this@PBXCallFeedbackFragment)
        }
        greatLayout = view.findViewById<View>(R.id.llGreat).apply {
            setOnClickListener(this@PBXCallFeedbackFragment)
        }
        hadIssuesLayout = view.findViewById<View>(R.id.llHadIssues).apply {
            setOnClickListener(this@PBXCallFeedbackFragment)
        }
        feedbackEdit = view.findViewById<EditText>(R.id.edtFeedback).apply {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // do nothing
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // do nothing
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // reachedLimitText is assigned just after this watcher is attached, so the
                        // safe call covers any change that fires before then.
                        reachedLimitText?.let {
                            it.visibility =
                                if ((feedbackEdit?.length() ?: 0) < 500) View.GONE else View.VISIBLE
                        }
                    }
                }
            )
        }
        reachedLimitText = view.findViewById(R.id.tvReachedLimit)
        askGroup = view.findViewById(R.id.gpAsk)
        whatWrongGroup = view.findViewById(R.id.gpWhatWrong)
        // Rebuilds the comment step the same way a click on llHadIssues does, then puts back the
        // saved text.
        if (savedInstanceState != null && savedInstanceState.getBoolean(
                STATE_SHOW_COMMENT,
                false
            )
        ) {
            askGroup?.visibility = View.GONE
            whatWrongGroup?.visibility = View.VISIBLE
            canGoBack = false
            getContainerFragment()?.isCancelable = false
            feedbackEdit?.setText(savedInstanceState.getString(STATE_COMMENT, ""))
            // Cancels the timer that onCreate posted during recreation.
            mainHandler.removeCallbacks(finishRunnable)
        }
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when onCreate registers
     * it.
     */
    private val callServiceListener =
        object : IPBXCallServiceListenerUI.EmptyIPBXCallServiceListener() {
            override fun onNotifyCallQualityFeedback(callId: String?) {
                // Null or empty ids are ignored, so the current call id is kept.
                if (callId.isNullOrEmpty()) {
                    return
                }
                this@PBXCallFeedbackFragment.callId = callId
                // Writing the id into the arguments lets a recreated fragment read the new id in
                // onCreate.
                arguments?.putString(ARG_CALL_ID, callId)
            }
        }
}

package us.zoom.zmsg.deeplink

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * Binds a chat screen to the activity's [DeepLinkViewModel]: while the screen is resumed it takes
 * the chat deep links; a channel share link goes to [onShareLink] (sessionId, linkId, join details;
 * null leaves it to the screen's own observer of [DeepLinkViewModel.getShareLinkEvent]), and a chat
 * opened through a link calls [onBack] so the screen closes.
 */
fun bindDeepLinkViewModel(
    context: Context?,
    viewModel: DeepLinkViewModel?,
    owner: LifecycleOwner,
    fragmentManager: FragmentManager?,
    fragment: Fragment,
    onShareLink: ((String?, String?, CMCExternalJoinModel?) -> Unit)?,
    messengerInst: MessengerInstance,
    onBack: () -> Unit
) {
    viewModel ?: return
    viewModel.attach(context as? Activity ?: fragment.activity)
    if (onShareLink != null) {
        val shown = viewModel.getShareLinkEvent().value
        viewModel.getShareLinkEvent().observe(owner) { pair ->
            if (pair !== shown && fragment.isAdded) {
                onShareLink(pair.first.getSessionKey(), pair.first.getLinkIdValue(), pair.second)
            }
        }
    }
    val handled = viewModel.getBackEvent().value
    viewModel.getBackEvent().observe(owner) { count ->
        if (count != handled && fragment.isAdded) {
            onBack()
        }
    }
}

/** The Java face of the deep-link binding of the chat screens. */
object DeepLinkViewModelHelper {

    /** The activity-scoped view model, shared by the screens of that activity. */
    @JvmStatic
    fun create(fragment: Fragment, repositories: DeepLinkRepositories, messengerInst: MessengerInstance): DeepLinkViewModel =
        ViewModelProvider(fragment.requireActivity(), DeepLinkViewModelFactory(repositories, messengerInst))
            .get(DeepLinkViewModel::class.java)

    @JvmStatic
    fun bind(
        context: Context?,
        viewModel: DeepLinkViewModel?,
        owner: LifecycleOwner,
        fragmentManager: FragmentManager?,
        fragment: Fragment,
        messengerInst: MessengerInstance,
        onShareLink: ((String?, String?, CMCExternalJoinModel?) -> Unit)?,
        onBack: () -> Unit
    ) = bindDeepLinkViewModel(context, viewModel, owner, fragmentManager, fragment, onShareLink, messengerInst, onBack)

    @JvmStatic
    fun pause(viewModel: DeepLinkViewModel?, owner: LifecycleOwner) {
        viewModel?.onPause()
    }

    @JvmStatic
    fun resume(viewModel: DeepLinkViewModel?, owner: LifecycleOwner) {
        viewModel?.resume()
    }
}

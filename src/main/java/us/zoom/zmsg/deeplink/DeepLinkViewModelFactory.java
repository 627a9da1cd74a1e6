/*
 * Creates the deep-link view model from a shared repositories holder and a messenger instance.
 */
package us.zoom.zmsg.deeplink;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.msgapp.MessengerInstance;

public class DeepLinkViewModelFactory implements ViewModelProvider.Factory {
    private final DeepLinkRepositories repositories;
    private final MessengerInstance messengerApp;

    public DeepLinkViewModelFactory(DeepLinkRepositories repositories, MessengerInstance messengerApp) {
        this.repositories = repositories;
        this.messengerApp = messengerApp;
    }

    /**
     * Ignores modelClass and always builds a DeepLinkViewModel from three of the holder's
     * repositories; because of the unchecked cast, a request for any other class fails with
     * ClassCastException where the caller uses the result.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new DeepLinkViewModel(repositories.deepLinkRepository, repositories.chatInfoRepository, repositories.stateRepository, messengerApp);
    }
}

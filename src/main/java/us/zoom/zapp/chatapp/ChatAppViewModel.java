/*
 * Holds chat app UI state in three observable LiveDataWrapper streams: a content holder, an id and
 * a visibility flag. Each setter pushes its argument straight into the matching wrapper. The
 * getters hand out the final wrappers, so observers keep the same instances for the view model's
 * whole life.
 */
package us.zoom.zapp.chatapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

public class ChatAppViewModel extends ViewModel {

    @NonNull
    private final LiveDataWrapper<ChatAppHolder<String>> contentData = new LiveDataWrapper<>();
    @NonNull
    private final LiveDataWrapper<String> idData = new LiveDataWrapper<>();
    @NonNull
    private final LiveDataWrapper<Boolean> visibility = new LiveDataWrapper<>();

    @NonNull
    public LiveDataWrapper<ChatAppHolder<String>> getContentData() {
        return contentData;
    }

    @NonNull
    public LiveDataWrapper<String> getIdData() {
        return idData;
    }

    @NonNull
    public LiveDataWrapper<Boolean> getVisibility() {
        return visibility;
    }

    public void setContent(@Nullable ChatAppHolder<String> content) {
        contentData.setValue(content);
    }

    public void setId(@Nullable String id) {
        idData.setValue(id);
    }

    /**
     * The primitive argument is boxed, so this setter never stores null, unlike the content and id
     * setters.
     */
    public void setVisibility(boolean isVisible) {
        visibility.setValue(isVisible);
    }
}

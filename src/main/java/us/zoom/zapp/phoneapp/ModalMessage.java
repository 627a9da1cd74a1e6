/*
 * A key paired with an optional value, both null until set; ModalActions names the key that asks a
 * modal to close.
 */
package us.zoom.zapp.phoneapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ModalMessage<T> {
    
    private String key;
    private T value;
    
    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
    
    public void setKey(@NonNull String key) {
        this.key = key;
    }
    
    public void setValue(@Nullable T value) {
        this.value = value;
    }
    
    public static class ModalActions {
        public static final String CLOSE_MODAL = "closeModal";
    }
}

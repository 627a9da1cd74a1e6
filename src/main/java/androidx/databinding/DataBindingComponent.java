package androidx.databinding;

/**
 * Per-app component the data-binding compiler generates; this app declares no instance binding
 * adapters, so it has no getters.
 */
public interface DataBindingComponent {
}

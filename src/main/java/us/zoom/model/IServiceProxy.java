package us.zoom.model;

/**
 * Hooks around each call to a service: before and after it, and whether the service itself is
 * skipped.
 *
 * @param <T> the service
 * @param <A> the call's arguments
 */
public interface IServiceProxy<T, A> {
    void before(T target, A args);

    void after(T target, A args);

    boolean skipNative();

    /**
     * Adds nothing: the service is always called.
     */
    class DefaultServiceProxtImpl implements IServiceProxy<Object, Object[]> {
        @Override
        public void before(Object target, Object[] args) {
        }

        @Override
        public void after(Object target, Object[] args) {
        }

        @Override
        public boolean skipNative() {
            return false;
        }
    }
}

/*
 * Adapts a LiveData observer of JsEvent values into one that receives only the payloads of events
 * named for it, and defines the event type itself.
 */
package us.zoom.unite.jsapi;

import androidx.lifecycle.Observer;

public class FilteredObserver<K> implements Observer<FilteredObserver.JsEvent<K>> {
    private final String eventName;
    private final Observer<K> observer;

    public FilteredObserver(String eventName, Observer<K> observer) {
        this.eventName = eventName;
        this.observer = observer;
    }

    @Override
    public void onChanged(FilteredObserver.JsEvent<K> jsTypeDataJsEvent) {
        // An event named all reaches every filtered observer. For example, an observer for close
        // gets the data from events named close or all and ignores open.
        if (jsTypeDataJsEvent.getName().equals(EventNames.ALL)
                || jsTypeDataJsEvent.getName().equals(eventName)) {
            observer.onChanged(jsTypeDataJsEvent.getData());
        }
    }

    public static class JsEvent<T> {
        private final T data;
        private final String name;

        public JsEvent(String name, T data) {
            this.name = name;
            this.data = data;
        }

        public T getData() {
            return data;
        }

        public String getName() {
            return name;
        }
    }

    public static class EventNames {
        public static final String ALL = "all";
    }
}

/*
 * A key and value pair, both null until set; the key names the event, such as create, edit or
 * delete for CTA lists.
 */
package us.zoom.zapp.sidecar;

public class SidecarMessage<T> {

    private String key;
    private T value;

    public SidecarMessage() {

    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(T value) {
        this.value = value;
    }
}

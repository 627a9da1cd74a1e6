/*
 * Identifies an annotation instance by its type plus either its share source id or its render view
 * handle. AnnoInstanceManager's map and AnnoLockPool's locks use it as their key.
 */
package us.zoom.feature.annotate.core.info;

import androidx.annotation.NonNull;

import java.util.Objects;

public class AnnoInstanceKey {

    private int instanceType;
    private long shareSourceId;
    private long renderViewHandle;

    public AnnoInstanceKey(int instanceType, long shareSourceId, long renderViewHandle) {
        this.instanceType = instanceType;
        this.shareSourceId = shareSourceId;
        this.renderViewHandle = renderViewHandle;
    }

    public int getInstanceType() {
        return instanceType;
    }

    public long getRenderViewHandle() {
        return renderViewHandle;
    }

    public long getShareSourceId() {
        return shareSourceId;
    }

    /**
     * Two keys are equal when their types match and either renderViewHandle or shareSourceId
     * matches. Example: (1, 5, 100) equals both (1, 5, 200) and (1, 9, 100), yet those two are not
     * equal to each other, so equality is not transitive.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof AnnoInstanceKey) {
            AnnoInstanceKey other = (AnnoInstanceKey) obj;
            return (Objects.equals(instanceType, other.instanceType)
                    && Objects.equals(renderViewHandle, other.renderViewHandle))
                    ||
                    (Objects.equals(instanceType, other.instanceType)
                            && Objects.equals(shareSourceId, other.shareSourceId));
        }

        return false;
    }

    /**
     * Hashing on the type alone keeps equal keys in the same bucket, because equal keys always
     * share a type; as a result, all keys of one type share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(instanceType);
    }

    @NonNull
    @Override
    public String toString() {
        return "AnnoInstInfo{" +
                "instanceType=" + instanceType +
                ", shareSourceId=" + shareSourceId +
                ", renderViewHandle=" + renderViewHandle +
                '}';
    }
}

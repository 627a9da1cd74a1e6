/*
 * Pairs a path with its validation type as a value object: equals and hashCode use the same two
 * fields, so equal instances land in the same hash bucket in sets and maps.
 */
package us.zoom.zmsg.model;

import androidx.annotation.Nullable;

import java.util.Objects;

/** A file path with the result of validating it for sending (a PBXFileValidationType value). */
public class ValidatedFile {
    private final int validationType;
    private final String path;

    public ValidatedFile(int validationType, String path) {
        this.validationType = validationType;
        this.path = path;
    }

    public int getValidationType() {
        return validationType;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false.
        if (!(o instanceof ValidatedFile)) {
            return false;
        }
        ValidatedFile that = (ValidatedFile) o;
        // Objects.equals treats two null paths as equal.
        return validationType == that.validationType && Objects.equals(path, that.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(validationType, path);
    }
}

package com.belrozo.videobox.util.safe;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * ObjectInputStream that deserializes only the standard java.lang / java.util types and, when
 * given, the named class with its nested classes and superclasses; any other class in the stream
 * is refused.
 */
public class SafeObjectInputStream extends ObjectInputStream {
    @Nullable
    private final String allowedClassName;

    public SafeObjectInputStream(@NonNull InputStream in) throws IOException {
        this(in, null);
    }

    public SafeObjectInputStream(@NonNull InputStream in, @Nullable String allowedClassName) throws IOException {
        super(in);
        this.allowedClassName = allowedClassName;
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        if (!isAllowed(desc.getName())) {
            throw new InvalidClassException(desc.getName(), "class not allowed for deserialization");
        }
        return super.resolveClass(desc);
    }

    private boolean isAllowed(@NonNull String name) {
        // arrays: "[L<class>;" or primitive arrays such as "[I"
        String element = name;
        while (element.startsWith("[")) {
            element = element.substring(1);
        }
        if (element.length() == 1) {
            return true;
        }
        if (element.startsWith("L") && element.endsWith(";")) {
            element = element.substring(1, element.length() - 1);
        }
        if (element.startsWith("java.lang.") || element.startsWith("java.util.")) {
            return true;
        }
        if (allowedClassName == null) {
            return false;
        }
        if (element.equals(allowedClassName) || element.startsWith(allowedClassName + "$")) {
            return true;
        }
        try {
            Class<?> allowed = Class.forName(allowedClassName, false, SafeObjectInputStream.class.getClassLoader());
            for (Class<?> c = allowed.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (c.getName().equals(element)) {
                    return true;
                }
            }
        } catch (ClassNotFoundException ignored) {
            // the allowed class itself is not known: only the standard types pass
        }
        return false;
    }
}

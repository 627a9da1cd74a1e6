/*
 * Supplies one integer count to whoever holds the provider.
 */
package us.zoom.core.interfaces;

public interface CountProvider {
    int getCount();
}

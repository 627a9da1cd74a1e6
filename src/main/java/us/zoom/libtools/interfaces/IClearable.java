package us.zoom.libtools.interfaces;

/**
 * Something that holds resources (handles, caches, listeners) its owner frees with release().
 */
public interface IClearable {
    void release();
}

/*
 * A single-method predicate that tells whether a string matches.
 */
package us.zoom.zmsg.view.adapter;

public interface StringFilter {
    boolean matches(String value);
}

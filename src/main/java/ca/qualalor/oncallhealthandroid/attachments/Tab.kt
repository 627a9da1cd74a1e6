/*
 * Names the two attachment tabs, forms and files.
 */
package ca.qualalor.oncallhealthandroid.attachments

enum class Tab {
    FORMS,
    FILES
}

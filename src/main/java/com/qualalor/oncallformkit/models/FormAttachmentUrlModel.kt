/*
 * Wraps a single URL string in a read-only property.
 */
package com.qualalor.oncallformkit.models

class FormAttachmentUrlModel(val url: String)

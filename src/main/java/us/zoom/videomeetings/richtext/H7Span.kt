package us.zoom.videomeetings.richtext

// Marks the position where an <h7> tag was opened.
class H7Span

package us.zoom.zphone.zpbx.ui.livetranscript;

/**
 * SentenceItem or PromptItem
 */
public interface TranscriptItem {
}

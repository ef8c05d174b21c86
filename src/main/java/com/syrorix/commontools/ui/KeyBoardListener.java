package com.syrorix.commontools.ui;

/**
 * Marks a fragment that takes text input: PlaceholderActivity resizes its window for the soft
 * keyboard while hosting it, so the focused field stays visible.
 */
public interface KeyBoardListener {
}

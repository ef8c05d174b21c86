package com.syrorix.commontools.ui;

/**
 * Marks a screen whose content follows the soft keyboard (its host resizes instead of panning).
 */
public interface KeyBoardListener {
}

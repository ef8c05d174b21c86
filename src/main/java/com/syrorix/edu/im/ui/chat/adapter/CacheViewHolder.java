package com.syrorix.edu.im.ui.chat.adapter;

/**
 * Adds nothing to BaseViewHolder_; BaseViewAdapter is typed on this holder.
 */
public class CacheViewHolder extends BaseViewHolder_ {
}

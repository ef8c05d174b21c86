package com.syrorix.im.pinyin;

/**
 * Output styles for pinyin conversion. LTPinyinUtil uses WITHOUT_TONE.
 */
public enum LTPinyinFormat {
    /**
     * WITH_TONE_MARK: 带声调的拼音
     */
    WITH_TONE_MARK,
    /**
     * WITHOUT_TONE: 不带声调的拼音
     */
    WITHOUT_TONE,
    /**
     * WITH_TONE_NUMBER: 声调使用数字表示
     */
    WITH_TONE_NUMBER
}

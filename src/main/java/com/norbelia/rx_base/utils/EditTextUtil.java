package com.norbelia.rx_base.utils;

import android.text.InputFilter;

import java.util.regex.Pattern;

/**
 * Input filters for edit boxes: emoji are refused.
 */
public class EditTextUtil {

    /** Emoji and pictographs: the supplementary planes, the symbol blocks U+2600-27BF, joiners. */
    private static final Pattern EMOJI = Pattern.compile("[\\x{10000}-\\x{10FFFF}\\u2600-\\u27bf\\ufe0f\\u200d]");

    /** An InputFilter that drops emoji from what is typed or pasted. */
    public static InputFilter getInputFilterProhibitEmoji() {
        return (source, start, end, dest, dstart, dend) -> {
            CharSequence typed = source.subSequence(start, end);
            String kept = stringFilter(typed.toString());
            return kept.length() == typed.length() ? null : kept;
        };
    }

    /** The text without emoji. */
    public static String stringFilter(String text) {
        return EMOJI.matcher(text).replaceAll("");
    }
}

package com.tortebex.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Keeps emoji out of text fields.
 */
public class EmojiUtils {

    /**
     * Makes the field drop typed or pasted emoji and accept at most maxLength characters.
     */
    public static void setProhibitEmojilength(EditText editText, int maxLength) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!containsEmoji(source.subSequence(start, end))) {
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                int i = start;
                while (i < end) {
                    int codePoint = Character.codePointAt(source, i);
                    if (!isEmoji(codePoint)) {
                        sb.appendCodePoint(codePoint);
                    }
                    i += Character.charCount(codePoint);
                }
                return sb.toString();
            }
        };
        editText.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(maxLength)});
    }

    public static boolean containsEmoji(CharSequence text) {
        int i = 0;
        while (i < text.length()) {
            int codePoint = Character.codePointAt(text, i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * Emoji and pictographs: the supplementary planes' symbol blocks, the BMP's miscellaneous
     * symbols and dingbats, and the emoji joiner / variation selector.
     */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0xFE0F;
    }
}

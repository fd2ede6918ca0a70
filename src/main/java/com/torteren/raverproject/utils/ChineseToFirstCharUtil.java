package com.torteren.raverproject.utils;

import java.nio.charset.Charset;

/**
 * The pinyin initials of a text, in capitals. GB2312 orders its first-level Chinese characters
 * by pinyin, so the first code of each initial's run tells a character's initial. Latin letters
 * give themselves; any other character gives "#".
 */
public class ChineseToFirstCharUtil {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** The first GB2312 code of each initial (I, U and V start no syllable), then the end of level 1. */
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static String getSpells(String text) {
        StringBuilder spells = new StringBuilder();
        for (int i = 0; i < text.length(); i++) spells.append(initial(text.charAt(i)));
        return spells.toString();
    }

    private static char initial(char c) {
        if (c < 128) return Character.isLetter(c) ? Character.toUpperCase(c) : '#';
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) return '#';
        int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
        for (int i = INITIALS.length() - 1; i >= 0; i--) {
            if (code >= STARTS[i]) return code < STARTS[STARTS.length - 1] ? INITIALS.charAt(i) : '#';
        }
        return '#';
    }
}

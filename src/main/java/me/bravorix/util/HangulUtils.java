package me.bravorix.util;

public class HangulUtils {
    private static final char HANGUL_BEGIN = 0xAC00;
    private static final char HANGUL_END = 0xD7A3;
    private static final char[] CHOSEONG = {
            'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ',
            'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    };

    /**
     * True when search occurs in value; an initial consonant in search also matches any
     * syllable that starts with it ("ㄱㅅ" matches "김수").
     */
    public static boolean matchString(String value, String search) {
        // Tries each start position; an empty search matches at once, even in an empty value.
        for (int start = 0; start + search.length() <= value.length(); start++) {
            int i = 0;
            while (i < search.length() && matchChar(value.charAt(start + i), search.charAt(i))) {
                i++;
            }
            if (i == search.length()) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchChar(char value, char search) {
        if (value == search) {
            return true;
        }
        // 588 syllables share each initial (21 medials × 28 finals). So 김 gives (0xAE40 − 0xAC00)
        // / 588 = 576 / 588 = 0, which is ㄱ.
        return value >= HANGUL_BEGIN && value <= HANGUL_END
                && CHOSEONG[(value - HANGUL_BEGIN) / 588] == search;
    }
}

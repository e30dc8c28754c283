/* Stand-in for the maker's library: string helpers. */
package com.brinotia.base.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * True when the text holds an emoji: a pictograph, a symbol of the dingbat blocks or an emoji
     * joiner or variation selector.
     */
    public static boolean containsEmoji(String s) {
        return s.codePoints().anyMatch(cp -> cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF)
                || cp == 0x200D || cp == 0xFE0F);
    }

    /**
     * Keeps the Chinese characters only.
     */
    public static String filterChineseString(String s) {
        return s == null ? "" : s.replaceAll("[^\\u4e00-\\u9fa5]", "");
    }
}

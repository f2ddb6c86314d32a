/*
 * Converts Chinese text to upper-case pinyin, either only the first letter of the first character
 * or the whole string. Both methods ask the shared HanziToPinyin instance for tokens and store the
 * result in one static map keyed by the looked-up text. Either method can therefore reuse tokens
 * the other has stored for the same key.
 */
package com.alretia.tantan.iov.app.util.pingyin;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 汉字转为拼音辅助类
 */
public final class PingYinUtil {
    private static final HanziToPinyin HANZI_TO_PINYIN = HanziToPinyin.getInstance();

    /**
     * Keys are either a single first character, after SPECIAL substitution, or a whole input
     * string. Entries are never removed, and a null conversion result is stored as null, so it is
     * converted again on the next lookup.
     */
    private static final HashMap<String, ArrayList<HanziToPinyin.Token>> PINYIN_CACHE = new HashMap<>();

    /**
     * 得到指定汉字的拼音首字母（大写）
     */
    public static String converterToFirstSpell(String name) {
        if (name == null || name.length() < 1) {
            return "";
        }
        // 查找对照表
        String key = name.substring(0, 1);
        // SPECIAL swaps some first characters for a replacement before lookup. The replacement is
        // what gets cached and, if no pinyin comes back, what gets returned.
        if (HanziToPinyin.SPECIAL.containsKey(key)) {
            key = HanziToPinyin.SPECIAL.get(key);
        }
        // 从缓存里取拼音
        ArrayList<HanziToPinyin.Token> tokens = PINYIN_CACHE.get(key);
        if (tokens == null) {
            // 转换并添加到缓存
            tokens = HANZI_TO_PINYIN.get(key);
            PINYIN_CACHE.put(key, tokens);
        }
        // Only the first token matters here, because the key is a single character.
        if (tokens != null && tokens.size() > 0) {
            HanziToPinyin.Token token = tokens.get(0);
            // 类型 2 为拼音
            if (token != null && token.type == 2) {
                String result = token.target;
                if (result != null && result.length() > 0) {
                    return result.substring(0, 1).toUpperCase();
                }
            }
        }
        // Falls back to the first character, after substitution and with its case unchanged, when
        // there are no tokens, the first token is not pinyin, or its target is empty.
        return key;
    }

    /**
     * 将指定字符串转换为拼音（大写），非汉字的字符原样显示
     */
    public static String getPingYin(String name) {
        String key = "";
        if (name == null || name.length() < 1) {
            return key;
        }

        // 从缓存里取拼音
        ArrayList<HanziToPinyin.Token> tokens = PINYIN_CACHE.get(name);
        if (tokens == null) {
            // 转换并添加到缓存
            tokens = HANZI_TO_PINYIN.get(name);
            PINYIN_CACHE.put(name, tokens);
        }
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                if (token != null) {
                    if (token.type == 2) {
                        if (token.target != null) {
                            // Syllables are joined with no separator, so each character's pinyin
                            // runs straight into the next. Null tokens and null texts are skipped
                            // rather than breaking the result.
                            key += token.target.toUpperCase();
                        }
                    } else {
                        if (token.source != null) {
                            key += token.source;
                        }
                    }
                }
            }
        }
        return key;
    }
}

/*
 * Turns a string into a list of tokens that keeps the input's order. Each character pinyin4j can
 * read becomes one PINYIN token, each other character at or above 128 becomes one UNKNOWN token,
 * and each run of characters below 128 between them becomes one LATIN token. A single shared
 * instance holds the output format, which is lowercase, toneless and writes ü as v. get walks the
 * input once and buffers the low characters. flush turns that buffer into a LATIN token before any
 * other token is added, and once more at the end.
 */
package com.alretia.tantan.iov.app.util.pingyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Splits a text into tokens: runs of Latin text, and one pinyin token per Chinese character
 * (its first reading, from pinyin4j).
 */
public class HanziToPinyin {
    /**
     * First characters of city names read otherwise than their first reading, mapped to a
     * character that has the city's reading (重庆 chong, 长沙 chang, 厦门 xia, 蚌埠 beng).
     */
    public static final HashMap<String, String> SPECIAL = new HashMap<>();

    static {
        SPECIAL.put("重", "虫");
        SPECIAL.put("长", "常");
        SPECIAL.put("厦", "夏");
        SPECIAL.put("蚌", "泵");
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        /** The original text. */
        public String source;
        /** The pinyin of a PINYIN token, else the source. */
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private static final HanziToPinyin INSTANCE = new HanziToPinyin();

    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    /**
     * With these settings every reading is made of plain lowercase ASCII letters with no tone
     * marks or digits.
     */
    private HanziToPinyin() {
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    /**
     * A null input gives an empty list. For "ab重c" the result is LATIN "ab", then PINYIN 重 with
     * its first reading, then LATIN "c".
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String pinyin = pinyinOf(c);
            if (pinyin == null) {
                // Characters below 128 that have no reading, such as digits, spaces and
                // punctuation, join the current LATIN run.
                if (c < 128) {
                    latin.append(c);
                } else {
                    flush(tokens, latin);
                    tokens.add(new Token(Token.UNKNOWN, String.valueOf(c), String.valueOf(c)));
                }
            } else {
                flush(tokens, latin);
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyin));
            }
        }
        flush(tokens, latin);
        return tokens;
    }

    private static void flush(ArrayList<Token> tokens, StringBuilder latin) {
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
            // Clearing the builder lets the same one collect the next run.
            latin.setLength(0);
        }
    }

    private String pinyinOf(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            // A character with no reading gives null here. For a character with several readings,
            // only the first one is kept.
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}

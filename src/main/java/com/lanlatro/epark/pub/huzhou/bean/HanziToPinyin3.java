/*
 * Splits text into runs of ASCII letters and digits, Chinese ideographs and other characters,
 * drops whitespace, and returns the runs as tokens. Ideograph runs go through a lazily built ICU
 * transliterator and come back as toneless pinyin. Where syllables line up, they are emitted one
 * token per character, with fixed readings for a few city characters. get is synchronized on the
 * single shared instance, so the cached transliterator is created once and is not used by two get
 * calls at the same time.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.ArrayList;

/**
 * 汉字转拼音（城市列表排序、检索用）：把文字按字母数字、汉字、其他字符分段，汉字经ICU的Han-Latin转成不带声调的拼音。
 * ICU转写需Android 10及以上，更低版本汉字原样返回。
 */
public class HanziToPinyin3 {

    /**
     * One token per run, or one per character when the pinyin lines up. For LATIN and UNKNOWN
     * tokens, target is the same string as source.
     */
    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        /** 原文 */
        public String source;
        /** 拼音（仅PINYIN类型） */
        public String target;

        Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    /** 城市名中的多音字读音，ICU按单字取的读音不同 */
    private static final String[][] CITY_READINGS = {{"长", "chang"}, {"厦", "xia"}, {"蚌", "beng"}, {"重", "chong"}};

    private static final HanziToPinyin3 instance = new HanziToPinyin3();
    /**
     * Built on the first ideograph run seen on API 29 or later, then reused by later calls.
     */
    private Transliterator transliterator;

    public static HanziToPinyin3 getInstance() {
        return instance;
    }

    /**
     * Null input gives an empty list. Example: "Hu州 1" yields a LATIN token "Hu", a PINYIN token
     * for 州 and a LATIN token "1"; the space forms a type-0 run and is dropped.
     */
    public synchronized ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        int i = 0;
        while (i < input.length()) {
            int type = typeOf(input.charAt(i));
            int j = i + 1;
            // Extends the run while the next character has the same type, so each run holds only
            // one kind of character.
            while (j < input.length() && typeOf(input.charAt(j)) == type) {
                j++;
            }
            String run = input.substring(i, j);
            if (type == Token.PINYIN) {
                addHan(tokens, run);
            } else if (type != 0) {
                tokens.add(new Token(type, run, run));
            }
            i = j;
        }
        return tokens;
    }

    private void addHan(ArrayList<Token> tokens, String run) {
        // Below API 29 the whole run becomes a single UNKNOWN token with target equal to source,
        // so callers get no pinyin.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            tokens.add(new Token(Token.UNKNOWN, run, run));
            return;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        // ICU separates syllables with spaces. Trimming and splitting on whitespace gives one
        // array entry per syllable.
        String[] py = transliterator.transliterate(run).trim().split("\\s+");
        // When the syllable count differs from the character count, the characters can't be paired
        // with syllables. The run then becomes one PINYIN token of joined syllables, and no city
        // reading is applied.
        if (py.length != run.length()) {
            tokens.add(new Token(Token.PINYIN, run, String.join("", py)));
            return;
        }
        for (int k = 0; k < py.length; k++) {
            String c = run.substring(k, k + 1);
            String target = py[k];
            // A character found in CITY_READINGS takes that reading in place of ICU's. Characters
            // not in the table keep ICU's syllable.
            for (String[] r : CITY_READINGS) {
                if (r[0].equals(c)) {
                    target = r[1];
                }
            }
            tokens.add(new Token(Token.PINYIN, c, target));
        }
    }

    /** 0空白，LATIN字母数字，PINYIN汉字，UNKNOWN其他 */
    private static int typeOf(char c) {
        // Returns 0 for whitespace, LATIN for ASCII letters and digits, PINYIN for ideographs in
        // three CJK blocks, and UNKNOWN for everything else.
        if (Character.isWhitespace(c)) {
            return 0;
        }
        // The c < 128 test limits LATIN to ASCII, so full-width letters and digits fall through to
        // UNKNOWN.
        if (c < 128 && Character.isLetterOrDigit(c)) {
            return Token.LATIN;
        }
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Only these three blocks count as Han. Characters beyond the BMP arrive as surrogate
        // chars, which are in none of them, so they become UNKNOWN.
        if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
            return Token.PINYIN;
        }
        return Token.UNKNOWN;
    }
}

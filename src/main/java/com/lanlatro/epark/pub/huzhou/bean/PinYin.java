/*
 * Turns text into lower-case pinyin by tokenizing it with HanziToPinyin3 and joining each token's
 * converted or original text.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.ArrayList;

public class PinYin {

    public static String getPinYin(String input ){
        ArrayList<HanziToPinyin3.Token> tokens = HanziToPinyin3.getInstance().get(input);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin3.Token token : tokens) {

                // PINYIN tokens carry their converted text in target
                if (HanziToPinyin3.Token.PINYIN == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        // A null or empty token list yields an empty string. The final toLowerCase uses the
        // default locale and also lowers any non-pinyin source text.
        return sb.toString().toLowerCase();
    }
}

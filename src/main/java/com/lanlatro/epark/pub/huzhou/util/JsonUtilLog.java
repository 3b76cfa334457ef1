/*
 * Two independent character passes for log output, neither of which parses the JSON. formatJson
 * re-indents by tracking whether it is inside a string literal, and decodeUnicode only tracks
 * backslash escape pairs.
 */
package com.lanlatro.epark.pub.huzhou.util;

/**
 * 日志里的JSON：还原\\uXXXX转义并缩进排版（只改空白，结果仍是合法JSON）
 */
public class JsonUtilLog {

    public static String formatJson(String json) {
        StringBuilder sb = new StringBuilder();
        int indent = 0;
        // Inside a string nothing is reformatted, so commas and braces inside values are copied as
        // they are.
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                sb.append(c);
                // The escaped character is copied with its backslash, so an escaped quote does not
                // end the string.
                if (c == '\\' && i + 1 < json.length()) {
                    sb.append(json.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
                case '"':
                    inString = true;
                    sb.append(c);
                    break;
                case '{':
                case '[':
                    // Empty containers still get a line break: "{}" becomes "{", a line of four
                    // spaces, then "}".
                    sb.append(c).append('\n');
                    pad(sb, ++indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // An unmatched closer drives indent below zero, where pad appends nothing.
                    pad(sb, --indent);
                    sb.append(c);
                    break;
                case ',':
                    sb.append(c).append('\n');
                    pad(sb, indent);
                    break;
                default:
                    // Whitespace outside strings is dropped and replaced by the layout's own
                    // newlines and indentation.
                    if (!Character.isWhitespace(c)) {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    private static void pad(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append("    ");
        }
    }

    /**
     * 把\\uXXXX转成字符；引号、反斜杠和控制字符保持转义，结果仍能解析
     */
    public static String decodeUnicode(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The check i + 5 < length guarantees the four digits exist. They must be hex, or
            // parseInt throws NumberFormatException.
            if (c == '\\' && i + 5 < s.length() && s.charAt(i + 1) == 'u') {
                char u = (char) Integer.parseInt(s.substring(i + 2, i + 6), 16);
                if (u >= 0x20 && u != '"' && u != '\\') {
                    sb.append(u);
                    i += 5;
                    continue;
                }
            } else if (c == '\\' && i + 1 < s.length()) {
                sb.append(c).append(s.charAt(++i));
                continue;
            }
            sb.append(c);
        }
        return sb.toString();
    }
}

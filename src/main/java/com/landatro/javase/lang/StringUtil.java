/*
 * Checks strings for visible content and splits them on one separator character.
 */
package com.landatro.javase.lang;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串相关的辅助代码
 */
public class StringUtil{
    /**
     * 字符串不为null且含有非空白字符
     */
    public static boolean isValid(String s){
        // Trimming first makes whitespace-only text invalid, e.g. "  " gives false.
        return s != null && s.trim().length() > 0;
    }

    public static boolean isInvalid(String s){
        return !isValid(s);
    }

    /**
     * 按分隔符拆分字符串, 空的部分保留, 如: "a;;b" 得到 {"a","","b"}; null 或空串得到空数组
     */
    public static String[] toStringArray(String s, char sep){
        if (s == null || s.isEmpty())
            return new String[0];
        List<String> list = new ArrayList<String>();
        int start = 0;
        // Each search starts just past the last separator found, so "a;;b" finds separators at
        // positions 1 and 2.
        for (int pos = s.indexOf(sep); pos != -1; pos = s.indexOf(sep, start)) {
            list.add(s.substring(start, pos));
            start = pos + 1;
        }
        // The text after the last separator is always added, so a trailing ";" yields a final "".
        list.add(s.substring(start));
        return list.toArray(new String[list.size()]);
    }
}

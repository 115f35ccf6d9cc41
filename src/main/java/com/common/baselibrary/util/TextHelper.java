/*
 * Null-tolerant static string helpers: blank checks, trimming, character removal, number parsing
 * that falls back to a default, deduplication, and joining or splitting sequences through a
 * ContentConverter. isEmpty and isEmptyAfterTrim guard trim, the parsers and equalsWithTrim, and
 * listToString delegates to arrayToString; no state is shared between calls.
 */
package com.common.baselibrary.util;

import com.common.baselibrary.interfaces.ContentConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 文本助手类.
 */

public class TextHelper {
    /**
     * 文本是否为空.
     */
    public static boolean isEmpty(String text) {
        return (text == null) || (text.length() == 0);
    }

    /**
     * 文本是否为空( 去掉空字符后）.
     */
    public static boolean isEmptyAfterTrim(String text) {
        // The isEmpty check runs first so a null text never reaches trim().
        return isEmpty(text) || (text.trim().length() == 0);
    }

    /**
     * 去掉字符串前后空字符.
     */
    public static String trim(String text) {
        // Null is mapped to "", so callers always get a non-null result.
        return isEmpty(text) ? "" : text.trim();
    }

    /**
     * 去掉字符串中指定字符.
     */
    public static String removeSpecificCharacterFromString(String source, char chr) {
        if (isEmpty(source)) {
            return "";
        }
        // A single pass copies every character except chr, so "a-b-c" with '-' gives "abc".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            char current = source.charAt(i);
            if (current != chr) {
                builder.append(current);
            }
        }
        return builder.toString();
    }

    /**
     * 转Integer，如果text为空将返回默认值.
     */
    public static int toInteger(String text, int defaultValue) {
        int value;
        // The blank check only decides whether to parse; the untrimmed text is what gets parsed,
        // so " 12" fails and yields defaultValue.
        if (isEmptyAfterTrim(text)) {
            value = defaultValue;
        } else {
            try {
                value = Integer.parseInt(text);
            } catch (Exception ex) {
                LogHelper.e(String.format("文本'%s'转数字出现异常", text));
                value = defaultValue;
            }
        }
        return value;
    }

    /**
     * 转Long，如果text为空将返回默认值.
     */
    public static Long toLong(String text, long defaultValue) {
        long value;
        if (isEmptyAfterTrim(text)) {
            value = defaultValue;
        } else {
            try {
                value = Long.parseLong(text);
            } catch (Exception ex) {
                // Same fallback as toInteger; the primitive result is autoboxed, so the returned
                // Long is never null.
                LogHelper.e(String.format("文本'%s'转数字出现异常", text));
                value = defaultValue;
            }
        }
        return value;
    }

    /**
     * 移除列表中重复的文本.
     */
    public static List<String> removeRepeatedStrings(List<String> list) {
        // Map keys do the deduplication; the result keeps no input order, and a single null item
        // survives as a key.
        HashMap<String, String> hashMap = new HashMap<>();
        for (String item : list) {
            hashMap.put(item, item);
        }
        return new ArrayList<>(hashMap.keySet());
    }

    /**
     * 列表转为字符串，并用分隔符连接.
     */
    @SuppressWarnings("unchecked")
    public static <T> String listToString(List<T> list, String seperator, ContentConverter<String, T> converter) {
        Objects.requireNonNull(list);
        // toArray returns an Object[]; the cast is erased at runtime, and arrayToString only reads
        // elements.
        return arrayToString((T[]) list.toArray(), seperator, converter);
    }

    /**
     * 数组转为字符串，并用分隔符连接.
     */
    public static <T> String arrayToString(T[] array, String seperator, ContentConverter<String, T> converter) {
        Objects.requireNonNull(array);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            String temp = converter.convert(array[i]);
            builder.append(temp);
            // The separator goes only between elements, so ["a","b"] with "," gives "a,b", and an
            // empty array gives "".
            if (i < array.length - 1) {
                builder.append(seperator);
            }
        }
        return builder.toString();
    }

    /**
     * 字符串转为列表.
     */
    public static <T> ArrayList<T> stringToList(String str, String seperator, ContentConverter<T, String> converter) {
        Objects.requireNonNull(str);
        Objects.requireNonNull(seperator);
        ArrayList<T> result = new ArrayList<>();
        // split treats seperator as a regex and drops trailing empty pieces: "a,b,," gives
        // "a","b", while "" gives one empty piece.
        String[] array = str.split(seperator);
        for (String tempString : array) {
            result.add(converter.convert(tempString));
        }
        return result;
    }

    /**
     * 转为文本，对象为null时返回null.
     */
    public static String toString(Object obj) {
        return obj == null ? null : obj.toString();
    }

    /**
     * 文本比较，会忽略字符串头尾的空字符.
     */
    public static boolean equalsWithTrim(String a, String b) {
        // Null and blank both trim to "", so null equals "  ".
        return trim(a).equals(trim(b));
    }

}

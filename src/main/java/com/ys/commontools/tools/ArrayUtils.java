package com.ys.commontools.tools;

import com.common.baselibrary.interfaces.ContentConverter;

import java.util.ArrayList;
import java.util.List;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Converts each element of source with converter, keeping the order.
     */
    public static <S, T> List<T> listToList(List<S> source, ContentConverter<T, S> converter) {
        List<T> result = new ArrayList<>();
        if (source != null) {
            for (S item : source) {
                result.add(converter.convert(item));
            }
        }
        return result;
    }
}

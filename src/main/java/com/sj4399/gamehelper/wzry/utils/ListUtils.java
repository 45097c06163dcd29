/*
 * Splits a list into consecutive chunks of a fixed size, with the last chunk holding the
 * remainder.
 */
package com.sj4399.gamehelper.wzry.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /***
     * 将一个list均分成n个list,主要通过偏移量来实现的
     */
    public static <T> List<List<T>> splitList(List<T> source, int size) {
        // A null source or a size below 1 gives null rather than an empty list; an empty source
        // gives an empty list.
        if (source == null || size < 1) {
            return null;
        }
        // 子集合的个数
        int len = source.size();
        // Ceiling division. Example: 7 items with size 3 give count 3 and chunks [0..2], [3..5]
        // and [6].
        int count = len % size == 0 ? len / size : len / size + 1;

        System.out.println("split count = " + count);

        List<List<T>> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            List<T> left = new ArrayList<>();
            int offset = i * size;
            for (int j = 0; j < size; j++, offset++) {
                if (offset < len) {
                    left.add(source.get(offset));
                } else {
                    break;
                }
            }
            result.add(left);
        }

        return result;
    }
}

package com.dorbevo.common.utils.collection;

import java.util.List;

public class ConvertUtil {
    /**
     * Joins the items with commas, e.g. [a, b] gives "a,b"; null or empty gives "".
     */
    public static String convertListToString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                // A comma goes only between items, never first or last; a null item is appended as
                // "null".
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }
}

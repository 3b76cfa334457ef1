/*
 * Orders contact items by their index text using plain String.compareTo. Items with null index
 * text come before all others, and two nulls compare as equal.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import java.util.Comparator;

public class ContactItemComparator implements Comparator<ContactItemInterface> {
    /**
     * 按参照文字（一般为拼音）排序
     */

    @Override
    public int compare(ContactItemInterface a, ContactItemInterface b) {
        String str1 = null, str2 = null;
        if (a.getItemForIndex() != null)
            str1 = a.getItemForIndex();
        if (b.getItemForIndex() != null)
            str2 = b.getItemForIndex();
        // Example: null against "a" gives -1, "a" against null gives 1, and null against null
        // gives 0.
        if (str1 == null || str2 == null) {
            return str1 == str2 ? 0 : (str1 == null ? -1 : 1);
        } else {
            return str1.compareTo(str2);
        }
    }
}

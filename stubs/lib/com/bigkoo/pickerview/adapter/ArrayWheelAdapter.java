/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry
 * here): the items a WheelView shows, one per row, as their text.
 */
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}

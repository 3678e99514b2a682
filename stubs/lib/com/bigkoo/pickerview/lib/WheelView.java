/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry
 * here): a scroll wheel of text items, built on the platform NumberPicker. The current item is the
 * index of the row in the middle; cyclic wheels wrap around at either end.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends NumberPicker {

    private OnValueChangeListener onValueChangeListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Items are picked by turning the wheel, not by typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    @Override
    public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
        super.setOnValueChangedListener(onValueChangeListener);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        int count = adapter.getItemsCount();
        // An empty list shows one blank row.
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(adapter.getItem(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    /**
     * Turns the wheel to the index; the change listener hears it as it hears the user's turns.
     */
    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        if (onValueChangeListener != null && getValue() != old) {
            onValueChangeListener.onValueChange(this, old, getValue());
        }
    }
}

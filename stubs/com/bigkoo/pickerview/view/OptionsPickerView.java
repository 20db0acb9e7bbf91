/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view). The app only
 * declares an unused field of this type, so the stand-in is empty.
 */
package com.bigkoo.pickerview.view;

public class OptionsPickerView<T> {
}

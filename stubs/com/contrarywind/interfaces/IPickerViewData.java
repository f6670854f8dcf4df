/*
 * Stand-in written for this project for the unserved library Android-PickerView (wheelview part).
 */
package com.contrarywind.interfaces;

/** A picker item that supplies its own wheel text. */
public interface IPickerViewData {
    String getPickerViewText();
}

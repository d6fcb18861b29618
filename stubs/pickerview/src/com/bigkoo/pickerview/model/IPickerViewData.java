// Replacement of the options picker's item text interface.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}

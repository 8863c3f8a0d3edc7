// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind.interfaces), which no
// registry serves: a picker item implementing it is shown by getPickerViewText(), any other item
// by toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

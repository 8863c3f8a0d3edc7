// Stand-in for Android-PickerView's OnOptionsSelectChangeListener (com.bigkoo.pickerview), which no
// registry serves: told the indexes whenever a wheel of the picker moves.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}

// Stand-in for the pickerview library's IPickerViewData (not served by any registry here): an
// item that gives the picker the text to show for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}

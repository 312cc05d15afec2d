// Stand-in for the colour-picker library's listener (com.flask.colorpicker), which no registry
// here serves: only the member that the app calls.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}

package unnamed;

import android.view.View;

/**
 * Passes the picker's current color to the listener when clicked.
 */
public final class SelectClickListener implements View.OnClickListener {
  final ColorPickerView picker;
  final ColorPickerView.ColorPickerListener listener;

  public SelectClickListener(ColorPickerView picker, ColorPickerView.ColorPickerListener listener) {
    this.picker = picker;
    this.listener = listener;
  }

  @Override
  public final void onClick(View v) {
    // Reads the field at click time, so the latest slider change is included.
    listener.onColorSelected(picker.currentColor);
  }
}

package unnamed;

import android.view.View;

/**
 * Reports a cancelled color selection to the listener when clicked.
 */
public final class CancelClickListener implements View.OnClickListener {
  final ColorPickerView picker;
  final ColorPickerView.ColorPickerListener listener;

  public CancelClickListener(ColorPickerView picker, ColorPickerView.ColorPickerListener listener) {
    this.picker = picker;
    this.listener = listener;
  }

  @Override
  public final void onClick(View v) {
    // Reports only the cancel. The picker's color is not read.
    listener.onCancel();
  }
}

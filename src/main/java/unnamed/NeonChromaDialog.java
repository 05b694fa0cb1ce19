package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.meldatia.neonphotoeffect.IndicatorMode;
import com.meldatia.neonphotoeffect.colormode.ColorMode;

/**
 * A dialog around a {@link ColorPickerView}: OK hands the picked color to the listener, Cancel
 * hands nothing.
 */
public final class NeonChromaDialog extends DialogFragment
        implements ColorPickerView.ColorPickerListener {

    /**
     * Set the public fields, then {@link #create()} the dialog.
     */
    public static final class Builder {
        public int initialColor;
        public ColorMode colorMode = ColorPickerView.DEFAULT_COLOR_MODE;
        public IndicatorMode indicatorMode = ColorPickerView.DEFAULT_INDICATOR_MODE;
        public ColorSelectListener listener;

        public NeonChromaDialog create() {
            NeonChromaDialog dialog = new NeonChromaDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    private Builder builder;
    private ColorPickerView picker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        picker = new ColorPickerView(builder.initialColor, builder.colorMode,
                builder.indicatorMode, getActivity());
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        // The buttons exist once super.onStart() has shown the dialog. The picker's own click
        // listeners replace the dialog's, so OK reads the color at click time.
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new SelectClickListener(picker, this));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setOnClickListener(new CancelClickListener(picker, this));
    }

    @Override
    public void onColorSelected(int color) {
        builder.listener.onColorSelected(color);
        dismiss();
    }

    @Override
    public void onCancel() {
        dismiss();
    }
}

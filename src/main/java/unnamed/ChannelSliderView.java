/*
 * Shows one color Channel as a label, a value readout and a SeekBar. The constructor seeds the
 * Channel's progress from the initial color, checks it is within range and inflates the layout.
 * Later, slider moves write the new value straight into that same Channel object and notify the
 * listener, so the owner can recombine all channels into a color.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meldatia.neonphotoeffect.IndicatorMode;

/**
 * A seek bar along with a label ({@link Channel#labelRes}) and a value indicator
 * (based on {@link IndicatorMode}).
 */
public final class ChannelSliderView extends RelativeLayout {


    /**
     * Callback for notifying the picker that this channel has changed.
     */
    public interface ChannelChangeListener {
        /**
         * The value of this channel has changed.
         */
        void onChannelChanged();
    }

    private final Channel channel;
    private final IndicatorMode indicatorMode;
    private Context context;

    /**
     * Set by the owner after construction, and null until then. It is cleared again on detach, so
     * every use checks for null.
     */
    ChannelChangeListener listener;

    public ChannelSliderView(Channel channel, int initialColor, IndicatorMode indicatorMode,
                             Context context) {
        super(context);

        this.channel = channel;
        this.indicatorMode = indicatorMode;
        this.context = context;

        // This mutates the Channel passed in. The owner reads the same object later when
        // combining.
        channel.progress = channel.extractor.extract(initialColor);

        // Values outside [min, max] throw IllegalArgumentException before any view is inflated.
        if (channel.progress < channel.min || channel.progress > channel.max) {
            throw new IllegalArgumentException("Initial progress for channel: "
                    + channel.getClass().getSimpleName() + " must be between "
                    + channel.min + " and " + channel.max);
        }

        // Inflating into this view must happen before the findViewById calls below, or they would
        // return null.
        inflate(context, R.layout.ncp_channel_slider, this);

        TextView label = findViewById(R.id.ncp_channel_label);
        label.setText(this.context.getString(channel.labelRes));

        final TextView valueText = findViewById(R.id.ncp_channel_text);
        setValueText(valueText, this.channel.progress);

        SeekBar slider = findViewById(R.id.ncp_channel_slider);
        slider.setMax(this.channel.max);
        // setProgress can fire onProgressChanged, but the listener is still null during
        // construction, so no recombination happens yet.
        slider.setProgress(this.channel.progress);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is stored before the listener runs, so the recombined color sees the
                // new value. Programmatic changes also land here, since fromUser is ignored.
                channel.progress = progress;
                setValueText(valueText, progress);

                if (listener != null) {
                    listener.onChannelChanged();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void setValueText(TextView valueText, int progress) {
        // In HEX mode 255 shows as "ff". Otherwise it shows as "255".
        valueText.setText(indicatorMode == IndicatorMode.HEX ? Integer.toHexString(progress)
                : String.valueOf(progress));
    }

    public final Channel getChannel() {
        return channel;
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener on detach stops callbacks into the owner once the slider has left
        // the window.
        listener = null;
    }
}

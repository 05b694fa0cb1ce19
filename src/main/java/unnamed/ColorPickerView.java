/*
 * Builds a color swatch plus one ChannelSliderView per channel of the chosen color mode. All
 * sliders share one listener. When any slider moves, the listener gathers every slider's Channel
 * in creation order, combines them into currentColor and repaints the swatch. The select and
 * cancel click listeners read currentColor when the user confirms.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meldatia.neonphotoeffect.IndicatorMode;
import com.meldatia.neonphotoeffect.colormode.ColorMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A color picker which shows an arbitrary number of channels.
 */
public final class ColorPickerView extends RelativeLayout {



    /**
     * Callback after an arbitrary color has been chosen.
     */
    public interface ColorPickerListener {
        /**
         * Color has been chosen.
         *
         * @param color ARGB color value.
         */
        void onColorSelected(int color);

        /**
         * Color selection has been cancelled.
         */
        void onCancel();
    }

    public static final ColorMode DEFAULT_COLOR_MODE = ColorMode.RGB;
    public static final IndicatorMode DEFAULT_INDICATOR_MODE = IndicatorMode.DECIMAL;

    private IndicatorMode indicatorMode;
    private final ColorMode colorMode;
    /**
     * SelectClickListener reads this field directly. It starts as the initial color and changes on
     * each slider move.
     */
    int currentColor;

    public ColorPickerView(int initialColor, ColorMode colorMode, IndicatorMode indicatorMode,
                           Context context) {
        super(context);

        this.indicatorMode = indicatorMode;
        this.colorMode = colorMode;
        this.currentColor = initialColor;

        initViews();
    }

    private void initViews() {
        // The layout must be inflated into this view before the findViewById calls can find the
        // swatch and host.
        inflate(getContext(), R.layout.ncp_color_view, this);
        setClipToPadding(false);

        final View colorView = findViewById(R.id.cmp_color_view);
        colorView.setBackgroundColor(currentColor);

        // Each Channel is given to exactly one slider, which seeds and then mutates its progress.
        List<Channel> channels = colorMode.createConverter().getChannels();
        final List<ChannelSliderView> sliders = new ArrayList<>();
        for (Channel channel : channels) {
            ChannelSliderView slider = new ChannelSliderView(channel, currentColor,
                    indicatorMode, getContext());
            sliders.add(slider);
        }

        // Created after all sliders exist, so it can read every slider's channel whenever any one
        // of them changes.
        ChannelSliderView.ChannelChangeListener listener = new ChannelSliderView.ChannelChangeListener() {
            @Override
            public void onChannelChanged() {
                // Rebuilding in slider order keeps the indexes combine relies on, because sliders
                // were created in getChannels' order.
                List<Channel> channels = new ArrayList<>();
                for (ChannelSliderView slider : sliders) {
                    channels.add(slider.getChannel());
                }
                currentColor = colorMode.createConverter().combine(channels);
                colorView.setBackgroundColor(currentColor);
            }
        };

        ViewGroup host = findViewById(R.id.cmp_root);
        for (ChannelSliderView slider : sliders) {
            host.addView(slider);
            // The cast holds only if cmp_root is a LinearLayout, because addView gives the child
            // its parent's layout params type. Any other host type throws ClassCastException here.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) slider.getLayoutParams();
            lp.topMargin = getResources().getDimensionPixelSize(R.dimen.ncp_item_spacing_2);
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.ncp_item_spacing_3);
            // The listener is attached only after construction, so the sliders' initial
            // setProgress calls never trigger a recombination.
            slider.listener = listener;
        }
    }

    public final ColorMode getColorMode() {
        return colorMode;
    }

    public final int getCurrentColor() {
        return currentColor;
    }

    public final IndicatorMode getIndicatorMode() {
        return indicatorMode;
    }

}

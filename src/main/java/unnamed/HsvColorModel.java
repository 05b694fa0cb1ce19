/*
 * Maps colors to HSV channels through Color.colorToHSV and HSVToColor. Hue is kept in degrees,
 * 0–360. Saturation and value are scaled from 0–1 to 0–100 and truncated.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * HSV
 */
public final class HsvColorModel implements ColorModel {

  @Override
  public final List<Channel> getChannels() {
    List<Channel> channels = new ArrayList<>();
    channels.add(new Channel(R.string.hue, 360, new HueExtractor()));
    channels.add(new Channel(R.string.saturation, 100, new SaturationExtractor()));
    channels.add(new Channel(R.string.value_brightness_, 100, new ValueExtractor()));
    return channels;
  }

  @Override
  public final int combine(List<Channel> channels) {
    // Dividing by 100f restores the 0–1 range HSVToColor expects. The result is always opaque.
    return Color.HSVToColor(new float[] {
        channels.get(0).progress,
        channels.get(1).progress / 100f,
        channels.get(2).progress / 100f
    });
  }

  final class HueExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      float[] hsv = new float[3];
      Color.colorToHSV(color, hsv);
      // The cast truncates hue, so 359.9 becomes 359.
      return (int) hsv[0];
    }
  }

  final class SaturationExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      float[] hsv = new float[3];
      Color.colorToHSV(color, hsv);
      // For example, a saturation of 0.756 gives 75.6, which truncates to 75.
      return (int) (hsv[1] * 100f);
    }
  }

  final class ValueExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      float[] hsv = new float[3];
      Color.colorToHSV(color, hsv);
      return (int) (hsv[2] * 100f);
    }
  }
}

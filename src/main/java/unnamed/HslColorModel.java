/*
 * Offers HSL channels, hue 0–360 with saturation and lightness 0–100, on top of Android's HSV
 * conversions. combine turns HSL into HSV before calling HSVToColor. Each extractor goes the other
 * way, from colorToHSV to HSL, and returns one truncated component.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * HSL
 */
public final class HslColorModel implements ColorModel {

  @Override
  public final List<Channel> getChannels() {
    List<Channel> channels = new ArrayList<>();
    channels.add(new Channel(R.string.hue, 360, new HueExtractor()));
    channels.add(new Channel(R.string.saturation, 100, new SaturationExtractor()));
    channels.add(new Channel(R.string.lightness, 100, new LightnessExtractor()));
    return channels;
  }

  @Override
  public final int combine(List<Channel> channels) {
    float h = channels.get(0).progress;
    float s = channels.get(1).progress / 100f;
    float l = channels.get(2).progress / 100f;

    // c is the saturation spread: min(l, 1 − l) · s. For h 0, s 100, l 50, c = 0.5, HSV saturation
    // = 1.0 / 1.0 = 1 and value = 1, which is pure red.
    float c = (l < .5 ? l : 1 - l) * s;
    // When c is 0 and l is 0, the next line would compute 0/0 and give NaN. The small floor keeps
    // the division finite.
    if (c == 0) c = .001F;
    s = (2 * c) / (l + c);
    l = l + c;
    // HSVToColor returns a fully opaque color.
    return Color.HSVToColor(new float[] { h, s, l });
  }

  final class HueExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      float[] hsv = new float[3];
      Color.colorToHSV(color, hsv);
      float h = hsv[0];
      float s = hsv[1];
      float v = hsv[2];
      float[] hsl = new float[3];
      hsl[0] = h;
      // h is reassigned to (2 − s)·v inside this expression. Only hsl[0], the untouched HSV hue,
      // is returned here.
      hsl[1] = v * s / ((h = (2 - s) * v) < 1 ? h : 2);
      hsl[2] = h / 2;
      return (int) hsl[0];
    }
  }

  final class SaturationExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      float[] hsv = new float[3];
      Color.colorToHSV(color, hsv);
      float h = hsv[0];
      float s = hsv[1];
      float v = hsv[2];
      float[] hsl = new float[3];
      hsl[0] = h;
      // For pure red, HSV (0, 1, 1), h becomes 1, the divisor is 2 − 1 = 1, and saturation is 1,
      // returned as 100.
      hsl[1] = v * s / ((h = (2 - s) * v) < 1 ? h : 2 - h);
      hsl[2] = h / 2;
      return (int) (hsl[1] * 100f);
    }
  }

  final class LightnessExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      float[] hsv = new float[3];
      Color.colorToHSV(color, hsv);
      float h = hsv[0];
      float s = hsv[1];
      float v = hsv[2];
      float[] hsl = new float[3];
      hsl[0] = h;
      hsl[1] = v * s / ((h = (2 - s) * v) < 1 ? h : 2);
      // hsl[2] is half of (2 − s)·v, not half the hue. Pure red gives 0.5, returned as 50.
      hsl[2] = h / 2;
      return (int) (hsl[2] * 100f);
    }
  }
}

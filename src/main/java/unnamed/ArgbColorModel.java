/*
 * Splits a packed ARGB int into four 0–255 channels and packs them back. Each extractor returns
 * one byte through Color's accessors. combine reads the channels' progress by index, so it relies
 * on the alpha, red, green, blue order built in getChannels.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * ARGB
 */
public final class ArgbColorModel implements ColorModel {
  @Override
  public final List<Channel> getChannels() {
    List<Channel> channels = new ArrayList<>();
    // A max of 255 matches one 8-bit component, so any extracted value fits the slider range.
    channels.add(new Channel(R.string.alpha, 255, new AlphaExtractor()));
    channels.add(new Channel(R.string.red, 255, new RedExtractor()));
    channels.add(new Channel(R.string.green, 255, new GreenExtractor()));
    channels.add(new Channel(R.string.blue, 255, new BlueExtractor()));
    return channels;
  }

  @Override
  public final int combine(List<Channel> channels) {
    // Indexes 0–3 must follow getChannels' order. For example, progresses 255, 255, 0, 0 give
    // opaque red, 0xFFFF0000.
    return Color.argb(channels.get(0).progress,
        channels.get(1).progress,
        channels.get(2).progress,
        channels.get(3).progress);
  }

  final class AlphaExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      return Color.alpha(color);
    }
  }

  final class RedExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      return Color.red(color);
    }
  }

  final class GreenExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      return Color.green(color);
    }
  }

  final class BlueExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      return Color.blue(color);
    }
  }
}

/*
 * Maps a color to three 0–255 channels, red, green and blue, using Color's byte accessors. combine
 * rebuilds the color by index in that same order. Alpha is dropped, since Color.rgb always
 * produces an opaque result.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * RGB
 */
public final class RgbColorModel implements ColorModel {
  @Override
  public final List<Channel> getChannels() {
    List<Channel> channels = new ArrayList<>();
    // A max of 255 matches one 8-bit component, so extracted bytes always pass the slider range
    // check.
    channels.add(new Channel(R.string.red, 255, new RedExtractor()));
    channels.add(new Channel(R.string.green, 255, new GreenExtractor()));
    channels.add(new Channel(R.string.blue, 255, new BlueExtractor()));
    return channels;
  }

  @Override
  public final int combine(List<Channel> channels) {
    // For example, progresses 0, 128, 255 give 0xFF0080FF, and the alpha byte is always 0xFF.
    return Color.rgb(channels.get(0).progress,
        channels.get(1).progress,
        channels.get(2).progress);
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

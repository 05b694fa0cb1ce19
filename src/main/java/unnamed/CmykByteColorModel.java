/*
 * Presents a color as four 0–255 CMYK channels. The extractors invert the red, green and blue
 * bytes, and the key extractor inverts the alpha byte. combine multiplies each inverted ink by the
 * inverted key to rebuild opaque RGB, reading channels by index in cyan, magenta, yellow, key
 * order.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * CMYK (Byte)
 */
public final class CmykByteColorModel implements ColorModel {
  @Override
  public final List<Channel> getChannels() {
    List<Channel> channels = new ArrayList<>();
    channels.add(new Channel(R.string.cyan, 255, new CyanExtractor()));
    channels.add(new Channel(R.string.magenta, 255, new MagentaExtractor()));
    channels.add(new Channel(R.string.yellow, 255, new YellowExtractor()));
    channels.add(new Channel(R.string.key, 255, new KeyExtractor()));
    return channels;
  }

  @Override
  public final int combine(List<Channel> channels) {
    // Color.rgb gives a fully opaque result, so no alpha is carried back out of the key channel.
    return Color.rgb(blend(channels.get(0), channels.get(3)),
        blend(channels.get(1), channels.get(3)),
        blend(channels.get(2), channels.get(3)));
  }

  /**
   * The result stays within 0–255. Ink and key both 0 give 255, and either one at 255 gives 0.
   */
  private int blend(Channel ink, Channel key) {
    // Integer math inverts both values and scales back. For example, ink = 100 and key = 50 give 155 *
    // 205 / 255 = 31775 / 255 = 124. The largest product, 65025, fits in an int.
    return (255 - ink.progress) * (255 - key.progress) / 255;
  }

  final class CyanExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      // For example, red 55 gives cyan 200, and red 255 gives cyan 0.
      return 255 - Color.red(color);
    }
  }

  final class MagentaExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      return 255 - Color.green(color);
    }
  }

  final class YellowExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      return 255 - Color.blue(color);
    }
  }

  final class KeyExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      return 255 - Color.alpha(color);
    }
  }
}

/*
 * Same CMYK scheme as the byte model but with 0–100 percent channels. The extractors divide bytes
 * by 2.55 and truncate, and blend multiplies percents by 2.55 to get back to byte scale before
 * combining inverted ink and key into an opaque RGB color.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * CMYK (Percent)
 */
public final class CmykPercentColorModel implements ColorModel {
  @Override
  public final List<Channel> getChannels() {
    List<Channel> channels = new ArrayList<>();
    channels.add(new Channel(R.string.cyan, 100, new CyanExtractor()));
    channels.add(new Channel(R.string.magenta, 100, new MagentaExtractor()));
    channels.add(new Channel(R.string.yellow, 100, new YellowExtractor()));
    channels.add(new Channel(R.string.key, 100, new KeyExtractor()));
    return channels;
  }

  @Override
  public final int combine(List<Channel> channels) {
    return Color.rgb(blend(channels.get(0), channels.get(3)),
        blend(channels.get(1), channels.get(3)),
        blend(channels.get(2), channels.get(3)));
  }

  private int blend(Channel ink, Channel key) {
    // The cast applies to the product before dividing, so the division by 255 is integer. For
    // example, ink 40 and key 20 give 153 * 204 = 31212, and 31212 / 255 = 122.
    return (int) ((255 - (ink.progress * 2.55D)) * (255 - (key.progress * 2.55D))) / 255;
  }

  final class CyanExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      // The cast truncates. Red 128 gives 50.19, so 50 and cyan 50. Red 254 gives 99.6, so 99 and
      // cyan 1.
      return 100 - (int) (Color.red(color) / 2.55);
    }
  }

  final class MagentaExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      return 100 - (int) (Color.green(color) / 2.55);
    }
  }

  final class YellowExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      return 100 - (int) (Color.blue(color) / 2.55);
    }
  }

  final class KeyExtractor implements Channel.ChannelExtractor {
    @Override
    public final int extract(int color) {
      return 100 - (int) (Color.alpha(color) / 2.55);
    }
  }
}

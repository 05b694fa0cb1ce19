package unnamed;

/**
 * One slider of a {@link ColorModel}: its label, its range, its current progress and how its value
 * is read from an ARGB color.
 */
public final class Channel {

  /**
   * Reads this channel's value from an ARGB color.
   */
  public interface ChannelExtractor {
    int extract(int color);
  }

  final int labelRes;
  // Every channel starts at 0; only the top of the range differs.
  final int min = 0;
  final int max;
  final ChannelExtractor extractor;
  // Set from the initial color, then by the slider.
  int progress;

  public Channel(int labelRes, int max, ChannelExtractor extractor) {
    this.labelRes = labelRes;
    this.max = max;
    this.extractor = extractor;
  }
}

package unnamed;

import java.util.List;

/**
 * A color model made up of channels that combine into an ARGB color.
 */
public interface ColorModel {

    /**
     * Returns the channels used by this color model.
     *
     * @return List of color channels.
     */
    List<Channel> getChannels();

    /**
     * Combines a list of color channels into an ARGB int according to this color model.
     *
     * @param channels List of color channels.
     * @return ARGB int representing current color.
     */
    int combine(List<Channel> channels);
}

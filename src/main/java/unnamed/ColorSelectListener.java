package unnamed;

/**
 * Receives the color chosen in a {@link NeonChromaDialog}.
 */
public interface ColorSelectListener {
    /**
     * @param color ARGB color value.
     */
    void onColorSelected(int color);
}

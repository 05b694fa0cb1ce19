package unnamed;

/**
 * One pass of a bitsliced network over a shared state. The state lives in the implementation; the
 * block arguments are there for the callers' form and may be ignored.
 */
public interface BlockTransform {
    void processBlock(byte[] input, byte[] output);
}

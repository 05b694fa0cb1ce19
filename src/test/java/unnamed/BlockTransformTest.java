/*
 * Builds each of four transform classes over a zzca filled by reflection with seeded random words
 * and checks two things. A run must rewrite the fields. A run on a copy that keeps one bit
 * position of every word must give that same bit as the full run, so no bit position leaks into
 * another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.internal.zzca;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;
import org.junit.Test;

/** The four bitsliced transforms: each rewrites its zzca in place, and bit lanes stay apart. */
public class BlockTransformTest {

  interface Factory {
    BlockTransform create(zzca state);
  }

  private static final Factory[] TRANSFORMS = {
    s -> new BitsliceCipher2(s, (byte) 0),
    s -> new BitslicedCipher(s, (byte) 0),
    s -> new BitsliceTransform2(s, (byte) 0),
    s -> new StateBlockTransform(s, (byte) 0),
  };

  /**
   * read and state walk this one array, so words[i] pairs with the same field whatever order
   * getFields returns.
   */
  private static final Field[] FIELDS = zzca.class.getFields();

  private static int[] read(zzca state) throws Exception {
    int[] words = new int[FIELDS.length];
    for (int i = 0; i < FIELDS.length; i++) {
      words[i] = FIELDS[i].getInt(state);
    }
    return words;
  }

  private static zzca state(int[] words) throws Exception {
    zzca state = new zzca();
    for (int i = 0; i < FIELDS.length; i++) {
      FIELDS[i].setInt(state, words[i]);
    }
    return state;
  }

  @Test
  public void eachTransformRewritesTheStateLaneByLane() throws Exception {
    Random random = new Random(7);
    for (Factory factory : TRANSFORMS) {
      int[] words = new int[FIELDS.length];
      for (int i = 0; i < words.length; i++) {
        words[i] = random.nextInt();
      }
      zzca full = state(words);
      factory.create(full).processBlock(null, null);
      int[] after = read(full);
      assertNotEquals("fields rewritten in place", Arrays.toString(words), Arrays.toString(after));

      // Lanes 0, 13 and 31; 1 << 31 is the sign bit, which & masks like any other, e.g. lane 13
      // keeps only 0x2000 of each word. The full run passed null buffers and this one empty
      // arrays, and only the state is compared.
      for (int lane : new int[] {0, 13, 31}) {
        int mask = 1 << lane;
        int[] masked = new int[words.length];
        for (int i = 0; i < words.length; i++) {
          masked[i] = words[i] & mask;
        }
        zzca one = state(masked);
        factory.create(one).processBlock(new byte[16], new byte[16]);
        int[] laneAfter = read(one);
        for (int i = 0; i < words.length; i++) {
          assertEquals(FIELDS[i].getName() + " lane " + lane, after[i] & mask, laneAfter[i] & mask);
        }
      }
    }
  }
}

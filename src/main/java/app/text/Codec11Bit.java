/*
 * Maps code point 0 and code points 128..2047 onto offsets 0..1920 and back, so decoders can shift
 * by a key and wrap within this set.
 */
package app.text;

/** An eleven bit range codec (offsets 1..1920). */
public final class Codec11Bit extends CodeRange {
  private static final int OFFSET = 256 - 129;
  private static final int MODULUS = 2048 - OFFSET;
  private static final int CODEPOINT_LIMIT = 2048;

  @Override
  public int getRangeSize() {
    return MODULUS;
  }

  @Override
  public boolean isInRange(int codePoint) {
    // Accepts 0 or 128..2047, which leaves 1..127 outside this range.
    return (codePoint >= 0) && ((codePoint <= 0) || (codePoint >= 128)) && (codePoint < CODEPOINT_LIMIT);
  }

  @Override
  public int toOffset(int codePoint) {
    // 0 stays 0, and every other code point moves down by 127, so 128 becomes 1 and 2047 becomes
    // 1920.
    if (codePoint == 0) {
      return 0;
    } else {
      assert codePoint - OFFSET > 0
          : "A compacted codepoint is always expected to be > 0";
      return codePoint - OFFSET;
    }
  }

  @Override
  public int fromOffset(int offset) {
    // Offsets wrap modulo 1921. For example, 1921 gives 0 and maps back to code point 0, while -1
    // becomes 1920 after the sign correction below and expands to 2047.
    int modOffset = offset % MODULUS;

    if (modOffset == 0) {
      return 0;
    } else {
      if (modOffset < 0) {
        modOffset += MODULUS;
      }

      int codePoint = modOffset + OFFSET;

      assert codePoint >= OFFSET
          : "An expanded 11-bit code point should be greater than " + OFFSET;

      return codePoint;
    }
  }
}

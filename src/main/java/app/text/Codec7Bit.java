/*
 * Maps code points 1..127 onto offsets 0..126 and back, wrapping modulo 127 so that shifted
 * offsets stay in range. Code point 0 is excluded.
 */
package app.text;

/** A seven bit range codec (including end line character). */
public final class Codec7Bit extends CodeRange {
  private static final int SIZE_128 = 128;
  private static final int MODULUS_127 = 127;
  private static final int START_1 = 1;

  @Override
  public int getRangeSize() {
    return MODULUS_127;
  }

  @Override
  public boolean isInRange(int codePoint) {
    return (codePoint >= START_1) && (codePoint < SIZE_128);
  }

  @Override
  public int toOffset(int codePoint) {
    return codePoint - START_1;
  }

  @Override
  public int fromOffset(int offset) {
    // Java's % keeps the sign, so an offset of -1 gives -1 here, is corrected to 126 below and is
    // returned as 127.
    int codePoint = offset % MODULUS_127;

    if (codePoint < 0) {
      codePoint += MODULUS_127;
    }

    codePoint += START_1;

    assert codePoint > 0
        : "An expanded codepoint is always expected to be > 0";

    return codePoint;
  }
}

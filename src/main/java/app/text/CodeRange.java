// Placeholder so that the callers compile; it decodes nothing.
package app.text;

/** Base of the code point ranges; the placeholder picks no range. */
public abstract class CodeRange {
  public abstract int getRangeSize();

  public abstract boolean isInRange(int codePoint);

  public abstract int toOffset(int codePoint);

  public abstract int fromOffset(int offset);

  public static CodeRange rangeFor(int codePoint) {
    throw new UnsupportedOperationException();
  }
}

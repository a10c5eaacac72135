// Placeholder so that the callers compile; it decodes nothing.
package app.text;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds none of the bytes it is given: each key equals only itself (ordered by creation, as a
 * TreeMap key needs), so a table lookup with a new key finds nothing.
 */
public class ByteKey implements Comparable<ByteKey> {
  private static final AtomicLong COUNTER = new AtomicLong();

  private final long order = COUNTER.getAndIncrement();

  public ByteKey(byte[] bytes) {
  }

  @Override
  public int compareTo(ByteKey other) {
    return Long.compare(order, other.order);
  }
}

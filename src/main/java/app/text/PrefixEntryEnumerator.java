// Placeholder so that the callers compile; it decodes nothing.
package app.text;

import java.util.Enumeration;
import java.util.Map;
import java.util.NoSuchElementException;

/** Enumerates nothing. */
public class PrefixEntryEnumerator implements Enumeration<String> {
  public PrefixEntryEnumerator(String label, Map<ByteKey, Integer> table, byte[] salt, String prefix) {
  }

  @Override
  public boolean hasMoreElements() {
    return false;
  }

  @Override
  public String nextElement() {
    throw new NoSuchElementException();
  }
}

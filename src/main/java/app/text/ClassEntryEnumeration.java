// Placeholder so that the callers compile; it decodes nothing.
package app.text;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/** Enumerates nothing. */
public class ClassEntryEnumeration implements Enumeration<String> {
  public ClassEntryEnumeration() {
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

// Placeholder so that the callers compile; it decodes nothing.
package app.text;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/** Enumerates nothing. */
public class ClassNameEnumeration implements Enumeration<String> {
  public ClassNameEnumeration() {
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

// Placeholder so that the callers compile; it decodes nothing.
package app.text;

import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/** Enumerates nothing. */
public class FileLineEnumerator implements Enumeration<String> {
  public FileLineEnumerator() throws IOException {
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

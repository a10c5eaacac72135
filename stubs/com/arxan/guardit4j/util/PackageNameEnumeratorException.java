// Stand-in for the code-protection runtime's exception (no registry serves it): thrown when the installed packages cannot be listed.
package com.arxan.guardit4j.util;

public class PackageNameEnumeratorException extends RuntimeException {
}

// Stand-in for the HUD device SDK's cipher (no registry serves the SDK). The app's code only
// declares a field of this type, so it has no members.
package com.pelteza.lib.util;

public class JavaAESCryptor {
}

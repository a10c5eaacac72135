// Stand-in for the sign-in SDK (no registry serves it). An action without arguments.
package com.evrovan.passportsdk.i;

public interface Action0 {
    void call();
}

/*
 * ETCU health states, separating failure with limp-home from failure without it.
 */
package com.welbetro.luxgen.generic.enumer;

public enum ETCUState {

    NORMAL, FAIL_NO_LIMP_HOME, FAIL_LIMP_HOME, INVALID;

}

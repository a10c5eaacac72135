// Stand-in for the statistics/sign-in SDK's error for an app whose signature it does not accept (not served by any registry).
package com.evrovan.plus.model;

public class InvalidAppException extends RuntimeException {
}

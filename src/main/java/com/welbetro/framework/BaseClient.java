/*
 * Empty abstract base type that CarMessageClient extends; it declares no members of its own.
 */
package com.welbetro.framework;

public abstract class BaseClient {
}

/*
 * Declares an empty class with no fields, methods or state.
 */
package norderex.base.android;

public class DvdManager
{
}

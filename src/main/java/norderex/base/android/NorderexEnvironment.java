/*
 * Declares only a public no-argument constructor and holds no state.
 */
package norderex.base.android;

public class NorderexEnvironment
{
    public NorderexEnvironment()
    {
    }
}

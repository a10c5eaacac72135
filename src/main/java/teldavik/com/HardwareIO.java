package teldavik.com;

/**
 * Implements GPIO pin writes as a no-op that always reports success.
 */
public class HardwareIO implements FrameworkApi.SystemIO {

    @Override
    public boolean YFGpioWritePin(int pin, boolean status) {
        return true;
    }
}

package com.evrovan.map.mobile.location;

/**
 * An outside location source (head unit, phone projection) that feeds its fixes into the location
 * pipeline: a LocationSource2 under the names its producers use.
 */
public abstract class LocationProducer extends LocationSource2 {

    public boolean isEnable() {
        return isListening();
    }

    public void setEnable(boolean enable) {
        setListening(enable);
    }

    /**
     * Tells the listeners whether this producer now delivers fixes.
     */
    public void changedStatus(boolean enabled) {
        notifyListening(enabled);
    }

    public void produce(android.location.Location location) {
        notifyLocation(location);
    }

    /**
     * Short name of the source, such as "sdl".
     */
    public abstract String getLabel();
}

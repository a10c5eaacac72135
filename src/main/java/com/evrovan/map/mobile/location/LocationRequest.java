/*
 * Holds the settings of one location request: provider, interval, minimum displacement, priority
 * and four flags. Every setter except the flag setters returns the request for chaining, and
 * interval and displacement are checked on every set.
 */
package com.evrovan.map.mobile.location;

public class LocationRequest {

    /**
     * Defaults are a one-hour interval, zero displacement and priority 2, with all flags off.
     */
    private int interval = 60 * 60 * 1000;
    private float displacement = 0f;
    
    private int priority = 2;
    
    private boolean mmStd = false;
    private boolean mmNav = false;
    private boolean mmRealtime = false;
    private boolean mmBackground = false;

    private final int provider;

    /**
     * A provider of zero or below throws IllegalArgumentException, and there is no default
     * provider.
     */
    LocationRequest(int provider) {
        checkProvider(provider);
        this.provider = provider;
    }

    public static LocationRequest create(int provider, int interval, float minDisplacement) {
        // Negative values are clamped to 0 here, so create never fails on them; create(1, -5, -1f)
        // yields interval 0 and displacement 0.
        interval = interval < 0? 0 : interval;
        minDisplacement = minDisplacement < 0? 0 : minDisplacement;
        return new LocationRequest(provider).setInterval(interval).setDisplacement(minDisplacement);
    }

    public LocationRequest setInterval(int interval) {
        checkInterval(interval);
        this.interval = interval;
        return this;
    }

	/**
	 * Priority is stored without any range check.
	 */
	public LocationRequest setPriority(int priority) {
		this.priority = priority;
		return this;
	}

    public int getInterval() {
        return interval;
    }

    public int getProvider() {
        return provider;
    }

    public LocationRequest setDisplacement(float minDisplacement) {
        checkDisplacement(minDisplacement);
        this.displacement = minDisplacement;
        return this;
    }

    public float getDisplacement() {
        return displacement;
    }

    private static void checkInterval(long intervalMillis) {
        if (intervalMillis < 0) {
            throw new IllegalArgumentException("invalid interval: " + intervalMillis);
        }
    }

    private static void checkDisplacement(float minDisplacementMeters) {
        if (minDisplacementMeters < 0) {
            throw new IllegalArgumentException("invalid displacement: " + minDisplacementMeters);
        }
    }

    private static void checkProvider(int provider) {
        if (provider <= 0) {
            throw new IllegalArgumentException("invalid provider: " + provider);
        }
    }

    /**
     * Only the provider, the interval and the MMStd and MMNav flags (when true) are printed;
     * provider 1 and interval 5000 with mmNav give Request[ 1 requested=5000 MMNav=true].
     */
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("Request[");
        s.append(' ').append(provider);
        s.append(" requested=").append(interval);
        if(mmStd){
            s.append(" MMStd=").append(mmStd);
        }
        if(mmNav){
            s.append(" MMNav=").append(mmNav);
        }
        s.append(']');
        return s.toString();
    }

	public boolean isMmStd() {
		return mmStd;
	}

	public boolean isMmNav() {
		return mmNav;
	}
	
	public boolean isMmRealtime() {
		return mmRealtime;
	}
	
	public boolean isMmBackground() {
		return mmBackground;
	}

	public void setMmStd(boolean mmStd) {
		this.mmStd = mmStd;
	}

	public void setMmNav(boolean mmNav) {
		this.mmNav = mmNav;
	}

	public void setMmRealtime(boolean mmRealtime) {
		this.mmRealtime = mmRealtime;
	}

	public void setMmBackground(boolean mmBackground) {
		this.mmBackground = mmBackground;
	}

	public int getPriority() {
		return priority;
	}
}

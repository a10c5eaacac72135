package teldavik.com.ApplicationApi;

/** The SDL app's side of the head unit's API: SDLNormalAPI tells the app of SDL's state through SDLCallback. */
public interface SDLApi {
	public interface SDLCallback {
	}
}

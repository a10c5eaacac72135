package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.AppServiceApi;

/** SDLNormalAPI's answers from the general service: SDLCallback takes none of them, so they are dropped. */
class SDLResponseListener extends AppServiceApi.GeneralResponseImplement {
	SDLResponseListener(SDLNormalAPI api) {
	}
}

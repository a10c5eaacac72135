package com.evrovan.map.mobile.callback;

import com.evrovan.map.mobile.service.SpeechService;

/**
 * The app state the map wrapper is given (MainActivity), see SpeechService.
 */
public interface MapEventListener extends SpeechService {
}

/*
 * Callback interface for receiving certificate data as raw bytes through two notifications.
 */
package com.bralelix.security;

public interface ICertDownloadListener {
	void handleCertData(byte[] certData);

	void onCertAvailable(byte[] certData);
}

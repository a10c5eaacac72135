/*
 * Callbacks from a UdpProvider: each received datagram, and service termination with its cause.
 */
package com.evrovan.map.connect.net;

import java.net.DatagramPacket;

public interface UdpProviderListener {
	void onReceivedPacket(UdpProvider server, DatagramPacket packet);
	void onServiceTerminated(UdpProvider server, Exception e);
}

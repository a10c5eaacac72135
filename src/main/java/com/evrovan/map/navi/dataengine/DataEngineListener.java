package com.evrovan.map.navi.dataengine;

/**
 * What the data engine asks the app for: road links from the server when the offline data lacks
 * them, and where its log and the network state go.
 */
public interface DataEngineListener {

	NetTopoLinkRetVal getLinkByBoundsCallBack(NetBoundKey[] bounds, int nWaitMilliSec);

	NetTopoLinkRetVal getTopoByLinksCallBack(NetTopoKey[] keys, int nWaitMilliSec);

	int logCallBack(int nLogclass, int nLogLevel, String className);

	int netSwitchCallBack(boolean isOnline);
}

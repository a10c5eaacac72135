package com.evrovan.map.loc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class LocationRecords
{
	static class GpsLocation
	{
		private double longitude = 0.0D;
		private double latitude = 0.0D;
		private double altitude = 0.0D;
		private float accuracy = -1.0F;
		private float bearing = 0.0F;
		private float speed = 0.0F;
		private long gpsTime = 0L;
		private long gainTime = 0L;
		private String type = null;
		private int wifiState;

		public GpsLocation(double longitude, double latitude,
				double altitude, float accuracy, long gpsTime, float speed,
				float bearing, long gainTime)
		{
			this.longitude = longitude;
			this.latitude = latitude;
			this.altitude = altitude;
			this.accuracy = accuracy;
			this.gpsTime = gpsTime;
			this.speed = speed;
			this.bearing = bearing;
			this.gainTime = gainTime;
		}

		public long getGainTime()
		{
			return this.gainTime;
		}

		public void setWifiState(int wifiState) {
			this.wifiState = wifiState;
		}

		public String getType() {
			return this.type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String toJson()
		{
			JSONObject jsonObject = new JSONObject();
			LocUtils.put(jsonObject, "longitude", Double.valueOf(this.longitude));
			LocUtils.put(jsonObject, "latitude", Double.valueOf(this.latitude));
			LocUtils.put(jsonObject, "altitude", Double.valueOf(this.altitude));
			LocUtils.put(jsonObject, "accuracy", Float.valueOf(this.accuracy));
			LocUtils.put(jsonObject, "speed", Float.valueOf(this.speed));
			LocUtils.put(jsonObject, "bearing", Float.valueOf(this.bearing));
			LocUtils.put(jsonObject, "gpsTime", Long.valueOf(this.gpsTime));
			LocUtils.put(jsonObject, "gainTime", Long.valueOf(this.gainTime));
			LocUtils.put(jsonObject, "recordTime", Long.valueOf(this.gainTime));
			LocUtils
					.put(jsonObject, "wifiState", Integer.valueOf(this.wifiState));
			LocUtils.put(jsonObject, "type", this.type);
			return jsonObject.toString();
		}
	}

	static class MicroLocation
	{
		public int latE6;
		public int lngE6;
		public int type;
		public long timestamp;

		public MicroLocation(double lat, double lng, int type, long timestamp)
		{
			this.latE6 = ((int)(1000000.0D * lat));
			this.lngE6 = ((int)(1000000.0D * lng));
			this.type = type;
			this.timestamp = timestamp;
		}
	}

	static class BasicCellId
	{
		public final int lac;
		public final int cid;
		public final long timestamp;

		public BasicCellId(int lac, int cid, long timestamp)
		{
			this.lac = Math.max(lac, -1);
			this.cid = Math.max(cid, -1);
			this.timestamp = timestamp;
		}

		public boolean isValid() {
			return (this.lac != -1) && (this.cid != -1) &&
					(this.lac != 2147483647) && (this.cid != 2147483647);
		}

		public boolean isSameCell(BasicCellId other) {
			return (other != null) && (other.lac == this.lac) &&
					(other.cid == this.cid);
		}
	}

	static class GsmCell extends LocationRecords.CellEntry
	{
		int mcc = -1;
		int mnc = -1;

		int lac = -1, cid = 2147483647, psc = 2147483647;

		GsmCell(int mcc, int mnc, int lac, int cid, int psc)
		{
			this.mcc = mcc;
			this.mnc = mnc;
			this.lac = lac;
			this.cid = cid;
			this.psc = psc;
		}

		public int getMcc() {
			return this.mcc;
		}

		public int getMnc() {
			return this.mnc;
		}

		public int getLac() {
			return this.lac;
		}

		public int getCid() {
			return this.cid;
		}

		public int getPsc() {
			return this.psc;
		}
	}

	static class CellEntry
	{
	}

	static class CdmaCell extends LocationRecords.CellEntry
	{
		int systemId = -1;
		int networkId = -1;

		int baseStationId = -1;

		CdmaCell(int systemId, int networkId) {
			this.networkId = networkId;
			this.systemId = systemId;
		}

		public int getSystemId() {
			return this.systemId;
		}

		public int getNetworkId() {
			return this.networkId;
		}

		@Override
		public String toString()
		{
			return "[" + this.systemId + "," + this.networkId + ","
					+ this.baseStationId + "]";
		}
	}

	static class CellRecord
	{
		private String mcc;
		private String mnc;
		private LocationRecords.SignalStrength signalStrength;
		private long time;

		public void setMccMnc(String mccMnc)
		{
			if ((mccMnc != null) && (mccMnc.length() >= 5))
			{
				this.mcc = mccMnc.substring(0, 3);
				this.mnc = mccMnc.substring(3);
			}
		}

		public void setTime(long time) {
			this.time = time;
		}

		public String toJson()
		{
			JSONObject jsonObject = new JSONObject();
			LocUtils.put(jsonObject, "type", "cell");

			LocUtils.put(jsonObject, "mcc", this.mcc);
			LocUtils.put(jsonObject, "mnc", this.mnc);
			LocUtils.put(jsonObject, "gainTime", Long.valueOf(this.time));
			LocUtils.put(jsonObject, "recordTime", Long.valueOf(this.time));

			if (this.signalStrength != null)
			{
				LocUtils.put(jsonObject, "signalStrength",
						this.signalStrength.toJson());
			}

			return jsonObject.toString();
		}
	}

	static class CellInfo
	{
		public final int mcc;
		public final int mnc;
		public final int lac;
		public final int cellId;
		public final int signalLevel;
		public final long timestamp;

		public CellInfo(int mcc, int mnc, int lac, int cellId, int level,
				long timestamp)
		{
			this.mcc = Math.max(mcc, -1);
			this.mnc = Math.max(mnc, -1);
			this.lac = Math.max(lac, -1);
			this.cellId = cellId;
			this.signalLevel = level;

			this.timestamp = timestamp;
		}

		public boolean isValid() {
			return (this.mcc != -1) && (this.mnc != -1) && (this.lac != -1) &&
					(this.mcc != 2147483647) && (this.mnc != 2147483647) &&
					(this.lac != 2147483647);
		}

		public boolean isSameCell(CellInfo other) {
			return (other != null) && (other.mcc == this.mcc) &&
					(other.mnc == this.mnc) && (other.lac == this.lac) &&
					(other.cellId == this.cellId);
		}
	}

	static class WifiNetwork
	{
		private static final byte[] EMPTY_BYTES = new byte[0];
		public final long bssid;
		private final byte[] ssidBytes;
		public final int level;
		public int frequency;
		public String capabilities;

		public WifiNetwork(String bssid, String ssid, int level)
		{
			this(LocUtils.parseMac(bssid), LocUtils.toBytes(ssid), level);
		}

		public WifiNetwork(long bssid, byte[] ssidBytes, int level) {
			this.bssid = bssid;
			this.ssidBytes = (ssidBytes == null ? EMPTY_BYTES : ssidBytes);
			this.level = level;
		}

		public boolean isValid() {
			return (this.bssid != -1L) && (this.bssid != 0L) &&
					(this.level != -200);
		}

		public byte[] getSsidBytes() {
			return this.ssidBytes;
		}

		public String getSsid() {
			return new String(this.ssidBytes);
		}

		public String getBssid() {
			return LocUtils.formatMac(this.bssid);
		}

		public JSONObject toJson()
		{
			JSONObject jsonObject = new JSONObject();
			LocUtils.put(jsonObject, "ssid", getSsid());
			LocUtils.put(jsonObject, "bbsid", getBssid());
			LocUtils.put(jsonObject, "level", Integer.valueOf(this.level));
			LocUtils.put(jsonObject, "capabilities", this.capabilities);
			LocUtils.put(jsonObject, "frequency", Integer.valueOf(this.frequency));
			LocUtils.put(jsonObject, "type", "wifi");
			return jsonObject;
		}
	}

	static class WifiScanList
	{
		public final List<LocationRecords.WifiNetwork> records;
		public final long gainTime;

		public WifiScanList(List<LocationRecords.WifiNetwork> records, long gainTime)
		{
			this.records = (records == null ? new ArrayList() : records);
			this.gainTime = gainTime;
		}

		public JSONArray toJsonArray()
		{
			JSONArray jsonArray = new JSONArray();
			for (Iterator it = this.records.iterator(); it.hasNext();) {
				LocationRecords.WifiNetwork network = (LocationRecords.WifiNetwork)it.next();
				JSONObject jsonObject = network.toJson();
				LocUtils.put(jsonObject, "gainTime", Long.valueOf(this.gainTime));
				jsonArray.put(jsonObject);
			}
			return jsonArray;
		}
	}

	static class SignalStrength
	{
		public int cdmaDbm;
		public int cdmaEcio;
		public int evdoDbm;
		public int evdoEcio;
		public int evdoSnr;
		public int gsmBitErrorRate;
		public int gsmSignalStrength;

		public JSONObject toJson()
		{
			JSONObject jsonObject = new JSONObject();
			LocUtils.put(jsonObject, "cdmaDbm", Integer.valueOf(this.cdmaDbm));
			LocUtils.put(jsonObject, "cdmaEcio", Integer.valueOf(this.cdmaEcio));
			LocUtils.put(jsonObject, "evdoDbm", Integer.valueOf(this.evdoDbm));
			LocUtils.put(jsonObject, "evdoEcio", Integer.valueOf(this.evdoEcio));
			LocUtils.put(jsonObject, "evdoSnr", Integer.valueOf(this.evdoSnr));
			LocUtils.put(jsonObject, "gsmBitErrorRate",
					Integer.valueOf(this.gsmBitErrorRate));
			LocUtils.put(jsonObject, "gsmSignalStrength",
					Integer.valueOf(this.gsmSignalStrength));

			return jsonObject;
		}
	}

	static class WifiReport
	{
		private long recordTime;
		private LocationRecords.WifiRecord linkedWifi = null;
		private LocationRecords.WifiScanList scanWifis = null;

		public LocationRecords.WifiRecord getLinkedWifi() {
			return this.linkedWifi;
		}

		public void setLinkedWifi(LocationRecords.WifiRecord linkedWifi) {
			this.linkedWifi = linkedWifi;
		}

		public void setScanWifis(LocationRecords.WifiScanList scanWifis) {
			this.scanWifis = scanWifis;
		}

		public void setRecordTime(long recordTime) {
			this.recordTime = recordTime;
		}

		public String toJson()
		{
			JSONObject jsonObject = new JSONObject();
			LocUtils.put(jsonObject, "recordTime", Long.valueOf(this.recordTime));

			LocUtils.put(jsonObject, "type", "wifi");
			if (this.linkedWifi != null)
			{
				LocUtils.put(jsonObject, "linkedWifi", this.linkedWifi.toJson());
			}
			if (this.scanWifis != null)
			{
				LocUtils.put(jsonObject, "scanWifis", this.scanWifis.toJsonArray());
			}

			return jsonObject.toString();
		}
	}

	static class WifiRecord extends LocationRecords.WifiNetwork
	{
		public int wifiState = 4;
		public int networkId;
		public String macAddress;
		public int linkSpeed;
		public int ipAddress;
		public long gainTime;

		public WifiRecord(String bssid, String ssid, int level)
		{
			super(bssid, ssid, level);
		}

		@Override
		public JSONObject toJson() {
			JSONObject jsonObject = new JSONObject();
			LocUtils.put(jsonObject, "type", "wifi");
			LocUtils.put(jsonObject, "ssid", getSsid());
			LocUtils.put(jsonObject, "bbsid", getBssid());
			LocUtils.put(jsonObject, "rssi", Integer.valueOf(this.level));

			LocUtils.put(jsonObject, "ip_address", Integer.valueOf(this.ipAddress));
			LocUtils.put(jsonObject, "network_id", Integer.valueOf(this.networkId));
			LocUtils.put(jsonObject, "phoneNetCardMacAddress", this.macAddress);
			LocUtils.put(jsonObject, "link_speed", Integer.valueOf(this.linkSpeed));
			LocUtils.put(jsonObject, "wifiState", Integer.valueOf(this.wifiState));
			LocUtils.put(jsonObject, "gainTime", Long.valueOf(this.gainTime));
			return jsonObject;
		}
	}

	static class CellRecordGroups
	{
		private final Map<String, List<int[]>> groupsByKey = new HashMap();
		private final Set<String> seenKeys = new HashSet();

		public boolean isEmpty()
		{
			return this.groupsByKey.size() == 0;
		}

		public Collection<List<int[]>> getGroups()
		{
			return this.groupsByKey.values();
		}

		private void addToGroup(String key, int[] s)
		{
			List list = (List)this.groupsByKey.get(key);
			if (list == null)
			{
				list = new ArrayList();
				this.groupsByKey.put(key, list);
			}
			list.add(s);
		}

		// Groups a record by its type, skipping cells whose identifiers were already seen.
		public void addRecord(int[] s)
		{
			if (s.length == 0) {
				return;
			}
			switch (s[0])
			{
			case 1:
				if ((s.length != 7) || (s[5] == 2147483647) ||
						(s[6] == 2147483647)) {
					return;
				}
				int key1 = s[5];
				int key2 = s[6];
				if (this.seenKeys.contains(key1 + "_" + key2)) {
					return;
				}
				this.seenKeys.add(key1 + "_" + key2);
				this.seenKeys.add(key2 + "_" + key1);

				addToGroup("1_" + s[3] + "_" + s[4], s);
				break;
			case 2:
				if ((s.length != 6) || (s[5] == 2147483647) ||
						(s[5] == 0)) {
					return;
				}
				String key11 = "psc_" + s[5];
				if (this.seenKeys.contains(key11)) {
					return;
				}
				this.seenKeys.add(key11);
				addToGroup("2_" + s[3] + "_" + s[4], s);
				break;
			case 3:
				if (s.length != 6) {
					return;
				}
				String key3 = s[3] + "_" + s[4] + "_" + s[5];
				if (this.seenKeys.contains(key3)) {
					return;
				}
				this.seenKeys.add(key3);
				addToGroup("3_", s);
				break;
			case 4:
				if ((s.length != 7) || (s[5] == 2147483647) ||
						(s[6] == 2147483647)) {
					return;
				}
				key1 = s[5];
				key2 = s[6];
				if (this.seenKeys.contains(key1 + "_" + key2)) {
					return;
				}
				this.seenKeys.add(key1 + "_" + key2);
				this.seenKeys.add(key2 + "_" + key1);

				addToGroup("4_" + s[3] + "_" + s[4], s);
				break;
			case 5:
				if ((s.length != 6) || (s[5] == 2147483647) ||
						(s[5] == 0)) {
					return;
				}
				String key5 = "psc_" + s[5];
				if (this.seenKeys.contains(key5)) {
					return;
				}
				this.seenKeys.add(key5);
				addToGroup("5_" + s[3] + "_" + s[4], s);
			}
		}
	}
}

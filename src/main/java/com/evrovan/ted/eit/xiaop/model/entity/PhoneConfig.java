/*
 * Holds one set of phone and calling settings as a plain data object, which DaoSession registers
 * with PhoneConfigDao. A new instance starts from its field initializers: protocol "udp", wlan,
 * _3g, edge and vpn true, gain strings "1.0", a STUN host on port 3478, the system default
 * ringtone URI as text and the sipdroid default compression. The other fields start at their own
 * initializers or at Java's null, false and 0. The all-argument constructor replaces every one of
 * these values. Only uid is private, so every other field can be read or written directly as well
 * as through its getter and setter.
 */
package com.evrovan.ted.eit.xiaop.model.entity;

import android.provider.Settings;

public class PhoneConfig {
	/**
	 * Private unlike the other fields, so code outside the class reaches it only through getUid,
	 * setUid or the full constructor.
	 */
	private String uid;
	public String username;
	public String password;
	public String server;
	public int port;
	/**
	 * Holds only for the no-argument constructor; the full constructor overwrites it, even with
	 * null.
	 */
	public String protocol="udp";
	public boolean wlan=true;
	public boolean _3g=true;
	public boolean edge=true;
	public boolean vpn=true;
	public String pref;
	public boolean auto_on=false;
	public boolean auto_on_demand=false;
	public String auto_headset;
	public boolean MWI_enabled=true;
	public boolean registration=true;
	public boolean notify=false;
	public boolean nodata=false;
	/**
	 * Read from Settings.System each time an instance is created and kept as the URI's string
	 * form, not as a Uri object.
	 */
	public String sipringtone=Settings.System.DEFAULT_RINGTONE_URI.toString();
	public String search;
	public String excludepat;
	/**
	 * These gains are text, not numbers; nothing in this class parses or range-checks them.
	 */
	public String eargain="1.0";
	public String micgain="1.0";
	public String heargain="1.0";
	public String hmicgain="1.0";
	public boolean ownwifi=false;
	public boolean stun=false;
	public String stun_server="stun.ekiga.net";
	/**
	 * Starting value for the port paired with stun_server; the setter accepts any int in its
	 * place.
	 */
	public int stun_server_port=3478;
	public boolean mmtel=false;
	public String mmtel_qvalue="1.00";
	public boolean callrecord=false;
	public String par;
	public boolean improve=false;
	/**
	 * Unlike most String fields, this one and dns start as "" rather than null, so a null test on
	 * a fresh instance is false for them.
	 */
	public String posurl="";
	public boolean pos=false;
	public boolean callback=false;
	public String callthru;
	public String callthru2;
	public String codecs_new;
	public String dns="";
	public String vquality;
	public String vmessage;
	public boolean bluetooth=false;
	public boolean keepon=false;
	public boolean selectwifi=false;
	public String account;
	public boolean oldvalid=false;
	public boolean setmode=false;
	/**
	 * oldvibrate, oldvibrate2 and oldpolicy have no initializer and start at 0, the same value
	 * oldring sets explicitly.
	 */
	public int oldvibrate;
	public int oldvibrate2;
	public int oldpolicy;
	public int oldring=0;
	public boolean auto_demand=false;
	/**
	 * Has no initializer, so it is false on a new instance.
	 */
	public boolean wifi_disabled;
	public boolean on_vpn = false;
	public String nodefault;
	public String noport;
	public boolean on = false;
	public String prefix;
	/**
	 * Taken from org.sipdroid.sipua.Settings when the instance is built, and replaced by the full
	 * constructor's argument.
	 */
	public String compression = org.sipdroid.sipua.Settings.DEFAULT_COMPRESSION;
	public String gsm;
    /**
     * Leaves every field at its declared initializer or at Java's default value.
     */
    public PhoneConfig() {
    }

    /**
     * Parameters follow the field declaration order from uid to gsm, and each is copied straight
     * into its field without any check. A null, false or 0 argument therefore replaces the
     * initializer default: passing null as protocol leaves protocol null rather than "udp", and
     * passing false as wlan clears the true default.
     */
    public PhoneConfig(String uid, String username, String password, String server, int port, String protocol,
    		boolean wlan, boolean _3g, boolean edge, boolean vpn, String pref, boolean auto_on,
    		boolean auto_on_demand, String auto_headset, boolean MWI_enabled, boolean registration, boolean notify,
    		boolean nodata, String sipringtone, String search, String excludepat, String eargain,
    		String micgain, String heargain, String hmicgain, boolean ownwifi, boolean stun,
    		String stun_server, int stun_server_port, boolean mmtel, String mmtel_qvalue, boolean callrecord, String par,
    		boolean improve, String posurl, boolean pos, boolean callback,
    		String callthru, String callthru2, String codecs_new, String dns,
    		String vquality, String vmessage,boolean bluetooth, boolean keepon,
    		boolean selectwifi, String account,boolean oldvalid,boolean setmode,
    		int oldvibrate, int oldvibrate2, int oldpolicy, int oldring,
    		boolean auto_demand, boolean wifi_disabled, boolean on_vpn, String nodefault,
    		String noport, boolean on, String prefix, String compression, String gsm) {
    	this.uid=uid;
    	this.username=username;
    	this.password=password;
    	this.server=server;
    	this.port=port;
    	this.protocol=protocol;
    	this.wlan=wlan;
    	this._3g=_3g;
    	this.edge=edge;
    	this.vpn=vpn;
    	this.pref=pref;
    	this.auto_on=auto_on;
    	this.auto_on_demand=auto_on_demand;
    	this.auto_headset=auto_headset;
    	this.MWI_enabled=MWI_enabled;
    	this.registration=registration;
    	this.notify=notify;
    	this.nodata=nodata;
    	this.sipringtone=sipringtone;
    	this.search=search;
    	this.excludepat=excludepat;
    	this.eargain=eargain;
    	this.micgain=micgain;
    	this.heargain=heargain;
    	this.hmicgain=hmicgain;
    	this.ownwifi=ownwifi;
    	this.stun=stun;
    	this.stun_server=stun_server;
    	this.stun_server_port=stun_server_port;
    	this.mmtel=mmtel;
    	this.mmtel_qvalue=mmtel_qvalue;
    	this.callrecord=callrecord;
    	this.par=par;
    	this.improve=improve;
    	this.posurl=posurl;
    	this.pos=pos;
    	this.callback=callback;
    	this.callthru=callthru;
    	this.callthru2=callthru2;
    	this.codecs_new=codecs_new;
    	this.dns=dns;
    	this.vquality=vquality;
    	this.vmessage=vmessage;
    	this.bluetooth=bluetooth;
    	this.keepon=keepon;
    	this.selectwifi=selectwifi;
    	this.account=account;
    	this.oldvalid=oldvalid;
    	this.setmode=setmode;
    	this.oldvibrate=oldvibrate;
    	this.oldvibrate2=oldvibrate2;
    	this.oldpolicy=oldpolicy;
    	this.oldring=oldring;
    	this.auto_demand=auto_demand;
    	this.wifi_disabled=wifi_disabled;
    	this.on_vpn = on_vpn;
    	this.nodefault=nodefault;
    	this.noport=noport;
    	this.on = on;
    	this.prefix = prefix;
    	this.compression = compression;
	    this.gsm = gsm;
    }

	public String getUid() {
		return uid;
	}

	/**
	 * Accepts null or any string; nothing here checks format or uniqueness.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public int getPort() {
		return port;
	}

	/**
	 * Stores any int without a range check, so 0, -1 or 70000 are all kept as given.
	 */
	public void setPort(int port) {
		this.port = port;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * The boolean getters here use the get prefix instead of is and keep the field's spelling.
	 */
	public boolean getWlan() {
		return wlan;
	}

	public void setWlan(boolean wlan) {
		this.wlan = wlan;
	}

	/**
	 * Keeps the field's leading underscore, so the accessor pair is get_3g and set_3g.
	 */
	public boolean get_3g() {
		return _3g;
	}

	public void set_3g(boolean _3g) {
		this._3g = _3g;
	}

	public boolean getEdge() {
		return edge;
	}

	public void setEdge(boolean edge) {
		this.edge = edge;
	}

	public boolean getVpn() {
		return vpn;
	}

	public void setVpn(boolean vpn) {
		this.vpn = vpn;
	}

	public String getPref() {
		return pref;
	}

	public void setPref(String pref) {
		this.pref = pref;
	}

	public boolean getAuto_on() {
		return auto_on;
	}

	public void setAuto_on(boolean auto_on) {
		this.auto_on = auto_on;
	}

	public boolean getAuto_on_demand() {
		return auto_on_demand;
	}

	public void setAuto_on_demand(boolean auto_on_demand) {
		this.auto_on_demand = auto_on_demand;
	}

	public String getAuto_headset() {
		return auto_headset;
	}

	public void setAuto_headset(String auto_headset) {
		this.auto_headset = auto_headset;
	}

	/**
	 * Keeps the field's capital letters in the accessor name.
	 */
	public boolean getMWI_enabled() {
		return MWI_enabled;
	}

	public void setMWI_enabled(boolean MWI_enabled) {
		this.MWI_enabled = MWI_enabled;
	}

	public boolean getRegistration() {
		return registration;
	}

	public void setRegistration(boolean registration) {
		this.registration = registration;
	}

	public boolean getNotify() {
		return notify;
	}

	public void setNotify(boolean notify) {
		this.notify = notify;
	}

	public boolean getNodata() {
		return nodata;
	}

	public void setNodata(boolean nodata) {
		this.nodata = nodata;
	}

	public String getSipringtone() {
		return sipringtone;
	}

	/**
	 * Replaces the default ringtone URI string; the value is not parsed or checked as a URI.
	 */
	public void setSipringtone(String sipringtone) {
		this.sipringtone = sipringtone;
	}

	public String getSearch() {
		return search;
	}

	public void setSearch(String search) {
		this.search = search;
	}

	public String getExcludepat() {
		return excludepat;
	}

	public void setExcludepat(String excludepat) {
		this.excludepat = excludepat;
	}

	public String getEargain() {
		return eargain;
	}

	/**
	 * Takes any text: "abc" is stored the same way as "1.5".
	 */
	public void setEargain(String eargain) {
		this.eargain = eargain;
	}

	public String getMicgain() {
		return micgain;
	}

	public void setMicgain(String micgain) {
		this.micgain = micgain;
	}

	public String getHeargain() {
		return heargain;
	}

	public void setHeargain(String heargain) {
		this.heargain = heargain;
	}

	public String getHmicgain() {
		return hmicgain;
	}

	public void setHmicgain(String hmicgain) {
		this.hmicgain = hmicgain;
	}

	public boolean getOwnwifi() {
		return ownwifi;
	}

	public void setOwnwifi(boolean ownwifi) {
		this.ownwifi = ownwifi;
	}

	public boolean getStun() {
		return stun;
	}

	public void setStun(boolean stun) {
		this.stun = stun;
	}

	public String getStun_server() {
		return stun_server;
	}

	public void setStun_server(String stun_server) {
		this.stun_server = stun_server;
	}

	public int getStun_server_port() {
		return stun_server_port;
	}

	/**
	 * Like setPort, this takes any int; until it is called the value stays 3478.
	 */
	public void setStun_server_port(int stun_server_port) {
		this.stun_server_port = stun_server_port;
	}

	public boolean getMmtel() {
		return mmtel;
	}

	public void setMmtel(boolean mmtel) {
		this.mmtel = mmtel;
	}

	public String getMmtel_qvalue() {
		return mmtel_qvalue;
	}

	public void setMmtel_qvalue(String mmtel_qvalue) {
		this.mmtel_qvalue = mmtel_qvalue;
	}

	public boolean getCallrecord() {
		return callrecord;
	}

	public void setCallrecord(boolean callrecord) {
		this.callrecord = callrecord;
	}

	public String getPar() {
		return par;
	}

	public void setPar(String par) {
		this.par = par;
	}

	public boolean getImprove() {
		return improve;
	}

	public void setImprove(boolean improve) {
		this.improve = improve;
	}

	public String getPosurl() {
		return posurl;
	}

	/**
	 * Passing null here turns the empty-string default into null.
	 */
	public void setPosurl(String posurl) {
		this.posurl = posurl;
	}

	public boolean getPos() {
		return pos;
	}

	public void setPos(boolean pos) {
		this.pos = pos;
	}

	public boolean getCallback() {
		return callback;
	}

	public void setCallback(boolean callback) {
		this.callback = callback;
	}

	public String getCallthru() {
		return callthru;
	}

	public void setCallthru(String callthru) {
		this.callthru = callthru;
	}

	public String getCallthru2() {
		return callthru2;
	}

	public void setCallthru2(String callthru2) {
		this.callthru2 = callthru2;
	}

	public String getCodecs_new() {
		return codecs_new;
	}

	public void setCodecs_new(String codecs_new) {
		this.codecs_new = codecs_new;
	}

	public String getDns() {
		return dns;
	}

	public void setDns(String dns) {
		this.dns = dns;
	}

	public String getVquality() {
		return vquality;
	}

	public void setVquality(String vquality) {
		this.vquality = vquality;
	}

	public String getVmessage() {
		return vmessage;
	}

	public void setVmessage(String vmessage) {
		this.vmessage = vmessage;
	}

	public boolean getBluetooth() {
		return bluetooth;
	}

	public void setBluetooth(boolean bluetooth) {
		this.bluetooth = bluetooth;
	}

	public boolean getKeepon() {
		return keepon;
	}

	public void setKeepon(boolean keepon) {
		this.keepon = keepon;
	}

	public boolean getSelectwifi() {
		return selectwifi;
	}

	public void setSelectwifi(boolean selectwifi) {
		this.selectwifi = selectwifi;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public boolean getOldvalid() {
		return oldvalid;
	}

	public void setOldvalid(boolean oldvalid) {
		this.oldvalid = oldvalid;
	}

	public boolean getSetmode() {
		return setmode;
	}

	public void setSetmode(boolean setmode) {
		this.setmode = setmode;
	}

	/**
	 * Returns 0 until the value is set, because the field has no initializer.
	 */
	public int getOldvibrate() {
		return oldvibrate;
	}

	public void setOldvibrate(int oldvibrate) {
		this.oldvibrate = oldvibrate;
	}

	public int getOldvibrate2() {
		return oldvibrate2;
	}

	public void setOldvibrate2(int oldvibrate2) {
		this.oldvibrate2 = oldvibrate2;
	}

	public int getOldpolicy() {
		return oldpolicy;
	}

	public void setOldpolicy(int oldpolicy) {
		this.oldpolicy = oldpolicy;
	}

	public int getOldring() {
		return oldring;
	}

	public void setOldring(int oldring) {
		this.oldring = oldring;
	}

	public boolean getAuto_demand() {
		return auto_demand;
	}

	public void setAuto_demand(boolean auto_demand) {
		this.auto_demand = auto_demand;
	}

	public boolean getWifi_disabled() {
		return wifi_disabled;
	}

	/**
	 * A fresh instance holds false here until this setter or the full constructor changes it.
	 */
	public void setWifi_disabled(boolean wifi_disabled) {
		this.wifi_disabled = wifi_disabled;
	}

	public boolean getOn_vpn() {
		return on_vpn;
	}

	public void setOn_vpn(boolean on_vpn) {
		this.on_vpn = on_vpn;
	}

	public String getNodefault() {
		return nodefault;
	}

	public void setNodefault(String nodefault) {
		this.nodefault = nodefault;
	}

	public String getNoport() {
		return noport;
	}

	public void setNoport(String noport) {
		this.noport = noport;
	}

	public boolean getOn() {
		return on;
	}

	/**
	 * Writes the same public field that callers can also assign directly.
	 */
	public void setOn(boolean on) {
		this.on = on;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getCompression() {
		return compression;
	}

	/**
	 * Overrides the sipdroid default; any string, including null, is stored.
	 */
	public void setCompression(String compression) {
		this.compression = compression;
	}

	public String getGsm() {
		return gsm;
	}

	/**
	 * Matches the last parameter of the full constructor; on a no-argument instance it stays null
	 * until this setter runs.
	 */
	public void setGsm(String gsm) {
		this.gsm = gsm;
	}

}

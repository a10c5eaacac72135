/*
 * Maps PhoneConfig objects to and from the single SQLite table PHONE_CONFIG through greenDAO,
 * keyed by the String uid. Properties lists 62 columns with ordinals 0 to 61, and the same order
 * is used in four places: createTable for the column list, both bindValues overloads at parameter
 * position ordinal + 1, and readEntity and readKey at cursor index offset + ordinal. On write, a
 * null string is left unbound so its column gets NULL, while int and boolean fields are bound on
 * every call, booleans as 1 or 0. On read, a NULL text column becomes null and a boolean is true
 * for any non-zero value. Adding, removing or moving a column therefore means changing all four
 * places together.
 */
package com.evrovan.ted.eit.xiaop.model.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PHONE_CONFIG".
*/
public class PhoneConfigDao extends AbstractDao<PhoneConfig, String> {

    /**
     * Table name used by the base class; createTable and dropTable spell the same name literally
     * in quotes instead of using this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "PHONE_CONFIG";

    /**
     * Properties of entity PhoneConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name.
         * Uid is the only entry flagged true, which makes the text UID column the key; ordinal 0
         * means it is bound at position 1 and read at cursor index offset + 0.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Server = new Property(3, String.class, "server", false, "SERVER");
        /**
         * Port has the primitive int type, so its column is declared NOT NULL and it is bound and
         * read with no null check; the same holds for every int.class and boolean.class entry in
         * this list.
         */
        public final static Property Port = new Property(4, int.class, "port", false, "PORT");
        public final static Property Protocol = new Property(5, String.class, "protocol", false, "PROTOCOL");
        /**
         * Boolean properties map to INTEGER columns that bindValues fills with 1 or 0; Wlan at
         * ordinal 6 is bound at position 7 and read from cursor index offset + 6.
         */
        public final static Property Wlan = new Property(6, boolean.class, "wlan", false, "WLAN");
        /**
         * The field name _3g starts with an underscore, so its accessors are get_3g and set_3g
         * rather than following the capitalized getter pattern of the other fields.
         */
        public final static Property _3g = new Property(7, boolean.class, "_3g", false, "_3G");
        public final static Property Edge = new Property(8, boolean.class, "edge", false, "EDGE");
        public final static Property Vpn = new Property(9, boolean.class, "vpn", false, "VPN");
        public final static Property Pref = new Property(10, String.class, "pref", false, "PREF");
        public final static Property Auto_on = new Property(11, boolean.class, "auto_on", false, "AUTO_ON");
        public final static Property Auto_on_demand = new Property(12, boolean.class, "auto_on_demand", false, "AUTO_ON_DEMAND");
        public final static Property Auto_headset = new Property(13, String.class, "auto_headset", false, "AUTO_HEADSET");
        public final static Property MWI_enabled = new Property(14, boolean.class, "MWI_enabled", false, "MWI_ENABLED");
        public final static Property Registration = new Property(15, boolean.class, "registration", false, "REGISTRATION");
        public final static Property Notify = new Property(16, boolean.class, "notify", false, "NOTIFY");
        public final static Property Nodata = new Property(17, boolean.class, "nodata", false, "NODATA");
        public final static Property Sipringtone = new Property(18, String.class, "sipringtone", false, "SIPRINGTONE");
        public final static Property Search = new Property(19, String.class, "search", false, "SEARCH");
        public final static Property Excludepat = new Property(20, String.class, "excludepat", false, "EXCLUDEPAT");
        public final static Property Eargain = new Property(21, String.class, "eargain", false, "EARGAIN");
        public final static Property Micgain = new Property(22, String.class, "micgain", false, "MICGAIN");
        public final static Property Heargain = new Property(23, String.class, "heargain", false, "HEARGAIN");
        public final static Property Hmicgain = new Property(24, String.class, "hmicgain", false, "HMICGAIN");
        public final static Property Ownwifi = new Property(25, boolean.class, "ownwifi", false, "OWNWIFI");
        public final static Property Stun = new Property(26, boolean.class, "stun", false, "STUN");
        public final static Property Stun_server = new Property(27, String.class, "stun_server", false, "STUN_SERVER");
        /**
         * Like Port, an int column that cannot hold NULL, so a PhoneConfig always stores some
         * number here and there is no separate "absent" state in the table.
         */
        public final static Property Stun_server_port = new Property(28, int.class, "stun_server_port", false, "STUN_SERVER_PORT");
        public final static Property Mmtel = new Property(29, boolean.class, "mmtel", false, "MMTEL");
        public final static Property Mmtel_qvalue = new Property(30, String.class, "mmtel_qvalue", false, "MMTEL_QVALUE");
        public final static Property Callrecord = new Property(31, boolean.class, "callrecord", false, "CALLRECORD");
        public final static Property Par = new Property(32, String.class, "par", false, "PAR");
        public final static Property Improve = new Property(33, boolean.class, "improve", false, "IMPROVE");
        public final static Property Posurl = new Property(34, String.class, "posurl", false, "POSURL");
        public final static Property Pos = new Property(35, boolean.class, "pos", false, "POS");
        public final static Property Callback = new Property(36, boolean.class, "callback", false, "CALLBACK");
        public final static Property Callthru = new Property(37, String.class, "callthru", false, "CALLTHRU");
        public final static Property Callthru2 = new Property(38, String.class, "callthru2", false, "CALLTHRU2");
        public final static Property Codecs_new = new Property(39, String.class, "codecs_new", false, "CODECS_NEW");
        public final static Property Dns = new Property(40, String.class, "dns", false, "DNS");
        public final static Property Vquality = new Property(41, String.class, "vquality", false, "VQUALITY");
        public final static Property Vmessage = new Property(42, String.class, "vmessage", false, "VMESSAGE");
        public final static Property Bluetooth = new Property(43, boolean.class, "bluetooth", false, "BLUETOOTH");
        public final static Property Keepon = new Property(44, boolean.class, "keepon", false, "KEEPON");
        public final static Property Selectwifi = new Property(45, boolean.class, "selectwifi", false, "SELECTWIFI");
        public final static Property Account = new Property(46, String.class, "account", false, "ACCOUNT");
        public final static Property Oldvalid = new Property(47, boolean.class, "oldvalid", false, "OLDVALID");
        public final static Property Setmode = new Property(48, boolean.class, "setmode", false, "SETMODE");
        /**
         * Ordinals 49 to 52 are four consecutive int columns; bindValues writes them at positions
         * 50 to 53 with bindLong, which widens each int to long without changing its value.
         */
        public final static Property Oldvibrate = new Property(49, int.class, "oldvibrate", false, "OLDVIBRATE");
        public final static Property Oldvibrate2 = new Property(50, int.class, "oldvibrate2", false, "OLDVIBRATE2");
        public final static Property Oldpolicy = new Property(51, int.class, "oldpolicy", false, "OLDPOLICY");
        public final static Property Oldring = new Property(52, int.class, "oldring", false, "OLDRING");
        public final static Property Auto_demand = new Property(53, boolean.class, "auto_demand", false, "AUTO_DEMAND");
        public final static Property Wifi_disabled = new Property(54, boolean.class, "wifi_disabled", false, "WIFI_DISABLED");
        public final static Property On_vpn = new Property(55, boolean.class, "on_vpn", false, "ON_VPN");
        public final static Property Nodefault = new Property(56, String.class, "nodefault", false, "NODEFAULT");
        public final static Property Noport = new Property(57, String.class, "noport", false, "NOPORT");
        /**
         * The column name ON is also an SQL keyword; createTable wraps every column name in double
         * quotes, which lets it serve as a name, and any hand-written SQL against this table has
         * to quote it the same way.
         */
        public final static Property On = new Property(58, boolean.class, "on", false, "ON");
        public final static Property Prefix = new Property(59, String.class, "prefix", false, "PREFIX");
        public final static Property Compression = new Property(60, String.class, "compression", false, "COMPRESSION");
        /**
         * Gsm at ordinal 61 is the last column, so the table has 62 columns and bindValues uses
         * positions up to 62. A new property would take ordinal 62 and must be appended at the end
         * in createTable, both bindValues overloads and both readEntity methods.
         */
        public final static Property Gsm = new Property(61, String.class, "gsm", false, "GSM");
    }


    /**
     * Constructor for use without a DaoSession; everything the base class needs about the table
     * comes from config.
     */
    public PhoneConfigDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to the base class, for a DAO created as part
     * of a session.
     */
    public PhoneConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing; with false, a second call fails in
        // SQLite because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: String becomes TEXT and may be NULL, while int and
        // boolean become INTEGER NOT NULL because a primitive always has a value. UID is the text
        // primary key and is also NOT NULL, so every stored row needs a uid.
        db.execSQL("CREATE TABLE " + constraint + "\"PHONE_CONFIG\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"USERNAME\" TEXT," + // 1: username
                "\"PASSWORD\" TEXT," + // 2: password
                "\"SERVER\" TEXT," + // 3: server
                "\"PORT\" INTEGER NOT NULL ," + // 4: port
                "\"PROTOCOL\" TEXT," + // 5: protocol
                "\"WLAN\" INTEGER NOT NULL ," + // 6: wlan
                "\"_3G\" INTEGER NOT NULL ," + // 7: _3g
                "\"EDGE\" INTEGER NOT NULL ," + // 8: edge
                "\"VPN\" INTEGER NOT NULL ," + // 9: vpn
                "\"PREF\" TEXT," + // 10: pref
                "\"AUTO_ON\" INTEGER NOT NULL ," + // 11: auto_on
                "\"AUTO_ON_DEMAND\" INTEGER NOT NULL ," + // 12: auto_on_demand
                "\"AUTO_HEADSET\" TEXT," + // 13: auto_headset
                "\"MWI_ENABLED\" INTEGER NOT NULL ," + // 14: MWI_enabled
                "\"REGISTRATION\" INTEGER NOT NULL ," + // 15: registration
                "\"NOTIFY\" INTEGER NOT NULL ," + // 16: notify
                "\"NODATA\" INTEGER NOT NULL ," + // 17: nodata
                "\"SIPRINGTONE\" TEXT," + // 18: sipringtone
                "\"SEARCH\" TEXT," + // 19: search
                "\"EXCLUDEPAT\" TEXT," + // 20: excludepat
                "\"EARGAIN\" TEXT," + // 21: eargain
                "\"MICGAIN\" TEXT," + // 22: micgain
                "\"HEARGAIN\" TEXT," + // 23: heargain
                "\"HMICGAIN\" TEXT," + // 24: hmicgain
                "\"OWNWIFI\" INTEGER NOT NULL ," + // 25: ownwifi
                "\"STUN\" INTEGER NOT NULL ," + // 26: stun
                "\"STUN_SERVER\" TEXT," + // 27: stun_server
                "\"STUN_SERVER_PORT\" INTEGER NOT NULL ," + // 28: stun_server_port
                "\"MMTEL\" INTEGER NOT NULL ," + // 29: mmtel
                "\"MMTEL_QVALUE\" TEXT," + // 30: mmtel_qvalue
                "\"CALLRECORD\" INTEGER NOT NULL ," + // 31: callrecord
                "\"PAR\" TEXT," + // 32: par
                "\"IMPROVE\" INTEGER NOT NULL ," + // 33: improve
                "\"POSURL\" TEXT," + // 34: posurl
                "\"POS\" INTEGER NOT NULL ," + // 35: pos
                "\"CALLBACK\" INTEGER NOT NULL ," + // 36: callback
                "\"CALLTHRU\" TEXT," + // 37: callthru
                "\"CALLTHRU2\" TEXT," + // 38: callthru2
                "\"CODECS_NEW\" TEXT," + // 39: codecs_new
                "\"DNS\" TEXT," + // 40: dns
                "\"VQUALITY\" TEXT," + // 41: vquality
                "\"VMESSAGE\" TEXT," + // 42: vmessage
                "\"BLUETOOTH\" INTEGER NOT NULL ," + // 43: bluetooth
                "\"KEEPON\" INTEGER NOT NULL ," + // 44: keepon
                "\"SELECTWIFI\" INTEGER NOT NULL ," + // 45: selectwifi
                "\"ACCOUNT\" TEXT," + // 46: account
                "\"OLDVALID\" INTEGER NOT NULL ," + // 47: oldvalid
                "\"SETMODE\" INTEGER NOT NULL ," + // 48: setmode
                "\"OLDVIBRATE\" INTEGER NOT NULL ," + // 49: oldvibrate
                "\"OLDVIBRATE2\" INTEGER NOT NULL ," + // 50: oldvibrate2
                "\"OLDPOLICY\" INTEGER NOT NULL ," + // 51: oldpolicy
                "\"OLDRING\" INTEGER NOT NULL ," + // 52: oldring
                "\"AUTO_DEMAND\" INTEGER NOT NULL ," + // 53: auto_demand
                "\"WIFI_DISABLED\" INTEGER NOT NULL ," + // 54: wifi_disabled
                "\"ON_VPN\" INTEGER NOT NULL ," + // 55: on_vpn
                "\"NODEFAULT\" TEXT," + // 56: nodefault
                "\"NOPORT\" TEXT," + // 57: noport
                "\"ON\" INTEGER NOT NULL ," + // 58: on
                "\"PREFIX\" TEXT," + // 59: prefix
                "\"COMPRESSION\" TEXT," + // 60: compression
                "\"GSM\" TEXT);"); // 61: gsm
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is not there is a no-op; without it
        // that case is an SQL error. Every row in the table is lost once the drop succeeds.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE_CONFIG\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement whose parameters are the table's columns in Property order. Positions are
     * 1-based and equal the ordinal plus one: Server, ordinal 3, goes to position 4, and Gsm,
     * ordinal 61, to position 62.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PhoneConfig entity) {
        // Clearing first resets every parameter to NULL; a statement object can be reused across
        // rows, and since null strings are skipped below, without this clear a skipped position
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // Each String field is fetched once into a local and bound only when non-null, because
        // bindString does not accept a null value; the clear above leaves that position as NULL
        // instead.
        String uid = entity.getUid();
        // A null uid leaves position 1 as NULL, which the NOT NULL primary key on UID rejects when
        // the row is inserted, so the uid has to be set before the entity is saved.
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String server = entity.getServer();
        if (server != null) {
            stmt.bindString(4, server);
        }
        // Primitive ints are bound with no null check; bindLong takes a long, so the int is
        // widened with its sign kept, and a negative value stays negative in the column.
        stmt.bindLong(5, entity.getPort());
 
        String protocol = entity.getProtocol();
        if (protocol != null) {
            stmt.bindString(6, protocol);
        }
        // Booleans are stored as 1L for true and 0L for false; both readEntity methods turn them
        // back into booleans by comparing the stored value with zero.
        stmt.bindLong(7, entity.getWlan() ? 1L: 0L);
        stmt.bindLong(8, entity.get_3g() ? 1L: 0L);
        stmt.bindLong(9, entity.getEdge() ? 1L: 0L);
        stmt.bindLong(10, entity.getVpn() ? 1L: 0L);
 
        String pref = entity.getPref();
        if (pref != null) {
            stmt.bindString(11, pref);
        }
        stmt.bindLong(12, entity.getAuto_on() ? 1L: 0L);
        stmt.bindLong(13, entity.getAuto_on_demand() ? 1L: 0L);
 
        String auto_headset = entity.getAuto_headset();
        if (auto_headset != null) {
            stmt.bindString(14, auto_headset);
        }
        stmt.bindLong(15, entity.getMWI_enabled() ? 1L: 0L);
        stmt.bindLong(16, entity.getRegistration() ? 1L: 0L);
        stmt.bindLong(17, entity.getNotify() ? 1L: 0L);
        stmt.bindLong(18, entity.getNodata() ? 1L: 0L);
 
        String sipringtone = entity.getSipringtone();
        if (sipringtone != null) {
            stmt.bindString(19, sipringtone);
        }
 
        String search = entity.getSearch();
        if (search != null) {
            stmt.bindString(20, search);
        }
 
        String excludepat = entity.getExcludepat();
        if (excludepat != null) {
            stmt.bindString(21, excludepat);
        }
 
        String eargain = entity.getEargain();
        if (eargain != null) {
            stmt.bindString(22, eargain);
        }
 
        String micgain = entity.getMicgain();
        if (micgain != null) {
            stmt.bindString(23, micgain);
        }
 
        String heargain = entity.getHeargain();
        if (heargain != null) {
            stmt.bindString(24, heargain);
        }
 
        String hmicgain = entity.getHmicgain();
        if (hmicgain != null) {
            stmt.bindString(25, hmicgain);
        }
        stmt.bindLong(26, entity.getOwnwifi() ? 1L: 0L);
        stmt.bindLong(27, entity.getStun() ? 1L: 0L);
 
        String stun_server = entity.getStun_server();
        if (stun_server != null) {
            stmt.bindString(28, stun_server);
        }
        // stun_server_port sits at position 29, between the STUN server text at 28 and mmtel at
        // 30; putting binds out of order would store values in the wrong columns, and SQLite's
        // loose column typing would accept them with no error.
        stmt.bindLong(29, entity.getStun_server_port());
        stmt.bindLong(30, entity.getMmtel() ? 1L: 0L);
 
        String mmtel_qvalue = entity.getMmtel_qvalue();
        if (mmtel_qvalue != null) {
            stmt.bindString(31, mmtel_qvalue);
        }
        stmt.bindLong(32, entity.getCallrecord() ? 1L: 0L);
 
        String par = entity.getPar();
        if (par != null) {
            stmt.bindString(33, par);
        }
        stmt.bindLong(34, entity.getImprove() ? 1L: 0L);
 
        String posurl = entity.getPosurl();
        if (posurl != null) {
            stmt.bindString(35, posurl);
        }
        stmt.bindLong(36, entity.getPos() ? 1L: 0L);
        stmt.bindLong(37, entity.getCallback() ? 1L: 0L);
 
        String callthru = entity.getCallthru();
        if (callthru != null) {
            stmt.bindString(38, callthru);
        }
 
        String callthru2 = entity.getCallthru2();
        if (callthru2 != null) {
            stmt.bindString(39, callthru2);
        }
 
        String codecs_new = entity.getCodecs_new();
        if (codecs_new != null) {
            stmt.bindString(40, codecs_new);
        }
 
        String dns = entity.getDns();
        if (dns != null) {
            stmt.bindString(41, dns);
        }
 
        String vquality = entity.getVquality();
        if (vquality != null) {
            stmt.bindString(42, vquality);
        }
 
        String vmessage = entity.getVmessage();
        if (vmessage != null) {
            stmt.bindString(43, vmessage);
        }
        stmt.bindLong(44, entity.getBluetooth() ? 1L: 0L);
        stmt.bindLong(45, entity.getKeepon() ? 1L: 0L);
        stmt.bindLong(46, entity.getSelectwifi() ? 1L: 0L);
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(47, account);
        }
        stmt.bindLong(48, entity.getOldvalid() ? 1L: 0L);
        stmt.bindLong(49, entity.getSetmode() ? 1L: 0L);
        // The four int fields bound at positions 50 to 53 need no null check, because their
        // getters return int and always give a number.
        stmt.bindLong(50, entity.getOldvibrate());
        stmt.bindLong(51, entity.getOldvibrate2());
        stmt.bindLong(52, entity.getOldpolicy());
        stmt.bindLong(53, entity.getOldring());
        stmt.bindLong(54, entity.getAuto_demand() ? 1L: 0L);
        stmt.bindLong(55, entity.getWifi_disabled() ? 1L: 0L);
        stmt.bindLong(56, entity.getOn_vpn() ? 1L: 0L);
 
        String nodefault = entity.getNodefault();
        if (nodefault != null) {
            stmt.bindString(57, nodefault);
        }
 
        String noport = entity.getNoport();
        if (noport != null) {
            stmt.bindString(58, noport);
        }
        stmt.bindLong(59, entity.getOn() ? 1L: 0L);
 
        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(60, prefix);
        }
 
        String compression = entity.getCompression();
        if (compression != null) {
            stmt.bindString(61, compression);
        }
 
        String gsm = entity.getGsm();
        if (gsm != null) {
            // Position 62 is the last parameter; binding a position the statement does not have
            // fails, so the statement has to list all 62 columns in this order.
            stmt.bindString(62, gsm);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement; the two
     * bodies must stay identical position for position, or rows written through one path would
     * differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneConfig entity) {
        // Must come before any bind: clearing after the binds would wipe the values just set and
        // write a row of NULLs, which the NOT NULL columns would reject.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String server = entity.getServer();
        if (server != null) {
            stmt.bindString(4, server);
        }
        // Traced: port 1234 is read by getPort, widened to 1234L and bound at position 5;
        // readEntity later reads it back from cursor index offset + 4 with getInt as 1234.
        stmt.bindLong(5, entity.getPort());
 
        String protocol = entity.getProtocol();
        if (protocol != null) {
            stmt.bindString(6, protocol);
        }
        // Traced: getWlan() true binds 1L at position 7; on read, getShort(offset + 6) returns 1,
        // and 1 != 0 gives true again, while false binds 0L and reads back as false.
        stmt.bindLong(7, entity.getWlan() ? 1L: 0L);
        stmt.bindLong(8, entity.get_3g() ? 1L: 0L);
        stmt.bindLong(9, entity.getEdge() ? 1L: 0L);
        stmt.bindLong(10, entity.getVpn() ? 1L: 0L);
 
        String pref = entity.getPref();
        if (pref != null) {
            stmt.bindString(11, pref);
        }
        stmt.bindLong(12, entity.getAuto_on() ? 1L: 0L);
        stmt.bindLong(13, entity.getAuto_on_demand() ? 1L: 0L);
 
        String auto_headset = entity.getAuto_headset();
        if (auto_headset != null) {
            stmt.bindString(14, auto_headset);
        }
        stmt.bindLong(15, entity.getMWI_enabled() ? 1L: 0L);
        stmt.bindLong(16, entity.getRegistration() ? 1L: 0L);
        stmt.bindLong(17, entity.getNotify() ? 1L: 0L);
        stmt.bindLong(18, entity.getNodata() ? 1L: 0L);
 
        String sipringtone = entity.getSipringtone();
        if (sipringtone != null) {
            stmt.bindString(19, sipringtone);
        }
 
        String search = entity.getSearch();
        if (search != null) {
            stmt.bindString(20, search);
        }
 
        String excludepat = entity.getExcludepat();
        if (excludepat != null) {
            stmt.bindString(21, excludepat);
        }
 
        String eargain = entity.getEargain();
        if (eargain != null) {
            stmt.bindString(22, eargain);
        }
 
        String micgain = entity.getMicgain();
        if (micgain != null) {
            stmt.bindString(23, micgain);
        }
 
        String heargain = entity.getHeargain();
        if (heargain != null) {
            stmt.bindString(24, heargain);
        }
 
        String hmicgain = entity.getHmicgain();
        if (hmicgain != null) {
            stmt.bindString(25, hmicgain);
        }
        stmt.bindLong(26, entity.getOwnwifi() ? 1L: 0L);
        stmt.bindLong(27, entity.getStun() ? 1L: 0L);
 
        String stun_server = entity.getStun_server();
        if (stun_server != null) {
            stmt.bindString(28, stun_server);
        }
        stmt.bindLong(29, entity.getStun_server_port());
        stmt.bindLong(30, entity.getMmtel() ? 1L: 0L);
 
        String mmtel_qvalue = entity.getMmtel_qvalue();
        if (mmtel_qvalue != null) {
            stmt.bindString(31, mmtel_qvalue);
        }
        stmt.bindLong(32, entity.getCallrecord() ? 1L: 0L);
 
        String par = entity.getPar();
        if (par != null) {
            stmt.bindString(33, par);
        }
        stmt.bindLong(34, entity.getImprove() ? 1L: 0L);
 
        String posurl = entity.getPosurl();
        if (posurl != null) {
            stmt.bindString(35, posurl);
        }
        stmt.bindLong(36, entity.getPos() ? 1L: 0L);
        stmt.bindLong(37, entity.getCallback() ? 1L: 0L);
 
        String callthru = entity.getCallthru();
        if (callthru != null) {
            stmt.bindString(38, callthru);
        }
 
        String callthru2 = entity.getCallthru2();
        if (callthru2 != null) {
            stmt.bindString(39, callthru2);
        }
 
        String codecs_new = entity.getCodecs_new();
        if (codecs_new != null) {
            stmt.bindString(40, codecs_new);
        }
 
        String dns = entity.getDns();
        if (dns != null) {
            stmt.bindString(41, dns);
        }
 
        String vquality = entity.getVquality();
        if (vquality != null) {
            stmt.bindString(42, vquality);
        }
 
        String vmessage = entity.getVmessage();
        if (vmessage != null) {
            stmt.bindString(43, vmessage);
        }
        stmt.bindLong(44, entity.getBluetooth() ? 1L: 0L);
        stmt.bindLong(45, entity.getKeepon() ? 1L: 0L);
        stmt.bindLong(46, entity.getSelectwifi() ? 1L: 0L);
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(47, account);
        }
        stmt.bindLong(48, entity.getOldvalid() ? 1L: 0L);
        stmt.bindLong(49, entity.getSetmode() ? 1L: 0L);
        stmt.bindLong(50, entity.getOldvibrate());
        stmt.bindLong(51, entity.getOldvibrate2());
        stmt.bindLong(52, entity.getOldpolicy());
        stmt.bindLong(53, entity.getOldring());
        stmt.bindLong(54, entity.getAuto_demand() ? 1L: 0L);
        stmt.bindLong(55, entity.getWifi_disabled() ? 1L: 0L);
        stmt.bindLong(56, entity.getOn_vpn() ? 1L: 0L);
 
        String nodefault = entity.getNodefault();
        if (nodefault != null) {
            stmt.bindString(57, nodefault);
        }
 
        String noport = entity.getNoport();
        if (noport != null) {
            stmt.bindString(58, noport);
        }
        stmt.bindLong(59, entity.getOn() ? 1L: 0L);
 
        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(60, prefix);
        }
 
        String compression = entity.getCompression();
        if (compression != null) {
            stmt.bindString(61, compression);
        }
 
        String gsm = entity.getGsm();
        if (gsm != null) {
            stmt.bindString(62, gsm);
        }
    }

    /**
     * Reads only the key of a row: index offset + 0 is the UID column, and a NULL there gives
     * null. offset is where this entity's columns begin in the cursor, so with offset 0 the key
     * comes from the first column.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhoneConfig readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 62 columns positionally to the PhoneConfig
        // constructor, so this argument order must match that constructor's parameter order;
        // swapping two String or two boolean arguments would still compile but mix up fields. Text
        // columns are null-checked, while int and boolean columns are read directly on the
        // strength of their NOT NULL declarations.
        PhoneConfig entity = new PhoneConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // server
            cursor.getInt(offset + 4), // port
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // protocol
            cursor.getShort(offset + 6) != 0, // wlan
            cursor.getShort(offset + 7) != 0, // _3g
            cursor.getShort(offset + 8) != 0, // edge
            cursor.getShort(offset + 9) != 0, // vpn
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pref
            cursor.getShort(offset + 11) != 0, // auto_on
            cursor.getShort(offset + 12) != 0, // auto_on_demand
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // auto_headset
            cursor.getShort(offset + 14) != 0, // MWI_enabled
            cursor.getShort(offset + 15) != 0, // registration
            cursor.getShort(offset + 16) != 0, // notify
            cursor.getShort(offset + 17) != 0, // nodata
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // sipringtone
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // search
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // excludepat
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // eargain
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // micgain
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // heargain
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // hmicgain
            cursor.getShort(offset + 25) != 0, // ownwifi
            cursor.getShort(offset + 26) != 0, // stun
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // stun_server
            cursor.getInt(offset + 28), // stun_server_port
            cursor.getShort(offset + 29) != 0, // mmtel
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // mmtel_qvalue
            cursor.getShort(offset + 31) != 0, // callrecord
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // par
            cursor.getShort(offset + 33) != 0, // improve
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // posurl
            cursor.getShort(offset + 35) != 0, // pos
            cursor.getShort(offset + 36) != 0, // callback
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // callthru
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // callthru2
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // codecs_new
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // dns
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // vquality
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // vmessage
            cursor.getShort(offset + 43) != 0, // bluetooth
            cursor.getShort(offset + 44) != 0, // keepon
            cursor.getShort(offset + 45) != 0, // selectwifi
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // account
            cursor.getShort(offset + 47) != 0, // oldvalid
            cursor.getShort(offset + 48) != 0, // setmode
            cursor.getInt(offset + 49), // oldvibrate
            cursor.getInt(offset + 50), // oldvibrate2
            cursor.getInt(offset + 51), // oldpolicy
            cursor.getInt(offset + 52), // oldring
            cursor.getShort(offset + 53) != 0, // auto_demand
            cursor.getShort(offset + 54) != 0, // wifi_disabled
            cursor.getShort(offset + 55) != 0, // on_vpn
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // nodefault
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // noport
            cursor.getShort(offset + 58) != 0, // on
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // prefix
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // compression
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61) // gsm
        );
        // Returned as built, with every field taken from cursor indices offset to offset + 61;
        // with offset 3, for example, uid comes from column 3 and gsm from column 64.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhoneConfig entity, int offset) {
        // Refills an existing entity in place through its setters, so the same object keeps its
        // identity while every field is replaced; the index used for each setter matches the
        // constructor argument order in the other readEntity.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Cursor indices are 0-based and offset-relative, one less than the bind positions: port
        // is bound at position 5 but read at offset + 4.
        entity.setPort(cursor.getInt(offset + 4));
        entity.setProtocol(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getShort followed by != 0 makes any non-zero stored value read as true, not only 1; a 2
        // written to WLAN by other SQL would come back as true and be stored as 1 on the next
        // save.
        entity.setWlan(cursor.getShort(offset + 6) != 0);
        entity.set_3g(cursor.getShort(offset + 7) != 0);
        entity.setEdge(cursor.getShort(offset + 8) != 0);
        entity.setVpn(cursor.getShort(offset + 9) != 0);
        entity.setPref(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAuto_on(cursor.getShort(offset + 11) != 0);
        entity.setAuto_on_demand(cursor.getShort(offset + 12) != 0);
        entity.setAuto_headset(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMWI_enabled(cursor.getShort(offset + 14) != 0);
        entity.setRegistration(cursor.getShort(offset + 15) != 0);
        entity.setNotify(cursor.getShort(offset + 16) != 0);
        entity.setNodata(cursor.getShort(offset + 17) != 0);
        entity.setSipringtone(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSearch(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setExcludepat(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEargain(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMicgain(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHeargain(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHmicgain(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOwnwifi(cursor.getShort(offset + 25) != 0);
        entity.setStun(cursor.getShort(offset + 26) != 0);
        entity.setStun_server(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setStun_server_port(cursor.getInt(offset + 28));
        entity.setMmtel(cursor.getShort(offset + 29) != 0);
        entity.setMmtel_qvalue(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCallrecord(cursor.getShort(offset + 31) != 0);
        entity.setPar(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setImprove(cursor.getShort(offset + 33) != 0);
        entity.setPosurl(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPos(cursor.getShort(offset + 35) != 0);
        entity.setCallback(cursor.getShort(offset + 36) != 0);
        entity.setCallthru(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setCallthru2(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setCodecs_new(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setDns(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setVquality(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setVmessage(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setBluetooth(cursor.getShort(offset + 43) != 0);
        entity.setKeepon(cursor.getShort(offset + 44) != 0);
        entity.setSelectwifi(cursor.getShort(offset + 45) != 0);
        entity.setAccount(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setOldvalid(cursor.getShort(offset + 47) != 0);
        entity.setSetmode(cursor.getShort(offset + 48) != 0);
        // oldvibrate through oldring come back through getInt; values first bound from Java ints
        // fit in an int, so the round trip returns the same number.
        entity.setOldvibrate(cursor.getInt(offset + 49));
        entity.setOldvibrate2(cursor.getInt(offset + 50));
        entity.setOldpolicy(cursor.getInt(offset + 51));
        entity.setOldring(cursor.getInt(offset + 52));
        entity.setAuto_demand(cursor.getShort(offset + 53) != 0);
        entity.setWifi_disabled(cursor.getShort(offset + 54) != 0);
        entity.setOn_vpn(cursor.getShort(offset + 55) != 0);
        entity.setNodefault(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setNoport(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setOn(cursor.getShort(offset + 58) != 0);
        entity.setPrefix(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setCompression(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        // Index offset + 61 is the last column read; a cursor that holds fewer columns from offset
        // onward fails here, so any query feeding this method must select the full column list in
        // Property order.
        entity.setGsm(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PhoneConfig entity, long rowId) {
        // The key is the uid string already set on the entity, so the SQLite rowId passed in is
        // not used; a row is identified by its UID value, not by its rowid.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PhoneConfig entity) {
        // A null entity yields a null key instead of an exception; otherwise the uid is returned
        // as it stands, which may itself be null if it was never set.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PhoneConfig entity) {
        // Decides key presence from the uid alone: null means no key and any non-null string
        // counts as a key. The entity argument has to be non-null, since it is dereferenced
        // directly.
        return entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type can be updated
        // in place, matching the setter-based readEntity above.
        return true;
    }
    
}

/*
 * Defines three protobuf-lite message types, each with a builder: a city pack record with 35
 * optional fields, a province entry that lists city pack names, and a container that lists
 * provinces. A message cannot change once built. Its Builder holds the mutable field values and
 * presence bits, and buildPartial copies them into a new message. That message then serializes
 * itself through getSerializedSize and writeTo, which test the same bits. Parsing runs the other
 * way: each static parseFrom creates a builder, feeds the input to mergeFrom, which dispatches on
 * wire tags, and finishes with buildParsed.
 */
package com.evrovan.map.android.maps.citypack.domain;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Has no state or behaviour of its own. It only groups the three message classes and their
 * read-only interfaces under one outer name.
 */
public final class CityPackMeta {
    /**
     * Read-only view implemented both by CityPackInfo and by its Builder, so code can read a
     * record whether it is built or still being filled in. Each of the 35 optional fields pairs a
     * has-method, which reports whether the field was set or parsed, with a getter that returns
     * the type default (empty string, 0, 0L, 0F or false) when it was not.
     */
    public interface CityPackInfoOrBuilder
            extends com.google.protobuf.MessageLiteOrBuilder {

        // optional string firstLetter = 1;
        boolean hasFirstLetter();
        /**
         * When the field is absent this returns an empty string, not null, so an absent value and
         * one explicitly set to "" read the same here; only hasFirstLetter tells them apart.
         */
        String getFirstLetter();

        // optional string name = 2;
        boolean hasName();
        String getName();

        // optional string url = 3;
        boolean hasUrl();
        String getUrl();

        // optional string file = 4;
        boolean hasFile();
        String getFile();

        // optional string provinceName = 5;
        boolean hasProvinceName();
        String getProvinceName();

        // optional int32 startType = 6;
        boolean hasStartType();
        /**
         * An unset field and an explicit 0 both read as 0 here, so callers that need the
         * difference must test hasStartType first.
         */
        int getStartType();

        // optional int32 stopType = 7;
        boolean hasStopType();
        int getStopType();

        // optional int32 status = 8;
        boolean hasStatus();
        int getStatus();

        // optional string version = 9;
        boolean hasVersion();
        String getVersion();

        // optional int32 size = 10;
        boolean hasSize();
        int getSize();

        // optional int32 total = 11;
        boolean hasTotal();
        int getTotal();

        // optional int32 progress = 12;
        boolean hasProgress();
        int getProgress();

        // optional int32 pauseReason = 13;
        boolean hasPauseReason();
        int getPauseReason();

        // optional string uvid = 14;
        boolean hasUvid();
        String getUvid();

        // optional int64 userStartDownloadTime = 15;
        boolean hasUserStartDownloadTime();
        /**
         * One of the four int64 fields (15, 16, 31 and 34). They are held as long in the message,
         * the builder and the wire encoding, so values beyond the int range survive a round trip.
         */
        long getUserStartDownloadTime();

        // optional int64 downloadCreatedTime = 16;
        boolean hasDownloadCreatedTime();
        long getDownloadCreatedTime();

        // optional int32 x = 17;
        boolean hasX();
        int getX();

        // optional int32 y = 18;
        boolean hasY();
        int getY();

        // optional int32 level = 19;
        boolean hasLevel();
        int getLevel();

        // optional int32 supportBus = 20;
        boolean hasSupportBus();
        int getSupportBus();

        // optional string deviceid = 21;
        boolean hasDeviceid();
        String getDeviceid();

        // optional string ecityInfo = 22;
        boolean hasEcityInfo();
        String getEcityInfo();

        // optional string updateDesc = 23;
        boolean hasUpdateDesc();
        String getUpdateDesc();

        // optional float recommendLevel = 24;
        boolean hasRecommendLevel();
        /**
         * The only floating-point field. It is encoded as four fixed bytes rather than as a
         * varint.
         */
        float getRecommendLevel();

        // optional string provinceShotName = 25;
        boolean hasProvinceShotName();
        String getProvinceShotName();

        // optional bool isnavMap = 26;
        boolean hasIsnavMap();
        /**
         * Returns false when the field is absent, the same value as an explicit false. hasIsnavMap
         * is the only way to tell the two apart.
         */
        boolean getIsnavMap();

        // optional string pyShortName = 27;
        boolean hasPyShortName();
        String getPyShortName();

        // optional string pyName = 28;
        boolean hasPyName();
        String getPyName();

        // optional string sat = 29;
        boolean hasSat();
        String getSat();

        // optional string hot = 30;
        boolean hasHot();
        String getHot();

        // optional int64 downloadedTime = 31;
        boolean hasDownloadedTime();
        long getDownloadedTime();

        // optional bool isDeleted = 32;
        boolean hasIsDeleted();
        boolean getIsDeleted();

        // optional string oldFile = 33;
        boolean hasOldFile();
        String getOldFile();

        // optional int64 modifyTime = 34;
        boolean hasModifyTime();
        long getModifyTime();

        // optional int32 fileSize = 35;
        boolean hasFileSize();
        /**
         * Field 35 is the last field. It shares a second presence int with fields 33 and 34,
         * because the first int has room for only 32 flags.
         */
        int getFileSize();
    }
    /**
     * Immutable city pack record. Instances come only from Builder.buildPartial or from the static
     * default instance. Presence for the 35 fields is split between bitField0_ (fields 1 to 32)
     * and bitField1_ (fields 33 to 35). A built instance is never written to again, apart from
     * string fields switching internally between String and ByteString form when they are read.
     */
    public static final class CityPackInfo extends
            GeneratedMessageLite
            implements CityPackInfoOrBuilder {
        // Use CityPackInfo.newBuilder() to construct.
        private CityPackInfo(Builder builder) {
            // Passes the builder to the library base class but reads none of its fields here.
            // Builder.buildPartial assigns every field of the new instance right after this
            // constructor returns.
            super(builder);
        }
        /**
         * Called only from the static initializer. The body is empty, so every object field stays
         * null until initFields runs on the instance.
         */
        private CityPackInfo(boolean noInit) {}

        /**
         * Shared instance with all fields at their defaults and no presence bits set. Builder
         * clear methods read their string defaults from it, and mergeFrom returns early when
         * handed this exact object.
         */
        private static final CityPackInfo defaultInstance;
        public static CityPackInfo getDefaultInstance() {
            return defaultInstance;
        }

        public CityPackInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits for fields 1 to 32: field n uses bit n-1. So firstLetter is 0x00000001,
         * status (field 8) is 0x00000080 and isDeleted (field 32) is 0x80000000, the sign bit. The
         * equality tests still work for that last bit, because both sides are the same negative
         * int.
         */
        private int bitField0_;
        /**
         * Presence bits for fields 33 to 35, starting again at bit 0: oldFile is 0x1, modifyTime
         * is 0x2 and fileSize is 0x4.
         */
        private int bitField1_;

        // optional string firstLetter = 1;
        public static final int FIRSTLETTER_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. After parsing it holds the raw bytes;
         * getFirstLetter and getFirstLetterBytes replace the value with whichever form they
         * produce, so the next read of that same form needs no conversion.
         */
        private java.lang.Object firstLetter_;
        public boolean hasFirstLetter() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Returns the value directly when it is already a String. Otherwise it decodes the stored
         * ByteString, which is how a parsed value first appears.
         */
        public String getFirstLetter() {
            java.lang.Object ref = firstLetter_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String replaces the bytes only when they are valid UTF-8. For
                // example, the byte 0x41 decodes to "A" and is cached, but a lone 0xFF byte
                // decodes to a replacement character. Caching that would change what
                // getFirstLetterBytes returns and what writeTo emits, so the bytes are kept and
                // every later call decodes them again.
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    firstLetter_ = s;
                }
                return s;
            }
        }
        /**
         * Turns a String value into its UTF-8 bytes and stores the ByteString in its place.
         * getSerializedSize and writeTo both go through this method, so the encoding happens at
         * most once per form switch. For example, "Ab" becomes the two bytes 0x41 0x62.
         */
        private com.google.protobuf.ByteString getFirstLetterBytes() {
            java.lang.Object ref = firstLetter_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                firstLetter_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string name = 2;
        public static final int NAME_FIELD_NUMBER = 2;
        /**
         * Written with tag 18, which is (2 << 3) | 2, marking a length-delimited value. A name of
         * 6 UTF-8 bytes therefore costs 1 tag byte + 1 length byte + 6 = 8 bytes on the wire.
         */
        private java.lang.Object name_;
        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Uses the same lazy decoding as getFirstLetter. The field rests as a String only after it
         * has been decoded from valid UTF-8 or set as a String through the builder.
         */
        public String getName() {
            java.lang.Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    name_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getNameBytes() {
            java.lang.Object ref = name_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string url = 3;
        public static final int URL_FIELD_NUMBER = 3;
        /**
         * Tag 26 = (3 << 3) | 2. Lengths up to 127 bytes fit in one length byte; a 200-byte url
         * needs two, so it costs 1 + 2 + 200 = 203 bytes.
         */
        private java.lang.Object url_;
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getUrl() {
            java.lang.Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    url_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getUrlBytes() {
            java.lang.Object ref = url_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                url_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string file = 4;
        public static final int FILE_FIELD_NUMBER = 4;
        /**
         * Tag 34 = (4 << 3) | 2. If the field is explicitly set to "" it is still written, as the
         * tag plus a zero length byte, 2 bytes in total, because presence comes from the bit and
         * not from the value.
         */
        private java.lang.Object file_;
        public boolean hasFile() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getFile() {
            java.lang.Object ref = file_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    file_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getFileBytes() {
            java.lang.Object ref = file_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                file_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string provinceName = 5;
        public static final int PROVINCENAME_FIELD_NUMBER = 5;
        /**
         * Tag 42 = (5 << 3) | 2. Length counts UTF-8 bytes, not chars. A 3-character value whose
         * characters each take 3 bytes in UTF-8 encodes as 9 payload bytes, 11 with tag and
         * length.
         */
        private java.lang.Object provinceName_;
        public boolean hasProvinceName() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getProvinceName() {
            java.lang.Object ref = provinceName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    provinceName_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getProvinceNameBytes() {
            java.lang.Object ref = provinceName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                provinceName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional int32 startType = 6;
        public static final int STARTTYPE_FIELD_NUMBER = 6;
        /**
         * Tag 48 = (6 << 3) | 0, a varint. A value of 3 costs 2 bytes. A negative int32 is
         * sign-extended to ten varint bytes, so -1 costs 11.
         */
        private int startType_;
        public boolean hasStartType() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public int getStartType() {
            return startType_;
        }

        // optional int32 stopType = 7;
        public static final int STOPTYPE_FIELD_NUMBER = 7;
        /**
         * Tag 56 = (7 << 3) | 0. Values 0 to 127 fit in one varint byte and 128 to 16383 take two,
         * so a present 200 costs 3 bytes.
         */
        private int stopType_;
        public boolean hasStopType() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public int getStopType() {
            return stopType_;
        }

        // optional int32 status = 8;
        public static final int STATUS_FIELD_NUMBER = 8;
        /**
         * Tag 64 = (8 << 3) | 0. Once hasStatus is true, an explicit 0 is still written (2 bytes);
         * the bit alone decides whether the field appears.
         */
        private int status_;
        public boolean hasStatus() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public int getStatus() {
            return status_;
        }

        // optional string version = 9;
        public static final int VERSION_FIELD_NUMBER = 9;
        /**
         * Tag 74 = (9 << 3) | 2. Parsed values arrive here as ByteString from Builder.mergeFrom
         * and are decoded only when getVersion or a builder getter first reads them.
         */
        private java.lang.Object version_;
        public boolean hasVersion() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public String getVersion() {
            java.lang.Object ref = version_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    version_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getVersionBytes() {
            java.lang.Object ref = version_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                version_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional int32 size = 10;
        public static final int SIZE_FIELD_NUMBER = 10;
        /**
         * Tag 80 = (10 << 3) | 0. In getSerializedSize, size_ is this field while the local
         * variable size is the running byte count; the two must not be mixed up when editing that
         * method.
         */
        private int size_;
        public boolean hasSize() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public int getSize() {
            return size_;
        }

        // optional int32 total = 11;
        public static final int TOTAL_FIELD_NUMBER = 11;
        /**
         * Tag 88 = (11 << 3) | 0. No range check is made anywhere; any int the builder receives,
         * including negatives, is stored and written as given.
         */
        private int total_;
        public boolean hasTotal() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public int getTotal() {
            return total_;
        }

        // optional int32 progress = 12;
        public static final int PROGRESS_FIELD_NUMBER = 12;
        /**
         * Tag 96 = (12 << 3) | 0. No relation to total_ or size_ is enforced; each is stored
         * independently.
         */
        private int progress_;
        public boolean hasProgress() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public int getProgress() {
            return progress_;
        }

        // optional int32 pauseReason = 13;
        public static final int PAUSEREASON_FIELD_NUMBER = 13;
        /**
         * Tag 104 = (13 << 3) | 0. An unset field reads as 0, so a 0 here does not by itself mean
         * the field was sent.
         */
        private int pauseReason_;
        public boolean hasPauseReason() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        public int getPauseReason() {
            return pauseReason_;
        }

        // optional string uvid = 14;
        public static final int UVID_FIELD_NUMBER = 14;
        /**
         * Tag 114 = (14 << 3) | 2. Tags for fields up to 15 fit in one byte; from field 16 on,
         * every tag in this message takes two.
         */
        private java.lang.Object uvid_;
        public boolean hasUvid() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        public String getUvid() {
            java.lang.Object ref = uvid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    uvid_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getUvidBytes() {
            java.lang.Object ref = uvid_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                uvid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional int64 userStartDownloadTime = 15;
        public static final int USERSTARTDOWNLOADTIME_FIELD_NUMBER = 15;
        /**
         * Tag 120 = (15 << 3) | 0, still a one-byte tag. Written with writeInt64, so a value of
         * 1,000,000,000,000, which needs 40 bits, takes 6 varint bytes: 7 with the tag.
         */
        private long userStartDownloadTime_;
        public boolean hasUserStartDownloadTime() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        public long getUserStartDownloadTime() {
            return userStartDownloadTime_;
        }

        // optional int64 downloadCreatedTime = 16;
        public static final int DOWNLOADCREATEDTIME_FIELD_NUMBER = 16;
        /**
         * Tag 128 = (16 << 3) | 0 is the first tag that needs two varint bytes (0x80 0x01). This
         * field therefore costs at least 3 bytes when present.
         */
        private long downloadCreatedTime_;
        public boolean hasDownloadCreatedTime() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        public long getDownloadCreatedTime() {
            return downloadCreatedTime_;
        }

        // optional int32 x = 17;
        public static final int X_FIELD_NUMBER = 17;
        /**
         * Tag 136 = (17 << 3) | 0, two bytes on the wire. Presence bit 0x00010000.
         */
        private int x_;
        public boolean hasX() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }
        public int getX() {
            return x_;
        }

        // optional int32 y = 18;
        public static final int Y_FIELD_NUMBER = 18;
        /**
         * Tag 144 = (18 << 3) | 0. Presence bit 0x00020000.
         */
        private int y_;
        public boolean hasY() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }
        public int getY() {
            return y_;
        }

        // optional int32 level = 19;
        public static final int LEVEL_FIELD_NUMBER = 19;
        /**
         * Tag 152 = (19 << 3) | 0. Presence bit 0x00040000.
         */
        private int level_;
        public boolean hasLevel() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }
        public int getLevel() {
            return level_;
        }

        // optional int32 supportBus = 20;
        public static final int SUPPORTBUS_FIELD_NUMBER = 20;
        /**
         * Tag 160 = (20 << 3) | 0. Stored as int32 rather than bool, so any integer value
         * round-trips unchanged.
         */
        private int supportBus_;
        public boolean hasSupportBus() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }
        public int getSupportBus() {
            return supportBus_;
        }

        // optional string deviceid = 21;
        public static final int DEVICEID_FIELD_NUMBER = 21;
        /**
         * Tag 170 = (21 << 3) | 2. A 16-byte value costs 2 tag bytes + 1 length byte + 16 = 19
         * bytes.
         */
        private java.lang.Object deviceid_;
        public boolean hasDeviceid() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }
        public String getDeviceid() {
            java.lang.Object ref = deviceid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    deviceid_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getDeviceidBytes() {
            java.lang.Object ref = deviceid_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                deviceid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string ecityInfo = 22;
        public static final int ECITYINFO_FIELD_NUMBER = 22;
        /**
         * Tag 178 = (22 << 3) | 2. Like every string field, it is skipped entirely when its bit is
         * clear, even though the getter then returns "".
         */
        private java.lang.Object ecityInfo_;
        public boolean hasEcityInfo() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }
        public String getEcityInfo() {
            java.lang.Object ref = ecityInfo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    ecityInfo_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getEcityInfoBytes() {
            java.lang.Object ref = ecityInfo_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                ecityInfo_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string updateDesc = 23;
        public static final int UPDATEDESC_FIELD_NUMBER = 23;
        /**
         * Tag 186 = (23 << 3) | 2. Longer text also grows the length prefix: 300 bytes need a
         * two-byte length, so the field costs 2 + 2 + 300 = 304 bytes.
         */
        private java.lang.Object updateDesc_;
        public boolean hasUpdateDesc() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }
        public String getUpdateDesc() {
            java.lang.Object ref = updateDesc_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    updateDesc_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getUpdateDescBytes() {
            java.lang.Object ref = updateDesc_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                updateDesc_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional float recommendLevel = 24;
        public static final int RECOMMENDLEVEL_FIELD_NUMBER = 24;
        /**
         * Tag 197 = (24 << 3) | 5, fixed 32-bit. Every present value costs 2 tag bytes + 4 = 6
         * bytes, whatever its magnitude. The float's bits are written as they are, so NaN and
         * infinities survive a round trip.
         */
        private float recommendLevel_;
        public boolean hasRecommendLevel() {
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }
        public float getRecommendLevel() {
            return recommendLevel_;
        }

        // optional string provinceShotName = 25;
        public static final int PROVINCESHOTNAME_FIELD_NUMBER = 25;
        /**
         * Tag 202 = (25 << 3) | 2. The name is spelled provinceShotName throughout, in the
         * constant, the getters and the builder setters.
         */
        private java.lang.Object provinceShotName_;
        public boolean hasProvinceShotName() {
            return ((bitField0_ & 0x01000000) == 0x01000000);
        }
        public String getProvinceShotName() {
            java.lang.Object ref = provinceShotName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    provinceShotName_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getProvinceShotNameBytes() {
            java.lang.Object ref = provinceShotName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                provinceShotName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional bool isnavMap = 26;
        public static final int ISNAVMAP_FIELD_NUMBER = 26;
        /**
         * Tag 208 = (26 << 3) | 0. Written as a one-byte varint 0 or 1, so a present value costs 3
         * bytes.
         */
        private boolean isnavMap_;
        public boolean hasIsnavMap() {
            return ((bitField0_ & 0x02000000) == 0x02000000);
        }
        public boolean getIsnavMap() {
            return isnavMap_;
        }

        // optional string pyShortName = 27;
        public static final int PYSHORTNAME_FIELD_NUMBER = 27;
        /**
         * Tag 218 = (27 << 3) | 2. Presence bit 0x04000000.
         */
        private java.lang.Object pyShortName_;
        public boolean hasPyShortName() {
            return ((bitField0_ & 0x04000000) == 0x04000000);
        }
        public String getPyShortName() {
            java.lang.Object ref = pyShortName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    pyShortName_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getPyShortNameBytes() {
            java.lang.Object ref = pyShortName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                pyShortName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string pyName = 28;
        public static final int PYNAME_FIELD_NUMBER = 28;
        /**
         * Tag 226 = (28 << 3) | 2. Presence bit 0x08000000.
         */
        private java.lang.Object pyName_;
        public boolean hasPyName() {
            return ((bitField0_ & 0x08000000) == 0x08000000);
        }
        public String getPyName() {
            java.lang.Object ref = pyName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    pyName_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getPyNameBytes() {
            java.lang.Object ref = pyName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                pyName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string sat = 29;
        public static final int SAT_FIELD_NUMBER = 29;
        /**
         * Tag 234 = (29 << 3) | 2. Presence bit 0x10000000.
         */
        private java.lang.Object sat_;
        public boolean hasSat() {
            return ((bitField0_ & 0x10000000) == 0x10000000);
        }
        public String getSat() {
            java.lang.Object ref = sat_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    sat_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getSatBytes() {
            java.lang.Object ref = sat_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                sat_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string hot = 30;
        public static final int HOT_FIELD_NUMBER = 30;
        /**
         * Tag 242 = (30 << 3) | 2. Presence bit 0x20000000.
         */
        private java.lang.Object hot_;
        public boolean hasHot() {
            return ((bitField0_ & 0x20000000) == 0x20000000);
        }
        public String getHot() {
            java.lang.Object ref = hot_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    hot_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getHotBytes() {
            java.lang.Object ref = hot_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                hot_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional int64 downloadedTime = 31;
        public static final int DOWNLOADEDTIME_FIELD_NUMBER = 31;
        /**
         * Tag 248 = (31 << 3) | 0. Its presence uses bit 30 of bitField0_ (0x40000000).
         */
        private long downloadedTime_;
        public boolean hasDownloadedTime() {
            return ((bitField0_ & 0x40000000) == 0x40000000);
        }
        public long getDownloadedTime() {
            return downloadedTime_;
        }

        // optional bool isDeleted = 32;
        public static final int ISDELETED_FIELD_NUMBER = 32;
        /**
         * Tag 256 = (32 << 3) | 0, sent as 0x80 0x02. Its presence bit is 0x80000000, the sign bit
         * of bitField0_, and a present value costs 3 bytes.
         */
        private boolean isDeleted_;
        public boolean hasIsDeleted() {
            return ((bitField0_ & 0x80000000) == 0x80000000);
        }
        public boolean getIsDeleted() {
            return isDeleted_;
        }

        // optional string oldFile = 33;
        public static final int OLDFILE_FIELD_NUMBER = 33;
        /**
         * Tag 266 = (33 << 3) | 2. This is the first field whose presence lives in bitField1_, so
         * every check for it reads that int instead of bitField0_.
         */
        private java.lang.Object oldFile_;
        public boolean hasOldFile() {
            return ((bitField1_ & 0x00000001) == 0x00000001);
        }
        public String getOldFile() {
            java.lang.Object ref = oldFile_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    oldFile_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getOldFileBytes() {
            java.lang.Object ref = oldFile_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                oldFile_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional int64 modifyTime = 34;
        public static final int MODIFYTIME_FIELD_NUMBER = 34;
        /**
         * Tag 272 = (34 << 3) | 0. An int64, like the other time-like fields, and tracked by bit
         * 0x2 of bitField1_.
         */
        private long modifyTime_;
        public boolean hasModifyTime() {
            return ((bitField1_ & 0x00000002) == 0x00000002);
        }
        public long getModifyTime() {
            return modifyTime_;
        }

        // optional int32 fileSize = 35;
        public static final int FILESIZE_FIELD_NUMBER = 35;
        /**
         * Tag 280 = (35 << 3) | 0. An int32 field, separate from size_ (field 10); both are
         * written if both are present.
         */
        private int fileSize_;
        public boolean hasFileSize() {
            return ((bitField1_ & 0x00000004) == 0x00000004);
        }
        public int getFileSize() {
            return fileSize_;
        }

        /**
         * Gives the default instance its field values and runs only from the static initializer.
         * Strings start as "" rather than null, so getters and byte accessors on the default
         * instance work. The presence bits stay 0, so the default instance serializes to zero
         * bytes.
         */
        private void initFields() {
            firstLetter_ = "";
            name_ = "";
            url_ = "";
            file_ = "";
            provinceName_ = "";
            startType_ = 0;
            stopType_ = 0;
            status_ = 0;
            version_ = "";
            size_ = 0;
            total_ = 0;
            progress_ = 0;
            pauseReason_ = 0;
            uvid_ = "";
            userStartDownloadTime_ = 0L;
            downloadCreatedTime_ = 0L;
            x_ = 0;
            y_ = 0;
            level_ = 0;
            supportBus_ = 0;
            deviceid_ = "";
            ecityInfo_ = "";
            updateDesc_ = "";
            recommendLevel_ = 0F;
            provinceShotName_ = "";
            isnavMap_ = false;
            pyShortName_ = "";
            pyName_ = "";
            sat_ = "";
            hot_ = "";
            downloadedTime_ = 0L;
            isDeleted_ = false;
            oldFile_ = "";
            modifyTime_ = 0L;
            fileSize_ = 0;
        }
        /**
         * Cache for isInitialized: -1 means not yet computed and 1 means true. No other value is
         * ever stored.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * With no required fields there is nothing to check. The first call stores 1 and every
         * call returns true, so build and buildParsed never throw for this type.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each present field in ascending field-number order. It tests the same bits as
         * getSerializedSize, so the computed size matches the bytes written; absent fields produce
         * no bytes at all.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Computing the size first runs every getXBytes on present string fields. They convert
            // String values to ByteString and cache them, so the writes below reuse those bytes;
            // the size is also memoized for later callers.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getFirstLetterBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getUrlBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getFileBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getProvinceNameBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // writeInt32 sign-extends negative values to ten bytes, which is what
                // computeInt32Size counts for the same field.
                output.writeInt32(6, startType_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(7, stopType_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(8, status_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, getVersionBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt32(10, size_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeInt32(11, total_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeInt32(12, progress_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeInt32(13, pauseReason_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeBytes(14, getUvidBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                // The int64 fields use writeInt64 here and computeInt64Size in the size method.
                // Both sides must use the same encoding, or the computed size would disagree with
                // the bytes actually emitted.
                output.writeInt64(15, userStartDownloadTime_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeInt64(16, downloadCreatedTime_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeInt32(17, x_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeInt32(18, y_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeInt32(19, level_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeInt32(20, supportBus_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.writeBytes(21, getDeviceidBytes());
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.writeBytes(22, getEcityInfoBytes());
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                output.writeBytes(23, getUpdateDescBytes());
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                // Written as four raw bytes after the two-byte tag, with no varint step.
                output.writeFloat(24, recommendLevel_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                output.writeBytes(25, getProvinceShotNameBytes());
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                output.writeBool(26, isnavMap_);
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                output.writeBytes(27, getPyShortNameBytes());
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                output.writeBytes(28, getPyNameBytes());
            }
            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                output.writeBytes(29, getSatBytes());
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                output.writeBytes(30, getHotBytes());
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                output.writeInt64(31, downloadedTime_);
            }
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                // The bool is written as a single varint byte, 1 or 0.
                output.writeBool(32, isDeleted_);
            }
            // Fields 33 to 35 test bitField1_ with masks restarting at 0x1; testing bitField0_
            // here would read the presence of fields 1 to 3 instead.
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(33, getOldFileBytes());
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(34, modifyTime_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(35, fileSize_);
            }
        }

        /**
         * Cache for getSerializedSize, where -1 means not yet computed. The cache stays valid
         * because a built message keeps its values; the String/ByteString swaps in string fields
         * never change the encoded bytes.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Adds tag size plus payload size for each present field. For example, a record with only
         * name "abcde" and status 2 gives (1 + 1 + 5) + (1 + 1) = 9 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getFirstLetterBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(3, getUrlBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getFileBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(5, getProvinceNameBytes());
            }
            // computeInt32Size counts 10 payload bytes for any negative value. So startType -1
            // adds 11, while startType 3 adds 2.
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(6, startType_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, stopType_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, status_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(9, getVersionBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(10, size_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(11, total_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(12, progress_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(13, pauseReason_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(14, getUvidBytes());
            }
            // Example: userStartDownloadTime 1,000,000,000,000 adds 1 tag byte + 6 varint bytes =
            // 7.
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(15, userStartDownloadTime_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(16, downloadCreatedTime_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(17, x_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(18, y_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(19, level_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(20, supportBus_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(21, getDeviceidBytes());
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(22, getEcityInfoBytes());
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(23, getUpdateDescBytes());
            }
            // Always adds 6: 2 bytes for tag 197 and 4 fixed payload bytes.
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(24, recommendLevel_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(25, getProvinceShotNameBytes());
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(26, isnavMap_);
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(27, getPyShortNameBytes());
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(28, getPyNameBytes());
            }
            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(29, getSatBytes());
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(30, getHotBytes());
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(31, downloadedTime_);
            }
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(32, isDeleted_);
            }
            // These three checks read bitField1_, mirroring writeTo; keep the two methods in step
            // when a field is added or removed.
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(33, getOldFileBytes());
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(34, modifyTime_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(35, fileSize_);
            }
            // Stored before returning, so later calls, including the one at the start of writeTo,
            // return at once.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed version number for Java serialization of this class.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Lets the library base class decide what object stands in for this message during Java
         * serialization.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload creates a new Builder, merges the whole input through
         * mergeFrom(CodedInputStream, ExtensionRegistryLite) and finishes with buildParsed.
         * Malformed input surfaces as InvalidProtocolBufferException rather than as a partly
         * filled message, and empty input yields a message with no fields set.
         */
        public static CityPackInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        /**
         * The registry is passed down to parseUnknownField; this class declares no extensions
         * itself.
         */
        public static CityPackInfo parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Parses the entire array as one message. If two encoded records are concatenated in it,
         * they merge: for each field the later value wins.
         */
        public static CityPackInfo parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static CityPackInfo parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Consumes the stream to its end. To read several records from one stream, use
         * parseDelimitedFrom, which reads a length prefix first.
         */
        public static CityPackInfo parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static CityPackInfo parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes. It returns null instead
         * of throwing when the stream is already at its end before the prefix, so a caller can
         * loop until null.
         */
        public static CityPackInfo parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                // Reached only when no bytes at all were available, meaning a clean end of stream
                // and not a truncated record.
                return null;
            }
        }
        public static CityPackInfo parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        /**
         * Reads from the stream's current position until a zero tag or the end of input. The
         * caller keeps ownership of the stream and must close it.
         */
        public static CityPackInfo parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static CityPackInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Builders are obtainable from outside only through these factories, and every new builder
         * starts with all fields absent.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the fields present in prototype, so its presence bits carry over exactly: a
         * field unset there stays unset in the builder.
         */
        public static Builder newBuilder(CityPackInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * The returned builder is independent; changing it never alters this message.
         */
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable counterpart of CityPackInfo with its own copy of every value and presence bit.
         * Setters, clear methods and both mergeFrom overloads update that state, and buildPartial
         * copies it into a new message. The builder can be changed and built again afterwards
         * without affecting messages already built.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        CityPackInfo, Builder>
                implements CityPackInfoOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Has an empty body, so construction leaves every field at its declared default: ""
             * for strings and zero or false otherwise.
             */
            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to its default and drops its presence bit, leaving the builder as
             * if newly created. Returns the builder so calls can be chained.
             */
            @Override
            public Builder clear() {
                super.clear();
                firstLetter_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                file_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                provinceName_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                startType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                stopType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                status_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                version_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                size_ = 0;
                bitField0_ = (bitField0_ & ~0x00000200);
                total_ = 0;
                bitField0_ = (bitField0_ & ~0x00000400);
                progress_ = 0;
                bitField0_ = (bitField0_ & ~0x00000800);
                pauseReason_ = 0;
                bitField0_ = (bitField0_ & ~0x00001000);
                uvid_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                userStartDownloadTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00004000);
                downloadCreatedTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00008000);
                x_ = 0;
                bitField0_ = (bitField0_ & ~0x00010000);
                y_ = 0;
                bitField0_ = (bitField0_ & ~0x00020000);
                level_ = 0;
                bitField0_ = (bitField0_ & ~0x00040000);
                supportBus_ = 0;
                bitField0_ = (bitField0_ & ~0x00080000);
                deviceid_ = "";
                bitField0_ = (bitField0_ & ~0x00100000);
                ecityInfo_ = "";
                bitField0_ = (bitField0_ & ~0x00200000);
                updateDesc_ = "";
                bitField0_ = (bitField0_ & ~0x00400000);
                recommendLevel_ = 0F;
                bitField0_ = (bitField0_ & ~0x00800000);
                provinceShotName_ = "";
                bitField0_ = (bitField0_ & ~0x01000000);
                isnavMap_ = false;
                bitField0_ = (bitField0_ & ~0x02000000);
                pyShortName_ = "";
                bitField0_ = (bitField0_ & ~0x04000000);
                pyName_ = "";
                bitField0_ = (bitField0_ & ~0x08000000);
                sat_ = "";
                bitField0_ = (bitField0_ & ~0x10000000);
                hot_ = "";
                bitField0_ = (bitField0_ & ~0x20000000);
                downloadedTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x40000000);
                isDeleted_ = false;
                // Clearing bit 0x80000000 with & ~ leaves the other 31 bits alone, just as for the
                // lower bits.
                bitField0_ = (bitField0_ & ~0x80000000);
                oldFile_ = "";
                // Fields 33 to 35 reset their bits in bitField1_.
                bitField1_ = (bitField1_ & ~0x00000001);
                modifyTime_ = 0L;
                bitField1_ = (bitField1_ & ~0x00000002);
                fileSize_ = 0;
                bitField1_ = (bitField1_ & ~0x00000004);
                return this;
            }

            /**
             * Snapshots the current state through buildPartial and merges it into a fresh builder.
             * Because mergeFrom copies exactly the fields whose bits are set, the clone has the
             * same present fields and values.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public CityPackInfo getDefaultInstanceForType() {
                return CityPackInfo.getDefaultInstance();
            }

            /**
             * For this type isInitialized always returns true, so this never throws and returns
             * the same result as buildPartial.
             */
            @Override
            public CityPackInfo build() {
                CityPackInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Used only by the static parse methods. It would report a missing required field as
             * InvalidProtocolBufferException, but this message has no required fields, so it
             * always returns the parsed result.
             */
            private CityPackInfo buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                CityPackInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies all 35 values unconditionally and copies the presence bits separately. For
             * example, if only setStatus(2) was called, status_ becomes 2 and to_bitField0_
             * becomes 0x00000080, while the string fields copy their "" defaults and stay absent.
             */
            @Override
            public CityPackInfo buildPartial() {
                CityPackInfo result = new CityPackInfo(this);
                // Reading the builder's bits into locals leaves them untouched, so the builder
                // keeps its state and can build again.
                int from_bitField0_ = bitField0_;
                int from_bitField1_ = bitField1_;
                int to_bitField0_ = 0;
                int to_bitField1_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.firstLetter_ = firstLetter_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.file_ = file_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.provinceName_ = provinceName_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.startType_ = startType_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.stopType_ = stopType_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.status_ = status_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.version_ = version_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.size_ = size_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.total_ = total_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.progress_ = progress_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.pauseReason_ = pauseReason_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.uvid_ = uvid_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.userStartDownloadTime_ = userStartDownloadTime_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.downloadCreatedTime_ = downloadCreatedTime_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.x_ = x_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.y_ = y_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.level_ = level_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.supportBus_ = supportBus_;
                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.deviceid_ = deviceid_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.ecityInfo_ = ecityInfo_;
                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.updateDesc_ = updateDesc_;
                if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
                    to_bitField0_ |= 0x00800000;
                }
                result.recommendLevel_ = recommendLevel_;
                if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
                    to_bitField0_ |= 0x01000000;
                }
                result.provinceShotName_ = provinceShotName_;
                if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
                    to_bitField0_ |= 0x02000000;
                }
                result.isnavMap_ = isnavMap_;
                if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
                    to_bitField0_ |= 0x04000000;
                }
                result.pyShortName_ = pyShortName_;
                if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
                    to_bitField0_ |= 0x08000000;
                }
                result.pyName_ = pyName_;
                if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
                    to_bitField0_ |= 0x10000000;
                }
                result.sat_ = sat_;
                if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
                    to_bitField0_ |= 0x20000000;
                }
                result.hot_ = hot_;
                if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
                    to_bitField0_ |= 0x40000000;
                }
                result.downloadedTime_ = downloadedTime_;
                if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
                    to_bitField0_ |= 0x80000000;
                }
                result.isDeleted_ = isDeleted_;
                if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
                    to_bitField1_ |= 0x00000001;
                }
                result.oldFile_ = oldFile_;
                if (((from_bitField1_ & 0x00000002) == 0x00000002)) {
                    to_bitField1_ |= 0x00000002;
                }
                result.modifyTime_ = modifyTime_;
                if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
                    to_bitField1_ |= 0x00000004;
                }
                result.fileSize_ = fileSize_;
                // The bits are assigned after every value is in place, and bitField1_ gets only
                // the three bits for fields 33 to 35.
                result.bitField0_ = to_bitField0_;
                result.bitField1_ = to_bitField1_;
                return result;
            }

            /**
             * Overwrites this builder's value for each field present in other and leaves the rest
             * alone; all fields are singular, so nothing is appended. For example, a builder with
             * name "a" merged with an other holding only status 5 keeps name "a" and gains status
             * 5.
             */
            @Override
            public Builder mergeFrom(CityPackInfo other) {
                // This is an identity test. Every field of the shared default is absent, so
                // merging it would change nothing.
                if (other == CityPackInfo.getDefaultInstance()) return this;
                if (other.hasFirstLetter()) {
                    // Goes through the String getter, which may cache the decoded value inside
                    // other. The builder then holds a String, not the raw bytes.
                    setFirstLetter(other.getFirstLetter());
                }
                if (other.hasName()) {
                    setName(other.getName());
                }
                if (other.hasUrl()) {
                    setUrl(other.getUrl());
                }
                if (other.hasFile()) {
                    setFile(other.getFile());
                }
                if (other.hasProvinceName()) {
                    setProvinceName(other.getProvinceName());
                }
                if (other.hasStartType()) {
                    setStartType(other.getStartType());
                }
                if (other.hasStopType()) {
                    setStopType(other.getStopType());
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasSize()) {
                    setSize(other.getSize());
                }
                if (other.hasTotal()) {
                    setTotal(other.getTotal());
                }
                if (other.hasProgress()) {
                    setProgress(other.getProgress());
                }
                if (other.hasPauseReason()) {
                    setPauseReason(other.getPauseReason());
                }
                if (other.hasUvid()) {
                    setUvid(other.getUvid());
                }
                if (other.hasUserStartDownloadTime()) {
                    setUserStartDownloadTime(other.getUserStartDownloadTime());
                }
                if (other.hasDownloadCreatedTime()) {
                    setDownloadCreatedTime(other.getDownloadCreatedTime());
                }
                if (other.hasX()) {
                    setX(other.getX());
                }
                if (other.hasY()) {
                    setY(other.getY());
                }
                if (other.hasLevel()) {
                    setLevel(other.getLevel());
                }
                if (other.hasSupportBus()) {
                    setSupportBus(other.getSupportBus());
                }
                if (other.hasDeviceid()) {
                    setDeviceid(other.getDeviceid());
                }
                if (other.hasEcityInfo()) {
                    setEcityInfo(other.getEcityInfo());
                }
                if (other.hasUpdateDesc()) {
                    setUpdateDesc(other.getUpdateDesc());
                }
                if (other.hasRecommendLevel()) {
                    // Copies the float bit for bit, including a NaN value.
                    setRecommendLevel(other.getRecommendLevel());
                }
                if (other.hasProvinceShotName()) {
                    setProvinceShotName(other.getProvinceShotName());
                }
                if (other.hasIsnavMap()) {
                    setIsnavMap(other.getIsnavMap());
                }
                if (other.hasPyShortName()) {
                    setPyShortName(other.getPyShortName());
                }
                if (other.hasPyName()) {
                    setPyName(other.getPyName());
                }
                if (other.hasSat()) {
                    setSat(other.getSat());
                }
                if (other.hasHot()) {
                    setHot(other.getHot());
                }
                if (other.hasDownloadedTime()) {
                    setDownloadedTime(other.getDownloadedTime());
                }
                if (other.hasIsDeleted()) {
                    setIsDeleted(other.getIsDeleted());
                }
                if (other.hasOldFile()) {
                    // oldFile and the two fields after it have their presence checked in other's
                    // bitField1_ through hasOldFile and the two has-methods after it.
                    setOldFile(other.getOldFile());
                }
                if (other.hasModifyTime()) {
                    setModifyTime(other.getModifyTime());
                }
                if (other.hasFileSize()) {
                    setFileSize(other.getFileSize());
                }
                return this;
            }

            /**
             * Reads tags until the input ends and dispatches on tag = (field number << 3) | wire
             * type. A field that appears again in the input overwrites the earlier value. String
             * fields are stored as raw ByteString and decoded later, on first read.
             */
            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which ends this message.
                        case 0:
                            return this;
                        // Any tag not listed is skipped, including a known field number with an
                        // unexpected wire type; for example, tag 50 (field 6 as length-delimited)
                        // lands here. parseUnknownField returns false on an end-group tag, which
                        // also ends this message.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 10 = (1 << 3) | 2: field 1, length-delimited. The bit is set and the
                        // raw bytes stored without decoding.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            firstLetter_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            name_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            url_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            file_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            provinceName_ = input.readBytes();
                            break;
                        }
                        // Tag 48 = (6 << 3) | 0, a varint. readInt32 keeps the low 32 bits of
                        // whatever varint was sent.
                        case 48: {
                            bitField0_ |= 0x00000020;
                            startType_ = input.readInt32();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            stopType_ = input.readInt32();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            status_ = input.readInt32();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 0x00000100;
                            version_ = input.readBytes();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000200;
                            size_ = input.readInt32();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 0x00000400;
                            total_ = input.readInt32();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 0x00000800;
                            progress_ = input.readInt32();
                            break;
                        }
                        case 104: {
                            bitField0_ |= 0x00001000;
                            pauseReason_ = input.readInt32();
                            break;
                        }
                        case 114: {
                            bitField0_ |= 0x00002000;
                            uvid_ = input.readBytes();
                            break;
                        }
                        // Tag 120 is field 15, the highest field number whose tag still fits in
                        // one byte.
                        case 120: {
                            bitField0_ |= 0x00004000;
                            userStartDownloadTime_ = input.readInt64();
                            break;
                        }
                        // Tag 128 is field 16 and arrives as two varint bytes; readTag has already
                        // combined them into one int.
                        case 128: {
                            bitField0_ |= 0x00008000;
                            downloadCreatedTime_ = input.readInt64();
                            break;
                        }
                        case 136: {
                            bitField0_ |= 0x00010000;
                            x_ = input.readInt32();
                            break;
                        }
                        case 144: {
                            bitField0_ |= 0x00020000;
                            y_ = input.readInt32();
                            break;
                        }
                        case 152: {
                            bitField0_ |= 0x00040000;
                            level_ = input.readInt32();
                            break;
                        }
                        case 160: {
                            bitField0_ |= 0x00080000;
                            supportBus_ = input.readInt32();
                            break;
                        }
                        case 170: {
                            bitField0_ |= 0x00100000;
                            deviceid_ = input.readBytes();
                            break;
                        }
                        case 178: {
                            bitField0_ |= 0x00200000;
                            ecityInfo_ = input.readBytes();
                            break;
                        }
                        case 186: {
                            bitField0_ |= 0x00400000;
                            updateDesc_ = input.readBytes();
                            break;
                        }
                        // Tag 197 = (24 << 3) | 5 is the only fixed 32-bit case; readFloat
                        // consumes exactly four bytes.
                        case 197: {
                            bitField0_ |= 0x00800000;
                            recommendLevel_ = input.readFloat();
                            break;
                        }
                        case 202: {
                            bitField0_ |= 0x01000000;
                            provinceShotName_ = input.readBytes();
                            break;
                        }
                        case 208: {
                            bitField0_ |= 0x02000000;
                            isnavMap_ = input.readBool();
                            break;
                        }
                        case 218: {
                            bitField0_ |= 0x04000000;
                            pyShortName_ = input.readBytes();
                            break;
                        }
                        case 226: {
                            bitField0_ |= 0x08000000;
                            pyName_ = input.readBytes();
                            break;
                        }
                        case 234: {
                            bitField0_ |= 0x10000000;
                            sat_ = input.readBytes();
                            break;
                        }
                        case 242: {
                            bitField0_ |= 0x20000000;
                            hot_ = input.readBytes();
                            break;
                        }
                        case 248: {
                            bitField0_ |= 0x40000000;
                            downloadedTime_ = input.readInt64();
                            break;
                        }
                        // Tag 256 is field 32. Reading it sets the sign bit of bitField0_.
                        case 256: {
                            bitField0_ |= 0x80000000;
                            isDeleted_ = input.readBool();
                            break;
                        }
                        // From field 33 on, the presence bits go into bitField1_.
                        case 266: {
                            bitField1_ |= 0x00000001;
                            oldFile_ = input.readBytes();
                            break;
                        }
                        case 272: {
                            bitField1_ |= 0x00000002;
                            modifyTime_ = input.readInt64();
                            break;
                        }
                        case 280: {
                            bitField1_ |= 0x00000004;
                            fileSize_ = input.readInt32();
                            break;
                        }
                    }
                }
            }

            /**
             * Builder-side presence bits for fields 1 to 32, laid out exactly as in the message so
             * that buildPartial can copy them bit for bit.
             */
            private int bitField0_;
            /**
             * Presence bits for fields 33 to 35 in the builder, using masks 0x1, 0x2 and 0x4.
             */
            private int bitField1_;

            // optional string firstLetter = 1;
            private java.lang.Object firstLetter_ = "";
            public boolean hasFirstLetter() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * Unlike the message getter, this decodes and caches the String without checking UTF-8
             * validity. Once it has been read, the builder holds the decoded text, and later
             * builds write that text back.
             */
            public String getFirstLetter() {
                java.lang.Object ref = firstLetter_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    firstLetter_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Rejects null with NullPointerException. An empty string is accepted and still marks
             * the field present, so it will be written as 2 bytes.
             */
            public Builder setFirstLetter(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // The bit is set before the value is stored; both happen before the builder is
                // returned for chaining.
                bitField0_ |= 0x00000001;
                firstLetter_ = value;

                return this;
            }
            /**
             * Restores the default instance's value, an empty string, and drops the presence bit,
             * so the next build leaves this field out.
             */
            public Builder clearFirstLetter() {
                bitField0_ = (bitField0_ & ~0x00000001);
                firstLetter_ = getDefaultInstance().getFirstLetter();
                return this;
            }
            /**
             * Package-private variant that stores the bytes as given. They are decoded only when a
             * getter later reads them.
             */
            void setFirstLetter(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x00000001;
                firstLetter_ = value;
            }

            // optional string name = 2;
            private java.lang.Object name_ = "";
            public boolean hasName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * The decoded String replaces the stored bytes on the first call, so later calls
             * return it directly.
             */
            public String getName() {
                java.lang.Object ref = name_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Null is refused before any state changes, so a failed call leaves both the value and
             * the bit as they were.
             */
            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name_ = value;

                return this;
            }
            /**
             * Reads "" from the default instance and clears bit 0x00000002.
             */
            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = getDefaultInstance().getName();
                return this;
            }
            /**
             * Stores raw bytes and marks field 2 present, the same way the stream parser does.
             */
            void setName(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x00000002;
                name_ = value;
            }

            // optional string url = 3;
            private java.lang.Object url_ = "";
            public boolean hasUrl() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * Decodes on first read and caches the result, as the other builder string getters do.
             */
            public String getUrl() {
                java.lang.Object ref = url_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Setting url to the same value again is harmless; it only re-sets the bit and
             * replaces the reference.
             */
            public Builder setUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                url_ = value;

                return this;
            }
            public Builder clearUrl() {
                bitField0_ = (bitField0_ & ~0x00000004);
                url_ = getDefaultInstance().getUrl();
                return this;
            }
            void setUrl(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x00000004;
                url_ = value;
            }

            // optional string file = 4;
            private java.lang.Object file_ = "";
            public boolean hasFile() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public String getFile() {
                java.lang.Object ref = file_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    file_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Marks field 4 present with bit 0x00000008, even for an empty string.
             */
            public Builder setFile(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                file_ = value;

                return this;
            }
            public Builder clearFile() {
                bitField0_ = (bitField0_ & ~0x00000008);
                file_ = getDefaultInstance().getFile();
                return this;
            }
            void setFile(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x00000008;
                file_ = value;
            }

            // optional string provinceName = 5;
            private java.lang.Object provinceName_ = "";
            public boolean hasProvinceName() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public String getProvinceName() {
                java.lang.Object ref = provinceName_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    provinceName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * The value is stored as a String and converted to UTF-8 bytes only when a built
             * message is sized or written.
             */
            public Builder setProvinceName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                provinceName_ = value;

                return this;
            }
            public Builder clearProvinceName() {
                bitField0_ = (bitField0_ & ~0x00000010);
                provinceName_ = getDefaultInstance().getProvinceName();
                return this;
            }
            void setProvinceName(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x00000010;
                provinceName_ = value;
            }

            // optional int32 startType = 6;
            private int startType_ ;
            public boolean hasStartType() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public int getStartType() {
                return startType_;
            }
            /**
             * Accepts any int, including 0 and negatives. The bit is set even for 0, so the field
             * will be written as the tag plus one byte.
             */
            public Builder setStartType(int value) {
                bitField0_ |= 0x00000020;
                startType_ = value;

                return this;
            }
            /**
             * Resets straight to 0; numeric fields do not consult the default instance.
             */
            public Builder clearStartType() {
                bitField0_ = (bitField0_ & ~0x00000020);
                startType_ = 0;
                return this;
            }

            // optional int32 stopType = 7;
            private int stopType_ ;
            public boolean hasStopType() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public int getStopType() {
                return stopType_;
            }
            public Builder setStopType(int value) {
                bitField0_ |= 0x00000040;
                stopType_ = value;

                return this;
            }
            public Builder clearStopType() {
                bitField0_ = (bitField0_ & ~0x00000040);
                stopType_ = 0;
                return this;
            }

            // optional int32 status = 8;
            private int status_ ;
            public boolean hasStatus() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public int getStatus() {
                return status_;
            }
            /**
             * After setStatus(0), hasStatus is true and the built message writes 2 bytes for the
             * field; clearStatus is what makes it absent.
             */
            public Builder setStatus(int value) {
                bitField0_ |= 0x00000080;
                status_ = value;

                return this;
            }
            public Builder clearStatus() {
                bitField0_ = (bitField0_ & ~0x00000080);
                status_ = 0;
                return this;
            }

            // optional string version = 9;
            private java.lang.Object version_ = "";
            public boolean hasVersion() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            public String getVersion() {
                java.lang.Object ref = version_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    version_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Null throws NullPointerException; set "" to send an empty version instead.
             */
            public Builder setVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                version_ = value;

                return this;
            }
            public Builder clearVersion() {
                bitField0_ = (bitField0_ & ~0x00000100);
                version_ = getDefaultInstance().getVersion();
                return this;
            }
            void setVersion(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x00000100;
                version_ = value;
            }

            // optional int32 size = 10;
            private int size_ ;
            public boolean hasSize() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }
            public int getSize() {
                return size_;
            }
            /**
             * Any int is stored; no check relates this value to fileSize or total.
             */
            public Builder setSize(int value) {
                bitField0_ |= 0x00000200;
                size_ = value;

                return this;
            }
            public Builder clearSize() {
                bitField0_ = (bitField0_ & ~0x00000200);
                size_ = 0;
                return this;
            }

            // optional int32 total = 11;
            private int total_ ;
            public boolean hasTotal() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }
            public int getTotal() {
                return total_;
            }
            public Builder setTotal(int value) {
                bitField0_ |= 0x00000400;
                total_ = value;

                return this;
            }
            public Builder clearTotal() {
                bitField0_ = (bitField0_ & ~0x00000400);
                total_ = 0;
                return this;
            }

            // optional int32 progress = 12;
            private int progress_ ;
            public boolean hasProgress() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }
            public int getProgress() {
                return progress_;
            }
            /**
             * No range check is made; for example, 150 or -5 are stored as given.
             */
            public Builder setProgress(int value) {
                bitField0_ |= 0x00000800;
                progress_ = value;

                return this;
            }
            public Builder clearProgress() {
                bitField0_ = (bitField0_ & ~0x00000800);
                progress_ = 0;
                return this;
            }

            // optional int32 pauseReason = 13;
            private int pauseReason_ ;
            public boolean hasPauseReason() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }
            public int getPauseReason() {
                return pauseReason_;
            }
            /**
             * Marks field 13 present with bit 0x00001000.
             */
            public Builder setPauseReason(int value) {
                bitField0_ |= 0x00001000;
                pauseReason_ = value;

                return this;
            }
            public Builder clearPauseReason() {
                bitField0_ = (bitField0_ & ~0x00001000);
                pauseReason_ = 0;
                return this;
            }

            // optional string uvid = 14;
            private java.lang.Object uvid_ = "";
            public boolean hasUvid() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }
            public String getUvid() {
                java.lang.Object ref = uvid_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    uvid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Non-ASCII text is allowed; its UTF-8 length, not its char count, decides the encoded
             * size.
             */
            public Builder setUvid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                uvid_ = value;

                return this;
            }
            public Builder clearUvid() {
                bitField0_ = (bitField0_ & ~0x00002000);
                uvid_ = getDefaultInstance().getUvid();
                return this;
            }
            void setUvid(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x00002000;
                uvid_ = value;
            }

            // optional int64 userStartDownloadTime = 15;
            private long userStartDownloadTime_ ;
            public boolean hasUserStartDownloadTime() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }
            public long getUserStartDownloadTime() {
                return userStartDownloadTime_;
            }
            /**
             * Takes a long, so the full int64 range is kept.
             */
            public Builder setUserStartDownloadTime(long value) {
                bitField0_ |= 0x00004000;
                userStartDownloadTime_ = value;

                return this;
            }
            public Builder clearUserStartDownloadTime() {
                bitField0_ = (bitField0_ & ~0x00004000);
                userStartDownloadTime_ = 0L;
                return this;
            }

            // optional int64 downloadCreatedTime = 16;
            private long downloadCreatedTime_ ;
            public boolean hasDownloadCreatedTime() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }
            public long getDownloadCreatedTime() {
                return downloadCreatedTime_;
            }
            /**
             * Sets bit 0x00008000; the field's tag is two bytes on the wire.
             */
            public Builder setDownloadCreatedTime(long value) {
                bitField0_ |= 0x00008000;
                downloadCreatedTime_ = value;

                return this;
            }
            public Builder clearDownloadCreatedTime() {
                bitField0_ = (bitField0_ & ~0x00008000);
                downloadCreatedTime_ = 0L;
                return this;
            }

            // optional int32 x = 17;
            private int x_ ;
            public boolean hasX() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }
            public int getX() {
                return x_;
            }
            public Builder setX(int value) {
                bitField0_ |= 0x00010000;
                x_ = value;

                return this;
            }
            public Builder clearX() {
                bitField0_ = (bitField0_ & ~0x00010000);
                x_ = 0;
                return this;
            }

            // optional int32 y = 18;
            private int y_ ;
            public boolean hasY() {
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }
            public int getY() {
                return y_;
            }
            public Builder setY(int value) {
                bitField0_ |= 0x00020000;
                y_ = value;

                return this;
            }
            public Builder clearY() {
                bitField0_ = (bitField0_ & ~0x00020000);
                y_ = 0;
                return this;
            }

            // optional int32 level = 19;
            private int level_ ;
            public boolean hasLevel() {
                return ((bitField0_ & 0x00040000) == 0x00040000);
            }
            public int getLevel() {
                return level_;
            }
            /**
             * Marks field 19 present with bit 0x00040000.
             */
            public Builder setLevel(int value) {
                bitField0_ |= 0x00040000;
                level_ = value;

                return this;
            }
            public Builder clearLevel() {
                bitField0_ = (bitField0_ & ~0x00040000);
                level_ = 0;
                return this;
            }

            // optional int32 supportBus = 20;
            private int supportBus_ ;
            public boolean hasSupportBus() {
                return ((bitField0_ & 0x00080000) == 0x00080000);
            }
            public int getSupportBus() {
                return supportBus_;
            }
            /**
             * Accepts any int, not just 0 or 1.
             */
            public Builder setSupportBus(int value) {
                bitField0_ |= 0x00080000;
                supportBus_ = value;

                return this;
            }
            public Builder clearSupportBus() {
                bitField0_ = (bitField0_ & ~0x00080000);
                supportBus_ = 0;
                return this;
            }

            // optional string deviceid = 21;
            private java.lang.Object deviceid_ = "";
            public boolean hasDeviceid() {
                return ((bitField0_ & 0x00100000) == 0x00100000);
            }
            public String getDeviceid() {
                java.lang.Object ref = deviceid_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    deviceid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Sets bit 0x00100000, the first of the presence bits for fields 21 and above.
             */
            public Builder setDeviceid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00100000;
                deviceid_ = value;

                return this;
            }
            public Builder clearDeviceid() {
                bitField0_ = (bitField0_ & ~0x00100000);
                deviceid_ = getDefaultInstance().getDeviceid();
                return this;
            }
            void setDeviceid(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x00100000;
                deviceid_ = value;
            }

            // optional string ecityInfo = 22;
            private java.lang.Object ecityInfo_ = "";
            public boolean hasEcityInfo() {
                return ((bitField0_ & 0x00200000) == 0x00200000);
            }
            public String getEcityInfo() {
                java.lang.Object ref = ecityInfo_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    ecityInfo_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Marks field 22 present with bit 0x00200000.
             */
            public Builder setEcityInfo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00200000;
                ecityInfo_ = value;

                return this;
            }
            public Builder clearEcityInfo() {
                bitField0_ = (bitField0_ & ~0x00200000);
                ecityInfo_ = getDefaultInstance().getEcityInfo();
                return this;
            }
            void setEcityInfo(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x00200000;
                ecityInfo_ = value;
            }

            // optional string updateDesc = 23;
            private java.lang.Object updateDesc_ = "";
            public boolean hasUpdateDesc() {
                return ((bitField0_ & 0x00400000) == 0x00400000);
            }
            public String getUpdateDesc() {
                java.lang.Object ref = updateDesc_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    updateDesc_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Long values are fine; the length prefix simply grows, one byte per 7 bits of length.
             */
            public Builder setUpdateDesc(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00400000;
                updateDesc_ = value;

                return this;
            }
            public Builder clearUpdateDesc() {
                bitField0_ = (bitField0_ & ~0x00400000);
                updateDesc_ = getDefaultInstance().getUpdateDesc();
                return this;
            }
            void setUpdateDesc(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x00400000;
                updateDesc_ = value;
            }

            // optional float recommendLevel = 24;
            private float recommendLevel_ ;
            public boolean hasRecommendLevel() {
                return ((bitField0_ & 0x00800000) == 0x00800000);
            }
            public float getRecommendLevel() {
                return recommendLevel_;
            }
            /**
             * Any float, including NaN, is stored and later written as its four raw bytes.
             */
            public Builder setRecommendLevel(float value) {
                bitField0_ |= 0x00800000;
                recommendLevel_ = value;

                return this;
            }
            /**
             * Resets to 0F and clears bit 0x00800000.
             */
            public Builder clearRecommendLevel() {
                bitField0_ = (bitField0_ & ~0x00800000);
                recommendLevel_ = 0F;
                return this;
            }

            // optional string provinceShotName = 25;
            private java.lang.Object provinceShotName_ = "";
            public boolean hasProvinceShotName() {
                return ((bitField0_ & 0x01000000) == 0x01000000);
            }
            public String getProvinceShotName() {
                java.lang.Object ref = provinceShotName_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    provinceShotName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Null throws; the spelling provinceShotName matches the message getter.
             */
            public Builder setProvinceShotName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x01000000;
                provinceShotName_ = value;

                return this;
            }
            public Builder clearProvinceShotName() {
                bitField0_ = (bitField0_ & ~0x01000000);
                provinceShotName_ = getDefaultInstance().getProvinceShotName();
                return this;
            }
            void setProvinceShotName(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x01000000;
                provinceShotName_ = value;
            }

            // optional bool isnavMap = 26;
            private boolean isnavMap_ ;
            public boolean hasIsnavMap() {
                return ((bitField0_ & 0x02000000) == 0x02000000);
            }
            public boolean getIsnavMap() {
                return isnavMap_;
            }
            /**
             * Setting false still marks the field present, so the built message writes it as 3
             * bytes.
             */
            public Builder setIsnavMap(boolean value) {
                bitField0_ |= 0x02000000;
                isnavMap_ = value;

                return this;
            }
            /**
             * Only clearing makes the field absent again; setIsnavMap(false) does not.
             */
            public Builder clearIsnavMap() {
                bitField0_ = (bitField0_ & ~0x02000000);
                isnavMap_ = false;
                return this;
            }

            // optional string pyShortName = 27;
            private java.lang.Object pyShortName_ = "";
            public boolean hasPyShortName() {
                return ((bitField0_ & 0x04000000) == 0x04000000);
            }
            public String getPyShortName() {
                java.lang.Object ref = pyShortName_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    pyShortName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Marks field 27 present with bit 0x04000000.
             */
            public Builder setPyShortName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x04000000;
                pyShortName_ = value;

                return this;
            }
            public Builder clearPyShortName() {
                bitField0_ = (bitField0_ & ~0x04000000);
                pyShortName_ = getDefaultInstance().getPyShortName();
                return this;
            }
            void setPyShortName(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x04000000;
                pyShortName_ = value;
            }

            // optional string pyName = 28;
            private java.lang.Object pyName_ = "";
            public boolean hasPyName() {
                return ((bitField0_ & 0x08000000) == 0x08000000);
            }
            public String getPyName() {
                java.lang.Object ref = pyName_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    pyName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Marks field 28 present with bit 0x08000000.
             */
            public Builder setPyName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x08000000;
                pyName_ = value;

                return this;
            }
            public Builder clearPyName() {
                bitField0_ = (bitField0_ & ~0x08000000);
                pyName_ = getDefaultInstance().getPyName();
                return this;
            }
            void setPyName(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x08000000;
                pyName_ = value;
            }

            // optional string sat = 29;
            private java.lang.Object sat_ = "";
            public boolean hasSat() {
                return ((bitField0_ & 0x10000000) == 0x10000000);
            }
            public String getSat() {
                java.lang.Object ref = sat_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    sat_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Marks field 29 present with bit 0x10000000.
             */
            public Builder setSat(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10000000;
                sat_ = value;

                return this;
            }
            public Builder clearSat() {
                bitField0_ = (bitField0_ & ~0x10000000);
                sat_ = getDefaultInstance().getSat();
                return this;
            }
            void setSat(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x10000000;
                sat_ = value;
            }

            // optional string hot = 30;
            private java.lang.Object hot_ = "";
            public boolean hasHot() {
                return ((bitField0_ & 0x20000000) == 0x20000000);
            }
            public String getHot() {
                java.lang.Object ref = hot_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    hot_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Marks field 30 present with bit 0x20000000.
             */
            public Builder setHot(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20000000;
                hot_ = value;

                return this;
            }
            public Builder clearHot() {
                bitField0_ = (bitField0_ & ~0x20000000);
                hot_ = getDefaultInstance().getHot();
                return this;
            }
            void setHot(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x20000000;
                hot_ = value;
            }

            // optional int64 downloadedTime = 31;
            private long downloadedTime_ ;
            public boolean hasDownloadedTime() {
                return ((bitField0_ & 0x40000000) == 0x40000000);
            }
            public long getDownloadedTime() {
                return downloadedTime_;
            }
            /**
             * Takes a long and sets bit 0x40000000.
             */
            public Builder setDownloadedTime(long value) {
                bitField0_ |= 0x40000000;
                downloadedTime_ = value;

                return this;
            }
            public Builder clearDownloadedTime() {
                bitField0_ = (bitField0_ & ~0x40000000);
                downloadedTime_ = 0L;
                return this;
            }

            // optional bool isDeleted = 32;
            private boolean isDeleted_ ;
            public boolean hasIsDeleted() {
                return ((bitField0_ & 0x80000000) == 0x80000000);
            }
            public boolean getIsDeleted() {
                return isDeleted_;
            }
            /**
             * Sets the sign bit of bitField0_; even false is written when present.
             */
            public Builder setIsDeleted(boolean value) {
                bitField0_ |= 0x80000000;
                isDeleted_ = value;

                return this;
            }
            /**
             * Clears bit 0x80000000 and resets the value to false.
             */
            public Builder clearIsDeleted() {
                bitField0_ = (bitField0_ & ~0x80000000);
                isDeleted_ = false;
                return this;
            }

            // optional string oldFile = 33;
            private java.lang.Object oldFile_ = "";
            public boolean hasOldFile() {
                return ((bitField1_ & 0x00000001) == 0x00000001);
            }
            public String getOldFile() {
                java.lang.Object ref = oldFile_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    oldFile_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Presence for this and the two fields after it is tracked in bitField1_.
             */
            public Builder setOldFile(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bit 0x1 of bitField1_, not bit 0x1 of bitField0_, which belongs to firstLetter.
                bitField1_ |= 0x00000001;
                oldFile_ = value;

                return this;
            }
            /**
             * Clears bit 0x1 of bitField1_ and restores "".
             */
            public Builder clearOldFile() {
                bitField1_ = (bitField1_ & ~0x00000001);
                oldFile_ = getDefaultInstance().getOldFile();
                return this;
            }
            /**
             * Stores raw bytes as given and marks field 33 present in bitField1_.
             */
            void setOldFile(com.google.protobuf.ByteString value) {
                bitField1_ |= 0x00000001;
                oldFile_ = value;
            }

            // optional int64 modifyTime = 34;
            private long modifyTime_ ;
            public boolean hasModifyTime() {
                return ((bitField1_ & 0x00000002) == 0x00000002);
            }
            public long getModifyTime() {
                return modifyTime_;
            }
            /**
             * Sets bit 0x2 of bitField1_; the value is kept as a long.
             */
            public Builder setModifyTime(long value) {
                bitField1_ |= 0x00000002;
                modifyTime_ = value;

                return this;
            }
            public Builder clearModifyTime() {
                bitField1_ = (bitField1_ & ~0x00000002);
                modifyTime_ = 0L;
                return this;
            }

            // optional int32 fileSize = 35;
            private int fileSize_ ;
            public boolean hasFileSize() {
                return ((bitField1_ & 0x00000004) == 0x00000004);
            }
            public int getFileSize() {
                return fileSize_;
            }
            /**
             * Sets bit 0x4 of bitField1_.
             */
            public Builder setFileSize(int value) {
                bitField1_ |= 0x00000004;
                fileSize_ = value;

                return this;
            }
            /**
             * Resets to 0 and clears bit 0x4 of bitField1_.
             */
            public Builder clearFileSize() {
                bitField1_ = (bitField1_ & ~0x00000004);
                fileSize_ = 0;
                return this;
            }

            /**
             * There are no required fields, so the builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        static {
            // Creates the shared default instance once, when the class is initialized. initFields
            // must run here because the constructor leaves every object field null.
            defaultInstance = new CityPackInfo(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view of a province entry, implemented by both ProvincePackInfo and its Builder. It
     * has five optional singular fields and one repeated list of strings.
     */
    public interface ProvincePackInfoOrBuilder
            extends com.google.protobuf.MessageLiteOrBuilder {

        // optional string name = 1;
        boolean hasName();
        /**
         * Here name is field 1 and firstLetter field 2, the reverse of CityPackInfo.
         */
        String getName();

        // optional string firstLetter = 2;
        boolean hasFirstLetter();
        String getFirstLetter();

        // optional int32 x = 3;
        boolean hasX();
        int getX();

        // optional int32 y = 4;
        boolean hasY();
        int getY();

        // optional int32 level = 5;
        boolean hasLevel();
        int getLevel();

        // repeated string cityPacks = 6;
        java.util.List<String> getCityPacksList();
        /**
         * Returns 0 for an absent list; a repeated field has no has-method.
         */
        int getCityPacksCount();
        /**
         * Throws IndexOutOfBoundsException from the list for an index outside 0 to count - 1.
         */
        String getCityPacks(int index);
    }
    /**
     * Immutable province entry. It holds presence bits only for its five singular fields. For the
     * repeated cityPacks field, an empty list is the same as absent, and the list in a built
     * instance cannot be modified.
     */
    public static final class ProvincePackInfo extends
            GeneratedMessageLite
            implements ProvincePackInfoOrBuilder {
        // Use ProvincePackInfo.newBuilder() to construct.
        private ProvincePackInfo(Builder builder) {
            // Field values are assigned by Builder.buildPartial after this constructor returns.
            super(builder);
        }
        /**
         * Called only by the static initializer. The body is empty, so fields stay null until
         * initFields runs.
         */
        private ProvincePackInfo(boolean noInit) {}

        /**
         * Shared instance with no fields set and an empty cityPacks list. It serializes to zero
         * bytes.
         */
        private static final ProvincePackInfo defaultInstance;
        public static ProvincePackInfo getDefaultInstance() {
            return defaultInstance;
        }

        public ProvincePackInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits 0x01 to 0x10 for fields 1 to 5. The repeated field 6 has no bit in the
         * message.
         */
        private int bitField0_;

        // optional string name = 1;
        public static final int NAME_FIELD_NUMBER = 1;
        /**
         * Tag 10 = (1 << 3) | 2. Stored as String or ByteString with the same lazy swapping as in
         * CityPackInfo.
         */
        private java.lang.Object name_;
        public boolean hasName() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Caches the decoded String only when the bytes are valid UTF-8, so invalid bytes are
         * written back unchanged.
         */
        public String getName() {
            java.lang.Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    name_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getNameBytes() {
            java.lang.Object ref = name_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string firstLetter = 2;
        public static final int FIRSTLETTER_FIELD_NUMBER = 2;
        /**
         * Tag 18 = (2 << 3) | 2, presence bit 0x00000002.
         */
        private java.lang.Object firstLetter_;
        public boolean hasFirstLetter() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getFirstLetter() {
            java.lang.Object ref = firstLetter_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    firstLetter_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getFirstLetterBytes() {
            java.lang.Object ref = firstLetter_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                firstLetter_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional int32 x = 3;
        public static final int X_FIELD_NUMBER = 3;
        /**
         * Tag 24 = (3 << 3) | 0, presence bit 0x00000004.
         */
        private int x_;
        public boolean hasX() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getX() {
            return x_;
        }

        // optional int32 y = 4;
        public static final int Y_FIELD_NUMBER = 4;
        /**
         * Tag 32 = (4 << 3) | 0, presence bit 0x00000008.
         */
        private int y_;
        public boolean hasY() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getY() {
            return y_;
        }

        // optional int32 level = 5;
        public static final int LEVEL_FIELD_NUMBER = 5;
        /**
         * Tag 40 = (5 << 3) | 0, presence bit 0x00000010.
         */
        private int level_;
        public boolean hasLevel() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public int getLevel() {
            return level_;
        }

        // repeated string cityPacks = 6;
        public static final int CITYPACKS_FIELD_NUMBER = 6;
        /**
         * Either the shared empty list or the read-only list that buildPartial wrapped. Its
         * elements are held lazily as String or ByteString and converted when read.
         */
        private com.google.protobuf.LazyStringList cityPacks_;
        /**
         * Returns the stored list itself, which is read-only, so a built message cannot be changed
         * through it.
         */
        public java.util.List<String>
        getCityPacksList() {
            return cityPacks_;
        }
        public int getCityPacksCount() {
            return cityPacks_.size();
        }
        /**
         * Converts an element held as bytes to a String when it is read.
         */
        public String getCityPacks(int index) {
            return cityPacks_.get(index);
        }

        /**
         * Sets the default instance's values; the list starts as the shared empty list, so it
         * needs no allocation.
         */
        private void initFields() {
            name_ = "";
            firstLetter_ = "";
            x_ = 0;
            y_ = 0;
            level_ = 0;
            cityPacks_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the present singular fields in field order and then every cityPacks element, each
         * with its own tag 50. An empty list writes nothing.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Memoizes the size and converts present string fields to ByteString before writing.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getNameBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getFirstLetterBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, x_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, y_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, level_);
            }
            for (int i = 0; i < cityPacks_.size(); i++) {
                // getByteString returns each element's UTF-8 bytes, converting an element held as
                // a String when needed.
                output.writeBytes(6, cityPacks_.getByteString(i));
            }
        }

        /**
         * Cache for getSerializedSize; -1 means not yet computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Sums tag and payload sizes. Example: name "ab" and cityPacks ["cd", "e"] give (1 + 1 +
         * 2) + (1 + 1 + 2) + (1 + 1 + 1) = 11 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getNameBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getFirstLetterBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, x_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, y_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, level_);
            }
            {
                // Adds each element's length prefix and bytes, without tags. For ["ab", "c"], that
                // is (1 + 2) + (1 + 1) = 5.
                int dataSize = 0;
                for (int i = 0; i < cityPacks_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeBytesSizeNoTag(cityPacks_.getByteString(i));
                }
                size += dataSize;
                // Each element's tag, 50 = (6 << 3) | 2, fits in one byte, so the tags add exactly
                // one byte per element: 2 for a two-element list.
                size += 1 * getCityPacksList().size();
            }
            // Cached because a built message's list cannot change.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed version number for Java serialization of this class.
         */
        private static final long serialVersionUID = 0L;
        /**
         * The library base class decides what stands in for this message during Java
         * serialization.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parse entry point runs the builder's stream merge and then buildParsed. Repeated
         * tag-50 entries accumulate in the order they are read.
         */
        public static ProvincePackInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static ProvincePackInfo parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        /**
         * If two encoded entries are concatenated in one array, their cityPacks lists are joined
         * and the later singular values win.
         */
        public static ProvincePackInfo parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static ProvincePackInfo parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Consumes the input stream to its end as a single message.
         */
        public static ProvincePackInfo parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static ProvincePackInfo parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Reads one length-prefixed entry. Returns null when the stream ends before the prefix.
         */
        public static ProvincePackInfo parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                // Reached only at a clean end of stream, before any byte of a new entry.
                return null;
            }
        }
        /**
         * Same as the one-argument form, with the registry passed to parseUnknownField.
         */
        public static ProvincePackInfo parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        /**
         * Reads from the stream's current position; the caller keeps ownership of the stream.
         */
        public static ProvincePackInfo parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static ProvincePackInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Every new builder starts with no fields and the shared empty list.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * The builder may share the prototype's list; ensureCityPacksIsMutable copies it before
         * the first change.
         */
        public static Builder newBuilder(ProvincePackInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Changes to the returned builder never reach this message, because its list is copied
         * before any edit.
         */
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable counterpart of ProvincePackInfo. Besides values and presence bits, it tracks
         * whether it owns a private mutable copy of the list. This lets it share a list with built
         * messages or other builders until it needs to change it.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ProvincePackInfo, Builder>
                implements ProvincePackInfoOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Has an empty body, so construction leaves all fields at their defaults.
             */
            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets all fields, including the list, and leaves the builder as if newly created.
             */
            @Override
            public Builder clear() {
                super.clear();
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                firstLetter_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                x_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                y_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                level_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                // Replaces the list instead of emptying it in place, so a list shared with a built
                // message is left untouched.
                cityPacks_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                // In the builder, bit 0x20 means "cityPacks_ is a mutable copy this builder owns",
                // not presence.
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * buildPartial freezes the current list, and both this builder and the snapshot keep
             * it. The clone receives it through mergeFrom, so a later edit on either builder first
             * makes its own copy.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public ProvincePackInfo getDefaultInstanceForType() {
                return ProvincePackInfo.getDefaultInstance();
            }

            /**
             * isInitialized is always true here, so this never throws.
             */
            @Override
            public ProvincePackInfo build() {
                ProvincePackInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Used only by the static parse methods. It always returns the parsed result, since
             * there are no required fields.
             */
            private ProvincePackInfo buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                ProvincePackInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies the five singular values and their bits, then hands the list over. Bit 0x20
             * is not carried to the message, where it has no meaning.
             */
            @Override
            public ProvincePackInfo buildPartial() {
                ProvincePackInfo result = new ProvincePackInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.firstLetter_ = firstLetter_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.x_ = x_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.y_ = y_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.level_ = level_;
                // If the builder owns a mutable list, this wraps it read-only and gives up
                // ownership by clearing 0x20. The message and builder now share that list, and the
                // next builder edit copies it first, so the built message never changes
                // afterwards.
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    cityPacks_ = new com.google.protobuf.UnmodifiableLazyStringList(
                            cityPacks_);
                    bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.cityPacks_ = cityPacks_;
                // Only bits 0x01 to 0x10 can be set in to_bitField0_.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites each present singular field and appends other's cityPacks after this
             * builder's own.
             */
            @Override
            public Builder mergeFrom(ProvincePackInfo other) {
                // This is an identity test against the shared default, which has no fields and an
                // empty list.
                if (other == ProvincePackInfo.getDefaultInstance()) return this;
                if (other.hasName()) {
                    setName(other.getName());
                }
                if (other.hasFirstLetter()) {
                    setFirstLetter(other.getFirstLetter());
                }
                if (other.hasX()) {
                    setX(other.getX());
                }
                if (other.hasY()) {
                    setY(other.getY());
                }
                if (other.hasLevel()) {
                    setLevel(other.getLevel());
                }
                // The repeated field appends rather than replaces. For example, [a] merged with
                // [b, c] gives [a, b, c].
                if (!other.cityPacks_.isEmpty()) {
                    if (cityPacks_.isEmpty()) {
                        // When this builder's list is empty, it borrows other's list instead of
                        // copying it, and clears 0x20 so that a later add copies before writing.
                        cityPacks_ = other.cityPacks_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                    } else {
                        // When the builder already has elements, it makes sure it owns a mutable
                        // copy before appending.
                        ensureCityPacksIsMutable();
                        cityPacks_.addAll(other.cityPacks_);
                    }

                }
                return this;
            }

            /**
             * Reads tags until the end of input. Singular fields keep the last value seen, while
             * each tag-50 occurrence adds one element to the list.
             */
            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Unlisted tags, including known field numbers sent with another wire
                        // type, are skipped; an end-group tag ends the message.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            name_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            firstLetter_ = input.readBytes();
                            break;
                        }
                        // Tag 24 = (3 << 3) | 0, field 3 as a varint.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            x_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            y_ = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            level_ = input.readInt32();
                            break;
                        }
                        // Tag 50 = (6 << 3) | 2. Each occurrence adds one element, stored as raw
                        // bytes and decoded when read.
                        case 50: {
                            ensureCityPacksIsMutable();
                            cityPacks_.add(input.readBytes());
                            break;
                        }
                    }
                }
            }

            /**
             * Bits 0x01 to 0x10 mark presence of fields 1 to 5. Bit 0x20 records that cityPacks_
             * is a list this builder may change in place.
             */
            private int bitField0_;

            // optional string name = 1;
            private java.lang.Object name_ = "";
            public boolean hasName() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * Decodes and caches the String on the first read, without a UTF-8 validity check.
             */
            public String getName() {
                java.lang.Object ref = name_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Null throws NullPointerException; "" is accepted and marks the field present.
             */
            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                name_ = value;

                return this;
            }
            /**
             * Restores "" from the default instance and clears bit 0x01.
             */
            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000001);
                name_ = getDefaultInstance().getName();
                return this;
            }
            /**
             * Stores raw bytes as given and marks field 1 present.
             */
            void setName(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x00000001;
                name_ = value;
            }

            // optional string firstLetter = 2;
            private java.lang.Object firstLetter_ = "";
            public boolean hasFirstLetter() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getFirstLetter() {
                java.lang.Object ref = firstLetter_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    firstLetter_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public Builder setFirstLetter(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                firstLetter_ = value;

                return this;
            }
            public Builder clearFirstLetter() {
                bitField0_ = (bitField0_ & ~0x00000002);
                firstLetter_ = getDefaultInstance().getFirstLetter();
                return this;
            }
            void setFirstLetter(com.google.protobuf.ByteString value) {
                bitField0_ |= 0x00000002;
                firstLetter_ = value;
            }

            // optional int32 x = 3;
            private int x_ ;
            public boolean hasX() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public int getX() {
                return x_;
            }
            /**
             * Accepts any int and sets bit 0x04.
             */
            public Builder setX(int value) {
                bitField0_ |= 0x00000004;
                x_ = value;

                return this;
            }
            public Builder clearX() {
                bitField0_ = (bitField0_ & ~0x00000004);
                x_ = 0;
                return this;
            }

            // optional int32 y = 4;
            private int y_ ;
            public boolean hasY() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public int getY() {
                return y_;
            }
            public Builder setY(int value) {
                bitField0_ |= 0x00000008;
                y_ = value;

                return this;
            }
            public Builder clearY() {
                bitField0_ = (bitField0_ & ~0x00000008);
                y_ = 0;
                return this;
            }

            // optional int32 level = 5;
            private int level_ ;
            public boolean hasLevel() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public int getLevel() {
                return level_;
            }
            public Builder setLevel(int value) {
                bitField0_ |= 0x00000010;
                level_ = value;

                return this;
            }
            public Builder clearLevel() {
                bitField0_ = (bitField0_ & ~0x00000010);
                level_ = 0;
                return this;
            }

            // repeated string cityPacks = 6;
            private com.google.protobuf.LazyStringList cityPacks_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            /**
             * Copy-on-write guard. While bit 0x20 is clear, the current list may be the shared
             * empty list, another message's list or one already handed to a built message. So it
             * is copied into a new LazyStringArrayList before any change. Each method here that
             * changes elements in place calls this first.
             */
            private void ensureCityPacksIsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    // The copy keeps the current elements in order, so an edit made after it sees
                    // the same contents.
                    cityPacks_ = new com.google.protobuf.LazyStringArrayList(cityPacks_);
                    bitField0_ |= 0x00000020;
                }
            }
            /**
             * Returns a read-only view of the current list. After a copy-on-write, a view obtained
             * earlier keeps showing the old list, not the builder's new one.
             */
            public java.util.List<String>
            getCityPacksList() {
                return java.util.Collections.unmodifiableList(cityPacks_);
            }
            public int getCityPacksCount() {
                return cityPacks_.size();
            }
            /**
             * Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
             */
            public String getCityPacks(int index) {
                return cityPacks_.get(index);
            }
            /**
             * Replaces the element at index after the null check and the copy. An out-of-range
             * index throws from the list after the copy has already been made.
             */
            public Builder setCityPacks(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCityPacksIsMutable();
                cityPacks_.set(index, value);

                return this;
            }
            /**
             * Null throws before any copy is made; otherwise the value goes to the end of the
             * list.
             */
            public Builder addCityPacks(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCityPacksIsMutable();
                cityPacks_.add(value);

                return this;
            }
            /**
             * Appends the values in iteration order, after making sure the list is owned and
             * mutable.
             */
            public Builder addAllCityPacks(
                    java.lang.Iterable<String> values) {
                ensureCityPacksIsMutable();
                // The base class helper adds each element of values to the list.
                super.addAll(values, cityPacks_);

                return this;
            }
            /**
             * Replaces the list with the shared empty one instead of clearing in place. This keeps
             * any list shared with a built message intact.
             */
            public Builder clearCityPacks() {
                cityPacks_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000020);

                return this;
            }
            /**
             * Package-private variant that appends raw bytes, copying the list first if needed.
             */
            void addCityPacks(com.google.protobuf.ByteString value) {
                ensureCityPacksIsMutable();
                cityPacks_.add(value);
            }

            /**
             * There are no required fields, so the builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        static {
            // Creates the default instance once; initFields gives it "" strings and the shared
            // empty list.
            defaultInstance = new ProvincePackInfo(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view of the province container, implemented by the message and its builder.
     */
    public interface ProvincePackInfoListOrBuilder
            extends com.google.protobuf.MessageLiteOrBuilder {

        // repeated ProvincePackInfo provincePacks = 1;
        java.util.List<ProvincePackInfo>
                getProvincePacksList();
        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
         */
        ProvincePackInfo getProvincePacks(int index);
        /**
         * Returns 0 for an empty container.
         */
        int getProvincePacksCount();
    }
    /**
     * Top-level container with one repeated field of ProvincePackInfo messages and no singular
     * fields, so the message keeps no presence bits. Its list cannot be modified once the message
     * is built.
     */
    public static final class ProvincePackInfoList extends
            GeneratedMessageLite
            implements ProvincePackInfoListOrBuilder {
        // Use ProvincePackInfoList.newBuilder() to construct.
        private ProvincePackInfoList(Builder builder) {
            // buildPartial assigns the list after this constructor returns.
            super(builder);
        }
        /**
         * Called only by the static initializer. The body is empty, so the list stays null until
         * initFields runs.
         */
        private ProvincePackInfoList(boolean noInit) {}

        /**
         * Shared empty container that serializes to zero bytes.
         */
        private static final ProvincePackInfoList defaultInstance;
        public static ProvincePackInfoList getDefaultInstance() {
            return defaultInstance;
        }

        public ProvincePackInfoList getDefaultInstanceForType() {
            return defaultInstance;
        }

        // repeated ProvincePackInfo provincePacks = 1;
        public static final int PROVINCEPACKS_FIELD_NUMBER = 1;
        /**
         * Either an empty list or the read-only list wrapped by buildPartial.
         */
        private java.util.List<ProvincePackInfo> provincePacks_;
        /**
         * Returns the stored read-only list itself.
         */
        public java.util.List<ProvincePackInfo> getProvincePacksList() {
            return provincePacks_;
        }
        /**
         * Returns the same list, viewed through the read-only interface type.
         */
        public java.util.List<? extends ProvincePackInfoOrBuilder>
        getProvincePacksOrBuilderList() {
            return provincePacks_;
        }
        public int getProvincePacksCount() {
            return provincePacks_.size();
        }
        public ProvincePackInfo getProvincePacks(int index) {
            return provincePacks_.get(index);
        }
        /**
         * Returns the element itself; ProvincePackInfo implements ProvincePackInfoOrBuilder.
         */
        public ProvincePackInfoOrBuilder getProvincePacksOrBuilder(
                int index) {
            return provincePacks_.get(index);
        }

        /**
         * Gives the default instance an empty list so that size and iteration work on it.
         */
        private void initFields() {
            provincePacks_ = java.util.Collections.emptyList();
        }
        /**
         * Cache for isInitialized: -1 means not yet computed and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * With no required fields, the container and its elements are always initialized.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each element as a length-delimited nested message with tag 10, in list order.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Computing the size first also memoizes every element's size, which writeMessage uses
            // for each length prefix.
            getSerializedSize();
            for (int i = 0; i < provincePacks_.size(); i++) {
                // Writes tag 10, the element's size as a varint, and then the element's own
                // fields.
                output.writeMessage(1, provincePacks_.get(i));
            }
        }

        /**
         * Cache for getSerializedSize; -1 means not yet computed.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each element adds 1 tag byte, its length prefix and its own size. For example,
            // elements of 20 and 200 bytes give (1 + 1 + 20) + (1 + 2 + 200) = 225.
            for (int i = 0; i < provincePacks_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, provincePacks_.get(i));
            }
            // The cached value is valid because neither the list nor its elements change once
            // built.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed version number for Java serialization of this class.
         */
        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parse entry point merges every tag-10 entry into the list and finishes with
         * buildParsed.
         */
        public static ProvincePackInfoList parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static ProvincePackInfoList parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        /**
         * If two encoded containers are concatenated in one array, their province lists are joined
         * in order.
         */
        public static ProvincePackInfoList parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static ProvincePackInfoList parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Consumes the stream to its end as one container.
         */
        public static ProvincePackInfoList parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static ProvincePackInfoList parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Reads one length-prefixed container. Returns null when the stream ends before the
         * prefix.
         */
        public static ProvincePackInfoList parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        /**
         * Same as the one-argument form, with the registry passed down to field parsing.
         */
        public static ProvincePackInfoList parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        /**
         * Reads from the stream's current position; the caller keeps ownership of the stream.
         */
        public static ProvincePackInfoList parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static ProvincePackInfoList parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Every new builder starts with the shared empty list.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * The new builder may share prototype's list until its first change.
         */
        public static Builder newBuilder(ProvincePackInfoList prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable counterpart of ProvincePackInfoList. Its only state is the list and one
         * ownership bit. It shares lists with built messages or other builders until it must
         * change one.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ProvincePackInfoList, Builder>
                implements ProvincePackInfoListOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Has an empty body, so construction leaves the list empty.
             */
            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Replaces the list with an empty one rather than clearing it in place.
             */
            @Override
            public Builder clear() {
                super.clear();
                provincePacks_ = java.util.Collections.emptyList();
                // Bit 0x1 here means "provincePacks_ is a mutable copy owned by this builder".
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * The clone and this builder share the frozen list until one of them changes it, which
             * triggers a copy.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public ProvincePackInfoList getDefaultInstanceForType() {
                return ProvincePackInfoList.getDefaultInstance();
            }

            /**
             * isInitialized is always true, so this never throws.
             */
            @Override
            public ProvincePackInfoList build() {
                ProvincePackInfoList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Used only by the parse methods and always returns the parsed result.
             */
            private ProvincePackInfoList buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                ProvincePackInfoList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Transfers the list to the new message without copying elements.
             */
            @Override
            public ProvincePackInfoList buildPartial() {
                ProvincePackInfoList result = new ProvincePackInfoList(this);
                // If the builder owns a mutable list, this wraps it read-only and clears 0x1. Both
                // then share it, and the next builder change copies first, so the built message
                // stays unchanged.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    provincePacks_ = java.util.Collections.unmodifiableList(provincePacks_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.provincePacks_ = provincePacks_;
                return result;
            }

            /**
             * Appends other's elements after this builder's own. For example, [p1] merged with
             * [p2, p3] gives [p1, p2, p3].
             */
            @Override
            public Builder mergeFrom(ProvincePackInfoList other) {
                // This is an identity test against the shared empty default.
                if (other == ProvincePackInfoList.getDefaultInstance()) return this;
                if (!other.provincePacks_.isEmpty()) {
                    // When this builder is empty, it borrows other's list without copying and
                    // clears 0x1, so that a later change copies before writing.
                    if (provincePacks_.isEmpty()) {
                        provincePacks_ = other.provincePacks_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // When the builder already has elements, it makes sure it owns an
                        // ArrayList before appending.
                        ensureProvincePacksIsMutable();
                        provincePacks_.addAll(other.provincePacks_);
                    }

                }
                return this;
            }

            /**
             * Reads tags until the end of input, appending one ProvincePackInfo per tag-10 entry.
             * Unknown tags are skipped.
             */
            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 10 = (1 << 3) | 2: each occurrence is one nested ProvincePackInfo.
                        case 10: {
                            // A fresh sub-builder per entry keeps each province separate; reusing
                            // one would merge their fields.
                            ProvincePackInfo.Builder subBuilder = ProvincePackInfo.newBuilder();
                            // Reads the length prefix and then merges exactly that many bytes into
                            // the sub-builder.
                            input.readMessage(subBuilder, extensionRegistry);
                            // Uses buildPartial, which skips the initialization check; that check
                            // always passes for ProvincePackInfo anyway.
                            addProvincePacks(subBuilder.buildPartial());
                            break;
                        }
                    }
                }
            }

            /**
             * Only bit 0x1 is used, as the list-ownership flag.
             */
            private int bitField0_;

            // repeated ProvincePackInfo provincePacks = 1;
            private java.util.List<ProvincePackInfo> provincePacks_ =
                    java.util.Collections.emptyList();
            /**
             * Copy-on-write guard. Before any in-place change it copies a list this builder does
             * not own, whether empty, borrowed or already built into a message, into a new
             * ArrayList.
             */
            private void ensureProvincePacksIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    provincePacks_ = new java.util.ArrayList<ProvincePackInfo>(provincePacks_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Returns a read-only view of the current list; after a copy-on-write, an earlier view
             * still shows the old list.
             */
            public java.util.List<ProvincePackInfo> getProvincePacksList() {
                return java.util.Collections.unmodifiableList(provincePacks_);
            }
            public int getProvincePacksCount() {
                return provincePacks_.size();
            }
            /**
             * Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
             */
            public ProvincePackInfo getProvincePacks(int index) {
                return provincePacks_.get(index);
            }
            /**
             * Null throws before any copy. Otherwise this replaces the element at index, which
             * must be in range.
             */
            public Builder setProvincePacks(
                    int index, ProvincePackInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureProvincePacksIsMutable();
                provincePacks_.set(index, value);

                return this;
            }
            /**
             * Calls build on the given builder now, so later changes to that builder do not reach
             * this list.
             */
            public Builder setProvincePacks(
                    int index, ProvincePackInfo.Builder builderForValue) {
                ensureProvincePacksIsMutable();
                provincePacks_.set(index, builderForValue.build());

                return this;
            }
            /**
             * Null throws before any copy; otherwise the value is appended at the end.
             */
            public Builder addProvincePacks(ProvincePackInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureProvincePacksIsMutable();
                provincePacks_.add(value);

                return this;
            }
            /**
             * Inserts at index and shifts later elements right. index may equal the count, which
             * appends.
             */
            public Builder addProvincePacks(
                    int index, ProvincePackInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureProvincePacksIsMutable();
                provincePacks_.add(index, value);

                return this;
            }
            /**
             * Builds the sub-builder now and appends the result.
             */
            public Builder addProvincePacks(
                    ProvincePackInfo.Builder builderForValue) {
                ensureProvincePacksIsMutable();
                provincePacks_.add(builderForValue.build());

                return this;
            }
            /**
             * Builds the sub-builder now and inserts the result at index, shifting later elements
             * right.
             */
            public Builder addProvincePacks(
                    int index, ProvincePackInfo.Builder builderForValue) {
                ensureProvincePacksIsMutable();
                provincePacks_.add(index, builderForValue.build());

                return this;
            }
            /**
             * Appends each value in iteration order after making sure the list is owned.
             */
            public Builder addAllProvincePacks(
                    java.lang.Iterable<? extends ProvincePackInfo> values) {
                ensureProvincePacksIsMutable();
                super.addAll(values, provincePacks_);

                return this;
            }
            /**
             * Replaces the list with a new empty one, so a list shared with a built message stays
             * intact.
             */
            public Builder clearProvincePacks() {
                provincePacks_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }
            /**
             * Removes the element at index and shifts later elements left. An out-of-range index
             * throws after the copy.
             */
            public Builder removeProvincePacks(int index) {
                ensureProvincePacksIsMutable();
                provincePacks_.remove(index);

                return this;
            }

            /**
             * There are no required fields, so the builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        static {
            // Creates the default container once, when the class is initialized; initFields gives
            // it an empty list.
            defaultInstance = new ProvincePackInfoList(true);
            defaultInstance.initFields();
        }
    }

}

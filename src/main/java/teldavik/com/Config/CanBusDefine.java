/*
 * Builds byte frames and lists the constants used to read them: two static builders produce
 * outgoing frames, and four nested tables list sub-IDs, source codes, key codes and status values
 * for different protocols. Both builders lay a frame out as header byte, command byte, payload
 * length, payload and a trailing checksum computed over everything between the header and the
 * checksum. The builders allocate a fresh array per call and keep no state, so calls need no
 * order. CanBusData is a separate mutable record of playback fields.
 */
package teldavik.com.Config;

/**
 * Members of an interface are implicitly public, and classes nested in it implicitly static, so
 * CanBusInfo and CanBusData are reachable from any package despite having no access modifier.
 */
public interface CanBusDefine 
{
    static class CanBusInfo
    {
        /**
         * Each frame built below starts with this byte, and it is the one byte left out of the
         * checksum.
         */
        public static final byte CAN_DATA_HEAD = 0x2e;

        /**
         * Builds a ten-byte frame: header, command 0xc3, payload length 6, two bytes of type (low
         * byte first), two bytes of band (low byte first), one byte of folder, one byte of play
         * state, then the checksum. Only the low 16 bits of type and band and the low 8 bits of
         * folder are kept; higher bits are dropped without error, so a folder of 300 goes out as
         * 44.
         */
        public static byte[] SendToCanMediaInfo(int type, int band, byte play, int folder)
        {
            int sum = 0;
            int mtype, mband, mfolder;
            byte[] data = new byte[10];
            
            mtype = type;
            mband = band;
            mfolder = folder;
            
            data[0] = CAN_DATA_HEAD;
            // The frame length 10 and command 0xc3 equal CAN_DATA_LEN_OTHER and
            // CAN_DATA_TYPE_OTHER in the first nested table, and the payload length 6 equals
            // CAN_SUB_LEN_OTHER there.
            data[1] = (byte) 0xc3;
            // Counts the six payload bytes at indices 3 to 8, not the header, command, length or
            // checksum.
            data[2] = 0x06;
            
            //media type
            data[3] = (byte) (mtype & 0xff);
            // Masking with 0xff00 before the shift takes bits 8 to 15 only; for type 0x0102 index
            // 3 gets 0x02 and index 4 gets 0x01.
            data[4] = (byte) ((mtype & 0xff00) >> 8);
            
            data[5] = (byte) (mband & 0xff);
            data[6] = (byte) ((mband & 0xff00) >> 8);
            
            data[7] = (byte) (mfolder & 0xff);
            
            // play is a signed byte; the mask keeps its bit pattern, so -1 is sent as 0xff.
            data[8] = (byte)(play & 0xff);
            
            //check sum
            for (int i = 1; i < data.length - 1; i++)
            {
                // Java bytes are signed, so the mask makes 0xc3 add as 195 rather than -61; the
                // loop covers indices 1 to 8, skipping the header and the checksum slot.
                sum += data[i] & 0xff;
            }
            // Keeps the low byte of the sum, which is then inverted. Example: type 8, band 0,
            // folder 2, play 1 give bytes 0xc3,0x06,0x08,0x00,0x00,0x00,0x02,0x01, summing to 212
            // (0xd4), so the checksum is 0x2b.
            sum &= 0xff;
            sum = ~sum & 0xff;
            data[9] = (byte) sum;

            return data;
        }

        /**
         * Builds a six-byte frame with command 0xc0 and payload length 2: the source type, a class
         * byte chosen from it, and the checksum.
         */
        public static byte[] SendToCanSrcType(byte type)
        {
            int sum = 0;
            byte[] data = new byte[6];

            data[0] = CAN_DATA_HEAD;
            data[1] = (byte) 0xc0;
            data[2] = 0x02;
            data[3] = (byte)(type & 0xff);

            // Type 1 yields 0x01, type 0x0C yields 0x30, and every other value, negatives
            // included, yields 0x11. In the second nested table 1 and 12 are CAN_SRC_RADIO and
            // CAN_SRC_OTHER, and 0x30 and 0x11 are CAN_OTHER_TYPE and CAN_MEDIA_TYPE.
            if (type == 1)
            {
                data[4] = 0x01;
            }
            else if (type == 0x0C)
            {
                data[4] = 0x30;
            }
            else
            {
                data[4] = 0x11;
            }

            //check sum
            for (int i = 1; i < data.length - 1; i++)
            {
                // Same checksum rule as the media frame, over indices 1 to 4. Example: type 8
                // gives 0xc0,0x02,0x08,0x11, summing to 219 (0xdb), so data[5] becomes 0x24.
                sum += data[i] & 0xff;
            }
            sum &= 0xff;
            sum = ~sum & 0xff;
            data[5] = (byte) (sum & 0xff);

            return data;
        }

        /**
         * First protocol table: frame lengths and command bytes for radio and other frames,
         * sub-IDs, source codes, key codes and radio bands. The same names carry different numbers
         * in other tables, so a code must be read against the table it came from.
         */
        public static final class MCU_RESP_CANBUS_VM_SUBID
        {
            /**
             * Each total length is its payload length plus four bytes for header, command, length
             * and checksum: 4 + 4 = 8 for radio, 6 + 4 = 10 otherwise.
             */
            public static final byte CAN_DATA_LEN_RADIO = 8;
            public static final byte CAN_DATA_LEN_OTHER = 10;
            public static final byte CAN_SUB_LEN_RADIO = 4;
            public static final byte CAN_SUB_LEN_OTHER = 6;
            public static final int CAN_DATA_TYPE_RADIO = 0x00c2;
            public static final int CAN_DATA_TYPE_OTHER = 0x00c3;
            
            public static final byte UNKNOWN_RESP = 0x00;
            public static final byte CAN_SUBID_KEY = 0x20;
            public static final byte CAN_SUBID_AIR = 0x21;
            public static final byte CAN_SUBID_FR = 0x22;
            public static final byte CAN_SUBID_RR = 0x23;
            
            /**
             * Source codes cover 0 to 13 with no gap, plus 0x11 (17); the constant with value 10
             * is declared after 12 but keeps its value.
             */
            public static final byte CAN_SRC_POWEROFF       = 0;
            public static final byte CAN_SRC_RADIO          = 1;
            public static final byte CAN_SRC_DISC           = 2;
            public static final byte CAN_SRC_TV             = 3;
            public static final byte CAN_SRC_NAVI           = 4;
            public static final byte CAN_SRC_BTPHONE     =  5;
            public static final byte CAN_SRC_IPOD           = 6;
            public static final byte CAN_SRC_AUX            = 7;
            public static final byte CAN_SRC_USB         =  8;
            public static final byte CAN_SRC_SD             = 9;
            public static final byte CAN_SRC_BTAUDIO        = 11;
            public static final byte CAN_SRC_OTHER       =   12;
            public static final byte CAN_SRC_DVBT           = 10;
            public static final byte CAN_SRC_CDC              =13;
            public static final byte CAN_SRC_DVD              =0x11;

            public static final class KEY_CODE
            {
                /**
                 * Code 5 is the phone key here, while the second table uses 5 for pickup and the
                 * fourth uses 8.
                 */
                public static final byte KEY_VOLUME_UP   = 1;
                public static final byte KEY_VOLUME_DOWN = 2;
                public static final byte KEY_UP          = 3;
                public static final byte KEY_DOWN        = 4;
                public static final byte KEY_TEL         = 5;
                public static final byte KEY_MUTE        = 6;
                public static final byte KEY_SRC         = 7;
                public static final byte KEY_MIC       = 8;
            }

            public static final class Radio_info
            {
                /**
                 * In these values the high nibble separates FM (0) from AM (1) and the low nibble
                 * numbers the band within each.
                 */
                public static final byte Radio_band_FM = 0x00;
                public static final byte Radio_band_FM1 = 0x01;
                public static final byte Radio_band_FM2 = 0x02;
                public static final byte Radio_band_FM3 = 0x03;
                public static final byte Radio_band_AM = 0x10;
                public static final byte Radio_band_AM1 = 0x11;
                public static final byte Radio_band_AM2 = 0x12;
                public static final byte Radio_band_AM3 = 0x13;

                public static final byte Radio_Status_play   = 0x00;
            }
        }
        
        /**
         * Second table: radio and other frames share one 12-byte length, an 8-byte payload and
         * command 0xc0, the same command byte SendToCanSrcType writes.
         */
        public static final class MCU_RESP_CANBUS_NISSAN_SUBID
        {
             public static final byte CAN_DATA_LEN_RADIO = 12;
             public static final byte CAN_DATA_LEN_OTHER = 12;
             public static final byte CAN_SUB_LEN_RADIO = 8;
             public static final byte CAN_SUB_LEN_OTHER = 8;
             public static final int CAN_DATA_TYPE_RADIO = 0x00c0;
             public static final int CAN_DATA_TYPE_OTHER = 0x00c0;
             
             public static final byte UNKNOWN_RESP = 0x00;
             public static final byte CAN_SUBID_KEY = 0x20;
             
             
             /**
              * 0x11 and 0x30 are the two class bytes SendToCanSrcType writes for any type other
              * than 1.
              */
             public static final byte CAN_MEDIA_TYPE = 0x11;
             public static final byte CAN_PHONE_TYPE = 0x40;
             public static final byte CAN_OTHER_TYPE = 0x30;
             
             /**
              * Same source numbering as the first table, value for value.
              */
             public static final byte CAN_SRC_POWEROFF       = 0;
             public static final byte CAN_SRC_RADIO          = 1;
             public static final byte CAN_SRC_DISC           = 2;
             public static final byte CAN_SRC_TV             = 3;
             public static final byte CAN_SRC_NAVI           = 4;
             public static final byte CAN_SRC_BTPHONE     =  5;
             public static final byte CAN_SRC_IPOD           = 6;
             public static final byte CAN_SRC_AUX            = 7;
             public static final byte CAN_SRC_USB         =  8;
             public static final byte CAN_SRC_SD             = 9;
             public static final byte CAN_SRC_DVBT           = 10;
             public static final byte CAN_SRC_BTAUDIO        = 11;
             public static final byte CAN_SRC_OTHER       =   12;
             public static final byte CAN_SRC_CDC           =  13;
             public static final byte CAN_SRC_DVD              =0x11;

             public static final class KEY_CODE
             {
                /**
                 * Codes 1 to 9 with no gap; 5 and 6 are pickup and hangup here, unlike the phone
                 * and mute keys of the first table.
                 */
                public static final byte KEY_VOLUME_UP   = 1;
                public static final byte KEY_VOLUME_DOWN = 2;
                public static final byte KEY_UP          = 3;
                public static final byte KEY_DOWN        = 4;
                public static final byte KEY_PICKUP         = 5;
                public static final byte KEY_HANGUP        = 6;
                public static final byte KEY_SRC         = 7;
                public static final byte KEY_ENTER       = 8;
                public static final byte KEY_BACK       = 9;
             }

             public static final class Radio_info
             {
                 /**
                  * The cast changes nothing for 0x00; all band values match those of the first
                  * table.
                  */
                 public static final byte Radio_band_FM = (byte)0x00;
                 public static final byte Radio_band_FM1 = 0x01;
                 public static final byte Radio_band_FM2 = 0x02;
                 public static final byte Radio_band_FM3 = 0x03;
                 public static final byte Radio_band_AM = 0x10;
                 public static final byte Radio_band_AM1 = 0x11;
                 public static final byte Radio_band_AM2 = 0x12;
                 public static final byte Radio_band_AM3 = 0x13;
                 public static final byte Radio_Status_play   = 0x00;
             }
        }
        
        /**
         * Third table has no frame lengths or source codes, only sub-IDs 0x20 to 0x28 followed by
         * 0x30, plus its own key codes.
         */
        public static final class MCU_RESP_CANBUS_TOYOTA_SUBID
        {
            public static final byte UNKNOWN_RESP = 0x00;
            public static final byte CAN_SUBID_KEY = 0x20;
            public static final byte CAN_SUBID_TRIP = 0x21;
            public static final byte CAN_SUBID_TRIP_FUEL = 0x22;
            public static final byte CAN_SUBID_TRIP_HISTORY = 0x23;
            public static final byte CAN_SUBID_BASE_INFO = 0x24;
            public static final byte CAN_SUBID_TPMS = 0x25;
            public static final byte CAN_SUBID_VEHICLE_SETTINGS = 0x26;
            public static final byte CAN_SUBID_TRIP_15 = 0x27;
            public static final byte CAN_SUBID_AIR = 0x28;
            public static final byte CAN_SUBID_VERSION = 0x30;

            public static final class KEY_CODE
            {
                /**
                 * Codes run 1 to 10, then jump to 19 to 22 for the direction, back and enter keys;
                 * no constant here takes 11 to 18.
                 */
                public static final byte KEY_VOLUME_UP   = 1;
                public static final byte KEY_VOLUME_DOWN = 2;
                public static final byte KEY_LEFT          = 3;
                public static final byte KEY_RIGHT        = 4;
                public static final byte KEY_TEL         = 5;
                public static final byte KEY_MUTE	     =6;
                public static final byte KEY_SRC           = 7;
                public static final byte KEY_SPEECH	     = 8;
                public static final byte KEY_PICKUP	 = 9;
                public static final byte KEY_HANGUP	 = 10;
                public static final byte KEY_UP	 = 19;
                public static final byte KEY_DOWN	 = 20;
                public static final byte KEY_BACK	 = 21;
                public static final byte KEY_ENTER	 = 22;
            }
        }
        
        /**
         * Fourth table uses one frame layout for all data: 9 bytes with a 5-byte payload (5 + 4 =
         * 9) and command 0x84, and keys use sub-ID 0x01 instead of 0x20.
         */
        public static final class MCU_RESP_CANBUS_HYUNDAI_SUBID
        {
             public static final byte CAN_DATA_LEN = 9;
             public static final byte CAN_SUB_LEN = 5;
             public static final int CAN_DATA_TYPE = 0x0084;
             
             public static final byte UNKNOWN_RESP = 0x00;
             public static final byte CAN_SUBID_KEY = 0x01;
             
             
             /**
              * Numbering diverges from the first two tables from 2 onward: 2 is DVD here but disc
              * there, and Bluetooth audio is 10 rather than 11, so codes must not be mixed between
              * tables.
              */
             public static final byte CAN_SRC_POWEROFF       = 0;
             public static final byte CAN_SRC_RADIO          = 1;
             public static final byte CAN_SRC_DVD           = 2;
             public static final byte CAN_SRC_TV             = 3;
             public static final byte CAN_SRC_NAVI           = 4;
             public static final byte CAN_SRC_BTPHONE     =  5;
             public static final byte CAN_SRC_IPOD           = 6;
             public static final byte CAN_SRC_AUX            = 7;
             public static final byte CAN_SRC_USB         =  8;
             public static final byte CAN_SRC_SD             = 9;
             public static final byte CAN_SRC_BTAUDIO		= 10;
             public static final byte CAN_SRC_DVR			= 11;
             public static final byte CAN_SRC_CDC           =  12;
             public static final byte CAN_SRC_VOLUMN = 13;
             public static final byte CAN_SRC_OTHER       =   14;
            
             public static final class KEY_CODE
             {
                /**
                 * Declared out of numeric order; no constant takes 5, and pickup and hangup use 8
                 * and 9.
                 */
                public static final byte KEY_VOLUME_UP   = 1;
                public static final byte KEY_VOLUME_DOWN = 2;
                public static final byte KEY_UP          = 3;
                public static final byte KEY_DOWN        = 4;
                public static final byte KEY_PICKUP         = 8;
                public static final byte KEY_HANGUP        = 9;
                public static final byte KEY_SRC         = 7;
                public static final byte KEY_MUTE       = 6;
             }

             public static final class Radio_info
             {
                 /**
                  * Bands run 0 to 4 in one sequence, without the FM/AM nibble split of the first
                  * two tables.
                  */
                 public static final byte Radio_band_FM1 = 0x00;
                 public static final byte Radio_band_FM2 = 0x01;
                 public static final byte Radio_band_FM3 = 0x02;
                 public static final byte Radio_band_AM1 = 0x03;
                 public static final byte Radio_band_AM2 = 0x04;
                 public static final byte Radio_Status_play   = 0x00;
             }
             
             public static final class BTPhone_info
             {
                 /**
                  * Call states are numbered from 0.
                  */
                 public static final byte BTPhone_Status_CALL_INCOMING   = 0x00;
                 public static final byte BTPhone_Status_CALL_DIALING = 0x01;
                 public static final byte BTPhone_Status_CALL_ACTIVE          = 0x02;
                 public static final byte BTPhone_Status_CALL_ALERTING          = 0x03;
             }
             
             public static final class Disc_info
             {
                 /**
                  * Type 0 stands for an unknown disc; the status values below restart at 0 and are
                  * a separate set.
                  */
                 public static final byte Disc_Type_Unknow = 0x00;
                 public static final byte Disc_Type_MP3 = 0x01;
                 public static final byte Disc_Type_DVD = 0x02;
                 public static final byte Disc_Type_VCD = 0x03;
                 public static final byte Disc_Type_CD = 0x04;
                 public static final byte Disc_Type_MP4 = 0x05;
                 public static final byte Disc_Type_WMA = 0x06;
                 public static final byte Disc_Type_PHOTO = 0x07;

                 public static final byte Disc_Status_In   = 0x00;
                 public static final byte Disc_Status_Reading = 0x01;
                 public static final byte Disc_Status_Out          = 0x02;
             }
             
             public static final class Media_info
             {
                 /**
                  * Loading is 0 and playing is 1.
                  */
                 public static final byte Media_Status_Loading = 0x00;
                 public static final byte Media_Status_Playing          = 0x01;
             }
        }
    }

    /**
     * Plain holder with public fields and no methods; neither builder above reads it, so filling
     * it does not by itself produce a frame.
     */
    static class CanBusData
    {
        public byte status;
        public byte CurNum;
        public int FileNum;
        public int FolderNum;
        public byte Min;
        public byte Sec;
    }
}

/*
 * Defines the byte codes and data holders for a tuner message exchange: CMD_TYPE lists command
 * codes, ACK_TYPE lists response codes, and TunnerData keeps the current radio state, RDS flags
 * and text buffers. Only RADIO_INFO turns itself into bytes. Its ToByteArray writes its fields in
 * a fixed 9-byte order, so any code reading that buffer depends on the field order kept there.
 */
package teldavik.com.ApplicationApi;

import teldavik.com.global.ByteEnum;
import teldavik.com.global.TypeConvert;

public interface TunerMessage {
    /**
     * Interface fields are implicitly public, static and final, so these act as shared constants.
     * 12 times the 8-byte PS buffer gives the 96-byte PSTBL size below.
     */
    final int MAX_FM_PRESET_STATIONS = 12;
    final int MAX_FM_PRESET_NUM      = 6;

    /** Message Data Defines **/
    public static final class CMD_TYPE extends ByteEnum {
        public static final byte RC_CALL_PRESET = 0x00;
        public static final byte RC_SAVE_PRESET = 0x01;
        public static final byte RC_BAND        = 0x02;
        public static final byte RC_AS          = 0x03;
        public static final byte RC_PS          = 0x04;
        public static final byte RC_SEEK_UP     = 0x05;
        public static final byte RC_SEEK_DOWN   = 0x06;
        public static final byte RC_STEP_UP     = 0x07;
        public static final byte RC_STEP_DOWN   = 0x08;
        public static final byte RC_SCAN        = 0x09;
        public static final byte RC_AF          = 0x0A;
        public static final byte RC_TA          = 0x0B;
        public static final byte RC_LOC         = 0x0C;  //Local
        public static final byte RC_PTY         = 0x0D;
        public static final byte RC_REG         = 0x0E;
        public static final byte RC_EON         = 0x0F;
        public static final byte RC_FREQUENCY   = 0x10;
        public static final byte RC_PTY_BTN     = 0x11;
        public static final byte RC_PTY_TYPE    = 0x12;
        public static final byte RC_PLAY_PAUSE  = 0x13;
        public static final byte RC_REQUEST_LIST = 0x14;
        public static final byte CAR_MODE        = 0x15;
        public static final byte RC_STOP         = 0x16;
    }

    /**
     * Response codes run without gaps from 0x00 to 0x1F and are numbered apart from CMD_TYPE. The
     * same byte, such as 0x00, names CR_CUR_FREQUENCY here and RC_CALL_PRESET there.
     */
    public static final class ACK_TYPE extends ByteEnum {
        public static final byte CR_CUR_FREQUENCY = 0x00;
        public static final byte CR_CUR_PRESET = 0x01;
        public static final byte CR_CUR_BAND = 0x02;
        public static final byte CR_FREQ_LIST = 0x03;
        public static final byte CR_CUR_PTY = 0x04;
        public static final byte CR_CUR_PS = 0x05;
        public static final byte CR_CUR_RT = 0x06;
        public static final byte CR_PSNAME_LIST = 0x07;

        public static final byte CR_FLAG_KEY_SEEK  = 0x08;
        public static final byte CR_FLAG_KEY_AS    = 0x09;
        public static final byte CR_FLAG_KEY_SCAN  = 0x0A;
        public static final byte CR_FLAG_KEY_ST     = 0x0B;
        public static final byte CR_FLAG_KEY_LOC =0x0C;
        public static final byte CR_FLAG_KEY_PS =0x0D;

        public static final byte CR_FLAG_RDS_ST_MODE = 0x0E;
        public static final byte CR_FLAG_RDS_AF      = 0x0F;
        public static final byte CR_FLAG_RDS_TA      = 0x10;
        public static final byte CR_FLAG_RDS_PTY     = 0x11;
        public static final byte CR_FLAG_RDS_EON     = 0x12;
        public static final byte CR_FLAG_RDS_REG     = 0x13;
        public static final byte CR_FLAG_RDS_SIGNAL  = 0x14;
        public static final byte CR_FLAG_ICON_TP    =0x15;
        public static final byte CR_FLAG_ICON_TA    =0x16;
        public static final byte CR_SEEK_TEXT_DISPLAY=0x17;
        public static final byte CR_RDS_PI =0x18;
        public static final byte CR_STOP_FREQ =0x19;
        public static final byte CR_STOP_AF_Station =0x1A;
        public static final byte CR_PTY_SELETE =0x1B;
        public static final byte CR_Manual_Step = 0x1C;

        public static final byte CR_Station_Flag = 0x1D;
        public static final byte CR_ISR_BAND_RESP       = 0x1E;
        public static final byte CR_ISR_FREQ_RESP       = 0x1F;
    }

    /** Message class Defines **/
    class TunnerData {
        public RADIO_INFO RadioInfo = new RADIO_INFO();
        public RDS_INFO RDS_Info = new RDS_INFO();
        /**
         * RT holds 65 bytes and PS holds 8. Code that fills them must stay within these lengths.
         */
        public byte[] RT = new byte[65];
        /**
         * Six entries, equal to MAX_FM_PRESET_NUM.
         */
        public short[] FreqTBL = new short[6];
        public byte[] PS = new byte[8];
        /**
         * 96 bytes, the same as MAX_FM_PRESET_STATIONS (12) times the 8-byte PS length.
         */
        public byte[] PSTBL = new byte[96];

        /**
         * A non-static inner class, so each instance needs an enclosing TunnerData, as the field
         * initialiser RDS_Info provides. The same holds for RADIO_INFO.
         */
        public class RDS_INFO {
            public byte RDSFlag;
            public byte RDSFlag2;
            public byte PTY;
            public byte PTYSelete;
        }

        public class RADIO_INFO {
            public byte Band;
            public byte CurPreset;
            public short CurFreq;
            public byte KeyFlag;
            public byte AudioFlag;
            public byte ISRBAND;
            public short ISRFREQ;
            /**
             * Must equal the number of bytes ToByteArray writes: 1 Band + 1 CurPreset + 2 CurFreq
             * + 1 KeyFlag + 1 AudioFlag + 1 ISRBAND + 2 ISRFREQ = 9. Adding a written field
             * without raising this value throws ArrayIndexOutOfBoundsException.
             */
            private int length = 9;

            public int GetLen() {
                return length;
            }

            //Java Object convert to Car Phone Byte Array
            public byte[] ToByteArray() {
                byte[] buff = new byte[GetLen()];
                int index = 0;
                buff[index++] = this.Band;
                buff[index++] = this.CurPreset;
                // Each 16-bit value takes two slots, filled from elements 0 and 1 of the array
                // TypeConvert.UnsignedTypecpy returns. The byte order therefore follows that
                // helper, which is called once for each slot.
                buff[index++] = TypeConvert.UnsignedTypecpy(this.CurFreq)[0];
                buff[index++] = TypeConvert.UnsignedTypecpy(this.CurFreq)[1];
                buff[index++] = this.KeyFlag;
                buff[index++] = this.AudioFlag;
                buff[index++] = this.ISRBAND;
                buff[index++] = TypeConvert.UnsignedTypecpy(this.ISRFREQ)[0];
                buff[index++] = TypeConvert.UnsignedTypecpy(this.ISRFREQ)[1];
                return buff;
            }
        }
    }
}

/*
 * Gives languages fixed int codes as compile-time constants, with no methods and no instance
 * state. Language codes run 0 to 54, then 56 to 157, then 159, one per constant, 158 in all. Two
 * further constants, 0xFF and 0xAA, mark subtitle states and sit above every language code. Each
 * field is a static final int with a constant initialiser, so the compiler copies its value into
 * every class that reads it. A changed number here therefore reaches a caller only after that
 * caller is recompiled.
 */
package norderex.base.android;

/**
 * The implicit public constructor allows instances, but an instance carries nothing, so read the
 * fields through the class name.
 */
public class DvdLanguageCode
{
    /**
     * Values start at zero and rise by one per declaration. Up to FAROESE, each value equals the
     * field's zero-based position in the list, so an array built in declaration order can be
     * indexed by these codes only within that stretch.
     */
    public static final int LANGUAGE_ENGLISH = 0;
    public static final int LANGUAGE_FRENCH = 1;
    public static final int LANGUAGE_SPANISH = 2;
    public static final int LANGUAGE_CHINESE = 3;
    public static final int LANGUAGE_CHINESE_TRADITIONAL = 4;
    public static final int LANGUAGE_RUSSIAN = 5;
    public static final int LANGUAGE_GERMAN = 6;
    public static final int LANGUAGE_KOREAN = 7;
    public static final int LANGUAGE_JAPANESE = 8;
    public static final int LANGUAGE_GREEK = 9;
    public static final int LANGUAGE_ITALIAN = 10;
    public static final int LANGUAGE_LATIN = 11;
    public static final int LANGUAGE_LITHUANIAN = 12;
    public static final int LANGUAGE_ESTONIAN = 13;
    public static final int LANGUAGE_HUNGARIAN = 14;
    public static final int LANGUAGE_FINNISH = 15;
    public static final int LANGUAGE_CZECH_ERLEDIGT = 16;
    public static final int LANGUAGE_SWEDISH = 17;
    public static final int LANGUAGE_PORTUGUESE = 18;
    public static final int LANGUAGE_HELVETIAN = 19;
    public static final int LANGUAGE_SLOVAKIAN = 20;
    public static final int LANGUAGE_DUTCH = 21;
    public static final int LANGUAGE_UKRAINIAN = 22;
    public static final int LANGUAGE_ROMANIAN = 23;
    public static final int LANGUAGE_POLISH = 24;
    public static final int LANGUAGE_TURKISH = 25;
    public static final int LANGUAGE_CROATIAN = 26;
    public static final int LANGUAGE_SERBIAN = 27;
    public static final int LANGUAGE_HEBREQ = 28;
    public static final int LANGUAGE_DANISH = 29;
    public static final int LANGUAGE_BULGARIAN = 30;
    public static final int LANGUAGE_AFAR = 31;
    public static final int LANGUAGE_ABKHAZIAN = 32;
    public static final int LANGUAGE_AFRIKAANS = 33;
    public static final int LANGUAGE_AMHARIC = 34;
    public static final int LANGUAGE_ARABIC = 35;
    public static final int LANGUAGE_ASSAMESE = 36;
    public static final int LANGUAGE_AYMARA = 37;
    public static final int LANGUAGE_AZERBAINJANI = 38;
    public static final int LANGUAGE_BASHKIR = 39;
    public static final int LANGUAGE_BIHARI = 40;
    public static final int LANGUAGE_BISLAMA = 41;
    public static final int LANGUAGE_BENGALI = 42;
    public static final int LANGUAGE_TIBETAN = 43;
    public static final int LANGUAGE_BRETON = 44;
    public static final int LANGUAGE_CATALAN = 45;
    public static final int LANGUAGE_CORSICAN = 46;
    public static final int LANGUAGE_CZECH = 47;
    public static final int LANGUAGE_WELSH = 48;
    public static final int LANGUAGE_BHUTANI = 49;
    public static final int LANGUAGE_ESPERANTO = 50;
    public static final int LANGUAGE_BASQUE = 51;
    public static final int LANGUAGE_PERSIAN = 52;
    public static final int LANGUAGE_FIJI = 53;
    /**
     * FAROESE at 54 is the last code before the skipped value 55. A received 55 equals no constant
     * here, so a switch over these names falls to its default branch.
     */
    public static final int LANGUAGE_FAROESE = 54;
    /**
     * Values resume at 56, so from IRISH through VENDA each code is one more than its zero-based
     * position. For example, IRISH is the 56th field, at position 55, with value 56.
     */
    public static final int LANGUAGE_IRISH = 56;
    public static final int LANGUAGE_SCOTS_GAELIC = 57;
    public static final int LANGUAGE_GALICIAN = 58;
    public static final int LANGUAGE_GUARANI = 59;
    public static final int LANGUAGE_GUJARATI = 60;
    public static final int LANGUAGE_HAUSA = 61;
    public static final int LANGUAGE_HINDI = 62;
    public static final int LANGUAGE_aRMENIAN = 63;
    public static final int LANGUAGE_INTERLINGUA = 64;
    public static final int LANGUAGE_INDONESIAN = 65;
    public static final int LANGUAGE_INTERLINGUE = 66;
    public static final int LANGUAGE_INUPIAK = 67;
    public static final int LANGUAGE_ICELANDIC = 68;
    public static final int LANGUAGE_INKTITUT = 69;
    public static final int LANGUAGE_HEBREW_BIS = 70;
    public static final int LANGUAGE_JAVANESE = 71;
    public static final int LANGUAGE_GEORGIAN = 72;
    public static final int LANGUAGE_KAZAKH = 73;
    public static final int LANGUAGE_GREENLANDIC = 74;
    public static final int LANGUAGE_CAMBODIAN = 75;
    public static final int LANGUAGE_KANNADA = 76;
    public static final int LANGUAGE_KASHMIRI = 77;
    public static final int LANGUAGE_KURDISH = 78;
    public static final int LANGUAGE_KIRGHIZ = 79;
    public static final int LANGUAGE_LINGALA = 80;
    public static final int LANGUAGE_LAOTHIAN = 81;
    public static final int LANGUAGE_LATVIAN = 82;
    public static final int LANGUAGE_MALAGASY = 83;
    public static final int LANGUAGE_MAORI = 84;
    public static final int LANGUAGE_MACEDONIAN = 85;
    public static final int LANGUAGE_MALAYALAM = 86;
    public static final int LANGUAGE_MONGOLIAN = 87;
    public static final int LANGUAGE_MOLDAVIAN = 88;
    public static final int LANGUAGE_MARATHI = 89;
    public static final int LANGUAGE_MALAY = 90;
    public static final int LANGUAGE_MALTESE = 91;
    public static final int LANGUAGE_BURMESE = 92;
    public static final int LANGUAGE_NAURU = 93;
    public static final int LANGUAGE_NEPALI = 94;
    public static final int LANGUAGE_NORWEGIAN = 95;
    public static final int LANGUAGE_OCCITAN = 96;
    public static final int LANGUAGE_AFAN_OROMO = 97;
    public static final int LANGUAGE_ORIYA = 98;
    public static final int LANGUAGE_PUNJABI = 99;
    public static final int LANGUAGE_PASHTO = 100;
    public static final int LANGUAGE_QUECHUA = 101;
    public static final int LANGUAGE_RHAETO_ROMANCE = 102;
    public static final int LANGUAGE_KIRUNDI = 103;
    public static final int LANGUAGE_RUSSIAN_2 = 104;
    public static final int LANGUAGE_KINYARWANDA = 105;
    public static final int LANGUAGE_SANSKRIT = 106;
    public static final int LANGUAGE_SINDHI = 107;
    public static final int LANGUAGE_SANGHO = 108;
    public static final int LANGUAGE_SERBO_CROATIAN = 109;
    public static final int LANGUAGE_SINHALESE = 110;
    public static final int LANGUAGE_SLOVAK = 111;
    public static final int LANGUAGE_SLOVENIAN = 112;
    public static final int LANGUAGE_SAMOAN = 113;
    public static final int LANGUAGE_SHONA = 114;
    public static final int LANGUAGE_SOMALI = 115;
    public static final int LANGUAGE_ALBANIAN = 116;
    public static final int LANGUAGE_SISWATI = 117;
    public static final int LANGUAGE_SESOTHO = 118;
    public static final int LANGUAGE_SUNDANESE = 119;
    public static final int LANGUAGE_SWAHILI = 120;
    public static final int LANGUAGE_TAMIL = 121;
    public static final int LANGUAGE_TELUGU = 122;
    public static final int LANGUAGE_TAJIK = 123;
    public static final int LANGUAGE_THAI = 124;
    public static final int LANGUAGE_TIGRINYA = 125;
    public static final int LANGUAGE_TURKMEN = 126;
    public static final int LANGUAGE_TIAGALOG = 127;
    /**
     * TIAGALOG at 127 is the highest code that fits a signed Java byte. SETSWANA at 128 and every
     * later code turn negative if narrowed to byte; for example, (byte) 128 is -128. Mask a byte
     * with 0xFF before comparing it with these ints.
     */
    public static final int LANGUAGE_SETSWANA = 128;
    public static final int LANGUAGE_TONGA = 129;
    public static final int LANGUAGE_TSONGA = 130;
    public static final int LANGUAGE_TATAR = 131;
    public static final int LANGUAGE_TWI = 132;
    public static final int LANGUAGE_UIGHUR = 133;
    public static final int LANGUAGE_URDU = 134;
    public static final int LANGUAGE_UZBEK = 135;
    public static final int LANGUAGE_VIETNAMESE = 136;
    public static final int LANGUAGE_VOLAPUK = 137;
    public static final int LANGUAGE_WOLOF = 138;
    public static final int LANGUAGE_XHOSA = 139;
    public static final int LANGUAGE_YIDDISH = 140;
    public static final int LANGUAGE_YORUBA = 141;
    public static final int LANGUAGE_ZHUANG = 142;
    public static final int LANGUAGE_ZULU = 143;
    public static final int LANGUAGE_CHEROKEE = 144;
    public static final int LANGUAGE_CHEWA = 145;
    public static final int LANGUAGE_CIVEHI = 146;
    public static final int LANGUAGE_EDO = 147;
    public static final int LANGUAGE_FULFULDE = 148;
    public static final int LANGUAGE_HAWAIIAN = 149;
    public static final int LANGUAGE_IBIBIO = 150;
    public static final int LANGUAGE_IGBO = 151;
    public static final int LANGUAGE_KANURI = 152;
    public static final int LANGUAGE_KONKANI = 153;
    public static final int LANGUAGE_PAPIAMENTU = 154;
    public static final int LANGUAGE_SAMI_LAPPISH = 155;
    public static final int LANGUAGE_TAMAZIGHT = 156;
    public static final int LANGUAGE_VENDA = 157;
    /**
     * At 159 this code skips 158, so it sits two ahead of its position 157. It is the largest
     * language code.
     */
    public static final int LANGUAGE_PORTUGUESE_BRAZIL = 159;
    /**
     * 0xFF is 255, the top of the unsigned byte range and well above the highest language code,
     * 159, so it cannot be mistaken for a language. Narrowed to a Java byte it reads -1.
     */
    public static final int LANGUAGE_SUB_TITLE_OFF = 0xFF;
    /**
     * 0xAA is 170, also clear of every language code. Any value from 160 to 254 other than 170
     * matches no constant in this class.
     */
    public static final int LANGUAGE_SUB_TITTLE_AUTO = 0xAA;
}

/*
 * Gives each UI page a fixed 32-bit int id, read back through toInteger. Constants sit in groups
 * for the home page, hallway, monitor, communication, setting and entertainment screens, and no
 * two constants share an id. Only the enum-to-int direction exists in this enum: nothing here maps
 * an int back to a constant, so a caller holding an id has to search values(). Ids are not
 * contiguous and, within the monitor group, not in declaration order, so ordinal and compareTo say
 * nothing about id order.
 */
package com.welbetro.luxgen.generic.enumer;

public enum PageIds {
    
    /**
     * 0xFFFFFFFF is the int -1, the only negative id here; every other id is a positive value
     * below 0x01000000.
     */
    PAGE_ROOT                   (0xFFFFFFFF),
    
    // Homepage
    PAGE_MAIN                   (0x00010100),
    PAGE_WIDGET1                (0x00010200),
    PAGE_WIDGET2                (0x00010300),
    PAGE_WIDGET3                (0x00010400),
    PAGE_HALLWAY                (0x00010500),
    /**
     * Unlike its neighbours this id lacks the 0x0001xxxx form, so a test that the upper 16 bits
     * equal 0x0001 would not match it.
     */
    ACTIVITY_OFF_CAR_REMINDER   (0x00f10000),


    // home
    PAGE_CLOCK                  (0x00010101),
    /**
     * The home entries run 0x00010101 to 0x00010108, one step apart and without gaps, just above
     * PAGE_MAIN's 0x00010100.
     */
    PAGE_ENT_ENTRY              (0x00010102),
    PAGE_COM_ENTRY              (0x00010103),
    PAGE_MON_ENTRY              (0x00010104),
    PAGE_SET_ENTRY              (0x00010105),
    PAGE_APPS                   (0x00010106),
    PAGE_ENT_MEDIA_ENTRY        (0x00010107),
    PAGE_ENT_EXTERNAL_ENTRY     (0x00010108),
    
    // hallway
    PAGE_MISC_PHONE_PROJECT     (0x00010501),
    /**
     * Hallway ids continue without gaps from 0x00010501 up to 0x0001051B at
     * PAGE_MISC_DEBUG_BCM_TPMS.
     */
    PAGE_MISC_BLANK             (0x00010502),
    PAGE_MISC_ENGINEERING       (0x00010503),
    PAGE_MISC_ENGINEERING_LOG   (0x00010504),
    PAGE_MISC_ENGINEERING_LOG_LIST 	(0x00010505),
    PAGE_MISC_ENGINEERING_LOG_VIEW 	(0x00010506),
	PAGE_MISC_ENGINEERING_LOG_USB   (0x00010507),
	PAGE_MISC_ENGINEERING_LOG_FTP_LOGIN   	(0x00010508),
	PAGE_MISC_ENGINEERING_LOG_FTP_LIST  (0x00010509),
    PAGE_MISC_ENGINEERING_SOFTWARE  (0x0001050A),
    
    PAGE_MISC_ENGINEERING_VEHICLE_DETECTION  (0x0001050B),
    PAGE_MISC_ENGINEERING_VEHICLE_DETECTION_SET_LIST  (0x0001050C),
    
    PAGE_MISC_ENGINEERING_MANUAL  (0x0001050D),
    PAGE_MISC_ENGINEERING_MANUAL_LANG  (0x0001050E),
    PAGE_MISC_COMMAND_A         (0x0001050F),
    PAGE_MISC_COMMAND_B         (0x00010510),
    PAGE_MISC_DEBUG  (0x00010511),
    PAGE_MISC_EAGLEVIEW_PIP     (0x00010512),
    PAGE_MISC_DEBUG_SETTING  (0x00010513),
    PAGE_MISC_DEBUG_GENIUSMANAGER (0x00010514),
    PAGE_MISC_DEBUG_VIDEOSWITCH  (0x00010515),
    PAGE_MISC_DEBUG_HWTEST  (0x00010516),
    PAGE_MISC_DRIVING_AUX       (0x00010517),
    
    PAGE_MISC_DEBUG_CANTEST  (0x00010518),
    PAGE_MISC_DEBUG_CDINFOTEST  (0x00010519),
    PAGE_MISC_DEBUG_RADIOTIMETEST  (0x0001051A),
    PAGE_MISC_DEBUG_BCM_TPMS  (0x0001051B),
    
    // monitor
    PAGE_MON_DIAGNOSIS          (0x00010530),
    PAGE_MON_DIAGNOSIS_MESSAGE  (0x00010531),
    PAGE_MON_OBU_NAVI           (0x00010532),
    PAGE_MON_PARKING_AUX        (0x00010533),
    /**
     * The monitor group skips 0x00010534 to 0x00010536 and declares 0x00010547 and 0x00010546
     * before 0x00010538, so its ids are neither contiguous nor sorted.
     */
    PAGE_MON_MAINTAIN_NOTIFY    (0x00010537),
    PAGE_MON_MAINTAIN_NOTIFY_SET    (0x00010547),
    PAGE_MON_MAINTAIN_ODOMETER    (0x00010546),
    PAGE_MON_INPUT_PWD          (0x00010538),
    PAGE_MON_TMPS               (0x00010539),
    PAGE_MON_SET                (0x00010540),
    PAGE_MON_SYSINFO            (0x00010541),
    PAGE_MON_SIDE_VIEW_R        (0x00010542),
    PAGE_MON_SIDE_VIEW_L        (0x00010543),
    PAGE_MON_REAR_VIEW          (0x00010544),
    PAGE_MON_NIGHT_VISION       (0x00010545),
    
    // communication
    PAGE_COM_BABYSITTER         (0x00010560),
    PAGE_COM_CALL_HISTORY       (0x00010561),
    PAGE_COM_FAVOR_CONTACT      (0x00010562),
    PAGE_COM_MAKE_CALL          (0x00010563),
    PAGE_COM_PHONE_BOOK         (0x00010564),
    PAGE_COM_PHONE_SETTING      (0x00010565),
    PAGE_COM_CONTACT_DETAIL     (0x00010566),
    PAGE_COM_DIALER             (0x00010567),
    PAGE_COM_CALL_OUTGOING      (0x00010568),
    PAGE_COM_CALL_INCOMING      (0x00010569),
    PAGE_COM_BT_SETTING         (0x0001056A),
    PAGE_COM_CALL_CENTER        (0x0001056B),

    // setting
    PAGE_SET_HOTKEY             (0x00010590),
    /**
     * Settings ids skip 0x00010592, 0x00010594 and 0x0001059C, so stepping an id by one does not
     * always reach a defined page.
     */
    PAGE_SET_BT                 (0x00010591),
    PAGE_SET_GENIUS             (0x00010593),
    PAGE_SET_DATETIME           (0x00010595),
    PAGE_SET_DISPLAY            (0x00010596),
    PAGE_SET_INF                (0x00010597),
    PAGE_SET_LANG               (0x00010598),
    PAGE_SET_OTHERS             (0x00010599),
    PAGE_SET_AUDIO              (0x0001059A),
    PAGE_SET_WIFI               (0x0001059B),
    PAGE_SET_INPUTMETHOD        (0x0001059D),
    PAGE_SET_USER_MANUAL        (0x0001059E),
    PAGE_SET_USER_MANUAL_DRIVER (0x0001059F),
    PAGE_SET_USER_MANUAL_THINK  (0x000105A0),
    PAGE_SET_AUDIO_MOOD_LAMP    (0x000105A1),
    PAGE_SET_AUDIO_LISTENING_SEAT   (0x000105A2),
    PAGE_SET_DISPLAY_CALIBRATION    (0x000105A3),
    PAGE_SET_DISPLAY_DESKTOP        (0x000105A4),
    PAGE_SET_HOTKEY_EDIT            (0x000105A5),
    PAGE_SET_EQUALIZER              (0x000105A6),
    PAGE_SET_PERSONALIZED           (0x000105A7),

    // entertainment
    PAGE_ENT_RADIO              (0x000105C0),
    PAGE_ENT_DVD                (0x000105C1),
    PAGE_ENT_DVD_PHOTO          (0x000105C2),
    PAGE_ENT_DVD_MUSIC          (0x000105C3),
    PAGE_ENT_DVBT               (0x000105C4),
    PAGE_ENT_BT_SETTING         (0x000105C5),
    // USB
    PAGE_ENT_USB_MUSIC_ALBUMS   (0x000105D1),
    /**
     * USB, DLNA, A2DP and input pages follow from 0x000105D1, leaving 0x000105C6 to 0x000105D0,
     * 0x000105DF and 0x000105E3 to 0x000105EF unused.
     */
    PAGE_ENT_USB_VIDEO_ALBUMS   (0x000105D2),
    PAGE_ENT_USB_PHOTO_ALBUMS   (0x000105D3),
    PAGE_ENT_USB_MUSIC          (0x000105D4),
    PAGE_ENT_USB_MUSIC_LIST     (0x000105D5),
    PAGE_ENT_USB_VIDEO          (0x000105D6),
    PAGE_ENT_USB_VIDEO_LIST     (0x000105D7),
    PAGE_ENT_USB_PHOTO          (0x000105D8),
    PAGE_ENT_USB_PHOTO_LIST     (0x000105D9),
    // DLNA
    PAGE_ENT_DLNA_SOURCES       (0x000105DA),
    PAGE_ENT_DLNA_DIRECTORY_LIST    (0x000105DB),
    PAGE_ENT_DLNA_MUSIC         (0x000105DC),
    PAGE_ENT_DLNA_PHOTO         (0x000105DD),
    PAGE_ENT_DLNA_VIDEO         (0x000105DE),
    // A2DP
    PAGE_ENT_A2DP               (0x000105E0),
    
    PAGE_ENT_USB_FRONT          (0x000105E1),
    PAGE_ENT_USB_REAR           (0x000105E2),
    
    PAGE_ENT_AVIN	            (0x000105F0),
    PAGE_ENT_AUXIN              (0x000105F1),
    PAGE_ENT_AVAUXIN            (0x000105F2),
    PAGE_ENT_HDMI               (0x000105F3),
    PAGE_ENT_MHL	            (0x000105F4);
    

    /**
     * Set once by the constructor and read by toInteger; it is neither final nor private, so code
     * in the same package can reassign it.
     */
    protected int id;
    
    PageIds(int id) {
    	this.id = id;
    }
    
    /**
     * Returns the raw id, e.g. PAGE_SET_WIFI gives 0x0001059B and PAGE_ROOT gives -1.
     */
    public int toInteger() {
    	return id;
    }
    
}

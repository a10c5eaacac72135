package com.evrovan.map.android.maps.util;

import com.evrovan.map.android.sogounav.R;

/**
 * Compile-time references to the push notification layouts, ids and icon, and to the pelteza scan
 * drawables, gathered in one array.
 */
public class UsefulRes {
    private int[] res = {
            R.layout.sg_push_bigpic_notification,
            R.layout.sg_push_custom_notifition,
            R.drawable.sg_push_default_small_icon,
            R.id.sg_push_big_icon,
            R.id.sg_push_big_pic,
            R.id.sg_push_content,
            R.id.sg_push_info,
            R.id.sg_push_small_icon,
            R.id.sg_push_time,
            R.id.sg_push_title,
            R.drawable.pelteza_ic_arrow_back_white_36dp,
            R.drawable.pelteza_ic_flash_off_white_36dp,
            R.drawable.pelteza_ic_flash_on_white_36dp,
            R.drawable.pelteza_qrcode_scan_line,
    };
}

/*
 * Request codes for startActivityForResult. They run consecutively from 288 to 292, so each result
 * can be told apart in onActivityResult.
 */
package com.belvalin.android.module.constants;

/**
 * @Description: (activityForResult , requestCodes)
 *  */

public class RequestCodes {
    public static final int REQUEST_PICK_IMAGE = 288;
    public static final int REQUEST_SCAN_QR_CODE = 289;
    public static final int REQUEST_TAKE_PHOTO = 290;
    public static final int REQUEST_TEST_ACCOUNT = 291;
    public static final int REQUEST_CODE_5 = 292;
}

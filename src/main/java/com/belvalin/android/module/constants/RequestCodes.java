package com.belvalin.android.module.constants;

/**
 * @Description: (activityForResult , requestCodes)
 *  */

public class RequestCodes {
    public static final int REQUEST_CODE_1 = 288;
    public static final int REQUEST_CODE_2 = 289;
    public static final int REQUEST_CODE_3 = 290;
    public static final int REQUEST_CODE_4 = 291;
    public static final int REQUEST_CODE_5 = 292;
}

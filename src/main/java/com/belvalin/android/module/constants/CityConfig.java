/*
 * Lists city identifiers. cityNames holds the names of ten of the thirteen City constants, in its
 * own order rather than enum order, and leaves out deqing, city and debug.
 */
package com.belvalin.android.module.constants;

public class CityConfig {

    public static String[] cityNames = {
            City.nantong.toString(),
            City.newcity.toString(),
            City.deyang.toString(),
            City.daxing.toString(),
            City.yunnan.toString(),
            City.yantai.toString(),
            City.dongying.toString(),
            City.dayi.toString(),
            City.taizhou.toString(),
            City.dongyang.toString()
    };

    public enum City {
        nantong,
        yantai,
        deqing,
        dongying,
        city,
        newcity,
        deyang,
        daxing,
        yunnan,
        debug,
        dayi,
        taizhou,
        dongyang
    }

}

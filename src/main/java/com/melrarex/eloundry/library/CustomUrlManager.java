package com.melrarex.eloundry.library;

public class CustomUrlManager {
    public static String mainUrl = "https://www.app-backend.example/";

    /**
     * These are computed once at class load, so reassigning mainUrl later leaves them unchanged.
     */
    public static String cookieUrl = mainUrl;
    public static String defaultUrl = mainUrl + "admin/";
    public static String blutoothurl = mainUrl + "admin/";
    public static String sendPhoneData = mainUrl + "regid.html";
}

/*
 * The page addresses are built from BASE_URL once, at class initialization, so reassigning
 * BASE_URL later leaves them unchanged.
 */
package com.lanritix.rejekibulandua;

public class SimpleConfig {
    public static String BASE_URL = "https://app.content-portal.example/";
    public static String API_URL = "https://content-portal.example/api/";
    public static String CATEGORIES_URL = BASE_URL +"categories.html";
    public static String FAVORITE_URL = BASE_URL +"favorite.html";
}

package com.solvonix.kvc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "peacenepal.tcp.radiantreadersacademy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "radiantreadersacademy";
  // Fields from product flavor: radiantreadersacademy
  public static final String APP_NAME = "Sample Valley School";
  public static final int COLLEGE_ID = 18;
  public static final String DASHBOARD_BOTTOM = "tcp_bottom";
  public static final String ENVIRONMENT = "LIVE";
  public static final String MERCHANT_CODE = "YOUR_MERCHANT_CODE";
  public static final String MERCHANT_NAME = "Demo Merchant";
  public static final String MERCHANT_URL = "http://demo.school-portal.example/imepay/destination";
  public static final String MODULE = "TCP1";
  public static final String PASSWORD = "YOUR_PASSWORD";
  public static final String PUBLIC_DRAWER_FOOTER = "powered_by";
  public static final String PUBLIC_DRAWER_HEADER = "radiantreadersacademy_college_school_logo";
  public static final String SERVER_URL = "https://school-portal.example/api/";
  public static final String USER = "YOUR_USER";
  public static final String VIEW_SCHOOL_COLLEGE_DETAIL = "View School Details";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "2.0.3";
}

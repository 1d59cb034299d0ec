/*
 * Builds the absolute page URLs the app opens by appending a fixed path to
 * BuildConfig.ENVIRONMENT. The base is a compile-time constant, so every URL here is fixed once
 * per build flavor and cannot change at run time.
 */
package valderio.com.mall;

public class Config {
    public static final String SCHOLL_URL = BuildConfig.ENVIRONMENT + "/college";
    public static final String TUIGUANGMA = BuildConfig.ENVIRONMENT + "/user/invite";
    public static final String ZHUANGZHANGGUANGLI = BuildConfig.ENVIRONMENT + "/user/transfer";
    public static final String TUODIAN = BuildConfig.ENVIRONMENT + "/user/equity";
    public static final String QIANBAO = BuildConfig.ENVIRONMENT + "/wallet";
    public static final String TUIJIAN = BuildConfig.ENVIRONMENT + "/user/recommend";
    public static final String XITONGGONGGAO = BuildConfig.ENVIRONMENT + "/user/affiche";
    public static final String YOUHUIQUAN = BuildConfig.ENVIRONMENT + "/user/coupon";
    public static final String ZZHANGHUGUANGLI = BuildConfig.ENVIRONMENT + "/user/account_manage";
}

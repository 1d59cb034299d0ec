/*
 * Holds the app's JPUSH_MESSAGE custom permission name as a string constant.
 */
package valderio.com.mall;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "xihai.com.mall.permission.JPUSH_MESSAGE";
    }
}

package valderio.com.mall.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

/**
 * Request signing. Every signed call sends the time from getNetTime as "mr" and the sign of its
 * sorted parameters as "sign".
 */
public class SignUtils {

    /**
     * The current time in seconds, from the device clock. Called on the io thread.
     */
    public static String getNetTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * MD5 (32 lower-case hex digits) of the "key=value" pairs in key order joined by "&". Null
     * values and the keys "sign" and "token" are left out. Example: {appId=a, mr=1, version=1.0}
     * signs "appId=a&mr=1&version=1.0".
     */
    public static String sign(SortedMap<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() == null || "sign".equals(key) || "token".equals(key)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

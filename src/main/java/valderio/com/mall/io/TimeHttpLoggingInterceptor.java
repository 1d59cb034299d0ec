package valderio.com.mall.io;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each call and the time it took. BASIC: the request line and the reply status; HEADERS:
 * plus the headers; BODY: plus the request body (not multipart) and up to 1 MB of the reply body.
 */
public class TimeHttpLoggingInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private final Logger logger;
    private volatile Level level = Level.NONE;

    public TimeHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level != Level.BASIC;
        boolean bodies = level == Level.BODY;

        logger.log("--> " + request.method() + " " + request.url());
        if (headers && request.headers().size() > 0) {
            logger.log(request.headers().toString());
        }
        RequestBody requestBody = request.body();
        if (bodies && requestBody != null && requestBody.contentLength() != 0 && !(requestBody instanceof MultipartBody)) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            logger.log(buffer.readUtf8());
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e + " (" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (headers) {
            logger.log(response.headers().toString());
        }
        if (bodies && response.body() != null) {
            logger.log(response.peekBody(1024 * 1024).string());
        }
        return response;
    }
}

package valderio.com.mall.io;

import javax.inject.Inject;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * No re-authentication: a 401 reply is handed back as it is.
 */
public class TokenAuthenticator implements Authenticator {

    @Inject
    public TokenAuthenticator() {
    }

    @Override
    public Request authenticate(Route route, Response response) {
        return null;
    }
}

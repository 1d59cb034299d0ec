package valderio.com.mall.io;

import dagger.internal.Factory;

/**
 * Each get() builds a new TokenAuthenticator; it has no dependencies.
 */
public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private static final TokenAuthenticator_Factory INSTANCE = new TokenAuthenticator_Factory();

  @Override
  public TokenAuthenticator get() {
    return new TokenAuthenticator();
  }

  public static Factory<TokenAuthenticator> create() {
    return INSTANCE;
  }
}

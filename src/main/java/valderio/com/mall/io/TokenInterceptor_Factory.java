package valderio.com.mall.io;

import dagger.internal.Factory;

/**
 * Each get() builds a new TokenInterceptor; it has no dependencies.
 */
public final class TokenInterceptor_Factory implements Factory<TokenInterceptor> {
  private static final TokenInterceptor_Factory INSTANCE = new TokenInterceptor_Factory();

  @Override
  public TokenInterceptor get() {
    return new TokenInterceptor();
  }

  public static Factory<TokenInterceptor> create() {
    return INSTANCE;
  }
}

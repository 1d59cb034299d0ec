/*
 * Fills the presneter and storeHolder fields of RegisterActivity from two Providers. injectMembers
 * throws NullPointerException for a null activity, then assigns presneter first and storeHolder
 * second. The static injectPresneter and injectStoreHolder each set one field and skip the null
 * check. create only stores the providers, and nothing is fetched until injection.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import valderio.com.mall.holder.StoreHolder;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresneter> presneterProvider;

  private final Provider<StoreHolder> storeHolderProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresneter> presneterProvider,
      Provider<StoreHolder> storeHolderProvider) {
    this.presneterProvider = presneterProvider;
    this.storeHolderProvider = storeHolderProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresneter> presneterProvider, Provider<StoreHolder> storeHolderProvider) {
    return new RegisterActivity_MembersInjector(presneterProvider, storeHolderProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presneter = presneterProvider.get();
    instance.storeHolder = storeHolderProvider.get();
  }

  public static void injectPresneter(RegisterActivity instance,
      Provider<RegisterPresneter> presneterProvider) {
    instance.presneter = presneterProvider.get();
  }

  public static void injectStoreHolder(RegisterActivity instance,
      Provider<StoreHolder> storeHolderProvider) {
    instance.storeHolder = storeHolderProvider.get();
  }
}

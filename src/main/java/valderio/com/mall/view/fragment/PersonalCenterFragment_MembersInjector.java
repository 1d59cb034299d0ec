/*
 * Fills PersonalCenterFragment's injected fields from providers. injectMembers rejects null and
 * then assigns storeHolder before presenter; the two static helpers each set one field from its
 * provider.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import valderio.com.mall.holder.StoreHolder;

public final class PersonalCenterFragment_MembersInjector implements MembersInjector<PersonalCenterFragment> {
  private final Provider<StoreHolder> storeHolderProvider;
  private final Provider<PersonalCenterPresenter> presenterProvider;

  public PersonalCenterFragment_MembersInjector(
      Provider<StoreHolder> storeHolderProvider,
      Provider<PersonalCenterPresenter> presenterProvider) {
    this.storeHolderProvider = storeHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalCenterFragment> create(
      Provider<StoreHolder> storeHolderProvider,
      Provider<PersonalCenterPresenter> presenterProvider) {
    return new PersonalCenterFragment_MembersInjector(storeHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PersonalCenterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked afresh on each injection, so whether the same instances are returned
    // depends on the providers' own binding.
    instance.storeHolder = storeHolderProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectStoreHolder(
      PersonalCenterFragment instance, Provider<StoreHolder> storeHolderProvider) {
    instance.storeHolder = storeHolderProvider.get();
  }

  public static void injectPresenter(
      PersonalCenterFragment instance, Provider<PersonalCenterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

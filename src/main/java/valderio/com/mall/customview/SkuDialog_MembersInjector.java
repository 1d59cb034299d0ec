/*
 * Assigns SkuDialog's persenter field from a Provider of KunCunPersenter, taking a fresh get()
 * result on each injection call.
 */
package valderio.com.mall.customview;

import dagger.MembersInjector;

import javax.inject.Provider;

import valderio.com.mall.view.dialog.KunCunPersenter;

public final class SkuDialog_MembersInjector implements MembersInjector<SkuDialog> {
  private final Provider<KunCunPersenter> persenterProvider;

  public SkuDialog_MembersInjector(Provider<KunCunPersenter> persenterProvider) {
    this.persenterProvider = persenterProvider;
  }

  public static MembersInjector<SkuDialog> create(Provider<KunCunPersenter> persenterProvider) {
    return new SkuDialog_MembersInjector(persenterProvider);
  }

  @Override
  public void injectMembers(SkuDialog instance) {
    // Rejects a null target with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.persenter = persenterProvider.get();
  }

  /**
   * Performs the same assignment as injectMembers, but without the null check.
   */
  public static void injectPersenter(SkuDialog instance,
      Provider<KunCunPersenter> persenterProvider) {
    instance.persenter = persenterProvider.get();
  }
}

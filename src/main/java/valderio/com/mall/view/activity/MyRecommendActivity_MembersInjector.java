/*
 * Injects MyRecommendActivity's presenter field from a stored Provider. Each call to injectMembers
 * or injectPresenter reads the provider once and writes the result into the activity's
 * package-visible field.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRecommendActivity_MembersInjector
    implements MembersInjector<MyRecommendActivity> {
  private final Provider<MyRecommendPresenter> presenterProvider;

  public MyRecommendActivity_MembersInjector(Provider<MyRecommendPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyRecommendActivity> create(
      Provider<MyRecommendPresenter> presenterProvider) {
    return new MyRecommendActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyRecommendActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static variant does not check instance for null, so a null activity
   * fails with a plain NullPointerException.
   */
  public static void injectPresenter(
      MyRecommendActivity instance, Provider<MyRecommendPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Sets the presenter field of RecommendSecondActivity from a Provider. injectMembers rejects a
 * null activity with a NullPointerException, then calls presenterProvider.get() for the field. The
 * static injectPresenter makes the same assignment without the null check, and create only wraps
 * the provider.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendSecondActivity_MembersInjector implements MembersInjector<RecommendSecondActivity> {
  private final Provider<MyRecommendPresenter> presenterProvider;

  public RecommendSecondActivity_MembersInjector(Provider<MyRecommendPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecommendSecondActivity> create(Provider<MyRecommendPresenter> presenterProvider) {
    return new RecommendSecondActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecommendSecondActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(RecommendSecondActivity instance,
      Provider<MyRecommendPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

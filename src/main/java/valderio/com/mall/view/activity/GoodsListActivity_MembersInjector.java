/*
 * Sets GoodsListActivity.presenter from a Provider. injectMembers throws NullPointerException for
 * a null activity, while the static injectPresenter assigns the field directly without that check.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsListActivity_MembersInjector
        implements MembersInjector<GoodsListActivity> {
    private final Provider<GoodsListPresenter> presenterProvider;

    public GoodsListActivity_MembersInjector(
            Provider<GoodsListPresenter> presenterProvider) {
        
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GoodsListActivity> create(
            Provider<GoodsListPresenter> presenterProvider) {
        return new GoodsListActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GoodsListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Direct assignment works because the field is package-private and this class is in the
        // same package.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(GoodsListActivity instance,
            Provider<GoodsListPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}

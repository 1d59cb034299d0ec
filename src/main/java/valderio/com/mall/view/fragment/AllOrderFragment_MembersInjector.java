/*
 * Sets AllOrderFragment's presenter field from a provider. injectMembers rejects a null fragment
 * with NullPointerException, then takes one presenter from the provider on each call.
 * injectPresenter makes the same assignment without the null check. Both write the package-private
 * field directly, so this class must stay in the fragment's package.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllOrderFragment_MembersInjector implements MembersInjector<AllOrderFragment> {
    private final Provider<CommonOrderPresenter> presenterProvider;

    public AllOrderFragment_MembersInjector(Provider<CommonOrderPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AllOrderFragment> create(Provider<CommonOrderPresenter> presenterProvider) {
        return new AllOrderFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AllOrderFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(AllOrderFragment instance, Provider<CommonOrderPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}

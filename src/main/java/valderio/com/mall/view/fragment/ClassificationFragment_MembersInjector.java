/*
 * Sets the fragment's package-visible presenter field from a Provider, either through an instance
 * built by create or through the static injectPresenter. injectMembers throws NullPointerException
 * on a null fragment, while injectPresenter has no such check.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassificationFragment_MembersInjector implements MembersInjector<ClassificationFragment> {
    private final Provider<ClassificationPresenter> presenterProvider;

    public ClassificationFragment_MembersInjector(Provider<ClassificationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ClassificationFragment> create(Provider<ClassificationPresenter> presenterProvider) {
        return new ClassificationFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ClassificationFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the provider again, so the field gets whatever that provider returns
            // at that moment.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(ClassificationFragment instance, Provider<ClassificationPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}

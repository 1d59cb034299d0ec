/*
 * Fills OrderDetailActivity's presenter field with the instance that a Provider of
 * OrderDetailPresenter returns.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
    private final Provider<OrderDetailPresenter> presenterProvider;

    public OrderDetailActivity_MembersInjector(Provider<OrderDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OrderDetailActivity> create(Provider<OrderDetailPresenter> presenterProvider) {
        return new OrderDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OrderDetailActivity instance) {
        // A null instance is rejected with NullPointerException; the static injectPresenter below
        // assigns without this check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on every call, so the instance gets whatever the
            // provider returns at that moment.
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(OrderDetailActivity instance, Provider<OrderDetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}

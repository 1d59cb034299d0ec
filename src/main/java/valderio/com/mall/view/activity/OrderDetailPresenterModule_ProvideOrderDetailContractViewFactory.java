/*
 * Factory whose get returns the view held by one OrderDetailPresenterModule, asking the module
 * again on each call.
 */
package valderio.com.mall.view.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailPresenterModule_ProvideOrderDetailContractViewFactory implements Factory<OrderDetailContract.View> {

    private final OrderDetailPresenterModule module;

    public OrderDetailPresenterModule_ProvideOrderDetailContractViewFactory(OrderDetailPresenterModule module) {
        this.module = module;
    }

    @Override
    public OrderDetailContract.View get() {
        // If the module holds null, get throws NullPointerException with this message rather than
        // passing null on to the presenter.
        return Preconditions.checkNotNull(module.provideOrderDetailContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderDetailContract.View> create(OrderDetailPresenterModule module) {
        return new OrderDetailPresenterModule_ProvideOrderDetailContractViewFactory(module);
    }
}

/*
 * Makes KunCunPersenter instances from a service provider and a view provider. get builds a new
 * presenter on every call and pulls a fresh value from each provider at that moment, so calls
 * share no presenter. create is the static entry the component uses when it wires the graph.
 */
package valderio.com.mall.view.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import valderio.com.mall.api.GoodsDetailService;

public final class KunCunPersenter_Factory implements Factory<KunCunPersenter> {
    private final Provider<GoodsDetailService> apiProvider;

    private final Provider<KucUNContract.View> viewProvider;

    public KunCunPersenter_Factory(
            Provider<GoodsDetailService> apiProvider, Provider<KucUNContract.View> viewProvider) {
        this.apiProvider = apiProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public KunCunPersenter get() {
        return new KunCunPersenter(apiProvider.get(), viewProvider.get());
    }

    public static Factory<KunCunPersenter> create(
            Provider<GoodsDetailService> apiProvider, Provider<KucUNContract.View> viewProvider) {
        return new KunCunPersenter_Factory(apiProvider, viewProvider);
    }
}

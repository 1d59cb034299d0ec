/*
 * Builds the object graph that gives a SkuDialog its KunCunPersenter. The Builder must receive a
 * KunCunPresenterModule and an AppComponent before build, and the constructor then wires all
 * providers once. The goods detail service comes from the AppComponent and the view comes from the
 * module, and both feed the presenter factory. That factory feeds the SkuDialog members injector,
 * which inject uses for every dialog. No provider here caches its value, so each presenter request
 * builds a new KunCunPersenter.
 */
package valderio.com.mall.view.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.GoodsDetailService;
import valderio.com.mall.customview.SkuDialog;
import valderio.com.mall.customview.SkuDialog_MembersInjector;
import valderio.com.mall.di.component.AppComponent;

public final class DaggerKunCunComponent implements KunCunComponent {
    private Provider<GoodsDetailService> getGoodsDetailServiceProvider;

    private Provider<KucUNContract.View> provideKucUNContractViewProvider;

    private Provider<KunCunPersenter> kunCunPersenterProvider;

    private MembersInjector<SkuDialog> skuDialogMembersInjector;

    private DaggerKunCunComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Captures the AppComponent when the graph is built, then asks it for the service on every
        // get. A null service throws NullPointerException with the given message.
        this.getGoodsDetailServiceProvider =
                new Factory<GoodsDetailService>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public GoodsDetailService get() {
                        return Preconditions.checkNotNull(
                                appComponent.getGoodsDetailService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.provideKucUNContractViewProvider =
                KunCunPresenterModule_ProvideKucUNContractViewFactory.create(
                        builder.kunCunPresenterModule);

        // Built after the two providers it reads; built earlier, it would capture null fields.
        this.kunCunPersenterProvider =
                KunCunPersenter_Factory.create(
                        getGoodsDetailServiceProvider, provideKucUNContractViewProvider);

        // Must come last because it wraps the presenter provider made just above.
        this.skuDialogMembersInjector =
                SkuDialog_MembersInjector.create(kunCunPersenterProvider);
    }

    @Override
    public void inject(SkuDialog skuDialog) {
        skuDialogMembersInjector.injectMembers(skuDialog);
    }

    public static final class Builder {
        private KunCunPresenterModule kunCunPresenterModule;

        private AppComponent appComponent;

        /**
         * Private, so builder() is the only way to get one.
         */
        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the class that was never set. This reports a missing
         * setter call here instead of a failure later inside a provider.
         */
        public KunCunComponent build() {
            if (kunCunPresenterModule == null) {
                throw new IllegalStateException(KunCunPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerKunCunComponent(this);
        }

        public Builder kunCunPresenterModule(KunCunPresenterModule kunCunPresenterModule) {
            // Rejects null at once, so a null argument fails at this call rather than at build.
            this.kunCunPresenterModule = Preconditions.checkNotNull(kunCunPresenterModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same null check as kunCunPresenterModule.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

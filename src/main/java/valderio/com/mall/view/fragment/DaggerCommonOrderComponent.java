/*
 * Dagger component that injects CommonOrderPresenter into the AllOrderFragment,
 * PaymentOrderFragment, SendGoodsOrderFragment, ReceivingOrderFragment and
 * ReturnGoodsOrderFragment. The Builder needs a CommonOrderPresenterModule for the view and an
 * AppComponent for the order service and the store holder, and build fails unless both are set.
 * The constructor wires one presenter provider a single time and hands it to all five members
 * injectors. Each inject overload then passes its fragment to the matching injector.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.CommonOrderService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

@SuppressWarnings("unchecked")
public final class DaggerCommonOrderComponent implements CommonOrderComponent {
  private Provider<CommonOrderService> getCommonOrderServiceProvider;

  private Provider<CommonOrderContract.View> provideCommonOrderContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private Provider<CommonOrderPresenter> commonOrderPresenterProvider;

  private MembersInjector<AllOrderFragment> allOrderFragmentMembersInjector;

  private MembersInjector<PaymentOrderFragment> paymentOrderFragmentMembersInjector;

  private MembersInjector<SendGoodsOrderFragment> sendGoodsOrderFragmentMembersInjector;

  private MembersInjector<ReceivingOrderFragment> receivingOrderFragmentMembersInjector;

  private MembersInjector<ReturnGoodsOrderFragment> returnGoodsOrderFragmentMembersInjector;

  private DaggerCommonOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider must be assigned before the create call that takes it,
   * because create keeps the reference it receives, and an unassigned field would be passed as
   * null.
   */
  private void initialize(final Builder builder) {
    this.getCommonOrderServiceProvider =
        new Factory<CommonOrderService>() {
          // Copied into the anonymous factory during wiring; build has already checked that it is
          // not null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CommonOrderService get() {
            // Asked again on every get; a null service throws with this message instead of
            // reaching a presenter.
            return Preconditions.checkNotNull(
                appComponent.getCommonOrderService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The view comes from the one module given to the builder, so every presenter built here
    // reports to that same view object, whichever of the five fragments it is injected into.
    this.provideCommonOrderContractViewProvider =
        CommonOrderPresenterModule_ProvideCommonOrderContractViewFactory.create(
            builder.commonOrderPresenterModule);

    this.getStoreHolderProvider =
        new Factory<StoreHolder>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public StoreHolder get() {
            return Preconditions.checkNotNull(
                appComponent.getStoreHolder(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // CommonOrderPresenter_Factory builds a new presenter on each get, so sharing this provider
    // among the five injectors does not by itself make them share one presenter instance.
    this.commonOrderPresenterProvider =
        CommonOrderPresenter_Factory.create(
            getCommonOrderServiceProvider,
            provideCommonOrderContractViewProvider,
            getStoreHolderProvider);

    this.allOrderFragmentMembersInjector =
        AllOrderFragment_MembersInjector.create(commonOrderPresenterProvider);

    this.paymentOrderFragmentMembersInjector =
        PaymentOrderFragment_MembersInjector.create(commonOrderPresenterProvider);

    this.sendGoodsOrderFragmentMembersInjector =
        SendGoodsOrderFragment_MembersInjector.create(commonOrderPresenterProvider);

    this.receivingOrderFragmentMembersInjector =
        ReceivingOrderFragment_MembersInjector.create(commonOrderPresenterProvider);

    this.returnGoodsOrderFragmentMembersInjector =
        ReturnGoodsOrderFragment_MembersInjector.create(commonOrderPresenterProvider);
  }

  @Override
  public void inject(AllOrderFragment fragment) {
    // Each inject overload fills only its own fragment type's members; the five overloads differ
    // only in which injector they use.
    allOrderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PaymentOrderFragment fragment) {
    paymentOrderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SendGoodsOrderFragment fragment) {
    sendGoodsOrderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ReceivingOrderFragment fragment) {
    receivingOrderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ReturnGoodsOrderFragment fragment) {
    returnGoodsOrderFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CommonOrderPresenterModule commonOrderPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required: a missing module or app component throws IllegalStateException
     * naming its class, before any wiring runs.
     */
    public CommonOrderComponent build() {
      if (commonOrderPresenterModule == null) {
        throw new IllegalStateException(
            CommonOrderPresenterModule.class.getCanonicalName()
                + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommonOrderComponent(this);
    }

    public Builder commonOrderPresenterModule(CommonOrderPresenterModule commonOrderPresenterModule) {
      // A null module is rejected here with NullPointerException, so the check in build only
      // catches a setter that was never called.
      this.commonOrderPresenterModule = Preconditions.checkNotNull(commonOrderPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

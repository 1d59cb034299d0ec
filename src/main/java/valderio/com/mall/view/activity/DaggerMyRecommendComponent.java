/*
 * Wires two activities, RecommendSecondActivity and MyRecommendActivity, to presenters drawn from
 * a single provider chain. Builder takes a MyRecommendPresenterModule and an AppComponent, build()
 * checks both, and initialize() builds the providers once per component. The service and store
 * holder come from the app component on each get(), the view from the module, and one presenter
 * provider combines them. Two members injectors share that presenter provider, and the inject
 * overload chosen by the argument's static type picks between them.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.MyRecommendService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

/**
 * Wires RecommendSecondActivity and MyRecommendActivity to a MyRecommendPresenter. The service and
 * store holder come from the app component, and the view comes from MyRecommendPresenterModule.
 */
public final class DaggerMyRecommendComponent implements MyRecommendComponent {
  private Provider<MyRecommendService> getMyRecommendServiceProvider;

  private Provider<MyRecommendContract.View> provideMyRecommendContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  /**
   * Shared by both members injectors below. Both activities therefore obtain presenters from the
   * same provider, built with the same view provider from the one module.
   */
  private Provider<MyRecommendPresenter> myRecommendPresenterProvider;

  private MembersInjector<RecommendSecondActivity> recommendSecondActivityMembersInjector;

  private MembersInjector<MyRecommendActivity> myRecommendActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build() after its checks.
   */
  private DaggerMyRecommendComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory or injector that takes it.
   */
  private void initialize(final Builder builder) {
    this.getMyRecommendServiceProvider =
        new Factory<MyRecommendService>() {
          // Taken from the builder when the factory is made, not when get() runs.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MyRecommendService get() {
            // No result is kept; each call goes back to the app component. A null return turns
            // into a NullPointerException with this message.
            return Preconditions.checkNotNull(
                appComponent.getMyRecommendService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideMyRecommendContractViewProvider =
        MyRecommendPresenterModule_ProvideMyRecommendContractViewFactory.create(
            builder.myRecommendPresenterModule);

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

    // The providers are passed as service, view, store holder.
    this.myRecommendPresenterProvider =
        MyRecommendPresenter_Factory.create(
            getMyRecommendServiceProvider,
            provideMyRecommendContractViewProvider,
            getStoreHolderProvider);

    // Both injectors are created from the same presenter provider; neither depends on the other,
    // so these two lines may run in either order.
    this.recommendSecondActivityMembersInjector =
        RecommendSecondActivity_MembersInjector.create(myRecommendPresenterProvider);

    this.myRecommendActivityMembersInjector =
        MyRecommendActivity_MembersInjector.create(myRecommendPresenterProvider);
  }

  /**
   * Chosen over the MyRecommendActivity overload at compile time, according to the declared type
   * of the argument.
   */
  @Override
  public void inject(RecommendSecondActivity recommendSecondActivity) {
    recommendSecondActivityMembersInjector.injectMembers(recommendSecondActivity);
  }

  @Override
  public void inject(MyRecommendActivity myRecommendActivity) {
    myRecommendActivityMembersInjector.injectMembers(myRecommendActivity);
  }

  public static final class Builder {
    private MyRecommendPresenterModule myRecommendPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public MyRecommendComponent build() {
      // Checked before the app component, so with both unset the error names the module.
      if (myRecommendPresenterModule == null) {
        throw new IllegalStateException(
            MyRecommendPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyRecommendComponent(this);
    }

    public Builder myRecommendPresenterModule(
        MyRecommendPresenterModule myRecommendPresenterModule) {
      // A null argument throws NullPointerException here, which leaves build() to catch only a
      // setter that was skipped.
      this.myRecommendPresenterModule = Preconditions.checkNotNull(myRecommendPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

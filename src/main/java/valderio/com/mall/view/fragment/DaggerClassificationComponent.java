/*
 * Dagger component that injects a ClassificationFragment with a ClassificationPresenter. The
 * Builder takes a ClassificationPresenterModule, which supplies the view, and an AppComponent,
 * which supplies the service and the store holder. build refuses to continue unless both are set.
 * The constructor wires the providers once, and each inject call passes the fragment to the
 * members injector, which draws on the presenter provider.
 */
package valderio.com.mall.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valderio.com.mall.api.ClassificationService;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.holder.StoreHolder;

@SuppressWarnings("unchecked")
public final class DaggerClassificationComponent implements ClassificationComponent {
  private Provider<ClassificationService> getClassificationServiceProvider;

  private Provider<ClassificationContract.View> provideClassificationContractViewProvider;

  private Provider<StoreHolder> getStoreHolderProvider;

  private Provider<ClassificationPresenter> classificationPresenterProvider;

  private MembersInjector<ClassificationFragment> classificationFragmentMembersInjector;

  private DaggerClassificationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the service, view and store holder providers must be assigned before
   * ClassificationPresenter_Factory.create receives them, and the presenter provider before the
   * fragment injector receives it. A field still unassigned at that point would be passed as null.
   */
  private void initialize(final Builder builder) {
    this.getClassificationServiceProvider =
        new Factory<ClassificationService>() {
          // Copied into the anonymous factory during wiring; build has already checked that it is
          // not null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ClassificationService get() {
            // Each get asks the app component again, and a null return throws with this message
            // instead of being injected.
            return Preconditions.checkNotNull(
                appComponent.getClassificationService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideClassificationContractViewProvider =
        ClassificationPresenterModule_ProvideClassificationContractViewFactory.create(
            builder.classificationPresenterModule);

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

    // Joins the three providers into the single presenter provider that the fragment injector
    // uses.
    this.classificationPresenterProvider =
        ClassificationPresenter_Factory.create(
            getClassificationServiceProvider,
            provideClassificationContractViewProvider,
            getStoreHolderProvider);

    this.classificationFragmentMembersInjector =
        ClassificationFragment_MembersInjector.create(classificationPresenterProvider);
  }

  @Override
  public void inject(ClassificationFragment fragment) {
    // Fills the fragment's injected members from the wired providers, and can be called for any
    // number of fragments on one component.
    classificationFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ClassificationPresenterModule classificationPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required: a missing module or app component throws IllegalStateException
     * naming its class, before any wiring runs.
     */
    public ClassificationComponent build() {
      if (classificationPresenterModule == null) {
        throw new IllegalStateException(
            ClassificationPresenterModule.class.getCanonicalName()
                + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassificationComponent(this);
    }

    public Builder classificationPresenterModule(ClassificationPresenterModule
        classificationPresenterModule) {
      // A null argument is rejected here with NullPointerException, so the later check in build
      // only catches a setter that was never called.
      this.classificationPresenterModule = Preconditions.checkNotNull(classificationPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

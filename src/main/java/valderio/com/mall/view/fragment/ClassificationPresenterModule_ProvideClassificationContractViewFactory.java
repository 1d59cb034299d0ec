/*
 * Supplies the module's view to the dependency graph through a Factory.
 */
package valderio.com.mall.view.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassificationPresenterModule_ProvideClassificationContractViewFactory implements Factory<ClassificationContract.View> {
    private final ClassificationPresenterModule module;

    public ClassificationPresenterModule_ProvideClassificationContractViewFactory(ClassificationPresenterModule module) {
        this.module = module;
    }

    @Override
    public ClassificationContract.View get() {
        // checkNotNull throws NullPointerException with this message when the module was built
        // with a null view, so null is never passed on.
        return Preconditions.checkNotNull(this.module.provideClassificationContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ClassificationContract.View> create(ClassificationPresenterModule module) {
        return new ClassificationPresenterModule_ProvideClassificationContractViewFactory(module);
    }
}

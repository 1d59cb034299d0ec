/*
 * Sets the activity's presenter field from a provider. injectMembers rejects a null activity, then
 * takes a value from the provider. injectPresenter makes the same assignment as a static call,
 * taking the provider on each call.
 */
package valderio.com.mall.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCenterGeneralActivity_MembersInjector implements MembersInjector<PersonalCenterGeneralActivity> {
    private final Provider<PersonaCenterEarningsPresenter> presenterProvider;

    public PersonalCenterGeneralActivity_MembersInjector(Provider<PersonaCenterEarningsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PersonalCenterGeneralActivity> create(Provider<PersonaCenterEarningsPresenter> presenterProvider) {
        return new PersonalCenterGeneralActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PersonalCenterGeneralActivity instance) {
        // Checked first so that a null activity fails with a message naming the cause rather than
        // at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(PersonalCenterGeneralActivity instance, Provider<PersonaCenterEarningsPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}

package valderio.com.mall.scope;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Scope of the per-screen components, each built by its activity or fragment.
 */
@Scope
@Retention(RUNTIME)
public @interface ActivityScope {
}

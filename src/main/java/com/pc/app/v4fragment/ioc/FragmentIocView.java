package com.pc.app.v4fragment.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a fragment field to the view with this id once the fragment's view is created (see
 * PcAbsFragment.onViewCreated). With a parentId the view is looked up inside that parent; a
 * visibility other than -1 is applied to the bound view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FragmentIocView {
	int id();

	int parentId() default 0;

	int visibility() default -1;
}

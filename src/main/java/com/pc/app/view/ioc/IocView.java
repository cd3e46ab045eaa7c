package com.pc.app.view.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds an activity field to the view with this id once the content view is set (see
 * PcActivity.setContentView). With a parentId the view is looked up inside that parent.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IocView {
	int id();

	int parentId() default 0;
}

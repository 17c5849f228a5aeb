/*
 * A callback that takes one value.
 */
package com.pritatec.core.type;

public interface Action1<T> {
	void act(T t);
}

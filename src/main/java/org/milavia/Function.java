/*
 * Declares one operation that maps a parameter of type P to a result of type R.
 */
package org.milavia;

/**
 一个有名字的函数, 由FunctionFactory注册和调用
 */
public interface Function<P,R> {
	R apply(P params);
}

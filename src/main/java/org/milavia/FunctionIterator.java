/*
 * Declares a callback that receives one Function per call.
 */
package org.milavia;

/**
 FunctionFactory.forEach 对每个注册的函数调用一次
 */
public interface FunctionIterator {
	void next(Function fun);
}

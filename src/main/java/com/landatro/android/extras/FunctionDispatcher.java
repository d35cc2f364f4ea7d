/*
 * Splits the input on spaces, calls one of the named functions at random through FunctionFactory
 * with the constructor's argument, and returns its result as a string ("null" for a null result);
 * null input returns empty.
 */
package com.landatro.android.extras;

import java.util.Random;

import org.milavia.FunctionFactory;

public class FunctionDispatcher extends FunctionAndroid<String, String> {

	String actionArg=null;

	public FunctionDispatcher(String actionArg) {
		this.actionArg=actionArg;
	}

	@Override
	public String apply(String string) {
		if (string != null) {
			String[] names=string.split(" ");
			if (names!=null && names.length>0) {
				int access=new Random().nextInt(names.length);
				return String.valueOf((Object) FunctionFactory.getInstance().call(names[access], actionArg));
			}
		}
		return "";
	}

}

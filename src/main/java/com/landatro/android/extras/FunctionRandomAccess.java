/*
 * Calls one of the function names given at construction, chosen at random, passing the argument
 * through and returning its result; with no names it returns an empty string.
 */
package com.landatro.android.extras;

import java.util.Random;

import org.milavia.FunctionFactory;

public class FunctionRandomAccess extends FunctionAndroid<Object, Object> {

    String[] names = null;

    public FunctionRandomAccess(String... names) {
        this.names=names;
    }

    @Override
    public Object apply(Object o) {
        if (names!=null && names.length>0) {
            int access=Math.abs(new Random().nextInt()) % names.length;
            return FunctionFactory.getInstance().call(names[access], o);
        }
        return "";
    }

}

/*
 * Runs text commands by reflection. The first space-separated word names a public method on the
 * runtime class that takes one String[]. The remaining words are passed to that method as its
 * array. The method's String return is the result, and any failure to find or run the method
 * leaves the result "" or null.
 */
package com.landatro.android.extras;

import android.util.Log;

import java.lang.reflect.Method;

public class FunctionAndroidCall extends FunctionAndroid<String,String>{
	public static final int REQUEST_CODE_RECORD_SCREEN = 101;
	public static final int REQUEST_CODE_GET_IMAGE     = 102;
	public static final int REQUEST_CODE_TAKE_IMAGE    = 103;
	public static final int REQUEST_CODE_TAKE_AVATAR   = 104;
	public static final int REQUEST_CODE_GET_AVATAR    = 105;
	public static final int REQUEST_CODE_QRCODE = 106;
	public static final int REQUEST_CODE_CROP = 107;	 
	 
	 /**
	  * The args parameter is typed Object rather than Object[], so a String[] passed here goes in
	  * as the single argument instead of being spread. Any exception thrown by the target is
	  * caught here, and the result becomes null.
	  */
	 public static Object invokeMethod(Object instance,Method method,Object args) {
	        if ( method != null ) {
	            try {
	                return method.invoke(instance, args);
	            } catch (Throwable e) {
	                e.printStackTrace();
	            }
	        }
	        return null;
	 }
	 
	 public static Method getMethod(Object instance,String name,Class<?>...clz) {
	        Method method = null;
	        try {
	            method = instance.getClass().getMethod(name, clz);
	        } catch (NoSuchMethodException e) {
	        }
	        return method;
	 }
		 
		@Override
		public String apply(String arg){
			Log.i("FunctionAndroid " + name, arg);
			// first word is the method name, the rest are its arguments
			String[] params = arg.split(" ");
			String result = "";
			if ( params.length > 0 ) {
				String[] p = new String[params.length-1];
				System.arraycopy(params, 1, p, 0 , p.length);
				// Only public methods are found, including inherited ones, and the parameter must
				// be exactly String[].
				Method method = getMethod(this,params[0], String[].class);
				if ( method != null ) {
					result = (String )invokeMethod(this,  method,  p);
				}else {
					Log.i("FunctionAndroid " + name, " Can't find function " + params[0]);	
				}
			} else {
				Log.i("FunctionAndroid " + name, "invalid params ");	
			}
			Log.i("FunctionAndroid " + name, String.valueOf(result));
			
			return result;
		}
}

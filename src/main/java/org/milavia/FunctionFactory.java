/*
 * Keeps one shared registry of named Java functions and calls them by name. When a name is
 * registered, call applies that function directly; otherwise it passes the name and the params'
 * text form to a native method. callDelay instead stores the params until addFunction registers
 * that name, then applies them once. The registry object is created on the first getInstance, and
 * every static helper except the native ones goes through it.
 */
package org.milavia;

import com.landatro.javase.lang.StringUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 调用java function
 如果不存在调用 native function
 
 delay调用: 函数注册后再执行
 */
public class FunctionFactory {
	static FunctionFactory instance;
	Map<String,Function> functionMap=new HashMap<String, Function>();
	/**
	 * Holds one pending params value per name, so a second callDelay for the same unregistered
	 * name replaces the first.
	 */
	Map<String,Object> delayCall  =new HashMap<String, Object>();
	public static FunctionFactory getInstance() {
		if(instance==null)instance=new FunctionFactory();
		return instance;
	}
	public void addFunction(String name,Function fun){
		functionMap.put(name, fun);
		if(delayCall.containsKey(name)){
			// The stored call runs as soon as its name is registered, and its result is dropped.
			fun.apply(delayCall.get(name));
			delayCall.remove(name);		
		}
	}
	public Function getFunction(String name) {
		return functionMap.get(name);
	}
	public boolean contains(String name){
		return functionMap.containsKey(name);
	}
	public <P,R> R call(String name,P params){
		R result=null;
		Function fun = getFunction(name);
		if(fun!=null){
			result =callJava(name,params);//call in java
		}else{//call in native
			try {
				// Params are sent as String.valueOf(params), so null arrives as the text "null";
				// if the native call throws, the error is printed and null is returned.
				result=(R) callNative(name,String.valueOf(params));
				System.out.println("Call Native Function "+name+" "+params+" "+result);
			} catch (Throwable e) {
				e.printStackTrace();//native funtion throw exception
			}
		}
		return result;
	}
	public <P,R> R callDelay(String name,P params){
		System.out.println("callDelay Function "+name+" "+params);
		Function fun = getFunction(name);
		R result=null;
		if(fun!=null){
			result =callJava(name,params);//call in java
		}else{//run once the function is registered
			// Nothing runs yet and null is returned; the params wait for addFunction.
			delayCall.put(name, params);
		}
		return result;
	}
	public <P,R> R callJava(String name,P params){
		R result=null;
		Function fun = getFunction(name);
		if(fun!=null){
			result =(R) fun.apply(params);//call in java
			System.out.println("callJava Function "+name+" "+params+" result "+result);
		}else{
			System.err.println("Can't find java function "+name);
		}
		return result;
	}
	public static native String callNative(String name,String params);
	public static native String callDelayNative(String name,String params);
	public static void forEach(FunctionIterator iterator) {
		final Map<String, Function> map=getInstance().functionMap;
		final Set<Function> set= new HashSet<Function>();
		// A function registered under several names reaches the iterator only once, because the
		// set records each one already passed.
		for(final Function fun:map.values()){
			if(!set.contains(fun)){
				iterator.next(fun);
			}
			set.add(fun);
		}
	}
	public static  Map<String,Function> getFunctionMap(){
		return getInstance().functionMap;
	}
	public static boolean containsFunction(String name){
		return getInstance().contains(name);
	}
	public static void registerFunction(String name,Function fun){
		getInstance().addFunction(name,fun);
	}

	public static <P,R> R callFunction(String name,P params){
		return getInstance().call(name,params);
	}
	

	// "name:params" calls name with params, "name" calls it without
	public static <R> R callFunction(String name) {
		if(name!=null){
			String ar[]=StringUtil.toStringArray(name,':');
			if(ar.length>1){
				// Parts after the second are ignored, so "a:b:c" calls a with "b".
				return callFunction(ar[0],ar[1]);
			}else if(ar.length==1){
				return callFunction(ar[0],null);
			}
		}
		// A null name, or a split that yields no parts, returns null.
		return null;
	}
	public static <P,R> R callLocal(String name,P params){
		return getInstance().callJava(name,params);
	}
	public static String callLocalString(String name,String params){
		// A missing function or a null result becomes the string "null".
		return String.valueOf((Object) callLocal(name,params));
	}
	
	
}

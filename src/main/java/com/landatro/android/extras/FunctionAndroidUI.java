/*
 * Runs applyMain on the main thread. When waitResult is true, the caller blocks for up to one
 * second for the answer; otherwise it returns at once.
 */
package com.landatro.android.extras;

import android.os.Handler;
import android.os.Looper;

public abstract class FunctionAndroidUI<T,V> extends FunctionAndroid<T,V>{
	/**
	 * do not wait result
	 */
	boolean waitResult = false;
	
	class MainRunner implements Runnable {
		T param;
		V result;
		boolean done = false;
		
		@Override
		public void run() {
			result = applyMain(param);
			// done is set under the runner's lock so a waiter that checks it afterwards does not
			// miss the notify.
			if ( waitResult ) {
				synchronized (this) {
					done = true;
					this.notifyAll();
				}
			}
		}
	}
	
	public abstract V applyMain(T param);
	
	@Override
	public V apply(T arg) {
		MainRunner runner = new MainRunner();
		runner.param = arg;	
		new Handler(Looper.getMainLooper()).post(runner);
		if ( waitResult ) {
			synchronized (runner) {
				try {
					// the main thread may have finished before this wait starts
					if ( !runner.done ) {
						runner.wait(1000);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return runner.result;
		} else {
			// The runner has usually not run yet here, so this is normally null.
			return  runner.result;
		}
	}
	
}

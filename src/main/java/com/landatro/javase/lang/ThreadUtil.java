/*
 * Static helpers for threads: sleeping with or without catching interruption, starting a runnable
 * on a new thread, and installing a JVM-wide uncaught-exception handler that forwards to an
 * optional delegate.
 */
package com.landatro.javase.lang;

import com.landatro.javase.util.LoggerUtil;

/**
 * 与线程相关的辅助代码
 */
public class ThreadUtil{
    /**
     * 使当前的线程暂停执行一段时间
     * @param time 暂停的时间,以毫秒为单位
     * @return 返回是否暂停成功
     */
    public static boolean sleep(long time){
        boolean retval = true;
        try{
            Thread.sleep(time);
        }catch(InterruptedException e){
            LoggerUtil.error(e);
            // Thread.sleep clears the interrupt flag before throwing, so after this false return
            // the flag stays cleared.
            retval = false;
        }
        return retval;
    }

    /**
     * 使当前的线程暂停执行一段时间,注意异常不被捕获
     * @param time 暂停的时间,以毫秒为单位
     * @return 返回是否暂停成功
     */
    public static boolean sleepInterrupted(long time) throws InterruptedException{
        Thread.sleep(time);
        return true;
    }

    /**
     * 简单的启动一个线程
     */
    public static void run(Runnable runnable){
        new Thread(runnable).start();
    }

    /**
     * 设置一个线程的全局的异常处理函数, 但可以通过Thread.setUncaughtExceptionHandler()
     * 覆盖这个设置
     */
    public static void setDefaultUncaughtExceptionHandler(){
        setDefaultUncaughtExceptionHandler(null);
    }
    
    public static void setDefaultUncaughtExceptionHandler(final Thread.UncaughtExceptionHandler handler){
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler(){
            public void uncaughtException(Thread t,Throwable e){
                // With a null delegate, as the no-argument overload passes, uncaught exceptions
                // are ignored unless a thread sets its own handler.
                if(handler!=null) handler.uncaughtException(t,e);
            }
        });
    }
}

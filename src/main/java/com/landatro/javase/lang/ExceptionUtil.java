/*
 * Turns a throwable's stack trace into text, saves that text to a file, and searches a cause chain
 * for one exception class. The one-argument saveException creates a temporary file and hands it to
 * the two-argument form, which writes the text from getExceptionStackTrace. An IOException while
 * writing is logged, and the file is still returned.
 */
package com.landatro.javase.lang;

import com.landatro.javase.util.LoggerUtil;
import com.landatro.javase.util.StreamUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class ExceptionUtil{
    /**
     * 将异常的堆栈信息保存至临时目录中的文件
     * @param ex instanceof Exception
     */
    public static File saveException(Throwable ex) throws IOException{
        File tempFile = File.createTempFile("error",".error");
        return saveException(ex,tempFile);
    }

    public static File saveException(Throwable ex,File file){
        FileWriter fw = null;
        try{
            fw = new FileWriter(file);
            BufferedWriter bfw = new BufferedWriter(fw);
            String text = getExceptionStackTrace(ex);
            bfw.write(text);
            // Flush moves the buffered text into fw before the finally block closes it, since only
            // fw is closed there.
            bfw.flush();
        }catch(IOException fwe){
            LoggerUtil.error(fwe);
        }finally{
            StreamUtil.close(fw);
        }
        return file;
    }

    /**
     * 得到一个异常所指向的堆栈信息
     * @param ex 此处获得异常
     * @return 返回此时的异常堆栈信息
     */
    public static String getExceptionStackTrace(Throwable ex){
        if (ex == null)
            return "";
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);
        return info.toString();
    }

    /**
     * 递归查找指定的异常，直到找到为止<br>
     * 一般用来查找被包装的异常。
     * @param e 异常
     * @param exType 待查找的异常类型
     * @param <T> 异常类型
     * @return null或者异常
     */
    @SuppressWarnings("unchecked")
    public static <T> T getException(Throwable e, Class<T> exType) {
        // Only the exact class matches, so a subclass of exType is skipped; the result is null
        // once getCause runs out.
        return e == null ? null : (! exType.equals(e.getClass()) ? getException(e.getCause(),exType) : (T)e);
    }
}

/*
 * Plain JUnit checks of ClassUtil name conversions and reflective creation, ExceptionUtil trace
 * text, saving and cause-chain search, and ThreadUtil sleep and uncaught-exception handling.
 */
package com.landatro.javase.lang;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class LangUtilTest {
    @Test
    public void classNamesAndNewInstance() throws Exception {
        // The produced name is in the JVM array form that Class.forName accepts, which resolves
        // here to String[].
        assertEquals(String[].class, Class.forName(ClassUtil.getArrayClassName("java.lang.String")));
        assertEquals("String", ClassUtil.getLocalName("java.lang.String"));
        assertEquals("B", ClassUtil.getLocalName("B"));
        // A name with no dot has an empty package. The object overload uses the object's class.
        assertEquals("", ClassUtil.getPackageName("B"));
        assertEquals("java.util", ClassUtil.getPackageName(new ArrayList()));
        assertEquals("com/a/B.class", ClassUtil.getClassFileName("com.a.B"));
        assertEquals("com.a.B", ClassUtil.getClassNameByFileName("com/a/B.class"));
        // The root is joined to the class path with the platform separator, and dots in the class
        // name become separators.
        assertEquals("/p" + File.separator + "a" + File.separator + "B.class", ClassUtil.getNativeFileName("/p", "a.B"));

        assertTrue(ClassUtil.newInstance("java.util.ArrayList") instanceof ArrayList);
        // Failures come back as null rather than exceptions: an unknown class, a blank name, and
        // an interface that cannot be instantiated.
        assertNull(ClassUtil.newInstance("no.such.Type"));
        assertNull(ClassUtil.newInstance(" "));
        assertNull(ClassUtil.newInstance(List.class));
        assertNull(ClassUtil.getClass("no.such.Type"));
    }

    @Test
    public void exceptionTraceFileAndCauseChain() throws Exception {
        Exception inner = new FileNotFoundException("gone");
        IOException middle = new IOException(inner);
        Exception outer = new RuntimeException(middle);
        String trace = ExceptionUtil.getExceptionStackTrace(outer);
        assertTrue(trace.contains("Caused by: java.io.FileNotFoundException: gone"));
        // A null throwable gives an empty trace rather than an exception.
        assertEquals("", ExceptionUtil.getExceptionStackTrace(null));

        File file = ExceptionUtil.saveException(outer);
        // The saved file holds exactly the text of getExceptionStackTrace.
        assertEquals(trace, new String(Files.readAllBytes(file.toPath())));
        file.delete();
        File dir = Files.createTempDirectory("err").toFile();
        // When a directory is passed, the call returns that same File object.
        assertSame(dir, ExceptionUtil.saveException(outer, dir));
        dir.delete();

        assertSame(middle, ExceptionUtil.getException(outer, IOException.class));
        assertSame(inner, ExceptionUtil.getException(outer, FileNotFoundException.class));
        // Matching is by exact class. Every throwable in the chain is an Exception, yet none is
        // exactly Exception, so the result is null.
        assertNull(ExceptionUtil.getException(outer, Exception.class));
    }

    @Test
    public void sleepAndDefaultUncaughtHandler() throws Exception {
        assertTrue(ThreadUtil.sleep(1));
        Thread.currentThread().interrupt();
        // With the interrupt flag already set, the 10 s sleep returns false at once. The next
        // assertion shows the flag is left cleared, not restored.
        assertFalse(ThreadUtil.sleep(10000));
        assertFalse(Thread.interrupted());

        // The default handler is JVM-wide, so the old one is restored in finally.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> caught = new ArrayList<Throwable>();
        final CountDownLatch done = new CountDownLatch(1);
        try {
            ThreadUtil.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                public void uncaughtException(Thread t, Throwable e) {
                    caught.add(e);
                    done.countDown();
                }
            });
            final IllegalStateException boom = new IllegalStateException("boom");
            // The exception escapes on another thread and reaches the default handler set above.
            // The latch waits up to 10 s for it.
            ThreadUtil.run(new Runnable() {
                public void run() {
                    throw boom;
                }
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertSame(boom, caught.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }
}

/*
 * Tests FunctionFactory's dispatch by name under Robolectric, where the NativeGame shadow logs
 * each native call to NativeGame.calls. Recorders log their params into applied and answer a fixed
 * value, and each test checks applied and calls after callFunction, callDelay, callLocal or
 * forEach.
 */
package org.milavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import libgame.NativeGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// FunctionFactory.instance outlives a test in the sandbox: every test uses names of its own.
@RunWith(RobolectricTestRunner.class)
public class FunctionFactoryTest {
	/**
	 * Params each recorder got, in order; JUnit makes a new instance per test, so it starts empty.
	 */
	final List<Object> applied = new ArrayList<Object>();

	Function recorder(final String answer) {
		return new Function() {
			public Object apply(Object params) {
				applied.add(params);
				return answer;
			}
		};
	}

	@Before
	public void setUp() {
		// calls is static, so it is emptied before each exact comparison.
		NativeGame.calls.clear();
	}

	@Test
	public void javaFunctionAnswersAndUnknownNameGoesToNativeGame() {
		// "name:params" through the config function GameApplication registered
		assertEquals("guest;mobile", FunctionFactory.callFunction("config:get LOGIN_TYPE"));
		FunctionFactory.registerFunction("ff_java", recorder("done"));
		// Only the text between the first and second colon is passed: here "a", and a bare name
		// passes null.
		assertEquals("done", FunctionFactory.callFunction("ff_java:a:b"));
		assertEquals("done", FunctionFactory.callFunction("ff_java"));
		assertEquals("[a, null]", applied.toString());

		assertNull(FunctionFactory.callFunction("ff_native", "x"));
		assertNull(FunctionFactory.callFunction("ff_native:y"));
		assertNull(FunctionFactory.callFunction("ff_native", null));
		// The local calls never go native, and callLocalString turns the null answer into the text
		// "null".
		assertNull(FunctionFactory.callLocal("ff_native", "local only"));
		assertEquals("null", FunctionFactory.callLocalString("ff_native", "z"));
		assertEquals("[callNative ff_native x, callNative ff_native y, callNative ff_native null]",
				NativeGame.calls.toString());
	}

	@Test
	public void delayedCallRunsOnceWhenItsNameIsRegistered() {
		// Unregistered name: the call is kept and null answered, and the next callDelay replaces
		// its params.
		assertNull(FunctionFactory.getInstance().callDelay("ff_late", "first"));
		FunctionFactory.getInstance().callDelay("ff_late", "latest");
		Function late = recorder("r");
		FunctionFactory.registerFunction("ff_late", late);
		FunctionFactory.registerFunction("ff_late", late);
		// The kept call ran once, with the latest params, despite registering twice.
		assertEquals("[latest]", applied.toString());
		assertEquals("r", FunctionFactory.getInstance().callDelay("ff_late", "now"));
		assertEquals("[latest, now]", applied.toString());
		assertEquals("[]", NativeGame.calls.toString());
	}

	@Test
	public void forEachPassesAFunctionRegisteredTwiceOnce() {
		final Function shared = recorder(null);
		FunctionFactory.registerFunction("ff_one", shared);
		FunctionFactory.registerFunction("ff_two", shared);
		final int[] seen = new int[1];
		FunctionFactory.forEach(new FunctionIterator() {
			public void next(Function fun) {
				if (fun == shared) seen[0]++;
			}
		});
		assertEquals(1, seen[0]);
	}
}

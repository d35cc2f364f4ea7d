// Stand-in for the native game (libgame), which can't be loaded here: Robolectric shadows of the
// natives that Java calls in it, FunctionFactory.callNative/callDelayNative and PlatformImpl.call*.
// Each call is printed with its arguments and kept in order in `calls` for tests to read.
package libgame;

import com.landatro.game.ddz.PlatformImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.milavia.FunctionFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeGame {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name);
        for (Object arg : args) {
            call.append(' ').append(arg instanceof byte[] ? Arrays.toString((byte[]) arg) : String.valueOf(arg));
        }
        System.out.println("[libgame] " + call);
        calls.add(call.toString());
    }

    @Implements(FunctionFactory.class)
    public static class Functions {
        @Implementation
        protected static String callNative(String name, String params) {
            record("callNative", name, params);
            // Always null, so a name that no Java function holds answers null in tests, whatever
            // the game would answer.
            return null;
        }

        @Implementation
        protected static String callDelayNative(String name, String params) {
            record("callDelayNative", name, params);
            return null;
        }
    }

    @Implements(PlatformImpl.class)
    public static class Platform {
        @Implementation
        protected static void callAvatarSelected(String pathName) {
            record("callAvatarSelected", pathName);
        }

        @Implementation
        protected static void callAvatarChange(byte[] data) {
            record("callAvatarChange", data);
        }

        @Implementation
        protected static void callLoginThirdOk(String type, String unionId, String accessToken) {
            record("callLoginThirdOk", type, unionId, accessToken);
        }

        @Implementation
        protected static void callLoginThirdFail(String msg) {
            record("callLoginThirdFail", msg);
        }

        @Implementation
        protected static void callPayOk(String payType, String payJson) {
            record("callPayOk", payType, payJson);
        }

        @Implementation
        protected static void callPayCancel(String orderNo) {
            record("callPayCancel", orderNo);
        }

        @Implementation
        protected static void callRemoveChargeLoading() {
            record("callRemoveChargeLoading");
        }

        @Implementation
        protected static void callShareResult(String type, String msg) {
            record("callShareResult", type, msg);
        }

        @Implementation
        protected static void callMasterConnected() {
            record("callMasterConnected");
        }

        @Implementation
        protected static void callMasterConnectFailed() {
            record("callMasterConnectFailed");
        }

        @Implementation
        protected static void callMasterDisconnected() {
            record("callMasterDisconnected");
        }

        @Implementation
        protected static void callMasterRecv(byte[] data) {
            record("callMasterRecv", data);
        }

        @Implementation
        protected static void callRoomConnected() {
            record("callRoomConnected");
        }

        @Implementation
        protected static void callRoomConnectFailed() {
            record("callRoomConnectFailed");
        }

        @Implementation
        protected static void callRoomDisconnected(boolean showTips) {
            record("callRoomDisconnected", showTips);
        }

        @Implementation
        protected static void callRoomRecv(byte[] data) {
            record("callRoomRecv", data);
        }
    }
}

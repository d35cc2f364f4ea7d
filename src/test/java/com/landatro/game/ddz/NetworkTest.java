/*
 * Connects master and room sockets through PlatformImpl to a ServerSocket on a loopback ephemeral
 * port, and reads every outcome from NativeGame.calls. Frames carry a length prefix: one byte
 * below 128, otherwise two bytes, with the low 7 bits and the high bit set first and the remaining
 * bits second. Sent frames must reach the peer byte for byte. Received frames are reported whole,
 * prefix included, as one call each. Disconnect calls say whether this side closed.
 */
package com.landatro.game.ddz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import libgame.NativeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The master and room connections, through PlatformImpl, NetworkHandler and GameActivity, to a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Backlog of 1 with a 5 s accept timeout, so a connection that never arrives fails the test
     * instead of hanging it.
     */
    private ServerSocket server;

    @Before
    public void setUp() throws Exception {
        // Connection results reach native through GameActivity, so one is built before each test.
        Robolectric.buildActivity(GameActivity.class).setup();
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        server.setSoTimeout(5000);
        NativeGame.calls.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Idles once so queued connect or send work runs, then polls up to about 5 seconds in 10 ms
     * steps. The failure message shows the calls seen.
     */
    private static void await(String call) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && !NativeGame.calls.contains(call); i++) {
            Thread.sleep(10);
        }
        assertTrue(call + " in " + NativeGame.calls, NativeGame.calls.contains(call));
    }

    private static byte[] frame(int length) {
        byte[] body = new byte[length];
        Arrays.fill(body, (byte) 7);
        // Example for 300 (0x12C): the first byte is (0x12C | 0x80) cast to byte = 0xAC, which
        // carries the low 7 bits 44. The second byte is 300 >> 7 = 2. Together 2*128 + 44 = 300.
        // Two bytes cover lengths up to 16383.
        byte[] prefix = length < 128 ? new byte[]{(byte) length} : new byte[]{(byte) (length | 0x80), (byte) (length >> 7)};
        byte[] frame = Arrays.copyOf(prefix, prefix.length + length);
        System.arraycopy(body, 0, frame, prefix.length, length);
        return frame;
    }

    private static void echo(Socket peer, byte[] sent) throws Exception {
        byte[] got = new byte[sent.length];
        InputStream in = peer.getInputStream();
        // read may return fewer bytes than asked for, so the loop repeats until the full expected
        // length has arrived.
        for (int n = 0; n < got.length; ) {
            n += in.read(got, n, got.length - n);
        }
        assertArrayEquals(sent, got);
    }

    @Test
    public void masterSendsAndReceivesFramesThenDisconnects() throws Exception {
        PlatformImpl.connectMaster("127.0.0.1", server.getLocalPort());
        // The connect request goes through the main looper. accept then blocks until the client
        // arrives or 5 s pass.
        shadowOf(Looper.getMainLooper()).idle();
        try (Socket peer = server.accept()) {
            await("callMasterConnected");
            // sendMaster is given an already framed array, and the peer must receive exactly those
            // bytes.
            PlatformImpl.sendMaster(frame(5));
            shadowOf(Looper.getMainLooper()).idle();
            echo(peer, frame(5));
            OutputStream out = peer.getOutputStream();
            // A one-byte-prefix frame and a two-byte-prefix frame are written back to back. The
            // reader must split them from one stream into two separate calls.
            out.write(frame(3));
            out.write(frame(300));
            out.flush();
            await("callMasterRecv " + Arrays.toString(frame(300)));
            assertTrue(NativeGame.calls.contains("callMasterRecv " + Arrays.toString(frame(3))));
        }
        // Leaving the try block closes the peer, which must surface as a master disconnect.
        await("callMasterDisconnected");
    }

    @Test
    public void masterReportsConnectFailure() throws Exception {
        int port = server.getLocalPort();
        // With the listener closed, the port refuses the connection, so connecting reports failure
        // instead of hanging.
        server.close();
        PlatformImpl.connectMaster("127.0.0.1", port);
        await("callMasterConnectFailed");
    }

    @Test
    public void roomDisconnectTellsWhoClosed() throws Exception {
        PlatformImpl.connectRoom("127.0.0.1", server.getLocalPort());
        shadowOf(Looper.getMainLooper()).idle();
        try (Socket peer = server.accept()) {
            await("callRoomConnected");
            PlatformImpl.sendRoom(frame(4));
            shadowOf(Looper.getMainLooper()).idle();
            echo(peer, frame(4));
            // 130 is just past the one-byte limit, so this frame uses the two-byte prefix.
            peer.getOutputStream().write(frame(130));
            await("callRoomRecv " + Arrays.toString(frame(130)));
            PlatformImpl.disconnectRoom();
            // A disconnect started on this side reports true.
            await("callRoomDisconnected true");
        }
        NativeGame.calls.clear();
        PlatformImpl.connectRoom("127.0.0.1", server.getLocalPort());
        shadowOf(Looper.getMainLooper()).idle();
        // The server accepts and closes at once, so the remote side closed and the report is
        // false.
        server.accept().close();
        await("callRoomDisconnected false");
    }
}

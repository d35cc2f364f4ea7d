/*
 * Opens a TCP connection to a room server on its own thread and reports the connection result
 * through PlatformImpl. It then reads frames whose 4-byte header begins with a protobuf varint32
 * length, passing each complete frame to callRoomRecv. There are no start-up or per-frame delays,
 * and the socket stream is read without buffering. disconnect and send run on caller threads and
 * share the volatile socket and selfquit with run. When the loop ends, the disconnect report says
 * whether it was asked for.
 */
package com.landatro.game.ddz.network;

import com.google.protobuf.CodedInputStream;
import com.landatro.game.ddz.PlatformImpl;
import com.landatro.javase.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class RoomThread extends Thread{
    
    private int port;
    private String ip;
    private volatile Socket socket;
    /**
     * Volatile because disconnect writes it on a caller thread while run reads it in the loop
     * condition and in the final report.
     */
    private volatile boolean selfquit;
    
    public RoomThread(String ip ,int port) {
        this.ip = ip;
        this.port = port;
        selfquit = false;
    }
    
    /**
     * Closing the socket makes the blocking read in run fail, which ends the loop and reports a
     * disconnect with selfquit true; before run has its socket, selfquit alone keeps the loop from
     * starting.
     */
    public void disconnect() {
        selfquit = true;
        Socket socket = this.socket;
        if (socket!=null && socket.isConnected()) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Data is dropped without notice before run has created the socket, after run has cleared it,
     * or when the socket is not connected.
     */
    public void send(byte[] data) {
        Socket socket = this.socket;
        if (socket!=null && socket.isConnected()) {
            try {
                OutputStream ops = socket.getOutputStream();
                ops.write(data);
                ops.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write closes the socket, so run ends and reports an unrequested
                // disconnect once.
                StreamUtil.close(socket);
            }
        }
    }
    
    @Override
    public void run() {
        InputStream ips;
        try {
            socket = new Socket(ip, port);
            ips = socket.getInputStream();
        } catch (IOException e) {
            // A connect failure returns before the loop, so no disconnect report follows it.
            PlatformImpl.callRoomConnectFailed();
            return;
        }
        PlatformImpl.callRoomConnected();

        // The flag is checked only between frames; a read already blocked is ended by the socket
        // close in disconnect, not by the flag.
        while (!selfquit) {

            byte[] headerbuffer = new byte[4];
            int readHeaderCount = 0;
            while (readHeaderCount < 4) {
                int toRead = 4 - readHeaderCount;
                try {
                    int count = ips.read(headerbuffer, readHeaderCount, toRead);
                    // end of stream: stop reading so the connection is reported as closed
                    if (count < 0) {
                        break;
                    }
                    readHeaderCount += count;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
            
            if (readHeaderCount == 4) {
                CodedInputStream cisheader = CodedInputStream.newInstance(headerbuffer);
                int ptrsize = 0;
                try {

                    // The length is decoded from the 4 header bytes only. For example, a 1-byte
                    // varint holding 2 gives remainsize 2 + 1 - 4 = -1, and the check below ends
                    // the connection.
                    ptrsize = cisheader.readRawVarint32();

                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                int headersize = cisheader.getTotalBytesRead();

                // the 4 header bytes already hold the varint length and the start of the body
                int remainsize = ptrsize + headersize - 4;
                if (remainsize < 0 || remainsize > Integer.MAX_VALUE - 4) {
                    break;
                }
                // Reading in chunks of at most 8192 bytes keeps memory use tied to the bytes
                // received rather than to the declared length.
                byte[] chunk = new byte[Math.min(remainsize, 8192)];
                ByteArrayOutputStream body = new ByteArrayOutputStream(chunk.length);
                int readCount = 0;
                while (readCount < remainsize) {
                    int toRead = Math.min(remainsize - readCount, chunk.length);
                    try {
                        int count = ips.read(chunk, 0, toRead);
                        // end of stream: stop reading so the connection is reported as closed
                        if (count < 0) {
                            break;
                        }
                        body.write(chunk, 0, count);
                        readCount += count;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        break;
                    }
                }
                
                // A partial frame is discarded and the connection is treated as closed.
                if (readCount == remainsize) {
                    byte[] bodybuffer = body.toByteArray();
                    byte[] data = new byte[remainsize + 4];
                    System.arraycopy(headerbuffer, 0, data, 0, 4);
                    System.arraycopy(bodybuffer, 0, data, 4, remainsize);

                    // Each callback gets the full frame, header bytes included, and runs on this
                    // thread.
                    PlatformImpl.callRoomRecv(data);
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        try {
            ips.close();
            socket.close();
            socket = null;
        } catch (IOException e) {
            
        }
        
        // The value is true whenever disconnect was called, even if the stream had already ended
        // for another reason.
        PlatformImpl.callRoomDisconnected(selfquit);
    }
    
}

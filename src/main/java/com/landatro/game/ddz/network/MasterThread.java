/*
 * Opens a TCP connection to the master server on its own thread and reports the outcome through
 * PlatformImpl, then reads length-prefixed frames until the stream ends or fails. Each frame
 * starts with a protobuf varint32 length inside a fixed 4-byte header. The whole frame, header
 * included, is handed to callMasterRecv on this thread. send runs on other threads and shares the
 * volatile socket with run. Once the loop stops, run closes the socket, clears it, and reports the
 * disconnect.
 */
package com.landatro.game.ddz.network;

import com.google.protobuf.CodedInputStream;
import com.landatro.game.ddz.PlatformImpl;
import com.landatro.javase.util.StreamUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class MasterThread extends Thread {
    
    private int port;
    private String ip;
    /**
     * Volatile so that send, called from another thread, sees the socket as soon as run assigns or
     * clears it.
     */
    private volatile Socket socket;
    
    public MasterThread(String ip ,int port) {
    	this.ip = ip;
    	this.port = port;
    }
    
    /**
     * Data is dropped without notice before the socket exists or after run has cleared it. A write
     * failure closes the socket, so run ends and reports the disconnect once.
     */
    public void send(byte[] data) {
        Socket socket = this.socket;
        if (socket != null && socket.isConnected()) {
            try {
                OutputStream ops = socket.getOutputStream();
                ops.write(data);
                ops.flush();
            } catch (IOException e) {
                StreamUtil.close(socket);
            }
        }
    }
    
    @Override
    public void run() {
    	
    	try {
            // Waits 200 ms before connecting; an interrupt only prints a stack trace and the
            // connect still goes ahead.
            Thread.sleep(200);
            
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        InputStream ips;
        try {
            socket = new Socket(ip, port);
            ips = new BufferedInputStream( socket.getInputStream() );
        } catch (IOException e) {
            // A failed connect returns here, so exactly one of connect-failed or connected is
            // reported and no disconnect follows a failure.
            PlatformImpl.callMasterConnectFailed();
            return;
        }

        PlatformImpl.callMasterConnected();

        while (true) {
            
            byte[] data;
            
            byte[] headerbuffer = new byte[4];
            int readHeaderCount = 0;
            
            try {
                // Pauses 100 ms before each frame; an interrupt is printed and the read goes on.
                Thread.sleep(100);
                
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            
            // A read may return fewer bytes than asked for, so the loop keeps going until all 4
            // header bytes are in.
            while (readHeaderCount < 4) {
                int toRead = 4 - readHeaderCount;
                try {
                    int count = ips.read(headerbuffer, readHeaderCount, toRead);
                    // end of stream: stop reading so the connection is reported as closed
                    if (count < 0) {
                        break;
                    }
                    readHeaderCount += count;
                } catch (Throwable e) {
                    e.printStackTrace();
                    break;
                }
            }
            
            if (readHeaderCount == 4) {
                CodedInputStream cisheader = CodedInputStream.newInstance(headerbuffer);
                int ptrsize = 0;
                try {
                    // The varint is decoded from the 4-byte buffer alone. For example, a length of
                    // 10 takes 1 byte, so headersize is 1 and remainsize is 10 + 1 - 4 = 7, giving
                    // an 11-byte frame. A length of 2 gives remainsize -1, and the check below
                    // then ends the connection.
                    ptrsize = cisheader.readRawVarint32();
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                int headersize = cisheader.getTotalBytesRead();

                // the 4 header bytes already hold the varint length and the start of the body
                int remainsize = ptrsize + headersize - 4;
                // The upper bound keeps remainsize + 4 from overflowing when the frame array is
                // sized.
                if (remainsize < 0 || remainsize > Integer.MAX_VALUE - 4) {
                    break;
                }
                // The chunk is capped at 8192 bytes, so a large declared length is not allocated
                // up front; the body buffer grows only as bytes actually arrive.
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
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                
                
                // A short count means the stream ended or failed partway through a frame, so the
                // partial frame is dropped and the loop ends.
                if (readCount == remainsize) {
                    byte[] bodybuffer = body.toByteArray();
                    data = new byte[remainsize + 4];
                    System.arraycopy(headerbuffer, 0, data, 0, 4);
                    System.arraycopy(bodybuffer, 0, data, 4, remainsize);

                    PlatformImpl.callMasterRecv(data);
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
            // With the socket cleared, later send calls drop their data.
            socket = null;
        } catch (IOException e) {

        }

        // Reached after every loop exit, whatever ended it, so a successful connect is followed by
        // exactly one disconnect report.
        PlatformImpl.callMasterDisconnected();
    }
}

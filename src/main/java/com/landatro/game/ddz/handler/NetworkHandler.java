/*
 * Turns queued Message objects into calls on GameActivity's network methods, choosing the call by
 * msg.what. Connect messages carry "ip" and "port" in their data bundle, send messages carry a
 * "data" byte array, and the room-disconnect message carries nothing. Because a Handler runs
 * handleMessage on its Looper's thread, each activity call happens on that thread and not on the
 * sender's.
 */
package com.landatro.game.ddz.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.landatro.game.ddz.GameActivity;

public class NetworkHandler extends Handler {
    
    public static final int H_NETMASTER_CONNECT = 1;

    public static final int H_NETMASTER_SEND = 2;

    public static final int H_NETROOM_CONNECT = 3;

    public static final int H_NETROOM_SEND = 4;

    public static final int H_NETROOM_DISCONNECT = 5;

    /**
     * The activity is kept for the handler's whole lifetime and is the target of every case.
     */
    private GameActivity mActivity;

    public NetworkHandler(GameActivity activity) {
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // A code outside the five constants matches no case, so only the superclass handling runs.
        switch (msg.what) {
            case H_NETMASTER_CONNECT: {
                String ip = bundle.getString("ip");
                int port = bundle.getInt("port");
                mActivity.connectMaster(ip, port);
                break;
            }
            case H_NETMASTER_SEND: {
                byte[] pbytes = bundle.getByteArray("data");
                mActivity.sendMaster(pbytes);
                break;
            }
            case H_NETROOM_CONNECT: {
                String ip = bundle.getString("ip");
                int port = bundle.getInt("port");
                mActivity.connectRoom(ip, port);
                break;
            }
            case H_NETROOM_SEND: {
                byte[] pbytes = bundle.getByteArray("data");
                mActivity.sendRoom(pbytes);
                break;
            }
            // No bundle values are read for this message, so senders may leave its data empty.
            case H_NETROOM_DISCONNECT: {
                mActivity.quitRoom();
                break;
            }
        }
        super.handleMessage(msg);
    }
}

/*
 * Hosts the Cocos2d-x game and bridges it to Android. Lifecycle callbacks are forwarded to
 * FunctionAndroid. onCreate hands a NetworkHandler to PlatformImpl and registers two
 * FunctionFactory functions that pass their argument on to native code. Volume keys step the music
 * stream, and the back key goes through a two-press exit that sends the app to the home screen.
 * The network section keeps one master and one room thread, each replaced on reconnect and used by
 * its matching send method.
 */
package com.landatro.game.ddz;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.landatro.android.extras.FunctionAndroid;
import com.landatro.game.ddz.handler.NetworkHandler;
import com.landatro.game.ddz.network.MasterThread;
import com.landatro.game.ddz.network.RoomThread;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.milavia.Function;
import org.milavia.FunctionFactory;

public class GameActivity extends Cocos2dxActivity{

    /**
     * Application context set in onCreate; it stays null until the first GameActivity is created,
     * and PlatformImpl.openBrowser relies on it.
     */
    static Context context;
    private AudioManager m_AudioManager;
    private NetworkHandler m_handlerNetwork;

    private MasterThread m_threadMaster;
    private RoomThread m_threadRoom;
	private Uri fileUri;

    static {
        // The native library must be loaded before any native method, including the PlatformImpl
        // callbacks, is invoked; this runs when the class is first initialized.
        System.loadLibrary("game");
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // The new volume is one step from the current one, so 5 becomes 6 on volume-up. Volume
        // keys always return true, so the default handling does not also run.
        int current = m_AudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                m_AudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current + 1, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                m_AudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current - 1, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    onBackPressed();
                }else{
                    result = super.onKeyDown(keyCode, event);
                }
                break;
        }
        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        boolean result = true;
        // Back is acted on only on release, so one press calls onBackPressed once; the event is
        // consumed and never reaches super.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            onBackPressed();
        }else{
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * Launches the home screen in a new task instead of finishing, which leaves this activity in
     * the background.
     */
    public void onFinish() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    /**
     * Time of the last press that showed the exit hint; starting at 0 makes the first press always
     * show it.
     */
    long lastBackTime = 0;

    public void onBackPressed() {
        long backTime = System.currentTimeMillis();

        // Runs only when FunctionAndroid.doBackPressed returns false. A press at 10000 ms with
        // lastBackTime 5000 gives a delta of 5000, so the hint shows and 10000 is stored; a press
        // at 11500 gives 1500, which is under 2000 and calls onFinish.
        if (!FunctionAndroid.doBackPressed(this)) {
            long delta = backTime - lastBackTime;
            if (delta < 2000) {
                onFinish();
            } else {
                Toast.makeText(this, "再按一次返回键退出游戏!", Toast.LENGTH_SHORT).show();
                lastBackTime = backTime;
            }
        }
    }

    protected void onResume() {
        super.onResume();
        FunctionAndroid.doResume(this);
    }

    protected void onPause() {
        super.onPause();
        FunctionAndroid.doPause(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        FunctionAndroid.doDestroy(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FunctionAndroid.doActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        FunctionAndroid.doShow(view);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // These are set before super.onCreate, so both are in place while the Cocos2d-x setup
        // runs.
        FunctionAndroid.doCreate(this);
        context = this.getApplicationContext();
        super.onCreate(bundle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 禁止自动锁屏

        m_handlerNetwork = new NetworkHandler(GameActivity.this);

        m_AudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // Must come before any PlatformImpl network call, since those send messages to this
        // handler.
        PlatformImpl.init(m_handlerNetwork);
        FunctionFactory.registerFunction("joinRoom", new Function() {
            @Override
            public Object apply(Object o) {
                // String.valueOf turns a null argument into the text "null" instead of failing.
                return FunctionFactory.callDelayNative("joinRoom", String.valueOf(o));
            }
        });

        FunctionFactory.registerFunction("auth5", new Function() {
            @Override
            public Object apply(Object o) {
                return FunctionFactory.callDelayNative("auth5", String.valueOf(o));
            }
        });
        FunctionFactory.callLocal("config", "sync");
    }

    protected void onStart() {
        super.onStart();
        FunctionAndroid.doStart(this);
    }

    /**
     * The empty Bundle is returned only when the package lookup throws; otherwise metaData is
     * returned as is and may be null when the manifest declares none.
     */
    public static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    private boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        // Case-insensitive substring match, so any manufacturer string containing "samsung"
        // counts.
        return manufacturer.toLowerCase().indexOf("samsung") >= 0;
    }

	/*=========================================
	* Network
	* =======================================*/
    public void connectMaster(final String ip, final int port) {
        // Each call starts a fresh thread and overwrites the field, so sendMaster writes to the
        // latest one.
        this.m_threadMaster = new MasterThread(ip, port);
        this.m_threadMaster.start();
    }
    public void sendMaster(final byte[] data) {
        // Before any connectMaster call the field is null and the data is dropped.
        if (this.m_threadMaster != null) {
            this.m_threadMaster.send(data);
        }
    }
    public void connectRoom(final String ip, final int port) {
        this.m_threadRoom = new RoomThread(ip, port);
        this.m_threadRoom.start();
    }
    public void sendRoom(final byte[] data) {
        if (this.m_threadRoom != null) {
            this.m_threadRoom.send(data);
        }
    }
    public void quitRoom(){
        if (this.m_threadRoom != null) {
            // Only asks the thread to disconnect; the field still holds it.
            this.m_threadRoom.disconnect();
        }
    }

}/* Game activity */

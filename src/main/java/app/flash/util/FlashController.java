/*
 * Drives the device torch in three repeating patterns: a steady on/off toggle, short pulses on a
 * fixed interval, and a longer timed run of pulses. One Handler re-posts each pattern's message
 * while that pattern's flag is set. start sets at most one flag and sends its message, and stop
 * clears all flags, removes queued messages, cancels animators and turns the torch off. turnOn and
 * turnOff use CameraManager from Android M on and the older Camera API below it.
 */
package app.flash.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.animation.LinearInterpolator;

import com.eltaria.alert.flashing.phone.call.CallApplication;

public class FlashController {

    public ValueAnimator pulseAnimator;

    //用于呼吸闪烁
    public AnimatorSet pulseSet;
    public static FlashController instance;

    public Camera camera;
    public CameraManager cameraManager;
    /**
     * Static and shared by every instance; it holds the state last set by turnOn or turnOff, even
     * when the camera call threw and was only printed.
     */
    public static boolean torchOn = false;
    // 99 stops every loop, 11 toggles the torch every 500ms,
    // 1 pulses every interval, 12 plays the sequence every 8s
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler runs on the looper of the thread that built this object.
            // Each playing branch re-posts only while its flag holds, so clearing a flag ends that
            // loop at its next message.
            if(msg.what == 99) {

                handler.removeMessages(1);
                handler.removeMessages(11);
                handler.removeMessages(12);
            }else if(msg.what == 11 && loopEnabled){
                if(isTorchOn()){
                    turnOff();

                }else{
                    turnOn();
                }
                // At 500 ms between toggles, one full on-off cycle takes 1 s.
                handler.sendEmptyMessageDelayed(11,500);

            }else if(msg.what == 1 && pulseEnabled){

                startPulse();

                //renew the pulse judgement
                handler.sendEmptyMessageDelayed(1,interval);
            }else if(msg.what == 12 && sequenceEnabled){
                playSequence();
                handler.sendEmptyMessageDelayed(12,8000);
            }
        }
    };

    /**
     * Delay in ms between pulses; one pulse lasts about 600 ms, so at 1000 ms each pulse ends
     * before the next begins.
     */
    private int interval = 1000;

    public static FlashController getInstance() {
        if (instance == null) {
            instance = new FlashController();
        }
        return instance;
    }


    public FlashController() {

    }

    private boolean loopEnabled = false;
    private boolean pulseEnabled = false;
    private boolean sequenceEnabled = false;

    /**
     * Plays one pattern, 11, 1 or 12 as the handler reads them; the other loops stop.
     */
    public void start(int what) {
        // The pattern playing stops first, so that the new one starts from dark and plays alone.
        stop();
        // Any value other than 11, 1 or 12 leaves all three flags false, so the message sent
        // matches no playing branch and nothing flashes.
        loopEnabled = what == 11;
        pulseEnabled = what == 1;
        sequenceEnabled = what == 12;
        handler.sendEmptyMessage(what);
    }

    /**
     * Stops every loop and running pulse, and leaves the torch off.
     */
    public void stop() {
        loopEnabled = false;
        pulseEnabled = false;
        sequenceEnabled = false;
        // dispatchMessage runs handleMessage at once on the calling thread instead of queuing, so
        // pending pattern messages are gone before the animators are cancelled.
        handler.dispatchMessage(handler.obtainMessage(99));
        if (pulseSet != null) {
            pulseSet.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        // Last, so the torch ends dark even if a cancelled pulse left it lit.
        turnOff();
    }

    /**
     * ofInt(0) with repeat count 2 plays a 200 ms cycle three times, so repeats fire at about 200
     * and 400 ms. Starting dark, the torch goes on at 200 ms and off at 400 ms, ending as it began
     * after about 600 ms.
     */
    private void startPulse() {

            pulseAnimator = ValueAnimator.ofInt(0);
            pulseAnimator.addListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationRepeat(Animator animation) {
                    if(isTorchOn()){
                        turnOff();
                    }else{
                        turnOn();
                    }
                }
            });
            pulseAnimator.setRepeatCount(2);
            pulseAnimator.setDuration(200).start();
    }


    public void attachContext(Context context) {
    }

    public void detachContext(Context context) {
    }

    public void turnOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = (CameraManager) CallApplication.getInstance().getSystemService(Context.CAMERA_SERVICE);
            try {
                // A failure is printed, and torchOn is still set to true below.
                cameraManager.setTorchMode("0", true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            try {
                // Each call opens the camera again; turnOff stops the preview and releases it.
                camera = Camera.open();
                Camera.Parameters p = camera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(p);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        torchOn = true;
    }

    public void turnOff() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = (CameraManager) CallApplication.getInstance().getSystemService(Context.CAMERA_SERVICE);
            try {
                cameraManager.setTorchMode("0", false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            if(camera!=null){
                camera.stopPreview();
                camera.release();
                camera=null;
            }
        }
        torchOn = false;
    }

    public static boolean isTorchOn() {
        return torchOn;
    }

    /**
     * Chains three phases, each running four cycles and calling startPulse on three repeats: 4 ×
     * 333 ms, then 4 × 1000 ms, then 4 × 333 ms. That comes to about 6.7 s with nine pulses, which
     * fits inside the 8 s between runs. pulseSet refers to the newest run, which stop cancels.
     */
    public void playSequence(){
        //inner
        ValueAnimator  innerLedAnimator = ValueAnimator.ofInt(0);
        innerLedAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                startPulse();
            }
        });
        innerLedAnimator.setInterpolator(new LinearInterpolator());
        innerLedAnimator.setRepeatCount(3);
        innerLedAnimator.setDuration(333);

        //Flash
        ValueAnimator flashAnimator = ValueAnimator.ofInt(0);
        flashAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationRepeat(Animator animation) {
                startPulse();
            }
        });
        flashAnimator.setInterpolator(new LinearInterpolator());
        flashAnimator.setRepeatCount(3);
        flashAnimator.setDuration(1000);
        //Flash lasted 4000ms

        ValueAnimator  ledAnimator = ValueAnimator.ofInt(0);
        ledAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationRepeat(Animator animation) {
                startPulse();
            }
        });
        ledAnimator.setInterpolator(new LinearInterpolator());
        ledAnimator.setRepeatCount(3);
        ledAnimator.setDuration(333);

        pulseSet = new AnimatorSet();
        pulseSet.playSequentially(innerLedAnimator,flashAnimator,ledAnimator);
        pulseSet.start();

        pulseSet.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });

    }
}

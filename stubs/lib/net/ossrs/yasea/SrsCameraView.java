// Stand-in for yasea's SrsCameraView (net.ossrs.yasea), which no registry serves: a plain view in
// place of the camera preview; it opens no camera and keeps the CameraCallbacksHandler.
package net.ossrs.yasea;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

public class SrsCameraView extends View {
    private CameraCallbacksHandler mCameraCallbacksHandler;

    public SrsCameraView(Context context) {
        super(context);
    }

    public SrsCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraCallbacksHandler(CameraCallbacksHandler handler) {
        this.mCameraCallbacksHandler = handler;
    }

    public interface CameraCallbacksHandler {
        void onCameraParameters(Camera.Parameters params);
    }
}

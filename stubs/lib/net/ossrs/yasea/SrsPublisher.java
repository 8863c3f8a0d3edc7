// Stand-in for yasea's SrsPublisher (net.ossrs.yasea), which no registry serves: keeps the publish
// URL, the handlers, the settings and the publish / audio state; no camera is opened and no RTMP
// connection is made. getPublishUrl() and isPublishing() let tests see what it was told to publish.
package net.ossrs.yasea;

import com.github.faucamp.simplertmp.RtmpHandler;
import com.seu.magicfilter.utils.MagicFilterType;

public class SrsPublisher {
    private final SrsCameraView mCameraView;
    private SrsEncodeHandler mEncodeHandler;
    private RtmpHandler mRtmpHandler;
    private SrsRecordHandler mRecordHandler;
    private int mPreviewWidth, mPreviewHeight, mOutputWidth, mOutputHeight;
    private int mScreenOrientation, mCameraId;
    private MagicFilterType mFilterType = MagicFilterType.NONE;
    private String mPublishUrl;
    private boolean mIsPublishing, mIsAudioOn = true;

    public SrsPublisher(SrsCameraView view) {
        this.mCameraView = view;
    }

    public void setEncodeHandler(SrsEncodeHandler handler) { mEncodeHandler = handler; }
    public void setRtmpHandler(RtmpHandler handler) { mRtmpHandler = handler; }
    public void setRecordHandler(SrsRecordHandler handler) { mRecordHandler = handler; }
    public void setPreviewResolution(int width, int height) { mPreviewWidth = width; mPreviewHeight = height; }
    public void setOutputResolution(int width, int height) { mOutputWidth = width; mOutputHeight = height; }
    public void setScreenOrientation(int orientation) { mScreenOrientation = orientation; }
    public void switchCameraFace(int id) { mCameraId = id; }
    public void switchCameraFilter(MagicFilterType type) { mFilterType = type; }

    // 没有摄像头和编码器: 以下不做事
    public void setVideoHDMode() { }
    public void startCamera() { }
    public void startEncode() { }
    public void stopEncode() { }
    public void pauseRecord() { }
    public void resumeRecord() { }
    public void stopRecord() { }

    public void startPublish(String rtmpUrl) {
        mPublishUrl = rtmpUrl;
        mIsPublishing = true;
    }

    public void stopPublish() {
        mIsPublishing = false;
    }

    public void startAudio() {
        mIsAudioOn = true;
    }

    public void stopAudio() {
        mIsAudioOn = false;
    }

    public String getPublishUrl() {
        return mPublishUrl;
    }

    public boolean isPublishing() {
        return mIsPublishing;
    }
}

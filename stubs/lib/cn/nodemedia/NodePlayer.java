// Stand-in for NodeMediaClient's NodePlayer (cn.nodemedia), which no registry serves: keeps the
// input URL, the settings and the play state (start / stop / release); it connects to nothing and
// decodes nothing. getInputUrl() and isPlaying() let tests see what it was told to play.
package cn.nodemedia;

import android.content.Context;

public class NodePlayer {
    private NodePlayerView mPlayerView;
    private String mInputUrl;
    private boolean mIsPlaying;
    private boolean mAudioEnable = true;
    private int mBufferTime, mMaxBufferTime;
    private boolean mHWEnable;
    private String mRtspTransport, mCryptoKey;

    public NodePlayer(Context context) {
    }

    public void setPlayerView(NodePlayerView playerView) { mPlayerView = playerView; }
    public void setBufferTime(int bufferTime) { mBufferTime = bufferTime; }
    public void setMaxBufferTime(int maxBufferTime) { mMaxBufferTime = maxBufferTime; }
    public void setHWEnable(boolean enable) { mHWEnable = enable; }
    public void setRtspTransport(String transport) { mRtspTransport = transport; }
    public void setCryptoKey(String cryptoKey) { mCryptoKey = cryptoKey; }
    public void setAudioEnable(boolean enable) { mAudioEnable = enable; }
    public void setInputUrl(String inputUrl) { mInputUrl = inputUrl; }

    public void start() {
        mIsPlaying = true;
    }

    public void stop() {
        mIsPlaying = false;
    }

    public void release() {
        mIsPlaying = false;
        mPlayerView = null;
    }

    public String getInputUrl() {
        return mInputUrl;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }
}

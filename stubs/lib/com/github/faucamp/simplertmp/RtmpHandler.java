// Stand-in for SimpleRtmp's RtmpHandler (com.github.faucamp.simplertmp, part of yasea), which no
// registry serves: keeps the RtmpListener. There is no RTMP connection, so it is never called.
package com.github.faucamp.simplertmp;

import java.io.IOException;
import java.net.SocketException;

public class RtmpHandler {
    private final RtmpListener mListener;

    public RtmpHandler(RtmpListener listener) {
        this.mListener = listener;
    }

    public interface RtmpListener {
        void onRtmpConnecting(String msg);
        void onRtmpConnected(String msg);
        void onRtmpVideoStreaming();
        void onRtmpAudioStreaming();
        void onRtmpStopped();
        void onRtmpDisconnected();
        void onRtmpVideoFpsChanged(double fps);
        void onRtmpVideoBitrateChanged(double bitrate);
        void onRtmpAudioBitrateChanged(double bitrate);
        void onRtmpSocketException(SocketException e);
        void onRtmpIOException(IOException e);
        void onRtmpIllegalArgumentException(IllegalArgumentException e);
        void onRtmpIllegalStateException(IllegalStateException e);
    }
}

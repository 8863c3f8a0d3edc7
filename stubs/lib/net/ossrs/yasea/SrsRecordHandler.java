// Stand-in for yasea's SrsRecordHandler (net.ossrs.yasea), which no registry serves: keeps the
// SrsRecordListener. Nothing is recorded, so it is never called.
package net.ossrs.yasea;

import java.io.IOException;

public class SrsRecordHandler {
    private final SrsRecordListener mListener;

    public SrsRecordHandler(SrsRecordListener listener) {
        this.mListener = listener;
    }

    public interface SrsRecordListener {
        void onRecordPause();
        void onRecordResume();
        void onRecordStarted(String msg);
        void onRecordFinished(String msg);
        void onRecordIOException(IOException e);
        void onRecordIllegalArgumentException(IllegalArgumentException e);
    }
}

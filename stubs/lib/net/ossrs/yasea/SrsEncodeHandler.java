// Stand-in for yasea's SrsEncodeHandler (net.ossrs.yasea), which no registry serves: keeps the
// SrsEncodeListener. Nothing is encoded, so it is never called.
package net.ossrs.yasea;

public class SrsEncodeHandler {
    private final SrsEncodeListener mListener;

    public SrsEncodeHandler(SrsEncodeListener listener) {
        this.mListener = listener;
    }

    public interface SrsEncodeListener {
        void onNetworkWeak();
        void onNetworkResume();
        void onEncodeIllegalArgumentException(IllegalArgumentException e);
    }
}

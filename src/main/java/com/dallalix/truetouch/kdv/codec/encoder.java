/*
 * Java binding to native media-SDK routines that capture, encode, encrypt and send audio and video
 * streams and report encoder statistics. Every method is native, takes an int pThis as its first
 * argument and returns an int. Capture, encoding and sending each have separate Start and Stop
 * calls for audio and for video. StartCap and StopCap, SetBackStage and ResetBwe act on the
 * instance without naming a single medium.
 */
package com.dallalix.truetouch.kdv.codec;

public final class encoder {
    static {
        // A load failure is printed, not rethrown, so the class still initialises, and the failure
        // only shows later as an UnsatisfiedLinkError on the first native call.
        try {
            // The library loads once, when the class is initialised, before any native method can
            // be bound.
            System.loadLibrary("mediasdk");
            // This line runs only after the load succeeded, so its output marks success even
            // though the text says begin.
            System.out.println("=====loadlibrary videncoder begin");
        }
        catch (SecurityException e) {
            System.out.println(e.toString());
            System.out.println("=====loadlibrary videncoder err1");
        }
        catch (UnsatisfiedLinkError e) {
            System.out.println("=====loadlibrary videncoder err2");
            System.out.println(e.toString());
        }
        catch (NullPointerException e) {
            System.out.println("=====loadlibrary videncoder err3");
            System.out.println(e.toString());
        }
    }

    public final native int Create(int pThis, int context);

    public final native int Destroy(int pThis);

    public final native int SetVideoSendId(int pThis, String strIp, int nPort, int nRecvADPTTimes);

    public final native int SetVidEncryptKey(int pThis, String byEncryptKey, short wKeyLen, byte byEncryptMode);

    public final native int StartVideoCap(int pThis);

    public final native int StartVideoEnc(int pThis);

    public final native int StopVideoCap(int pThis);

    public final native int StopVideoEnc(int pThis);

    public final native int SetAudioSndBand(int pThis, int width, int height);

    public final native int SetNetFeedbackAudioParam(int pThis);

    public final native int SetNetFeedbackVideoParam(int pThis);

    public final native int SetFastUpata(int pThis);

    public final native int SetNetAudioResend(int pThis, int nTime);

    /**
     * Unlike SetAudioSendId, this passes the address, port and times as strings.
     */
    public final native int GetAudioSendId(int pThis, String strIp, String strPort, String strRecvTimes);

    public final native int SetVideoActivePT(int pThis, byte byActPT);

    /**
     * The byte, short and int types and their order make up the JNI signature, so changing any of
     * them breaks the binding to the native library.
     */
    public final native int SetVideoEncParam(int pThis, byte byEncType, byte byMediaStyle, short byFrameRate, byte byMaxQuality, byte byQuality, short resolution,
            int nMaxBitRate, short MaxForceIframeInterval, short intraInterSpace, byte intraQuality, byte interQuality, byte sliceMode, int uiRemain);

    public final native int SetAudioCapParam(int pThis, byte byWavePre);

    public final native int SetAudioEncParam(int pThis, byte byAudioAlg, byte byQuality);

    public final native int StartAudioCap(int pThis);

    public final native int StartAudioEnc(int pThis);

    public final native int StopAudioCap(int pThis);

    public final native int StopAudioEnc(int pThis);

    public final native int SendStaticPicture(int pThis, int len, String picbuf);

    public final native int StartSendVideo(int pThis);

    public final native int StopSendVideo(int pThis);

    public final native int SetAudioSendId(int pThis, String strIp, int nPort, int nRecvADPTTimes);

    public final native int SetAudEncryptKey(int pThis, String byEncryptKey, short wKeyLen, byte byEncryptMode);

    public final native int SetAudioActivePT(int pThis, byte byActPT);

    public final native int StartSendAudio(int pThis);

    public final native int StopSendAudio(int pThis);

    /**
     * A StringBuffer is mutable, so native code can fill in the text for the caller, apart from
     * the int that comes back.
     */
    public final native int GetEncoderStatis(int pThis, StringBuffer encoderStatis);

    public final native int GetEncoderStatus(int pThis, StringBuffer encoderStatus);

    public final native int SetVideoEncAddBlackBorder(int pThis, int isAddBlackBorder);

    public final native int SendAudioPack(int pThis, String spkAudioPack, int len);

    public final native int SetAudioMute(int pThis, int isMute);

    public final native int StartCap(int pThis);

    public final native int StopCap(int pThis);

    public final native int SetReverseG7221c(int pThis, int isInverse);

    public final native int ResetBwe(int pThis, int foutput_width, int foutput_height, int output_fps, int kbps);

    public final native int SetVidFecEnable(int pThis, boolean bEnable);

    public final native int GetVideoEncParam(int pThis, StringBuffer param);

    public final native int SetBackStage(int pThis, int umodel);

    // 下发码流net参数
    public final native int SetNetSndVideoParam(int pThis, String localIp, String remoteIp, int localPort, int remotePort);
}

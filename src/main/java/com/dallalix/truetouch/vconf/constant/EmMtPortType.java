/*
 * Classifies ports by role, such as H.323 TCP, audio and video encoding and decoding, forwarding
 * loops, inner MC audio and video, mixing and network buffers, with emPortInvalid at ordinal 0.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmMtPortType {
    emPortInvalid,
    emPortTcpForH323,
    emPortMP,
    emPortAudioEncoder,
    emPortAudioDecoder,
    emPortVideoEncoder,
    emPortVideoDecoder,
    emPortFwdPcAssStream,
    emPortFwdAudioLoop,
    emPortFwdVedioLoop,
    emPortInnerMcAudio,
    emPortInnerMcVedio,
    emPortMcVmpRecv,
    emPortMcVmpResult,
    emPortMcMixerRecv,
    emPortMcMixerResult,
    emPortMcMixerResultNChan,
    emPortInnerProxy,
    emNetBuf,
    emNetbufAudio,
    emNetbufVideo
}

/*
 * Shows the TCP and UDP ports currently in use, laid out for the protocol passed in the extras.
 * onCreate reads that protocol and then sends a port-info request. refreshViews receives the
 * totals, posts its work to the UI thread, and fills three rows (local TCP, gatekeeper or call,
 * and media) depending on the protocol. Each row's text comes from getPortInfo, which joins with
 * commas the ports of the first list that matches a port type. An empty result means that type has
 * no ports.
 */
package com.dallalix.truetouch.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TMTTotalUsedPort;
import com.dallalix.kdv.mt.mtapi.bean.TMTUsedPort;
import com.dallalix.kdv.mt.mtapi.bean.TMTUsedPortList;
import com.dallalix.kdv.mt.mtapi.constant.EmPortType;
import com.dallalix.kdv.mt.mtapi.manager.CallInfoLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.pc.app.view.ioc.IocView;

/**
 * @Description: Tcp,Udp端口
 */
public class SettingsTcpUdpPortInfoUI extends TTActivity {
    // view
    @IocView(id = R.id.titleName)
    private TextView mTitleName;
    @IocView(id = R.id.titleBtnRightImage)
    private ImageView mIVRightBtn;
    @IocView(id = R.id.tv_local_tcp)
    private TextView mTVTcpPort;

    @IocView(id = R.id.ll_local_tcp)
    private LinearLayout mLLLocalTcp;

    @IocView(id = R.id.tv_udp_gk_or_call)
    private TextView mTVUdpGkOrCall;

    @IocView(id = R.id.tv_udp_media)
    private TextView mTVUdpMedia;

    // data
    private int mProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcpudpportinfo);
        initExtras();
        onViewCreated();

        // Sent after the views are set up. The call returns nothing, so its data reaches the
        // screen only through refreshViews.
        executeDiagnoseCallGetPortInfoReq();
    }

    private void executeDiagnoseCallGetPortInfoReq() {
        CallInfoLibCtrl.diagnoseCallGetPortInfoReq();
    }

    @Override
    public void initExtras() {
        super.initExtras();
        Bundle bundle = getExtra();
        if (bundle != null) {
            // A missing value gives 0, which selects the default (h323) layout in refreshViews.
            mProtocol = bundle.getInt("protocol", 0);
        }
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initComponentValue() {
        mTitleName.setText(R.string.port_info_title);
        // This screen has no confirm action, so the title bar's right button and its layout are
        // disabled and hidden.
        mIVRightBtn.setEnabled(false);
        mIVRightBtn.setVisibility(View.INVISIBLE);
        findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
    }

    public void refreshViews(TMTTotalUsedPort tMTTotalUsedPort) {
        final TMTUsedPortList[] usedPortList = tMTTotalUsedPort.atMTUsedPortList;
        // A null or empty list leaves the views as they are.
        if (usedPortList == null || usedPortList.length < 1) {
            return;
        }
        // The view updates are posted with runOnUiThread, so refreshViews can be called from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (mProtocol) {
                case 1: { /** sip */

                    StringBuffer sipSb1 = getPortInfo(usedPortList, EmPortType.emSipCallingPort);
                    // The SIP calling ports fill the TCP row and are also shown after the call
                    // title in the second row.
                    if (sipSb1.length() != 0) {
                        mTVTcpPort.setText(sipSb1);
                        mTVUdpGkOrCall.setText(getString(R.string.call_title) + sipSb1.toString());
                    } else {
                        mTVTcpPort.setText("");
                        mTVUdpGkOrCall.setText(getString(R.string.call_title));
                    }
                    StringBuffer sipSb2 = getPortInfo(usedPortList, EmPortType.emConfChanPort);
                    if (sipSb2.length() != 0) {
                        mTVUdpMedia.setText(getString(R.string.media_title) + sipSb2.toString());
                    } else {
                        mTVUdpMedia.setText(getString(R.string.media_title));
                    }
                    break;
                }
                case 2: { /** h323 proxy */
                    // The proxy layout has no local TCP row.
                    mLLLocalTcp.setVisibility(View.GONE);

                    StringBuffer h323pxSb1 = getPortInfo(usedPortList, EmPortType.emConfChanPort);
                    // The conference channel ports are shown without a title in the second row,
                    // which serves as both the GK/call row and the media row here.
                    if (h323pxSb1.length() != 0) {
                        // h323  代理  udp gk/call 和 媒体端口合并
                        mTVUdpGkOrCall.setText(h323pxSb1.toString());
                    } else {
                        mTVUdpGkOrCall.setVisibility(View.GONE);
                    }

                    StringBuffer h323pxSb2 = getPortInfo(usedPortList, EmPortType.emH323PxyBasePort);
                    StringBuffer h323pxSb3 = getPortInfo(usedPortList, EmPortType.emH323PxyEndPort);

                    // A range is shown only when both ends are known. For example, "60000" and
                    // "60100" give "60000-60100"; otherwise the media row is hidden.
                    if (h323pxSb2.length() != 0 && h323pxSb3.length() != 0) {
                        mTVUdpMedia.setText(h323pxSb2.append("-").append(h323pxSb3));
                    } else {
                        mTVUdpMedia.setVisibility(View.GONE);
                    }
                    break;
                }
                default: { /** h323 */
                    StringBuffer h323Sb1 = getPortInfo(usedPortList, EmPortType.emH323CallingPort);
                    StringBuffer h323Sb2 = getPortInfo(usedPortList, EmPortType.emH323TcpBasePort);
                    StringBuffer h323Sb3 = getPortInfo(usedPortList, EmPortType.emH323TcpEndPort);

                    // With a calling port "5" and a range "10" to "20" the text is "5,10-20". With
                    // only the range it is "10-20", and otherwise the row is blank.
                    if (h323Sb1.length() != 0 && h323Sb2.length() != 0 && h323Sb3.length() != 0) {
                        mTVTcpPort.setText(h323Sb1.append(",").append(h323Sb2).append("-").append(h323Sb3));
                    } else if (h323Sb2.length() != 0 && h323Sb3.length() != 0) {
                        mTVTcpPort.setText(h323Sb2.append("-").append(h323Sb3));
                    } else {
                        mTVTcpPort.setText("");
                    }

                    // The gatekeeper title is shown even when no GK port is reported.
                    StringBuffer h323Sb4 = getPortInfo(usedPortList, EmPortType.emGKPort);
                    if (h323Sb4.length() != 0) {
                        mTVUdpGkOrCall.setText(getString(R.string.gate_keeper_title) + h323Sb4.toString());
                    } else {
                        mTVUdpGkOrCall.setText(getString(R.string.gate_keeper_title));
                    }
                    StringBuffer h323Sb5 = getPortInfo(usedPortList, EmPortType.emConfChanPort);
                    if (h323Sb5.length() != 0) {
                        mTVUdpMedia.setText(getString(R.string.media_title) + h323Sb5.toString());
                    } else {
                        mTVUdpMedia.setText(getString(R.string.media_title));
                    }
                    break;
                }
                }

            }
        });
    }

    /**
     * Scans the lists in order and uses only the first one whose type matches. If that list has no
     * ports, the loop stops with an empty buffer and any later list of the same type is ignored.
     */
    private StringBuffer getPortInfo(TMTUsedPortList[] usedPortList, EmPortType portType) {
        StringBuffer sb = new StringBuffer();
        for (TMTUsedPortList portList : usedPortList) {
            if (portList.emPortType != portType) {
                continue;
            }
            TMTUsedPort[] usedPorts = portList.atTMTUsedPort;
            if (usedPorts == null || usedPorts.length < 1) {
                break;
            }
            for (int i = 0; i < usedPorts.length; i++) {
                // A comma follows every port except the last, so ports 5, 6 and 7 give "5,6,7".
                if (i == usedPorts.length - 1) {
                    sb.append(usedPorts[i].dwPort);
                } else {
                    sb.append(usedPorts[i].dwPort).append(",");
                }
            }
            break;
        }
        return sb;
    }
}

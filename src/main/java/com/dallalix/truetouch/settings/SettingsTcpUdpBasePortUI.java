/*
 * Lets the user edit a TCP or UDP base port and hands the chosen value back to the calling screen.
 * initExtras reads the port type and the current value from the launch extras, and
 * initComponentValue puts that value in the edit field. The text watcher checks every edit against
 * the range 10000 to 65500, keeps the last valid number and enables the confirm button only while
 * the text is valid. Confirming returns that number under the same type key, with result code 103
 * for TCP or 104 for UDP.
 */
package com.dallalix.truetouch.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.ime.ImeUtil;

/**
 * @Description: 设置Tcp,Udp起始端口
 */
public class SettingsTcpUdpBasePortUI extends TTActivity {

    // view
    @IocView(id = R.id.titleBtnLeftImage)
    private ImageView mIVBackBtn;

    @IocView(id = R.id.titleName)
    private TextView mTitleName;

    @IocView(id = R.id.titleBtnRightImage)
    private ImageView mIVRightBtn;

    @IocView(id = R.id.tv_base_port_input_tip)
    private TextView mTVBasePortInputTip;

    @IocView(id = R.id.cleanImg)
    private ImageView mIVCleanBtn;

    @IocView(id = R.id.et_base_port_num)
    private EditText mETBasePortNum;

    // cons
    private final int RESULT_TCP_BASE_PORT = 103;
    /**
     * The caller can tell a TCP result (103) from a UDP result (104) by the result code alone.
     */
    private final int RESULT_UDP_BASE_PORT = 104;

    /**
     * The value stored under PORT_TYPE is one of the two keys below, and that key is then used
     * both to read the current port and to return the new one.
     */
    private final String PORT_TYPE = "PortType";
    private final String TCP_BASE_PORT_NUM = "TcpBasePortNum";
    private final String UDP_BASE_PORT_NUM = "UdpBasePortNum";

    /**
     * This range is inclusive at both ends; it is used by the validation and by the hint text.
     */
    private final int MIN_PORT_NUM = 10000;
    private final int MAX_PORT_NUM = 65500;

    // data
    private String mBaseType;
    private int mResultCode = RESULT_TCP_BASE_PORT;
    private int mBasePortNum;
    private int mDefaultPort;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setport);
        initExtras();
        onViewCreated();
    }

    @Override
    public void initExtras() {
        Bundle bundle = getExtra();
        if (bundle != null) {
            // If the extras carry no type, the screen behaves as the TCP editor.
            mBaseType = bundle.getString(PORT_TYPE, TCP_BASE_PORT_NUM);
            // Any type other than the UDP key falls to the default branch, which sets the TCP
            // title, result code and default port.
            switch (mBaseType) {
            case UDP_BASE_PORT_NUM:
                mDefaultPort = 60040;
                mTitleName.setText(R.string.server_udpStartport);
                mResultCode = RESULT_UDP_BASE_PORT;
                break;
            case TCP_BASE_PORT_NUM:
            default:
                mDefaultPort = 60010;
                mTitleName.setText(R.string.server_tcpStartPort);
                mResultCode = RESULT_TCP_BASE_PORT;
            }
            // For example, type "UdpBasePortNum" with no int under that key gives 60040.
            mBasePortNum = bundle.getInt(mBaseType, mDefaultPort);
        }
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initComponentValue() {
        mETBasePortNum.setText(String.valueOf(mBasePortNum));
        // Places the cursor after the prefilled digits so that typing appends to them.
        mETBasePortNum.setSelection(mETBasePortNum.getText().length());
        // The field starts non-empty, so the clear button starts visible.
        mIVCleanBtn.setVisibility(View.VISIBLE);
        mTVBasePortInputTip.setText(getString(R.string.tcp_udp_base_port_set_tip, MIN_PORT_NUM, MAX_PORT_NUM));
    }

    @Override
    public void registerListeners() {
        mIVBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SettingsTcpUdpBasePortUI.this.finish(true);
            }
        });

        mIVRightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // After any edit, confirm is enabled only when the text parses into the range, so
                // the value returned matches the text shown.
                intent.putExtra(mBaseType, mBasePortNum);
                setResult(mResultCode, intent);
                SettingsTcpUdpBasePortUI.this.finish(true);
            }
        });

        mETBasePortNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String basePortNum = s.toString();
                // On empty text the clear button is hidden and confirm is disabled, so an empty
                // value is never returned.
                if(basePortNum==null || basePortNum.isEmpty()){
                    if (mIVCleanBtn.getVisibility() != View.GONE){
                        mIVCleanBtn.setVisibility(View.GONE);
                    }
                    mIVRightBtn.setEnabled(false);
                    return ;
                }
                if(mIVCleanBtn.getVisibility()!=View.VISIBLE){
                    mIVCleanBtn.setVisibility(View.VISIBLE);
                }

                // If parsing fails, for non-digits or a value beyond int, num stays below the
                // range and fails the range check.
                int num = MIN_PORT_NUM - 1;
                try {
                    num = Integer.parseInt(basePortNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // For example, "60010" enables confirm and is stored, while "9999" or "70000"
                // disables it and leaves mBasePortNum at the last valid value.
                if (MIN_PORT_NUM <= num && num <= MAX_PORT_NUM) {
                    mIVRightBtn.setEnabled(true);
                    mBasePortNum = num;
                } else {
                    mIVRightBtn.setEnabled(false);
                }
            }
        });

        mIVCleanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires afterTextChanged, which hides the button and
                // disables confirm; the two lines below repeat that effect.
                mETBasePortNum.setText("");
                mIVRightBtn.setEnabled(false);
                mIVCleanBtn.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Hides the soft keyboard tied to the port field before the screen closes.
        ImeUtil.hideIme(mETBasePortNum);
        super.onBackPressed();
    }
}

/*
 * Tracks one of four orientation states: updateState turns the accelerometer's x and y into an
 * angle, finds the span of stops that holds it, and reads the next state from the table by current
 * state and span.
 */
package com.dallalix.truetouch.vconf.model.confcontrol;

/**
 * 根据加速度传感器的 x/y 分量所在的角度区间，按状态转移表更新方向状态
 */
public class OrientDetector
{

    private final double mStops[] = {
            -3.14159265359,
            -2.61799387799,
            -2.09439510239,
            -1.0471975512,
            -0.523598775598,

            0.523598775598,
            1.0471975512,
            2.09439510239,
            2.61799387799,
            3.14159265359,
    };

    // 行：当前状态；列：角度区间下标
    private final int mState[] = {
            3, 3, 2, 1, 1, 0, 0, 0,  3, 3,
            3, 2, 2, 1, 1, 1, 0, 0,  3, 3,
            3, 2, 2, 2, 1, 1, 0, 3,  3, 3,
            3, 0, 2, 2, 1, 0, 0, 3,  3, 3,
    };

    private int mStatus = 0;

    public OrientDetector()
    {

    }

    /**
     * Binary search returning the last stop at or below value, in 0 to 9; an angle of 0 ends at
     * index 4.
     */
    private final int findIndex(double value, int start, int len)
    {
        int max = len - start;

        if(max > 1) {
            int sep = start + max/2;

            if(value < mStops[sep])
                start = findIndex(value, start, sep);
            else
                start = findIndex(value, sep , len);
        }

        return start;

    }

    public int getStatus()
    {
        return mStatus;
    }

    public void setStatus(int st)
    {
        this.mStatus = st;
    }

    public void updateState(float fx, float fy, float fz)
    {
        // 设备接近平放时保持当前状态
        if(fz > 9.5 || fz < -9.5) {
            return;
        }

        double degree = Math.atan2(fy, fx);

        int index = findIndex(degree, 0, mStops.length);

        // Rows are ten wide, so mStatus, including any value given to setStatus, must stay 0 to 3.
        // From state 0 with fx 0 and fy 9.8 the angle is about 1.57, giving index 6, and the state
        // stays 0.
        mStatus = mState[mStatus*mStops.length+index];

    }
}

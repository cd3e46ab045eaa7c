/*
 * Describes a client host's hardware: operating system, CPU type, CPU frequency, CPU count and
 * memory size. It is built either empty or from all five values at once.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TNMSClientHWInfo {

    /**
     * 操作系统
     */
    public String achOS;

    /**
     * CPU类型
     */
    public String achCpuType;

    /**
     * CPU频率
     */
    public int dwCpuFreq;

    /**
     * 内存大小
     */
    public int dwMemory;

    /**
     * CPU个数
     */
    public int dwCpuNum;

    public TNMSClientHWInfo() {
    }

    public TNMSClientHWInfo(String achOS, String achCpuType, int dwCpuFreq, int dwMemory, int dwCpuNum) {
        super();
        this.achOS = achOS;
        this.achCpuType = achCpuType;
        this.dwCpuFreq = dwCpuFreq;
        this.dwMemory = dwMemory;
        this.dwCpuNum = dwCpuNum;
    }

    /**
     * Lists every field in declaration order, so a new field must be added here to appear in the
     * output.
     */
    @Override
    public String toString() {
        return "TNMSClientHWInfo [achOS=" + achOS + ", achCpuType=" + achCpuType + ", dwCpuFreq=" + dwCpuFreq + ", dwMemory=" + dwMemory + ", dwCpuNum=" + dwCpuNum + "]";
    }

}

package com.dallalix.kdv.mt.mtapi.bean;

/**
 * fec 信息
 */
public class TMTFecInfo extends TMtApi {

    public boolean bEnableFec = true;                   //是否启用FEC
    public short byAlgorithm;                           //算法 Raid5=0, Raid6=1
    /**
     * 424K / 8K = 53, so at most 53 data packets.
     */
    public int dwDataPackNum;                           //数据包数（必须确保乘以8K <= 424K）
    public int dwCrcPackNum;                            //校验包数（advise less than 1M）
    public int wPackLen;                                //打包长度
    public boolean bIntraFrame;                         //是否立即I付

    /**
     * Sole constructor; its argument overrides the true initializer.
     */
    public TMTFecInfo(boolean enableFec) {
        bEnableFec = enableFec;
    }

}

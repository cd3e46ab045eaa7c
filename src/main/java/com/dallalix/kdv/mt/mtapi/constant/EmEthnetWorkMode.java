package com.dallalix.kdv.mt.mtapi.constant;

/**
 * Ethernet speed and duplex, auto first, then 10M to 1000M.
 */
public enum EmEthnetWorkMode {
    emEthModeAuto,                 //!<自适应
    emEthMode10MFull,			   //!<全双工 10M
    emEthMode10MHalf,			   //!<半双工 10M
    emEthMode100MFull,			   //!<全双工 100M
    emEthMode100MHalf,			   //!<半双工 100M
    emEthMode1000MFull,			   //!<全双工 1000M
    emEthMode1000MHalf			   //!<半双工 1000M
}

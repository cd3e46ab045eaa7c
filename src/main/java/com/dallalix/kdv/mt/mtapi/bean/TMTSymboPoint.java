/*
 * Holds one marker point as a pair of integer coordinates.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 *  标记点 用来记录标记点坐标点
 */
public class TMTSymboPoint {
    public int X;
    public int Y;
}

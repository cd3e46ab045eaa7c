/*
 * Carries a single form key string as its only field.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 根据唯一标识符判断模板、方案、矩阵是否被锁定
 *
 */
public class TIfExistLockByFormkey {
	public String achFormkey; //矩阵或方案对应的唯一标识符
}

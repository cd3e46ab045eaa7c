package com.dallalix.kdv.mt.mtapi.manager;

/**
 * @ClassName: KernalLibCtrl
 */
public class KernalLibCtrl {
}

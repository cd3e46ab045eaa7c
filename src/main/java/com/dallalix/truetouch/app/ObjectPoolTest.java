/*
 * Drives a string-typed KDObjectPool through a fixed sequence of calls (get, return, delete, add
 * and delete-all) and prints the pool size after each step. Grow mode is switched on before the
 * first get, so every later call runs with it set. The printed sizes are the only output, so the
 * order of calls below is the whole test.
 */
package com.dallalix.truetouch.app;

/**
 * 对象池测试类
 *
 */
public class ObjectPoolTest {
    public static void main(String[] args) throws Exception{
        KDObjectPool objPool = new KDObjectPool(String.class);
        objPool.setIsGrowMode(true);
        System.out.printf("poolsize:%d\n", objPool.size());
        // Each get result is null-checked before printing, because getObject can hand back null.
        Object o1 = objPool.getObject();
        if (null != o1) {
            System.out.printf("get %s. type:%s, poolsize:%d\n", o1.toString(), o1.getClass(),objPool.size());
        }
        Object o2 = objPool.getObject();
        if (null != o2) {
            System.out.printf("get %s. type:%s, poolsize:%d\n", o2.toString(), o2.getClass(), objPool.size());
        }
        // o2 is returned and then o3 is taken right away, so the printed sizes show whether the
        // returned object is handed out again.
        objPool.returnObject(o2);
        System.out.printf("return %s. type:%s, poolsize:%d\n", o2.toString(), o2.getClass(), objPool.size());
        Object o3 = objPool.getObject();
        if (null != o3) {
            System.out.printf("get %s. type:%s, poolsize:%d\n", o3.toString(), o3.getClass(), objPool.size());
        }
        Object o4 = objPool.getObject();
        if (null != o4) {
            System.out.printf("get %s. type:%s, poolsize:%d\n", o4.toString(), o4.getClass(), objPool.size());
        }

        objPool.delObject(o4);
        System.out.printf("poolsize:%d\n", objPool.size());
        // A string created outside the pool is added and then deleted, so the two prints that
        // follow show its effect on the size.
        String o5 = "sample1";
        objPool.addObject(o5);
        System.out.printf("poolsize:%d\n", objPool.size());
        objPool.delObject(o5);
        System.out.printf("poolsize:%d\n", objPool.size());

       // Clears the pool, so the last print shows the size after a full removal.
       objPool.delAllObject();
        System.out.printf("poolsize:%d\n", objPool.size());

    }
}

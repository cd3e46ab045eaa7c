/*
 * Maps each flip, orient and output-direction triple, keyed as text like "0:1:1", to the Param to
 * use instead. The constructor fills sixteen entries once, and the integer getParam builds the key
 * and hands it to the string getParam. Lookups return the stored Param itself, so changing its
 * public fields changes the table for later callers.
 */
package com.dallalix.truetouch.vconf.model.confcontrol;

import java.util.HashMap;

/**
 * 可配置的参数列表
 */
public class ConfParams
{
    private HashMap <String, Param> mParams = new HashMap <String, Param>();

    public class Param
    {
        public int flip;
        public int orient;
        public int outputDirect;
        
        Param(int flip, int orient, int direct)
        {
            this.flip = flip;
            this.orient = orient;
            this.outputDirect = direct;
        }
    }

    public ConfParams()
    {
        initParams();
    }

    private void initParams()
    {
        mParams.put("0:0:0", new Param(0, 0, 0));
        mParams.put("0:1:0", new Param(0, 0, 3));
        mParams.put("0:2:0", new Param(0, 0, 2));
        mParams.put("0:3:0", new Param(0, 0, 1));
        mParams.put("1:0:0", new Param(1, 0, 0));
        mParams.put("1:1:0", new Param(1, 0, 1));
        mParams.put("1:2:0", new Param(1, 0, 2));
        mParams.put("1:3:0", new Param(1, 0, 3));

        mParams.put("0:0:1", new Param(0, 0, 0));
        mParams.put("0:1:1", new Param(0, 2, 2));
        mParams.put("0:2:1", new Param(0, 2, 1));
        mParams.put("0:3:1", new Param(0, 2, 2));//强制跟0:1:1的参数一样
        mParams.put("1:0:1", new Param(1, 0, 0));
        mParams.put("1:1:1", new Param(1, 0, 0));//强制跟1:0：1的参数一样
        mParams.put("1:2:1", new Param(1, 0, 1));
        mParams.put("1:3:1", new Param(1, 0, 0));//强制跟1:0：1的参数一样
    }
    
    /**
     * key 的格式为 "flip:orient:outputDirect"，未配置时返回 null
     */
    public Param getParam(String key)
    {
        Param param = null;
        if(mParams != null && mParams.containsKey(key)) {
            param = mParams.get(key);
        }
        return param;
    }
    
    /**
     * Numbers are joined with no padding, so (0, 1, 1) becomes "0:1:1" and yields Param(0, 2, 2);
     * orient 4 finds no key and returns null.
     */
    public Param getParam(int flip, int orient, int outputDirect)
    {
        StringBuffer keySB = new StringBuffer();
        keySB.append(flip)
        .append(":")
        .append(orient)
        .append(":")
        .append(outputDirect);
        
        return getParam(keySB.toString());
    }

    /**
     * After this every lookup returns null, since nothing refills the map.
     */
    public void cleanup()
    {
        if(mParams != null)
            mParams.clear();
    }
}

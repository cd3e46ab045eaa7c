/*
 * Callback through which a task hands back a list of `VConfGridItem`.
 */
package com.dallalix.truetouch.vconf.modle;

import com.dallalix.truetouch.vconf.bean.VConfGridItem;

import java.util.List;

public interface TaskListener {

	void getData(List<VConfGridItem> list);

}

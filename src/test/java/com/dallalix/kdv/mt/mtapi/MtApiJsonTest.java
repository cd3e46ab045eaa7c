/*
 * Each bean is tested through its own toJson and fromJson, either with a round trip or against
 * fixed JSON text. List replies are checked with plain Gson, which must re-serialize the input to
 * the identical string.
 */
package com.dallalix.kdv.mt.mtapi;

import com.dallalix.kdv.mt.mtapi.bean.TMTMonitorDevices;
import com.dallalix.kdv.mt.mtapi.bean.TMTTemplateList;
import com.dallalix.kdv.mt.mtapi.bean.TMtAddr;
import com.dallalix.kdv.mt.mtapi.bean.TMtSvrList;
import com.dallalix.kdv.mt.mtapi.bean.TRestErrorInfo;
import com.dallalix.kdv.mt.mtapi.bean.TagTNetUsedInfoApi;
import com.dallalix.kdv.mt.mtapi.constant.EmAPIType;
import com.dallalix.kdv.mt.mtapi.constant.EmNetAdapterWorkType;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.dallalix.truetouch.vconf.constant.EmServerType;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Enums travel between the app and the library in the number form the beans give them. */
public class MtApiJsonTest {

    @Test
    public void netAdapterTypeIsWrittenAndReadAsOrdinal() {
        TagTNetUsedInfoApi info = new TagTNetUsedInfoApi();
        info.emUsedType = EmNetAdapterWorkType.emNetAdapterWorkType_Wifi_Api;
        // The message argument prints the whole JSON when the substring check fails.
        assertTrue(info.toJson(), info.toJson().contains("\"emUsedType\":1"));

        // fromJson is called on an existing bean and returns the read bean typed as Object, so the
        // result needs a cast.
        TagTNetUsedInfoApi read = (TagTNetUsedInfoApi) info.fromJson("{\"dwIp\":16777343,\"emUsedType\":4}");
        assertEquals(EmNetAdapterWorkType.emNetAdapterWorkType_EthnetCard1_Api, read.emUsedType);
        // The JSON number is read into the long field dwIp unchanged.
        assertEquals(16777343L, read.dwIp);
        // a type the enum does not know reads as none, the rest of the bean still reads
        read = (TagTNetUsedInfoApi) info.fromJson("{\"dwIp\":1,\"emUsedType\":7}");
        assertNull(read.emUsedType);
        assertEquals(1L, read.dwIp);
    }

    @Test
    public void restErrorReadsApiTypeByOrdinal() {
        // Here fromJson is typed as TRestErrorInfo, so no cast is needed; ordinal 3 maps to
        // emMeeting.
        TRestErrorInfo error = new TRestErrorInfo().fromJson("{\"emApiType\":3,\"dwErrorID\":20008}");
        assertEquals(EmAPIType.emMeeting, error.emApiType);
        assertEquals(20008, error.dwErrorID);
    }

    @Test
    public void addressReadsBackWhatItWrites() {
        TMtAddr addr = new TMtAddr(EmMtAddrType.emAddrE164, null, "1234567");
        Object read = addr.fromJson(addr.toJson());
        // Relies on TMtAddr's equals comparing field values, including the null middle argument.
        assertEquals(addr, read);
    }

    @Test
    public void serverListReadsBackWhatItWrites() {
        TMtSvrList list = new TMtSvrList();
        list.aemServerList = new EmServerType[] { EmServerType.emNMS, EmServerType.emXNU };
        // byCnt is set by hand to the array length; the test checks that it survives as a separate
        // field.
        list.byCnt = 2;
        Object read = list.fromJson(list.toJson());
        assertEquals(2, ((TMtSvrList) read).byCnt);
        assertArrayEquals(list.aemServerList, ((TMtSvrList) read).aemServerList);
    }

    @Test
    public void listRepliesKeepEveryEntry() {
        String devices = "{\"dwDeviceCount\":2,\"atMonitorDevice\":[{\"achId\":\"d1\"},{\"achId\":\"d2\"}]}";
        // Comparing whole strings passes only if Gson writes the fields in this order and adds no
        // fields that are absent from the input.
        assertEquals(devices, new Gson().toJson(new Gson().fromJson(devices, TMTMonitorDevices.class)));
        String templates = "{\"tTemplates\":{\"nCount\":2,\"atItems\":[{\"achTemplateID\":\"1\"},{\"achTemplateID\":\"2\"}]}}";
        assertEquals(templates, new Gson().toJson(new Gson().fromJson(templates, TMTTemplateList.class)));
    }
}

package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Fields have package access, so only code in this package can set them directly.
 */
public class TMTRoomInfoById extends TMtApi
{
    int dwId;// 代表每个会议室的唯一标识ID，值为0时代表添加会议室，返回即为标识后续操作；
                    // 非0值代表修改对应标识的会议室
    // 新增会议室字段
    String achName; // 会议室名称
    String achE164; // 会议室E164号

    // 可选字段
    String achPhone; // 会议室电话(限制长度41字符）
    String achDeviceAdmin;// 设备管理员帐号；为空则为默认管理员
    String achAdminPhone; // 管理员电话
    int dwArea;// 会议室所在地理坐标（限制长度256字符）
    int dwHasVideo;// 是否有视频会议终端设备 0为否，忽略false和true。1为是；
    /**
     * Bits combine, so 0x3 means both flags are set.
     */
    int dwDeviceMask;// 现在只用到两位，0x1多点 0x2摄像头
    int dwPeopleAdmit;// 会议室出席人数（3位）
    String achRemark;// 备注：最多256字节
}

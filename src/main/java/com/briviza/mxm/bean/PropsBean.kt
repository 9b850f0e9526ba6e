package com.briviza.mxm.bean

// 道具告诉服务端
// userPropId: "用户背包id",
// locationX: "距离横向坐标",
// locationY: "距离纵向坐标",
// picWidth: "道具宽度",
// picHeight: "道具高度",
// picRotate: "旋转角度，逆时针为正数，顺时针为负数",
// picMirror: "是否镜像",
// zIndex: "道具层级"
data class PropsBean(
    var userPropId: String?="",
    var locationX: String?="",
    var locationY: String?="",
    var picWidth: Int?=0,
    var picHeight: Int?=0,
    var picRotate: Int?=0,
    var picMirror: Int?=0,
    var zIndex: Int?=0,
)

// Stand-in for the Aliyun player SDK (not served by the registry): kinds of InfoBean.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition, BufferedPosition, AutoPlayStart, LoopingStart
}

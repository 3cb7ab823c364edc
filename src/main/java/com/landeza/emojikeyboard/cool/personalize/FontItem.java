package com.landeza.emojikeyboard.cool.personalize;

import java.io.Serializable;

/**
 * Stored as JSON by Gson in the font list file and passed as a Serializable Intent extra.
 */
public final class FontItem implements Serializable {
    /*************************
     * 下面字段是字体列表描述信息字段
    ************************/
    //是否启用
    public boolean enabled = false;
    //字体名称
    public String name = "";
    //字体资源文件路径
    public String ttfPath = "";
    //字体所在的包名
    public String packageName = "";
    // 0:内置默认字体，1：添加字体，2：删除字体 3:内置字体 4:添加的应用字体 5:添加的字体文件
    public int type;
}

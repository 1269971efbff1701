package com.lanbevio.Game;

/**
 * Dialogue strings, indexed by the dialogue id in param2 of actions 0 to 3. script1 serves main
 * events 0 to 43 and itemscript1 the item and album events. Text carries no markup and is
 * wrapped every 15 characters.
 */
public class _TEXT2 {

    public static final String[] script1 = {
        "你好，我是小雪。",           //0
        "她似乎有点生气。",           //1
        "——初次相遇——",               //2
        "（空）"                      //3 filler events
    };

    public static final String[] itemscript1 = {
        "没有什么特别的。",           //0
        "一台胶卷相机。",             //1
        "现在不能使用。",             //2
        "拍一张照片吧。",             //3
        "回到了照片里的那一刻……"      //4
    };
}

package com.lanbevio.Game;

/**
 * Dialogue strings, indexed by the dialogue id in param2 of actions 0 to 3. script2 serves main
 * events 44 to 169, script3 events 170 to 249, mapscript1 and mapscript2 the map events below and
 * from 201, talkscript1 the talk events. Text carries no markup and is wrapped every 15
 * characters.
 */
public class _TEXT1 {

    public static final String[] script2 = {
        "欢迎来到广场。",             //0 event 97
        "— 完 —",                     //1 event 98
        "本章结束。激活后继续。",     //2 event 100
        "来玩小游戏吧！",             //3 event 101
        "（空）",                     //4 filler events
        "第一章　开始。"              //5 event 44
    };

    public static final String[] script3 = {
        "（空）",                     //0 filler events
        "隐藏章节　开始。"            //1 event 185
    };

    public static final String[] mapscript1 = {
        "这里什么也没有。",           //0
        "随便走了走。",               //1
        "发现了隐藏CG的碎片！",       //2
        "时间停止了。",               //3
        "周围的一切都静止了。",       //4
        "时间停止时不能移动。",       //5
        "找到了500金币！",            //6
        "找到了100金币！"             //7
    };

    public static final String[] mapscript2 = {
        "（空）"
    };

    public static final String[] talkscript1 = {
        "……",                         //0
        "你喜欢猫还是狗？",           //1
        "原来你喜欢猫。",             //2
        "原来你喜欢狗。",             //3
        "聊完了。",                   //4
        "她一动不动，听不见你说话。"  //5 time stop
    };
}

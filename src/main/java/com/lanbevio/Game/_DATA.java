package com.lanbevio.Game;

/**
 * Static lookup data only: the menu tables that the script's menu commands index.
 * Rows that take an event number (timeStopChap, timeStopPopup, mapSearch1, mapSearch2) have one
 * row per main event, 0 to 249, and every row holds the same values. The numbers in the move,
 * talk, search and time-stop tables are menu event numbers of mapevent1.lst and talkevent1.lst,
 * or main event numbers for the move destinations.
 */
public class _DATA {

    /** Speaker names for action 0, indexed by param1. Entry 0 is the empty name. */
    public static final String[] sNameDB = new String[_G.MAX_NAMEDB];

    /**
     * Move menu rows, indexed by params 1 to 5 of the menu command. Row 0 is the hidden entry
     * (destination -1) and must only fill trailing params. A destination of 0 with a start dialog
     * plays that map event and stays in the current event.
     */
    public static final String[] MenuListName = {"", "去广场", "游戏厅", "结局", "下一章", "散步", "隐藏章节"};
    public static final short[] MenuListChapNum = {-1, 97, 101, 98, 100, 0, 185};
    public static final short[] MenuListStartdialog = {0, 0, 0, 0, 0, 2, 0};
    /** Time-stop variant: every row plays map event 9 ("cannot move") and stays. */
    public static final int[] MenuListStartdialog2 = {0, 9, 9, 9, 9, 9, 9};
    public static final int[] MenuListChapNum2 = {0, 0, 0, 0, 0, 0, 0};

    /**
     * Talk menu rows, indexed by param6 of the menu command plus the topic. Row 0 is unused.
     * TalkListStartdialog2 is the talk event played while time is stopped; 0 leaves out the
     * time-stop menu's talk tile.
     */
    public static final String[] TalkListName = {"", "聊天"};
    public static final short[] TalkListStartdialog = {0, 1};
    public static final short[] TalkListStartdialog2 = {0, 2};

    /** Choice labels and relative jumps for action 23, indexed by its param1 plus the choice. */
    public static final String[] selectTalkname = {"", "喜欢猫", "喜欢狗"};
    public static final int[] selectTalknum = {0, 1, 4};

    /** Map event played when time stop is chosen, per main event. */
    public static final int[] timeStopChap = new int[250];

    /** Time-stop action list per main event: [0] first row of StopPopupName, [1] row count. */
    public static final int[][] timeStopPopup = new int[250][2];
    /** The entry named exactly "恢复时间" resumes time and gets no check mark. */
    public static final String[] StopPopupName = {"", "看看周围", "恢复时间"};
    public static final short[] StopPopupEvnum = {0, 7, 8};

    /** Map event per search spot (0 to 11) per main event; mapSearch2 while time is stopped. */
    public static final int[][] mapSearch1 = new int[250][12];
    public static final int[][] mapSearch2 = new int[250][12];

    static {
        java.util.Arrays.fill(sNameDB, "");
        sNameDB[1] = "小雪";
        for (int e = 0; e < 250; ++e) {
            timeStopChap[e] = 6;
            timeStopPopup[e][0] = 1;
            timeStopPopup[e][1] = 2;
            java.util.Arrays.fill(mapSearch1[e], 4);
            mapSearch1[e][0] = 3;
            java.util.Arrays.fill(mapSearch2[e], 4);
        }
    }
}

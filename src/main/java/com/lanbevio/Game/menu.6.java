package com.lanbevio.Game;

import com.lanbevio.Canvas.GlobalClass;

public class menu {
    /**
     * Integer division truncates, so with GlobalClass.cs of 2 the button is 60 by 34 (68/2). A cs
     * of 0 throws when the menu is constructed.
     */
    int button_w = 120/ GlobalClass.cs;
    int button_h = 68/GlobalClass.cs;

    /**
     * g_nPopCursor picks the inventory item (8, 9) and the mini game (14). g_nSystemCursor picks
     * among the three choices of message 51.
     */
    Cursor g_nPopCursor;
    Cursor g_nSystemCursor;

    short g_messageAni;
    MainCanvas pMC;


    /**
     * Draws the popup for the message id in MainCanvas.g_nMessage, in this order: frame, gold or
     * icon, text, then choices. An id with no case below gets only the frame and the icon. The
     * message text is taken as is, so any id the caller sets should have a case here.
     */
    void drawMessage() {

        // Only message 16 reads this list, indexed by pMC.g_nGalleryCursor.cursor. With 24 entries
        // that cursor must stay in 0..23, or the array access throws.
        String[] FileName = new String[]{
                "第二个秘密", "早晨上学路", "那天的记忆", "自己的时间", "停止的世界", "希云的故事", "晓夏的故事", "采芯的故事", "雪琳的故事",
                "艾琳的故事", "诗妍的故事", "家庭相片", "痛苦的回忆", "第一次约会", "最好的朋友", "千钧一发", "永远的离别", "喜剧表演",
                "下雨天", "履行约定", "快乐的结局", "悲伤结局", "采芯的歌", "次回"};

        //对话窗

        Util.szDrawImage(pMC.g_imgPopup[1], Util.g_hw - pMC.g_imgPopup[1].getWidth() / 2, Util.g_hh / 2 - pMC.g_imgPopup[1].getHeight() / 2);


        //花费提示显示金币, 其他显示动画图标
        if (MainCanvas.g_nMessage == 14 || MainCanvas.g_nMessage == 16 || MainCanvas.g_nMessage==25) {
            // These three ids are exactly the prompts below that state a price. A new paid prompt
            // needs its id here too, or it shows the animated icon instead of the player's gold.
            pMC.drawGold(pMC.g_CashInven.gold, 50, 103, 1, 0);
        } else {
            // g_messageAni selects a 27x27 frame from the strip, so frame 2 is cut from source x
            // 54. The top sits 25 pixels below the popup's top edge.
            Util.szBitBlt(Util.g_hw - pMC.g_imgPopup[57].getWidth() / 4, Util.g_hh / 2 - pMC.g_imgPopup[1].getHeight() / 2 + 25, pMC.g_imgPopup[57], g_messageAni * 27, 0, 27, 27);
        }


        //菜单字体颜色
        Util.szSetFontColor(0, 0, 0);


        //菜单文字
        switch (MainCanvas.g_nMessage) {
            case 1:
                Util.szDrawString("是否返回", Util.g_hw, 155, 2);
                Util.szDrawString("主菜单?", Util.g_hw, 171, 2);
                break;

            case 2:
            case 3:
            case 4:

                // Ids 2 to 4 differ only in the price line. The line under it is shared.
                if (MainCanvas.g_nMessage == 2) Util.szDrawString("需要1000金币", Util.g_hw, 171, 2);
                else if (MainCanvas.g_nMessage == 3) Util.szDrawString("需要4000金币", Util.g_hw, 171, 2);
                else if (MainCanvas.g_nMessage == 4) Util.szDrawString("需要10000金币", Util.g_hw, 171, 2);

                Util.szDrawString("已经增加了。", Util.g_hw, 187, 2);
                break;

            case 5:
                Util.szDrawString("胶卷使用已变成 ", Util.g_hw, 171, 2);
                Util.szDrawString("无限制。", Util.g_hw, 187, 2);
                break;

            //保存空间2倍
            case 6:
                Util.szDrawString("相册的保存空间", Util.g_hw, 171, 2);
                Util.szDrawString("已增加到2倍。", Util.g_hw, 187, 2);
                break;

            //已经购买
            case 7:
                Util.szDrawString("已经购买的物品。", Util.g_hw, 187, 2);
                break;

            case 8:
            case 9:
                // The item index is cursor2 plus page. Only an item value of 6 gets the first
                // line, otherwise that row stays empty.
                if (pMC.g_CashInven.inven[g_nPopCursor.cursor2 + g_nPopCursor.page] == 6)
                    Util.szDrawString("装备隐藏CG", Util.g_hw, 171, 2);

                if (MainCanvas.g_nMessage == 8)
                    Util.szDrawString("探索器。", Util.g_hw, 187, 2);
                else if (MainCanvas.g_nMessage == 9)
                    Util.szDrawString("已经解除了。", Util.g_hw, 187, 2);
                break;

            //客服
            case 10:
                Util.szDrawString("(02) 555-0123", Util.g_hw, 155, 2);
                Util.szDrawString("连接到客服。", Util.g_hw, 171, 2);
                Util.szDrawString("(产生费用)", Util.g_hw, 187, 2);
                break;

            //error 11
            case 11:
                Util.szDrawString("没有选择的CG.", Util.g_hw, 171, 2);
                Util.szDrawString("请至少选择1个", Util.g_hw, 187, 2);
                break;

            case 12:
                Util.szDrawString("美好回忆", Util.g_hw, 155, 2);
                Util.szDrawString("只有在画廊和音乐搜", Util.g_hw, 171, 2);
                Util.szDrawString("集率达到100%才能被使用", Util.g_hw, 187, 2);
                break;

            //saveend
            case 13:
                Util.szDrawString("保存完毕!", Util.g_hw, 187, 2);
                break;

            case 14:
                // Only cursor2 values 0 to 2 have a title. Any other value leaves the top row
                // empty, and the price line still shows.
                if (g_nPopCursor.cursor2 == 0) Util.szDrawString("选择游戏 : 娃娃机", Util.g_hw, 155, 2);
                else if (g_nPopCursor.cursor2 == 1) Util.szDrawString("选择游戏 : 西部枪手", Util.g_hw, 155, 2);
                else if (g_nPopCursor.cursor2 == 2) Util.szDrawString("选择游戏 : 趣味拼图", Util.g_hw, 155, 2);

                Util.szDrawString("是否打开迷你游戏?", Util.g_hw, 171, 2);
                Util.szDrawString("(需花费 500金币)", Util.g_hw, 187, 2);
                break;

            case 15:
                Util.szDrawString("拥有金钱不足", Util.g_hw, 171, 2);
                Util.szDrawString("无法打开迷你游戏。", Util.g_hw, 187, 2);
                break;

            case 16:
                // The name is wrapped in $3 … $0 markers, the same form used below where $1 marks
                // the selected choice.
                String buf = "选择音乐 : $3" + FileName[pMC.g_nGalleryCursor.cursor] + "$0";
                Util.szDrawString(buf, Util.g_hw, 155, 2);
                Util.szDrawString("是否要保存为铃声?", Util.g_hw, 171, 2);
                Util.szDrawString("(需花费 200金币 )", Util.g_hw, 187, 2);
                break;

            case 17:
                Util.szDrawString("拥有金币不足", Util.g_hw, 171, 2);
                Util.szDrawString("无法保存为铃声。", Util.g_hw, 187, 2);
                break;

            case 18:
                // The shown number is one-based, so gallery cursor 0 reads as 1.
                String buf2 = "用户名 : $3Secret2_" + (pMC.g_nGalleryCursor.cursor + 1) + "$0";
                Util.szDrawString("保存完成!", Util.g_hw, 171, 2);
                Util.szDrawString(buf2, Util.g_hw, 187, 2);
                break;

            case 19:
                Util.szDrawString("完成序章《遗失之心》", Util.g_hw, 171, 2);
                Util.szDrawString("才能开启本章节", Util.g_hw, 187, 2);
                break;

            case 20:
                Util.szDrawString("开启最终结局才能开", Util.g_hw, 171, 2);
                Util.szDrawString("启隐藏章节《未完的约定》", Util.g_hw, 187, 2);
                break;

            //error save
            case 21:
                Util.szDrawString("无法在现有状态下", Util.g_hw, 171, 2);
                Util.szDrawString("进行保存。", Util.g_hw, 187, 2);
                break;

            case 22:
                Util.szDrawString("总量不足。", Util.g_hw, 171, 2);
                break;


            //情報
            case 23:
                Util.szDrawString("已经正常买到。", Util.g_hw, 171, 2);
                break;
            //情報
            case 24:
                Util.szDrawString("演示版已终止。", Util.g_hw, 171, 2);
                break;

            case 25:
                // Same layout as message 14, but the game comes from pMC.g_nPlayCursor rather than
                // g_nPopCursor.
                if (pMC.g_nPlayCursor.cursor == 0) Util.szDrawString("选择游戏 : 娃娃机", Util.g_hw, 155, 2);
                else if (pMC.g_nPlayCursor.cursor == 1) Util.szDrawString("选择游戏 : 西部枪手", Util.g_hw, 155, 2);
                else if (pMC.g_nPlayCursor.cursor == 2) Util.szDrawString("选择游戏 : 趣味拼图", Util.g_hw, 155, 2);
                Util.szDrawString("是否要开始迷你游戏?", Util.g_hw, 171, 2);
                Util.szDrawString("(需花费100金币 )", Util.g_hw, 187, 2);
                break;

                case 26:
                    Util.szDrawString("已开启。",Util.g_hw,171,2);
                    break;

                case 27:
                    Util.szDrawString("拥有金币不足",Util.g_hw,171,2);
                    Util.szDrawString("无法开始迷你游戏。",Util.g_hw,187,2);
                    break;

                case 28:
                    Util.szDrawString("内容中有分支",Util.g_hw,171,2);
                    Util.szDrawString("无法跳过。",Util.g_hw,187,2);
                    break;

                case 29:
                    Util.szDrawString("是否要删除",Util.g_hw,171,2);
                    Util.szDrawString("已选择的照片?",Util.g_hw,187,2);
                    break;

            case 34:
                Util.szDrawString("벨소리 저장을", Util.g_hw,171, 2);
                Util.szDrawString("실패하였습니다.",Util.g_hw,187, 2);
                break;

            case 35:
                Util.szDrawString("세이브파일이 없습니다.",Util.g_hw,171, 2);
                break;

            case 36:
                Util.szDrawString("서버 접속에", Util.g_hw,171, 2);
                Util.szDrawString("실패하였습니다.",Util.g_hw,187, 2);
                break;

            case 37:
                Util.szDrawString("GXG PLAYER에서는", Util.g_hw,171, 2);
                Util.szDrawString("이용하실 수 없습니다.",Util.g_hw,187, 2);
                break;

            case 38:
                Util.szDrawString("선물발송이", Util.g_hw,171, 2);
                Util.szDrawString("완료되었습니다.",Util.g_hw,187, 2);
                break;

            case 39:
                Util.szDrawString("고객님은 월구매한도로 인해",Util.g_hw,171, 2);
                Util.szDrawString("현재 사용이 불가하니, 다음달에",Util.g_hw,187, 2);
                Util.szDrawString("다시 이용하시기 바랍니다.",Util.g_hw,203, 2);
                break;

            case 40:
                Util.szDrawString("인터넷 잠금설정 해제 후",Util.g_hw,171, 2);
                Util.szDrawString("다시 이용해 주세요.",Util.g_hw,187, 2);
                break;

            case 41:
                Util.szDrawString("구매하기에 실패하였습니다.",Util.g_hw,171,2);
                Util.szDrawString("",Util.g_hw,187,2);
                break;

            case 42:
                Util.szDrawString("구매하기에 실패하였습니다.",Util.g_hw,171, 2);
                Util.szDrawString("",Util.g_hw,187, 2);
                break;

            case 43:
                Util.szDrawString("게임인증된 전화번호에",Util.g_hw,171, 2);
                Util.szDrawString("한해서 선물을 보낼수있습니다.",Util.g_hw,187, 2);
                break;

            case 44:
                Util.szDrawString("펌웨어 업그레이드가 필요합니다.",Util.g_hw,171, 2);
                Util.szDrawString("",Util.g_hw,187, 2);
                break;

            case 45:
                Util.szDrawString("LGT임직원은 사용이",Util.g_hw,171, 2);
                Util.szDrawString("불가함을 양해바랍니다.",Util.g_hw,187, 2);
                Util.szDrawString("문의처 help@mail.example",Util.g_hw,203, 2);
                break;

                case 46:
                    Util.szDrawString("이미 구매하신 아이템입니다.",Util.g_hw,187,2);
                    break;

            case 47:
                // Only lock states 1 to 5 draw text. Any other value shows an empty popup.
                if(pMC.g_CheckLock == 1)
                {
                    Util.szDrawString("비행기모드 설정상태",Util.g_hw,171, 2);
                    Util.szDrawString("입니다. 비행기모드 해제",Util.g_hw,187, 2);
                    Util.szDrawString("후 사용하세요",Util.g_hw,203, 2);
                }
                else if(pMC.g_CheckLock == 2)
                {
                    Util.szDrawString("",Util.g_hw,171, 2);
                    Util.szDrawString("",Util.g_hw,187, 2);
                    Util.szDrawString("",Util.g_hw,203, 2);
                }
                else if(pMC.g_CheckLock == 3)
                {
                    Util.szDrawString("무선인터넷 잠금상태",Util.g_hw,171, 2);
                    Util.szDrawString("입니다. 잠금상태 해제",Util.g_hw,187, 2);
                    Util.szDrawString("후 사용하세요.",Util.g_hw,203, 2);
                }
                else if(pMC.g_CheckLock == 4)
                {
                    Util.szDrawString("",Util.g_hw,171, 2);
                    Util.szDrawString("국제로밍지역 서비스 불가",Util.g_hw,187, 2);
                    Util.szDrawString("",Util.g_hw,203, 2);
                }
                else if(pMC.g_CheckLock == 5)
                {
                    Util.szDrawString("데이터로밍 차단기능이",Util.g_hw,171, 2);
                    Util.szDrawString("설정되어 데이터접속이",Util.g_hw,187, 2);
                    Util.szDrawString("불가능합니다",Util.g_hw,203, 2);
                }
                break;

            case 48:
                Util.szDrawString("체험판에서는",Util.g_hw,171, 2);
                Util.szDrawString("이용하실 수 없습니다.",Util.g_hw,187, 2);
                break;

            case 49:
                Util.szDrawString("정상적으로 전환되었습니다.",Util.g_hw,171, 2);
                Util.szDrawString("",Util.g_hw,187, 2);
                break;

            case 50:
                Util.szDrawString("정상적으로 전환되었습니다.",Util.g_hw,171, 2);
                Util.szDrawString("(이전 구매내역이 있어",Util.g_hw,187, 2);
                Util.szDrawString("과금되지 않았습니다.)",Util.g_hw,203, 2);
                break;

                case 51:
                    // This notice has four lines from y 150 to 194, about 15 apart instead of 16,
                    // so they stay above the choice row at 218.
                    Util.szDrawString("서비스는 가입요금제와 상관없이 ",Util.g_hw,150, 2);
                    Util.szDrawString("별도의 정보이용료가 부과 됩니다. ",Util.g_hw,164, 2);
                    Util.szDrawString("통화료는 가입된 요금제에 따라 ",Util.g_hw,179, 2);
                    Util.szDrawString("차등 적용 됩니다. 동의 하십니까?",Util.g_hw,194, 2);
                    Util.szDrawString("",Util.g_hw,203, 2);
                    break;

        }

        //选项光标与按钮

        if(MainCanvas.g_nMessage == 51)
        {
            // The option at the cursor index is wrapped in $1 … $0. Index 2 also marks the two
            // bracketed lines beside it, since they belong to the third option.
            if(g_nSystemCursor.cursor == 0)
            {
                Util.szDrawString("$1동의$0 / 비동의 / 동의",Util.g_hw - 25,218,2);
                Util.szDrawString("(이 창 ",Util.g_hw + 30,212,1);
                Util.szDrawString("그만 보기)",Util.g_hw + 30,224,1);
            }
            else if(g_nSystemCursor.cursor == 1)
            {
                Util.szDrawString("동의 / $1비동의$0 / 동의",Util.g_hw - 25,218,2);
                Util.szDrawString("(이 창 ",Util.g_hw + 30,212,1);
                Util.szDrawString("그만 보기)",Util.g_hw + 30,224,1);
            }
            else if(g_nSystemCursor.cursor == 2)
            {
                Util.szDrawString("동의 / 비동의$0 / $1동의$0",Util.g_hw - 25,218,2);
                Util.szDrawString("$1(이 창$0 ",Util.g_hw + 30,212,1);
                Util.szDrawString("$1그만 보기)$0",Util.g_hw + 30,224,1);
            }
        }

        else if (MainCanvas.g_nMessage == 1 || MainCanvas.g_nMessage == 10 || MainCanvas.g_nMessage == 14
                || MainCanvas.g_nMessage == 16 || MainCanvas.g_nMessage == 25 || MainCanvas.g_nMessage == 29) {
            // The bottom of the buttons sits 15 pixels above the popup's bottom edge: the popup
            // top plus its height, minus button_h, minus 15. With button_w 120 the left button
            // starts at g_hw-130 and the right one at g_hw+45.
            Util.szDrawImage(pMC.g_imgButton[3], Util.g_hw - button_w - 10, Util.g_hh / 2 - pMC.g_imgPopup[1].getHeight() / 2 + pMC.g_imgPopup[1].getHeight() - button_h - 15);
            Util.szDrawImage(pMC.g_imgButton[4], Util.g_hw + button_w / 2 - 15, Util.g_hh / 2 - pMC.g_imgPopup[1].getHeight() / 2 + pMC.g_imgPopup[1].getHeight() - button_h - 15);
        }
    }

}

package com.lanbevio.Game;
import com.lanbevio.Canvas.Image;
import com.lanbevio.Canvas.MainGame;

public class MainCanvas implements MainGame {

    public static int g_nMessage; // popup message id

    Image g_imgPopup[];
    byte  g_bLoadImg[];
    AlbumInfo g_AlbumInfo[];
    CashInven g_CashInven;
    short g_FileCheck[];

    void useCashItem( int nIndex ) {
        
        g_bLoadImg[1] = 1;
        g_bLoadImg[57] = 1;
        Util.LoadResCheck("popup.res",g_imgPopup,g_bLoadImg);
        // Choosing the equipped slot again unequips it, and this path skips saveCash and the
        // sound.
        if( g_CashInven.equip == nIndex ) {
            g_CashInven.equip = -1; // unequip
            g_nMessage = 9;
        } else {
            // Codes 1 to 5 are consumed. Any other code is equipped instead.
            if( g_CashInven.inven[nIndex] >= 1 && g_CashInven.inven[nIndex] <= 5 ) {
                // consumable item
                if( g_CashInven.inven[nIndex] == 1 ) {//1000 cash
                    g_CashInven.gold += 1000;
                    g_nMessage = 2;
                } else if( g_CashInven.inven[nIndex] == 2 ) {//4000
                    g_CashInven.gold += 4000;
                    g_nMessage = 3;
                } else if( g_CashInven.inven[nIndex] == 3 ) {//10000
                    g_CashInven.gold += 10000;
                    g_nMessage = 4;
                } else if( g_CashInven.inven[nIndex] == 4 ) {
                    g_CashInven.film = 99;
                    g_nMessage = 5;
                } else if( g_CashInven.inven[nIndex] == 5 ) {
                    g_CashInven.album = 1;
                    g_nMessage = 6;
                }
                // A used consumable leaves the inventory. An equip index above nIndex then drops
                // by one to follow the shift.
                g_CashInven.inven[nIndex] = -1;
                // close the gap left by the used item
                for( int t = nIndex ; t < 19 ; t++ ) {
                    if( g_CashInven.inven[t] == -1 && g_CashInven.inven[t+1] > 0 ) {
                        g_CashInven.inven[t] = g_CashInven.inven[t+1];
                        g_CashInven.inven[t+1] = -1;
                    }
                }
                // equipped slot moved down by one
                if( g_CashInven.equip > nIndex ) g_CashInven.equip--;
            } else {
                // equip the item
                g_CashInven.equip = (short)nIndex;
                g_nMessage = 8;
            }
            saveCash();
            _Sound.szPlaySound("E07.mmf", false, 1);
        }
    }
    
    void loadeventInfo( short eventnum, int num ) {
        
        int nFlag = 1;

        // Event numbers map to three files with local indexes: 0-43 in event1, 44-169 in event2,
        // 170-249 in event3.
        if( eventnum < 44 ) 				nFlag = 1;
        else if( eventnum < 170 ) 	{nFlag = 2; eventnum -= 44;	}
        else if( eventnum < 250 ) 	{nFlag = 3; eventnum -= 170;}
			
        String scnbuf = "event" + nFlag + ".lst";	
        byte[] buf = Util.GetResource(scnbuf);

        // Records are 24 bytes long with date fields at offsets 4, 6, 8 and 10. For example,
        // eventnum 50 reads event2 index 6, so year is at 6*24+4 = 148.
        g_AlbumInfo[num].year = Util.szByteToShort( buf, eventnum*24+4 );
        g_AlbumInfo[num].month = Util.szByteToShort( buf, eventnum*24+6 );
        g_AlbumInfo[num].day = Util.szByteToShort( buf, eventnum*24+8 );
        g_AlbumInfo[num].wday = Util.szByteToShort( buf, eventnum*24+10 );

        buf = null;
    }		
	
    void LoadSaveInfo( int filenum, int num ) {

        String buf;
        byte[] fdata;
        
        SaveParam g_SaveParam = new SaveParam();

        // A num below 99 fills one album entry from slot filenum. A num of 99 scans slots 0-19
        // into g_FileCheck.
        if( num < 99 ) {
            // The entry is reset first, so a missing save file leaves it cleared.
            g_AlbumInfo[num].AlbumInfo_init( -1 );
            buf = "Secret2_" + filenum + ".sav";
            fdata = FILE.FileRead( buf );
            if( fdata != null ) {
                g_SaveParam.ByteToData( fdata, 0 );
                fdata = null;
                g_AlbumInfo[num].eventnum = (int)g_SaveParam.eventNo;
                g_AlbumInfo[num].map = (int)g_SaveParam.mapnumber1;
                g_AlbumInfo[num].mapcolor = (int)g_SaveParam.mapcolor;
                g_AlbumInfo[num].charinfo[0].Character_copy( g_SaveParam.character[g_SaveParam.eventNo][0] );
                g_AlbumInfo[num].charinfo[1].Character_copy( g_SaveParam.character[g_SaveParam.eventNo][1] );
                loadeventInfo( g_SaveParam.eventNo, num );
                g_AlbumInfo[num].hour = (int)g_SaveParam.hour;
                g_AlbumInfo[num].minute = (int)g_SaveParam.minute;
                g_AlbumInfo[num].second = (int)g_SaveParam.second;
            }
       } else if( num == 99 ) {
                // check which save slots exist
                for( int t = 0 ; t < 20 ; t++ ) {
                    buf = "Secret2_" + t + ".sav";
                    fdata = FILE.FileRead( buf );
                    if( fdata == null ) {
                        // -1 marks an absent slot and 1 a present one.
                        g_FileCheck[t] = -1;
                    } else {
                        g_SaveParam.ByteToData( fdata, 0 );
                        fdata = null;
                        g_FileCheck[t] = 1;
                    }
                }
            }
    }
    
}

package com.weltetix.yjxz;

public class GameConfig {

    /**
     * The game's address, loaded in MainActivity's WebView once the agreement is accepted.
     */
    public static String GAME_URL = "https://YOUR_GAME_HOST/index.html";

    public static String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Device OAID handed to the Tap ad SDK; empty while none is known.
     */
    public static String Oaid = "";
}

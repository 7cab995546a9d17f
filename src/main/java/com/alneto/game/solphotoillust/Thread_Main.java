/*
 * Runs the game loop: each pass calls Applet.RefreshCB unless paused, then sleeps for whatever is
 * left of Applet.refreshTime. The loop ends when bExit turns true or when an exception, including
 * an interrupted sleep, reaches cons.OutputMsg.
 */
package com.alneto.game.solphotoillust;

import com.alneto.game.solphotoillust.lib.ClbThread;
import com.alneto.game.solphotoillust.lib.ClbUtil;

public class Thread_Main extends ClbThread {
    public Thread_Main(Object prnt, int stackSize, boolean exit) {
        super(prnt, stackSize, exit);
    }
    public void run() {
        try {
            while (bExit != true) {
                oldTime = ClbUtil.CurrentTimeMs();
                if (bPause != true) {
                    Applet.RefreshCB();
                }

                gapTime = ClbUtil.CurrentTimeMs() - oldTime;
                // For example, refreshTime 33 and a 40 ms frame give -7, so the 3 ms floor
                // applies.
                sleepTime = Applet.refreshTime - gapTime;

                // Sleep for the rest of the frame, but at least 3 ms.
                if (sleepTime < 3) {
                    Thread.sleep(3);
                }
                else {
                    Thread.sleep(sleepTime);
                }
            }
        }
        catch(Exception e) {
            cons.OutputMsg(e.toString());
        }
    }

    private long oldTime = 0;
    private long sleepTime = 0;
    public  long gapTime = 0;
}
